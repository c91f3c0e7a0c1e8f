// Stand-in for the FusedLocationProvider library's LocationSettingsRequestBuilder: the requests
// whose location settings are to be checked.
package uk.co.martinpearman.b4a.fusedlocationprovider;

import java.util.ArrayList;

public class LocationSettingsRequestBuilder {
    private ArrayList<LocationRequest> requests;

    public void Initialize() {
        requests = new ArrayList<LocationRequest>();
    }

    public void AddLocationRequest(Object request) {
        requests.add((LocationRequest) request);
    }

    /** The settings request: the list of location requests. */
    public Object Build() {
        return new ArrayList<LocationRequest>(requests);
    }
}
