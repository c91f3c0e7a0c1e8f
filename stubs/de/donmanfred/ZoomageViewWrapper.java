// Stand-in for the ZoomageView library's wrapper: an ImageView that shows the bitmap fitted and
// centred (1x) and zooms it by pinch (ScaleGestureDetector), about the fingers, within the scale range.
package de.donmanfred;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

import anywheresoftware.b4a.BA;

public class ZoomageViewWrapper {
    private ImageView view;
    private float min = 1, max = 5, zoom = 1;

    public void Initialize(BA ba, String eventName) {
        final ScaleGestureDetector detector = new ScaleGestureDetector(ba.context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                float z = Math.max(min, Math.min(max, zoom * d.getScaleFactor()));
                Matrix m = new Matrix(view.getImageMatrix());
                m.postScale(z / zoom, z / zoom, d.getFocusX(), d.getFocusY());
                zoom = z;
                if (z == min)
                    fit();
                else
                    view.setImageMatrix(m);
                return true;
            }
        });
        view = new ImageView(ba.context) {
            @Override
            protected void onSizeChanged(int w, int h, int oldw, int oldh) {
                fit();
            }

            // Only pinches act here: ZoomageView also pans with one finger and zooms on a double
            // tap, and both are missing.
            @Override
            public boolean onTouchEvent(MotionEvent e) {
                return detector.onTouchEvent(e);
            }
        };
        view.setScaleType(ImageView.ScaleType.MATRIX);
    }

    /** The bitmap fitted and centred in the view, then zoomed about the centre. */
    private void fit() {
        Drawable d = view.getDrawable();
        int w = view.getWidth(), h = view.getHeight();
        if (d == null || w == 0)
            return;
        Matrix m = new Matrix();
        m.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()), new RectF(0, 0, w, h), Matrix.ScaleToFit.CENTER);
        m.postScale(zoom, zoom, w / 2f, h / 2f);
        view.setImageMatrix(m);
    }

    public void setImageBitmap(Bitmap b) {
        view.setImageBitmap(b);
        fit();
    }

    /** The smallest and largest zoom, 1 being the fitted bitmap. */
    public void setScaleRange(float min, float max) {
        this.min = min;
        this.max = max;
        zoom = Math.max(min, Math.min(max, zoom));
        fit();
    }

    public View getObject() {
        return view;
    }
}
