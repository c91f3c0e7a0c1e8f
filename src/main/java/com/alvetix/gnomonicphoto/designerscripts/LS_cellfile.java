package com.alvetix.gnomonicphoto.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_cellfile {

    public static void LS_general (BA ba, View view, LayoutValues lv,
        Map expr, Map<String, LayoutBuilder.ViewWrapperAndAnchor> v, int w, int h, float s) throws Exception {
        anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.30);
        anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(v);

        // This runs after scaleAll, so it reads lblnf's scaled bounds. With s=2, left 10 and width
        // 100, imvf's left becomes 120. Only the left edge moves.
        // place imvf 5dip right of lblnf
               v.get("imvf").vw.setLeft((int)(((v.get("lblnf").vw.getLeft()+
                       v.get("lblnf").vw.getWidth()))+
                       s*5.0));

    }

}
