/*
 * Robolectric tests of the photo screen opened from the home grid. photo writes a known JPEG, red
 * on the left and blue on the right, with chosen EXIF tags into the app's photo folder before
 * launch, so the grid lists it. Through open, each test taps a thumbnail and follows the started
 * act_imagen. The tests then check orientation, pinch zoom limits, delete, share, the EXIF dialog
 * and save. Pixel checks use loose colour thresholds because JPEG is lossy, and zoom reads the
 * image matrix relative to the scale that fits the view.
 */
package com.alvetix.gnomonicphoto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SavedPhotoTest {
    /** A 400x300 JPEG in the photo folder, left half red and right half blue, with the EXIF tags given. */
    static File photo(String name, String... tags) throws Exception {
        Host.photoDir().mkdirs();
        Bitmap b = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        c.drawColor(Color.RED);
        // The clip limits the second fill to x 200..400, so the split falls in the middle of the
        // image.
        c.clipRect(200, 0, 400, 300);
        c.drawColor(Color.BLUE);
        File f = new File(Host.photoDir(), name);
        try (FileOutputStream o = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, o);
        }
        // Tags come as name/value pairs, so an odd count fails on tags[i + 1]. saveAttributes
        // writes them into the JPEG just created.
        ExifInterface e = new ExifInterface(f.getPath());
        for (int i = 0; i < tags.length; i += 2)
            e.setAttribute(tags[i], tags[i + 1]);
        e.saveAttributes();
        return f;
    }

    /** Taps the grid's thumbnail number i (from 0) and starts the photo screen it asks for. */
    static act_imagen open(act_inicio home, int i) throws Exception {
        ((ViewGroup) home._clvfotos._getpanel(i / 3).getObject()).getChildAt(i % 3).performClick();
        return (act_imagen) Host.follow();
    }

    static ImageView zoomView(act_imagen a) {
        return (ImageView) a._zoomageview1.getObject();
    }

    static boolean red(Bitmap b, int x, int y) {
        int p = b.getPixel(x, y);
        // Loose thresholds allow for JPEG colour drift at quality 90.
        return Color.red(p) > 200 && Color.blue(p) < 60;
    }

    static boolean blue(Bitmap b, int x, int y) {
        int p = b.getPixel(x, y);
        return Color.blue(p) > 200 && Color.red(p) < 60;
    }

    /** The zoom shown: the image's scale over the scale that fits it in the view. */
    static float zoom(ImageView v) {
        float[] m = new float[9];
        v.getImageMatrix().getValues(m);
        BitmapDrawable d = (BitmapDrawable) v.getDrawable();
        // m[0] is the matrix's x scale. Dividing it by the fit scale gives 1 for a fitted photo
        // and 2 for one shown at twice that size.
        return m[0] / Math.min(v.getWidth() / (float) d.getIntrinsicWidth(), v.getHeight() / (float) d.getIntrinsicHeight());
    }

    static MotionEvent touch(int action, int fingers, ImageView v, float span) {
        MotionEvent.PointerProperties[] pp = new MotionEvent.PointerProperties[fingers];
        MotionEvent.PointerCoords[] pc = new MotionEvent.PointerCoords[fingers];
        for (int i = 0; i < fingers; i++) {
            pp[i] = new MotionEvent.PointerProperties();
            pp[i].id = i;
            pp[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            pc[i] = new MotionEvent.PointerCoords();
            // Finger 0 sits span/2 left of the view's centre and finger 1 sits span/2 right, so
            // their distance is span; 180 gives ±90.
            pc[i].x = v.getWidth() / 2f + (i == 0 ? -span : span) / 2;
            pc[i].y = v.getHeight() / 2f;
        }
        return MotionEvent.obtain(0, 0, action, fingers, pp, pc, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0);
    }

    /** Two fingers on the view, moved from span px apart to span2 px apart, then lifted. */
    static void pinch(ImageView v, float span, float span2) {
        // Puts pointer index 1 into the action bits, so POINTER_DOWN and POINTER_UP refer to the
        // second finger.
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        v.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 1, v, span));
        v.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | second, 2, v, span));
        // Six even steps, so 180→300 passes spans 200, 220, 240, 260, 280 and 300.
        for (int s = 1; s <= 6; s++)
            v.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 2, v, span + (span2 - span) * s / 6));
        v.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_UP | second, 2, v, span2));
        v.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 1, v, span2));
    }

    static void back(act_imagen a) {
        // Calls onKeyDown directly instead of dispatching the event, then expects the screen to be
        // finishing.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Host.idle(10);
        assertTrue(a.isFinishing());
    }

    static void press(int button) {
        Host.dialog().getButton(button).performClick();
        Host.idle(10);
    }

    @Test
    public void photoShowsUprightFromItsOrientationZoomsWithinRangeAndBackCloses() throws Exception {
        // EXIF orientation 6 and 3 are the standard values for a 90° and a 180° turn.
        photo("a.jpg", ExifInterface.TAG_ORIENTATION, "6");
        photo("b.jpg", ExifInterface.TAG_ORIENTATION, "3");
        photo("c.jpg");
        act_inicio home = Host.launch();
        act_imagen a = open(home, 0);
        Bitmap shown = ((BitmapDrawable) zoomView(a).getDrawable()).getBitmap();
        // turned 90 degrees: the left half is now on top
        assertEquals(300, shown.getWidth());
        assertTrue(red(shown, 150, 50) && blue(shown, 150, 350));
        assertTrue(a._btnguardar.getVisible() && a._btnborrar.getVisible() && a._btnshare.getVisible() && a._btnexif.getVisible());
        assertFalse(a._btnconstamp.getVisible());
        // The EXIF button must end at or before the share button's left edge, so the two do not
        // overlap.
        assertTrue(a._btnexif.getLeft() + a._btnexif.getWidth() <= a._btnshare.getLeft());
        // leaving and coming back fits the photo again
        a.onPause();
        a.onResume();
        Host.idle(10);
        ImageView v = zoomView(a);
        // One 180→300 pinch multiplies zoom by about 1.67. Six of them would pass 20, so the 5
        // reached shows the upper cap, and six reverse pinches stop at the fit value of 1.
        assertEquals(1, zoom(v), 0.01);
        pinch(v, 180, 300);
        assertTrue(zoom(v) > 1.2 && zoom(v) < 2);
        for (int i = 0; i < 5; i++)
            pinch(v, 180, 300);
        assertEquals(5, zoom(v), 0.01);
        for (int i = 0; i < 6; i++)
            pinch(v, 300, 180);
        assertEquals(1, zoom(v), 0.01);
        back(a);
        // Orientation 3 turns the photo 180°, so blue is now on the left.
        shown = ((BitmapDrawable) zoomView(open(home, 1)).getDrawable()).getBitmap();
        assertTrue(blue(shown, 50, 150) && red(shown, 350, 150));
        act_imagen wide = open(home, 2);
        shown = ((BitmapDrawable) zoomView(wide).getDrawable()).getBitmap();
        // Without an orientation tag the photo is shown as stored: 400 wide, red on the left.
        assertEquals(400, shown.getWidth());
        // the control strip stays below the photo's panel
        assertEquals(wide._pnlimagen.getHeight(), wide._pnlcontrol.getTop());
        assertTrue(red(shown, 50, 150) && blue(shown, 350, 150));
    }

    @Test
    public void deleteRemovesPhotoAndThumbnailAndTheGridDropsIt() throws Exception {
        photo("a.jpg");
        photo("b.jpg");
        act_inicio home = Host.launch();
        act_imagen a = open(home, 0);
        // Delete runs straight from the button, with no dialog, and finishes the screen at once.
        a._btnborrar.getObject().performClick();
        assertTrue(a.isFinishing());
        assertFalse(new File(Host.photoDir(), "a.jpg").exists());
        File thumbs = Host.thumbDir();
        assertArrayEquals(new String[] {"b.jpg"}, thumbs.list());
        // back on the home screen
        home.onPause();
        home.onResume();
        Host.idle(100);
        // After resume, the index in _ivi's tag selects the remaining photo's entry in _aaf.
        assertEquals("b.jpg", act_inicio._aaf[(Integer) home._ivi.getTag()].Nombre);
        assertEquals(999, home._ivc.getTag());
    }

    @Test
    public void shareAsksANameThenSendsTheCopyThroughTheFileProvider() throws Exception {
        File f = photo("a.jpg");
        act_imagen a = open(Host.launch(), 0);
        a._btnshare.getObject().performClick();
        // The name dialog starts with the photo's current file name.
        assertEquals("a.jpg", ((EditText) shadowOf(Host.dialog()).getView()).getText().toString());
        // The neutral button cancels: nothing is started, no copy is written and the screen stays
        // open.
        press(DialogInterface.BUTTON_NEUTRAL);
        assertNull(Host.nextStarted());
        assertFalse(a.isFinishing());
        assertFalse(new File(RuntimeEnvironment.getApplication().getCacheDir(), "a.jpg").exists());

        a._btnshare.getObject().performClick();
        ((EditText) shadowOf(Host.dialog()).getView()).setText("sun.jpg");
        press(DialogInterface.BUTTON_POSITIVE);
        // The copy goes into the cache folder under the name typed into the dialog.
        assertTrue(new File(RuntimeEnvironment.getApplication().getCacheDir(), "sun.jpg").exists());
        Intent chooser = Host.nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertTrue((chooser.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class);
        // The content URI comes from the app's FileProvider authority with the path name "shared".
        assertEquals("content://com.alvetix.gnomonicphoto.provider/shared/sun.jpg", uri.toString());
        // Reading back through the content resolver shows that the copy matches the original byte
        // for byte.
        assertArrayEquals(Files.readAllBytes(f.toPath()), RuntimeEnvironment.getApplication().getContentResolver().openInputStream(uri).readAllBytes());
        assertTrue(a.isFinishing());
    }

    @Test
    public void exifShowsTheFileNameAndGpsTags() throws Exception {
        photo("g.jpg", ExifInterface.TAG_GPS_LATITUDE_REF, "N", ExifInterface.TAG_GPS_LATITUDE, "40/1,30/1,0/1",
                ExifInterface.TAG_GPS_LONGITUDE_REF, "W", ExifInterface.TAG_GPS_LONGITUDE, "3/1,42/1,0/1");
        photo("n.jpg");
        act_inicio home = Host.launch();
        act_imagen a = open(home, 0);
        a._btnexif.getObject().performClick();
        String text = shadowOf(Host.dialog()).getMessage().toString();
        // The EXIF dialog shows GPS values as raw rational strings under Spanish labels.
        assertTrue(text, text.contains("g.jpg") && text.contains("Latitud : 40/1,30/1,0/1") && text.contains("Ref.Longitud : W")
                && text.contains("Longitud : 3/1,42/1,0/1"));
        press(DialogInterface.BUTTON_POSITIVE);
        back(a);
        open(home, 1)._btnexif.getObject().performClick();
        text = shadowOf(Host.dialog()).getMessage().toString();
        // A photo without GPS tags shows no rational values.
        assertTrue(text, text.contains("n.jpg") && !text.contains("/1"));
    }

    @Test
    public void saveWritesThePhotoAsShownUnderTheNewNameWithItsThumbnail() throws Exception {
        photo("a.jpg", ExifInterface.TAG_ORIENTATION, "6");
        act_imagen a = open(Host.launch(), 0);
        a._btnguardar.getObject().performClick();
        EditText name = (EditText) shadowOf(Host.dialog()).getView();
        // The name offered by default is the date and time, in the form yyyy-MM-dd_HH:mm:ss.jpg.
        assertTrue(name.getText().toString().matches("\\d{4}-\\d\\d-\\d\\d_\\d\\d:\\d\\d:\\d\\d\\.jpg"));
        name.setText("copy.jpg");
        press(DialogInterface.BUTTON_POSITIVE);
        Host.idle(200);
        File copy = new File(Host.photoDir(), "copy.jpg");
        Bitmap b = BitmapFactory.decodeFile(copy.getPath());
        // The saved image has the size of _pnlimagen2, the area shown on screen, not the stored
        // 400x300.
        assertEquals(a._pnlimagen2.getWidth(), b.getWidth());
        assertEquals(a._pnlimagen2.getHeight(), b.getHeight());
        // The copy keeps the turn it was shown with: red at the top and blue at the bottom.
        assertTrue(red(b, b.getWidth() / 2, 20) && blue(b, b.getWidth() / 2, b.getHeight() - 20));
        assertTrue(new File(RuntimeEnvironment.getApplication().getFilesDir(), "Thumb/copy.jpg").exists());
        assertNull(new ExifInterface(copy.getPath()).getAttribute(ExifInterface.TAG_GPS_LATITUDE_REF));
    }
}
