// SKELETON (issue 3 makes it work)
package uk.co.martinpearman.b4a.fusedlocationprovider;

public class LocationRequest {
    public void Initialize() { }
    public void SetInterval(long ms) { }
    public void SetPriority(int priority) { }
    public void SetSmallestDisplacement(float meters) { }
    public Object getObject() { return this; }
}
