/*
 * Lays out a screen with a full-width header panel, a full-width view beneath it, and a bottom row
 * of four buttons. Sizes are computed from the inputs: P(x) becomes x times width or height, and
 * d(x) becomes x times scale, each result truncated to int. Both methods read and write the same
 * views map. Later lines read positions written by earlier lines, so the statements must stay in
 * order. A name absent from the map makes views.get return null, and the following .vw access
 * throws.
 */
package com.alvetix.gnomonicphoto.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_lyficheros {

/**
 * Worked example with width 320, height 480 and scale 1. The header is 56 tall, and btn1 spans 0
 * to 48. chkf.Left is 0+48+10=58, and lbltitulo.Left is 58+48+6=112. The list gets top 56 and
 * height 480-(56+56)=368, so pnlinf.Top is 424. pnlinf keeps its existing height. btnfedit and its
 * neighbours also keep their existing widths, so the bottom row is centred only through btnfedit's
 * own width w, giving btnfedit.Left = 160-4-w.
 */
public static void LS_320x480_1(BA ba, View rootPanel, LayoutValues originalSize, Map vals, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception {
// The rate is set here as in LS_general, although this method calls no scale-all step.
LayoutBuilder.setScaleRate(0.3);
//BA.debugLine="pnlmenu.Left = P(0)"
views.get("pnlmenu").vw.setLeft((int)((0d * width)));
//BA.debugLine="pnlmenu.Top = P(0)"
views.get("pnlmenu").vw.setTop((int)((0d * height)));
//BA.debugLine="pnlmenu.Width = P(1)"
views.get("pnlmenu").vw.setWidth((int)((1d * width)));
//BA.debugLine="pnlmenu.Height = d(56)"
views.get("pnlmenu").vw.setHeight((int)((56d * scale)));
//BA.debugLine="btn1.Left = P(0)"
views.get("btn1").vw.setLeft((int)((0d * width)));
//BA.debugLine="btn1.Top = P(0)"
views.get("btn1").vw.setTop((int)((0d * height)));
//BA.debugLine="btn1.Width = d(48)"
views.get("btn1").vw.setWidth((int)((48d * scale)));
//BA.debugLine="btn1.Height = d(48)"
views.get("btn1").vw.setHeight((int)((48d * scale)));
//BA.debugLine="chkf.Top = d(4)"
views.get("chkf").vw.setTop((int)((4d * scale)));
//BA.debugLine="chkf.Left = btn1.Left + btn1.Width + d(10)"
views.get("chkf").vw.setLeft((int)((views.get("btn1").vw.getLeft() + views.get("btn1").vw.getWidth() + ((10d) * scale))));
//BA.debugLine="chkf.Width = d(48)"
views.get("chkf").vw.setWidth((int)((48d * scale)));
//BA.debugLine="chkf.Height = d(48)"
views.get("chkf").vw.setHeight((int)((48d * scale)));
//BA.debugLine="lbltitulo.Top = d(4)"
views.get("lbltitulo").vw.setTop((int)((4d * scale)));
//BA.debugLine="lbltitulo.Left = chkf.Left + chkf.Width + d(6)"
views.get("lbltitulo").vw.setLeft((int)((views.get("chkf").vw.getLeft() + views.get("chkf").vw.getWidth() + ((6d) * scale))));
//BA.debugLine="lbltitulo.Width = d(200)"
views.get("lbltitulo").vw.setWidth((int)((200d * scale)));
//BA.debugLine="lbltitulo.Height = d(40)"
views.get("lbltitulo").vw.setHeight((int)((40d * scale)));
//BA.debugLine="clvficheros.Top = pnlmenu.Top + pnlmenu.Height"
views.get("clvficheros").vw.setTop((int)((views.get("pnlmenu").vw.getTop() + views.get("pnlmenu").vw.getHeight())));
//BA.debugLine="clvficheros.Left = P(0)"
views.get("clvficheros").vw.setLeft((int)((0d * width)));
//BA.debugLine="clvficheros.Width = P(1)"
views.get("clvficheros").vw.setWidth((int)((1d * width)));
//BA.debugLine="clvficheros.Height = P(1) - (pnlmenu.Height + d(56))"
views.get("clvficheros").vw.setHeight((int)((1d * height - (views.get("pnlmenu").vw.getHeight() + ((56d) * scale)))));
//BA.debugLine="pnlinf.Top = clvficheros.Top + clvficheros.Height"
views.get("pnlinf").vw.setTop((int)((views.get("clvficheros").vw.getTop() + views.get("clvficheros").vw.getHeight())));
//BA.debugLine="btnfedit.Left = P(0.5) - d(4) - btnfedit.Width"
views.get("btnfedit").vw.setLeft((int)((0.5d * width - ((4d) * scale) - views.get("btnfedit").vw.getWidth())));
//BA.debugLine="btnfborrar.Left = btnfedit.Left - d(8) - btnfborrar.Width"
views.get("btnfborrar").vw.setLeft((int)((views.get("btnfedit").vw.getLeft() - ((8d) * scale) - views.get("btnfborrar").vw.getWidth())));
//BA.debugLine="btnfcomp.Left = btnfedit.Left + btnfedit.Width + d(8)"
views.get("btnfcomp").vw.setLeft((int)((views.get("btnfedit").vw.getLeft() + views.get("btnfedit").vw.getWidth() + ((8d) * scale))));
//BA.debugLine="btngaleria.Left = btnfcomp.Left + btnfcomp.Width + d(8)"
views.get("btngaleria").vw.setLeft((int)((views.get("btnfcomp").vw.getLeft() + views.get("btnfcomp").vw.getWidth() + ((8d) * scale))));

}
/**
 * Applies no explicit positions and only rescales every view in the map.
 */
public static void LS_general(BA ba, View rootPanel, LayoutValues originalSize, Map vals, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception {
// The rate is set first so that the scaleAll call below uses 0.3.
LayoutBuilder.setScaleRate(0.3);
//BA.debugLine="DesignerScaleAll"
LayoutBuilder.scaleAll(views);

}
}
