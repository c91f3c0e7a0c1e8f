/*
 * Scales every view in the map v at a fixed rate of 0.30 and sets no individual positions or
 * sizes.
 */
package com.alvetix.gnomonicphoto.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_card {

    public static void LS_general (BA ba, View view, LayoutValues lv,
        Map expr, Map<String, LayoutBuilder.ViewWrapperAndAnchor> v, int w, int h, float s) throws Exception {
        anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.30);
        // The rate must be set first, since scaleAll applies the rate set last.
        anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(v);


    }

}
