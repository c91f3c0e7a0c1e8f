// Stand-in for the ArchiverPlus library's ArchiverPlusZip: zips a list of files (java.util.zip) on a
// worker thread, then raises <event>_ZipResult(result, message): 0 done, 2 error.
package b4a.flm.archiverplus;

import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class ArchiverPlusZip {
    private volatile int resultCode;

    /** The zip always runs on a worker thread here, whatever the mode. */
    public void setZipExecutionMode(byte mode) {
    }

    /** Each file goes into the zip under its own name. The result code is 1 until the event is posted. */
    public void AddFilesToZip(final BA ba, List files, final String zipFile, String eventName) {
        final String event = eventName.toLowerCase(BA.cul) + "_zipresult";
        final ArrayList<String> paths = new ArrayList<String>();
        for (int i = 0; i < files.getSize(); i++)
            paths.add(String.valueOf(files.Get(i)));
        resultCode = 1;
        new Thread(() -> {
            int code = 0;
            String message = "";
            try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(zipFile))) {
                for (String p : paths) {
                    zip.putNextEntry(new ZipEntry(Paths.get(p).getFileName().toString()));
                    Files.copy(Paths.get(p), zip);
                    zip.closeEntry();
                }
            } catch (Exception e) {
                code = 2;
                message = e.toString();
            }
            ba.raiseEventFromUI(this, event, code, message);
            resultCode = code;
        }).start();
    }

    public int getZipResultCode() {
        return resultCode;
    }
}
