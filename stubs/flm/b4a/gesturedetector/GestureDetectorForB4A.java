// SKELETON (issue 8 makes it work)
package flm.b4a.gesturedetector;

import android.view.View;

import anywheresoftware.b4a.BA;

public class GestureDetectorForB4A {
    public void SetOnGestureListener(BA ba, View view, String eventName) { }
}
