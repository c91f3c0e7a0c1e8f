package com.alvetix.gnomonicphoto.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_lycelda {

public static void LS_320x480_1 (BA ba, android.view.View Parent, LayoutValues LV,
		Map vals, java.util.Map<String,LayoutBuilder.ViewWrapperAndAnchor> views,
		int Width, int Height, float Scale) throws Exception{
LayoutBuilder.setScaleRate(0.3);
views.get("ivi").vw.setTop((int)(0));
views.get("ivi").vw.setLeft((int)(0));
views.get("ivc").vw.setTop((int)(0));
// half width uses integer division
views.get("ivc").vw.setLeft((int)((100d / 100 * Width)/(double)2-views.get("ivc").vw.getWidth()/2));
views.get("ivd").vw.setTop((int)(0));
// ivd's left is Width minus its own width, so its right edge meets the parent's; a 100-wide view
// in a 320 width starts at 220.
views.get("ivd").vw.setLeft((int)((100d / 100 * Width)-views.get("ivd").vw.getWidth()));
return;
}
public static void LS_general (BA ba, android.view.View Parent, LayoutValues LV,
		Map vals, java.util.Map<String,LayoutBuilder.ViewWrapperAndAnchor> views,
		int Width, int Height, float Scale) throws Exception{
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
views.get("ivc").vw.setLeft((int)((100d / 100 * Width)/(double)2-views.get("ivc").vw.getWidth()/2));
return;
}
}
