// Stand-in for the B4A runtime's Common: the language keywords (files, bitmaps, sizes, number
// formats, activities, Wait For / Sleep and the async dialogs).
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.io.IOException;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

public class Common {
    public static final boolean True = true;
    public static final boolean False = false;
    public static final Object Null = null;
    public static final String CRLF = "\n";
    public static final double cPI = Math.PI;
    /**
     * This stub fixes it at 1 until it is set, while B4A gives the device's display scale.
     */
    public static float Density = 1;
    public static final File File = null;
    public static final DateTime DateTime = null;
    public static final Bit Bit = null;
    public static final Colors Colors = null;
    public static final DialogResponse DialogResponse = null;
    public static final Gravity Gravity = null;
    public static final KeyCodes KeyCodes = null;
    public static final B4AApplication Application = null;

    /**
     * id and color are ignored in this stub, while B4A uses color to tint the message in the IDE's
     * logs (LogColor).
     */
    public static void LogImpl(String id, String message, int color) {
        Log.i("B4A", message);
    }

    public static boolean Not(boolean value) {
        return !value;
    }

    public static char Chr(int codePoint) {
        return (char) codePoint;
    }

    public static double Abs(double x) {
        return Math.abs(x);
    }

    public static double Floor(double x) {
        return Math.floor(x);
    }

    public static long Round(double x) {
        return Math.round(x);
    }

    /** Trigonometry in degrees. */
    public static double SinD(double degrees) {
        return Math.sin(Math.toRadians(degrees));
    }

    public static double CosD(double degrees) {
        return Math.cos(Math.toRadians(degrees));
    }

    public static double TanD(double degrees) {
        return Math.tan(Math.toRadians(degrees));
    }

    public static double ASinD(double value) {
        return Math.toDegrees(Math.asin(value));
    }

    public static double ATan2D(double y, double x) {
        return Math.toDegrees(Math.atan2(y, x));
    }

    public static double Max(double a, double b) {
        return Math.max(a, b);
    }

    public static double Min(double a, double b) {
        return Math.min(a, b);
    }

    public static List ArrayToList(Object[] array) {
        List l = new List();
        l.Initialize();
        for (Object o : array)
            l.Add(o);
        return l;
    }

    public static int DipToCurrent(int length) {
        return (int) (BALayout.getDeviceScale() * length);
    }

    private static DisplayMetrics metrics() {
        return BA.applicationContext.getResources().getDisplayMetrics();
    }

    public static int PerXToCurrent(float percent, BA ba) {
        return (int) (percent / 100 * (ba.vg != null ? ba.vg.getWidth() : metrics().widthPixels));
    }

    public static int PerYToCurrent(float percent, BA ba) {
        return (int) (percent / 100 * (ba.vg != null ? ba.vg.getHeight() : metrics().heightPixels));
    }

    /** The device's screen in px and its scale. */
    public static LayoutValues GetDeviceLayoutValues(BA ba) {
        LayoutValues lv = new LayoutValues();
        lv.Width = metrics().widthPixels;
        lv.Height = metrics().heightPixels;
        lv.Scale = metrics().density;
        return lv;
    }

    /** At least minimumIntegers integer digits, at most maximumFractions decimals, '.' as separator. */
    public static String NumberFormat(double number, int minimumIntegers, int maximumFractions) {
        return NumberFormat2(number, minimumIntegers, maximumFractions, 0, true);
    }

    public static String NumberFormat2(double number, int minimumIntegers, int maximumFractions, int minimumFractions, boolean groupingUsed) {
        DecimalFormat f = new DecimalFormat("", DecimalFormatSymbols.getInstance(Locale.US));
        f.setMinimumIntegerDigits(minimumIntegers);
        f.setMaximumFractionDigits(maximumFractions);
        f.setMinimumFractionDigits(minimumFractions);
        f.setGroupingUsed(groupingUsed);
        f.setRoundingMode(RoundingMode.HALF_UP);
        return f.format(number);
    }

    /**
     * format is ignored in this stub, so value is only turned into text, while B4A smart strings
     * apply the formatter, such as a number format.
     */
    public static String SmartStringFormatter(String format, Object value) {
        return BA.ObjectToString(value);
    }

    public static Object Sender(BA ba) {
        return ba.getSender();
    }

    public static Exception LastException(BA ba) {
        return ba.getLastException();
    }

    public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) throws IOException {
        CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
        b.Initialize(dir, fileName);
        return b;
    }

    public static CanvasWrapper.BitmapWrapper LoadBitmapSample(String dir, String fileName, int maxWidth, int maxHeight) throws IOException {
        CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
        b.InitializeSample(dir, fileName, maxWidth, maxHeight);
        return b;
    }

    public static CanvasWrapper.BitmapWrapper LoadBitmapResize(String dir, String fileName, int width, int height, boolean keepAspectRatio) throws IOException {
        CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
        b.InitializeResize(dir, fileName, width, height, keepAspectRatio);
        return b;
    }

    public static void ToastMessageShow(CharSequence message, boolean longDuration) {
        Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    /**
     * Empty in this stub, while B4A closes the progress dialog shown by ProgressDialogShow.
     */
    public static void ProgressDialogHide() {
    }

    /** Starts an activity given by its class or by an intent. */
    public static void StartActivity(BA ba, Object activity) {
        Activity current = ba.currentActivity();
        Context context = current != null ? current : BA.applicationContext;
        Intent i = activity instanceof Intent ? (Intent) activity : new Intent(context, (Class<?>) activity);
        if (current == null)
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object senderFilter) {
        ba.waitFor(event, rs, senderFilter);
    }

    public static void Sleep(final BA ba, final BA.ResumableSub rs, int milliseconds) {
        BA.handler.postDelayed(() -> BA.resumeSub(ba, rs, null), milliseconds);
    }

    /** Calls the sub of a module (given by its class) from the message loop. */
    public static void CallSubDelayed(BA ba, final Object component, final String sub) {
        // This stub only raises sub through the module's processBA, while B4A starts the target
        // activity or service first when it is not running.
        BA.handler.post(() -> {
            try {
                BA target = (BA) ((Class<?>) component).getField("processBA").get(null);
                target.raiseEvent(null, sub);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        });
    }

    public static void MsgboxAsync(CharSequence message, CharSequence title, BA ba) {
        showDialog(ba, "msgbox_result", title, message, "OK", "", "", null);
    }

    /** A list to choose one item from; the index (or DialogResponse.CANCEL) comes as inputlist_result. */
    public static void InputListAsync(List items, CharSequence title, int checkedItem, final BA ba, boolean cancelable) {
        CharSequence[] texts = new CharSequence[items.getSize()];
        for (int i = 0; i < texts.length; i++)
            texts[i] = BA.ObjectToCharSequence(items.Get(i));
        final AlertDialog[] d = new AlertDialog[1];
        d[0] = new AlertDialog.Builder(ba.currentActivity()).setTitle(title).setCancelable(cancelable)
                .setSingleChoiceItems(texts, checkedItem, (dialog, which) -> {
                    dialog.dismiss();
                    ba.raiseEvent(d[0], "inputlist_result", which);
                })
                .setOnCancelListener(dialog -> ba.raiseEvent(d[0], "inputlist_result", DialogResponse.CANCEL))
                .show();
    }

    /**
     * An async dialog with up to three buttons (empty text: no button) and an optional view. A button
     * raises event with its DialogResponse (positive -1, cancel -3, negative -2); the dialog is the
     * sender and is returned.
     */
    public static AlertDialog showDialog(final BA ba, final String event, CharSequence title, CharSequence message,
            String positive, String cancel, String negative, View view) {
        final AlertDialog[] d = new AlertDialog[1];
        DialogInterface.OnClickListener click = (dialog, which) -> ba.raiseEvent(d[0], event, which);
        AlertDialog.Builder b = new AlertDialog.Builder(ba.currentActivity()).setTitle(title).setMessage(message).setView(view)
                .setOnCancelListener(dialog -> ba.raiseEvent(d[0], event, DialogResponse.CANCEL));
        if (positive.length() > 0)
            b.setPositiveButton(positive, click);
        if (cancel.length() > 0)
            b.setNeutralButton(cancel, click);
        if (negative.length() > 0)
            b.setNegativeButton(negative, click);
        d[0] = b.create();
        d[0].show();
        return d[0];
    }
}
