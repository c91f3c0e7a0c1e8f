// Stand-in for the B4A runtime's B4XViewWrapper (XUI): a view of any kind, its bitmaps, fonts, and
// the XUI dialogs and panels.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;

import java.io.OutputStream;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class B4XViewWrapper extends AbsObjectWrapper<Object> {
    private View view() {
        return (View) getObject();
    }

    public int getWidth() {
        return ViewWrapper.width(view());
    }

    public int getHeight() {
        return ViewWrapper.height(view());
    }

    public void AddView(View v, int left, int top, int width, int height) {
        ViewWrapper.setBounds(v, left, top, width, height);
        ((ViewGroup) view()).addView(v);
    }

    /** The view drawn into a bitmap of its own size. */
    public B4XBitmapWrapper Snapshot() {
        View v = view();
        Bitmap b = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        B4XBitmapWrapper w = new B4XBitmapWrapper();
        w.setObject(b);
        return w;
    }

    public static class B4XBitmapWrapper extends AbsObjectWrapper<Bitmap> {
        public float getWidth() {
            return getObject().getWidth();
        }

        public float getHeight() {
            return getObject().getHeight();
        }

        public B4XBitmapWrapper Resize(int width, int height, boolean keepAspectRatio) {
            if (keepAspectRatio) {
                float r = Math.min(width / getWidth(), height / getHeight());
                width = Math.round(getWidth() * r);
                height = Math.round(getHeight() * r);
            }
            B4XBitmapWrapper w = new B4XBitmapWrapper();
            w.setObject(Bitmap.createScaledBitmap(getObject(), Math.max(1, width), Math.max(1, height), true));
            return w;
        }

        public void WriteToStream(OutputStream out, int quality, Bitmap.CompressFormat format) {
            getObject().compress(format, quality, out);
        }
    }

    public static class B4XFont {
        public Typeface typeface;
        public float size;
    }

    public static class XUI {
        public final int DialogResponse_Positive = DialogResponse.POSITIVE;

        public static B4XViewWrapper CreatePanel(BA ba, String eventName) {
            PanelWrapper p = new PanelWrapper();
            p.Initialize(ba, eventName);
            B4XViewWrapper w = new B4XViewWrapper();
            w.setObject(p.getObject());
            return w;
        }

        public static B4XFont CreateFont(Typeface typeface, float size) {
            B4XFont f = new B4XFont();
            f.typeface = typeface;
            f.size = size;
            return f;
        }

        /** A message box with up to three buttons; the answer comes as msgbox_result. */
        public static Object Msgbox2Async(BA ba, CharSequence message, CharSequence title, String positive, String cancel, String negative, CanvasWrapper.BitmapWrapper icon) {
            // The icon argument is dropped here (null is passed), unlike B4X, which shows the icon
            // in the dialog.
            return Common.showDialog(ba, "msgbox_result", title, message, positive, cancel, negative, null);
        }
    }
}
