package com.alvetix.gnomonicphoto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    static File photoDir() {
        return new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "GnomonicPhoto");
    }

    /** Writes count plain JPEG photos p0.jpg, p1.jpg... of 400x300 into the photo folder. */
    static void photos(int count) throws Exception {
        photoDir().mkdirs();
        for (int i = 0; i < count; i++) {
            Bitmap b = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
            b.eraseColor(Color.rgb(40 * i, 100, 200));
            try (FileOutputStream o = new FileOutputStream(new File(photoDir(), "p" + i + ".jpg"))) {
                b.compress(Bitmap.CompressFormat.JPEG, 90, o);
            }
        }
    }

    /** The captions of the drawer's entries, as its rows show them. */
    static List<String> drawerCaptions(act_inicio home) {
        ListView lv = home._listview1.getObject();
        List<String> captions = new ArrayList<String>();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            ViewGroup row = (ViewGroup) lv.getAdapter().getView(i, null, lv);
            captions.add(((TextView) row.getChildAt(1)).getText().toString());
        }
        return captions;
    }

    @Test
    @Config(qualifiers = "es")
    public void startRunsStarterFirstAndTranslatesToSpanish() throws Exception {
        act_inicio home = Host.launch();
        List<String> log = new ArrayList<String>();
        for (ShadowLog.LogItem i : ShadowLog.getLogsForTag("B4A"))
            log.add(i.msg);
        assertTrue(log.indexOf("** Service (starter) Create **") < log.indexOf("** Activity (main) Create (first time) **"));
        assertTrue(log.indexOf("** Activity (main) Create (first time) **") < log.indexOf("** Activity (act_inicio) Create (first time) **"));
        assertEquals(List.of("Abrir cámara", "Ficheros", "Ayuda", "Info"), drawerCaptions(home));
    }

    @Test
    @Config(qualifiers = "en")
    public void startInEnglish() throws Exception {
        assertEquals(List.of("Open camera", "Files", "Help", "Info"), drawerCaptions(Host.launch()));
    }

    @Test
    @Config(qualifiers = "de")
    public void languageWithoutTranslationFallsBackToEnglish() throws Exception {
        assertEquals(List.of("Open camera", "Files", "Help", "Info"), drawerCaptions(Host.launch()));
    }
}
