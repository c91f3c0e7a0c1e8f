/*
 * Test harness shared by every test. It resets static state so each launch behaves like a new
 * process, and it drives activities through Robolectric's simulated main looper. launch resets the
 * state, grants location, starts main and then follows the intent that main queued. follow reads
 * the next started intent from the shadow application and builds that activity. The other helpers
 * expose the photo and thumbnail folders, the latest dialog, the shadow location manager, a GPS
 * fix and a PNG capture of a window.
 */
package com.alvetix.gnomonicphoto;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLocationManager;

/** The phone's part in tests and in the launcher: it starts the activities the app asks for. */
public class Host {
    /**
     * Robolectric keeps static fields from one test to the next: this clears the modules' process
     * state, as a new process would start.
     */
    public static void newProcess() throws ReflectiveOperationException {
        // For each module class, the listed fields are reset. set skips any field a class lacks,
        // so the names need not exist in every class.
        for (Class<?> c : new Class<?>[] {main.class, starter.class, act_inicio.class, act_imagen.class,
                act_ficheros.class, act_camara2.class, act_help.class, act_info.class}) {
            for (String f : new String[] {"processBA", "mostCurrent", "previousOne"})
                set(c, f, null);
            set(c, "isFirst", true);
            set(c, "afterFirstLayout", false);
            set(c, "processGlobalsRun", false);
        }
        // The application context is also static, so it is cleared for the same reason.
        anywheresoftware.b4a.BA.applicationContext = null;
        // androidx's FileProvider keeps the last app's folders
        java.lang.reflect.Field cache = Class.forName("androidx.core.content.FileProvider").getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    private static void set(Class<?> c, String name, Object value) throws ReflectiveOperationException {
        java.lang.reflect.Field f;
        try {
            // A missing field is ignored; any other reflective failure propagates to the caller.
            f = c.getDeclaredField(name);
        } catch (NoSuchFieldException e) {
            return;
        }
        f.setAccessible(true);
        // The target is null because every field set here is static.
        f.set(null, value);
    }

    /** Runs the message loop for ms of simulated time. */
    public static void idle(long ms) {
        // idleFor moves the paused main looper's clock forward and runs the tasks due within that
        // window; without a call like this, posted work never runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Starts an activity and runs the loop until its create and resume have run. */
    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup drives create, start, postCreate, resume and visible. The extra 100 ms runs
        // whatever those callbacks posted.
        T a = Robolectric.buildActivity(cls, intent).setup().get();
        idle(100);
        return a;
    }

    /** The activity the app last asked for, or null. */
    public static Intent nextStarted() {
        // getNextStartedActivity removes the intent it returns, so each call yields the next one
        // in the queue, or null when the queue is empty.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Starts the activity the app asked for (it must be one of the app's own). */
    @SuppressWarnings("unchecked")
    public static Activity follow() throws ClassNotFoundException {
        Intent i = nextStarted();
        // The intent must name an explicit component. A null intent or an implicit one makes
        // getComponent fail here.
        return start((Class<Activity>) Class.forName(i.getComponent().getClassName()), i);
    }

    /** The launcher's way in: main, then the home screen it opens. */
    public static act_inicio launch() throws ReflectiveOperationException {
        newProcess();
        // the user allows the location permission that main asks for
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        // The activity built for main is not kept; only the screen it starts is returned. The cast
        // fails if main started anything other than act_inicio.
        start(main.class, new Intent(Intent.ACTION_MAIN));
        return (act_inicio) follow();
    }

    /** Opens the home screen's drawer and taps its entry at position i. */
    public static void openDrawerEntry(act_inicio home, int i) {
        home._btn1.getObject().performClick();
        ListView lv = home._listview1.getObject();
        // The row view comes from the adapter so the item listener gets a real view; the position
        // is also passed as the id.
        lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, i);
        // 400 ms covers the drawer's reaction and any activity request made by the tapped entry.
        idle(400);
    }

    public static File photoDir() {
        return new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "GnomonicPhoto");
    }

    public static File thumbDir() {
        return new File(RuntimeEnvironment.getApplication().getFilesDir(), "Thumb");
    }

    /** The folder's file names in alphabetical order. */
    public static List<String> names(File dir) {
        // The folder must exist, because list gives null otherwise. List.of returns an
        // unmodifiable list.
        String[] n = dir.list();
        java.util.Arrays.sort(n);
        return List.of(n);
    }

    public static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    public static ShadowLocationManager device() {
        return shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
    }

    /** The device's GPS gives this location fix. */
    public static void fix(double lat, double lon) {
        // The fix carries only latitude and longitude; the idle delivers it to the registered
        // listeners.
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lon);
        device().simulateLocation(l);
        idle(100);
    }

    public static void screenshot(Activity a, String path) throws IOException {
        View root = a.getWindow().getDecorView();
        // The window must already be laid out, because createBitmap rejects a width or height of
        // zero. The quality value has no effect on a PNG.
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        try (FileOutputStream out = new FileOutputStream(path)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
