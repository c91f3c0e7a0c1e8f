// SKELETON (issue 3 makes it work)
package com.alvetix.gnomonicphoto;

import anywheresoftware.b4a.BA;

public class sntpclient {
    public String _initialize(BA ba) { return ""; }
    public Object _updateoffsets() { return this; }
    public long _getnow() { return -1; }
}
