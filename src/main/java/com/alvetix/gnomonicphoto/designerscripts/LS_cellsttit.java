/*
 * Lays out a 30s-tall title row with the label lbltitulo on the left and chkstamps on the right.
 * Both methods scale every view at rate 0.30. LS_320x480_1 then overrides pnl1, lbltitulo and
 * chkstamps so that the label and chkstamps share the full width.
 */
package com.alvetix.gnomonicphoto.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_cellsttit {

    /**
     * chkstamps starts at the label's right edge, read back after the label is set. It is 36s
     * wide, matching the 36s taken off the label, so the row fills w: with w=320 and s=2, the
     * label is 248 wide and chkstamps spans 248 to 320.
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
               v.get("pnl1").vw.setHeight((int)(30.0*s));

       //top
               v.get("lbltitulo").vw.setTop(0);
       //left
               v.get("lbltitulo").vw.setLeft(0);
       //width
               v.get("lbltitulo").vw.setWidth((int)(w*1.0 - 36.0*s));
       //height
               v.get("lbltitulo").vw.setHeight((int)(30.0*s));
       //scale textsize
               ((anywheresoftware.b4a.keywords.LayoutBuilder.DesignerTextSizeMethod)v.get("lbltitulo").vw).setTextSize(16);

       //top
               v.get("chkstamps").vw.setTop(0);
       //left
               v.get("chkstamps").vw.setLeft(v.get("lbltitulo").vw.getLeft() + v.get("lbltitulo").vw.getWidth());
       //width
               v.get("chkstamps").vw.setWidth((int)(36.0*s));
       //height
               v.get("chkstamps").vw.setHeight((int)(30.0*s));
    }

    public static void LS_general (BA ba, View view, LayoutValues lv,
        Map expr, Map<String, LayoutBuilder.ViewWrapperAndAnchor> v, int w, int h, float s) throws Exception {
        anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.30);
        anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(v);


    }

}
