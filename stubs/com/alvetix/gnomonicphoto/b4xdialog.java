// SKELETON (issue 5 makes it work)
package com.alvetix.gnomonicphoto;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;

public class b4xdialog {
    public String _title = "";
    public String _initialize(BA ba, B4XViewWrapper parent) { return ""; }
    public Object _showtemplate(Object template, Object yes, Object no, Object cancel) { return this; }
}
