// Stand-in for a B4A camera library (a device): the preview in a panel, the zoom, and a picture
// taken as JPEG bytes raised as PictureTaken(data). The lens of this camera sees one solid colour:
// the preview shows it and the picture is that colour at the preview's size, encoded as a real JPEG.
package anywheresoftware.b4a.camera;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import java.io.ByteArrayOutputStream;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ViewWrapper;

public class CameraWrapper {
    /** What the lens sees. */
    public static final int SCENE = Color.rgb(110, 160, 220);
    /** The device's zoom steps. */
    private static final int MAX_ZOOM = 10;
    private BA ba;
    private String eventName;
    private ViewGroup panel;
    private View preview;
    private int zoom;

    /** Opens the camera; its preview will fill panel. */
    public void Initialize(BA ba, ViewGroup panel, String eventName) {
        this.ba = ba;
        this.panel = panel;
        this.eventName = eventName.toLowerCase(BA.cul);
    }

    public void StartPreview() {
        preview = new View(panel.getContext());
        preview.setBackgroundColor(SCENE);
        panel.addView(preview, new BALayout.LayoutParams(0, 0, ViewWrapper.width(panel), ViewWrapper.height(panel)));
    }

    public int getMaxZoom() {
        return MAX_ZOOM;
    }

    public int getZoom() {
        return zoom;
    }

    /**
     * The zoom is only stored here: it changes neither the preview nor the picture, unlike a real
     * camera.
     */
    public void setZoom(int zoom) {
        this.zoom = Math.max(0, Math.min(MAX_ZOOM, zoom));
    }

    /** Takes the picture; PictureTaken(data) follows from the message loop, as from a real camera. */
    public void TakePicture() {
        Bitmap b = Bitmap.createBitmap(ViewWrapper.width(preview), ViewWrapper.height(preview), Bitmap.Config.ARGB_8888);
        b.eraseColor(SCENE);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        ba.raiseEventFromUI(this, eventName + "_picturetaken", (Object) out.toByteArray());
    }

    /** Stops the preview and frees the camera. */
    public void Release() {
        if (preview != null)
            panel.removeView(preview);
        preview = null;
    }
}
