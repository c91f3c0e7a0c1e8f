// SKELETON (issue 5 makes it work)
package com.alvetix.gnomonicphoto;

import anywheresoftware.b4a.BA;

public class b4xcolortemplate {
    private int color;
    public String _initialize(BA ba) { return ""; }
    public String _setselectedcolor(int color) { this.color = color; return ""; }
    public int _getselectedcolor() { return color; }
}
