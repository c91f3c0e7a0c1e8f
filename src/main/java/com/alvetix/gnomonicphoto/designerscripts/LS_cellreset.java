/*
 * Lays out a full-width strip holding the button btnreset. LS_general only scales every view in v
 * at rate 0.30. LS_320x480_1 sets that rate but does not call scaleAll, so pnl1 and btnreset get
 * their bounds only from the parent width w and the factor s.
 */
package com.alvetix.gnomonicphoto.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_cellreset {

    /**
     * With w=320 and s=2, pnl1 is 320 by 52, and btnreset sits at 4,4 and is 312 by 44, leaving a
     * 2s margin around it inside pnl1; its text size is set to 14.
     */
    public static void LS_320x480_1 (BA ba, View view, LayoutValues lv,
        Map expr, Map<String, LayoutBuilder.ViewWrapperAndAnchor> v, int w, int h, float s) throws Exception {
        anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.30);

       //top
               v.get("pnl1").vw.setTop(0);
       //left
               v.get("pnl1").vw.setLeft(0);
       //width
               v.get("pnl1").vw.setWidth((int)(w*1.0));
       //height
               v.get("pnl1").vw.setHeight((int)(26.0*s));

       //top
               v.get("btnreset").vw.setTop((int)(2.0*s));
       //left
               v.get("btnreset").vw.setLeft((int)(2.0*s));
       //width
               v.get("btnreset").vw.setWidth((int)(w*1.0 - 4.0*s));
       //height
               v.get("btnreset").vw.setHeight((int)(22.0*s));
       //scale textsize
               ((anywheresoftware.b4a.keywords.LayoutBuilder.DesignerTextSizeMethod)v.get("btnreset").vw).setTextSize(14);
    }

    public static void LS_general (BA ba, View view, LayoutValues lv,
        Map expr, Map<String, LayoutBuilder.ViewWrapperAndAnchor> v, int w, int h, float s) throws Exception {
        anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.30);
        anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(v);


    }

}
