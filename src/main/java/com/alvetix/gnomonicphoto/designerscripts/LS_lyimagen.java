package com.alvetix.gnomonicphoto.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

/**
 * Layout of the image screen: an image panel, a 56*scale control strip of buttons, and an overlay
 * pnlstamp holding clvstamp. Views are looked up by name, so each name used must be a key in
 * views.
 */
public class LS_lyimagen {

/**
 * The control strip runs along the bottom, 56*scale high, and pnlimagen fills the rest. Buttons
 * are chained right to left from btnguardar, 2*scale apart. Each button's width is set before its
 * Left because Left subtracts that width. With width 1080 and scale 3, btnguardar sits at 906
 * (1080 - 174) and is 168 wide, btnborrar at 732 (906 - 6 - 168), and btnconstamp at 558. The
 * (int) casts truncate, so 56 * 1.33 = 74.48 gives 74. clvstamp keeps 60*scale above and below it
 * and 10% of the width at each side.
 */
public static void LS_320x480_1(BA ba, View rootPanel, LayoutValues originalSize, Map vals, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception {
// DesignerScaleAll runs first, so the explicit positions below override its result for every view
// they set.
LayoutBuilder.setScaleRate(0.3);
//BA.debugLine="DesignerScaleAll"
LayoutBuilder.scaleAll(views);
//BA.debugLine="pnlimagen.Top = P(0)"
views.get("pnlimagen").vw.setTop((int)((0d * height)));
//BA.debugLine="pnlimagen.Left = P(0)"
views.get("pnlimagen").vw.setLeft((int)((0d * width)));
//BA.debugLine="pnlimagen.Width = P(1)"
views.get("pnlimagen").vw.setWidth((int)((1d * width)));
//BA.debugLine="pnlimagen.Height = P(1) - d(56)"
views.get("pnlimagen").vw.setHeight((int)((1d * height - ((56d) * scale))));
//BA.debugLine="pnlcontrol.Left = P(0)"
views.get("pnlcontrol").vw.setLeft((int)((0d * width)));
//BA.debugLine="pnlcontrol.Top = P(1) - d(56)"
views.get("pnlcontrol").vw.setTop((int)((1d * height - ((56d) * scale))));
//BA.debugLine="pnlcontrol.Width = P(1)"
views.get("pnlcontrol").vw.setWidth((int)((1d * width)));
//BA.debugLine="pnlcontrol.Height = d(56)"
views.get("pnlcontrol").vw.setHeight((int)((56d * scale)));
//BA.debugLine="btnguardar.Top = P(0)"
views.get("btnguardar").vw.setTop((int)((0d * height)));
//BA.debugLine="btnguardar.Left = P(1) - d(58)"
views.get("btnguardar").vw.setLeft((int)((1d * width - ((58d) * scale))));
//BA.debugLine="btnguardar.Width = d(56)"
views.get("btnguardar").vw.setWidth((int)((56d * scale)));
//BA.debugLine="btnguardar.Height = d(56)"
views.get("btnguardar").vw.setHeight((int)((56d * scale)));
//BA.debugLine="btnborrar.Top = P(0)"
views.get("btnborrar").vw.setTop((int)((0d * height)));
//BA.debugLine="btnborrar.Width = d(56)"
views.get("btnborrar").vw.setWidth((int)((56d * scale)));
//BA.debugLine="btnborrar.Height = d(56)"
views.get("btnborrar").vw.setHeight((int)((56d * scale)));
//BA.debugLine="btnborrar.Left = btnguardar.Left - d(2) - btnborrar.Width"
views.get("btnborrar").vw.setLeft((int)((views.get("btnguardar").vw.getLeft() - ((2d) * scale) - views.get("btnborrar").vw.getWidth())));
//BA.debugLine="btnconstamp.Top = P(0)"
views.get("btnconstamp").vw.setTop((int)((0d * height)));
//BA.debugLine="btnconstamp.Width = d(56)"
views.get("btnconstamp").vw.setWidth((int)((56d * scale)));
//BA.debugLine="btnconstamp.Height = d(56)"
views.get("btnconstamp").vw.setHeight((int)((56d * scale)));
//BA.debugLine="btnconstamp.Left = btnborrar.Left - d(2) - btnconstamp.Width"
views.get("btnconstamp").vw.setLeft((int)((views.get("btnborrar").vw.getLeft() - ((2d) * scale) - views.get("btnconstamp").vw.getWidth())));
//BA.debugLine="btnshare.Top = P(0)"
views.get("btnshare").vw.setTop((int)((0d * height)));
//BA.debugLine="btnshare.Width = d(56)"
views.get("btnshare").vw.setWidth((int)((56d * scale)));
//BA.debugLine="btnshare.Height = d(56)"
views.get("btnshare").vw.setHeight((int)((56d * scale)));
//BA.debugLine="btnshare.Left = btnconstamp.Left - d(2) - btnshare.Width"
views.get("btnshare").vw.setLeft((int)((views.get("btnconstamp").vw.getLeft() - ((2d) * scale) - views.get("btnshare").vw.getWidth())));
//BA.debugLine="btnexif.Top = P(0)"
views.get("btnexif").vw.setTop((int)((0d * height)));
//BA.debugLine="btnexif.Width = d(56)"
views.get("btnexif").vw.setWidth((int)((56d * scale)));
//BA.debugLine="btnexif.Height = d(56)"
views.get("btnexif").vw.setHeight((int)((56d * scale)));
//BA.debugLine="btnexif.Left = btnshare.Left - d(2) - btnexif.Width"
views.get("btnexif").vw.setLeft((int)((views.get("btnshare").vw.getLeft() - ((2d) * scale) - views.get("btnexif").vw.getWidth())));
//BA.debugLine="btnedit.Top = P(0)"
views.get("btnedit").vw.setTop((int)((0d * height)));
//BA.debugLine="btnedit.Width = d(56)"
views.get("btnedit").vw.setWidth((int)((56d * scale)));
//BA.debugLine="btnedit.Height = d(56)"
views.get("btnedit").vw.setHeight((int)((56d * scale)));
//BA.debugLine="btnedit.Left = btnexif.Left - d(2) - btnedit.Width"
views.get("btnedit").vw.setLeft((int)((views.get("btnexif").vw.getLeft() - ((2d) * scale) - views.get("btnedit").vw.getWidth())));
//BA.debugLine="temp = (P(1)-d(408))/2"
BA.NumberToString((1d * height - ((408d) * scale))/(double)2);
//BA.debugLine="pnlstamp.Top = P(0)"
views.get("pnlstamp").vw.setTop((int)((0d * width)));
//BA.debugLine="pnlstamp.Left = P(0)"
views.get("pnlstamp").vw.setLeft((int)((0d * width)));
//BA.debugLine="pnlstamp.Width = P(1)"
views.get("pnlstamp").vw.setWidth((int)((1d * width)));
//BA.debugLine="pnlstamp.Height = P(1)"
views.get("pnlstamp").vw.setHeight((int)((1d * height)));
//BA.debugLine="clvstamp.Top = d(60)"
views.get("clvstamp").vw.setTop((int)((60d * scale)));
//BA.debugLine="clvstamp.Left = P(0.1)"
views.get("clvstamp").vw.setLeft((int)((0.1d * width)));
//BA.debugLine="clvstamp.Width = P(0.8)"
views.get("clvstamp").vw.setWidth((int)((0.8d * width)));
//BA.debugLine="clvstamp.Height = P(1) - d(120)"
views.get("clvstamp").vw.setHeight((int)((1d * height - ((120d) * scale))));

}
/**
 * Landscape variant. The control strip is a 56*scale column on the right, and pnlimagen takes the
 * rest of the width. Buttons stack upward from the bottom, each 58*scale above the last, so the
 * Top assignments must stay in order: btnguardar, btnborrar, btnconstamp, btnexif. With height 720
 * and scale 2 their tops are 604, 488, 372 and 256. clvstamp leaves 20*scale above, 40*scale below
 * and 20% of the width at each side.
 */
public static void LS_480x320_1(BA ba, View rootPanel, LayoutValues originalSize, Map vals, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception {
LayoutBuilder.setScaleRate(0.3);
//BA.debugLine="DesignerScaleAll"
LayoutBuilder.scaleAll(views);
//BA.debugLine="pnlimagen.Top = P(0)"
views.get("pnlimagen").vw.setTop((int)((0d * height)));
//BA.debugLine="pnlimagen.Left = P(0)"
views.get("pnlimagen").vw.setLeft((int)((0d * width)));
//BA.debugLine="pnlimagen.Width = P(1) - d(56)"
views.get("pnlimagen").vw.setWidth((int)((1d * width - ((56d) * scale))));
//BA.debugLine="pnlimagen.Height = P(1)"
views.get("pnlimagen").vw.setHeight((int)((1d * height)));
//BA.debugLine="pnlcontrol.Top = P(0)"
views.get("pnlcontrol").vw.setTop((int)((0d * height)));
//BA.debugLine="pnlcontrol.Left = P(1) - d(56)"
views.get("pnlcontrol").vw.setLeft((int)((1d * width - ((56d) * scale))));
//BA.debugLine="pnlcontrol.Height = P(1)"
views.get("pnlcontrol").vw.setHeight((int)((1d * height)));
//BA.debugLine="pnlcontrol.Width = d(56)"
views.get("pnlcontrol").vw.setWidth((int)((56d * scale)));
//BA.debugLine="btnguardar.Top = P(1) - d(58)"
views.get("btnguardar").vw.setTop((int)((1d * height - ((58d) * scale))));
//BA.debugLine="btnguardar.Left = d(0)"
views.get("btnguardar").vw.setLeft((int)((0d * scale)));
//BA.debugLine="btnguardar.Width = d(56)"
views.get("btnguardar").vw.setWidth((int)((56d * scale)));
//BA.debugLine="btnguardar.Height = d(56)"
views.get("btnguardar").vw.setHeight((int)((56d * scale)));
//BA.debugLine="btnborrar.Top = btnguardar.Top - d(58)"
views.get("btnborrar").vw.setTop((int)((views.get("btnguardar").vw.getTop() - ((58d) * scale))));
//BA.debugLine="btnborrar.Left = d(0)"
views.get("btnborrar").vw.setLeft((int)((0d * scale)));
//BA.debugLine="btnborrar.Width = d(56)"
views.get("btnborrar").vw.setWidth((int)((56d * scale)));
//BA.debugLine="btnborrar.Height = d(56)"
views.get("btnborrar").vw.setHeight((int)((56d * scale)));
//BA.debugLine="btnconstamp.Top = btnborrar.Top - d(58)"
views.get("btnconstamp").vw.setTop((int)((views.get("btnborrar").vw.getTop() - ((58d) * scale))));
//BA.debugLine="btnconstamp.Left = d(0)"
views.get("btnconstamp").vw.setLeft((int)((0d * scale)));
//BA.debugLine="btnconstamp.Width = d(56)"
views.get("btnconstamp").vw.setWidth((int)((56d * scale)));
//BA.debugLine="btnconstamp.Height = d(56)"
views.get("btnconstamp").vw.setHeight((int)((56d * scale)));
//BA.debugLine="btnexif.Top = btnconstamp.Top - d(58)"
views.get("btnexif").vw.setTop((int)((views.get("btnconstamp").vw.getTop() - ((58d) * scale))));
//BA.debugLine="btnexif.Left = d(0)"
views.get("btnexif").vw.setLeft((int)((0d * scale)));
//BA.debugLine="btnexif.Width = d(56)"
views.get("btnexif").vw.setWidth((int)((56d * scale)));
//BA.debugLine="btnexif.Height = d(56)"
views.get("btnexif").vw.setHeight((int)((56d * scale)));
//BA.debugLine="pnlstamp.Top = P(0)"
views.get("pnlstamp").vw.setTop((int)((0d * width)));
//BA.debugLine="pnlstamp.Left = P(0)"
views.get("pnlstamp").vw.setLeft((int)((0d * width)));
//BA.debugLine="pnlstamp.Width = P(1)"
views.get("pnlstamp").vw.setWidth((int)((1d * width)));
//BA.debugLine="pnlstamp.Height = P(1)"
views.get("pnlstamp").vw.setHeight((int)((1d * height)));
//BA.debugLine="clvstamp.Top = d(20)"
views.get("clvstamp").vw.setTop((int)((20d * scale)));
//BA.debugLine="clvstamp.Left = P(0.2)"
views.get("clvstamp").vw.setLeft((int)((0.2d * width)));
//BA.debugLine="clvstamp.Width = P(0.6)"
views.get("clvstamp").vw.setWidth((int)((0.6d * width)));
//BA.debugLine="clvstamp.Height = P(1) - d(60)"
views.get("clvstamp").vw.setHeight((int)((1d * height - ((60d) * scale))));

}
/**
 * Same arrangement as LS_320x480_1, except that clvstamp keeps 120*scale above and below instead
 * of 60*scale. With height 2960 and scale 4, it starts at 480 and is 2000 high (2960 - 960).
 */
public static void LS_1440x2960_1(BA ba, View rootPanel, LayoutValues originalSize, Map vals, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception {
LayoutBuilder.setScaleRate(0.3);
//BA.debugLine="DesignerScaleAll"
LayoutBuilder.scaleAll(views);
//BA.debugLine="pnlimagen.Top = P(0)"
views.get("pnlimagen").vw.setTop((int)((0d * height)));
//BA.debugLine="pnlimagen.Left = P(0)"
views.get("pnlimagen").vw.setLeft((int)((0d * width)));
//BA.debugLine="pnlimagen.Width = P(1)"
views.get("pnlimagen").vw.setWidth((int)((1d * width)));
//BA.debugLine="pnlimagen.Height = P(1) - d(56)"
views.get("pnlimagen").vw.setHeight((int)((1d * height - ((56d) * scale))));
//BA.debugLine="pnlcontrol.Left = P(0)"
views.get("pnlcontrol").vw.setLeft((int)((0d * width)));
//BA.debugLine="pnlcontrol.Top = P(1) - d(56)"
views.get("pnlcontrol").vw.setTop((int)((1d * height - ((56d) * scale))));
//BA.debugLine="pnlcontrol.Width = P(1)"
views.get("pnlcontrol").vw.setWidth((int)((1d * width)));
//BA.debugLine="pnlcontrol.Height = d(56)"
views.get("pnlcontrol").vw.setHeight((int)((56d * scale)));
//BA.debugLine="btnguardar.Top = P(0)"
views.get("btnguardar").vw.setTop((int)((0d * height)));
//BA.debugLine="btnguardar.Left = P(1) - d(58)"
views.get("btnguardar").vw.setLeft((int)((1d * width - ((58d) * scale))));
//BA.debugLine="btnguardar.Width = d(56)"
views.get("btnguardar").vw.setWidth((int)((56d * scale)));
//BA.debugLine="btnguardar.Height = d(56)"
views.get("btnguardar").vw.setHeight((int)((56d * scale)));
//BA.debugLine="btnborrar.Top = P(0)"
views.get("btnborrar").vw.setTop((int)((0d * height)));
//BA.debugLine="btnborrar.Width = d(56)"
views.get("btnborrar").vw.setWidth((int)((56d * scale)));
//BA.debugLine="btnborrar.Height = d(56)"
views.get("btnborrar").vw.setHeight((int)((56d * scale)));
//BA.debugLine="btnborrar.Left = btnguardar.Left - d(2) - btnborrar.Width"
views.get("btnborrar").vw.setLeft((int)((views.get("btnguardar").vw.getLeft() - ((2d) * scale) - views.get("btnborrar").vw.getWidth())));
//BA.debugLine="btnconstamp.Top = P(0)"
views.get("btnconstamp").vw.setTop((int)((0d * height)));
//BA.debugLine="btnconstamp.Width = d(56)"
views.get("btnconstamp").vw.setWidth((int)((56d * scale)));
//BA.debugLine="btnconstamp.Height = d(56)"
views.get("btnconstamp").vw.setHeight((int)((56d * scale)));
//BA.debugLine="btnconstamp.Left = btnborrar.Left - d(2) - btnconstamp.Width"
views.get("btnconstamp").vw.setLeft((int)((views.get("btnborrar").vw.getLeft() - ((2d) * scale) - views.get("btnconstamp").vw.getWidth())));
//BA.debugLine="btnexif.Top = P(0)"
views.get("btnexif").vw.setTop((int)((0d * height)));
//BA.debugLine="btnexif.Width = d(56)"
views.get("btnexif").vw.setWidth((int)((56d * scale)));
//BA.debugLine="btnexif.Height = d(56)"
views.get("btnexif").vw.setHeight((int)((56d * scale)));
//BA.debugLine="btnexif.Left = btnconstamp.Left - d(2) - btnexif.Width"
views.get("btnexif").vw.setLeft((int)((views.get("btnconstamp").vw.getLeft() - ((2d) * scale) - views.get("btnexif").vw.getWidth())));
//BA.debugLine="btnedit.Top = P(0)"
views.get("btnedit").vw.setTop((int)((0d * height)));
//BA.debugLine="btnedit.Width = d(56)"
views.get("btnedit").vw.setWidth((int)((56d * scale)));
//BA.debugLine="btnedit.Height = d(56)"
views.get("btnedit").vw.setHeight((int)((56d * scale)));
//BA.debugLine="btnedit.Left = btnexif.Left - d(2) - btnedit.Width"
views.get("btnedit").vw.setLeft((int)((views.get("btnexif").vw.getLeft() - ((2d) * scale) - views.get("btnedit").vw.getWidth())));
//BA.debugLine="temp = (P(1)-d(408))/2"
BA.NumberToString((1d * height - ((408d) * scale))/(double)2);
//BA.debugLine="pnlstamp.Top = P(0)"
views.get("pnlstamp").vw.setTop((int)((0d * width)));
//BA.debugLine="pnlstamp.Left = P(0)"
views.get("pnlstamp").vw.setLeft((int)((0d * width)));
//BA.debugLine="pnlstamp.Width = P(1)"
views.get("pnlstamp").vw.setWidth((int)((1d * width)));
//BA.debugLine="pnlstamp.Height = P(1)"
views.get("pnlstamp").vw.setHeight((int)((1d * height)));
//BA.debugLine="clvstamp.Top = d(120)"
views.get("clvstamp").vw.setTop((int)((120d * scale)));
//BA.debugLine="clvstamp.Left = P(0.1)"
views.get("clvstamp").vw.setLeft((int)((0.1d * width)));
//BA.debugLine="clvstamp.Width = P(0.8)"
views.get("clvstamp").vw.setWidth((int)((0.8d * width)));
//BA.debugLine="clvstamp.Height = P(1) - d(240)"
views.get("clvstamp").vw.setHeight((int)((1d * height - ((240d) * scale))));

}
/**
 * Scales all views, then makes pnlimagen fill the whole parent. Every other view keeps its scaled
 * position.
 */
public static void LS_general(BA ba, View rootPanel, LayoutValues originalSize, Map vals, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception {
LayoutBuilder.setScaleRate(0.3);
//BA.debugLine="DesignerScaleAll"
LayoutBuilder.scaleAll(views);
//BA.debugLine="pnlimagen.Top = P(0)"
views.get("pnlimagen").vw.setTop((int)((0d * height)));
//BA.debugLine="pnlimagen.Left = P(0)"
views.get("pnlimagen").vw.setLeft((int)((0d * width)));
//BA.debugLine="pnlimagen.Width = P(1)"
views.get("pnlimagen").vw.setWidth((int)((1d * width)));
//BA.debugLine="pnlimagen.Height = P(1)"
views.get("pnlimagen").vw.setHeight((int)((1d * height)));

}
}
