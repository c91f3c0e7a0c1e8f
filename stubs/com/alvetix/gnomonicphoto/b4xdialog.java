// Stand-in for the B4X class B4XDialog (XUI Views): shows a template (the colour chooser) in a dialog
// over the activity with its buttons; the answer comes as Complete(DialogResponse: positive -1,
// cancel -3), raised by the object _showtemplate returns.
package com.alvetix.gnomonicphoto;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;

public class b4xdialog {
    public String _title = "";
    private BA ba;

    public String _initialize(BA ba, B4XViewWrapper parent) {
        this.ba = ba;
        return "";
    }

    /** Empty button texts give no button. */
    public Object _showtemplate(Object template, Object yes, Object no, Object cancel) {
        return Common.showDialog(ba, "complete", _title, null, (String) yes, (String) cancel, (String) no,
                ((b4xcolortemplate) template).view(ba.context));
    }
}
