package com.alvetix.gnomonicphoto;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.agraham.dialogs2.InputDialog;
import anywheresoftware.b4a.agraham.jpegutils.ExifUtils;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;

import b4a.example.dateutils;
import b4a.example3.customlistview;

import com.rootsoft.bitmaplibrary.BitmapLibrary;

import de.donmanfred.ZoomageViewWrapper;

import flm.b4a.gesturedetector.GestureDetectorForB4A;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Lifecycle callbacks forward to processBA hooks and events; each event name such as
 * activity_create or btnok_click matches one of the static underscore methods below, which do the
 * screen's work through mostCurrent.
 */
public class act_imagen extends Activity implements B4AActivity{
	/**
	 * The instance that owns the screen now. onCreate and onResume set it and onPause clears it
	 * unless dontPause is set, so the static handlers, which reach every view through it, see null
	 * between a pause and the next resume.
	 */
	public static act_imagen mostCurrent;
	/**
	 * Set by WaitForLayout once the root layout has a nonzero width, and cleared again in each
	 * onCreate so that a new instance polls for its own first layout.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create has been raised in this process; it is passed to that
	 * event as the first-time flag and decides whether the SHELL event fires.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Shared by all instances and built only when still null, so subs are loaded and the device
	 * scale is set once per process.
	 */
	public static BA processBA;
	/**
	 * Per-instance BA bound to this layout; it stays null until afterFirstLayout runs, which
	 * onResume uses to tell a first start from a later resume.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak link to an instance that paused without finishing; a later onCreate finishes it so two
     * copies of this screen do not stay alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but neither marks the BA as paused nor clears
     * mostCurrent.
     */
    public static boolean dontPause;
    /**
     * Cached subExists answer: null means not looked up yet, so the lookup runs at most once per
     * instance; the boxed Boolean gives the third state.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;

    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		// The first creation in the process builds processBA and loads the handler subs; any later
		// creation instead finishes an older instance that is still referenced and is not this
		// one.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.alvetix.gnomonicphoto", "com.alvetix.gnomonicphoto.act_imagen");
			processBA.loadHtSubs(this.getClass());
			// Density is the pixel count per dip, e.g. 2.0 makes 56 dip equal 112 px in the
			// DipToCurrent calls below.
			float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
			BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (act_imagen).");
				p.finish();
			}
		}
        // Events stay marked paused until afterFirstLayout sets them running, so none arrive while
        // the views do not exist yet.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		if (!includeTitle) {
        	// Android only accepts requestFeature before content is set, so this has to come
        	// before setContentView.
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
		// Drops the link to an older activity BA; afterFirstLayout installs the link to this
		// instance's BA.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // Only when the starter helper returns true is the layout poll posted from here, 5 ms
        // later.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has been measured, pins its LayoutParams to the
	 * measured pixels, and calls afterFirstLayout once; it stops quietly when layout is already
	 * done or no instance is current.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// A width of zero means no layout pass yet, so it posts itself again and waits.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the activity BA and wrapper, then runs process globals, then globals, then
	 * activity_create and activity_resume; the order matters because _globals allocates the
	 * wrappers and arrays that _activity_create fills, and both run before resume fits the panel.
	 */
	private void afterFirstLayout() {
        // A newer instance has taken over, so this one does not build anything.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.alvetix.gnomonicphoto", "com.alvetix.gnomonicphoto.act_imagen");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts the view id counter so the views of this instance's layouts are numbered from
        // zero.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Only in the runtime's shell mode: raises SHELL on the first start and CREATE with the
        // new BA objects, then rebinds the wrapper.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.alvetix.gnomonicphoto.act_imagen", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (act_imagen) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// The create handler may have caused a newer instance to become current; if so, resume is
		// not raised here.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (act_imagen) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Called through reflection and only on API 11 or higher, so items added during create
        // reach the menu; a failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }

	/**
	 * Items are gathered lazily here and turned into Android menu items in onCreateOptionsMenu.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The home button is enabled through reflection, and only when a handler for the home
            // click exists.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
		}
        // A hook that returns true takes over building the menu.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// With no items the method returns false and Android shows no menu.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    // Only items flagged addToBar are placed in the action bar, and only on API 11
                    // or higher.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
            // Each item raises "<event name in lower case>_click" through its own listener.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // This fixed item id raises activity_actionbarhomeclick; every other id goes to the default
    // handling.
    if (item.getItemId() == 16908332) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    // The hook runs but its result is ignored; the menu is always shown.
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Turns a menu tap into a UI event whose sender is the item's title.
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
		return act_imagen.class;
	}
    @Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // A hook gets the first chance; after it, activity_keypress decides. Back on API 18 or
        // higher is posted to the handler and reported as consumed at once, so the event runs
        // after onKeyDown returns; other keys are handled on the spot.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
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
    /**
     * runDirectly raises activity_keypress; a null or true result means consumed, false for Back
     * finishes the activity, and false for other keys lets Android handle them.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;
        public void run() {
            runDirectly(kc);
        }
        public boolean runDirectly(int keyCode) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            // _activity_keypress returns True for Back and False for every other key, so only Back
            // is consumed here.
            if (res == null || res == true) {
                return true;
            }
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
                finish();
                return true;
            }
            return false;
        }
        
    }
	@Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        // Same pattern as onKeyDown: hook first, then activity_keyup, whose null or true result
        // consumes the key.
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
		// Replaces the stored intent so later getIntent calls see the new one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Returns early if afterFirstLayout never ran or a newer instance is current, so an old
        // instance does not raise pause events.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause) 
            BA.LogInfo("** Activity (act_imagen) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (act_imagen) Pause event (activity is not paused). **");
        // The UserClosed argument is isFinishing(), e.g. true when Back finished the activity and
        // false when the app went to the background.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that is not finishing is remembered so that the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Once destroyed there is nothing left for the next onCreate to finish.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }
    @Override
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// On later resumes activity_resume is raised through a posted message; on the first
        	// start afterFirstLayout raises it, so it is not raised twice.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Runs after onResume returns and drops itself if another instance became current or this one
     * paused again in the meantime.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            if (mostCurrent == null || mostCurrent != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (act_imagen) Resume **");
		    if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// The BA gets the full result; the hook only gets the two codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Raises "globals", which lands in _globals and builds this instance's fields.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // One activity_permissionresult event per permission; the second value is true when its
        // grant result equals 0.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
            
        }
        
    }
    
/**
 * Runs the process globals of the main module through reflection; any failure is rethrown as
 * RuntimeException, so creation stops.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Stamp records. _globals allocates ten; _activity_create and _btnreset_click set up indices 0 to
 * 6, and _cargadatos reads indices 0 to 7.
 */
public _etiqueta[] _etq = null;
/**
 * Format shared by all stamp labels: text color, text size, the free text line and whether that
 * line shows (1) or not (0).
 */
public _foretq _fetq = null;
/**
 * Store for the stamp array under key "etiquetas"; _kvsfetq below holds the format under key
 * "formato"; both live in the default external folder.
 */
public keyvaluestore _kvsetq = null;
public keyvaluestore _kvsfetq = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlimagen = null;
/**
 * Built in code and added inside _pnlimagen by _ajuste_panel at the photo's aspect ratio; it holds
 * the zoom view and the stamp overlay, and _btnguardar_click saves its snapshot.
 */
public anywheresoftware.b4a.objects.PanelWrapper _pnlimagen2 = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmpimagen = null;
public static double _hbmp = 0;
public static double _wbmp = 0;
/**
 * Option texts for the stamp spinners: slots 0 to 6 come from _tt9 to _tt15, slots 7 to 9 are
 * dashes, and _addparam only adds slots 0 to 6.
 */
public static String[] _stamparray = null;
/**
 * _tt9 to _tt35 are blanked in _process_globals and used below as stamp names, dialog titles,
 * labels and message texts.
 */
public static String _tt9 = "";
public static String _tt10 = "";
public static String _tt11 = "";
public static String _tt12 = "";
public static String _tt13 = "";
public static String _tt14 = "";
public static String _tt15 = "";
public static String _tt16 = "";
public static String _tt17 = "";
public static String _tt18 = "";
public static String _tt19 = "";
public static String _tt20 = "";
public static String _tt21 = "";
public static String _tt22 = "";
public static String _tt23 = "";
public static String _tt24 = "";
public static String _tt25 = "";
public static String _tt26 = "";
public static String _tt27 = "";
public static String _tt28 = "";
public static String _tt29 = "";
public static String _tt30 = "";
public static String _tt31 = "";
public static String _tt32 = "";
public static String _tt33 = "";
public static String _tt34 = "";
public static String _tt35 = "";
public anywheresoftware.b4a.objects.LabelWrapper _lblinfo1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblinfo2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblinfo3 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblinfo4 = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnldatos = null;
public GestureDetectorForB4A _gd = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnguardar = null;
public B4XViewWrapper.XUI _xui = null;
/**
 * False while the shown photo has not been saved in this session; _handlebackkey asks for
 * confirmation only in that case.
 */
public static boolean _fg = false;
public anywheresoftware.b4a.objects.ButtonWrapper _btnborrar = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnconstamp = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlstamp = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btncancel = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnok = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlcontrol = null;
/**
 * Working color while the stamp panel is open: copied from _fetq.Color in _conf_stamp and written
 * back when a color is picked.
 */
public static int _cols = 0;
/**
 * Working text size while the stamp panel is open: copied from _fetq.Tam in _conf_stamp and set to
 * 14, 16 or 18 by the size dialog.
 */
public static float _tams = 0f;
public anywheresoftware.b4a.objects.ButtonWrapper _btnsc = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnst = null;
public ExifUtils _exif = null;
public anywheresoftware.b4a.objects.IME _ime = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnexif = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnedit = null;
/**
 * Ten labels reused by _cargadatos: one for each visible stamp in order, then one for the free
 * text line.
 */
public anywheresoftware.b4a.objects.LabelWrapper[] _lbletq = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblsc = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblst = null;
public ZoomageViewWrapper _zoomageview1 = null;
/**
 * Keeps _chkp_checkedchange from acting while _conf_stamp is still adding the stamp rows.
 */
public static boolean _finclv = false;
public anywheresoftware.b4a.objects.LabelWrapper _lbltitulo = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chkstamps = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chkp = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _spn = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edttl = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltl = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chktl = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnreset = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnshare = null;
public customlistview _clvstamp = null;
public b4xdialog _dialog = null;
public b4xcolortemplate _colortemplate = null;
public B4XViewWrapper _base = null;
public dateutils _dateutils = null;
public main _main = null;
public act_inicio _act_inicio = null;
public act_camara2 _act_camara2 = null;
public texto_traduccion _texto_traduccion = null;
public act_info _act_info = null;
public starter _starter = null;
public act_export _act_export = null;
public act_ficheros _act_ficheros = null;
public act_help _act_help = null;
public calc_astro_m _calc_astro_m = null;
public thumbnails _thumbnails = null;
public b4xcollections _b4xcollections = null;
public xuiviewsutils _xuiviewsutils = null;
/**
 * One stamp row: ID is its position, vis is 1 when shown and 0 when hidden, and param (0 to 6)
 * selects both the spinner entry and the act_camara2 value that _cargadatos prints.
 */
public static class _etiqueta{
public boolean IsInitialized;
public int ID;
public int vis;
public int param;
public void Initialize() {
ID = 0;
IsInitialized = true;
vis = 0;
param = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Text format for the stamps: Color, text size Tam, free text TextL and visTl, where 1 shows the
 * free text.
 */
public static class _foretq{
public boolean IsInitialized;
public int Color;
public float Tam;
public String TextL;
public int visTl;
public void Initialize() {
IsInitialized = true;
Color = 0;
Tam = 0f;
TextL = "";
visTl = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Loads the layout and readies the dialog, color template, IME and code-built views, fills the
 * stamp names, writes default stores on first run, loads the photo for the current mode and hands
 * it to the zoom view, then attaches the gesture listener to the stamp overlay.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
int _i = 0;
mostCurrent._activity.LoadLayout("lyImagen",mostCurrent.activityBA);
mostCurrent._base = (B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), mostCurrent._activity.getObject()));
mostCurrent._dialog._initialize(mostCurrent.activityBA,mostCurrent._base);
mostCurrent._dialog._title = "XUI Views";
mostCurrent._colortemplate._initialize(mostCurrent.activityBA);
mostCurrent._ime.Initialize("IME");
mostCurrent._pnlimagen2.Initialize(mostCurrent.activityBA,"pnlImagen2");
mostCurrent._pnldatos.Initialize(mostCurrent.activityBA,"pnlDatos");
mostCurrent._lblinfo1.Initialize(mostCurrent.activityBA,"lblInfo1");
mostCurrent._lblinfo2.Initialize(mostCurrent.activityBA,"lblInfo2");
mostCurrent._lblinfo3.Initialize(mostCurrent.activityBA,"lblInfo3");
mostCurrent._lblinfo4.Initialize(mostCurrent.activityBA,"lblInfo4");
// The spinner texts must be filled before _conf_stamp builds the stamp rows from them.
_stamparray[0] = _tt9;
_stamparray[1] = _tt10;
_stamparray[2] = _tt11;
_stamparray[3] = _tt12;
_stamparray[4] = _tt13;
_stamparray[5] = _tt14;
_stamparray[6] = _tt15;
_stamparray[7] = "--------";
_stamparray[8] = "--------";
_stamparray[9] = "--------";
// first run: create the default stamp list
if (anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._starter._rp.GetSafeDirDefaultExternal(""),"etiquetas")==anywheresoftware.b4a.keywords.Common.False) { 
// Seven default rows with ID and param equal to the index and all shown, e.g. row 3 gets ID 3,
// param 3, vis 1.
for (_i = 0; _i <= 6; _i++) {
mostCurrent._etq[_i].Initialize();
mostCurrent._etq[_i].ID = _i;
mostCurrent._etq[_i].vis = (int) (1);
mostCurrent._etq[_i].param = _i;
}
// The store is written only when the file is missing; mode 1 initializes it again before reading.
mostCurrent._kvsetq._initialize(processBA,mostCurrent._starter._rp.GetSafeDirDefaultExternal(""),"etiquetas");
mostCurrent._kvsetq._putobject("etiquetas",(Object)(mostCurrent._etq));
}
// first run: create the default stamp format
if (anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._starter._rp.GetSafeDirDefaultExternal(""),"formato")==anywheresoftware.b4a.keywords.Common.False) { 
// Default format: red text at size 14, an empty free line that is shown when filled.
mostCurrent._fetq.Color = anywheresoftware.b4a.keywords.Common.Colors.Red;
mostCurrent._fetq.Tam = (float) (14);
mostCurrent._fetq.TextL = "";
mostCurrent._fetq.visTl = (int) (1);
mostCurrent._kvsfetq._initialize(processBA,mostCurrent._starter._rp.GetSafeDirDefaultExternal(""),"formato");
mostCurrent._kvsfetq._putobject("formato",(Object)(mostCurrent._fetq));
}
// A newly opened photo counts as unsaved until the save flow finishes.
_fg = anywheresoftware.b4a.keywords.Common.False;
// Mode 1 loads the cached 1.jpg turned upright, offers the stamp button instead of delete and
// share, and reloads stamps and format from the stores; mode 2 loads the chosen file, offers
// delete and share, and does not read the stores.
if (mostCurrent._act_inicio._act==1) { 
mostCurrent._bmpimagen = _loadbitmapsample2((anywheresoftware.b4a.keywords.Common.File.getDirInternalCache()),"1.jpg",anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btnborrar.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btnborrar.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btnconstamp.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btnconstamp.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btnshare.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btnshare.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._kvsetq._initialize(processBA,mostCurrent._starter._rp.GetSafeDirDefaultExternal(""),"etiquetas");
mostCurrent._etq = (_etiqueta[])(mostCurrent._kvsetq._getobject("etiquetas"));
mostCurrent._kvsfetq._initialize(processBA,mostCurrent._starter._rp.GetSafeDirDefaultExternal(""),"formato");
mostCurrent._fetq = (_foretq)(mostCurrent._kvsfetq._getobject("formato"));
 }else if(mostCurrent._act_inicio._act==2) { 
mostCurrent._bmpimagen = _loadbitmapsample2(mostCurrent._starter._rp.GetSafeDirDefaultExternal(mostCurrent._starter._mypath),mostCurrent._act_inicio._ficsel,anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btnborrar.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btnborrar.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btnconstamp.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btnconstamp.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btnshare.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btnshare.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
mostCurrent._zoomageview1.Initialize(processBA,"ZoomageView1");
mostCurrent._zoomageview1.setImageBitmap((android.graphics.Bitmap)(mostCurrent._bmpimagen.getObject()));
// Zoom is limited to between 1x and 5x.
mostCurrent._zoomageview1.setScaleRange((float) (1),(float) (5));
// Drags on the stamp overlay arrive at _gesture_ondrag.
mostCurrent._gd.SetOnGestureListener(processBA,(android.view.View)(mostCurrent._pnldatos.getObject()),"Gesture");
return "";
}
/**
 * Back in mode 1 goes through the confirmation in _handlebackkey; in other modes it finishes at
 * once. Back returns True so the wrapper does not finish a second time; other keys return False
 * and keep their default handling.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
if (mostCurrent._act_inicio._act==1) { 
_handlebackkey();
 }else {
mostCurrent._activity.Finish();
 };
return anywheresoftware.b4a.keywords.Common.True;
 };
return anywheresoftware.b4a.keywords.Common.False;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Fits the photo panel on each resume, after layout, so the panel sizes it reads are real.
 */
public static String  _activity_resume() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("530998529","RESUME",0);
_ajuste_panel(mostCurrent._bmpimagen);
return "";
}
/**
 * Each _add* helper builds one list row of _el by _al pixels at the origin and loads a row layout
 * into it; the named view fields (_lblsc, _btnsc, _chkp, _spn and others) are set right after
 * LoadLayout because that is when they refer to the row just built.
 */
public static anywheresoftware.b4a.objects.PanelWrapper  _addcon(double _el,double _al) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(mostCurrent.activityBA,"pnlCelda");
_p.SetLayout((int) (0),(int) (0),(int) (_el),(int) (_al));
_p.LoadLayout("cellstCon",mostCurrent.activityBA);
return _p;
}
/**
 * The label text is always set; the layout name decides the rest: cellstSC paints the button with
 * _pcolor, cellstST sets the button's text size, e.g. _tamt 16 gives size 16.
 */
public static anywheresoftware.b4a.objects.PanelWrapper  _addconft(String _text,String _layout,int _pcolor,int _tamt,double _el,double _al) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(mostCurrent.activityBA,"pnlCelda");
_p.SetLayout((int) (0),(int) (0),(int) (_el),(int) (_al));
_p.LoadLayout(_layout,mostCurrent.activityBA);
mostCurrent._lblsc.setText(BA.ObjectToCharSequence(_text));
if (_layout.equals("cellstSC")) { 
mostCurrent._btnsc.setColor(_pcolor);
 }else if(_layout.equals("cellstST")) { 
mostCurrent._btnst.setTextSize((float) (_tamt));
 };
return _p;
}
/**
 * Checks the box for vis 1 and clears it for vis 0, colors the spinner with _cols, lists options 0
 * to 6, selects _par, and tags both controls with the row index for the change handlers.
 */
public static anywheresoftware.b4a.objects.PanelWrapper  _addparam(int _idx,int _vis,int _par,double _el,double _al) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
int _leti = 0;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(mostCurrent.activityBA,"pnlCelda");
_p.SetLayout((int) (0),(int) (0),(int) (_el),(int) (_al));
_p.LoadLayout("cellSt",mostCurrent.activityBA);
// A vis other than 0 or 1 leaves the box as the layout loaded it.
if (_vis==1) { 
mostCurrent._chkp.setChecked(anywheresoftware.b4a.keywords.Common.True);
 }else if(_vis==0) { 
mostCurrent._chkp.setChecked(anywheresoftware.b4a.keywords.Common.False);
 };
mostCurrent._spn.setTextColor(_cols);
mostCurrent._spn.setDropdownTextColor(_cols);
mostCurrent._spn.setDropdownBackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_leti = 0;
{
final int step4 = 1;
final int limit4 = (int) (6);
_leti = (int) (0) ;
for (;(step4 > 0 && _leti <= limit4) || (step4 < 0 && _leti >= limit4) ;_leti = ((int)(0 + _leti + step4))  ) {
mostCurrent._spn.Add(_stamparray[_leti]);
 }
};
mostCurrent._spn.setSelectedIndex(_par);
// the stamp index is kept in the tag for the change events
mostCurrent._chkp.setTag((Object)(_idx));
mostCurrent._spn.setTag((Object)(_idx));
return _p;
}
public static anywheresoftware.b4a.objects.PanelWrapper  _addreset(double _el,double _al) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(mostCurrent.activityBA,"pnlCelda");
_p.SetLayout((int) (0),(int) (0),(int) (_el),(int) (_al));
_p.LoadLayout("cellReset",mostCurrent.activityBA);
return _p;
}
/**
 * Header row whose label shows the given title.
 */
public static anywheresoftware.b4a.objects.PanelWrapper  _addtitulo(String _text,double _el,double _al) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(mostCurrent.activityBA,"pnlCelda");
_p.SetLayout((int) (0),(int) (0),(int) (_el),(int) (_al));
_p.LoadLayout("cellStTit",mostCurrent.activityBA);
mostCurrent._lbltitulo.setText(BA.ObjectToCharSequence(_text));
return _p;
}
/**
 * Row for the free text line: the box follows _fetq.visTl and the edit field starts with the saved
 * text.
 */
public static anywheresoftware.b4a.objects.PanelWrapper  _addtl(String _titulo,double _el,double _al) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(mostCurrent.activityBA,"pnlCelda");
_p.SetLayout((int) (0),(int) (0),(int) (_el),(int) (_al));
_p.LoadLayout("cellTl",mostCurrent.activityBA);
if (mostCurrent._fetq.visTl==1) { 
mostCurrent._chktl.setChecked(anywheresoftware.b4a.keywords.Common.True);
 }else if(mostCurrent._fetq.visTl==0) { 
mostCurrent._chktl.setChecked(anywheresoftware.b4a.keywords.Common.False);
 };
mostCurrent._lbltl.setText(BA.ObjectToCharSequence(_titulo));
mostCurrent._edttl.setText(BA.ObjectToCharSequence(mostCurrent._fetq.TextL));
return _p;
}
/**
 * Places _pnlimagen2 inside _pnlimagen at the photo's aspect ratio, moves the control bar, fills
 * _pnlimagen2 with the zoom view and, in mode 1, lays the stamp overlay on top and draws it.
 */
public static String  _ajuste_panel(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _imagen) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _rre = null;
double _w = 0;
double _h = 0;
double _ratioxy = 0;
double _ah = 0;
double _wh = 0;
double _ratioimg = 0;
double _d = 0;
double _ajuste = 0;
_rre = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_w = mostCurrent._pnlimagen.getWidth();
_h = mostCurrent._pnlimagen.getHeight();
_ratioxy = _w/(double)_h;
_wh = _imagen.getWidth();
_ah = _imagen.getHeight();
_ratioimg = _wh/(double)_ah;
// _d is how much taller pnlimagen is than _act_inicio._hpanel. The first branch below lifts
// pnlcontrol by that amount plus 56 dip from the bottom of the screen.
_d = _h-mostCurrent._act_inicio._hpanel;
anywheresoftware.b4a.keywords.Common.LogImpl("531588362",BA.NumberToString(mostCurrent._act_inicio._hbarra),0);
anywheresoftware.b4a.keywords.Common.LogImpl("531588363","Actovity"+BA.NumberToString(mostCurrent._activity.getHeight()),0);
anywheresoftware.b4a.keywords.Common.LogImpl("531588364",BA.NumberToString(anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Height),0);
mostCurrent._pnlimagen2.setColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
// fit the image panel to the bitmap aspect ratio
if (_ratioimg>=_ratioxy) { 
_ajuste = _w/(double)_ratioimg;
mostCurrent._pnlimagen.AddView((android.view.View)(mostCurrent._pnlimagen2.getObject()),(int) (0),(int) (_h/(double)2-_ajuste/(double)2),(int) (_w),(int) (_ajuste));
// Control bar top = screen height - (56 dip + _d); e.g. 1920 px high, density 2 and _d 0 put it at
// 1920 - 112 = 1808.
mostCurrent._pnlcontrol.setTop((int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56))+_d)));
anywheresoftware.b4a.keywords.Common.LogImpl("531588376","retrato",0);
 }else {
// A photo relatively taller than the panel takes full height and is centred horizontally; e.g. a
// 1000x4000 photo (0.25) in a 1080x1920 panel gets width 0.25*1920 = 480 and left 540 - 240 = 300.
_ajuste = _ratioimg*_h;
mostCurrent._pnlimagen.AddView((android.view.View)(mostCurrent._pnlimagen2.getObject()),(int) (_w/(double)2-_ajuste/(double)2),(int) (0),(int) (_ajuste),(int) (_h));
// The bar moves to _hbarra only when the panel height equals act_inicio._wpanel.
if (mostCurrent._pnlimagen.getHeight()==mostCurrent._act_inicio._wpanel) { 
mostCurrent._pnlcontrol.setTop((int) (mostCurrent._act_inicio._hbarra));};
anywheresoftware.b4a.keywords.Common.LogImpl("531588385","paisaje",0);
 };
// Uses the size just given to _pnlimagen2, so this must follow the AddView above.
mostCurrent._pnlimagen2.AddView((android.view.View)(mostCurrent._zoomageview1.getObject()),(int) (0),(int) (0),mostCurrent._pnlimagen2.getWidth(),mostCurrent._pnlimagen2.getHeight());
if (mostCurrent._act_inicio._act==1) { 
// The overlay starts 6 dip from the left, is transparent so the photo shows through, and is filled
// by _cargadatos.
mostCurrent._pnlimagen2.AddView((android.view.View)(mostCurrent._pnldatos.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6)),(int) (0),mostCurrent._pnlimagen2.getWidth(),mostCurrent._pnlimagen2.getHeight());
mostCurrent._pnldatos.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_cargadatos();
 };
return "";
}
/**
 * Deletes the stored photo and its thumbnail of the same name under the internal Thumb folder,
 * then closes the screen.
 */
public static String  _btnborrar_click() throws Exception{
anywheresoftware.b4a.keywords.Common.File.Delete(mostCurrent._starter._rp.GetSafeDirDefaultExternal(mostCurrent._starter._mypath),mostCurrent._act_inicio._ficsel);
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/Thumb",mostCurrent._act_inicio._ficsel);
mostCurrent._activity.Finish();
return "";
}
/**
 * Closes the stamp panel without writing the stores; changes the row handlers already made to _etq
 * and _fetq stay in memory.
 */
public static String  _btncancel_click() throws Exception{
mostCurrent._pnlstamp.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnlstamp.setEnabled(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _btnconstamp_click() throws Exception{
_conf_stamp();
return "";
}
/**
 * Reads the EXIF tags of the current file (the cached 1.jpg in mode 1, the chosen file in mode 2)
 * and shows the name and four GPS tags, one per line, in an async message box.
 */
public static String  _btnexif_click() throws Exception{
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;
String _filename = "";
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_filename = "";
if (mostCurrent._act_inicio._act==1) { 
mostCurrent._exif.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternalCache(),"1.jpg");
_filename = "1.jpeg";
 }else if(mostCurrent._act_inicio._act==2) { 
mostCurrent._exif.Initialize(mostCurrent._starter._rp.GetSafeDirDefaultExternal(mostCurrent._starter._mypath),mostCurrent._act_inicio._ficsel);
_filename = mostCurrent._act_inicio._ficsel;
 };
_sb.Initialize();
_sb.Append("Nombre Fichero:").Append(_filename).Append(anywheresoftware.b4a.keywords.Common.CRLF);
_sb.Append("Ref.Latitud : ").Append(mostCurrent._exif.getAttribute("GPSLatitudeRef")).Append(anywheresoftware.b4a.keywords.Common.CRLF);
_sb.Append("Latitud : ").Append(mostCurrent._exif.getAttribute("GPSLatitude")).Append(anywheresoftware.b4a.keywords.Common.CRLF);
_sb.Append("Ref.Longitud : ").Append(mostCurrent._exif.getAttribute("GPSLongitudeRef")).Append(anywheresoftware.b4a.keywords.Common.CRLF);
_sb.Append("Longitud : ").Append(mostCurrent._exif.getAttribute("GPSLongitude")).Append(anywheresoftware.b4a.keywords.Common.CRLF);
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(_sb.ToString()),BA.ObjectToCharSequence("Exif data"),processBA);
return "";
}
public static void  _btnguardar_click() throws Exception{
// Runs the save flow as a resumable sub: it goes until its first wait and resumes when the dialog
// result comes in.
ResumableSub_btnGuardar_Click rsub = new ResumableSub_btnGuardar_Click(null);
rsub.resume(processBA, null);
}
/**
 * Each case sets the next state and breaks back into the loop; at a WaitFor or Sleep it stores a
 * resume state (54, 55 or 56) and returns, and the runtime calls resume again with the result
 * array. State -1 ends the flow.
 */
public static class ResumableSub_btnGuardar_Click extends BA.ResumableSub {
public ResumableSub_btnGuardar_Click(act_imagen parent) {
this.parent = parent;
}
act_imagen parent;
B4XViewWrapper _x = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bt = null;
String _ts1 = "";
String _ts2 = "";
String _ts3 = "";
String _timestamp = "";
String _nomfichero = "";
String _exiflat = "";
String _exiflong = "";
String _exifrlat = "";
String _exifrlong = "";
String _exifdatetime = "";
String _pathcompleto = "";
InputDialog _id = null;
int _ret = 0;
int _pv = 0;
Map _mdatos = null;
Phone _p = null;
boolean _fe = false;
Object _sf = null;
int _result = 0;
File.OutputStreamWrapper _out = null;
byte[] _c = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_x = new B4XViewWrapper();
// Snapshot of _pnlimagen2 with its children, so the saved file holds the zoomed view and the stamp
// labels as shown on screen, not the source bitmap.
_x = (B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), parent.mostCurrent._pnlimagen2.getObject()));
_b = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_b = (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(_x.Snapshot().getObject())));
_bt = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_ts1 = "";
_ts2 = "";
_ts3 = "";
_timestamp = "";
_nomfichero = "";
_exiflat = "";
_exiflong = "";
_exifrlat = "";
_exifrlong = "";
_exifdatetime = "";
_pathcompleto = "";
_id = new InputDialog();
_ret = 0;
_pv = 0;
_mdatos = new Map();
_p = new Phone();
_mdatos.Initialize();
_pv = _p.getSdkVersion();
// These set the process-wide DateTime formats, so later Date and Time calls elsewhere use them
// too.
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("HH:mm:ss");
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd");
_ts1 = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
_ts3 = anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
if (true) break;

case 1:
this.state = 6;
// The time part of the default name depends on SDK: above 19 it is HH:mm:ss, e.g. "_14:05:09.jpg";
// at 19 or below it is hour*100+minute with no padding, e.g. 14:05 gives "_1405.jpg" and 9:07
// gives "_907.jpg".
if (_pv>19) { 
this.state = 3;
}else if(_pv<=19) { 
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
_ts2 = anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
if (true) break;

case 5:
this.state = 6;
_ts2 = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetHour(anywheresoftware.b4a.keywords.Common.DateTime.getNow())*100+anywheresoftware.b4a.keywords.Common.DateTime.GetMinute(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
if (true) break;

case 6:
this.state = 7;
_timestamp = _ts1+"_"+_ts2+".jpg";
if (true) break;

case 7:
this.state = 12;
// Both outcomes only log; the call in the else branch discards its result.
if (anywheresoftware.b4a.keywords.Common.File.Exists(parent.mostCurrent._starter._rp.GetSafeDirDefaultExternal(parent.mostCurrent._starter._mypath),"*.*")) { 
this.state = 9;
}else {
this.state = 11;
}if (true) break;

case 9:
this.state = 12;
anywheresoftware.b4a.keywords.Common.LogImpl("531719454","EXISTE",0);
if (true) break;

case 11:
this.state = 12;
parent.mostCurrent._starter._rp.GetSafeDirDefaultExternal(parent.mostCurrent._starter._mypath);
anywheresoftware.b4a.keywords.Common.LogImpl("531719457","NOOOOOOOO EXISTE",0);
if (true) break;

case 12:
this.state = 13;
// The name dialog starts with the timestamp name, and _fe = true enters the prompt loop.
_id.setInput(_timestamp);
_id.setHint("Nombre fichero");
_fe = anywheresoftware.b4a.keywords.Common.True;
if (true) break;

case 13:
// ask for a file name until a usable one is accepted
this.state = 32;
if (_fe) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 16;
// The dialog result arrives through WaitFor on the object ShowAsync returned; resume continues in
// state 54 with it in result[0].
_sf = _id.ShowAsync(parent._tt16,parent._tt17,"OK",parent._tt18,"",parent.mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.WaitFor("dialog_result", processBA, this, _sf);
this.state = 54;
return;
case 54:
this.state = 16;
_result = (int) (result[0]);
if (true) break;

case 16:
this.state = 31;
// The existence check comes before the dialog result is looked at, so a name that already exists
// shows the message even after a cancel.
if (anywheresoftware.b4a.keywords.Common.File.Exists(parent.mostCurrent._starter._rp.GetSafeDirDefaultExternal(parent.mostCurrent._starter._mypath),_id.getInput())) { 
this.state = 18;
}else {
this.state = 24;
}if (true) break;

case 18:
this.state = 19;
anywheresoftware.b4a.keywords.Common.LogImpl("531719470","Nombre fichero existe",0);
// Shows that the name exists and waits for the box to close; the reply is read in state 55.
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(parent._tt35),BA.ObjectToCharSequence(parent._tt34),processBA);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 55;
return;
case 55:
this.state = 19;
_result = (int) (result[0]);
if (true) break;

case 19:
this.state = 22;
// A positive reply only logs; either way state 22 keeps _fe true, so the name dialog opens again
// with the text last typed.
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 21;
}if (true) break;

case 21:
this.state = 22;
anywheresoftware.b4a.keywords.Common.LogImpl("531719474","Seguir",0);
if (true) break;

case 22:
this.state = 31;
_fe = anywheresoftware.b4a.keywords.Common.True;
if (true) break;

case 24:
this.state = 25;
if (true) break;

case 25:
this.state = 30;
// A free name with a positive reply is taken and ends the loop; any other reply returns and
// nothing is saved.
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 27;
}else {
this.state = 29;
}if (true) break;

case 27:
this.state = 30;
_nomfichero = _id.getInput();
_fe = anywheresoftware.b4a.keywords.Common.False;
if (true) break;

case 29:
this.state = 30;
return;

case 30:
this.state = 31;
if (true) break;

case 31:
this.state = 13;
if (true) break;

case 32:
this.state = 37;
// If the snapshot failed nothing is written and the flow ends.
if (_b.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 34;
}if (true) break;

case 34:
this.state = 37;
return;

case 37:
this.state = 38;
_out = new File.OutputStreamWrapper();
// Opens the target with append off, so an existing file would be overwritten; the JPEG is written
// at quality 100 and the finally block closes the stream even if writing throws.
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(parent.mostCurrent._starter._rp.GetSafeDirDefaultExternal(parent.mostCurrent._starter._mypath),_nomfichero,anywheresoftware.b4a.keywords.Common.False);
try {
_b.WriteToStream(_out.getObject(),(int) (100),BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"JPEG"));
} finally {
_out.Close();
}
// After a 100 ms pause the flow resumes in state 56.
anywheresoftware.b4a.keywords.Common.Sleep(parent.mostCurrent.activityBA,this,(int) (100));
this.state = 56;
return;
case 56:
this.state = 38;
parent.mostCurrent._ime.HideKeyboard(parent.mostCurrent.activityBA);
// Reloads the saved file at up to 150x150 dip and stores a smaller JPEG (quality 75) under the
// internal Thumb folder with the same name, where _btnborrar_click deletes it.
_bt = anywheresoftware.b4a.keywords.Common.LoadBitmapResize(parent.mostCurrent._starter._rp.GetSafeDirDefaultExternal(parent.mostCurrent._starter._mypath),_nomfichero,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150)),anywheresoftware.b4a.keywords.Common.True);
_c = parent.mostCurrent._thumbnails._xuiimagetojpegbytearray(parent.mostCurrent.activityBA,(android.graphics.Bitmap)(_bt.getObject()),(int) (-100),(int) (-100),(int) (75));
parent.mostCurrent._thumbnails._savepicturetofile(parent.mostCurrent.activityBA,_c,anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/Thumb",_nomfichero);
if (true) break;

case 38:
this.state = 53;
// GPS and date tags are written only in mode 1; in mode 2 the flow goes straight to marking the
// photo saved.
if (parent.mostCurrent._act_inicio._act==1) { 
this.state = 40;
}if (true) break;

case 40:
this.state = 41;
if (true) break;

case 41:
this.state = 46;
// Latitude 0 or above is "N" and below 0 is "S"; longitude must be strictly positive for "E", so 0
// gives "W".
if (parent.mostCurrent._act_inicio._lat>=0.0) { 
this.state = 43;
}else {
this.state = 45;
}if (true) break;

case 43:
this.state = 46;
_exifrlat = "N";
if (true) break;

case 45:
this.state = 46;
_exifrlat = "S";
if (true) break;

case 46:
this.state = 47;
_mdatos = parent.mostCurrent._calc_astro_m._convhdahms(parent.mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.Abs(parent.mostCurrent._act_inicio._lat));
// EXIF rational triple from the Hora, Minuto and Segundo entries, each over 1; e.g. entries 33, 30
// and 0 give "33/1,30/1,0/1".
_exiflat = BA.ObjectToString(_mdatos.Get((Object)("Hora")))+"/1,"+BA.ObjectToString(_mdatos.Get((Object)("Minuto")))+"/1,"+BA.ObjectToString(_mdatos.Get((Object)("Segundo")))+"/1";
if (true) break;

case 47:
this.state = 52;
if (parent.mostCurrent._act_inicio._longi>0) { 
this.state = 49;
}else {
this.state = 51;
}if (true) break;

case 49:
this.state = 52;
_exifrlong = "E";
if (true) break;

case 51:
this.state = 52;
_exifrlong = "W";
if (true) break;

case 52:
this.state = 53;
_mdatos = parent.mostCurrent._calc_astro_m._convhdahms(parent.mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.Abs(parent.mostCurrent._act_inicio._longi));
_exiflong = BA.ObjectToString(_mdatos.Get((Object)("Hora")))+"/1,"+BA.ObjectToString(_mdatos.Get((Object)("Minuto")))+"/1,"+BA.ObjectToString(_mdatos.Get((Object)("Segundo")))+"/1";
// Date and time of this save in the formats set above, joined by one space.
_exifdatetime = _ts1+" "+_ts3;
parent.mostCurrent._exif.Initialize(parent.mostCurrent._starter._rp.GetSafeDirDefaultExternal(parent.mostCurrent._starter._mypath),_nomfichero);
parent.mostCurrent._exif.setAttribute("GPSLatitudeRef",_exifrlat);
parent.mostCurrent._exif.setAttribute("GPSLatitude",_exiflat);
parent.mostCurrent._exif.setAttribute("GPSLongitudeRef",_exifrlong);
parent.mostCurrent._exif.setAttribute("GPSLongitude",_exiflong);
parent.mostCurrent._exif.setAttribute("DateTime",_exifdatetime);
// The attributes are written into the JPEG just saved.
parent.mostCurrent._exif.saveAttributes();
if (true) break;

case 53:
this.state = -1;
// Marks the photo as saved, so Back no longer asks for confirmation.
parent._fg = anywheresoftware.b4a.keywords.Common.True;
if (true) break;

            }
        }
    }
}
/**
 * Closes the panel, saves stamps and format to their stores, shows or hides the overlay as the
 * stamps box says, and redraws the labels with the new settings.
 */
public static String  _btnok_click() throws Exception{
mostCurrent._pnlstamp.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnlstamp.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._kvsetq._putobject("etiquetas",(Object)(mostCurrent._etq));
mostCurrent._kvsfetq._putobject("formato",(Object)(mostCurrent._fetq));
if (mostCurrent._chkstamps.getChecked()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._pnldatos.setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else if(mostCurrent._chkstamps.getChecked()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._pnldatos.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
_cargadatos();
return "";
}
/**
 * Restores the default seven rows and format in memory, then closes and rebuilds the panel so the
 * rows show them; nothing is stored until OK.
 */
public static String  _btnreset_click() throws Exception{
int _i = 0;
{
final int step1 = 1;
final int limit1 = (int) (6);
_i = (int) (0) ;
for (;(step1 > 0 && _i <= limit1) || (step1 < 0 && _i >= limit1) ;_i = ((int)(0 + _i + step1))  ) {
mostCurrent._etq[_i].Initialize();
mostCurrent._etq[_i].ID = _i;
mostCurrent._etq[_i].vis = (int) (1);
mostCurrent._etq[_i].param = _i;
 }
};
mostCurrent._fetq.Color = anywheresoftware.b4a.keywords.Common.Colors.Red;
mostCurrent._fetq.Tam = (float) (14);
mostCurrent._fetq.TextL = "";
mostCurrent._fetq.visTl = (int) (1);
mostCurrent._pnlstamp.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnlstamp.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_conf_stamp();
return "";
}
/**
 * Opens the color template dialog; a positive reply becomes the working color and the stamp color.
 */
public static void  _btnsc_click() throws Exception{
ResumableSub_btnSC_Click rsub = new ResumableSub_btnSC_Click(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_btnSC_Click extends BA.ResumableSub {
public ResumableSub_btnSC_Click(act_imagen parent) {
this.parent = parent;
}
act_imagen parent;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Waits for the "complete" event of the object that _showtemplate returns; the reply comes back in
// state 5.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, (Object)(parent.mostCurrent._dialog._showtemplate(parent.mostCurrent._colortemplate,"OK","","CANCEL")));
this.state = 5;
return;
case 5:
this.state = 1;
_result = (int) (result[0]);
if (true) break;

case 1:
this.state = 4;
if (_result==parent.mostCurrent._xui.DialogResponse_Positive) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// _cols must be set before _cambiocolores, which reads it.
parent._cols = parent.mostCurrent._colortemplate._getselectedcolor();
_cambiocolores();
parent.mostCurrent._fetq.Color = parent._cols;
if (true) break;

case 4:
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * Asks for a name, copies the stored file under that name to the internal cache and then to the
 * provider's shared folder, shares it through a chooser, and closes the screen.
 */
public static void  _btnshare_click() throws Exception{
ResumableSub_btnShare_Click rsub = new ResumableSub_btnShare_Click(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_btnShare_Click extends BA.ResumableSub {
public ResumableSub_btnShare_Click(act_imagen parent) {
this.parent = parent;
}
act_imagen parent;
InputDialog _ids = null;
String _nomficheros = "";
Object _sf = null;
int _result = 0;
String _filename = "";
anywheresoftware.b4a.objects.IntentWrapper _in = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_ids = new InputDialog();
_nomficheros = "";
// The dialog starts with the current file name; any reply but positive ends the flow and nothing
// is shared.
_ids.setInput(parent.mostCurrent._act_inicio._ficsel);
_ids.setHint("Nombre fichero");
_sf = _ids.ShowAsync(parent._tt16,parent._tt17,"OK",parent._tt18,"",parent.mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.WaitFor("dialog_result", processBA, this, _sf);
this.state = 7;
return;
case 7:
this.state = 1;
_result = (int) (result[0]);
if (true) break;

case 1:
this.state = 6;
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
_nomficheros = _ids.getInput();
if (true) break;

case 5:
this.state = 6;
return;

case 6:
this.state = -1;
anywheresoftware.b4a.keywords.Common.File.Copy(parent.mostCurrent._starter._rp.GetSafeDirDefaultExternal(parent.mostCurrent._starter._mypath),parent.mostCurrent._act_inicio._ficsel,anywheresoftware.b4a.keywords.Common.File.getDirInternalCache(),_nomficheros);
_filename = _nomficheros;
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirInternalCache(),_filename,parent.mostCurrent._starter._provider._sharedfolder,_filename);
_in = new anywheresoftware.b4a.objects.IntentWrapper();
_in.Initialize(_in.ACTION_SEND,"");
_in.PutExtra("android.intent.extra.STREAM",(Object)(parent.mostCurrent._starter._provider._getfileuri(_filename)));
_in.SetType("*/*");
_in.WrapAsIntentChooser("Share Via");
_in.setFlags(anywheresoftware.b4a.keywords.Common.Bit.Or(_in.getFlags(),1));
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_in.getObject()));
parent.mostCurrent._activity.Finish();
if (true) break;

            }
        }
    }
}
/**
 * Offers three text sizes in a list and applies the choice to the format and to the size button.
 */
public static void  _btnst_click() throws Exception{
ResumableSub_btnST_Click rsub = new ResumableSub_btnST_Click(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_btnST_Click extends BA.ResumableSub {
public ResumableSub_btnST_Click(act_imagen parent) {
this.parent = parent;
}
act_imagen parent;
List _options = null;
int _index = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_options = new List();
_options = anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(parent._tt19),(Object)(parent._tt20),(Object)(parent._tt21)});
anywheresoftware.b4a.keywords.Common.InputListAsync(_options,BA.ObjectToCharSequence(parent._tt22),(int) (0),processBA,anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.WaitFor("inputlist_result", processBA, this, null);
this.state = 13;
return;
case 13:
this.state = 1;
_index = (int) (result[0]);
if (true) break;

case 1:
this.state = 12;
// On Cancel, state 12 still writes the current _tams back to fetq.Tam, so the size does not
// change.
if (_index!=anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 11;
// List indices 0, 1 and 2 give 14, 16 and 18, e.g. the second entry sets 16; any other value
// leaves _tams as it was.
switch (BA.switchObjectToInt(_index,(int) (0),(int) (1),(int) (2))) {
case 0: {
this.state = 6;
if (true) break;
}
case 1: {
this.state = 8;
if (true) break;
}
case 2: {
this.state = 10;
if (true) break;
}
}
if (true) break;

case 6:
this.state = 11;
parent._tams = (float) (14);
if (true) break;

case 8:
this.state = 11;
parent._tams = (float) (16);
if (true) break;

case 10:
this.state = 11;
parent._tams = (float) (18);
if (true) break;

case 11:
this.state = 12;
if (true) break;

case 12:
this.state = -1;
parent.mostCurrent._fetq.Tam = parent._tams;
parent.mostCurrent._btnst.setTextSize(parent._tams);
if (true) break;

            }
        }
    }
}
/**
 * Applies the working color to the color button, the spinner the _spn field refers to, and the
 * size button text.
 */
public static String  _cambiocolores() throws Exception{
mostCurrent._btnsc.setColor(_cols);
mostCurrent._spn.setTextColor(_cols);
mostCurrent._btnst.setTextColor(_cols);
return "";
}
/**
 * Rebuilds the overlay: measures one line height for the current text size, clears old labels,
 * adds a label per visible stamp in order, then the free text line if it is set and shown.
 */
public static String  _cargadatos() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lb2 = null;
anywheresoftware.b4a.objects.StringUtils _su = null;
int _hh2 = 0;
int _ij = 0;
int _idx = 0;
int _i = 0;
String _txt = "";
_lb2 = new anywheresoftware.b4a.objects.LabelWrapper();
_su = new anywheresoftware.b4a.objects.StringUtils();
_hh2 = 0;
_ij = 0;
_idx = 0;
_txt = "";
// a hidden label measures the line height for the current text size
_lb2.Initialize(mostCurrent.activityBA,"");
_lb2.setText(BA.ObjectToCharSequence("Text"));
_lb2.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_lb2.setTextSize(mostCurrent._fetq.Tam);
mostCurrent._pnldatos.AddView((android.view.View)(_lb2.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
// The label height becomes the measured height of one line, so each row is exactly as tall as the
// text needs.
_lb2.setHeight(_su.MeasureMultilineTextHeight((android.widget.TextView)(_lb2.getObject()),BA.ObjectToCharSequence(_lb2.getText())));
_hh2 = _lb2.getHeight();
_lb2.RemoveView();
// Clears the overlay, and the loop below also detaches any of the ten labels that was set up
// before, so no stale labels remain.
mostCurrent._pnldatos.RemoveAllViews();
{
final int step4 = 1;
final int limit4 = (int) (9);
_ij = (int) (0) ;
for (;(step4 > 0 && _ij <= limit4) || (step4 < 0 && _ij >= limit4) ;_ij = ((int)(0 + _ij + step4))  ) {
if (mostCurrent._lbletq[_ij].IsInitialized()) { 
mostCurrent._lbletq[_ij].RemoveView();};
 }
};
_txt = "";
_idx = (int) (0);
{
final int step11 = 1;
final int limit11 = (int) (7);
_i = (int) (0) ;
// Only visible rows take a slot, so hidden stamps leave no gaps; the k-th shown label goes at y =
// 6 dip + k*line height, e.g. with a 50 px line the third one sits at 6 dip + 100.
for (;(step11 > 0 && _i <= limit11) || (step11 < 0 && _i >= limit11) ;_i = ((int)(0 + _i + step11))  ) {
if (mostCurrent._etq[_i].vis==1) { 
// Param 0 to 6 picks one of seven act_camara2 values; any other value keeps the text of the
// previous label.
switch (BA.switchObjectToInt(mostCurrent._etq[_i].param,(int) (0),(int) (1),(int) (2),(int) (3),(int) (4),(int) (5),(int) (6))) {
case 0: {
_txt = mostCurrent._act_camara2._fecha;
 break; }
case 1: {
_txt = mostCurrent._act_camara2._coord;
 break; }
case 2: {
_txt = mostCurrent._act_camara2._tsv2;
 break; }
case 3: {
_txt = mostCurrent._act_camara2._tsm;
 break; }
case 4: {
_txt = mostCurrent._act_camara2._azsol;
 break; }
case 5: {
_txt = mostCurrent._act_camara2._elsol;
 break; }
case 6: {
_txt = mostCurrent._act_camara2._declsol;
 break; }
}
;
mostCurrent._lbletq[_i].Initialize(mostCurrent.activityBA,"");
mostCurrent._lbletq[_i].setText(BA.ObjectToCharSequence(_txt));
mostCurrent._lbletq[_i].setTextColor(mostCurrent._fetq.Color);
mostCurrent._lbletq[_i].setTextSize(mostCurrent._fetq.Tam);
mostCurrent._pnldatos.AddView((android.view.View)(mostCurrent._lbletq[_i].getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6)),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6))+_idx*_hh2),mostCurrent._pnldatos.getWidth(),_hh2);
_idx = (int) (_idx+1);
 };
 }
};
// The free line takes the next free slot after the stamps, e.g. with three stamps shown it uses
// label 3 at 6 dip + 3 lines.
if (mostCurrent._fetq.TextL.equals("")==anywheresoftware.b4a.keywords.Common.False && mostCurrent._fetq.visTl==1) { 
mostCurrent._lbletq[_idx].Initialize(mostCurrent.activityBA,"");
mostCurrent._lbletq[_idx].setText(BA.ObjectToCharSequence(mostCurrent._fetq.TextL));
mostCurrent._lbletq[_idx].setTextColor(mostCurrent._fetq.Color);
mostCurrent._lbletq[_idx].setTextSize(mostCurrent._fetq.Tam);
mostCurrent._pnldatos.AddView((android.view.View)(mostCurrent._lbletq[_idx].getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6)),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6))+_idx*_hh2),mostCurrent._pnldatos.getWidth(),_hh2);
 };
return "";
}
/**
 * The row index comes from the sender's tag, so one handler serves all seven rows; events are
 * ignored until _conf_stamp has built every row.
 */
public static String  _chkp_checkedchange(boolean _checked) throws Exception{
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _b = null;
int _i = 0;
_b = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_i = 0;
if (_finclv) { 
_b.setObject((android.widget.CheckBox)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_i = (int)(BA.ObjectToNumber(_b.getTag()));
if (_checked) { 
mostCurrent._etq[_i].vis = (int) (1);
 }else {
mostCurrent._etq[_i].vis = (int) (0);
 };
 };
return "";
}
public static String  _chkstamps_checkedchange(boolean _checked) throws Exception{
return "";
}
/**
 * Stores the free line's visibility as 1 or 0 for _cargadatos and _addtl.
 */
public static String  _chktl_checkedchange(boolean _checked) throws Exception{
if (_checked==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._fetq.visTl = (int) (1);
 }else {
mostCurrent._fetq.visTl = (int) (0);
 };
return "";
}
/**
 * This and the other empty handlers below do nothing.
 */
public static String  _clvstamp_itemclick(int _index,Object _value) throws Exception{
return "";
}
public static String  _clvstamp_reachend() throws Exception{
return "";
}
public static String  _clvstamp_scrollchanged(int _offset) throws Exception{
return "";
}
public static String  _clvstamp_visiblerangechanged(int _firstindex,int _lastindex) throws Exception{
return "";
}
/**
 * Body is empty; results of this name are taken by the WaitFor calls in the resumable subs.
 */
public static void  _complete(int _result) throws Exception{
}
/**
 * Opens the stamp panel and fills the list with, in order: a title row, seven stamp rows, the free
 * text row, the color and size rows, the reset row and the OK and cancel row.
 */
public static String  _conf_stamp() throws Exception{
String _title = "";
int _i = 0;
String _idx = "";
int _vis = 0;
String _par = "";
// Keep change events off until all seven stamp rows exist. The loop's end turns them back on.
_finclv = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._pnlstamp.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pnlstamp.setVisible(anywheresoftware.b4a.keywords.Common.True);
_title = _tt23;
// The working color and size start from the stored format, so cancel leaves _fetq's color and size
// as they were.
_cols = mostCurrent._fetq.Color;
_tams = mostCurrent._fetq.Tam;
mostCurrent._colortemplate._setselectedcolor(_cols);
mostCurrent._clvstamp._clear();
mostCurrent._clvstamp._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _addtitulo(_title,mostCurrent._clvstamp._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))).getObject())),(Object)(""));
{
final int step8 = 1;
final int limit8 = (int) (6);
_i = (int) (0) ;
for (;(step8 > 0 && _i <= limit8) || (step8 < 0 && _i >= limit8) ;_i = ((int)(0 + _i + step8))  ) {
// ID and param go to strings and back through parseDouble, e.g. 3 becomes "3", then 3.0, then 3.
_idx = BA.NumberToString(mostCurrent._etq[_i].ID);
_vis = mostCurrent._etq[_i].vis;
_par = BA.NumberToString(mostCurrent._etq[_i].param);
mostCurrent._clvstamp._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _addparam((int)(Double.parseDouble(_idx)),_vis,(int)(Double.parseDouble(_par)),mostCurrent._clvstamp._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))).getObject())),(Object)(""));
 }
};
_finclv = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._clvstamp._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _addtl("Text",mostCurrent._clvstamp._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90))).getObject())),(Object)(""));
// Rows are 30 dip high for the title and stamps, 90 for free text, 50 each for color and size, 26
// for reset and 40 for the control row.
mostCurrent._clvstamp._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _addconft(_tt25,"cellstSC",_cols,(int) (_tams),mostCurrent._clvstamp._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))).getObject())),(Object)(""));
mostCurrent._clvstamp._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _addconft(_tt26,"cellstST",_cols,(int) (_tams),mostCurrent._clvstamp._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))).getObject())),(Object)(""));
mostCurrent._clvstamp._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _addreset(mostCurrent._clvstamp._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (26))).getObject())),(Object)(""));
mostCurrent._clvstamp._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _addcon(mostCurrent._clvstamp._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))).getObject())),(Object)(""));
return "";
}
public static void  _dialog_result(int _result) throws Exception{
}
public static String  _edttl_enterpressed() throws Exception{
return "";
}
/**
 * Each keystroke copies the field into the format; it is stored only on OK.
 */
public static String  _edttl_textchanged(String _oldtext,String _newtext) throws Exception{
mostCurrent._fetq.TextL = mostCurrent._edttl.getText();
return "";
}
/**
 * Moves the overlay by the drag offsets, clamped: left between -100%x + 101 dip and _pnlimagen2
 * width - 1 dip, e.g. 1080 px wide at density 2 gives -878 to 1079 for a full-width panel; the
 * lower bound for top is also taken from screen width.
 */
public static String  _gesture_ondrag(float _x,float _y,Object _motionevent) throws Exception{
mostCurrent._pnldatos.setLeft((int) (anywheresoftware.b4a.keywords.Common.Max(-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (101)),anywheresoftware.b4a.keywords.Common.Min(mostCurrent._pnldatos.getLeft()+_x,mostCurrent._pnlimagen2.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))))));
mostCurrent._pnldatos.setTop((int) (anywheresoftware.b4a.keywords.Common.Max(-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (101)),anywheresoftware.b4a.keywords.Common.Min(mostCurrent._pnldatos.getTop()+_y,mostCurrent._pnlimagen2.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))))));
return "";
}
/**
 * Allocates this instance's fresh wrappers, arrays and stores; it runs before _activity_create,
 * which fills them.
 */
public static String  _globals() throws Exception{
// Ten new, uninitialized records with vis 0; _activity_create or the stores supply the real
// values.
mostCurrent._etq = new _etiqueta[10];
;
{
int d0 = mostCurrent._etq.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._etq[i0] = new _etiqueta();
}
}
;
mostCurrent._fetq = new _foretq();
mostCurrent._kvsetq = new keyvaluestore();
mostCurrent._kvsfetq = new keyvaluestore();
mostCurrent._pnlimagen = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlimagen2 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._bmpimagen = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_hbmp = 0;
_wbmp = 0;
_stamparray = new String[(int) (10)];
// Slots no one fills read as empty strings, not null.
java.util.Arrays.fill(_stamparray,"");
mostCurrent._lblinfo1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblinfo2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblinfo3 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblinfo4 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pnldatos = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._gd = new GestureDetectorForB4A();
mostCurrent._btnguardar = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._xui = new B4XViewWrapper.XUI();
_fg = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._btnborrar = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnconstamp = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._pnlstamp = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btncancel = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnok = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._pnlcontrol = new anywheresoftware.b4a.objects.PanelWrapper();
_cols = 0;
_tams = 0f;
mostCurrent._btnsc = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnst = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._exif = new ExifUtils();
mostCurrent._ime = new anywheresoftware.b4a.objects.IME();
mostCurrent._btnexif = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnedit = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lbletq = new anywheresoftware.b4a.objects.LabelWrapper[(int) (10)];
{
int d0 = mostCurrent._lbletq.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._lbletq[i0] = new anywheresoftware.b4a.objects.LabelWrapper();
}
}
;
mostCurrent._lblsc = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblst = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._zoomageview1 = new ZoomageViewWrapper();
_finclv = false;
mostCurrent._lbltitulo = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._chkstamps = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._chkp = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._spn = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._edttl = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._lbltl = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._chktl = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._btnreset = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnshare = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._clvstamp = new customlistview();
mostCurrent._dialog = new b4xdialog();
mostCurrent._xui = new B4XViewWrapper.XUI();
mostCurrent._colortemplate = new b4xcolortemplate();
mostCurrent._base = new B4XViewWrapper();
return "";
}
/**
 * Runs the Back confirmation as a resumable sub.
 */
public static void  _handlebackkey() throws Exception{
ResumableSub_HandleBackKey rsub = new ResumableSub_HandleBackKey(null);
rsub.resume(processBA, null);
}
/**
 * If the photo is unsaved, asks with Yes and Cancel and finishes only on Yes; if it is saved,
 * finishes directly.
 */
public static class ResumableSub_HandleBackKey extends BA.ResumableSub {
public ResumableSub_HandleBackKey(act_imagen parent) {
this.parent = parent;
}
act_imagen parent;
Object _sf = null;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
// ask before leaving while the photo has not been saved
this.state = 10;
if (parent._fg==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 3;
}else {
this.state = 9;
}if (true) break;

case 3:
this.state = 4;
_sf = parent.mostCurrent._xui.Msgbox2Async(processBA,BA.ObjectToCharSequence(parent._tt33),BA.ObjectToCharSequence(parent.mostCurrent._act_inicio._tt2),"Yes","Cancel","",(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null))));
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, _sf);
this.state = 11;
return;
case 11:
this.state = 4;
_result = (int) (result[0]);
if (true) break;

case 4:
this.state = 7;
if (_result==parent.mostCurrent._xui.DialogResponse_Positive) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
parent.mostCurrent._activity.Finish();
if (true) break;

case 7:
this.state = 10;
if (true) break;

case 9:
this.state = 10;
parent.mostCurrent._activity.Finish();
if (true) break;

case 10:
this.state = -1;
if (true) break;

            }
        }
    }
}
public static void  _inputlist_result(int _index) throws Exception{
}
/**
 * Loads the file sampled to about the screen size and, when _necrotacion is true, turns it by its
 * EXIF orientation: "3" turns it 180 degrees, "6" 90 and "8" 270; other values leave it as loaded.
 */
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _loadbitmapsample2(String _path,String _filename,boolean _necrotacion) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _fit = null;
BitmapLibrary _bmplibrary = null;
ExifUtils _exif2 = null;
_fit = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_fit = anywheresoftware.b4a.keywords.Common.LoadBitmapSample(_path,_filename,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
// rotate according to the EXIF orientation
if (_necrotacion) { 
_bmplibrary = new BitmapLibrary();
_exif2 = new ExifUtils();
try {
_exif2.Initialize(_path,_filename);
switch (BA.switchObjectToInt(_exif2.getAttribute("Orientation"),BA.NumberToString(3),BA.NumberToString(6),BA.NumberToString(8))) {
case 0: {
_fit = (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(_bmplibrary.rotateBitmap((android.graphics.Bitmap)(_fit.getObject()),(float) (180)))));
 break; }
case 1: {
_fit = (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(_bmplibrary.rotateBitmap((android.graphics.Bitmap)(_fit.getObject()),(float) (90)))));
 break; }
case 2: {
_fit = (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(_bmplibrary.rotateBitmap((android.graphics.Bitmap)(_fit.getObject()),(float) (270)))));
 break; }
}
;
 } 
       catch (Exception e) {
			// An EXIF read error is recorded and the bitmap is returned as loaded, unturned.
			processBA.setLastException(e);
 };
 };
return _fit;
}
public static void  _msgbox_result(int _result) throws Exception{
}
public static String  _pnldatos_click() throws Exception{
return "";
}
public static String  _pnldatos_longclick() throws Exception{
return "";
}
public static String  _pnldatos_touch(int _action,float _x,float _y) throws Exception{
return "";
}
public static String  _pnlimagen_click() throws Exception{
return "";
}
public static String  _pnlimagen_longclick() throws Exception{
return "";
}
public static String  _pnlimagen_touch(int _action,float _x,float _y) throws Exception{
return "";
}
/**
 * Resets all shared text values to empty strings.
 */
public static String  _process_globals() throws Exception{
_tt9 = "";
_tt10 = "";
_tt11 = "";
_tt12 = "";
_tt13 = "";
_tt14 = "";
_tt15 = "";
_tt16 = "";
_tt17 = "";
_tt18 = "";
_tt19 = "";
_tt20 = "";
_tt21 = "";
_tt22 = "";
_tt23 = "";
_tt24 = "";
_tt25 = "";
_tt26 = "";
_tt27 = "";
_tt28 = "";
_tt29 = "";
_tt30 = "";
_tt31 = "";
_tt32 = "";
_tt33 = "";
_tt34 = "";
_tt35 = "";
return "";
}
/**
 * The sender's tag gives the row index and the chosen position becomes its param, e.g. picking
 * entry 4 in row 2 makes _cargadatos print act_camara2._azsol in that row's place.
 */
public static String  _spn_itemclick(int _position,Object _value) throws Exception{
anywheresoftware.b4a.objects.SpinnerWrapper _s = null;
int _i = 0;
_s = new anywheresoftware.b4a.objects.SpinnerWrapper();
_s.setObject((anywheresoftware.b4a.objects.SpinnerWrapper.B4ASpinner)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_i = (int)(BA.ObjectToNumber(_s.getTag()));
mostCurrent._etq[_i].param = _position;
return "";
}
public static String  _sv1_scrollchanged(int _scrolly) throws Exception{
return "";
}
}
