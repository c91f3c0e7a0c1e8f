/*
 * Lays out a row with the square chkp at the far left and spn filling the rest of the width. Both
 * methods scale every view at rate 0.30, and LS_320x480_1 then overrides the bounds of those two
 * views.
 */
package com.alvetix.gnomonicphoto.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_cellst {

    /**
     * spn starts where chkp ends and spans w minus 30s, so the two fill the width exactly: with
     * w=320 and s=1.5, chkp is 45 square and spn runs from 45 for 275.
     */
    public static void LS_320x480_1 (BA ba, View view, LayoutValues lv,
        Map expr, Map<String, LayoutBuilder.ViewWrapperAndAnchor> v, int w, int h, float s) throws Exception {
        anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.30);
        anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(v);

       //top
               v.get("chkp").vw.setTop(0);
       //left
               v.get("chkp").vw.setLeft(0);
       //width
               v.get("chkp").vw.setWidth((int)(30.0*s));
       //height
               v.get("chkp").vw.setHeight((int)(30.0*s));

       //top
               v.get("spn").vw.setTop(0);
       //left
               v.get("spn").vw.setLeft((int)(30.0*s));
       //width
               v.get("spn").vw.setWidth((int)(w*1.0 - 30.0*s));
       //height
               v.get("spn").vw.setHeight((int)(30.0*s));


    }

    public static void LS_general (BA ba, View view, LayoutValues lv,
        Map expr, Map<String, LayoutBuilder.ViewWrapperAndAnchor> v, int w, int h, float s) throws Exception {
        anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.30);
        anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(v);


    }

}
