// Stand-in for the B4X class B4XColorTemplate (XUI Views): a colour chooser for b4xdialog; the
// selected colour shows above a grid of swatches (three rows of twelve hues, one of greys), and a
// tap on a swatch selects its colour.
package com.alvetix.gnomonicphoto;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class b4xcolortemplate {
    /** Saturation and value of the hue rows. */
    private static final float[][] ROWS = {{1, 1}, {1, 0.5f}, {0.4f, 1}};
    private int color;

    public String _initialize(BA ba) {
        return "";
    }

    public String _setselectedcolor(int color) {
        this.color = color;
        return "";
    }

    public int _getselectedcolor() {
        return color;
    }

    /** The chooser's view, made anew for each showing. */
    View view(Context context) {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        final View selected = new View(context);
        selected.setBackgroundColor(color);
        int h = Common.DipToCurrent(30);
        root.addView(selected, new LinearLayout.LayoutParams(-1, h));
        for (int r = 0; r <= ROWS.length; r++) {
            LinearLayout row = new LinearLayout(context);
            for (int i = 0; i < 12; i++) {
                final int c = r < ROWS.length ? Color.HSVToColor(new float[] {i * 30, ROWS[r][0], ROWS[r][1]})
                        : Color.rgb(255 - i * 255 / 11, 255 - i * 255 / 11, 255 - i * 255 / 11);
                View swatch = new View(context);
                swatch.setBackgroundColor(c);
                swatch.setOnClickListener(v -> {
                    color = c;
                    selected.setBackgroundColor(c);
                });
                row.addView(swatch, new LinearLayout.LayoutParams(0, h, 1));
            }
            root.addView(row);
        }
        return root;
    }
}
