/*
 * Robolectric tests for the Files screen, act_ficheros. open writes photos p0.jpg and onward
 * through StartTest.photos, then follows drawer entry 1 from the home screen. The helpers drive
 * the screen as a user would. cell and tap reach list rows, selected reads the selection, and
 * click and answer press buttons and dialog buttons. Both click and answer idle 100 ms afterwards
 * so that posted work and new dialogs appear before the checks. The tests cover listing with
 * thumbnails, selecting, deleting, renaming one or several photos, sharing a zip through the app's
 * content provider and its result codes. They also cover export to the gallery: through a fake
 * MediaStore provider on the current SDK, and through file copies plus a shadowed media scanner
 * with SDK 28.
 */
package com.alvetix.gnomonicphoto;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.os.ParcelFileDescriptor;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class FilesTest {
    /**
     * The screen's dialogs put cancel on the neutral button, not the negative one.
     */
    static final int OK = AlertDialog.BUTTON_POSITIVE, CANCEL = AlertDialog.BUTTON_NEUTRAL;

    /** Saves photos p0.jpg.. and opens the Files screen from the home screen's drawer. */
    static act_ficheros open(int photos) throws Exception {
        // The photos exist before the screen opens, so its first load lists them.
        StartTest.photos(photos);
        Host.openDrawerEntry(Host.launch(), 1);
        return (act_ficheros) Host.follow();
    }

    static View cell(act_ficheros f, int i) {
        return (View) f._clvficheros._getpanel(i).getObject();
    }

    static void tap(act_ficheros f, int i) {
        ((View) cell(f, i).getParent()).performClick();
    }

    static Set<Object> selected(act_ficheros f) {
        // Copied into a set so that the order of taps does not matter: taps on 2 then 0 equal
        // Set.of(0, 2).
        return new HashSet<Object>(f._cselections._selecteditems._aslist().getObject());
    }

    static void click(anywheresoftware.b4a.objects.ViewWrapper<?> v) {
        v.getObject().performClick();
        Host.idle(100);
    }

    /** Types text (unless null) into the latest dialog's field and presses a button. */
    static void answer(String text, int button) {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // Null leaves the field as it is, for a warning with nothing to type or to accept a
        // default such as GP.zip.
        if (text != null)
            ((EditText) shadowOf(d).getView()).setText(text);
        d.getButton(button).performClick();
        Host.idle(100);
    }

    static byte[] bytes(File f) throws Exception {
        return Files.readAllBytes(f.toPath());
    }

    @Test
    public void listShowsPhotosTapsSelectCheckBoxSelectsAllAndBtn1Closes() throws Exception {
        act_ficheros f = open(3);
        assertEquals(3, f._clvficheros._getsize());
        for (int i = 0; i < 3; i++) {
            ViewGroup c = (ViewGroup) cell(f, i);
            assertEquals("p" + i + ".jpg", ((TextView) c.getChildAt(0)).getText().toString());
            // Each row holds the file name and a thumbnail 150 px wide.
            assertEquals(150, ((BitmapDrawable) ((ImageView) c.getChildAt(1)).getDrawable()).getBitmap().getWidth());
        }
        tap(f, 0);
        tap(f, 2);
        assertEquals(Set.of(0, 2), selected(f));
        // A selected row has a background, and deselecting clears it to null.
        assertNotNull(cell(f, 2).getBackground());
        tap(f, 0);
        assertEquals(Set.of(2), selected(f));
        assertNull(cell(f, 0).getBackground());
        // The check box selects every row; a second click clears the selection.
        click(f._chkf);
        assertEquals(Set.of(0, 1, 2), selected(f));
        click(f._chkf);
        assertEquals(Set.of(), selected(f));
        assertNull(cell(f, 2).getBackground());
        click(f._btn1);
        assertTrue(f.isFinishing());
    }

    @Test
    public void deleteRemovesSelectedPhotosAndThumbnailsAndReloads() throws Exception {
        act_ficheros f = open(3);
        tap(f, 0);
        tap(f, 2);
        click(f._btnfborrar);
        assertEquals(List.of("p1.jpg"), Host.names(Host.photoDir()));
        assertEquals(List.of("p1.jpg"), Host.names(Host.thumbDir()));
        assertEquals(1, f._clvficheros._getsize());
        assertEquals("p1.jpg", ((TextView) ((ViewGroup) cell(f, 0)).getChildAt(0)).getText().toString());
        // the reloaded list has nothing selected: a second Delete removes nothing
        click(f._btnfborrar);
        assertEquals(List.of("p1.jpg"), Host.names(Host.photoDir()));
    }

    @Test
    public void renameOneAsksAgainWhenTheNameExists() throws Exception {
        act_ficheros f = open(3);
        byte[] p1 = bytes(new File(Host.photoDir(), "p1.jpg"));
        tap(f, 1);
        click(f._btnfedit);
        // p0 already exists, so a warning appears instead of a rename.
        answer("p0", OK);
        // the warning, then the name dialog again
        assertEquals("Cambie el nombre del fichero", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Accepting the warning reopens the name dialog for another try.
        answer(null, OK);
        answer("paseo", OK);
        assertEquals(List.of("p0.jpg", "p2.jpg", "paseo.jpg"), Host.names(Host.photoDir()));
        assertEquals(List.of("p0.jpg", "p2.jpg", "paseo.jpg"), Host.names(Host.thumbDir()));
        // The renamed photo keeps the original bytes, and the list still has three rows.
        assertArrayEquals(p1, bytes(new File(Host.photoDir(), "paseo.jpg")));
        assertEquals(3, f._clvficheros._getsize());
    }

    @Test
    public void renameSeveralNumbersThemAndCancelRenamesNothing() throws Exception {
        act_ficheros f = open(3);
        List<byte[]> before = new ArrayList<byte[]>();
        for (int i = 0; i < 3; i++)
            before.add(bytes(new File(Host.photoDir(), "p" + i + ".jpg")));
        click(f._chkf);
        click(f._btnfedit);
        answer("paseo", CANCEL);
        assertEquals(List.of("p0.jpg", "p1.jpg", "p2.jpg"), Host.names(Host.photoDir()));
        click(f._btnfedit);
        answer("paseo", OK);
        // Several photos share the new name, with their position in the selection in brackets.
        List<String> renamed = List.of("paseo(0).jpg", "paseo(1).jpg", "paseo(2).jpg");
        assertEquals(renamed, Host.names(Host.photoDir()));
        assertEquals(renamed, Host.names(Host.thumbDir()));
        // the same name again: paseo(0).jpg and paseo(1).jpg are taken, and no photo is replaced
        tap(f, 1);
        tap(f, 2);
        click(f._btnfedit);
        answer("paseo", OK);
        assertEquals(renamed, Host.names(Host.photoDir()));
        for (int i = 0; i < 3; i++)
            assertArrayEquals(before.get(i), bytes(new File(Host.photoDir(), renamed.get(i))));
        // Reloading after the first rename left the select-all box unchecked.
        assertFalse(f._chkf.getChecked());
    }

    static List<String> zipEntries(InputStream in, List<byte[]> contents) throws Exception {
        List<String> names = new ArrayList<String>();
        try (ZipInputStream z = new ZipInputStream(in)) {
            // getNextEntry returns null after the last entry, and readAllBytes reads only the
            // current entry.
            for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                names.add(e.getName());
                contents.add(z.readAllBytes());
            }
        }
        return names;
    }

    @Test
    public void zipSharesExactlyTheSelectedPhotosAndCancelDoesNothing() throws Exception {
        act_ficheros f = open(3);
        tap(f, 0);
        tap(f, 2);
        click(f._btnfcomp);
        // Cancelling leaves no zip in the cache and starts no activity.
        answer(null, CANCEL);
        assertFalse(new File(RuntimeEnvironment.getApplication().getCacheDir(), "GP.zip").exists());
        assertNull(Host.nextStarted());
        click(f._btnfcomp);
        // The name dialog offers GP.zip by default.
        assertEquals("GP.zip", ((EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).getText().toString());
        answer(null, OK);
        Intent chooser = Host.nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the read grant so that the receiving app can open the content uri.
        assertTrue((chooser.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The zip is served from the cache through the app's provider under the path shared.
        assertEquals("content://com.alvetix.gnomonicphoto.provider/shared/GP.zip", uri.toString());
        List<byte[]> contents = new ArrayList<byte[]>();
        assertEquals(List.of("p0.jpg", "p2.jpg"), zipEntries(f.getContentResolver().openInputStream(uri), contents));
        assertArrayEquals(bytes(new File(Host.photoDir(), "p0.jpg")), contents.get(0));
        assertArrayEquals(bytes(new File(Host.photoDir(), "p2.jpg")), contents.get(1));
        // Reading through the provider yields exactly the cache file's bytes.
        assertArrayEquals(bytes(new File(RuntimeEnvironment.getApplication().getCacheDir(), "GP.zip")),
                f.getContentResolver().openInputStream(uri).readAllBytes());
    }

    /** Zip results: 0 shares (above), 2 (a photo that is gone) and 3 close the screen, others do nothing. */
    @Test
    public void zipResultCodes() throws Exception {
        act_ficheros f = open(2);
        // Unknown codes such as 7 leave the screen open; code 3 closes it without sharing.
        act_ficheros._archiver_zipresult(7, "");
        assertFalse(f.isFinishing());
        act_ficheros._archiver_zipresult(3, "");
        assertTrue(f.isFinishing());
        assertNull(Host.nextStarted());
        // A fresh screen, because the one above is finishing.
        f = Host.start(act_ficheros.class, new Intent());
        tap(f, 0);
        // Deleted after the list is loaded, so the zip meets a missing photo, which gives result
        // code 2 and closes the screen.
        new File(Host.photoDir(), "p0.jpg").delete();
        click(f._btnfcomp);
        answer(null, OK);
        assertTrue(f.isFinishing());
        assertNull(Host.nextStarted());
    }

    /** The gallery's MediaStore (another app): the rows inserted, each with its file, and the deletes asked. */
    public static class Gallery extends ContentProvider {
        /**
         * Rows are kept in insertion order; the uri returned for a row ends in its 1-based
         * position.
         */
        final List<ContentValues> rows = new ArrayList<ContentValues>();
        final List<String> deletes = new ArrayList<String>();

        public boolean onCreate() {
            return true;
        }

        public Uri insert(Uri uri, ContentValues values) {
            rows.add(values);
            return ContentUris.withAppendedId(uri, rows.size());
        }

        public int delete(Uri uri, String selection, String[] args) {
            // Records the delete call as uri, selection and first argument, and returns 0 rows
            // deleted.
            deletes.add(uri + " " + selection + " " + args[0]);
            return 0;
        }

        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Each inserted id maps to a cache file media<id>, so whatever the app writes through
            // the uri can be read back.
            return ParcelFileDescriptor.open(file(ContentUris.parseId(uri)), ParcelFileDescriptor.parseMode(mode));
        }

        File file(long id) {
            return new File(getContext().getCacheDir(), "media" + id);
        }

        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            return null;
        }

        public String getType(Uri uri) {
            return null;
        }

        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    @Test
    public void exportInsertsEachPhotoIntoMediaStore() throws Exception {
        act_ficheros f = open(2);
        Gallery g = Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        click(f._chkf);
        click(f._btngaleria);
        assertEquals(2, g.rows.size());
        for (int i = 0; i < 2; i++) {
            String name = "p" + i + ".jpg";
            // Each insert is preceded by a delete by display name, so an export replaces an
            // earlier one of the same name.
            assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + " _display_name = ? " + name, g.deletes.get(i));
            assertEquals("Pictures/GnomonicPhoto", g.rows.get(i).getAsString("relative_path"));
            assertEquals(name, g.rows.get(i).getAsString("_display_name"));
            assertEquals("image/jpeg", g.rows.get(i).getAsString("mime_type"));
            // Ids start at 1, so photo i is in file i + 1.
            assertArrayEquals(bytes(new File(Host.photoDir(), name)), bytes(g.file(i + 1)));
        }
    }

    /** The device's media scanner: it reports each scanned file with its new uri. */
    @Implements(MediaScannerConnection.class)
    public static class Scanner {
        /**
         * Static, so it outlives each test; the test clears it before use.
         */
        static final List<String> scanned = new ArrayList<String>();

        @Implementation
        protected static void scanFile(Context c, String[] paths, String[] types, MediaScannerConnection.OnScanCompletedListener l) {
            for (String p : paths) {
                scanned.add(p);
                // Completion is reported at once, with an id equal to the number of files scanned
                // so far.
                l.onScanCompleted(p, ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, scanned.size()));
            }
        }
    }

    @Test
    @Config(shadows = Scanner.class)
    public void exportBeforeSdk29AsksPermissionAndScansOnlyWhenGranted() throws Exception {
        act_ficheros f = open(2);
        Scanner.scanned.clear();
        int sdk = Build.VERSION.SDK_INT;
        // Forces the pre-29 path. The finally block restores the real value so that other tests
        // are not affected.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        try {
            click(f._chkf);
            click(f._btngaleria);
            // Each of the two selected photos asks for the permission again after a denial; -1 is
            // PERMISSION_DENIED.
            for (int i = 0; i < 2; i++) {
                assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(f).getLastRequestedPermission().requestedPermissions[0]);
                f.onRequestPermissionsResult(1, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[] {-1});
                Host.idle(100);
            }
            File album = new File(Environment.getExternalStorageDirectory(), "GnomonicPhoto");
            // While the permission is denied, nothing is written to external storage.
            assertFalse(album.exists());
            // Once granted, no request is made and the photos are copied into the GnomonicPhoto
            // folder of external storage.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            click(f._btngaleria);
            assertEquals(List.of("p0.jpg", "p1.jpg"), Host.names(album));
            assertArrayEquals(bytes(new File(Host.photoDir(), "p1.jpg")), bytes(new File(album, "p1.jpg")));
            // Each copy is scanned in selection order, by its path in the album.
            assertEquals(List.of(new File(album, "p0.jpg").getPath(), new File(album, "p1.jpg").getPath()),
                    Scanner.scanned);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }
}
