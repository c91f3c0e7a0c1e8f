package com.alvetix.gnomonicphoto.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_lycamara {

public static void LS_320x480_1 (BA ba, android.view.View Parent, LayoutValues LV,
		Map vals, java.util.Map<String,LayoutBuilder.ViewWrapperAndAnchor> views,
		int Width, int Height, float Scale) throws Exception{
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
views.get("btntakepicture").vw.setWidth((int)(50d*Scale));
views.get("btntakepicture").vw.setHeight((int)(50d*Scale));
// With Height 480 and Scale 1 the 50-pixel button's top is 430, so its bottom sits on the lower
// edge; its left is 160 − 25 = 135, which centres it in a 320 width.
views.get("btntakepicture").vw.setTop((int)((100d / 100 * Height)-views.get("btntakepicture").vw.getHeight()));
views.get("btntakepicture").vw.setLeft((int)((100d / 100 * Width)/(double)2-views.get("btntakepicture").vw.getWidth()/(double)2));
// The panel sits 30·Scale above the button's top (400 in the example above), is 310 wide and is
// centred at left 5.
views.get("pnlseekbar").vw.setTop((int)(views.get("btntakepicture").vw.getTop()-30d*Scale));
views.get("pnlseekbar").vw.setWidth((int)((100d / 100 * Width)-10d*Scale));
views.get("pnlseekbar").vw.setHeight((int)(26d*Scale));
views.get("pnlseekbar").vw.setLeft((int)((100d / 100 * Width)/(double)2-views.get("pnlseekbar").vw.getWidth()/(double)2));
// Seekbar coordinates are relative to pnlseekbar and leave a 4·Scale inset on each side; in a
// 310-wide panel the seekbar is 302 wide.
views.get("seekbar1").vw.setTop((int)(2d*Scale));
views.get("seekbar1").vw.setHeight((int)(20d*Scale));
views.get("seekbar1").vw.setWidth((int)(views.get("pnlseekbar").vw.getWidth()-8d*Scale));
views.get("seekbar1").vw.setLeft((int)(4d*Scale));
views.get("pnldatos").vw.setTop((int)(12d*Scale));
views.get("pnldatos").vw.setLeft((int)(12d*Scale));
views.get("lblinfo").vw.setTop((int)(10d*Scale));
views.get("lblinfo").vw.setLeft((int)(10d*Scale));
// lblinfo2 stacks directly under lblinfo and takes pnldatos's width, which comes from scaling
// because this method does not set it.
views.get("lblinfo2").vw.setTop((int)(views.get("lblinfo").vw.getTop()+views.get("lblinfo").vw.getHeight()));
views.get("lblinfo2").vw.setLeft((int)(10d*Scale));
views.get("lblinfo2").vw.setWidth((int)(views.get("pnldatos").vw.getWidth()));
return;
}
public static void LS_480x320_1 (BA ba, android.view.View Parent, LayoutValues LV,
		Map vals, java.util.Map<String,LayoutBuilder.ViewWrapperAndAnchor> views,
		int Width, int Height, float Scale) throws Exception{
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
views.get("btntakepicture").vw.setWidth((int)(50d*Scale));
views.get("btntakepicture").vw.setHeight((int)(50d*Scale));
// With Width 480, Height 320 and Scale 1 the button's top is 160 − 25 = 135 and its left is 428,
// leaving a 2-pixel right margin.
views.get("btntakepicture").vw.setTop((int)((100d / 100 * Height)/(double)2-views.get("btntakepicture").vw.getHeight()/(double)2));
views.get("btntakepicture").vw.setLeft((int)((100d / 100 * Width)-52d*Scale));
// In the same example the seekbar panel's top is 284, its width 380, and it is centred at left 50.
views.get("pnlseekbar").vw.setTop((int)((100d / 100 * Height)-36d*Scale));
views.get("pnlseekbar").vw.setWidth((int)((100d / 100 * Width)-100d*Scale));
views.get("pnlseekbar").vw.setHeight((int)(26d*Scale));
views.get("pnlseekbar").vw.setLeft((int)((100d / 100 * Width)/(double)2-views.get("pnlseekbar").vw.getWidth()/(double)2));
views.get("seekbar1").vw.setTop((int)(2d*Scale));
views.get("seekbar1").vw.setHeight((int)(20d*Scale));
views.get("seekbar1").vw.setWidth((int)(views.get("pnlseekbar").vw.getWidth()-8d*Scale));
views.get("seekbar1").vw.setLeft((int)(4d*Scale));
views.get("pnldatos").vw.setTop((int)(8d*Scale));
views.get("pnldatos").vw.setLeft((int)(16d*Scale));
views.get("lblinfo").vw.setTop((int)(10d*Scale));
views.get("lblinfo").vw.setLeft((int)(10d*Scale));
views.get("lblinfo2").vw.setTop((int)(views.get("lblinfo").vw.getTop()+views.get("lblinfo").vw.getHeight()));
views.get("lblinfo2").vw.setLeft((int)(10d*Scale));
views.get("lblinfo2").vw.setWidth((int)(views.get("pnldatos").vw.getWidth()));
return;
}
public static void LS_general (BA ba, android.view.View Parent, LayoutValues LV,
		Map vals, java.util.Map<String,LayoutBuilder.ViewWrapperAndAnchor> views,
		int Width, int Height, float Scale) throws Exception{
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
// Only the button moves here; its size is whatever the scaling left it.
views.get("btntakepicture").vw.setTop((int)((100d / 100 * Height)-views.get("btntakepicture").vw.getHeight()));
views.get("btntakepicture").vw.setLeft((int)(0));
return;
}
}
