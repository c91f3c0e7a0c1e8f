// Stand-in for the B4A runtime's ServiceHelper: before an activity's first layout, the starter
// service module is created (its process globals and Service_Create), then the activity goes on.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.content.Intent;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
    public static class StarterHelper {
        public static boolean startFromActivity(Activity activity, BA processBA, Runnable waitForLayout, boolean dummy) {
            try {
                Class<?> starter = Class.forName(activity.getPackageName() + ".starter");
                starter.getMethod("createModule", android.content.Context.class).invoke(null, activity);
                activity.startService(new Intent(activity, starter));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Always true, and waitForLayout is never run, unlike B4A, which may return false and
            // resume through waitForLayout once the starter is up.
            return true;
        }
    }
}
