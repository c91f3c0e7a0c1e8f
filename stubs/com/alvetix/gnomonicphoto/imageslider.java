// Stand-in for XUI Views' ImageSlider (a B4X custom view): shows one of NumberOfImages images at a
// time, asking the module for each through the GetImage(index) event (here a plain sub that returns
// the bitmap); a swipe to the left shows the next image, one to the right the previous, wrapping
// around at the ends.
package com.alvetix.gnomonicphoto;

import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ImageView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class imageslider {
    public int _numberofimages = 0;
    private BA ba;
    private String eventName;
    private BALayout base;
    private ImageView iv;
    private int current = -1;
    private float downX;

    public String _initialize(BA ba, Object callback, String eventName) {
        this.ba = ba;
        this.eventName = eventName.toLowerCase(BA.cul);
        return "";
    }

    /** The image view fills the designer's base panel, which takes the swipes. */
    public String _designercreateview(Object base, LabelWrapper lbl, Map props) {
        this.base = (BALayout) base;
        iv = new ImageView(this.base.getContext());
        iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        this.base.addView(iv, new BALayout.LayoutParams(0, 0, -1, -1));
        final int slop = ViewConfiguration.get(this.base.getContext()).getScaledTouchSlop();
        this.base.setOnTouchListener((v, e) -> {
            if (e.getAction() == MotionEvent.ACTION_DOWN)
                downX = e.getX();
            else if (e.getAction() == MotionEvent.ACTION_UP) {
                float dx = e.getX() - downX;
                if (dx < -slop)
                    _nextimage();
                else if (dx > slop)
                    _previmage();
            }
            return true;
        });
        return "";
    }

    public String _nextimage() {
        return show(current + 1);
    }

    public String _previmage() {
        return show(current - 1);
    }

    @SuppressWarnings("unchecked")
    private String show(int index) {
        if (_numberofimages <= 0)
            return "";
        current = (index + _numberofimages) % _numberofimages;
        Object bmp = ba.raiseEvent2(base, true, eventName + "_getimage", true, current);
        // The new image replaces the old one at once here, without the sliding animation that XUI
        // Views' ImageSlider shows between images.
        iv.setImageBitmap(((AbsObjectWrapper<Bitmap>) bmp).getObject());
        return "";
    }
}
