// Stand-in for the B4A runtime's ViewWrapper: a view's events (click, long click) and its place in
// its BALayout parent (left, top, width and height in px, read from and written to its LayoutParams).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
    public static int lastId;
    protected BA ba;

    /** Creates the view of this wrapper's kind; subclasses that can be created in code override it. */
    protected View createView(Context context) {
        return new View(context);
    }

    @SuppressWarnings("unchecked")
    public void Initialize(BA ba, String eventName) {
        setObject((T) createView(ba.context));
        innerInitialize(ba, eventName.toLowerCase(BA.cul), false);
    }

    /** Hooks the view's events to the subs "<eventName>_<event>" that exist. */
    public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
        this.ba = ba;
        final View v = getObject();
        if (ba.subExists(eventName + "_click"))
            v.setOnClickListener(view -> ba.raiseEvent(view, eventName + "_click"));
        if (ba.subExists(eventName + "_longclick"))
            v.setOnLongClickListener(view -> {
                ba.raiseEvent(view, eventName + "_longclick");
                return true;
            });
    }

    /** The view's BALayout params, made from its current bounds when it has none yet. */
    public static BALayout.LayoutParams params(View v) {
        ViewGroup.LayoutParams p = v.getLayoutParams();
        if (p instanceof BALayout.LayoutParams)
            return (BALayout.LayoutParams) p;
        BALayout.LayoutParams lp = new BALayout.LayoutParams(v.getLeft(), v.getTop(),
                p == null ? v.getWidth() : p.width, p == null ? v.getHeight() : p.height);
        v.setLayoutParams(lp);
        return lp;
    }

    public static int width(View v) {
        ViewGroup.LayoutParams p = v.getLayoutParams();
        return p != null && p.width >= 0 ? p.width : v.getWidth();
    }

    public static int height(View v) {
        ViewGroup.LayoutParams p = v.getLayoutParams();
        return p != null && p.height >= 0 ? p.height : v.getHeight();
    }

    public static void setBounds(View v, int left, int top, int width, int height) {
        BALayout.LayoutParams lp = params(v);
        lp.left = left;
        lp.top = top;
        lp.width = width;
        lp.height = height;
        v.setLayoutParams(lp);
    }

    public int getLeft() {
        return params(getObject()).left;
    }

    public int getTop() {
        return params(getObject()).top;
    }

    public int getWidth() {
        return width(getObject());
    }

    public int getHeight() {
        return height(getObject());
    }

    public void setLeft(int left) {
        BALayout.LayoutParams lp = params(getObject());
        setBounds(getObject(), left, lp.top, lp.width, lp.height);
    }

    public void setTop(int top) {
        BALayout.LayoutParams lp = params(getObject());
        setBounds(getObject(), lp.left, top, lp.width, lp.height);
    }

    public void setWidth(int width) {
        BALayout.LayoutParams lp = params(getObject());
        setBounds(getObject(), lp.left, lp.top, width, lp.height);
    }

    public void setHeight(int height) {
        BALayout.LayoutParams lp = params(getObject());
        setBounds(getObject(), lp.left, lp.top, lp.width, height);
    }

    public void SetLayout(int left, int top, int width, int height) {
        setBounds(getObject(), left, top, width, height);
    }

    /**
     * SetLayoutAnimated ignores duration in this stub and moves the view at once, unlike B4A,
     * which animates the change over duration milliseconds.
     */
    public void SetLayoutAnimated(int duration, int left, int top, int width, int height) {
        SetLayout(left, top, width, height);
    }

    public void setVisible(boolean visible) {
        getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public boolean getVisible() {
        return getObject().getVisibility() == View.VISIBLE;
    }

    public void setEnabled(boolean enabled) {
        getObject().setEnabled(enabled);
    }

    public void setColor(int color) {
        getObject().setBackgroundColor(color);
    }

    public Object getTag() {
        return getObject().getTag();
    }

    public void setTag(Object tag) {
        getObject().setTag(tag);
    }

    public void RemoveView() {
        if (getObject().getParent() instanceof ViewGroup)
            ((ViewGroup) getObject().getParent()).removeView(getObject());
    }

    public void BringToFront() {
        getObject().bringToFront();
    }
}
