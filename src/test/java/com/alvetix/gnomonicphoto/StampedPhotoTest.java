/*
 * Robolectric tests of the act_imagen screen, which shows a taken photo with its stamp overlay and
 * saves it. stamped() plays the camera's part: it writes a 400x300 blue JPEG named 1.jpg into the
 * cache folder, fills act_camara2's seven static stamp strings and act_inicio._act, then starts
 * act_imagen through Host. The other helpers read act_imagen.mostCurrent's overlay panel and
 * settings list, and drive it with taps, drags, dialog buttons and the Back key. Each action is
 * followed by Host.idle, so queued work runs before the asserts. The static fields on act_camara2,
 * act_inicio and act_imagen are shared state that each test sets up again.
 */
package com.alvetix.gnomonicphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.ExifInterface;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StampedPhotoTest {
    /**
     * The order matches the act_camara2 fields filled in stamped(), and the overlay must show the
     * lines in this order. A settings spinner position 0..6 picks the entry at that index, so
     * position 6 is "Dec 22".
     */
    static final List<String> STAMPS = List.of("2024-06-01 10:00", "40.5 -3.25", "TSV 9:48", "TSM 9:50", "Az 120", "El 45", "Dec 22");

    /** The camera's part: 1.jpg (400x300, blue) and the stamp values in place, then act_imagen with _act 1. */
    static act_imagen stamped(boolean newProcess) throws Exception {
        // The save test passes false because it has already started main and act_inicio through
        // Host, and set the location, before calling.
        if (newProcess)
            Host.launch();
        // The blue fill is what the save test finds again at pixel (300,230) of the saved picture.
        Bitmap b = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.BLUE);
        try (FileOutputStream o = new FileOutputStream(new File(RuntimeEnvironment.getApplication().getCacheDir(), "1.jpg"))) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, o);
        }
        act_camara2._fecha = STAMPS.get(0);
        act_camara2._coord = STAMPS.get(1);
        act_camara2._tsv2 = STAMPS.get(2);
        act_camara2._tsm = STAMPS.get(3);
        act_camara2._azsol = STAMPS.get(4);
        act_camara2._elsol = STAMPS.get(5);
        act_camara2._declsol = STAMPS.get(6);
        // The home grid sets 2 here when a saved photo is tapped (see StartTest), while a fresh
        // stamped photo uses 1.
        act_inicio._act = 1;
        return Host.start(act_imagen.class, new Intent(RuntimeEnvironment.getApplication(), act_imagen.class));
    }

    /**
     * Every child of _pnldatos is cast to TextView, in child order, which is the top-to-bottom
     * order of the overlay lines.
     */
    static List<TextView> overlay() {
        ViewGroup p = act_imagen.mostCurrent._pnldatos.getObject();
        List<TextView> l = new ArrayList<TextView>();
        for (int i = 0; i < p.getChildCount(); i++)
            l.add((TextView) p.getChildAt(i));
        return l;
    }

    static List<String> lines() {
        List<String> l = new ArrayList<String>();
        for (TextView t : overlay())
            l.add(t.getText().toString());
        return l;
    }

    /** The k-th view of settings row i. */
    @SuppressWarnings("unchecked")
    static <T extends View> T cell(int i, int k) {
        // In the stamp rows 1..7, child 0 is the CheckBox that shows or hides the line and child 1
        // is the Spinner that picks which stamp it shows.
        return (T) ((ViewGroup) act_imagen.mostCurrent._clvstamp._getpanel(i).getObject()).getChildAt(k);
    }

    static void tap(View v) {
        v.performClick();
        // The 50 ms idle lets the click's posted events run before the caller asserts.
        Host.idle(50);
    }

    /** A swatch of the colour dialog: row 0 holds the twelve full hues. */
    static View swatch(int row, int i) {
        // Child 0 of the dialog view is not a swatch row, hence 1 + row. Row 0 index 4 is pure
        // green, as the settings test asserts.
        return ((ViewGroup) ((ViewGroup) shadowOf(Host.dialog()).getView()).getChildAt(1 + row)).getChildAt(i);
    }

    static void answer(int button) {
        Host.dialog().getButton(button).performClick();
        // Dialog buttons get a longer idle than taps.
        Host.idle(300);
    }

    /**
     * All three events share the down time t and are 20 ms apart. Positions are in v's own
     * coordinates, so the panel is expected to move by dx, dy.
     */
    static void drag(View v, float dx, float dy) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100 + dx, 100 + dy, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 100 + dx, 100 + dy, 0));
        Host.idle(50);
    }

    static void back(act_imagen a) {
        // Goes straight to the activity's onKeyDown, not through view key dispatch.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Host.idle(50);
    }

    @Test
    public void firstOverlayShowsTheSevenStampsInRedAt14AndDragsWithinThePhoto() throws Exception {
        stamped(true);
        act_imagen m = act_imagen.mostCurrent;
        assertEquals(STAMPS, lines());
        // Lines are stacked one text height apart below a 6 pixel margin. With a height of 19, the
        // tops are 6, 25, 44 and so on.
        int step = overlay().get(0).getHeight();
        for (int i = 0; i < 7; i++) {
            TextView t = overlay().get(i);
            assertEquals(Color.RED, t.getCurrentTextColor());
            assertEquals(14f, t.getTextSize(), 0.01);
            assertEquals(1, t.getLineCount());
            assertEquals(6 + i * step, t.getTop());
        }
        View panel = m._pnldatos.getObject();
        assertSame(m._pnlimagen2.getObject(), panel.getParent());
        int w = m._pnlimagen2.getWidth(), h = m._pnlimagen2.getHeight();
        // The height matches the 240 rows of the picture written by the save test.
        assertEquals(240, h);
        drag(panel, 30, 40);
        // The panel starts at left 6 and top 0, so a drag of (30, 40) leaves it at (36, 40).
        assertEquals(6 + 30, m._pnldatos.getLeft());
        assertEquals(40, m._pnldatos.getTop());
        drag(panel, 1000, 1000);
        // Far drags right or down stop with the panel's corner one pixel inside the image.
        assertEquals(w - 1, m._pnldatos.getLeft());
        assertEquals(h - 1, m._pnldatos.getTop());
        drag(panel, -3000, -3000);
        // Far drags left or up stop at -219 on both axes, although the image is not square.
        assertEquals(-320 + 101, m._pnldatos.getLeft());
        assertEquals(-320 + 101, m._pnldatos.getTop());
    }

    @Test
    public void settingsChangeTheOverlayAndComeBackOnTheNextPhoto() throws Exception {
        stamped(true);
        act_imagen m = act_imagen.mostCurrent;
        tap(m._btnconstamp.getObject());
        assertTrue(m._pnlstamp.getVisible());
        // Rows 1..7 are the seven stamp rows. By default all are ticked, and row i shows stamp i -
        // 1.
        assertEquals(13, m._clvstamp._getsize());
        assertEquals(act_imagen._tt23, m._lbltitulo.getText());
        // The defaults checked here are identical to those the reset test expects after _btnreset.
        for (int i = 1; i <= 7; i++) {
            assertTrue(((CheckBox) cell(i, 0)).isChecked());
            assertEquals(i - 1, ((Spinner) cell(i, 1)).getSelectedItemPosition());
        }
        // row 1 (date) shows the declination instead, row 2 (coordinates) is hidden
        ((Spinner) cell(1, 1)).setSelection(6);
        Host.idle(50);
        // Tapping the checkbox unticks row 2, so the coordinates line disappears.
        tap(cell(2, 0));
        m._edttl.setText("Sundial");
        // _btnsc opens the colour dialog that swatch() reads.
        tap(m._btnsc.getObject());
        View green = swatch(0, 4);
        int color = ((ColorDrawable) green.getBackground()).getColor();
        assertEquals(Color.GREEN, color);
        tap(green);
        answer(DialogInterface.BUTTON_POSITIVE);
        tap(m._btnst.getObject());
        // Item 1 of the text size list gives size 16, where the default is 14.
        shadowOf(Host.dialog()).clickOnItem(1);
        Host.idle(50);
        tap(m._btnok.getObject());
        assertFalse(m._pnlstamp.getVisible());
        // Row 1 now shows the declination, and row 2 is gone. Rows 3..7 stay as before, and the
        // ticked custom text comes last, giving seven lines again.
        List<String> expected = List.of(STAMPS.get(6), STAMPS.get(2), STAMPS.get(3), STAMPS.get(4), STAMPS.get(5), STAMPS.get(6), "Sundial");
        assertEquals(expected, lines());
        for (TextView t : overlay()) {
            assertEquals(color, t.getCurrentTextColor());
            assertEquals(16f, t.getTextSize(), 0.01);
        }
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir(null);
        // OK writes both settings files. The second stamped(true) below must rebuild the same
        // overlay, with the same text, colour and size.
        assertTrue(new File(dir, "etiquetas").exists() && new File(dir, "formato").exists());
        stamped(true);
        assertEquals(expected, lines());
        assertEquals(color, overlay().get(0).getCurrentTextColor());
        assertEquals(16f, overlay().get(0).getTextSize(), 0.01);
    }

    @Test
    public void titleAndTextChecksHideCancelsChangeNothingResetRestoresDefaults() throws Exception {
        stamped(true);
        act_imagen m = act_imagen.mostCurrent;
        tap(m._btnconstamp.getObject());
        // Unticking _chkstamps hides the whole overlay panel, not single lines.
        tap(m._chkstamps.getObject());
        tap(m._btnok.getObject());
        assertFalse(m._pnldatos.getVisible());
        tap(m._btnconstamp.getObject());
        // On reopening, the box is ticked again. OK with it ticked brings back all seven default
        // lines.
        assertTrue(m._chkstamps.getChecked());
        tap(m._btnok.getObject());
        assertTrue(m._pnldatos.getVisible());
        assertEquals(STAMPS, lines());

        // an unticked text line is not shown; the colour dialog's Cancel keeps the colour
        tap(m._btnconstamp.getObject());
        m._edttl.setText("x");
        // Unticking _chktl keeps the typed "x" off the overlay.
        tap(m._chktl.getObject());
        tap(m._btnsc.getObject());
        tap(swatch(0, 4));
        // Neutral is the colour dialog's Cancel: the chosen green is dropped, and the button and
        // the text stay red.
        answer(DialogInterface.BUTTON_NEUTRAL);
        assertEquals(Color.RED, ((ColorDrawable) m._btnsc.getObject().getBackground()).getColor());
        tap(m._btnok.getObject());
        assertEquals(STAMPS, lines());
        assertEquals(Color.RED, overlay().get(0).getCurrentTextColor());

        tap(m._btnconstamp.getObject());
        tap(cell(3, 0));
        // Cancel closes the panel and throws away the unticked row 3.
        tap(m._btncancel.getObject());
        assertFalse(m._pnlstamp.getVisible());
        assertEquals(STAMPS, lines());

        tap(m._btnconstamp.getObject());
        tap(cell(4, 0));
        ((Spinner) cell(5, 1)).setSelection(0);
        Host.idle(50);
        tap(m._btnst.getObject());
        shadowOf(Host.dialog()).clickOnItem(2);
        Host.idle(50);
        tap(m._btnsc.getObject());
        tap(swatch(0, 4));
        answer(DialogInterface.BUTTON_POSITIVE);
        tap(m._btnreset.getObject());
        // Reset keeps the settings panel open, unlike OK and Cancel.
        assertTrue(m._pnlstamp.getVisible());
        assertEquals(13, m._clvstamp._getsize());
        for (int i = 1; i <= 7; i++) {
            assertTrue(((CheckBox) cell(i, 0)).isChecked());
            assertEquals(i - 1, ((Spinner) cell(i, 1)).getSelectedItemPosition());
        }
        assertTrue(m._chktl.getChecked());
        assertEquals("", m._edttl.getText());
        assertEquals(14f, m._btnst.getObject().getTextSize(), 0.01);
        assertEquals(Color.RED, ((ColorDrawable) m._btnsc.getObject().getBackground()).getColor());
    }

    @Test
    public void backBeforeSavingAsksYesLeavesCancelStays() throws Exception {
        act_imagen a = stamped(true);
        back(a);
        // Back before saving asks with the _tt33 message.
        assertEquals(act_imagen._tt33, shadowOf(Host.dialog()).getMessage().toString());
        // Neutral keeps the activity open, while Positive finishes it.
        answer(DialogInterface.BUTTON_NEUTRAL);
        assertFalse(a.isFinishing());
        back(a);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(a.isFinishing());
    }

    @Test
    public void saveAsksANameWarnsOnAnExistingOneAndWritesPhotoThumbnailAndExif() throws Exception {
        // The home screen is reached through main's started intent and then paused, so its resume
        // at the end reloads the photo list.
        Host.newProcess();
        Host.start(main.class, new Intent(Intent.ACTION_MAIN));
        ActivityController<act_inicio> home = Robolectric.buildActivity(act_inicio.class, Host.nextStarted()).setup();
        Host.idle(100);
        home.pause();
        // The EXIF check traces these numbers: 40.5 is 40°30'0" N. For 3.2575 W, 0.2575 x 60 =
        // 15.45 minutes, and 0.45 x 60 = 27 seconds, giving 3°15'27".
        act_inicio._lat = 40.5;
        act_inicio._longi = -3.2575;
        File dir = Host.photoDir();
        // An empty taken.jpg makes that name already used.
        new FileOutputStream(new File(dir, "taken.jpg")).close();
        act_imagen a = stamped(false);
        act_imagen m = act_imagen.mostCurrent;
        tap(m._btnguardar.getObject());
        EditText name = (EditText) shadowOf(Host.dialog()).getView();
        // The proposed name is the current time as yyyy-MM-dd_HH:mm:ss.jpg.
        assertTrue(name.getText().toString().matches("\\d{4}-\\d\\d-\\d\\d_\\d\\d:\\d\\d:\\d\\d\\.jpg"));
        name.setText("taken.jpg");
        answer(DialogInterface.BUTTON_POSITIVE);
        // A used name brings a warning, with title _tt34 and message _tt35, instead of saving.
        assertEquals(act_imagen._tt35, shadowOf(Host.dialog()).getMessage().toString());
        assertEquals(act_imagen._tt34, shadowOf(Host.dialog()).getTitle().toString());
        // Positive on the warning reopens the name dialog. Neutral there then cancels, and nothing
        // is written.
        answer(DialogInterface.BUTTON_POSITIVE);
        name = (EditText) shadowOf(Host.dialog()).getView();
        name.setText("mine.jpg");
        answer(DialogInterface.BUTTON_NEUTRAL);
        assertFalse(new File(dir, "mine.jpg").exists());

        tap(m._btnguardar.getObject());
        name = (EditText) shadowOf(Host.dialog()).getView();
        // The name turns into "yyyy-MM-dd HH:mm:ss", which the saved EXIF DateTime must equal.
        String when = name.getText().toString().replace(".jpg", "").replace('_', ' ');
        name.setText("mine.jpg");
        answer(DialogInterface.BUTTON_POSITIVE);
        Bitmap saved = BitmapFactory.decodeFile(new File(dir, "mine.jpg").getPath());
        // The 400x300 photo is saved at 320x240.
        assertEquals(320, saved.getWidth());
        assertEquals(240, saved.getHeight());
        // A pixel near the bottom-right corner is still the photo's blue, so the overlay does not
        // reach there.
        assertTrue(Color.blue(saved.getPixel(300, 230)) > 200 && Color.red(saved.getPixel(300, 230)) < 50);
        // More than 200 strongly red pixels in the top-left 150x130 area show that the red overlay
        // text is drawn into the saved picture.
        int red = 0;
        for (int x = 0; x < 150; x++)
            for (int y = 0; y < 130; y++)
                if (Color.red(saved.getPixel(x, y)) > 128)
                    red++;
        assertTrue(red > 200);
        // A 150-pixel-wide thumbnail with the same name goes to the thumbnail folder.
        Bitmap thumb = BitmapFactory.decodeFile(new File(Host.thumbDir(), "mine.jpg").getPath());
        assertEquals(150, thumb.getWidth());
        ExifInterface exif = new ExifInterface(new File(dir, "mine.jpg").getPath());
        assertEquals("N", exif.getAttribute("GPSLatitudeRef"));
        assertEquals("40/1,30/1,0/1", exif.getAttribute("GPSLatitude"));
        assertEquals("W", exif.getAttribute("GPSLongitudeRef"));
        assertEquals("3/1,15/1,27/1", exif.getAttribute("GPSLongitude"));
        assertEquals(when, exif.getAttribute("DateTime"));

        // After a save, Back finishes at once, with no question asked.
        back(a);
        assertTrue(a.isFinishing());
        home.resume();
        Host.idle(100);
        // Entry 1 of _aaf is the first photo entry, counted from 1 as in StartTest, and _ivi shows
        // its 150-wide thumbnail.
        assertEquals("mine.jpg", act_inicio._aaf[1].Nombre);
        assertEquals(150, ((BitmapDrawable) home.get()._ivi.getObject().getDrawable()).getBitmap().getWidth());
    }
}
