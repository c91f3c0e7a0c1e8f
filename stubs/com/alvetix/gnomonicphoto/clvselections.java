// SKELETON (issue 6 makes it work)
package com.alvetix.gnomonicphoto;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import b4a.example3.customlistview;

public class clvselections {
    public int _mode_multiple_items = 2;
    public Set _selecteditems = new Set();
    public static class Set {
        public List _aslist() { List l = new List(); l.Initialize(); return l; }
    }
    public String _initialize(BA ba, customlistview clv) { return ""; }
    public String _setmode(int mode) { return ""; }
    public String _itemclicked(int index) { return ""; }
    public String _selectandmakevisible(int index) { return ""; }
    public String _clear() { return ""; }
}
