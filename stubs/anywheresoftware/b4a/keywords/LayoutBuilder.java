// Stand-in for the B4A runtime's LayoutBuilder: loads a layout from the assets, binds each view to
// the module's field "_" + its lower-case name, then runs the layout's designer script
// (designerscripts.LS_<name>: LS_general, then the variant nearest the screen).
//
// Layout file: assets/<lower-case name>.lay, one view per line (blank lines and # comments skipped):
//   name type parent left top width height [key=value;key=value...]
// Sizes are in dip; a width or height of -1 reaches the parent's far edge; parent "-" is the layout's
// root. type is a view kind (Panel, Label, Button, EditText, ImageView, CheckBox, Spinner, ListView,
// or any X of anywheresoftware.b4a.objects.XWrapper) or the class name of a custom view.
// Keys: text, size (text size), color (text colour), bg (background colour), gravity (names joined
// with |), checked, visible, event (event name, by default the view's name).
package anywheresoftware.b4a.keywords;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;

public class LayoutBuilder {
    private static double scaleRate = 0.3;
    /** Screen and variant sizes in dip, for scaleAll. */
    private static double screenSum, variantSum = 320 + 480;
    private static final Pattern VARIANT = Pattern.compile("LS_(\\d+)x(\\d+)_[\\d.]+");

    public interface DesignerTextSizeMethod {
        void setTextSize(float size);
    }

    /**
     * This stub keeps only the wrapper, while B4A's class also holds the view's designer anchors.
     */
    public static class ViewWrapperAndAnchor {
        public ViewWrapper<?> vw;

        public ViewWrapperAndAnchor(ViewWrapper<?> vw) {
            this.vw = vw;
        }
    }

    public static void setScaleRate(double rate) {
        scaleRate = rate;
    }

    /** Scales every view's place, size and text by 1 + rate * (screen / variant - 1), sizes in dip. */
    public static void scaleAll(Map<String, ViewWrapperAndAnchor> views) {
        double s = 1 + scaleRate * (screenSum / variantSum - 1);
        for (ViewWrapperAndAnchor v : views.values()) {
            ViewWrapper<?> w = v.vw;
            w.SetLayout((int) (w.getLeft() * s), (int) (w.getTop() * s), (int) (w.getWidth() * s), (int) (w.getHeight() * s));
            if (w.getObject() instanceof TextView && w instanceof DesignerTextSizeMethod) {
                TextView t = (TextView) w.getObject();
                t.setTextSize(0, (float) (t.getTextSize() * s));
            }
        }
    }

    public static LayoutValues loadLayout(ViewGroup root, String name, BA ba) throws Exception {
        LayoutValues lv = Common.GetDeviceLayoutValues(ba);
        float scale = lv.Scale;
        int width = ViewWrapper.width(root), height = ViewWrapper.height(root);
        Class<?> module = ba.activity != null ? ba.activity.getClass() : Class.forName(ba.className);
        LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<String, ViewWrapperAndAnchor>();
        BufferedReader r = new BufferedReader(new InputStreamReader(
                BA.applicationContext.getAssets().open(name.toLowerCase(BA.cul) + ".lay"), StandardCharsets.UTF_8));
        for (String line; (line = r.readLine()) != null; ) {
            line = line.trim();
            if (line.length() == 0 || line.startsWith("#"))
                continue;
            String[] f = line.split("\\s+", 8);
            HashMap<String, String> props = new HashMap<String, String>();
            if (f.length == 8)
                for (String kv : f[7].split(";")) {
                    int eq = kv.indexOf('=');
                    props.put(kv.substring(0, eq).trim(), kv.substring(eq + 1));
                }
            String viewName = f[0].toLowerCase(BA.cul);
            ViewGroup parent = f[2].equals("-") ? root : (ViewGroup) views.get(f[2].toLowerCase(BA.cul)).vw.getObject();
            int pw = ViewWrapper.width(parent), ph = ViewWrapper.height(parent);
            int left = (int) (Double.parseDouble(f[3]) * scale), top = (int) (Double.parseDouble(f[4]) * scale);
            int w = f[5].equals("-1") ? pw - left : (int) (Double.parseDouble(f[5]) * scale);
            int h = f[6].equals("-1") ? ph - top : (int) (Double.parseDouble(f[6]) * scale);
            String event = props.containsKey("event") ? props.get("event") : f[0];
            Object bound;
            ViewWrapper<?> vw;
            if (f[1].contains(".")) {
                Class<?> c = Class.forName(f[1]);
                bound = c.getDeclaredConstructor().newInstance();
                c.getMethod("_initialize", BA.class, Object.class, String.class).invoke(bound, ba, module, event);
                PanelWrapper base = new PanelWrapper();
                base.Initialize(ba, "");
                vw = base;
                place(parent, vw, left, top, w, h);
                LabelWrapper lbl = new LabelWrapper();
                lbl.Initialize(ba, "");
                apply(lbl, props);
                anywheresoftware.b4a.objects.collections.Map m = new anywheresoftware.b4a.objects.collections.Map();
                m.Initialize();
                for (Map.Entry<String, String> e : props.entrySet())
                    m.Put(e.getKey(), e.getValue());
                c.getMethod("_designercreateview", Object.class, LabelWrapper.class, anywheresoftware.b4a.objects.collections.Map.class)
                        .invoke(bound, base.getObject(), lbl, m);
            } else {
                String cls = f[1].equals("CheckBox") ? "CompoundButtonWrapper$CheckBoxWrapper" : f[1] + "Wrapper";
                vw = (ViewWrapper<?>) Class.forName("anywheresoftware.b4a.objects." + cls).getDeclaredConstructor().newInstance();
                vw.Initialize(ba, event);
                place(parent, vw, left, top, w, h);
                apply(vw, props);
                bound = vw;
            }
            views.put(viewName, new ViewWrapperAndAnchor(vw));
            bind(module, ba, viewName, bound, vw.getObject());
        }
        r.close();
        runScript(ba, root, name, views, width, height, lv);
        return lv;
    }

    private static void place(ViewGroup parent, ViewWrapper<?> vw, int left, int top, int w, int h) {
        vw.SetLayout(left, top, w, h);
        parent.addView(vw.getObject());
    }

    private static void apply(ViewWrapper<?> vw, Map<String, String> props) {
        View v = vw.getObject();
        if (props.containsKey("bg"))
            v.setBackgroundColor(Color.parseColor(props.get("bg")));
        if (props.containsKey("visible"))
            vw.setVisible(Boolean.parseBoolean(props.get("visible")));
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            if (props.containsKey("text"))
                t.setText(props.get("text"));
            if (props.containsKey("size"))
                t.setTextSize(Float.parseFloat(props.get("size")));
            if (props.containsKey("color"))
                t.setTextColor(Color.parseColor(props.get("color")));
            if (props.containsKey("gravity")) {
                int g = 0;
                for (String n : props.get("gravity").split("\\|"))
                    g |= gravity(n);
                t.setGravity(g);
            }
        }
        if (v instanceof CompoundButton && props.containsKey("checked"))
            ((CompoundButton) v).setChecked(Boolean.parseBoolean(props.get("checked")));
    }

    private static int gravity(String name) {
        try {
            return android.view.Gravity.class.getField(name.trim().toUpperCase(BA.cul)).getInt(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Unknown gravity: " + name);
        }
    }

    /** Sets the module's field "_" + name to the view's wrapper (or a wrapper of the field's own type). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void bind(Class<?> module, BA ba, String name, Object bound, View view) throws Exception {
        Field field;
        try {
            field = module.getField("_" + name);
        } catch (NoSuchFieldException e) {
            return;
        }
        Object value = bound;
        if (!field.getType().isInstance(bound)) {
            value = field.getType().getDeclaredConstructor().newInstance();
            ((AbsObjectWrapper) value).setObject(view);
        }
        field.set(Modifier.isStatic(field.getModifiers()) ? null : ba.activity, value);
    }

    private static void runScript(BA ba, View root, String name, Map<String, ViewWrapperAndAnchor> views,
            int width, int height, LayoutValues lv) throws Exception {
        String pkg = ba.className.substring(0, ba.className.lastIndexOf('.'));
        Class<?> script;
        try {
            script = Class.forName(pkg + ".designerscripts.LS_" + name.toLowerCase(BA.cul));
        } catch (ClassNotFoundException e) {
            return;
        }
        double sw = lv.Width / lv.Scale, sh = lv.Height / lv.Scale;
        Method general = null, variant = null;
        double best = Double.MAX_VALUE;
        for (Method m : script.getMethods()) {
            Matcher v = VARIANT.matcher(m.getName());
            if (m.getName().equals("LS_general"))
                general = m;
            else if (v.matches()) {
                double vw = Double.parseDouble(v.group(1)), vh = Double.parseDouble(v.group(2));
                double distance = Math.abs(sw - vw) + Math.abs(sh - vh) + ((sw > sh) != (vw > vh) ? 1e6 : 0);
                if (distance < best) {
                    best = distance;
                    variant = m;
                    variantSum = vw + vh;
                }
            }
        }
        if (variant == null)
            variantSum = 320 + 480;
        screenSum = sw + sh;
        for (Method m : new Method[] {general, variant})
            if (m != null)
                m.invoke(null, ba, root, lv, new HashMap<Object, Object>(), views, width, height, lv.Scale);
    }
}
