// Stand-in for the B4X class FileProvider: files copied into its shared folder are handed to other
// apps as content uris of androidx.core's FileProvider (declared in the manifest, reached by name).
package com.alvetix.gnomonicphoto;

import android.content.Context;

import java.io.File;

import anywheresoftware.b4a.BA;

public class fileprovider {
    public String _sharedfolder = "";

    public String _initialize(BA ba) {
        // Always the internal folder here; the B4X FileProvider uses external storage and file
        // uris below Android 7.
        File dir = new File(BA.applicationContext.getFilesDir(), "shared");
        dir.mkdirs();
        _sharedfolder = dir.getPath();
        return "";
    }

    public Object _getfileuri(String fileName) throws Exception {
        Context c = BA.applicationContext;
        return Class.forName("androidx.core.content.FileProvider")
                .getMethod("getUriForFile", Context.class, String.class, File.class)
                .invoke(null, c, c.getPackageName() + ".provider", new File(_sharedfolder, fileName));
    }
}
