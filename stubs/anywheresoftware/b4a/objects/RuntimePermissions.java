// Stand-in for the B4A runtime's RuntimePermissions: the app's external folders, and permission
// checks whose answer comes as Activity_PermissionResult(permission, granted).
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.io.File;

import anywheresoftware.b4a.BA;

public class RuntimePermissions {
    /** The app's own external folder, or a sub-folder of it (made when missing). */
    public String GetSafeDirDefaultExternal(String subFolder) {
        File dir = new File(BA.applicationContext.getExternalFilesDir(null), subFolder);
        dir.mkdirs();
        return dir.getPath();
    }

    public boolean Check(String permission) {
        return BA.applicationContext.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** A granted permission is answered at once; otherwise the user is asked through the activity. */
    public void CheckAndRequest(BA ba, String permission) {
        Activity activity = ba.currentActivity();
        boolean granted = Check(permission);
        if (granted || activity == null)
            ba.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", false, new Object[] {permission, granted});
        else
            activity.requestPermissions(new String[] {permission}, 1);
    }
}
