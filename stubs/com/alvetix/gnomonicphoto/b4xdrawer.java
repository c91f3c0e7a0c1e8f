// Stand-in for the B4X class B4XDrawer: a center panel that fills the parent and a left panel of the
// given width drawn over it while open.
package com.alvetix.gnomonicphoto;


import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

public class b4xdrawer {
    private final PanelWrapper center = new PanelWrapper();
    private final PanelWrapper left = new PanelWrapper();

    /**
     * Callback and eventName are ignored here, so no events come, and the left panel appears
     * without sliding or swipe gestures, unlike B4XDrawer.
     */
    public String _initialize(BA ba, Object callback, String eventName, B4XViewWrapper parent, int sideWidth) {
        center.Initialize(ba, "");
        left.Initialize(ba, "");
        left.setColor(0xFFFFFFFF);
        // a tap on the open panel's background stays in it
        left.getObject().setClickable(true);
        parent.AddView(center.getObject(), 0, 0, parent.getWidth(), parent.getHeight());
        parent.AddView(left.getObject(), 0, 0, sideWidth, parent.getHeight());
        left.setVisible(false);
        return "";
    }

    public PanelWrapper _getcenterpanel() {
        return center;
    }

    public PanelWrapper _getleftpanel() {
        return left;
    }

    public boolean _getleftopen() {
        return left.getVisible();
    }

    public String _setleftopen(boolean open) {
        left.setVisible(open);
        if (open)
            left.BringToFront();
        return "";
    }
}
