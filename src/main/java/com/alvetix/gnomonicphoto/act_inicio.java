/*
 * Runs the app's start screen: a side drawer with four destinations, a grid of photo thumbnails
 * three to a row, a one-shot location reading and a clock-offset label. On creation it builds the
 * drawer. On the first creation in the process it also makes sure the internal Thumb folder
 * exists, and rebuilds that folder from the photo folder when the two file counts differ. Every
 * resume regenerates thumbnails if starter._borthumb is set, reloads the grid and reconnects the
 * fused location client. Tapping a thumbnail looks up its name in the static _aaf table by the
 * cell's tag, stores it in _ficsel and opens act_imagen, while the camera entry first checks
 * _localizacion, which only a received location sets. The remaining methods are the B4A activity
 * lifecycle, which forwards Android callbacks to the subs through processBA.
 */
package com.alvetix.gnomonicphoto;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.ImageView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.gps.LocationWrapper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XCanvas;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.streams.File;

import b4a.example.dateutils;
import b4a.example3.customlistview;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import uk.co.martinpearman.b4a.fusedlocationprovider.FusedLocationProviderWrapper;
import uk.co.martinpearman.b4a.fusedlocationprovider.LocationRequest;
import uk.co.martinpearman.b4a.fusedlocationprovider.LocationSettingsRequestBuilder;
import uk.co.martinpearman.b4a.fusedlocationprovider.LocationSettingsResult;
import uk.co.martinpearman.b4a.fusedlocationprovider.LocationSettingsStatus;

public class act_inicio extends Activity implements B4AActivity{
	/**
	 * Instance in the foreground. onCreate and onResume set it, and onPause clears it unless
	 * dontPause is set; every static sub below reaches the views through it.
	 */
	public static act_inicio mostCurrent;
	/**
	 * Reset by each onCreate and set by WaitForLayout once the layout has a non-zero width, so the
	 * create events run only once per instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised; it is passed to that
	 * sub as FirstTime.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide BA, created only by the first onCreate. It holds the sub table loaded from this
	 * class and outlives each activity instance.
	 */
	public static BA processBA;
	/**
	 * Per-instance BA, built only after the first layout pass, so it is still null if onResume
	 * runs during creation.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak link to an instance that paused without finishing; the next onCreate finishes it so
     * only one instance stays alive.
     */
    public static WeakReference<Activity> previousOne;
    public static boolean dontPause;
    /**
     * Set by the first activity_create of the process and cleared once that sub's thumbnail setup
     * has run, so the setup happens once per process.
     */
    public static boolean _pvez = false;
/**
 * Cached answers to whether activity_keypress and activity_keyup exist; null means the lookup has
 * not been done yet.
 */
private Boolean onKeySubExist = null;
private Boolean onKeyUpSubExist = null;
public anywheresoftware.b4a.keywords.Common __c = null;
public b4xdrawer _drawer = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn1 = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlmenu = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnldibujo = null;
public uk.co.martinpearman.b4a.fusedlocationprovider.FusedLocationProviderWrapper _flpi2 = null;
public anywheresoftware.b4a.gps.LocationWrapper _posicioni2 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnloc = null;
/**
 * Latitude and longitude of the last reading, rounded to four decimals in _flpi2_locationchanged.
 */
public static double _lat = 0;
public static double _longi = 0;
/**
 * Becomes true only when a location arrives; the camera entry in the drawer checks it before
 * opening the camera screen.
 */
public static boolean _localizacion = false;
/**
 * Shared file list. _activity_create and _crearthumb point it at the photo folder, while
 * _cargarficheros points it at Thumb, and that Thumb listing is the one _createlistitem indexes,
 * so grid building must follow _cargarficheros.
 */
public anywheresoftware.b4a.objects.collections.List _lficheros = null;
public anywheresoftware.b4a.objects.ListViewWrapper _listview1 = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlsuperior = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _ivc = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _ivd = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _ivi = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;

/**
 * There is one entry per thumbnail, at its cell's tag. Tag repeats the cell's 1-based position and
 * Nombre holds its thumbnail file name.
 */
public static class _aficheros{
public boolean IsInitialized;
public int Tag;
public String Nombre;
public void Initialize() {
IsInitialized = true;
Tag = 0;
Nombre = "";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Table indexed by cell tag; _cargarficheros sizes it to the thumbnail count plus one.
 */
public static _aficheros[] _aaf = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbllat = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbllong = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbllongv = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbllatv = null;
/**
 * Set to 2 when a thumbnail is opened.
 */
public static int _act = 0;
public anywheresoftware.b4a.objects.PanelWrapper _pnl1 = null;
/**
 * Name of the last tapped thumbnail. Thumbnails keep their photo's file name, so it also names the
 * photo.
 */
public static String _ficsel = "";
public anywheresoftware.b4a.objects.ButtonWrapper _btnokavt = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chkrep = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlaviso = null;
public static boolean _chkestado = false;
public keyvaluestore _kvschkg = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblaviso = null;
/**
 * The three sizes are measured at the end of _activity_create: the height of _pnl1, the activity
 * width, and the activity height minus the device layout height.
 */
public static double _hbarra = 0;
public static double _wpanel = 0;
public static double _hpanel = 0;
public anywheresoftware.b4a.objects.LabelWrapper _lbltimeoff = null;
public b4a.example3.customlistview _clvfotos = null;
/**
 * Texts left empty here and in _process_globals. The drawer's second lines and the camera prompt
 * read them.
 */
public static String _tt0 = "";
public static String _tt1 = "";
public static String _tt2 = "";
public static String _tt3 = "";
public static String _tt4 = "";
public static String _tt5 = "";
public static String _tt6 = "";
public static String _tt7 = "";
public static String _tt8 = "";
public static String _tt45 = "";
public b4a.example.dateutils _dateutils = null;
public com.alvetix.gnomonicphoto.main _main = null;
public com.alvetix.gnomonicphoto.act_camara2 _act_camara2 = null;
public com.alvetix.gnomonicphoto.act_imagen _act_imagen = null;
public com.alvetix.gnomonicphoto.texto_traduccion _texto_traduccion = null;
public com.alvetix.gnomonicphoto.act_info _act_info = null;
public com.alvetix.gnomonicphoto.starter _starter = null;
public com.alvetix.gnomonicphoto.act_export _act_export = null;
public com.alvetix.gnomonicphoto.act_ficheros _act_ficheros = null;
public com.alvetix.gnomonicphoto.act_help _act_help = null;
public com.alvetix.gnomonicphoto.calc_astro_m _calc_astro_m = null;
public com.alvetix.gnomonicphoto.thumbnails _thumbnails = null;
public com.alvetix.gnomonicphoto.b4xcollections _b4xcollections = null;
public com.alvetix.gnomonicphoto.xuiviewsutils _xuiviewsutils = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.alvetix.gnomonicphoto", "com.alvetix.gnomonicphoto.act_inicio");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			// An older instance that paused without finishing is closed here.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (act_inicio).");
				p.finish();
			}
		}
        // Stays marked as paused until afterFirstLayout raises activity_resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Window features must be requested before setContentView, so this call comes first.
        getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
		// Cleared so nothing uses the previous instance's BA before afterFirstLayout sets a new
		// one.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout poll starts here only when startFromActivity returns true; wl is handed to it
        // as well.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}

	/**
	 * Builds the activity BA, raises the globals and activity_create subs, then activity_resume.
	 * It returns at once if a newer instance has taken over.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.alvetix.gnomonicphoto", "com.alvetix.gnomonicphoto.act_inicio");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.alvetix.gnomonicphoto.act_inicio", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // The globals sub creates the wrappers that activity_create uses, so it must be raised
        // before that sub.
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (act_inicio) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Rechecked because mostCurrent can change while activity_create runs; in that case resume
		// is skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (act_inicio) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Invoked by reflection on API 11 and up so that onCreateOptionsMenu runs again and sees
        // items added during create.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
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
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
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
				        // 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}

		return true;
	}
    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // The action-bar home button raises its own event and is consumed; every other item goes
        // to the default handling.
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
	/**
	 * Holds the lower-cased event name; the clicked item's title is passed as the event sender.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return act_inicio.class;
	}
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == KeyEvent.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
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
		/**
		 * A null or true result means the sub consumed the key. A false result for the back key
		 * finishes the activity; for any other key it returns false.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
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
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stored so that later getIntent calls return the new intent.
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
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (act_inicio) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (act_inicio) Pause event (activity is not paused). **");
        // activity_pause receives isFinishing as UserClosed, so closing the screen passes true.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        // With dontPause set, the instance stays current and is not marked paused.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // A paused instance that is not finishing is remembered, so the next onCreate can finish
        // it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Cleared so a later onCreate does not try to finish this instance.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
/**
 * Posted so that activity_resume runs after onResume has returned. It drops itself if a different
 * instance became current in the meantime.
 */
private static class ResumeMessage implements Runnable {
    private final WeakReference<Activity> activity;
    public ResumeMessage(Activity activity) {
        this.activity = new WeakReference<Activity>(activity);
    }
    public void run() {
        act_inicio mc = mostCurrent;
        if (mc == null || mc != activity.get())
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (act_inicio) Resume **");
        if (mc != mostCurrent)
            return;
    processBA.raiseEvent(mc._activity, "activity_resume", (Object[]) null);
    }
}
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// The BA sees the result first so that waiting subs receive it, and only then is the hook
		// told.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, 
			int[] grantResults) {
		for (int i = 0;i < permissions.length;i++) {
			Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
			processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
            }
		
	}

/**
 * Calls initializeProcessGlobals on the package's main class by reflection. Any failure is
 * rethrown unchecked, which stops creation.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
	}
/**
 * Builds the drawer and its two layouts, and shows the clock offset. On the first pass of the
 * process it also syncs the Thumb folder with the photo folder and loads the grid. It ends by
 * measuring the panel and bar sizes.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.collections.List _fl = null;
int _nf1 = 0;
int _nft = 0;
_fl = new anywheresoftware.b4a.objects.collections.List();
if (_firsttime==anywheresoftware.b4a.keywords.Common.True) { 
// No location is assumed until a reading arrives.
_localizacion = anywheresoftware.b4a.keywords.Common.False;
_pvez = anywheresoftware.b4a.keywords.Common.True;
 };
// Cleared here so that the next resume does not regenerate thumbnails that this sub may already
// rebuild.
starter._borthumb = anywheresoftware.b4a.keywords.Common.False;
// Attaches a 320 dip wide drawer to the activity; its events use the Drawer prefix.
mostCurrent._drawer._initialize(mostCurrent.activityBA,(Object)(act_inicio.getObject()),"Drawer",(anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(mostCurrent._activity.getObject()))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (320)));
// The views named in these two layouts are bound only by these calls, so the label and list below
// are used after them.
mostCurrent._drawer._getcenterpanel().LoadLayout("lyInicio",mostCurrent.activityBA);
mostCurrent._drawer._getleftpanel().LoadLayout("Left",mostCurrent.activityBA);
// Example: a starter._timeoffset of 1234 ms gives 1.234, formatted with two decimals and no
// grouping as "NTP-Dev. = 1.23 s".
mostCurrent._lbltimeoff.setText(BA.ObjectToCharSequence("NTP-Dev. = "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(anywheresoftware.b4a.keywords.Common.NumberFormat2(starter._timeoffset/1000.0,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)))+" s"));
// Runs after the layouts load because it reads the height of _pnlsuperior to place _listview1.
_populateslidingdrawer();
if (_pvez) { 
// Makes sure Thumb exists before it is listed and counted.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/Thumb","")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"Thumb");
anywheresoftware.b4a.keywords.Common.LogImpl("527525157","Creado",0);
 };
_pvez = anywheresoftware.b4a.keywords.Common.False;
// Photo folder as given by the starter's runtime-permissions helper and path.
mostCurrent._lficheros = anywheresoftware.b4a.keywords.Common.File.ListFiles(starter._rp.GetSafeDirDefaultExternal(starter._mypath));
_nf1 = mostCurrent._lficheros.getSize();
anywheresoftware.b4a.keywords.Common.LogImpl("527525164","nf1 "+BA.NumberToString(_nf1),0);
_nft = anywheresoftware.b4a.keywords.Common.File.ListFiles(anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/Thumb").getSize();
anywheresoftware.b4a.keywords.Common.LogImpl("527525168","nft "+BA.NumberToString(_nft),0);
// thumbnails out of sync with the photos: rebuild them
if (_nft != _nf1) { 
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/Thumb","")) { 
anywheresoftware.b4a.keywords.Common.LogImpl("527525172","Borra thumb",0);
_deletefolderrecursive(anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/Thumb");
 };
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/Thumb","")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"Thumb");
anywheresoftware.b4a.keywords.Common.LogImpl("527525178","Creado despues de borrado",0);
 };
// Thumbnails are written with their photo's file name, so after this call the two folders have
// equal counts.
_crearthumb();
 };
// The grid is filled here on the first pass; _activity_resume, which follows create, fills it
// again.
_cargarficheros();
anywheresoftware.b4a.keywords.Common.LogImpl("527525184","primera vez",0);
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("527525186","NO primera vez",0);
 };
_hpanel = mostCurrent._pnl1.getHeight();
_wpanel = mostCurrent._activity.getWidth();
// Example: an activity 1920 px high on a device whose layout height is 2040 px gives _hbarra =
// -120.
_hbarra = mostCurrent._activity.getHeight()-anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Height;
return "";
}
/**
 * Back closes the open left drawer and reports the key as consumed. Any other case returns false,
 * which in runDirectly lets back finish the activity and lets other keys reach the default
 * handling.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK && mostCurrent._drawer._getleftopen()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._drawer._setleftopen(anywheresoftware.b4a.keywords.Common.False);
// the key press was consumed
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// no updates while paused; resume connects again
mostCurrent._flpi2.Disconnect();
return "";
}
/**
 * starter._borthumb asks for the thumbnails to be regenerated. It is cleared before _crearthumb
 * runs, and the grid is reloaded on every resume.
 */
public static String  _activity_resume() throws Exception{
if (starter._borthumb==anywheresoftware.b4a.keywords.Common.True) { 
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/Thumb","")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"Thumb");
anywheresoftware.b4a.keywords.Common.LogImpl("527590662","Creado despues de borrado",0);
 };
starter._borthumb = anywheresoftware.b4a.keywords.Common.False;
_crearthumb();
 };
_cargarficheros();
// Initialized once with the FLPI2 prefix so that callbacks reach the _flpi2_ subs. Connecting
// starts the chain that ends with one location reading.
if (mostCurrent._flpi2.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._flpi2.Initialize(processBA,"FLPI2");
 };
mostCurrent._flpi2.Connect();
return "";
}
/**
 * Refreshes the offset label from starter._timeoffset and toggles the left drawer.
 */
public static String  _btn1_click() throws Exception{
mostCurrent._lbltimeoff.setText(BA.ObjectToCharSequence("NTP-Dev. = "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(anywheresoftware.b4a.keywords.Common.NumberFormat2(starter._timeoffset/1000.0,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)))+" s"));
mostCurrent._drawer._setleftopen(anywheresoftware.b4a.keywords.Common.Not(mostCurrent._drawer._getleftopen()));
return "";
}
/**
 * Because _flpi2_locationchanged disconnects after the first reading, each tap connects again to
 * get a new one.
 */
public static String  _btnloc_click() throws Exception{
if (mostCurrent._flpi2.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._flpi2.Initialize(processBA,"FLPI2");
 };
mostCurrent._flpi2.Connect();
return "";
}
/**
 * Clears the list view and refills it from the Thumb folder with one three-cell row per item. When
 * Thumb is missing, the list stays empty.
 */
public static String  _cargarficheros() throws Exception{
int _nip = 0;
int _nx = 0;
int _xi = 0;
int _z = 0;
double _anchoc = 0;
double _casp = 0;
_anchoc = mostCurrent._clvfotos._asview().getWidth();
// each row holds three thumbnails
_casp = mostCurrent._clvfotos._asview().getWidth()/(double)3;
mostCurrent._clvfotos._clear();
anywheresoftware.b4a.keywords.Common.LogImpl("528114956","cargar ficheros",0);
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/Thumb","")==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._lficheros = anywheresoftware.b4a.keywords.Common.File.ListFiles(anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/Thumb");
_nip = mostCurrent._lficheros.getSize();
anywheresoftware.b4a.keywords.Common.LogImpl("528114962","Numero ficheros "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_nip)),0);
// one slot for each cell tag, 1 to _nip
_aaf = new _aficheros[(int) (_nip+1)];
{
int d0 = _aaf.length;
for (int i0 = 0;i0 < d0;i0++) {
_aaf[i0] = new _aficheros();
}
}
;
// The sub adds floor(n/3)+1 rows. Example: 7 thumbnails give rows 1 to 3, and row 3 holds only the
// seventh file.
_xi = (int) (anywheresoftware.b4a.keywords.Common.Floor(_nip/(double)3));
_nx = (int) (_nip-_xi*3);
anywheresoftware.b4a.keywords.Common.LogImpl("528114971",BA.NumberToString(_xi)+"       "+BA.NumberToString(_nx),0);
{
final int step77 = 1;
final int limit77 = (int) (_xi+1);
_z = (int) (1) ;
for (;(step77 > 0 && _z <= limit77) || (step77 < 0 && _z >= limit77);_z = ((int)(0 + _z + step77)) ) {
// The row number is stored as the item value, and _createlistitem derives the row's file indexes
// from it.
mostCurrent._clvfotos._add((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(_createlistitem(_z,_anchoc,_casp).getObject()))),(Object)(_z));
 }
};
 };
return "";
}
/**
 * Makes a JPEG thumbnail in Thumb for each file in the photo folder, under the same name. With an
 * empty folder it writes nothing.
 */
public static String  _crearthumb() throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _os = null;
int _j = 0;
int _i = 0;
String _ficx = "";
byte[] _buffer = null;
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_os = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
anywheresoftware.b4a.keywords.Common.LogImpl("528639238","crea thumbnails",0);
mostCurrent._lficheros = anywheresoftware.b4a.keywords.Common.File.ListFiles(starter._rp.GetSafeDirDefaultExternal(starter._mypath));
_j = mostCurrent._lficheros.getSize();
if (_j>0) { 
{
final int step89 = 1;
final int limit89 = (int) (_j-1);
_i = (int) (0) ;
for (;(step89 > 0 && _i <= limit89) || (step89 < 0 && _i >= limit89);_i = ((int)(0 + _i + step89)) ) {
_ficx = BA.ObjectToString(mostCurrent._lficheros.Get(_i));
// Loaded scaled to fit within 150 by 150 dip, keeping the aspect ratio.
_bmp = anywheresoftware.b4a.keywords.Common.LoadBitmapResize(starter._rp.GetSafeDirDefaultExternal(starter._mypath),_ficx,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150)),anywheresoftware.b4a.keywords.Common.True);
// Encoded as JPEG at quality 75.
_buffer = thumbnails._xuiimagetojpegbytearray(mostCurrent.activityBA,_bmp.getObject(),(int) (-100),(int) (-100),(int) (75));
thumbnails._savepicturetofile(mostCurrent.activityBA,_buffer,anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/Thumb",_ficx);
 }
};
 };
return "";
}
/**
 * Builds one grid row for row number _indice, _ancho wide and _alto high. The row loads lyCelda
 * and fills up to three image views from the Thumb listing held in _lficheros.
 */
public static anywheresoftware.b4a.objects.PanelWrapper  _createlistitem(int _indice,double _ancho,double _alto) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
int _qalto = 0;
int _nip = 0;
int _ini = 0;
int _med = 0;
int _fin = 0;
String _ficx = "";
_qalto = (int) (_alto);
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.Initialize(mostCurrent.activityBA,"");
_pnl.SetLayout((int) (0),(int) (0),(int) (_ancho),_qalto);
// The three image fields are set after LoadLayout, so each call works on the views this row's
// layout has just loaded.
_pnl.LoadLayout("lyCelda",mostCurrent.activityBA);
mostCurrent._ivi.setWidth((int) (float) (_ancho/(double)3));
mostCurrent._ivi.setHeight(_qalto);
mostCurrent._ivc.setWidth((int) (float) (_ancho/(double)3));
mostCurrent._ivc.setHeight(_qalto);
mostCurrent._ivd.setWidth((int) (float) (_ancho/(double)3));
mostCurrent._ivd.setHeight(_qalto);
_nip = mostCurrent._lficheros.getSize();
// _ini, _med and _fin index this row's three files in the list; their cells' tags are _med, _fin
// and _fin+1, and 999 marks an empty cell
_ini = (int) ((_indice-1)*3);
_med = (int) (_ini+1);
_fin = (int) (_med+1);
// Example: row 2 with 5 thumbnails gives _ini 3, _med 4 and _fin 5. The left cell shows file 3
// with tag 4, the centre cell shows file 4 with tag 5, and the right cell needs 6 <= 5, so it gets
// 999.
if (_med<=_nip) { 
_ficx = BA.ObjectToString(mostCurrent._lficheros.Get(_ini));
mostCurrent._ivi.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/Thumb",_ficx).getObject()));
mostCurrent._ivi.setTag((Object)(_med));
// Writing by tag needs _aaf to have at least n+1 slots, which _cargarficheros provides before any
// row is built.
_aaf[(int) (BA.ObjectToNumber(mostCurrent._ivi.getTag()))].Tag = (int) (BA.ObjectToNumber(mostCurrent._ivi.getTag()));
_aaf[(int) (BA.ObjectToNumber(mostCurrent._ivi.getTag()))].Nombre = _ficx;
 }else {
mostCurrent._ivi.setTag((Object)(999));
 };
if (_med+1<=_nip) { 
_ficx = BA.ObjectToString(mostCurrent._lficheros.Get(_med));
mostCurrent._ivc.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/Thumb",_ficx).getObject()));
mostCurrent._ivc.setTag((Object)(_fin));
_aaf[(int) (BA.ObjectToNumber(mostCurrent._ivc.getTag()))].Tag = (int) (BA.ObjectToNumber(mostCurrent._ivc.getTag()));
_aaf[(int) (BA.ObjectToNumber(mostCurrent._ivc.getTag()))].Nombre = _ficx;
 }else {
mostCurrent._ivc.setTag((Object)(999));
 };
if (_fin+1<=_nip) { 
_ficx = BA.ObjectToString(mostCurrent._lficheros.Get(_fin));
mostCurrent._ivd.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/Thumb",_ficx).getObject()));
mostCurrent._ivd.setTag((Object)(_fin+1));
_aaf[(int) (BA.ObjectToNumber(mostCurrent._ivd.getTag()))].Tag = (int) (BA.ObjectToNumber(mostCurrent._ivd.getTag()));
_aaf[(int) (BA.ObjectToNumber(mostCurrent._ivd.getTag()))].Nombre = _ficx;
 }else {
mostCurrent._ivd.setTag((Object)(999));
 };
return _pnl;
}
/**
 * Deletes every entry of _folder, emptying subfolders first through recursion, and then the folder
 * itself. For an empty folder the loop does not run.
 */
public static String  _deletefolderrecursive(String _folder) throws Exception{
anywheresoftware.b4a.objects.collections.List _files = null;
int _i = 0;
String _filenx = "";
_files = anywheresoftware.b4a.keywords.Common.File.ListFiles(_folder);
{
final int step50 = 1;
final int limit50 = (int) (_files.getSize()-1);
_i = (int) (0) ;
for (;(step50 > 0 && _i <= limit50) || (step50 < 0 && _i >= limit50);_i = ((int)(0 + _i + step50)) ) {
_filenx = BA.ObjectToString(_files.Get(_i));
if (anywheresoftware.b4a.keywords.Common.File.IsDirectory(_folder,_filenx)) { 
// A directory is emptied before its own Delete below, since a folder that still has entries cannot
// be removed.
_deletefolderrecursive(anywheresoftware.b4a.keywords.Common.File.Combine(_folder,_filenx));
 };
anywheresoftware.b4a.keywords.Common.File.Delete(_folder,_filenx);
 }
};
// Runs last, once every entry is gone.
anywheresoftware.b4a.keywords.Common.File.Delete(_folder,"");
return "";
}
/**
 * Requests updates every 1000 ms with no minimum movement, and asks for a settings check whose
 * result arrives in _flpi2_locationsettingschecked.
 */
public static String  _flpi2_connectionsuccess() throws Exception{
uk.co.martinpearman.b4a.fusedlocationprovider.LocationRequest _locationrequest = null;
uk.co.martinpearman.b4a.fusedlocationprovider.LocationSettingsRequestBuilder _locationsettingsrequestbuilder = null;
_locationrequest = new uk.co.martinpearman.b4a.fusedlocationprovider.LocationRequest();
_locationrequest.Initialize();
_locationrequest.SetInterval((long) (1000));
// 100 = high accuracy
_locationrequest.SetPriority(100);
_locationrequest.SetSmallestDisplacement((float) (0));
_locationsettingsrequestbuilder = new uk.co.martinpearman.b4a.fusedlocationprovider.LocationSettingsRequestBuilder();
_locationsettingsrequestbuilder.Initialize();
_locationsettingsrequestbuilder.AddLocationRequest(_locationrequest.getObject());
mostCurrent._flpi2.CheckLocationSettings(_locationsettingsrequestbuilder.Build());
// Updates flow to _flpi2_locationchanged, which stops them after the first one.
mostCurrent._flpi2.RequestLocationUpdates(_locationrequest.getObject());
return "";
}
/**
 * Stores the reading, shows it rounded, turns the location button green and sets _localizacion,
 * then disconnects, so each connect yields one reading.
 */
public static String  _flpi2_locationchanged(anywheresoftware.b4a.gps.LocationWrapper _location1) throws Exception{
mostCurrent._posicioni2 = _location1;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
// Example: a latitude of 40.416775 formats to "40.4168" and parses back to 40.4168.
_lat = (double)(Double.parseDouble(anywheresoftware.b4a.keywords.Common.NumberFormat(mostCurrent._posicioni2.getLatitude(),(int) (0),(int) (4))));
_longi = (double)(Double.parseDouble(anywheresoftware.b4a.keywords.Common.NumberFormat(mostCurrent._posicioni2.getLongitude(),(int) (0),(int) (4))));
mostCurrent._lbllatv.setText(BA.ObjectToCharSequence(_lat));
mostCurrent._lbllongv.setText(BA.ObjectToCharSequence(_longi));
_localizacion = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._btnloc.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Green);
mostCurrent._flpi2.Disconnect();
return "";
}
/**
 * The status code selects a case by its position in the list: status 6 opens the resolution
 * dialog, status 8502 is only logged, and status 0 does nothing.
 */
public static String  _flpi2_locationsettingschecked(uk.co.martinpearman.b4a.fusedlocationprovider.LocationSettingsResult _locationsettingsresult) throws Exception{
uk.co.martinpearman.b4a.fusedlocationprovider.LocationSettingsStatus _locationsettingsstatus = null;
Object _statuscode = null;
_locationsettingsstatus = new uk.co.martinpearman.b4a.fusedlocationprovider.LocationSettingsStatus();
_locationsettingsstatus = _locationsettingsresult.GetLocationSettingsStatus();
_statuscode = (Object)(_locationsettingsstatus.GetStatusCode());
// 6 = resolution required, 8502 = settings change unavailable, 0 = success
switch (BA.switchObjectToInt(_statuscode,6,8502,0)) {
case 0:
anywheresoftware.b4a.keywords.Common.LogImpl("527918341","RESOLUTION_REQUIRED",0);
// The outcome is raised as LocationSettingsResult1_ResolutionDialogDismissed, which only logs it.
_locationsettingsstatus.StartResolutionDialog(mostCurrent.activityBA,"LocationSettingsResult1");
 break;
case 1:
anywheresoftware.b4a.keywords.Common.LogImpl("527918348","SETTINGS_CHANGE_UNAVAILABLE",0);
 break;
case 2:
 break;
}
;
return "";
}
/**
 * Creates new wrappers and objects for the instance fields of the new activity before
 * activity_create runs; the views behind them are bound when the layouts load.
 */
public static String  _globals() throws Exception{
mostCurrent._drawer = new b4xdrawer();
mostCurrent._btn1 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._pnlmenu = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnldibujo = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._flpi2 = new uk.co.martinpearman.b4a.fusedlocationprovider.FusedLocationProviderWrapper();
mostCurrent._posicioni2 = new anywheresoftware.b4a.gps.LocationWrapper();
mostCurrent._btnloc = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lficheros = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._listview1 = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._pnlsuperior = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._ivc = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._ivd = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._ivi = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
mostCurrent._lbllat = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbllong = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbllongv = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbllatv = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pnl1 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnokavt = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._chkrep = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._pnlaviso = new anywheresoftware.b4a.objects.PanelWrapper();
_chkestado = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._kvschkg = new keyvaluestore();
mostCurrent._lblaviso = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbltimeoff = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._clvfotos = new b4a.example3.customlistview();
return "";
}
public static String  _ivc_click() throws Exception{
return "";
}
public static String  _ivd_click() throws Exception{
return "";
}
public static String  _ivi_click() throws Exception{
return "";
}
/**
 * Starts the resumable sub, which runs until its first Sleep or WaitFor and then returns to the
 * caller.
 */
public static void  _listview1_itemclick(int _position,Object _value) throws Exception{
ResumableSub_ListView1_ItemClick rsub = new ResumableSub_ListView1_ItemClick(null,_position,_value);
rsub.resume(processBA, null);
}
/**
 * Each numbered state is a step of the click handler. Returning after Sleep or WaitFor pauses it,
 * and resume re-enters with the state saved on the instance.
 */
public static class ResumableSub_ListView1_ItemClick extends BA.ResumableSub {
public ResumableSub_ListView1_ItemClick(com.alvetix.gnomonicphoto.act_inicio parent,int _position,Object _value) {
this.parent = parent;
this._position = _position;
this._value = _value;
}
com.alvetix.gnomonicphoto.act_inicio parent;
int _position;
Object _value;
Object _sf = null;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
switch (state) {
case -1:
return;

case 0:
//C
this.state = 1;
// The same tap closes the drawer when it is open, and 300 ms later one of the four screens opens.
act_inicio.mostCurrent._drawer._setleftopen(anywheresoftware.b4a.keywords.Common.Not(act_inicio.mostCurrent._drawer._getleftopen()));
// let the drawer close before opening the next screen
anywheresoftware.b4a.keywords.Common.Sleep(act_inicio.mostCurrent.activityBA,this,300);
this.state = 21;
return;
case 21:
//C
this.state = 1;
;
if (true) break;

case 1:
//select
this.state = 20;
// The value is the hidden first-line title set in _populateslidingdrawer, so these strings must
// match _t1. Any other value goes to state 20 and ends.
switch (BA.switchObjectToInt(_value,"Cámara","Ficheros","Info","Help")) {
case 0: {
this.state = 3;
if (true) break;
}
case 1: {
this.state = 15;
if (true) break;
}
case 2: {
this.state = 17;
if (true) break;
}
case 3: {
this.state = 19;
if (true) break;
}
}
if (true) break;

case 3:
//C
this.state = 4;
if (true) break;

case 4:
//if
this.state = 13;
// With a location already known the camera opens at once; otherwise the user is asked first.
if (act_inicio._localizacion==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 6;
}
else {
this.state = 8;
}
if (true) break;

case 6:
//C
this.state = 13;
anywheresoftware.b4a.keywords.Common.StartActivity(act_inicio.processBA,(Object)(act_camara2.getObject()));
 if (true) break;

case 8:
//C
this.state = 9;
// _tt5 is the message, _tt2 the title, _tt7 the positive button and _tt6 the cancel (neutral)
// button. There is no negative button.
_sf = anywheresoftware.b4a.objects.B4XViewWrapper.XUI.Msgbox2Async(act_inicio.processBA, BA.ObjectToCharSequence(act_inicio._tt5), BA.ObjectToCharSequence(act_inicio._tt2), act_inicio._tt7, act_inicio._tt6, "", (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(),(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null)));
// The dialog returns immediately, and the sub resumes at state 22 when msgbox_result is raised for
// _sf.
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", act_inicio.processBA, this, _sf);
this.state = 22;
return;
case 22:
//C
this.state = 9;
_result = (Integer) result[0];
;
if (true) break;

case 9:
//if
this.state = 12;
// Only the positive button opens the camera; cancelling ends the sub.
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 11;
}if (true) break;

case 11:
//C
this.state = 12;
anywheresoftware.b4a.keywords.Common.StartActivity(act_inicio.processBA,(Object)(act_camara2.getObject()));
 if (true) break;

case 12:
//C
this.state = 13;
;
 if (true) break;

case 13:
//C
this.state = 20;
;
if (true) break;

case 15:
//C
this.state = 20;
anywheresoftware.b4a.keywords.Common.StartActivity(act_inicio.processBA,(Object)(act_ficheros.getObject()));
 if (true) break;

case 17:
//C
this.state = 20;
anywheresoftware.b4a.keywords.Common.StartActivity(act_inicio.processBA,(Object)(act_info.getObject()));
 if (true) break;

case 19:
//C
this.state = 20;
anywheresoftware.b4a.keywords.Common.StartActivity(act_inicio.processBA,(Object)(act_help.getObject()));
 if (true) break;

case 20:
//C
this.state = -1;
;
if (true) break;
}
}
}
}
public static void  _msgbox_result(int _result) throws Exception{
}
public static String  _locationsettingsresult1_resolutiondialogdismissed(boolean _resolved) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("527983873","LocationSettingsResult1_ResolutionDialogDismissed",0);
return "";
}
/**
 * Draws one Material Icons glyph in colour _icolor, centred, into a new 32 by 32 dip bitmap and
 * returns it.
 */
public static anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper  _materialiconstobitmap(String _icon,float _textsize,int _icolor) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.objects.B4XCanvas _cvs = null;
anywheresoftware.b4a.objects.B4XViewWrapper.B4XFont _materialicons = null;
anywheresoftware.b4a.objects.B4XCanvas.B4XRect _r = null;
anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper _bmp = null;
mostCurrent._xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p = (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(anywheresoftware.b4a.objects.B4XViewWrapper.XUI.CreatePanel(processBA,"").getObject())));
// The panel only gives the canvas its 32 dip size and is never added to a view tree.
_p.SetLayoutAnimated((int) (0),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)));
_cvs = new anywheresoftware.b4a.objects.B4XCanvas();
_cvs.Initialize((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(_p.getObject()))));
_materialicons = anywheresoftware.b4a.objects.B4XViewWrapper.XUI.CreateFont(TypefaceWrapper.getMATERIALICONS(),_textsize);
// Example: for a target centre of 48, a measured height of 40 and a top of -36, the baseline is 48
// - 20 + 36 = 64.
_r = _cvs.MeasureText(_icon,_materialicons);
// centre the glyph vertically on its measured bounds
_cvs.DrawText(processBA,_icon,_cvs.getTargetRect().getCenterX(),(int) (_cvs.getTargetRect().getCenterY()-_r.getHeight()/(double)2-_r.getTop()),_materialicons,_icolor,BA.getEnumFromString(android.graphics.Paint.Align.class,"CENTER"));
_bmp = new anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper();
_bmp = _cvs.CreateBitmap();
// Released once the bitmap has been taken from the canvas.
_cvs.Release();
return _bmp;
}
/**
 * Handles a tap on a grid cell: the sender's tag selects the _aaf entry, whose name goes to
 * _ficsel before act_imagen opens.
 */
public static String  _panel_click() throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _nw = null;
int _key = 0;
int _tx = 0;
_nw = new anywheresoftware.b4a.objects.ImageViewWrapper();
_nw = (anywheresoftware.b4a.objects.ImageViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ImageViewWrapper(), (android.widget.ImageView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA))));
_tx = (int) (BA.ObjectToNumber(_nw.getTag()));
// 999 marks an empty cell, which opens nothing.
if (_tx!=999) { 
_act = (int) (2);
{
final int step125 = 1;
final int limit125 = (int) (_aaf.length-1);
_key = (int) (1) ;
// Slot 0 is never a tag, so the search starts at 1. Because each entry's Tag equals its index,
// _aaf[_tx] is the matched entry; a tap on tag 4 opens _aaf[4].Nombre.
for (;(step125 > 0 && _key <= limit125) || (step125 < 0 && _key >= limit125);_key = ((int)(0 + _key + step125)) ) {
if (_aaf[_key].Tag ==_tx) { 
anywheresoftware.b4a.keywords.Common.LogImpl("528573707",BA.ObjectToString(_nw.getTag()),0);
anywheresoftware.b4a.keywords.Common.LogImpl("528573708",_aaf[_tx].Nombre,0);
_ficsel = _aaf[_tx].Nombre;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(act_imagen.getObject()));
if (true) break;
 };
 }
};
anywheresoftware.b4a.keywords.Common.LogImpl("528573719",BA.ObjectToString(_nw.getTag()),0);
 };
return "";
}
/**
 * Resets the process-wide state each time the process starts.
 */
public static String  _process_globals() throws Exception{
_lat = 0;
_longi = 0;
_localizacion = false;
_pvez = false;
// Slots are indexed by cell tag; _cargarficheros makes one for each thumbnail. Every entry is
// created so Tag and Nombre can be assigned directly.
_aaf = new _aficheros[(int) (100)];
{
int d0 = _aaf.length;
for (int i0 = 0;i0 < d0;i0++) {
_aaf[i0] = new _aficheros();
}
}
;
_act = 0;
_ficsel = "";
_hbarra = 0;
_wpanel = 0;
_hpanel = 0;
_tt0 = "";
_tt1 = "";
_tt2 = "";
_tt3 = "";
_tt4 = "";
_tt5 = "";
_tt6 = "";
_tt7 = "";
_tt8 = "";
_tt45 = "";
return "";
}
/**
 * Calls ListView.setDivider and setDividerHeight by reflection. With colour 0 and height 0 the
 * rows have no visible divider.
 */
public static String  _setdivider(anywheresoftware.b4a.objects.ListViewWrapper _l,int _clr,int _height) throws Exception{
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = (Object)(_l.getObject());
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize(_clr,(int) (0));
_r.RunMethod4("setDivider",new Object[]{(Object)(_cd.getObject())},new String[]{"android.graphics.drawable.Drawable"});
_r.RunMethod2("setDividerHeight",BA.NumberToString(_height),"java.lang.int");
return "";
}
/**
 * Styles _l as 50 dip two-line rows with a bitmap, then adds one row per icon. _t1 and _t2 must be
 * at least as long as _ico_font.
 */
public static anywheresoftware.b4a.objects.ListViewWrapper  _populatedrawer(anywheresoftware.b4a.objects.ListViewWrapper _l,int[] _ico_font,String[] _t1,String[] _t2) throws Exception{
int _ic = 0;
CharSequence _sub1 = null;
CharSequence _sub2 = null;
_setdivider(_l,(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
// The first line is hidden, so only the _t2 text shows, while _t1 remains the value
// _listview1_itemclick matches.
_l.getTwoLinesAndBitmap().Label.setVisible(anywheresoftware.b4a.keywords.Common.False);
_l.getTwoLinesAndBitmap().ImageView.setTop(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
_l.getTwoLinesAndBitmap().setItemHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_l.getTwoLinesAndBitmap().ImageView.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_l.getTwoLinesAndBitmap().SecondLabel.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_l.getTwoLinesAndBitmap().SecondLabel.setTextSize((float) (14));
_l.getTwoLinesAndBitmap().SecondLabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_l.getTwoLinesAndBitmap().SecondLabel.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
// Moves the visible second line up to where the hidden first line sits.
_l.getTwoLinesAndBitmap().SecondLabel.setTop(_l.getTwoLinesAndBitmap().Label.getTop());
{
final int step138 = 1;
final int limit138 = (int) (_ico_font.length-1);
_ic = (int) (0) ;
for (;(step138 > 0 && _ic <= limit138) || (step138 < 0 && _ic >= limit138);_ic = ((int)(0 + _ic + step138)) ) {
_sub1 = BA.ObjectToCharSequence(_t1[_ic]);
_sub2 = BA.ObjectToCharSequence(_t2[_ic]);
// Chr turns each code point into the glyph drawn by _materialiconstobitmap, 20 in size and white.
_l.AddTwoLinesAndBitmap(_sub1,_sub2,_materialiconstobitmap(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(_ico_font[_ic])),(float) (20),anywheresoftware.b4a.keywords.Common.Colors.White).getObject());
 }
};
return _l;
}
public static String  _populateslidingdrawer() throws Exception{
int[] _ico_font = null;
String[] _t1 = null;
String[] _t2 = null;
// Material Icons code points for the drawer entries
_ico_font = new int[]{(int) (0xe412),(int) (0xe8ef),(int) (0xe8fd),(int) (0xe88f)};
// These titles are the item values matched in _listview1_itemclick, so they must stay identical to
// the strings there.
_t1 = new String[]{"Cámara","Ficheros","Help","Info"};
_t2 = new String[]{_tt3,_tt45,_tt4,"Info"};
// The list starts below the top panel and fills the rest of the activity height.
mostCurrent._listview1.setTop(mostCurrent._pnlsuperior.getHeight());
mostCurrent._listview1.setHeight((int) (mostCurrent._activity.getHeight()-mostCurrent._pnlsuperior.getHeight()));
mostCurrent._listview1 = _populatedrawer(mostCurrent._listview1,_ico_font,_t1,_t2);
return "";
}
public static String  _clvfotos_itemclick(int _index,Object _value) throws Exception{
return "";
}
public static String  _clvfotos_reachend() throws Exception{
return "";
}
public static String  _clvfotos_scrollchanged(int _offset) throws Exception{
return "";
}
public static String  _clvfotos_visiblerangechanged(int _firstindex,int _lastindex) throws Exception{
return "";
}
public static void  _complete(boolean _result) throws Exception{
}
public static String  _pnlsuperior_click() throws Exception{
return "";
}
/**
 * Starts the resumable sub that queries the time server and updates the offset label.
 */
public static void  _lbltimeoff_click() throws Exception{
ResumableSub_lblTimeOff_Click rsub = new ResumableSub_lblTimeOff_Click(null);
rsub.resume(processBA, null);
}
/**
 * Waits for the client's complete event and then sets starter._timeoffset from the server time; a
 * false result leaves the offset unchanged.
 */
public static class ResumableSub_lblTimeOff_Click extends BA.ResumableSub {
public ResumableSub_lblTimeOff_Click(com.alvetix.gnomonicphoto.act_inicio parent) {
this.parent = parent;
}
com.alvetix.gnomonicphoto.act_inicio parent;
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
// The client is initialized again on every tap before the query runs.
starter._sntpclient._initialize(act_inicio.processBA);
anywheresoftware.b4a.keywords.Common.WaitFor("complete", act_inicio.processBA, this, starter._sntpclient._updateoffsets());
this.state = 11;
return;
case 11:
//C
this.state = 1;
_result = (Boolean) result[0];
;
if (true) break;

case 1:
//if
this.state = 10;
if (_result) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
starter._ticks = starter._sntpclient._getnow();
if (true) break;

case 4:
//if
this.state = 9;
// A value of -1 or less sets the offset to 0 without touching the label.
if (starter._ticks >-1L) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
//C
this.state = 9;
// Example: a server time 1500 ms ahead of DateTime.Now gives an offset of 1500, shown as "1.50 s".
starter._timeoffset = starter._ticks -DateTime.getNow();
act_inicio.mostCurrent._lbltimeoff.setText(BA.ObjectToCharSequence("NTP-Dev. = "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(anywheresoftware.b4a.keywords.Common.NumberFormat2(starter._timeoffset/1000.0,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)))+" s"));
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Update TimeOff"),anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 8:
//C
this.state = 9;
starter._timeoffset = 0L;
 if (true) break;

case 9:
//C
this.state = 10;
;
 if (true) break;

case 10:
//C
this.state = -1;
;
if (true) break;

			}
		}
	}
}
/**
 * Polls every 5 ms until the layout has a width. It then pins the layout params to the measured
 * size and runs afterFirstLayout once on the current instance.
 */
static class WaitForLayout implements Runnable {
	public void run() {
		if (afterFirstLayout)
			return;
		if (mostCurrent == null)
			return;
		
		if (mostCurrent.layout.getWidth() == 0) {
			BA.handler.postDelayed(this, 5);
			return;
		}
		// Pinning the measured size keeps it fixed for the views that activity_create sizes from
		// it.
		mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
		mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
		afterFirstLayout = true;
		mostCurrent.afterFirstLayout();
	}
}
}
