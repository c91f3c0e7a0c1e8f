/*
 * Lays out a full-width bar, 40s tall, holding btnok and btncancel side by side. Both methods
 * first scale every view at rate 0.30. LS_320x480_1 then overrides the bounds of pnl1 and both
 * buttons and sets their text size to 20.
 */
package com.alvetix.gnomonicphoto.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_cellstcon {

    /**
     * btncancel's left is read from btnok after btnok is set, so that order must stay. With w=320
     * and s=2, btnok is at 2 and 158 wide, btncancel follows at 160, also 158 wide, and both are
     * 76 tall from top 2 inside the 80-tall pnl1.
     */
    public static void LS_320x480_1 (BA ba, View view, LayoutValues lv,
        Map expr, Map<String, LayoutBuilder.ViewWrapperAndAnchor> v, int w, int h, float s) throws Exception {
        anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.30);
        // The fixed values below replace the scaled bounds of pnl1 and both buttons only.
        anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(v);

       //top
               v.get("pnl1").vw.setTop(0);
       //left
               v.get("pnl1").vw.setLeft(0);
       //width
               v.get("pnl1").vw.setWidth((int)(w*1.0));
       //height
               v.get("pnl1").vw.setHeight((int)(40.0*s));

       //top
               v.get("btnok").vw.setTop((int)(1.0*s));
       //left
               v.get("btnok").vw.setLeft((int)(1.0*s));
       //width
               v.get("btnok").vw.setWidth((int)(w*0.5 - 1.0*s));
       //height
               v.get("btnok").vw.setHeight((int)(38.0*s));
       //scale textsize
               ((anywheresoftware.b4a.keywords.LayoutBuilder.DesignerTextSizeMethod)v.get("btnok").vw).setTextSize(20);

       //top
               v.get("btncancel").vw.setTop((int)(1.0*s));
       //left
               v.get("btncancel").vw.setLeft(v.get("btnok").vw.getLeft() + v.get("btnok").vw.getWidth());
       //width
               v.get("btncancel").vw.setWidth((int)(w*0.5 - 1.0*s));
       //height
               v.get("btncancel").vw.setHeight((int)(38.0*s));
       //scale textsize
               ((anywheresoftware.b4a.keywords.LayoutBuilder.DesignerTextSizeMethod)v.get("btncancel").vw).setTextSize(20);
    }

    public static void LS_general (BA ba, View view, LayoutValues lv,
        Map expr, Map<String, LayoutBuilder.ViewWrapperAndAnchor> v, int w, int h, float s) throws Exception {
        anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.30);
        anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(v);


    }

}
