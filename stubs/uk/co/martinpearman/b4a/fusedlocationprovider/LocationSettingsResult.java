// SKELETON (issue 3 makes it work)
package uk.co.martinpearman.b4a.fusedlocationprovider;

public class LocationSettingsResult {
    public LocationSettingsStatus GetLocationSettingsStatus() { return new LocationSettingsStatus(); }
}
