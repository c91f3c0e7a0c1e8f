// Stand-in for the locale library behind main._local: the device's language code.
package com.alvetix.gnomonicphoto;

import anywheresoftware.b4a.BA;

public class LocaleHelper {
    private String language;

    public void Initialize() {
        language = BA.applicationContext.getResources().getConfiguration().getLocales().get(0).getLanguage();
    }

    public String getLanguage() {
        return language;
    }
}
