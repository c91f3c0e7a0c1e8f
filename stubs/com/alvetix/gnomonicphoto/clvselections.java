// Stand-in for the B4X class CLVSelections: the selected items of a customlistview, each shown in the
// selection colour, with their indexes in a B4XSet.
package com.alvetix.gnomonicphoto;

import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.HashMap;
import java.util.LinkedHashSet;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import b4a.example3.customlistview;

public class clvselections {
    public int _mode_multiple_items = 2;
    private static final int SELECTION_COLOR = 0xFF90CAF9;
    public b4xset _selecteditems = new b4xset();
    private customlistview clv;
    private int mode;
    /** The background each selected item had before. */
    private final HashMap<Integer, Drawable> before = new HashMap<Integer, Drawable>();

    /** Stand-in for B4XCollections' B4XSet: a set that keeps the order items were added in. */
    public static class b4xset {
        final LinkedHashSet<Integer> items = new LinkedHashSet<Integer>();

        public List _aslist() {
            return Common.ArrayToList(items.toArray());
        }
    }

    public String _initialize(BA ba, customlistview clv) {
        this.clv = clv;
        return "";
    }

    public String _setmode(int mode) {
        this.mode = mode;
        return _clear();
    }

    /** A tap toggles the item; outside multiple-item mode, selecting one unselects the others. */
    public String _itemclicked(int index) {
        if (_selecteditems.items.contains(index))
            mark(index, false);
        else {
            if (mode != _mode_multiple_items)
                _clear();
            mark(index, true);
        }
        return "";
    }

    public String _selectandmakevisible(int index) {
        mark(index, true);
        clv._jumptoitem(index);
        return "";
    }

    public String _clear() {
        for (Integer i : new java.util.ArrayList<Integer>(_selecteditems.items))
            mark(i, false);
        return "";
    }

    private void mark(int index, boolean selected) {
        View panel = index < clv._getsize() ? (View) clv._getpanel(index).getObject() : null;
        if (selected && _selecteditems.items.add(index) && panel != null) {
            before.put(index, panel.getBackground());
            panel.setBackgroundColor(SELECTION_COLOR);
        } else if (!selected && _selecteditems.items.remove(index) && panel != null)
            panel.setBackground(before.remove(index));
    }
}
