/*
 * Runs the camera screen under Robolectric through Host, with a fixed clock that only Host.idle
 * moves. open sets the clock, the location globals and the NTP offset, then follows drawer entry 0
 * from the home screen to act_camara2. assertShowsSunAt parses both info labels with the INFO and
 * INFO2 patterns and compares each value with calc_astro_m at a given corrected instant. The test
 * checks that the labels move after a minute and that the seek bar sets the zoom. It then checks
 * that the shutter writes 1.jpg at the panel's size, freezes the labels on the stamp values and
 * starts act_imagen.
 */
package com.alvetix.gnomonicphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.SystemClock;

import java.io.File;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import anywheresoftware.b4a.camera.CameraWrapper;
import anywheresoftware.b4a.keywords.DateTime;

@RunWith(RobolectricTestRunner.class)
// DateTime's clock is the test's: Robolectric's, set below and moved on by Host.idle
@Config(instrumentedPackages = "anywheresoftware.b4a.keywords.DateTime")
public class CameraTest {
    static final double LAT = -33.8688, LONGI = 151.2093;
    /**
     * Every expected instant adds this same offset to DateTime.getNow, as the screen does with
     * starter._timeoffset.
     */
    static final long OFFSET = 90_000; // the time server is 90 s ahead of the device

    /**
     * Azimuth is unsigned (0..360); declination and altitude may be negative.
     */
    static final Pattern INFO = Pattern.compile("MST: (\\d\\d):(\\d\\d):(\\d\\d)   Decl: (-?[\\d.]+)°"),
            INFO2 = Pattern.compile("Az: ([\\d.]+)°   Alt\\. (-?[\\d.]+)°");

    /** Drawer, Camera, with a fix and an NTP offset in place, as the location code leaves them. */
    static act_camara2 open() throws Exception {
        // 01:00 UTC at 151.2093 E is about 11.08 h mean solar time, so the sun is up in Sydney.
        SystemClock.setCurrentTimeMillis(Instant.parse("2024-06-21T01:00:00Z").toEpochMilli());
        act_inicio home = Host.launch();
        act_inicio._lat = LAT;
        act_inicio._longi = LONGI;
        act_inicio._localizacion = true;
        // Set before the screen opens so that its first update already uses the fix and the
        // offset.
        starter._timeoffset = OFFSET;
        Host.openDrawerEntry(home, 0);
        return (act_camara2) Host.follow();
    }

    /**
     * The labels agree with calc_astro_m for the place and the corrected time of the last update, which
     * ran within the last 100 ms (once a second since the screen showed).
     */
    static void assertShowsSunAt(act_camara2 cam, long now) throws Exception {
        Matcher m = INFO.matcher(cam._lblinfo.getText()), m2 = INFO2.matcher(cam._lblinfo2.getText());
        assertTrue(cam._lblinfo.getText(), m.matches());
        assertTrue(cam._lblinfo2.getText(), m2.matches());
        // Example: "11:05:30" gives 11 + 5/60 + 30/3600 = 11.0917 h.
        double tsm = Integer.parseInt(m.group(1)) + Integer.parseInt(m.group(2)) / 60.0 + Integer.parseInt(m.group(3)) / 3600.0;
        // A tolerance of one second, the finest unit the label shows.
        assertEquals(calc_astro_m._tsm(null, now, LONGI), tsm, 1 / 3600.0);
        assertEquals(calc_astro_m._declinacion(null, now), Double.parseDouble(m.group(4)), 0.006);
        assertEquals(calc_astro_m._acimut(null, now, LAT, LONGI), Double.parseDouble(m2.group(1)), 0.006);
        assertEquals(calc_astro_m._altura(null, now, LAT, LONGI), Double.parseDouble(m2.group(2)), 0.006);
    }

    @Test
    public void cameraShowsTheSunAndTheShutterOpensTheStampScreen() throws Exception {
        act_camara2 cam = open();
        assertShowsSunAt(cam, DateTime.getNow() + OFFSET);
        String before = cam._lblinfo.getText() + cam._lblinfo2.getText();
        // Sixty simulated seconds of updates must change at least one label.
        Host.idle(60_000);
        assertShowsSunAt(cam, DateTime.getNow() + OFFSET);
        assertTrue(!before.equals(cam._lblinfo.getText() + cam._lblinfo2.getText()));

        // the seek bar sets the zoom
        cam._seekbar1.getObject().setProgress(4);
        assertEquals(4, cam._cam.getZoom());

        // Read before the click: the clock does not advance until Host.idle, so this is the
        // instant the shot records.
        long shot = DateTime.getNow() + OFFSET;
        cam._btntakepicture.getObject().performClick();
        Host.idle(100);
        File jpg = new File(RuntimeEnvironment.getApplication().getCacheDir(), "1.jpg");
        Bitmap b = BitmapFactory.decodeFile(jpg.getPath());
        assertEquals(cam._pnlcamara.getWidth(), b.getWidth());
        assertEquals(cam._pnlcamara.getHeight(), b.getHeight());
        int p = b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
        // The centre pixel's red and blue must be within 4 of the simulated scene colour.
        assertEquals(Color.red(CameraWrapper.SCENE), Color.red(p), 4);
        assertEquals(Color.blue(CameraWrapper.SCENE), Color.blue(p), 4);

        // Formatted in the JVM's default time zone, from the corrected instant.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(shot)), act_camara2._fecha);
        assertEquals("Lat: -33.8688  Long: 151.2093", act_camara2._coord);
        // the labels stop at the shot and show the stamp values
        assertEquals(act_camara2._tsm + "   " + act_camara2._declsol, cam._lblinfo.getText());
        assertEquals(act_camara2._azsol + "   " + act_camara2._elsol, cam._lblinfo2.getText());
        assertShowsSunAt(cam, shot);
        Matcher tsv = Pattern.compile("TST: (\\d\\d):(\\d\\d):(\\d\\d)").matcher(act_camara2._tsv2);
        assertTrue(act_camara2._tsv2, tsv.matches());
        assertEquals(calc_astro_m._tsv(null, shot, LONGI),
                Integer.parseInt(tsv.group(1)) + Integer.parseInt(tsv.group(2)) / 60.0 + Integer.parseInt(tsv.group(3)) / 3600.0, 1 / 3600.0);
        assertEquals(1, act_inicio._act);
        // The shutter hands over to act_imagen, and act_inicio._act is 1 by then.
        assertEquals(act_imagen.class.getName(), Host.nextStarted().getComponent().getClassName());
    }
}
