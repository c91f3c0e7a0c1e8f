/*
 * Robolectric tests of the app's start and its home screen act_inicio. They check the B4A log
 * order of starter, main and act_inicio, main's location permission request, the drawer captions
 * in Spanish and the English fallback, and the photo grid. The grid is built from thumbnails made
 * of the photo folder, three cells to a row, with tag 999 on empty cells and the 1-based photo
 * number on the others. Further tests cover opening, closing and navigating the drawer, and the
 * size rules of thumbnails._xuiimagetojpegbytearray. photos() must run before Host.launch so that
 * the grid sees the files.
 */
package com.alvetix.gnomonicphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /** Writes count plain JPEG photos p0.jpg, p1.jpg... of 400x300 into the photo folder. */
    static void photos(int count) throws Exception {
        Host.photoDir().mkdirs();
        for (int i = 0; i < count; i++) {
            Bitmap b = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
            // Red is 40 * i, which stays within 0..255 only up to i = 6. That is the most
            // photos(7) makes.
            b.eraseColor(Color.rgb(40 * i, 100, 200));
            try (FileOutputStream o = new FileOutputStream(new File(Host.photoDir(), "p" + i + ".jpg"))) {
                b.compress(Bitmap.CompressFormat.JPEG, 90, o);
            }
        }
    }

    /** The captions of the drawer's entries, as its rows show them. */
    static List<String> drawerCaptions(act_inicio home) {
        ListView lv = home._listview1.getObject();
        List<String> captions = new ArrayList<String>();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            ViewGroup row = (ViewGroup) lv.getAdapter().getView(i, null, lv);
            // Child 1 of a drawer row is its caption TextView, and child 2 is its icon, which the
            // drawer test checks.
            captions.add(((TextView) row.getChildAt(1)).getText().toString());
        }
        return captions;
    }

    @Test
    @Config(qualifiers = "es")
    public void startRunsStarterFirstAndTranslatesToSpanish() throws Exception {
        act_inicio home = Host.launch();
        List<String> log = new ArrayList<String>();
        for (ShadowLog.LogItem i : ShadowLog.getLogsForTag("B4A"))
            log.add(i.msg);
        // The B4A tag log shows the starter service created before main, and main before
        // act_inicio.
        assertTrue(log.indexOf("** Service (starter) Create **") < log.indexOf("** Activity (main) Create (first time) **"));
        assertTrue(log.indexOf("** Activity (main) Create (first time) **") < log.indexOf("** Activity (act_inicio) Create (first time) **"));
        assertEquals(List.of("Abrir cámara", "Ficheros", "Ayuda", "Info"), drawerCaptions(home));
    }

    @Test
    public void mainAsksForTheLocationPermissionThenOpensHome() throws Exception {
        Host.newProcess();
        main m = Host.start(main.class, new android.content.Intent(android.content.Intent.ACTION_MAIN));
        String fine = android.Manifest.permission.ACCESS_FINE_LOCATION;
        // main asks for ACCESS_FINE_LOCATION before anything else is started.
        assertEquals(fine, org.robolectric.Shadows.shadowOf(m).getLastRequestedPermission().requestedPermissions[0]);
        // the system's permission dialog, and not yet the home screen
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", Host.nextStarted().getAction());
        // Only the permission request is started so far. The home screen waits for the answer.
        assertNull(Host.nextStarted());
        // Even a denied answer goes on to act_inicio, and main finishes.
        m.onRequestPermissionsResult(1, new String[] {fine}, new int[] {android.content.pm.PackageManager.PERMISSION_DENIED});
        Host.idle(10);
        assertEquals(act_inicio.class.getName(), Host.nextStarted().getComponent().getClassName());
        assertTrue(m.isFinishing());
    }

    @Test
    @Config(qualifiers = "de")
    public void languageWithoutTranslationFallsBackToEnglish() throws Exception {
        // Under "de", which has no translation, the captions are the English ones.
        assertEquals(List.of("Open camera", "Files", "Help", "Info"), drawerCaptions(Host.launch()));
    }

    @Test
    public void homeGridMakesThumbnailsAndOpensTheTappedPhoto() throws Exception {
        photos(4);
        act_inicio home = Host.launch();
        // Each photo gets a thumbnail of the same name.
        assertEquals(List.of("p0.jpg", "p1.jpg", "p2.jpg", "p3.jpg"), Host.names(Host.thumbDir()));
        Bitmap t = BitmapFactory.decodeFile(new File(Host.thumbDir(), "p1.jpg").getPath());
        // within the 150 dip box, the photo's shape kept
        assertEquals(150, t.getWidth());
        // 400x300 fitted to width 150 gives a height of about 112, which is 0.75 of the width.
        assertEquals(0.75, t.getHeight() / 150.0, 0.01);
        // two rows: three thumbnails, then one
        assertEquals(2, home._clvfotos._getsize());
        // Cells of the first row are ImageViews that already hold their thumbnails.
        ViewGroup first = (ViewGroup) home._clvfotos._getpanel(0).getObject();
        for (int i = 0; i < 3; i++)
            assertNotNull(((android.widget.ImageView) first.getChildAt(i)).getDrawable());
        // _ivi.._ivd are the last row's views: p3.jpg, then two empty cells
        home._ivc.getObject().performClick();
        // Tapping an empty cell starts no screen.
        assertNull(Host.nextStarted());
        home._ivi.getObject().performClick();
        assertEquals("p3.jpg", act_inicio._ficsel);
        // Opening a saved photo sets _act to 2, whereas the camera path in StampedPhotoTest uses
        // 1.
        assertEquals(2, act_inicio._act);
        assertEquals(act_imagen.class.getName(), Host.nextStarted().getComponent().getClassName());
    }

    @Test
    public void gridRowsHoldThreeCellsAndMarkEmptyOnes() throws Exception {
        photos(7);
        act_inicio home = Host.launch();
        // 7 photos make rows of 3, 3 and 1. In the last row, _ivi carries 7 and the other two
        // cells carry 999.
        assertEquals(3, home._clvfotos._getsize());
        assertEquals(7, home._ivi.getTag());
        assertEquals(999, home._ivc.getTag());
        assertEquals(999, home._ivd.getTag());
        // _aaf is counted from 1, so entry 7 is p6.jpg.
        assertEquals("p6.jpg", act_inicio._aaf[7].Nombre);
        // six thumbnails: the third row is all empty
        home._lficheros.RemoveAt(6);
        // With the seventh photo removed from _lficheros, rebuilding row 3 gives three empty
        // cells.
        act_inicio._createlistitem(3, 300, 100);
        assertEquals(List.of(999, 999, 999), List.of(home._ivi.getTag(), home._ivc.getTag(), home._ivd.getTag()));
        // no thumbnails: one empty row
        for (File f : Host.thumbDir().listFiles())
            f.delete();
        act_inicio._cargarficheros();
        // An empty thumbnail folder still makes one row, whose cells are all empty.
        assertEquals(1, home._clvfotos._getsize());
        assertEquals(999, home._ivi.getTag());
        // a hundred thumbnails: the last row's first cell has tag 100, and a tap on it opens its photo
        byte[] jpeg = java.nio.file.Files.readAllBytes(new File(Host.photoDir(), "p0.jpg").toPath());
        for (int i = 0; i < 100; i++)
            java.nio.file.Files.write(new File(Host.thumbDir(), "t" + i + ".jpg").toPath(), jpeg);
        act_inicio._cargarficheros();
        // 100 thumbnails make 34 rows: 33 full ones and a last row holding only thumbnail 100.
        assertEquals(34, home._clvfotos._getsize());
        assertEquals(100, home._ivi.getTag());
        home._ivi.getObject().performClick();
        // Tag 100 is counted from 1, but _lficheros from 0, so the tap opens item 99.
        assertEquals(home._lficheros.Get(99), act_inicio._ficsel);
    }

    @Test
    public void drawerOpensWithItsEntriesAndBackClosesIt() throws Exception {
        act_inicio home = Host.launch();
        // The drawer starts closed. _btn1 toggles it, so two taps leave it closed again.
        assertFalse(home._drawer._getleftopen());
        home._btn1.getObject().performClick();
        assertTrue(home._drawer._getleftopen());
        assertTrue(home._drawer._getleftpanel().getObject().isShown());
        // Before any time check or location fix, the labels show these default texts.
        assertEquals("NTP-Dev. = 0.00 s", home._lbltimeoff.getText());
        assertEquals("Lat:", home._lbllat.getText());
        ListView lv = home._listview1.getObject();
        for (int i = 0; i < 4; i++)
            assertNotNull(((android.widget.ImageView) ((ViewGroup) lv.getAdapter().getView(i, null, lv)).getChildAt(2)).getDrawable());
        // With the drawer open, Back only closes it and does not finish the screen.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Host.idle(10);
        assertFalse(home._drawer._getleftopen());
        assertFalse(home.isFinishing());
        home._btn1.getObject().performClick();
        home._btn1.getObject().performClick();
        assertFalse(home._drawer._getleftopen());
        Class<?>[] screens = {act_ficheros.class, act_help.class, act_info.class};
        // Drawer entries 1..3 close the drawer and start the files, help and info screens in that
        // order.
        for (int i = 1; i <= 3; i++) {
            Host.openDrawerEntry(home, i);
            assertFalse(home._drawer._getleftopen());
            assertEquals(screens[i - 1].getName(), Host.nextStarted().getComponent().getClassName());
        }
    }

    /** The target size rules of thumbnails._xuiimagetojpegbytearray, on an 800x600 bitmap. */
    @Test
    public void jpegBytesFollowTheTargetSizeRules() throws Exception {
        act_inicio home = Host.launch();
        anywheresoftware.b4a.BA ba = home.activityBA;
        Bitmap b = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        // Each case gives the two size arguments, then the expected width and height. {0, 300}
        // gives 400x300, keeping the 4:3 shape. {-50, 0} also gives 400x300, while {200, -100} and
        // both negative or both zero keep 800x600.
        int[][] cases = {{-100, -100, 800, 600}, {0, 0, 800, 600}, {0, 300, 400, 300}, {-50, 0, 400, 300}, {200, -100, 800, 600}};
        for (int[] c : cases) {
            byte[] jpeg = thumbnails._xuiimagetojpegbytearray(ba, b, c[0], c[1], 75);
            Bitmap d = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
            assertEquals(c[2] + "x" + c[3], d.getWidth() + "x" + d.getHeight());
        }
        // A quality above 100, or a value that is not a bitmap, gives an empty array instead of
        // throwing.
        assertEquals(0, thumbnails._xuiimagetojpegbytearray(ba, b, 0, 0, 101).length);
        assertEquals(0, thumbnails._xuiimagetojpegbytearray(ba, "not a bitmap", 0, 0, 75).length);
    }
}
