// Stand-in for the B4A runtime's IME: the soft keyboard.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import anywheresoftware.b4a.BA;

public class IME {
    /**
     * The event name is ignored here; B4A's IME keeps it for its events.
     */
    public void Initialize(String eventName) {
    }

    public void HideKeyboard(BA ba) {
        Activity a = ba.currentActivity();
        View focus = a == null ? null : a.getCurrentFocus();
        if (focus != null)
            ((InputMethodManager) a.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }
}
