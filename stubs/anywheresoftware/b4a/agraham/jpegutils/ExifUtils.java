// SKELETON (issue 8 makes it work)
package anywheresoftware.b4a.agraham.jpegutils;

public class ExifUtils {
    public void Initialize(String dir, String fileName) { }
    public String getAttribute(String tag) { return null; }
    public void setAttribute(String tag, String value) { }
    public void saveAttributes() { }
}
