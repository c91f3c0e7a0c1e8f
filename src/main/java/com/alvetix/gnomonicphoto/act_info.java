/*
 * Shows the app's name, its version with a "v" prefix and two translated texts, plus a button that
 * opens this package's store page. Android lifecycle callbacks become events raised by name
 * through the process-wide processBA. onCreate builds the root layout and posts WaitForLayout,
 * which waits for a measured size and then calls afterFirstLayout to run the globals,
 * activity_create and activity_resume. The static mostCurrent names the instance whose events are
 * live: onPause clears it, onResume sets it again and posts a ResumeMessage, and each posted
 * runnable checks it before acting. Key presses go through the optional activity_keypress and
 * activity_keyup subs.
 */
package com.alvetix.gnomonicphoto;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.lang.ref.WeakReference;

public class act_info extends Activity implements B4AActivity{
	/**
	 * Static, so the posted runnables can read it. onCreate and onResume set it, and onPause
	 * clears it unless dontPause is set. afterFirstLayout, onPause and ResumeMessage compare it
	 * with this to drop work meant for a replaced instance.
	 */
	public static act_info mostCurrent;
	/**
	 * Each onCreate resets it to false. WaitForLayout sets it to true just before calling
	 * afterFirstLayout, so a second pending WaitForLayout does nothing.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as its first-time flag. afterFirstLayout clears it after the first
	 * create, so only the first create in the process sees true.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created by the first onCreate and kept for the whole process; every instance raises its
	 * events and hooks through it.
	 */
	public static BA processBA;
	/**
	 * Null until afterFirstLayout creates it. While it is null, onResume posts no ResumeMessage.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak, so keeping a paused instance here does not stop it from being collected.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Static. When true, onPause still raises activity_pause but leaves mostCurrent set and the
     * activity marked unpaused.
     */
    public static boolean dontPause;
/**
 * This is cached on the first key event, so subExists is checked once per instance.
 */
private Boolean onKeySubExist = null;
/**
 * Cached the same way for activity_keyup, on the first key-up.
 */
private Boolean onKeyUpSubExist = null;
public static String _tt36 = "";
public static String _tt37 = "";
/**
 * Instance fields that the static subs write through mostCurrent, so they belong to whichever
 * instance is current when _globals runs.
 */
public anywheresoftware.b4a.objects.LabelWrapper _lblnombre = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblversion = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btncalificar = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblsoporte = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// processBA is created once per process and reused by every later instance.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.alvetix.gnomonicphoto", "com.alvetix.gnomonicphoto.act_info");
			// Registers this class's subs with processBA, so events raised by name, such as
			// activity_create, reach the static underscore methods below.
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        // This branch runs only for the first instance, so the density is stored once per
	        // process.
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			// A new instance finishes the one kept in previousOne by onPause, so only one
			// act_info stays alive.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (act_info).");
				p.finish();
			}
		}
        // The activity stays marked paused until afterFirstLayout has raised Create and Resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Android accepts requestFeature only before content is set, so this must stay ahead of
        // setContentView.
        getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
		// Drops the process's link to an earlier activity's BA until afterFirstLayout publishes
		// the new one.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // wl is passed to startFromActivity, and the layout check is posted here only when that
        // call returns true.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}

	private void afterFirstLayout() {
        // An instance replaced before its first layout does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.alvetix.gnomonicphoto", "com.alvetix.gnomonicphoto.act_info");
        // Published as a weak reference, so the process-wide BA does not keep this activity alive.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        // onPause returns early while _activity is still null, so a pause before the first layout
        // raises no events.
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.alvetix.gnomonicphoto.act_info", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals are set before activity globals. _globals must run before
        // activity_create because it creates the view wrappers that the create code uses.
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (act_info) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have made another instance current, in which case resume is skipped.
		if (this != mostCurrent)
			return;
        // The paused flag set in onCreate is cleared only here, after create has finished with
        // this instance still current.
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (act_info) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				// The options menu is rebuilt so that items added during create appear.
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	@Override
	public void addMenuItem(B4AMenuItem item) {
		// The list is created on the first item. With no items, menuItems stays null and
		// onCreateOptionsMenu returns false, so no menu is shown.
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                // The action bar's home button is enabled only when a sub handles its click; any
                // reflection failure is printed and ignored.
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that handles the menu returns before the default items are added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			// Items are added in the order addMenuItem received them, each with its title and an
			// optional icon.
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // 1 is SHOW_AS_ACTION_IF_ROOM.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The name is lower-cased with BA.cul so it matches the lower-case sub names, and
			// "_click" is appended on click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}

		return true;
	}
    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // The home button goes to activity_actionbarhomeclick and counts as handled. Other items
        // fall through to the default, because their per-item listeners handle the clicks.
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        else
            return super.onOptionsItemSelected(item);
    }
    @Override
    public boolean onPrepareOptionsMenu(android.view.Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // The hook's result is ignored, and true is always returned, so the menu is always shown.
        processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
        return true;
    }
@Override
	protected void onStart() {
		super.onStart();
        processBA.runHook("onstart", this, null);
	}
	@Override
	protected void onStop() {
		super.onStop();
        processBA.runHook("onstop", this, null);
    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // subExists is asked again on every focus change, and the event is raised only when the sub
       // exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			// The item's title is the event sender. The event's result is ignored, and the click
			// always counts as handled.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Returns the class itself, which is what StartActivity receives when another module opens
     * this activity, as main does with act_inicio.getObject.
     */
    public static Class<?> getObject() {
		return act_info.class;
	}
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // A hook that returns true consumes the key before the subs are asked.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == KeyEvent.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				// On API 18 and later, Back is handled in a posted runnable and reported as
				// consumed at once. Any finish happens in that later run, not inside the key
				// event.
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			// The result is cast to Boolean, so activity_keypress must return a boolean or
			// nothing, or the cast throws.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null or true result from activity_keypress means the key was consumed. A false
			// result finishes the activity for Back, and for other keys the default handling runs.
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}

	}
    @Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// Same rule as key-down but without the Back case: null or true consumes the key, and
			// false passes it to the default handling.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Keeps the new intent, so later getIntent calls return it rather than the intent that
		// created the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Any open message box is dismissed before the pause event.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        // With dontPause set, the pause event is still raised, but the activity stays current and
        // unpaused.
        if (!dontPause)
            BA.LogInfo("** Activity (act_info) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (act_info) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // The instance is kept only when it is not finishing, so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Clears the kept instance, so the next onCreate finds nothing to finish.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override
	public void onResume() {
		super.onResume();
        // Set before the post, so the posted ResumeMessage matches mostCurrent unless another
        // pause or resume happens first.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
/**
 * Posted by onResume after the first create, so activity_resume runs from the message loop rather
 * than inside onResume.
 */
private static class ResumeMessage implements Runnable {
    /**
     * Weak, so a pending message does not keep an activity alive. If the activity has been
     * collected, run returns early.
     */
    private final WeakReference<Activity> activity;
    public ResumeMessage(Activity activity) {
        this.activity = new WeakReference<Activity>(activity);
    }
    public void run() {
        act_info mc = mostCurrent;
        // The resume is dropped if another instance has become current since the post.
        if (mc == null || mc != activity.get())
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (act_info) Resume **");
        if (mc != mostCurrent)
            return;
    processBA.raiseEvent(mc._activity, "activity_resume", (Object[]) null);
    }
}
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// processBA gets the full result first; the hook then receives only the request and result
		// codes, not the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Raises the globals event with no arguments, which reaches _globals.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, 
			int[] grantResults) {
		for (int i = 0;i < permissions.length;i++) {
			// 0 is PackageManager.PERMISSION_GRANTED. grantResults is read at the same index, so
			// both arrays must have equal length.
			Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
			// One activity_permissionresult event is raised per permission, in array order, each
			// carrying the name and a granted flag.
			processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
            }
		
	}

/**
 * Reaches main.initializeProcessGlobals through the package name. That method runs every module's
 * process globals once per process, and later calls return at once.
 */
public static void initializeProcessGlobals() {
             try {
                // Process globals live in main. Any reflection failure is rethrown unchecked and
                // stops the create.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
	}
/**
 * Loads lyInfo, then sets the name from the app label and the version as "v" plus the version
 * name.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("lyInfo",mostCurrent.activityBA);
mostCurrent._lblnombre.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Application.getLabelName()));
mostCurrent._lblversion.setText(BA.ObjectToCharSequence("v"+anywheresoftware.b4a.keywords.Common.Application.getVersionName()));
// _tt36 and _tt37 are filled by texto_traduccion in the device language.
mostCurrent._btncalificar.setText(BA.ObjectToCharSequence(_tt36));
mostCurrent._lblsoporte.setText(BA.ObjectToCharSequence(_tt37));
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Builds a view intent whose URI ends with this app's package name, then starts it through
 * processBA.
 */
public static String  _btncalificar_click() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _i = null;
_i = new anywheresoftware.b4a.objects.IntentWrapper();
// The store app opens the app's page.
_i.Initialize(_i.ACTION_VIEW,"market://details?id="+anywheresoftware.b4a.keywords.Common.Application.getPackageName());
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_i.getObject()));
return "";
}
public static String  _globals() throws Exception{
// Each create gives the current instance fresh wrappers, which the LoadLayout in _activity_create
// then fills.
mostCurrent._lblnombre = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblversion = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btncalificar = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lblsoporte = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
/**
 * Empty, but main's initializeProcessGlobals still calls it once per process.
 */
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Defers the first activity setup until the root layout has a real size.
 */
static class WaitForLayout implements Runnable {
	public void run() {
		// This runs at most once per create, because onCreate resets afterFirstLayout.
		if (afterFirstLayout)
			return;
		// mostCurrent is null when the activity was paused before its first layout. The check then
		// stops without posting itself again.
		if (mostCurrent == null)
			return;
		
		// The check repeats every 5 ms until the layout has a width, so Create never runs against
		// a 0×0 layout.
		if (mostCurrent.layout.getWidth() == 0) {
			BA.handler.postDelayed(this, 5);
			return;
		}
		// The layout params are pinned to the measured size so later layout passes keep it.
		mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
		mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
		afterFirstLayout = true;
		mostCurrent.afterFirstLayout();
	}
}
}
