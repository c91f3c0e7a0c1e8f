package com.alvetix.gnomonicphoto.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_left {

public static void LS_general (BA ba, android.view.View Parent, LayoutValues LV,
		Map vals, java.util.Map<String,LayoutBuilder.ViewWrapperAndAnchor> views,
		int Width, int Height, float Scale) throws Exception{
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
views.get("imgapp").vw.setTop((int)(8d*Scale));
views.get("imgapp").vw.setLeft((int)(8d*Scale));
views.get("imgapp").vw.setHeight((int)(views.get("pnlsuperior").vw.getHeight()-16d*Scale));
// The width copies the height just set, which keeps the image square; a 100-pixel pnlsuperior at
// Scale 1 gives an 84 by 84 image inset 8 on each side.
views.get("imgapp").vw.setWidth((int)(views.get("imgapp").vw.getHeight()));
views.get("lbllat").vw.setTop((int)(2d*Scale));
views.get("lbllat").vw.setLeft((int)(views.get("imgapp").vw.getLeft()+views.get("imgapp").vw.getWidth()+6d*Scale));
views.get("lbllat").vw.setHeight((int)(views.get("pnlsuperior").vw.getHeight()/(double)2 - 4d*Scale));
views.get("lbllat").vw.setWidth((int)(50d*Scale));
// The second row starts 2·Scale below the strip's midline; with a 100-pixel strip and Scale 1,
// lbllat spans 2 to 48 and lbllong starts at 52.
views.get("lbllong").vw.setTop((int)(views.get("pnlsuperior").vw.getHeight()/(double)2+2d*Scale));
views.get("lbllong").vw.setLeft((int)(views.get("lbllat").vw.getLeft()));
views.get("lbllong").vw.setHeight((int)(views.get("lbllat").vw.getHeight()));
views.get("lbllong").vw.setWidth((int)(views.get("lbllat").vw.getWidth()));
views.get("lbllatv").vw.setTop((int)(views.get("lbllat").vw.getTop()));
views.get("lbllatv").vw.setLeft((int)(views.get("lbllat").vw.getLeft()+views.get("lbllat").vw.getWidth()));
views.get("lbllatv").vw.setHeight((int)(views.get("lbllat").vw.getHeight()));
views.get("lbllatv").vw.setWidth((int)(60d*Scale));
views.get("lbllongv").vw.setTop((int)(views.get("lbllong").vw.getTop()));
views.get("lbllongv").vw.setLeft((int)(views.get("lbllong").vw.getLeft()+views.get("lbllong").vw.getWidth()));
views.get("lbllongv").vw.setHeight((int)(views.get("lbllong").vw.getHeight()));
views.get("lbllongv").vw.setWidth((int)(60d*Scale));
// Centres the time-offset label vertically on the strip; with a 100-pixel strip and 46-pixel
// labels the top is 50 − 23 = 27.
views.get("lbltimeoff").vw.setTop((int)(views.get("pnlsuperior").vw.getHeight()/(double)2-views.get("lbllong").vw.getHeight()/(double)2));
views.get("lbltimeoff").vw.setLeft((int)(views.get("lbllatv").vw.getLeft()+views.get("lbllatv").vw.getWidth()+6d*Scale));
views.get("lbltimeoff").vw.setHeight((int)(views.get("lbllat").vw.getHeight()));
views.get("lbltimeoff").vw.setWidth((int)(110d*Scale));
return;
}
}
