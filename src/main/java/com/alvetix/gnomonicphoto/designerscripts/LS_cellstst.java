/*
 * Lays out a 50s-tall, full-width panel with the label lblsc across its top and the button btnst
 * stacked below it. Both methods scale every view at rate 0.30. LS_320x480_1 then overrides pnl1,
 * lblsc and btnst and sets their text sizes to 10 and 14.
 */
package com.alvetix.gnomonicphoto.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_cellstst {

    /**
     * btnst's top comes from lblsc's bounds after they are set, so the order matters. Those bounds
     * are ints, so truncation carries over: with s=1.5, lblsc is 30 tall, and btnst starts at 33
     * and is 39 tall, ending at 72 inside pnl1's 75.
     */
    public static void LS_320x480_1 (BA ba, View view, LayoutValues lv,
        Map expr, Map<String, LayoutBuilder.ViewWrapperAndAnchor> v, int w, int h, float s) throws Exception {
        anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.30);
        anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(v);

       //top
               v.get("pnl1").vw.setTop(0);
       //left
               v.get("pnl1").vw.setLeft(0);
       //width
               v.get("pnl1").vw.setWidth((int)(w*1.0));
       //height
               v.get("pnl1").vw.setHeight((int)(50.0*s));

       //top
               v.get("lblsc").vw.setTop(0);
       //left
               v.get("lblsc").vw.setLeft(0);
       //width
               v.get("lblsc").vw.setWidth((int)(w*1.0));
       //height
               v.get("lblsc").vw.setHeight((int)(20.0*s));
       //scale textsize
               ((anywheresoftware.b4a.keywords.LayoutBuilder.DesignerTextSizeMethod)v.get("lblsc").vw).setTextSize(10);

       //top
               v.get("btnst").vw.setTop((int)((v.get("lblsc").vw.getTop() + v.get("lblsc").vw.getHeight()) + 2.0*s));
       //left
               v.get("btnst").vw.setLeft((int)(2.0*s));
       //width
               v.get("btnst").vw.setWidth((int)(w*1.0 - 4.0*s));
       //height
               v.get("btnst").vw.setHeight((int)(26.0*s));
       //scale textsize
               ((anywheresoftware.b4a.keywords.LayoutBuilder.DesignerTextSizeMethod)v.get("btnst").vw).setTextSize(14);
    }

    public static void LS_general (BA ba, View view, LayoutValues lv,
        Map expr, Map<String, LayoutBuilder.ViewWrapperAndAnchor> v, int w, int h, float s) throws Exception {
        anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.30);
        anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(v);


    }

}
