// Stand-in for the JpegUtils library's ExifUtils: a JPEG file's EXIF tags, read and written through
// android.media.ExifInterface.
package anywheresoftware.b4a.agraham.jpegutils;

import android.media.ExifInterface;

import java.io.File;
import java.io.IOException;

public class ExifUtils {
    private ExifInterface exif;

    public void Initialize(String dir, String fileName) throws IOException {
        exif = new ExifInterface(new File(dir, fileName).getPath());
    }

    /** The tag's value as text, or null when the file has none. */
    public String getAttribute(String tag) {
        return exif.getAttribute(tag);
    }

    public void setAttribute(String tag, String value) {
        exif.setAttribute(tag, value);
    }

    /** Writes the tags set into the file. */
    public void saveAttributes() throws IOException {
        exif.saveAttributes();
    }
}
