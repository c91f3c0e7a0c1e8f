// SKELETON (issue 3 makes it work)
package uk.co.martinpearman.b4a.fusedlocationprovider;

import anywheresoftware.b4a.BA;

public class LocationSettingsStatus {
    public int GetStatusCode() { return 0; }
    public void StartResolutionDialog(BA ba, String eventName) { }
}
