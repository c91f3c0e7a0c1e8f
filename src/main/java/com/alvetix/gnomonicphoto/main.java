/*
 * Launcher activity. It ties the Android lifecycle to events raised by name through the
 * process-wide processBA, in the same way as act_info, and it owns the app's process globals.
 * Every activity's setup reaches initializeProcessGlobals here, which runs each module's
 * _process_globals once and creates the shared Translator and LocaleHelper. Its own
 * activity_create is a resumable sub: it asks starter's _rp for fine location and suspends until
 * activity_permissionresult, raised from onRequestPermissionsResult, resumes it. It then starts
 * act_inicio and finishes this activity.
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

public class main extends Activity implements B4AActivity{
	/**
	 * The live instance, read by the static subs and the posted runnables. onPause sets it to null
	 * unless dontPause is set, and onResume sets it again.
	 */
	public static main mostCurrent;
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create of the process has been raised.
	 */
	static boolean isFirst = true;
    /**
     * Set by the first initializeProcessGlobals call and never cleared, so the modules' process
     * globals run once per process.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
	/**
	 * Null until afterFirstLayout creates it; while it is null, onResume posts no ResumeMessage.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * onPause sets it when the instance is not finishing, and the next onCreate reads it to finish
     * the old instance.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause raises activity_pause but keeps mostCurrent and the unpaused flag.
     */
    public static boolean dontPause;
/**
 * This is cached on the first key event, so subExists is checked once per instance.
 */
private Boolean onKeySubExist = null;
/**
 * Cached on the first key-up, like onKeySubExist.
 */
private Boolean onKeyUpSubExist = null;
/**
 * Process globals created by _process_globals. They are static, so they outlive each main
 * instance.
 */
public static com.alvetix.gnomonicphoto.Translator _trans = null;
public static com.alvetix.gnomonicphoto.LocaleHelper _local = null;
public static String _idiomap = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// processBA is created once per process and reused by every later instance.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.alvetix.gnomonicphoto", "com.alvetix.gnomonicphoto.main");
			// Registers this class's subs with processBA, so events raised by name reach the
			// static underscore methods below.
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			// A new instance finishes the one kept in previousOne by onPause, so only one
			// main stays alive.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        // The activity stays marked paused until afterFirstLayout has raised Create and Resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Must stay before setContentView, because Android accepts requestFeature only before
        // content is set.
        getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
		// Drops the link to an earlier activity's BA until afterFirstLayout publishes this one's.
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
		activityBA = new BA(this, layout, processBA, "com.alvetix.gnomonicphoto", "com.alvetix.gnomonicphoto.main");
        // A weak reference, so the shared BA does not keep this activity alive.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        // onPause returns early while _activity is still null.
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.alvetix.gnomonicphoto.main", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals are set before activity globals. _globals must run before
        // activity_create because it creates the view wrappers that the create code uses.
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (main) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have made another instance current, in which case resume is skipped.
		if (this != mostCurrent)
			return;
        // Only now, with create done and this instance still current, is the paused flag cleared.
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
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
		// The list is created on the first item; with none, onCreateOptionsMenu returns false and
		// no menu is shown.
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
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
        // The home button raises activity_actionbarhomeclick. Other items rely on their own click
        // listeners.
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
        // The hook's result is ignored, and the menu is always shown.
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
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			// The item's title is the event sender, and the click always counts as handled.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Returns the class that StartActivity receives when another module opens this activity.
     */
    public static Class<?> getObject() {
		return main.class;
	}
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // A hook returning true consumes the key before any sub is asked.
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
			// Cast to Boolean, so activity_keypress must return a boolean or nothing.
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
			// Null or true consumes the key; false falls through to the default handling.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Later getIntent calls return this intent instead of the one that created the activity.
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
		// Open message boxes are dismissed before activity_pause is raised.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        // With dontPause set, the pause event is still raised, but the activity stays current and
        // unpaused.
        if (!dontPause)
            BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (main) Pause event (activity is not paused). **");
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
		// Clearing it means the next onCreate has no instance to finish.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override
	public void onResume() {
		super.onResume();
        // Set before the post, so the ResumeMessage matches mostCurrent unless another pause or
        // resume comes first.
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
     * Weak, so a queued message does not keep the activity alive.
     */
    private final WeakReference<Activity> activity;
    public ResumeMessage(Activity activity) {
        this.activity = new WeakReference<Activity>(activity);
    }
    public void run() {
        main mc = mostCurrent;
        // The resume is dropped if another instance has become current since the post.
        if (mc == null || mc != activity.get())
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        if (mc != mostCurrent)
            return;
    processBA.raiseEvent(mc._activity, "activity_resume", (Object[]) null);
    }
}
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// processBA gets the full result; the hook receives only the two codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Raises the globals event, which reaches _globals.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, 
			int[] grantResults) {
		for (int i = 0;i < permissions.length;i++) {
			// 0 is PackageManager.PERMISSION_GRANTED. grantResults is read at the same index, so
			// both arrays must have equal length.
			Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
			// The boolean built here arrives as result[1] in ResumableSub_Activity_Create, and the
			// name as result[0].
			processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
            }
		
	}

/**
 * Runs the process globals of every module, once per process.
 */
public static void initializeProcessGlobals() {
    // The flag is set before the calls, so any call made during them, or later from another
    // activity, returns at once. After an exception the flag stays set, and the globals are not
    // retried.
    if (main.processGlobalsRun == false) {
        main.processGlobalsRun = true;
        try {
            // Runs in this fixed order. afterFirstLayout calls this before initializeGlobals, so
            // all of these statics exist before any activity's _globals runs.
            main._process_globals();
            starter._process_globals();
            act_inicio._process_globals();
            act_camara2._process_globals();
            act_imagen._process_globals();
            texto_traduccion._process_globals();
            act_info._process_globals();
            act_ficheros._process_globals();
            act_help._process_globals();
            calc_astro_m._process_globals();
            thumbnails._process_globals();
        } catch (Exception e) {
            // A failure in any module is rethrown unchecked and stops the create that triggered
            // it.
            throw new RuntimeException(e);
        }
    }
}
/**
 * The launcher asks for the location permission that the home screen's fixes need, then opens the
 * home screen whatever the answer (without a fix the camera asks first), and closes itself so that
 * Back there leaves the app.
 */
public static void  _activity_create(boolean _firsttime) throws Exception{
// parent is null, and the sub uses the statics directly. The first resume runs at once and returns
// when the sub suspends at WaitFor.
ResumableSub_Activity_Create rsub = new ResumableSub_Activity_Create(null,_firsttime);
rsub.resume(processBA, null);
}
/**
 * A state machine driven by state: 0 requests the permission and suspends, 2 reads the event's
 * arguments, 1 starts act_inicio and finishes, and -1 ends. Each break loops back to the switch
 * for the next state.
 */
public static class ResumableSub_Activity_Create extends BA.ResumableSub {
public ResumableSub_Activity_Create(com.alvetix.gnomonicphoto.main parent,boolean _firsttime) {
this.parent = parent;
this._firsttime = _firsttime;
}
com.alvetix.gnomonicphoto.main parent;
boolean _firsttime;
String _permission = "";
boolean _result = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
switch (state) {
case -1:
return;

case 0:
//C
this.state = 1;
starter._rp.CheckAndRequest(processBA,"android.permission.ACCESS_FINE_LOCATION");
// WaitFor registers this sub for the next activity_permissionresult. Setting state to 2 before
// returning makes that resume start at case 2.
anywheresoftware.b4a.keywords.Common.WaitFor("activity_permissionresult", processBA, this, null);
this.state = 2;
return;
case 2:
//C
this.state = 1;
// result[0] is the permission name and result[1] the granted flag, in the order
// onRequestPermissionsResult builds them.
_permission = (String) result[0];
_result = (Boolean) result[1];
;
if (true) break;

case 1:
//C
this.state = -1;
// act_inicio is opened through processBA, and then the current main instance is finished through
// mostCurrent's wrapper.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(act_inicio.getObject()));
mostCurrent._activity.Finish();
if (true) break;
}
}
}
}
/**
 * Empty; the permission result reaches ResumableSub_Activity_Create through WaitFor instead.
 */
public static void  _activity_permissionresult(String _permission,boolean _result) throws Exception{
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _globals() throws Exception{
return "";
}
/**
 * Runs once per process from initializeProcessGlobals. The Translator and LocaleHelper made here
 * stay in static fields for the rest of the process.
 */
public static String  _process_globals() throws Exception{
_trans = new com.alvetix.gnomonicphoto.Translator();
_local = new com.alvetix.gnomonicphoto.LocaleHelper();
_idiomap = "";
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
		// Null when the activity was paused before its first layout. The check then ends without
		// posting itself again.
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
