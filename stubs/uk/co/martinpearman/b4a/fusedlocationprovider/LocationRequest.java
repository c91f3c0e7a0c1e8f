// Stand-in for the FusedLocationProvider library's LocationRequest (Google Play services): the
// interval, priority and smallest displacement of an update request, and the LocationManager
// providers that the priority calls for.
package uk.co.martinpearman.b4a.fusedlocationprovider;

import android.location.LocationManager;

public class LocationRequest {
    long interval;
    int priority;
    float smallestDisplacement;

    public void Initialize() {
        interval = 3600000;
        priority = 102;
    }

    public void SetInterval(long ms) {
        interval = ms;
    }

    /** 100 = high accuracy (GPS and network), any other = network only. */
    public void SetPriority(int priority) {
        this.priority = priority;
    }

    public void SetSmallestDisplacement(float meters) {
        smallestDisplacement = meters;
    }

    public Object getObject() {
        return this;
    }

    /**
     * Priorities 104 and 105 also use the network provider here; in Play services, 105 gets no
     * active fixes.
     */
    String[] providers() {
        return priority == 100 ? new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}
                : new String[] {LocationManager.NETWORK_PROVIDER};
    }
}
