package com.alvetix.gnomonicphoto.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_lyexport {

public static void LS_general (BA ba, android.view.View Parent, LayoutValues LV,
		Map vals, java.util.Map<String,LayoutBuilder.ViewWrapperAndAnchor> views,
		int Width, int Height, float Scale) throws Exception{
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
views.get("btnexport").vw.setTop((int)(Double.parseDouble(BA.NumberToString(100d / 100 * Height))/(double)2-120d*Scale));
// Each label's bottom sits 5·Scale above its button; with Height 800 and Scale 1 the button's top
// is 280, so a 40-high label starts at 235.
views.get("lblexport").vw.setTop((int)(views.get("btnexport").vw.getTop()-5d*Scale-views.get("lblexport").vw.getHeight()));
views.get("btnborrar").vw.setTop((int)(Double.parseDouble(BA.NumberToString(100d / 100 * Height))-220d*Scale));
views.get("lblborrar").vw.setTop((int)(views.get("btnborrar").vw.getTop()-5d*Scale-views.get("lblborrar").vw.getHeight()));
return;
}
}
