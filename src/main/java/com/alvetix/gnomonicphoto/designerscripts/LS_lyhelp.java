/*
 * Makes one view fill the whole area in one variant, and rescales every view in the other. P(1)
 * stands for the full width or height.
 */
package com.alvetix.gnomonicphoto.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_lyhelp {

/**
 * With width 320 and height 480, imgslider1 gets bounds 0, 0, 320, 480.
 */
public static void LS_320x480_1(BA ba, View rootPanel, LayoutValues originalSize, Map vals, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception {
LayoutBuilder.setScaleRate(0.3);
//BA.debugLine="imgslider1.Top = P(0)"
views.get("imgslider1").vw.setTop((int)((0d * height)));
//BA.debugLine="imgslider1.Left = P(0)"
views.get("imgslider1").vw.setLeft((int)((0d * width)));
//BA.debugLine="imgslider1.Width = P(1)"
views.get("imgslider1").vw.setWidth((int)((1d * width)));
//BA.debugLine="imgslider1.Height = P(1)"
views.get("imgslider1").vw.setHeight((int)((1d * height)));

}
public static void LS_general(BA ba, View rootPanel, LayoutValues originalSize, Map vals, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception {
// Set before scaleAll so that the scaling uses this rate.
LayoutBuilder.setScaleRate(0.3);
//BA.debugLine="DesignerScaleAll"
LayoutBuilder.scaleAll(views);

}
}
