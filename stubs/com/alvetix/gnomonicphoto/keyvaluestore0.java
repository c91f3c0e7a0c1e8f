// SKELETON (issue 5 makes it work)
package com.alvetix.gnomonicphoto;

import anywheresoftware.b4a.BA;

public class keyvaluestore0 {
    public String _initialize(BA ba, String dir, String fileName) { return ""; }
    public String _putobject(String key, Object value) { return ""; }
    public Object _getobject(String key) { return null; }
}
