// Stand-in for the B4X class CustomListView (xCustomListView): a vertical scrolling list of item
// panels; a tap on an item raises ItemClick(index, value).
package b4a.example3;

import android.view.View;
import android.widget.ScrollView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class customlistview {
    public int _defaulttextbackgroundcolor = 0xFF000000;
    private BA ba;
    private String eventName;
    private BALayout base;
    private ScrollView sv;
    private BALayout items;

    /**
     * This stub ignores callback and raises events through ba, with the base panel as sender,
     * unlike CustomListView, which calls the event subs on callback.
     */
    public String _initialize(BA ba, Object callback, String eventName) {
        this.ba = ba;
        this.eventName = eventName.toLowerCase(BA.cul);
        return "";
    }

    /** The designer's base panel holds the scroll view, which fills it. */
    public String _designercreateview(Object base, LabelWrapper lbl, Map props) {
        this.base = (BALayout) base;
        sv = new ScrollView(this.base.getContext());
        items = new BALayout(this.base.getContext());
        sv.addView(items, new ScrollView.LayoutParams(ScrollView.LayoutParams.MATCH_PARENT, 0));
        this.base.addView(sv, new BALayout.LayoutParams(0, 0, -1, -1));
        return "";
    }

    public B4XViewWrapper _asview() {
        B4XViewWrapper w = new B4XViewWrapper();
        w.setObject(base);
        return w;
    }

    /** Adds an item panel (of its own height, the list's width) below the others. */
    public String _add(B4XViewWrapper pnl, final Object value) {
        View item = (View) pnl.getObject();
        final int index = items.getChildCount();
        int top = items.getLayoutParams().height;
        int height = ViewWrapper.height(item);
        BALayout holder = new BALayout(base.getContext());
        holder.addView(item, new BALayout.LayoutParams(0, 0, ViewWrapper.width(base), height));
        items.addView(holder, new BALayout.LayoutParams(0, top, ViewWrapper.width(base), height));
        items.getLayoutParams().height = top + height;
        holder.setOnClickListener(v -> ba.raiseEvent(base, eventName + "_itemclick", index, value));
        items.requestLayout();
        return "";
    }

    public String _clear() {
        items.removeAllViews();
        items.getLayoutParams().height = 0;
        return "";
    }

    public int _getsize() {
        return items.getChildCount();
    }

    /** The item's panel as added. */
    public B4XViewWrapper _getpanel(int index) {
        B4XViewWrapper w = new B4XViewWrapper();
        w.setObject(((BALayout) items.getChildAt(index)).getChildAt(0));
        return w;
    }

    public String _jumptoitem(int index) {
        sv.scrollTo(0, ViewWrapper.params(items.getChildAt(index)).top);
        return "";
    }
}
