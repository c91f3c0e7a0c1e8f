// SKELETON (issue 8 makes it work)
package de.donmanfred;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import anywheresoftware.b4a.BA;

public class ZoomageViewWrapper {
    private ImageView view;
    public void Initialize(BA ba, String eventName) { view = new ImageView(ba.context); }
    public void setImageBitmap(Bitmap b) { view.setImageBitmap(b); }
    public void setScaleRange(float min, float max) { }
    public View getObject() { return view; }
}
