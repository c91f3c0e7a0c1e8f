// Stand-in for the B4A runtime's File: the app's folders, the assets (DirAssets) and streams.
package anywheresoftware.b4a.objects.streams;

import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;

public class File {
    private static final String ASSETS = "AssetsDir";

    public static String getDirAssets() {
        return ASSETS;
    }

    public static String getDirInternal() {
        return BA.applicationContext.getFilesDir().getPath();
    }

    public static String getDirInternalCache() {
        return BA.applicationContext.getCacheDir().getPath();
    }

    public static String getDirRootExternal() {
        return Environment.getExternalStorageDirectory().getPath();
    }

    public static String Combine(String dir, String fileName) {
        return new java.io.File(dir, fileName).getPath();
    }

    public static boolean Exists(String dir, String fileName) throws IOException {
        if (dir.equals(ASSETS))
            return Arrays.asList(BA.applicationContext.getAssets().list("")).contains(fileName);
        return new java.io.File(dir, fileName).exists();
    }

    public static boolean IsDirectory(String dir, String fileName) {
        return new java.io.File(dir, fileName).isDirectory();
    }

    public static void MakeDir(String parent, String dir) {
        new java.io.File(parent, dir).mkdirs();
    }

    public static boolean Delete(String dir, String fileName) {
        return new java.io.File(dir, fileName).delete();
    }

    /** The folder's entries by name, in alphabetical order. */
    public static List ListFiles(String dir) {
        String[] names = new java.io.File(dir).list();
        // A folder that cannot be listed gives an empty list in this stub, unlike B4A, which
        // returns an uninitialized list.
        if (names == null)
            names = new String[0];
        Arrays.sort(names);
        return Common.ArrayToList(names);
    }

    public static InputStreamWrapper OpenInput(String dir, String fileName) throws IOException {
        InputStreamWrapper in = new InputStreamWrapper();
        in.setObject(dir.equals(ASSETS) ? BA.applicationContext.getAssets().open(fileName) : new FileInputStream(new java.io.File(dir, fileName)));
        return in;
    }

    public static OutputStreamWrapper OpenOutput(String dir, String fileName, boolean append) throws IOException {
        OutputStreamWrapper out = new OutputStreamWrapper();
        out.setObject(new FileOutputStream(new java.io.File(dir, fileName), append));
        return out;
    }

    public static void Copy(String dirSource, String fileSource, String dirTarget, String fileTarget) throws IOException {
        InputStream in = OpenInput(dirSource, fileSource).getObject();
        OutputStream out = OpenOutput(dirTarget, fileTarget, false).getObject();
        Copy2(in, out);
        out.close();
    }

    /** Copies all of in to out, then closes in; out stays open. */
    public static void Copy2(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0)
            out.write(buffer, 0, n);
        in.close();
    }

    public static class InputStreamWrapper extends AbsObjectWrapper<InputStream> {
        public void Close() throws IOException {
            getObject().close();
        }
    }

    public static class OutputStreamWrapper extends AbsObjectWrapper<OutputStream> {
        /** An in-memory stream; its bytes stay readable after Close. */
        public void InitializeToBytesArray(int startSize) {
            setObject(new ByteArrayOutputStream(startSize));
        }

        public byte[] ToBytesArray() {
            return ((ByteArrayOutputStream) getObject()).toByteArray();
        }

        public void WriteBytes(byte[] buffer, int start, int length) throws IOException {
            getObject().write(buffer, start, length);
        }

        public void Close() throws IOException {
            getObject().close();
        }
    }
}
