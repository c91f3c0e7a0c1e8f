// SKELETON (issue 3 makes it work)
package uk.co.martinpearman.b4a.fusedlocationprovider;

import anywheresoftware.b4a.BA;

public class FusedLocationProviderWrapper {
    private BA ba;
    public void Initialize(BA ba, String eventName) { this.ba = ba; }
    public boolean IsInitialized() { return ba != null; }
    public void Connect() { }
    public void Disconnect() { }
    public void CheckLocationSettings(Object request) { }
    public void RequestLocationUpdates(Object request) { }
}
