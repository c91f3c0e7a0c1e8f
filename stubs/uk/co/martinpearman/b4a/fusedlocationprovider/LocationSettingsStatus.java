// Stand-in for the FusedLocationProvider library's LocationSettingsStatus: the status code of a
// settings check (0 success, 6 resolution required, 8502 settings change unavailable) and the
// resolution dialog, here an AlertDialog whose OK opens Android's location settings.
package uk.co.martinpearman.b4a.fusedlocationprovider;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import anywheresoftware.b4a.BA;

public class LocationSettingsStatus {
    private int statusCode;

    public LocationSettingsStatus() {
    }

    LocationSettingsStatus(int statusCode) {
        this.statusCode = statusCode;
    }

    public int GetStatusCode() {
        return statusCode;
    }

    /** Asks to turn location on; its dismissal raises eventName_ResolutionDialogDismissed(resolved). */
    public void StartResolutionDialog(final BA ba, final String eventName) {
        final Activity a = ba.currentActivity();
        final boolean[] resolved = new boolean[1];
        new AlertDialog.Builder(a).setMessage("Turn on device location")
                .setPositiveButton("OK", (d, which) -> {
                    // True once OK is tapped, though the user may leave the settings without
                    // turning location on; Play services' dialog reports only an actual change.
                    resolved[0] = true;
                    a.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                })
                .setNegativeButton("No, thanks", null)
                .setOnDismissListener((DialogInterface d) ->
                        ba.raiseEvent(this, eventName + "_resolutiondialogdismissed", resolved[0]))
                .show();
    }
}
