/*
 * Runs a camera screen that previews the camera, shows the sun's time and position for the current
 * instant, and on the shutter takes a picture with those values frozen and opens act_imagen.
 * Android lifecycle calls become named events on processBA. onCreate waits through WaitForLayout,
 * then afterFirstLayout builds the globals and raises activity_create and activity_resume, and
 * later resumes are posted through ResumeMessage. The static mostCurrent links the static subs to
 * the live instance's views, and _ciclo lets only the newest update loop keep refreshing the
 * labels. Each resume opens the camera and starts a loop, and each pause releases the camera and
 * ends the loop.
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

public class act_camara2 extends Activity implements B4AActivity{
	/**
	 * The instance that events and static subs act on. onCreate and onResume set it, and onPause
	 * clears it unless dontPause is set, so it is null while the screen is paused.
	 */
	public static act_camara2 mostCurrent;
	/**
	 * Shared by all instances. It is false from onCreate until WaitForLayout sees a sized layout,
	 * so one create never runs its setup twice.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised. It is passed to that
	 * sub as FirstTime and shown in the Create log line.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Held weakly, so a paused instance that Android has dropped is not kept alive just to be
     * finished later.
     */
    public static WeakReference<Activity> previousOne;
    public static boolean dontPause;
/**
 * This is cached on the first key event, so subExists is checked once per instance.
 */
private Boolean onKeySubExist = null;
/**
 * Same one-time cache as onKeySubExist, here for activity_keyup.
 */
private Boolean onKeyUpSubExist = null;
/**
 * _calcular puts _tt41 to _tt44 before each value as its caption; while they stay empty, the
 * labels show the bare numbers.
 */
public static String _tt40 = "";
public static String _tt41 = "";
public static String _tt42 = "";
public static String _tt43 = "";
public static String _tt44 = "";
/**
 * Date and time of the shot as yyyy-MM-dd HH:mm:ss, set only by the shutter handler.
 */
public static String _fecha = "";
/**
 * Latitude and longitude of the shot with up to four decimals, set together with _fecha.
 */
public static String _coord = "";
/**
 * Built by _calcular with act_imagen._tt11 as its caption; only _tsm, _declsol, _azsol and _elsol
 * go to the labels.
 */
public static String _tsv2 = "";
/**
 * These four are rebuilt by every _calcular call and shown in pairs: _tsm with _declsol on
 * lblinfo, and _azsol with _elsol on lblinfo2.
 */
public static String _tsm = "";
public static String _azsol = "";
public static String _elsol = "";
public static String _declsol = "";
// The number of the update loop that may run: every resume starts a new one, pause and the
// shutter end it.
public static int _ciclo = 0;
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlcamara = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btntakepicture = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlseekbar = null;
public anywheresoftware.b4a.objects.SeekBarWrapper _seekbar1 = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnldatos = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblinfo = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblinfo2 = null;
/**
 * Created in _globals, opened on each resume and released on each pause.
 */
public anywheresoftware.b4a.camera.CameraWrapper _cam = null;
public com.alvetix.gnomonicphoto.starter _starter = null;
public com.alvetix.gnomonicphoto.act_inicio _act_inicio = null;
public com.alvetix.gnomonicphoto.act_imagen _act_imagen = null;
public com.alvetix.gnomonicphoto.calc_astro_m _calc_astro_m = null;
public com.alvetix.gnomonicphoto.thumbnails _thumbnails = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// processBA is created once per process and reused by every later instance.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.alvetix.gnomonicphoto", "com.alvetix.gnomonicphoto.act_camara2");
			// Registers this class's subs with processBA, so events raised by name reach methods
			// such as _activity_create and _camera1_picturetaken below.
			processBA.loadHtSubs(this.getClass());
	        // BALayout keeps the display density as a static scale for layout sizes across the
	        // process.
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			// A new instance finishes the one kept in previousOne by onPause, so only one
			// act_camara2 stays alive.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (act_camara2).");
				p.finish();
			}
		}
        // The activity stays marked paused until afterFirstLayout has raised Create and Resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // requestFeature must come before setContentView, because Android rejects window features
        // once content is set; the title bar is dropped to match includeTitle.
        getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
		// processBA's shared activity reference stays empty from here until afterFirstLayout
		// stores the new one.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset so that the WaitForLayout posted below runs the setup for this instance.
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
		// activityBA ties events to this instance's layout. onResume takes its non-null value as
		// the sign that create has finished.
		activityBA = new BA(this, layout, processBA, "com.alvetix.gnomonicphoto", "com.alvetix.gnomonicphoto.act_camara2");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids are counted from zero again for the views this create will load.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // Runs only in the runtime's shell mode: SHELL is raised once per process, and CREATE
        // hands over this instance's objects.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.alvetix.gnomonicphoto.act_camara2", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals are set before activity globals. _globals must run before
        // activity_create because it creates the view wrappers that the create code uses.
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (act_camara2) Create " + (isFirst ? "(first time)" : "") + " **");
        // Runs _activity_create, which loads lyCamara into the wrappers that _globals has just
        // made.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have made another instance current, in which case resume is skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (act_camara2) Resume **");
        // On the first create, _activity_resume runs directly here; later resumes go through
        // ResumeMessage instead.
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
	/**
	 * Items collect here during create, and onCreateOptionsMenu turns them into real menu entries.
	 */
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The Home button is enabled through reflection only when an
            // activity_actionbarhomeclick sub exists; any failure is only printed.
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
		// With no items, returning false tells Android not to show a menu.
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
        // Only the Home button is mapped to an event here; added items use their own click
        // listeners, and everything else goes to the framework.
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
        // The hook's result is ignored and true is always returned, so the menu stays displayable.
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
       // The event is raised only when its sub exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			// The item title is passed as the event sender. For example, an event name of Save
			// raises save_click.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * StartActivity takes this class object to open the screen, as _camera1_picturetaken does with
     * act_imagen.getObject().
     */
    public static Class<?> getObject() {
		return act_camara2.class;
	}
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // A hook that returns true consumes the key before any sub is asked.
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
		// Keys not consumed above get Android's default handling.
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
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
        // Unlike key down, Back has no special case here: a false result from activity_keyup
        // simply passes the key on.
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// setIntent makes getIntent return this newest intent rather than the one that first
		// started the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override
	public void onPause() {
		super.onPause();
        // No pause event is raised for an instance whose create has not run yet, since _activity
        // is set only in afterFirstLayout.
        if (_activity == null)
            return;
        // A replaced instance that pauses late does not pause the current one.
        if (this != mostCurrent)
			return;
		// Any open message box is closed before the pause event.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        // With dontPause set, the pause event is still raised, but the activity stays current and
        // unpaused.
        if (!dontPause)
            BA.LogInfo("** Activity (act_camara2) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (act_camara2) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        if (!dontPause) {
            processBA.setActivityPaused(true);
            // From here on, static subs see no current instance until onResume sets it again.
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
		// The kept reference is dropped, so the next onCreate has nothing to finish.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override
	public void onResume() {
		super.onResume();
        // Set before the post, so the check in ResumeMessage matches this instance.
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
     * Held weakly, so a resume message still in the queue does not keep a closed activity in
     * memory.
     */
    private final WeakReference<Activity> activity;
    public ResumeMessage(Activity activity) {
        this.activity = new WeakReference<Activity>(activity);
    }
    public void run() {
        act_camara2 mc = mostCurrent;
        // The resume is dropped if another instance has become current since the post.
        if (mc == null || mc != activity.get())
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (act_camara2) Resume **");
        if (mc != mostCurrent)
            return;
    processBA.raiseEvent(mc._activity, "activity_resume", (Object[]) null);
    }
}
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// processBA gets the full result, including the data; the hook sees only the two codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Runs _globals, which creates fresh view wrappers for this instance.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, 
			int[] grantResults) {
		// Each permission raises its own activity_permissionresult event with its name and a
		// granted flag; for example, a result of -1 gives false.
		for (int i = 0;i < permissions.length;i++) {
			// 0 is PackageManager.PERMISSION_GRANTED. grantResults is read at the same index, so
			// both arrays must have equal length.
			Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
			processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
            }
		
	}

public static void initializeProcessGlobals() {
             try {
                // Process globals live in main. Any reflection failure is rethrown unchecked and
                // stops the create.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
	}
public static String  _activity_create(boolean _firsttime) throws Exception{
// LoadLayout fills the wrappers made in _globals from the lyCamara layout, so the later subs can
// use _pnlcamara, _seekbar1 and the labels.
mostCurrent._activity.LoadLayout("lyCamara",mostCurrent.activityBA);
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// Bumping _ciclo makes the running update loop see a stale number at its next check and stop; for
// example, loop 4 ends once _ciclo becomes 5.
_ciclo = (int) (_ciclo+1);
mostCurrent._cam.Release();
return "";
}
/**
 * The camera is opened on every resume and released on every pause, so another app can use it
 * meanwhile. The seek bar runs over the camera's zoom steps.
 */
public static String  _activity_resume() throws Exception{
// The preview goes into _pnlcamara, and the event prefix Camera1 routes the picture to
// _camera1_picturetaken.
mostCurrent._cam.Initialize(processBA,(android.view.ViewGroup)(mostCurrent._pnlcamara.getObject()),"Camera1");
mostCurrent._cam.StartPreview();
// The max is set before the value so the value falls inside the new range. For example, maxZoom 30
// and zoom 0 put the thumb at the left end.
mostCurrent._seekbar1.setMax(mostCurrent._cam.getMaxZoom());
mostCurrent._seekbar1.setValue(mostCurrent._cam.getZoom());
// Each resume takes a new number and starts a loop bound to it, so a loop from an earlier resume
// cannot run beside it.
_ciclo = (int) (_ciclo+1);
_actualizar(_ciclo);
return "";
}
/**
 * The device clock corrected by the NTP offset (server minus device, in ms).
 */
public static long  _ahora() throws Exception{
// Example: a device time of 1,000,000 ms and an offset of -2,500 give 997,500 ms.
return (long) (anywheresoftware.b4a.keywords.Common.DateTime.getNow()+mostCurrent._starter._timeoffset);
}
/**
 * Shows the sun's data every second while loop _c is the current one.
 */
public static void  _actualizar(int _c) throws Exception{
// parent is null here. The loop reads parent._ciclo, parent.mostCurrent and the text fields, which
// are all static, so Java resolves them by class and the null is never dereferenced.
ResumableSub_Actualizar rsub = new ResumableSub_Actualizar(null,_c);
// The first resume runs on the caller's thread up to the first Sleep, so the labels are filled
// before _actualizar returns.
rsub.resume(processBA, null);
}
/**
 * A state machine: each resume call runs states until a Sleep or the end, then returns, and Sleep
 * later calls resume again to continue from the stored state.
 */
public static class ResumableSub_Actualizar extends BA.ResumableSub {
public ResumableSub_Actualizar(com.alvetix.gnomonicphoto.act_camara2 parent,int _c) {
this.parent = parent;
this._c = _c;
}
com.alvetix.gnomonicphoto.act_camara2 parent;
int _c;

@Override
public void resume(BA ba, Object[] result) throws Exception{
// The switch picks up at the stored state, and each break goes round again for the next state.
while (true) {
switch (state) {
case -1:
return;

case 0:
//C
this.state = 1;
if (true) break;

// The inner while acts as an if: when _c still equals _ciclo, it moves to state 3; otherwise state
// 4 ends the loop.
case 1:
//do while
this.state = 4;
while (_c==parent._ciclo) {
this.state = 3;
if (true) break;
}
if (true) break;

case 3:
//C
this.state = 1;
// One instant feeds all five values, so they agree with each other.
_calcular(_ahora());
parent.mostCurrent._lblinfo.setText(BA.ObjectToCharSequence(parent._tsm+"   "+parent._declsol));
parent.mostCurrent._lblinfo2.setText(BA.ObjectToCharSequence(parent._azsol+"   "+parent._elsol));
// Sleep schedules the next resume about 1000 ms later through activityBA; returning here ends this
// run with state 5 stored.
anywheresoftware.b4a.keywords.Common.Sleep(parent.mostCurrent.activityBA,this,(int) (1000));
this.state = 5;
return;
// After the sleep, control goes back to state 1 to test the loop number. Trace: with _c 4 and
// _ciclo 4 the labels update and the loop sleeps; a pause makes _ciclo 5; on waking, state 5 leads
// to 1, then 4, then -1.
case 5:
//C
this.state = 1;
;
if (true) break;

case 4:
//C
this.state = -1;
;
if (true) break;
}
}
}
}
/**
 * Sets the texts of the sun's data for the instant _t, at the fix of act_inicio.
 */
public static String  _calcular(long _t) throws Exception{
double _lat = 0;
double _longi = 0;
// The position comes from act_inicio: latitude feeds the azimuth and altitude, and longitude feeds
// those and both time values.
_lat = mostCurrent._act_inicio._lat;
_longi = mostCurrent._act_inicio._longi;
// _tsv and _tsm give hours, which become text through _horatexto; the angles become text through
// _grados.
_tsv2 = mostCurrent._act_imagen._tt11+": "+_horatexto(mostCurrent._calc_astro_m._tsv(mostCurrent.activityBA,_t,_longi));
_tsm = _tt41+" "+_horatexto(mostCurrent._calc_astro_m._tsm(mostCurrent.activityBA,_t,_longi));
_azsol = _tt42+" "+_grados(mostCurrent._calc_astro_m._acimut(mostCurrent.activityBA,_t,_lat,_longi));
_elsol = _tt43+" "+_grados(mostCurrent._calc_astro_m._altura(mostCurrent.activityBA,_t,_lat,_longi));
// Declination takes only the instant, not the position.
_declsol = _tt44+" "+_grados(mostCurrent._calc_astro_m._declinacion(mostCurrent.activityBA,_t));
return "";
}
/**
 * Hours as hh:mm:ss; 24:00:00 after rounding shows as 00:00:00.
 */
public static String  _horatexto(double _h) throws Exception{
anywheresoftware.b4a.objects.collections.Map _m = null;
// _convhdahms splits the hours into a map with the keys Hora, Minuto and Segundo.
_m = mostCurrent._calc_astro_m._convhdahms(mostCurrent.activityBA,_h);
// Each part is padded to two digits with no decimals; for example, Hora 9, Minuto 5 and Segundo 3
// give 09:05:03.
return anywheresoftware.b4a.keywords.Common.NumberFormat(BA.ObjectToNumber(_m.Get((Object)("Hora")))%24,(int) (2),(int) (0))+":"+anywheresoftware.b4a.keywords.Common.NumberFormat(BA.ObjectToNumber(_m.Get((Object)("Minuto"))),(int) (2),(int) (0))+":"+anywheresoftware.b4a.keywords.Common.NumberFormat(BA.ObjectToNumber(_m.Get((Object)("Segundo"))),(int) (2),(int) (0));
}
public static String  _grados(double _x) throws Exception{
// At least one integer digit, exactly two decimals and no grouping; for example, 45.678 gives
// 45.68° and 3 gives 3.00°.
return anywheresoftware.b4a.keywords.Common.NumberFormat2(_x,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)+"°";
}
/**
 * The stamp values are those of the moment the shutter is pressed, so the update loop stops here
 * and the labels keep them.
 */
public static String  _btntakepicture_click() throws Exception{
long _t = 0L;
_ciclo = (int) (_ciclo+1);
// _t is read once and used both for the sun values and for _fecha, so the stamp's time matches the
// computed values.
_t = _ahora();
_calcular(_t);
// These formats are set on the shared DateTime and stay in force after this sub for any later date
// text.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd");
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("HH:mm:ss");
_fecha = anywheresoftware.b4a.keywords.Common.DateTime.Date(_t)+" "+anywheresoftware.b4a.keywords.Common.DateTime.Time(_t);
_coord = "Lat: "+anywheresoftware.b4a.keywords.Common.NumberFormat(mostCurrent._act_inicio._lat,(int) (1),(int) (4))+"  Long: "+anywheresoftware.b4a.keywords.Common.NumberFormat(mostCurrent._act_inicio._longi,(int) (1),(int) (4));
// The image arrives later in _camera1_picturetaken through the Camera1 prefix.
mostCurrent._cam.TakePicture();
return "";
}
/**
 * act_imagen shows 1.jpg of the internal cache when _act is 1.
 */
public static String  _camera1_picturetaken(byte[] _data) throws Exception{
// The file name is fixed, so each shot replaces the previous one.
mostCurrent._thumbnails._savepicturetofile(mostCurrent.activityBA,_data,anywheresoftware.b4a.keywords.Common.File.getDirInternalCache(),"1.jpg");
// _act is set before StartActivity, so act_imagen finds it when it starts.
mostCurrent._act_inicio._act = (int) (1);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(act_imagen.getObject()));
return "";
}
public static String  _seekbar1_valuechanged(int _value,boolean _userchanged) throws Exception{
// _userchanged is ignored, so any change of value moves the zoom, within 0 and the max set on
// resume.
mostCurrent._cam.setZoom(_value);
return "";
}
public static String  _globals() throws Exception{
// Fresh wrappers are made for each create and stay empty until LoadLayout in _activity_create
// fills them.
mostCurrent._pnlcamara = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btntakepicture = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._pnlseekbar = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._seekbar1 = new anywheresoftware.b4a.objects.SeekBarWrapper();
mostCurrent._pnldatos = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lblinfo = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblinfo2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._cam = new anywheresoftware.b4a.camera.CameraWrapper();
return "";
}
public static String  _process_globals() throws Exception{
// Resets the shared texts and the loop number; _tt40 to _tt44 are left as they are.
_fecha = "";
_coord = "";
_tsv2 = "";
_tsm = "";
_azsol = "";
_elsol = "";
_declsol = "";
_ciclo = 0;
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
		// mostCurrent is null while the screen is paused; the check then ends without posting
		// again.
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
