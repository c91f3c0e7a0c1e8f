/*
 * Robolectric tests of the help and info screens, each reached by launching the app through Host
 * and tapping a drawer entry on the home screen. The help test compares the shown bitmap with the
 * asset images while feeding it synthetic swipes. The info tests run under the "es" and "en"
 * locale qualifiers to check the captions, then check the store intent from the rate button and
 * that Back finishes the screen.
 */
package com.alvetix.gnomonicphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class HelpInfoTest {
    /** Opens the drawer, taps its entry at position and follows the screen it starts. */
    static Activity fromDrawer(int position) throws Exception {
        Host.openDrawerEntry(Host.launch(), position);
        return Host.follow();
    }

    /**
     * Depth-first preorder search that returns the first ImageView in the tree, or null when there
     * is none; shows depends on that first hit being the view that holds the help page.
     */
    static ImageView imageView(View v) {
        if (v instanceof ImageView)
            return (ImageView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ImageView iv = imageView(((ViewGroup) v).getChildAt(i));
                if (iv != null)
                    return iv;
            }
        return null;
    }

    static boolean shows(Activity a, int page) throws Exception {
        // Assumes the ImageView holds a BitmapDrawable. sameAs compares size, config and pixels
        // with the decoded asset help<page>.png, so page 2 is checked against help2.png.
        Bitmap shown = ((BitmapDrawable) imageView(a.getWindow().getDecorView()).getDrawable()).getBitmap();
        return shown.sameAs(BitmapFactory.decodeStream(RuntimeEnvironment.getApplication().getAssets().open("help" + page + ".png")));
    }

    static void swipe(Activity a, float fromX, float toX) {
        // The three events share downTime t and the same y of 200. The move lies halfway between
        // the two ends, so 250→50 gives a move at x 150 after 100 ms and the lift at x 50 after
        // 200 ms.
        long t = SystemClock.uptimeMillis();
        a.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 200, 0));
        a.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 200, 0));
        a.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, toX, 200, 0));
        // Runs posted work for 10 ms of simulated time, so any page change lands before the
        // caller's check.
        Host.idle(10);
    }

    @Test
    public void helpShowsPagesAndSwipesBetweenThem() throws Exception {
        // Drawer position 2 opens the help screen; position 3 opens the info screen.
        Activity help = fromDrawer(2);
        assertTrue(help instanceof act_help);
        assertTrue(shows(help, 1));
        // A 200 px drag from right to left moves to page 2, and the reverse drag comes back to
        // page 1.
        swipe(help, 250, 50);
        assertTrue(shows(help, 2));
        swipe(help, 50, 250);
        assertTrue(shows(help, 1));
        // a short move is a tap, not a swipe
        swipe(help, 150, 148);
        assertTrue(shows(help, 1));
    }

    @Test
    @Config(qualifiers = "es")
    public void infoInSpanishOpensStorePageAndBackCloses() throws Exception {
        act_info info = (act_info) fromDrawer(3);
        assertEquals("GnomonicPhoto", info._lblnombre.getText());
        assertEquals("v1.0", info._lblversion.getText());
        assertEquals("Calificar", info._btncalificar.getText());
        assertEquals("Soporte y colaboración para la traducción", info._lblsoporte.getText());
        // Clicks the wrapped Android view, so the button's real listener runs; the intent it
        // starts is then read back from the queue.
        info._btncalificar.getObject().performClick();
        Intent store = Host.nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.alvetix.gnomonicphoto", store.getDataString());
        // Back is sent as a down and up pair; the idle lets the finish run before isFinishing is
        // checked.
        info.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        info.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Host.idle(10);
        assertTrue(info.isFinishing());
    }

    @Test
    @Config(qualifiers = "en")
    public void infoCaptionsInEnglish() throws Exception {
        act_info info = (act_info) fromDrawer(3);
        assertEquals("Rate", info._btncalificar.getText());
        assertEquals("Support and help with the translation", info._lblsoporte.getText());
    }
}
