/*
 * Robolectric tests of how the home screen handles location and time. They cover GPS fixes and the
 * coordinate labels, the location-settings check and its dialog, the camera entry with and without
 * a fix, and the time offset from an SNTP query. The time tests run a small SNTP responder on a
 * loopback UDP socket in a background thread and point the app at it through the ntp.server system
 * property. tapTimeOff alternates real sleeps with looper idles, so the network answer can come
 * back and be delivered on the main thread.
 */
package com.alvetix.gnomonicphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Color;
import android.location.LocationManager;
import android.provider.Settings;
import android.widget.TextView;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.ByteBuffer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LocationTimeTest {
    /**
     * Socket of the fake time server. stopServer closes it after each test, and that also ends the
     * server's thread.
     */
    private DatagramSocket server;

    @After
    public void stopServer() {
        if (server != null)
            server.close();
    }

    static String text(Object textView) {
        return ((TextView) textView).getText().toString();
    }

    /**
     * Looks for an exact message among the log entries under the tag B4A.
     */
    static boolean logged(String msg) {
        for (ShadowLog.LogItem i : ShadowLog.getLogsForTag("B4A"))
            if (i.msg.equals(msg))
                return true;
        return false;
    }

    // French: the device's decimal comma must not reach the parsed coordinates.
    @Test
    @Config(qualifiers = "fr")
    public void fixFillsDrawerThenDisconnectsAndBtnLocAsksAgain() throws Exception {
        act_inicio home = Host.launch();
        Host.fix(40.416775, -3.703790);
        // 40.416775 appears rounded to four decimals with a point, as 40.4168, even under the
        // French locale.
        assertEquals("40.4168", text(home._lbllatv.getObject()));
        assertEquals("-3.7038", text(home._lbllongv.getObject()));
        assertEquals(Color.GREEN, ((TextView) home._btnloc.getObject()).getCurrentTextColor());
        assertTrue(act_inicio._localizacion);
        // After its first fix the app stops listening. Tapping _btnloc registers it again, so the
        // second fix reaches the labels.
        assertTrue(Host.device().getLocationUpdateListeners().isEmpty());
        home._btnloc.getObject().performClick();
        Host.idle(100);
        Host.fix(41.387397, 2.168568);
        assertEquals("41.3874", text(home._lbllatv.getObject()));
        assertEquals("2.1686", text(home._lbllongv.getObject()));
    }

    @Test
    public void settingsCheckTakesTheBranchOfItsStatus() throws Exception {
        act_inicio home = Host.launch();
        // 0: location on, nothing asked
        assertFalse(logged("RESOLUTION_REQUIRED") || logged("SETTINGS_CHANGE_UNAVAILABLE"));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // 6: location off, the resolution dialog asks and its dismissal comes back
        Host.device().setLocationEnabled(false);
        home._btnloc.getObject().performClick();
        Host.idle(100);
        assertTrue(logged("RESOLUTION_REQUIRED"));
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // The positive button leads to the system's location settings screen, as the next
        // assertion checks.
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.idle(100);
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, Host.nextStarted().getAction());
        assertTrue(logged("LocationSettingsResult1_ResolutionDialogDismissed"));
        // 8502: the device has no location provider
        Host.device().removeProvider(LocationManager.GPS_PROVIDER);
        Host.device().removeProvider(LocationManager.NETWORK_PROVIDER);
        home._btnloc.getObject().performClick();
        Host.idle(100);
        assertTrue(logged("SETTINGS_CHANGE_UNAVAILABLE"));
        // The latest dialog is still d, so the no-provider case showed no new dialog.
        assertSame(d, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void cameraEntryAsksWithoutFixAndOpensAtOnceWithOne() throws Exception {
        act_inicio home = Host.launch();
        Host.openDrawerEntry(home, 0);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's message, title and buttons come from act_inicio's static captions.
        assertEquals(act_inicio._tt5, shadowOf(d).getMessage().toString());
        assertEquals(act_inicio._tt2, shadowOf(d).getTitle().toString());
        assertEquals(act_inicio._tt7, d.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertEquals(act_inicio._tt6, d.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
        // The neutral button declines, so the camera is not started.
        d.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        Host.idle(100);
        assertNull(Host.nextStarted());
        Host.openDrawerEntry(home, 0);
        d = ShadowAlertDialog.getLatestAlertDialog();
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.idle(100);
        assertEquals(act_camara2.class.getName(), Host.nextStarted().getComponent().getClassName());
        Host.fix(40.416775, -3.703790);
        Host.openDrawerEntry(home, 0);
        // With a fix, entry 0 starts the camera at once; assertSame confirms that no further
        // dialog appeared.
        assertEquals(act_camara2.class.getName(), Host.nextStarted().getComponent().getClassName());
        assertSame(d, ShadowAlertDialog.getLatestAlertDialog());
    }

    /** An SNTP server on 127.0.0.1 whose clock runs skewMs from the device's; ntp.server names it. */
    void serve(long skewMs) throws Exception {
        server = new DatagramSocket(0, InetAddress.getLoopbackAddress());
        System.setProperty("ntp.server", "127.0.0.1:" + server.getLocalPort());
        final DatagramSocket s = server;
        new Thread(() -> {
            try {
                while (true) {
                    // 48 bytes is the SNTP packet size. The request is received into this buffer,
                    // and the same array is sent back as the answer.
                    ByteBuffer b = ByteBuffer.allocate(48);
                    DatagramPacket p = new DatagramPacket(b.array(), 48);
                    s.receive(p);
                    long now = System.currentTimeMillis() + skewMs;
                    // NTP timestamp: the high 32 bits hold seconds since 1900, which is Unix
                    // seconds plus 2208988800, and the low 32 bits hold the fraction of a second.
                    // For example, a 500 ms remainder gives 0x80000000.
                    long ntp = ((Math.floorDiv(now, 1000) + 2208988800L) << 32) | (Math.floorMod(now, 1000) * 0x100000000L / 1000);
                    // The client's transmit time at offset 40 is copied to the originate field at
                    // 24. Receive (32) and transmit (40) are then both set to the skewed clock,
                    // after the header byte and the stratum byte.
                    b.put(0, (byte) 0x1c).put(1, (byte) 1).putLong(24, b.getLong(40)).putLong(32, ntp).putLong(40, ntp);
                    s.send(p);
                }
            } catch (Exception closed) {
            }
        }).start();
    }

    /** Taps lblTimeOff and lets the query's answer come back. */
    static void tapTimeOff(act_inicio home) throws Exception {
        home._lbltimeoff.getObject().performClick();
        // Fifty rounds of a 20 ms real sleep and a 10 ms idle give the network thread about one
        // second to answer while the looper delivers the result.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            Host.idle(10);
        }
    }

    @Test
    public void timeOffsetFromServerAndUnchangedWithoutAnswer() throws Exception {
        act_inicio home = Host.launch();
        serve(2500);
        tapTimeOff(home);
        String label = text(home._lbltimeoff.getObject());
        assertTrue(label, label.startsWith("NTP-Dev. = ") && label.endsWith(" s"));
        // substring(11) skips "NTP-Dev. = " and the end cut drops " s". The 0.011 margin allows
        // for two-decimal rounding and query delay around the 2.5 s skew.
        assertEquals(2.5, Double.parseDouble(label.substring(11, label.length() - 2)), 0.011);
        assertEquals("Update TimeOff", ShadowToast.getTextOfLatestToast());
        server.close();
        ShadowToast.reset();
        tapTimeOff(home);
        // With the server closed no answer comes, so the label keeps its old text and no toast
        // appears.
        assertEquals(label, text(home._lbltimeoff.getObject()));
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void serverTimeBefore1970SetsOffsetToZero() throws Exception {
        act_inicio home = Host.launch();
        serve(2500);
        tapTimeOff(home);
        server.close();
        // A skew of minus the current time minus one day puts the server clock about one day
        // before 1970, so its Unix time is negative.
        serve(-System.currentTimeMillis() - 86400000L);
        tapTimeOff(home);
        home._btn1.getObject().performClick();
        // The check runs after the tap on _btn1 and expects the offset shown as zero.
        assertEquals("NTP-Dev. = 0.00 s", text(home._lbltimeoff.getObject()));
    }
}
