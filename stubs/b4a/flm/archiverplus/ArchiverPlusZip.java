// SKELETON (issue 6 makes it work)
package b4a.flm.archiverplus;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class ArchiverPlusZip {
    public void setZipExecutionMode(byte mode) { }
    public void AddFilesToZip(BA ba, List files, String zipFile, String eventName) { }
    public int getZipResultCode() { return 0; }
}
