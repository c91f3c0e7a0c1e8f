// SKELETON (issue 3 makes it work)
package uk.co.martinpearman.b4a.fusedlocationprovider;

public class LocationSettingsRequestBuilder {
    public void Initialize() { }
    public void AddLocationRequest(Object request) { }
    public Object Build() { return this; }
}
