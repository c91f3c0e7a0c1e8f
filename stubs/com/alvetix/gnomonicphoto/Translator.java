// Stand-in for the translation library behind main._trans: the texts of one language, read from the
// asset <file>_<language>.txt (lines "source text=translation"); a text without one, or a language
// without a file, stays as given.
package com.alvetix.gnomonicphoto;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import anywheresoftware.b4a.objects.streams.File;

public class Translator {
    private final HashMap<String, String> texts = new HashMap<String, String>();

    public void Initialize2(String dir, String file, String language) throws IOException {
        texts.clear();
        String name = file + "_" + language + ".txt";
        if (!File.Exists(dir, name))
            return;
        BufferedReader r = new BufferedReader(new InputStreamReader(File.OpenInput(dir, name).getObject(), StandardCharsets.UTF_8));
        for (String line; (line = r.readLine()) != null; ) {
            int eq = line.indexOf('=');
            if (eq > 0)
                texts.put(line.substring(0, eq), line.substring(eq + 1));
        }
        r.close();
    }

    public String GetText(String text) {
        String t = texts.get(text);
        return t == null ? text : t;
    }
}
