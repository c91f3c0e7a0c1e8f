/*
 * Manual run that is not part of the suite. It launches the app, waits a second, optionally sends
 * a GPS fix taken from system properties, and writes a screenshot of the home screen to the PNG
 * path in -Dscreenshot, by default target/screen.png.
 */
package com.alvetix.gnomonicphoto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * README's start command: mvn -q test -Dtest=Launch (not part of the test suite). With -Dlat= and
 * -Dlon= the device gives that location fix (GPS) once the app listens.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() throws Exception {
        // Sends Robolectric's captured log lines to the console, so the app's logging shows during
        // the run.
        ShadowLog.stream = System.out;
        act_inicio home = Host.launch();
        Host.idle(1000);
        if (System.getProperty("lat") != null) {
            // -Dlon must come with -Dlat, since a missing property reaches parseDouble as null.
            Host.fix(Double.parseDouble(System.getProperty("lat")), Double.parseDouble(System.getProperty("lon")));
            Host.idle(1000);
        }
        String png = System.getProperty("screenshot", "target/screen.png");
        Host.screenshot(home, png);
        System.out.println("Screenshot: " + png);
    }
}
