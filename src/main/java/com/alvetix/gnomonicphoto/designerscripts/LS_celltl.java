/*
 * Lays out a cell with a checkbox, a label beside it and an edit field beneath, after scaling
 * every view at rate 0.3. LS_320x480_1 sets explicit geometry from Width and Scale, while
 * LS_general only applies the scaling. In LS_320x480_1 the label and edit field read chktl's
 * position, so chktl must be placed first.
 */
package com.alvetix.gnomonicphoto.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_celltl {

public static void LS_320x480_1 (BA ba, android.view.View Parent, LayoutValues LV,
		Map vals, java.util.Map<String,LayoutBuilder.ViewWrapperAndAnchor> views,
		int Width, int Height, float Scale) throws Exception{
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
views.get("pnl1").vw.setTop((int)(0d));
views.get("pnl1").vw.setLeft((int)(0d));
views.get("pnl1").vw.setWidth((int)((100d / 100 * Width)));
views.get("pnl1").vw.setHeight((int)(90d * Scale));
views.get("chktl").vw.setTop((int)(0d));
views.get("chktl").vw.setLeft((int)(0d));
views.get("chktl").vw.setWidth((int)(30d * Scale));
views.get("chktl").vw.setHeight((int)(30d * Scale));
views.get("lbltl").vw.setTop((int)(0d));
views.get("lbltl").vw.setLeft((int)(views.get("chktl").vw.getLeft()+views.get("chktl").vw.getWidth()));
// The label fills the row to the right of the 30-unit checkbox; with Width 320 and Scale 2 it
// starts at 60 and is 260 wide.
views.get("lbltl").vw.setWidth((int)((100d / 100 * Width)-30d * Scale));
views.get("lbltl").vw.setHeight((int)(30d * Scale));
((LayoutBuilder.DesignerTextSizeMethod)views.get("lbltl").vw).setTextSize(10f);
// The edit field starts right under the checkbox, so the 30-unit row and the 60-unit field
// together fill the 90-unit panel.
views.get("edttl").vw.setTop((int)(views.get("chktl").vw.getTop()+views.get("chktl").vw.getHeight()));
views.get("edttl").vw.setLeft((int)(0d));
views.get("edttl").vw.setWidth((int)((100d / 100 * Width)));
views.get("edttl").vw.setHeight((int)(60d * Scale));
return;
}
public static void LS_general (BA ba, android.view.View Parent, LayoutValues LV,
		Map vals, java.util.Map<String,LayoutBuilder.ViewWrapperAndAnchor> views,
		int Width, int Height, float Scale) throws Exception{
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
return;
}
}
