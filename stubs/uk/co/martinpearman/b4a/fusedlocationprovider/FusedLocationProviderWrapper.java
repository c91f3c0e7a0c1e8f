// Stand-in for the FusedLocationProvider library's FusedLocationProviderWrapper (Google Play
// services' fused location provider) over Android's LocationManager: connection, settings check
// and location updates, each answered by an event raised from the message loop.
package uk.co.martinpearman.b4a.fusedlocationprovider;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import java.util.List;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.gps.LocationWrapper;

public class FusedLocationProviderWrapper {
    private BA ba;
    private String eventName;
    private LocationManager manager;
    private final LocationListener listener = new LocationListener() {
        public void onLocationChanged(Location location) {
            ba.raiseEvent(FusedLocationProviderWrapper.this, eventName + "_locationchanged",
                    AbsObjectWrapper.ConvertToWrapper(new LocationWrapper(), location));
        }
    };

    public void Initialize(BA ba, String eventName) {
        this.ba = ba;
        this.eventName = eventName.toLowerCase(BA.cul);
        manager = (LocationManager) BA.applicationContext.getSystemService(Context.LOCATION_SERVICE);
    }

    public boolean IsInitialized() {
        return ba != null;
    }

    public void Connect() {
        // Always succeeds here; the library can raise ConnectionFailed when Google Play services
        // cannot connect.
        ba.raiseEventFromUI(this, eventName + "_connectionsuccess");
    }

    public void Disconnect() {
        manager.removeUpdates(listener);
    }

    /**
     * Status 0 when a provider that a request needs is enabled, 6 (resolution required) when they
     * are all turned off, 8502 (change unavailable) when the device has none of them.
     */
    @SuppressWarnings("unchecked")
    public void CheckLocationSettings(Object settingsRequest) {
        int status = 8502;
        List<String> all = manager.getAllProviders();
        for (LocationRequest r : (List<LocationRequest>) settingsRequest) {
            for (String p : r.providers()) {
                if (manager.isProviderEnabled(p))
                    status = 0;
                else if (all.contains(p) && status != 0)
                    status = 6;
            }
        }
        ba.raiseEventFromUI(this, eventName + "_locationsettingschecked",
                new LocationSettingsResult(new LocationSettingsStatus(status)));
    }

    /** Fixes of the request's providers come as eventName_LocationChanged until Disconnect. */
    public void RequestLocationUpdates(Object request) {
        LocationRequest r = (LocationRequest) request;
        List<String> all = manager.getAllProviders();
        // Each provider sends its own fixes here, so with priority 100 both GPS and network fixes
        // arrive, whereas the fused provider delivers one blended stream.
        for (String p : r.providers()) {
            if (all.contains(p))
                manager.requestLocationUpdates(p, r.interval, r.smallestDisplacement, listener, Looper.getMainLooper());
        }
    }
}
