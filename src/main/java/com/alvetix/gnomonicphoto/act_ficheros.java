/*
 * Shows the photo files listed in an internal Thumb folder as a multi-select list and lets the
 * user delete, rename, zip and share, or copy the selected files into the device gallery. Android
 * lifecycle callbacks forward into the B4A runtime: onCreate waits for the first layout, then
 * builds activityBA, resets globals and raises activity_create, which loads the layout and fills
 * the list. Button handlers start resumable subs, which are state machines that return at each
 * WaitFor or Sleep and are resumed later through processBA. The static mostCurrent, _lficherosa
 * and _lfichsel are shared by every handler, and selected entries are positions into _lficherosa.
 */
package com.alvetix.gnomonicphoto;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.agraham.dialogs2.InputDialog;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ContentResolverWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;
import b4a.example3.customlistview;
import b4a.flm.archiverplus.ArchiverPlusZip;

import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class act_ficheros extends Activity implements B4AActivity{
	/**
	 * Instance that currently owns the screen; static handlers reach views and lists only through
	 * it, so it is set in onCreate and onResume and cleared in onPause unless dontPause is set.
	 */
	public static act_ficheros mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
    private static boolean processGlobalsRun;
	BALayout layout;
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Set in onPause when the activity is not finishing, so that a later onCreate can finish that
     * older instance.
     */
    public static WeakReference<Activity> previousOne;
    public static boolean dontPause;
    
	public static Class<?> getObject() {
		return act_ficheros.class;
	}
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// The first creation in a process builds processBA and loads the event subs; later
		// creations reuse it and only finish a leftover instance.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.alvetix.gnomonicphoto", "com.alvetix.gnomonicphoto.act_ficheros");
			processBA.loadHtSubs(this.getClass());
		    float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
		    BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (act_ficheros).");
				p.finish();
			}
		}
        // Kept paused until afterFirstLayout, so events are not treated as live before the views
        // exist.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
		WaitForLayout wl = new WaitForLayout();
		// WaitForLayout is handed to the starter helper; when the helper returns true, the first
		// layout check is posted here after 5 ms.
		if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls until the root layout has been measured, then pins its size and runs afterFirstLayout
	 * once; afterFirstLayout is static, so a second runnable returns at once.
	 */
	static class WaitForLayout implements Runnable {
		@Override
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			
            // A width of 0 means the layout is not measured yet, so the check runs again in 5 ms.
            if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Fixing the layout params to the measured size keeps later layout loads working from
			// these pixel values.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the per-activity BA and raises create and then resume in that order; the instance
	 * check drops work for an activity that was already replaced.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		// activityBA is tied to this layout; processBA holds it only weakly, so it does not keep a
		// finished activity alive.
		activityBA = new BA(this, layout, processBA, "com.alvetix.gnomonicphoto", "com.alvetix.gnomonicphoto.act_ficheros");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.alvetix.gnomonicphoto.act_ficheros", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals run before the activity globals, and both run before activity_create, so
        // the view fields exist when the layout is loaded.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (act_ficheros) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may start another activity and so replace mostCurrent; resume is raised
		// only if this instance still owns the screen.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (act_ficheros) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called by reflection so that the options menu is rebuilt from
        // the menu items added during create.
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}

    @Override
    public void addMenuItem(B4AMenuItem item) {
        if (menuItems == null)
            menuItems = new ArrayList<B4AMenuItem>();
        menuItems.add(item);
    }
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The home button is enabled only when a handler for activity_actionbarhomeclick
            // exists.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over menu building completely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
        if (menuItems == null)
			return false;
        for (B4AMenuItem bmi : menuItems) {
            MenuItem mi = menu.add(bmi.title);
            if (bmi.drawable != null)
                mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= 11) {
				try {
                    // Items marked addToBar are passed 1 through setShowAsAction by reflection; a
                    // failure is only printed, and the item stays in the menu.
                    if (bmi.addToBar) {
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
            // The click event name is the item's event name in lower case plus _click, for example
            // Save becomes save_click.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }
		
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
    // A match with this id raises activity_actionbarhomeclick and consumes the selection; other
    // items fall through to the default handling.
    if (item.getItemId() == 16908332) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(Menu menu) {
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
	 * Turns a menu click into the B4A event named in the constructor, passing the item title as
	 * the sender.
	 */
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		@Override
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    @Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
        // Whether activity_keypress exists is looked up once and cached for later key presses.
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            // On newer SDKs the back key is posted and reported as handled at once, so the event
            // sub runs after the key dispatch has returned.
            if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hke = new HandleKeyDelayed();
                hke.kc = keyCode;
                BA.handler.post(hke);
                return true;
            }
            else {
                // Other keys are handled synchronously, and the default handling runs only if the
                // sub returned false.
                boolean res = new HandleKeyDelayed().runDirectly(keyCode);
                if (res)
                    return true;
            }
		}
		return super.onKeyDown(keyCode, event);
	}
 
	 @Override
	 public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// A null result, which happens when the event is not delivered, counts as handled,
			// just like true.
			Boolean ret = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (ret == null || ret)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	 /**
	  * Runs activity_keypress for one key code either immediately or, for a posted back key, from
	  * run with the stored kc.
	  */
	 private class HandleKeyDelayed implements Runnable {
		int kc;

		@Override
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, 
			    "activity_keypress", false, keyCode);
			// Null or true from the sub consumes the key; false on the back key closes the
			// activity here because the default handling was skipped.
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
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
    }
	@Override 
	public void onPause() {
		super.onPause();
        // Pause events for an instance that never finished its first layout, or that was already
        // replaced, are ignored.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		Msgbox.dismiss(true);
        // With dontPause set, activity_pause is still raised, but the activity is not marked
        // paused and mostCurrent is kept.
        if (!dontPause)
            BA.LogInfo("** Activity (act_ficheros) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (act_ficheros) Pause event (activity is not paused). **");
        if (mostCurrent != null)
		    processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // A finishing activity is not remembered, so the next onCreate has nothing left to close.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Raises activity_resume after onResume returns, holding the activity only weakly; it does
     * nothing if another instance has become current since it was posted.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		@Override
		public void run() {
            if (mostCurrent == null || mostCurrent != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (act_ficheros) Resume **");
		    if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
		// processBA gets the result first, which is how B4A delivers results to its own waiting
		// callbacks; the hook receives only the two codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	 private static void initializeGlobals() {
		 processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // One activity_permissionresult event is raised per permission, with the granted flag true
        // when the grant result equals 0; AddToGallery waits for this event.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

    /**
     * Runs main's process globals by reflection; any failure is rethrown unchecked and aborts the
     * layout setup.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

public Common __c = null;
/**
 * File names read from the Thumb folder; list item k, counting from 0, shows entry k, and every
 * selection index is looked up here.
 */
public List _lficherosa = null;
/**
 * Snapshot of the selected indices, taken again at the start of each button handler.
 */
public List _lfichsel = null;
public ButtonWrapper _btn1 = null;
public LabelWrapper _lbltitulo = null;
public PanelWrapper _pnlmenu = null;
public LabelWrapper _lblnf = null;
public ImageViewWrapper _imvf = null;
/**
 * Array of 100 file records created in _process_globals.
 */
public static act_ficheros._afiles[] _aaf2 = null;
/**
 * Number of names in _lficherosa after the last successful listing; the select-all checkbox uses
 * it as its range.
 */
public static int _ficheros = 0;
public clvselections _cselections = null;
public customlistview _clvficheros = null;
public ButtonWrapper _btnfborrar = null;
public ButtonWrapper _btnfcomp = null;
public ButtonWrapper _btnfedit = null;
public CompoundButtonWrapper.CheckBoxWrapper _chkf = null;
/**
 * Name of the zip file in the internal cache, shared by the zip dialog and _compartir.
 */
public static String _nfzip = "";
/**
 * Zip worker; its result arrives through the Archiver event prefix in _archiver_zipresult.
 */
public ArchiverPlusZip _arc = null;
/**
 * Title text shown in lbltitulo when the activity is created.
 */
public static String _tt55 = "";
public static String _txttask = "";
public static String _txtprogression = "";
public ButtonWrapper _btngaleria = null;
public dateutils _dateutils = null;
public main _main = null;
public act_inicio _act_inicio = null;
public act_camara2 _act_camara2 = null;
public act_imagen _act_imagen = null;
public texto_traduccion _texto_traduccion = null;
public act_info _act_info = null;
public starter _starter = null;
public act_export _act_export = null;
public act_help _act_help = null;
public calc_astro_m _calc_astro_m = null;
public thumbnails _thumbnails = null;
public b4xcollections _b4xcollections = null;
public xuiviewsutils _xuiviewsutils = null;
/**
 * Record with an initialized flag, a numeric tag and a name; the constructor alone leaves
 * IsInitialized false and Nombre null until Initialize is called.
 */
public static class _afiles{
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
 * Loading lyFicheros binds the view fields, so every step after it can use them; the list is
 * filled last because _cargarficheros sizes each cell from the list view width.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("lyFicheros",mostCurrent.activityBA);
mostCurrent._lbltitulo.setText(BA.ObjectToCharSequence(_tt55));
// The selection helper is bound to the list view and set to multiple mode, so taps toggle items
// instead of replacing the selection.
mostCurrent._cselections._initialize(mostCurrent.activityBA,mostCurrent._clvficheros);
mostCurrent._cselections._setmode(mostCurrent._cselections._mode_multiple_items);
mostCurrent._clvficheros._defaulttextbackgroundcolor = Common.Colors.Black;
// The checkbox gets white when enabled and red when disabled.
_setcheckboxtintlist((ConcreteViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(mostCurrent._chkf.getObject()))),Common.Colors.Red,Common.Colors.White);
_cargarficheros();
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static void  _activity_permissionresult(String _permission,boolean _result) throws Exception{
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Starts the gallery copy as a resumable sub; the caller learns that it has finished only through
 * AddToGallery_Complete_jpeg or _mp4, which are called at the end.
 */
public static void  _addtogallery(File.InputStreamWrapper _in,String _albumname,String _targetname,String _mimetype) throws Exception{
ResumableSub_AddToGallery rsub = new ResumableSub_AddToGallery(null,_in,_albumname,_targetname,_mimetype);
rsub.resume(processBA, null);
}
/**
 * Copies one stream into the shared gallery: on SDK 29 and later through a MediaStore insert, on
 * older versions as a file in external storage followed by a media scan. Each WaitFor returns from
 * resume and the framework calls resume again with result set.
 */
public static class ResumableSub_AddToGallery extends BA.ResumableSub {
public ResumableSub_AddToGallery(act_ficheros parent,File.InputStreamWrapper _in,String _albumname,String _targetname,String _mimetype) {
this.parent = parent;
this._in = _in;
this._albumname = _albumname;
this._targetname = _targetname;
this._mimetype = _mimetype;
}
act_ficheros parent;
File.InputStreamWrapper _in;
String _albumname;
String _targetname;
String _mimetype;
Phone _p = null;
JavaObject _ctxt = null;
ContentResolverWrapper _cr = null;
ContentResolverWrapper.ContentValuesWrapper _values = null;
JavaObject _mediastore = null;
ContentResolverWrapper.UriWrapper _external_content_uri = null;
JavaObject _imageuri = null;
File.OutputStreamWrapper _out = null;
RuntimePermissions _rp = null;
String _permission = "";
boolean _result = false;
String _filepath = "";
JavaObject _mediascannerconnection = null;
Object _interface = null;
String _methodname = "";
Object[] _args = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_p = new Phone();
Common.LogImpl("537879810",BA.NumberToString(_p.getSdkVersion()),0);
_ctxt = new JavaObject();
_ctxt.InitializeContext(processBA);
if (true) break;

case 1:
this.state = 16;
// For example, SDK 30 takes the MediaStore branch at state 3, and SDK 28 takes the permission
// branch at state 11; both end at state 16.
if (_p.getSdkVersion()>=29) { 
this.state = 3;
}else {
this.state = 11;
}if (true) break;

case 3:
// Android 10+: insert the file through MediaStore
this.state = 4;
_cr = new ContentResolverWrapper();
_cr.Initialize("cr");
_values = new ContentResolverWrapper.ContentValuesWrapper();
_values.Initialize();
_values.PutString("relative_path","Pictures/"+_albumname);
_values.PutString("_display_name",_targetname);
_values.PutString("mime_type",_mimetype);
_mediastore = new JavaObject();
if (true) break;

case 4:
this.state = 9;
// Only image/jpeg uses the image collection; every other mime type goes into the video collection.
if ((_mimetype).equals("image/jpeg")) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
this.state = 9;
_mediastore.InitializeStatic("android.provider.MediaStore.Images$Media");
 if (true) break;

case 8:
this.state = 9;
_mediastore.InitializeStatic("android.provider.MediaStore.Video$Media");
 if (true) break;

case 9:
this.state = 16;
_external_content_uri = new ContentResolverWrapper.UriWrapper();
_external_content_uri = (ContentResolverWrapper.UriWrapper)(AbsObjectWrapper.ConvertToWrapper(new ContentResolverWrapper.UriWrapper(), (Uri)(_mediastore.GetField("EXTERNAL_CONTENT_URI"))));
// Rows that already have the same display name are deleted first, so copying the same file again
// replaces the gallery entry instead of adding a second one.
_cr.Delete(_external_content_uri.getObject(),"_display_name = ?",new String[]{_targetname});
_imageuri = new JavaObject();
_imageuri = (JavaObject)(AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _cr.Insert(_external_content_uri,_values.getObject()).getObject()));
_out = new File.OutputStreamWrapper();
// The output stream comes from the row just inserted; the copy is done inside try so that the
// stream is closed even if the copy throws.
_out = (File.OutputStreamWrapper)(AbsObjectWrapper.ConvertToWrapper(new File.OutputStreamWrapper(), (OutputStream)(_ctxt.RunMethodJO("getContentResolver",(Object[])(Common.Null)).RunMethod("openOutputStream",new Object[]{_imageuri.getObject()}))));
try {
File.Copy2(_in.getObject(),_out.getObject());
} finally {
_out.Close();
}
Common.LogImpl("537879833","finito SDK >=29",0);
 if (true) break;

case 11:
// Older versions: write to external storage and let the media scanner pick it up
this.state = 12;
_rp = new RuntimePermissions();
// WaitFor is registered right after the request, and execution continues at state 22 with the
// permission name and granted flag from the raised event.
_rp.CheckAndRequest(processBA,"android.permission.WRITE_EXTERNAL_STORAGE");
Common.WaitFor("activity_permissionresult", processBA, this, null);
this.state = 22;
return;
case 22:
this.state = 12;
_permission = (String) result[0];
_result = (Boolean) result[1];
if (true) break;

case 12:
this.state = 15;
// If permission is denied, nothing is written and the input is closed, but the completion sub for
// the mime type is still called below.
if (_result) { 
this.state = 14;
}else {
_in.Close();
}if (true) break;

case 14:
this.state = 15;
// The album folder is created under the external root before the file is opened for writing, and
// false means any existing file is overwritten.
File.MakeDir(File.getDirRootExternal(),_albumname);
_out = new File.OutputStreamWrapper();
_out = File.OpenOutput(File.getDirRootExternal(),_albumname+"/"+_targetname,false);
try {
File.Copy2(_in.getObject(),_out.getObject());
} finally {
_out.Close();
}
_filepath = File.Combine(File.getDirRootExternal(),_albumname+"/"+_targetname);
_mediascannerconnection = new JavaObject();
_mediascannerconnection.InitializeStatic("android.media.MediaScannerConnection");
// The scan callback is turned into the ScanCompleted event, and WaitFor resumes with the method
// name and its arguments, here the scanned path and the resulting uri.
_interface = _mediascannerconnection.CreateEventFromUI(processBA,"android.media.MediaScannerConnection.OnScanCompletedListener","ScanCompleted",Common.Null);
_mediascannerconnection.RunMethod("scanFile",new Object[]{_ctxt.getObject(),new String[]{_filepath},new String[]{_mimetype},_interface});
Common.WaitFor("scancompleted_event", processBA, this, null);
this.state = 23;
return;
case 23:
this.state = 15;
_methodname = (String) result[0];
_args = (Object[]) result[1];
Common.LogImpl("537879850",BA.ObjectToString(_args[0]),0);
Common.LogImpl("537879851",BA.ObjectToString(_args[1]),0);
Common.LogImpl("537879852","finito SDK < 29",0);
 if (true) break;

case 15:
this.state = 16;
 if (true) break;

case 16:
this.state = 21;
// Both branches, and the permission-denied case, end here, so a completion sub is always called
// for the mime type once the sub reaches this state.
if ((_mimetype).equals("image/jpeg")) { 
this.state = 18;
}else {
this.state = 20;
}if (true) break;

case 18:
this.state = 21;
Common.CallSubDelayed(processBA,act_ficheros.getObject(),"AddToGallery_Complete_jpeg");
 if (true) break;

case 20:
this.state = 21;
Common.CallSubDelayed(processBA,act_ficheros.getObject(),"AddToGallery_Complete_mp4");
 if (true) break;

case 21:
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * Maps the archiver result to one of three cases: a code of 0 shares the zip, 2 logs an error and
 * closes the activity, and 3 logs a cancellation and closes it; any other code is only logged.
 */
public static String  _archiver_zipresult(int _extractresult,String _message) throws Exception{
int _success = 0;
int _error = 0;
int _cancelled = 0;
_success = (int) (0);
_error = (int) (2);
_cancelled = (int) (3);
// switchObjectToInt returns the position of the matching value, so a result of 2 selects case 1,
// and an unmatched value selects the default.
switch (BA.switchObjectToInt(_extractresult,_success,_error,_cancelled)) {
case 0: {
Common.LogImpl("537683204","Voy a guardar el fichero zip",0);
_compartir();
 break; }
case 1: {
Common.LogImpl("537683208",_txttask+" ERROR / ErrorMsg="+_message,Common.Colors.Red);
mostCurrent._activity.Finish();
 break; }
case 2: {
Common.LogImpl("537683211",_txttask+" CANCELLED",Common.Colors.Magenta);
mostCurrent._activity.Finish();
 break; }
default: {
Common.LogImpl("537683214",_txttask+" ???",0);
 break; }
}
return "";
}
/**
 * Deletes every selected photo from both the external photo folder and the Thumb folder, then
 * reloads the list.
 */
public static void  _btnfborrar_click() throws Exception{
ResumableSub_btnFBorrar_Click rsub = new ResumableSub_btnFBorrar_Click(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_btnFBorrar_Click extends BA.ResumableSub {
public ResumableSub_btnFBorrar_Click(act_ficheros parent) {
this.parent = parent;
}
act_ficheros parent;
int _ofs = 0;
String _nfs = "";
int _i = 0;
int step4;
int limit4;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_ofs = (int) (0);
_nfs = "";
// _lficherosa is not changed while the loop runs, so the stored indices still point at the right
// names until _cargarficheros reloads them.
mostCurrent._lfichsel = mostCurrent._cselections._selecteditems._aslist();
if (true) break;

case 1:
this.state = 4;
step4 = 1;
// With no selection the limit is -1 and the loop body never runs; the list is still reloaded.
limit4 = (int) (mostCurrent._lfichsel.getSize()-1);
_i = (int) (0) ;
this.state = 5;
if (true) break;

case 3:
this.state = 6;
_ofs = (int) (BA.ObjectToNumber(mostCurrent._lfichsel.Get(_i)));
_nfs = BA.ObjectToString(mostCurrent._lficherosa.Get(_ofs));
Common.LogImpl("537552136","Fichero a borrar: "+_nfs,0);
// The photo and its thumbnail share the same file name, so one name from the list removes both
// files.
File.Delete(mostCurrent._starter._rp.GetSafeDirDefaultExternal(mostCurrent._starter._mypath),_nfs);
// Sleep(0) returns to the message loop between deletions and resumes at the next state.
Common.Sleep(mostCurrent.activityBA,this,(int) (0));
this.state = 7;
return;
case 7:
this.state = 6;
File.Delete(File.getDirInternal()+"/Thumb",_nfs);
Common.Sleep(mostCurrent.activityBA,this,(int) (0));
this.state = 8;
return;
case 8:
this.state = 6;
 if (true) break;

case 4:
this.state = -1;
mostCurrent._chkf.setChecked(false);
_cargarficheros();
 if (true) break;

case 5:
this.state = 4;
if ((step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4)) this.state = 3;
if (true) break;

case 6:
this.state = 5;
_i = ((int)(0 + _i + step4)) ;
if (true) break;

            }
        }
    }
}
/**
 * Asks for a zip name, collects the full paths of the selected photos and starts compressing them
 * into the internal cache; sharing happens later in _archiver_zipresult.
 */
public static void  _btnfcomp_click() throws Exception{
ResumableSub_btnFComp_Click rsub = new ResumableSub_btnFComp_Click(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_btnFComp_Click extends BA.ResumableSub {
public ResumableSub_btnFComp_Click(act_ficheros parent) {
this.parent = parent;
}
act_ficheros parent;
InputDialog _id = null;
int _ofs = 0;
String _nfs = "";
List _lfcomp = null;
Object _sf = null;
int _result = 0;
int _i = 0;
int step23;
int limit23;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_id = new InputDialog();
_ofs = (int) (0);
_nfs = "";
_lfcomp = new List();
_lfcomp.Initialize();
mostCurrent._lfichsel = mostCurrent._cselections._selecteditems._aslist();
// The dialog is given GP.zip as its default input.
_nfzip = "GP.zip";
_id.setInput(_nfzip);
_id.setHint(act_export._tt52);
// The dialog text comes from act_imagen and act_export strings, and WaitFor resumes at state 19
// with the button that was pressed.
_sf = _id.ShowAsync(act_imagen._tt16,act_imagen._tt17,"OK",act_imagen._tt18,"",mostCurrent.activityBA,(Bitmap)(Common.Null),false);
Common.WaitFor("dialog_result", processBA, this, _sf);
this.state = 19;
return;
case 19:
this.state = 1;
_result = (Integer) result[0];
if (true) break;

case 1:
this.state = 10;
// Any answer other than positive ends the sub without creating a zip.
if (_result==Common.DialogResponse.POSITIVE) { 
this.state = 3;
}else {
this.state = 9;
}if (true) break;

case 3:
this.state = 4;
_nfzip = _id.getInput();
 if (true) break;

case 4:
this.state = 7;
// A leftover zip with the same name is deleted first so that the new archive starts empty.
if (File.Exists(File.getDirInternalCache(),_nfzip)) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
Common.LogImpl("537486610","existe NFZip y lo borro",0);
File.Delete(File.getDirInternalCache(),_nfzip);
 if (true) break;

case 7:
this.state = 10;
 if (true) break;

case 9:
this.state = 10;
return;

case 10:
this.state = 11;
mostCurrent._arc.setZipExecutionMode((byte) 0);
_lfcomp.Initialize();
if (true) break;

case 11:
this.state = 14;
step23 = 1;
limit23 = (int) (mostCurrent._lfichsel.getSize()-1);
_i = (int) (0) ;
this.state = 20;
if (true) break;

case 13:
this.state = 21;
_ofs = (int) (BA.ObjectToNumber(mostCurrent._lfichsel.Get(_i)));
_nfs = BA.ObjectToString(mostCurrent._lficherosa.Get(_ofs));
// The paths point into the external photo folder, not the Thumb copies, so the full-size photos
// are zipped.
_lfcomp.Add((Object)(mostCurrent._starter._rp.GetSafeDirDefaultExternal(mostCurrent._starter._mypath)+"/"+_nfs));
 if (true) break;

case 14:
this.state = 15;
// The Archiver event prefix routes the finished result to _archiver_zipresult.
mostCurrent._arc.AddFilesToZip(processBA,_lfcomp,File.Combine(File.getDirInternalCache(),_nfzip),"Archiver");
if (true) break;

case 15:
// wait while the archiver is still working
this.state = 18;
if (mostCurrent._arc.getZipResultCode()==1) { 
this.state = 17;
}if (true) break;

case 17:
this.state = 15;
Common.Sleep(mostCurrent.activityBA,this,(int) (0));
this.state = 22;
return;
case 22:
this.state = 15;
 if (true) break;

case 18:
this.state = -1;
if (true) break;

case 20:
this.state = 14;
if ((step23 > 0 && _i <= limit23) || (step23 < 0 && _i >= limit23)) this.state = 13;
if (true) break;

case 21:
this.state = 20;
_i = ((int)(0 + _i + step23)) ;
if (true) break;

            }
        }
    }
}
/**
 * Copies each selected photo to the GnomonicPhoto album, one at a time.
 */
public static void  _btngaleria_click() throws Exception{
ResumableSub_btnGaleria_Click rsub = new ResumableSub_btnGaleria_Click(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_btnGaleria_Click extends BA.ResumableSub {
public ResumableSub_btnGaleria_Click(act_ficheros parent) {
this.parent = parent;
}
act_ficheros parent;
int _ofs = 0;
String _nfs = "";
List _lfcomp = null;
int _i = 0;
int step3;
int limit3;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_ofs = (int) (0);
_nfs = "";
_lfcomp = new List();
_lfcomp.Initialize();
mostCurrent._lfichsel = mostCurrent._cselections._selecteditems._aslist();
if (true) break;

case 1:
this.state = 4;
step3 = 1;
limit3 = (int) (mostCurrent._lfichsel.getSize()-1);
_i = (int) (0) ;
this.state = 5;
if (true) break;

case 3:
this.state = 6;
_ofs = (int) (BA.ObjectToNumber(mostCurrent._lfichsel.Get(_i)));
_nfs = BA.ObjectToString(mostCurrent._lficherosa.Get(_ofs));
// Each file is passed as image/jpeg, so AddToGallery ends by calling AddToGallery_Complete_jpeg,
// which is the event waited for next.
_addtogallery(File.OpenInput(mostCurrent._starter._rp.GetSafeDirDefaultExternal(mostCurrent._starter._mypath),_nfs),"GnomonicPhoto",_nfs,"image/jpeg");
// Waiting for the completion event makes the next copy start only after the previous one has
// finished.
Common.WaitFor("addtogallery_complete_jpeg", processBA, this, null);
this.state = 7;
return;
case 7:
this.state = 6;
 if (true) break;

case 4:
this.state = -1;
if (true) break;

case 5:
this.state = 4;
if ((step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3)) this.state = 3;
if (true) break;

case 6:
this.state = 5;
_i = ((int)(0 + _i + step3)) ;
if (true) break;

            }
        }
    }
}
public static void  _addtogallery_complete_jpeg() throws Exception{
}
/**
 * Closes the file screen.
 */
public static String  _btn1_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * Renames the selected photos and their thumbnails to a name the user types, adding .jpg, and asks
 * again while that name is already taken.
 */
public static void  _btnfedit_click() throws Exception{
ResumableSub_btnFEdit_Click rsub = new ResumableSub_btnFEdit_Click(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_btnFEdit_Click extends BA.ResumableSub {
public ResumableSub_btnFEdit_Click(act_ficheros parent) {
this.parent = parent;
}
act_ficheros parent;
int _ofs = 0;
String _nfs = "";
String _ruta = "";
InputDialog _id = null;
boolean _fe = false;
Object _sf = null;
int _result = 0;
int _i = 0;
String _nombref = "";
int step23;
int limit23;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_ofs = (int) (0);
_nfs = "";
_ruta = "";
_id = new InputDialog();
// All renames of full-size photos happen in the app's external folder under the starter path.
_ruta = mostCurrent._starter._rp.GetSafeDirDefaultExternal(mostCurrent._starter._mypath);
mostCurrent._lfichsel = mostCurrent._cselections._selecteditems._aslist();
_id.setHint("*.jpg");
_fe = true;
if (true) break;

case 1:
// ask again until a free name is given
this.state = 30;
if (_fe) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_sf = _id.ShowAsync(act_imagen._tt16,act_imagen._tt17,"OK",act_imagen._tt18,"",mostCurrent.activityBA,(Bitmap)(Common.Null),false);
Common.WaitFor("dialog_result", processBA, this, _sf);
this.state = 31;
return;
case 31:
this.state = 4;
_result = (Integer) result[0];
if (true) break;

case 4:
this.state = 29;
// The check for an existing name runs before the dialog answer is read, and it tests only the
// plain name plus .jpg.
if (File.Exists(mostCurrent._starter._rp.GetSafeDirDefaultExternal(mostCurrent._starter._mypath),_id.getInput()+".jpg")) { 
this.state = 6;
}else {
this.state = 12;
}if (true) break;

case 6:
this.state = 7;
Common.LogImpl("537421072","Nombre fichero existe",0);
// After the message box the loop starts again, because _fe is set back to true in state 10.
Common.MsgboxAsync(BA.ObjectToCharSequence("Cambie el nombre del fichero"),BA.ObjectToCharSequence("Nombre de fichero existente"),processBA);
Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 32;
return;
case 32:
this.state = 7;
_result = (Integer) result[0];
if (true) break;

case 7:
this.state = 10;
if (_result==Common.DialogResponse.POSITIVE) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
Common.LogImpl("537421076","Seguir",0);
 if (true) break;

case 10:
this.state = 29;
_fe = true;
 if (true) break;

case 12:
this.state = 13;
 if (true) break;

case 13:
this.state = 28;
if (_result==Common.DialogResponse.POSITIVE) { 
this.state = 15;
}else {
this.state = 27;
}if (true) break;

case 15:
this.state = 16;
 if (true) break;

case 16:
this.state = 25;
// One selected file gets exactly the typed name plus .jpg; several get numbered names.
if (mostCurrent._lfichsel.getSize()==1) { 
this.state = 18;
}else {
this.state = 20;
}if (true) break;

case 18:
this.state = 25;
_ofs = (int) (BA.ObjectToNumber(mostCurrent._lfichsel.Get((int) (0))));
_nfs = BA.ObjectToString(mostCurrent._lficherosa.Get(_ofs));
_renameto(_ruta,_nfs,_id.getInput()+".jpg");
_renameto(File.getDirInternal()+"/Thumb",_nfs,_id.getInput()+".jpg");
 if (true) break;

case 20:
this.state = 21;
if (true) break;

case 21:
this.state = 24;
step23 = 1;
limit23 = (int) (mostCurrent._lfichsel.getSize()-1);
_i = (int) (0) ;
this.state = 33;
if (true) break;

case 23:
this.state = 34;
_ofs = (int) (BA.ObjectToNumber(mostCurrent._lfichsel.Get(_i)));
_nfs = BA.ObjectToString(mostCurrent._lficherosa.Get(_ofs));
// The number is the loop position counting from 0, so typing sol for three files gives sol(0).jpg,
// sol(1).jpg and sol(2).jpg.
_nombref = _id.getInput()+"("+BA.NumberToString(_i)+").jpg";
_renameto(_ruta,_nfs,_nombref);
_renameto(File.getDirInternal()+"/Thumb",_nfs,_nombref);
 if (true) break;

case 24:
this.state = 25;
 if (true) break;

case 25:
this.state = 28;
// Clearing _fe ends the loop, and state 30 then unchecks select-all and reloads the list; a
// non-positive answer returns before that point and skips the reload.
_fe = false;
 if (true) break;

case 27:
this.state = 28;
return;

case 28:
this.state = 29;
 if (true) break;

case 29:
this.state = 1;
 if (true) break;

case 30:
this.state = -1;
mostCurrent._chkf.setChecked(false);
_cargarficheros();
 if (true) break;

case 33:
this.state = 24;
if ((step23 > 0 && _i <= limit23) || (step23 < 0 && _i >= limit23)) this.state = 23;
if (true) break;

case 34:
this.state = 33;
_i = ((int)(0 + _i + step23)) ;
if (true) break;

            }
        }
    }
}
/**
 * Rebuilds the list from the Thumb folder, with one cell per file that is as wide as the list and
 * 60 dip tall.
 */
public static String  _cargarficheros() throws Exception{
double _fcellw = 0;
double _fcellh = 0;
int _i = 0;
_fcellw = Common.PerYToCurrent((float) (100),mostCurrent.activityBA);
_fcellh = Common.DipToCurrent((int) (56));
_fcellw = mostCurrent._clvficheros._asview().getWidth();
_fcellh = Common.DipToCurrent((int) (60));
mostCurrent._clvficheros._clear();
// The reloaded list starts with nothing selected, so an earlier selection can't reach other files.
mostCurrent._cselections._clear();
// If the Thumb folder is not found the list stays empty, and _lficherosa and _ficheros keep their
// previous values.
if (File.Exists(File.getDirInternal()+"/Thumb","")) { 
mostCurrent._lficherosa = File.ListFiles(File.getDirInternal()+"/Thumb");
_ficheros = mostCurrent._lficherosa.getSize();
{
final int limit12 = _ficheros;
// Items are created with 1-based positions that also become each item's value, while
// _createlistitem reads entry i-1, so list item k shows file k.
for (_i = 1;_i <= limit12 ;_i++) {
mostCurrent._clvficheros._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (_createlistitem(_i,_fcellw,_fcellh)).getObject())),_i);
 }
};
 };
return "";
}
/**
 * Checking the box selects every listed file and scrolls to it; unchecking clears the whole
 * selection.
 */
public static String  _chkf_checkedchange(boolean _checked) throws Exception{
int _k = 0;
if (_checked) { 
for (_k = 0;_k <= _ficheros - 1;_k++) {
mostCurrent._cselections._selectandmakevisible(_k);
}
mostCurrent._chkf.setChecked(true);
}else {
for (_k = 0;_k <= _ficheros - 1;_k++) {
mostCurrent._cselections._clear();
}
mostCurrent._chkf.setChecked(false);
}
return "";
}
/**
 * Taps go to the selection helper, which toggles the item in multiple mode.
 */
public static String  _clvficheros_itemclick(int _index,Object _value) throws Exception{
mostCurrent._cselections._itemclicked(_index);
return "";
}
public static String  _clvficheros_reachend() throws Exception{
return "";
}
public static String  _clvficheros_scrollchanged(int _dy) throws Exception{
return "";
}
public static String  _clvficheros_visiblerangechanged(int _firstindex,int _lastindex) throws Exception{
return "";
}
/**
 * Shares the zip: it is copied from the internal cache into the provider's shared folder first,
 * because the uri placed in the intent is built for that folder.
 */
public static String  _compartir() throws Exception{
IntentWrapper _i = null;
File.Copy(File.getDirInternalCache(),_nfzip,starter._provider._sharedfolder,_nfzip);
_i = new IntentWrapper();
_i.Initialize("android.intent.action.SEND","");
_i.PutExtra("android.intent.extra.STREAM",(Object)(starter._provider._getfileuri(_nfzip)));
_i.SetType("*/*");
// Wrapping the intent as a chooser makes the user pick the target app each time.
_i.WrapAsIntentChooser("Select");
// grant read access to the shared file
_i.setFlags(Bit.Or(_i.getFlags(),1));
Common.StartActivity(processBA,_i.getObject());
return "";
}
/**
 * Writes a 64 dip JPEG of every photo in the external photo folder into an external Thumb_F
 * folder, keeping the original file names.
 */
public static String  _crearthumb() throws Exception{
CanvasWrapper.BitmapWrapper _thumb = null;
File.OutputStreamWrapper _ostmb = null;
int _i = 0;
String _nf = "";
_thumb = new CanvasWrapper.BitmapWrapper();
_ostmb = new File.OutputStreamWrapper();
mostCurrent._lficherosa = File.ListFiles(mostCurrent._starter._rp.GetSafeDirDefaultExternal(mostCurrent._starter._mypath));
_ficheros = mostCurrent._lficherosa.getSize();
if (_ficheros>0) { 
mostCurrent._starter._rp.GetSafeDirDefaultExternal("Thumb_F");
{
final int limit4 = (int) (_ficheros-1);
for (_i = 0;_i <= limit4 ;_i++) {
_nf = BA.ObjectToString(mostCurrent._lficherosa.Get(_i));
// The bitmap is loaded already resized to fit 64 by 64 dip while keeping its aspect ratio, so
// large photos are never decoded at full size.
_thumb = Common.LoadBitmapResize(mostCurrent._starter._rp.GetSafeDirDefaultExternal(mostCurrent._starter._mypath),_nf,Common.DipToCurrent((int) (64)),Common.DipToCurrent((int) (64)),true);
_ostmb = File.OpenOutput(mostCurrent._starter._rp.GetSafeDirDefaultExternal("Thumb_F"),_nf,false);
try {
_thumb.WriteToStream(_ostmb.getObject(),(int) (100),BA.getEnumFromString(Bitmap.CompressFormat.class,"JPEG"));
} finally {
_ostmb.Close();
}
 }
};
 };
return "";
}
/**
 * Builds one list cell for the file at 1-based position index.
 */
public static PanelWrapper  _createlistitem(int _index,double _width,double _height) throws Exception{
PanelWrapper _p55 = null;
String _nf = "";
_p55 = new PanelWrapper();
_p55.Initialize(mostCurrent.activityBA,"");
_p55.SetLayout((int) (0),(int) (0),(int) (_width),(int) (_height));
// Loading cellFile rebinds lblnf and imvf to this new cell's views, so the two lines below fill in
// this cell and not an earlier one.
_p55.LoadLayout("cellFile",mostCurrent.activityBA);
_nf = BA.ObjectToString(mostCurrent._lficherosa.Get((int) (_index-1)));
mostCurrent._lblnf.setText(BA.ObjectToCharSequence(_nf));
mostCurrent._imvf.setBitmap(Common.LoadBitmap(File.getDirInternal()+"/Thumb",_nf).getObject());
return _p55;
}
public static void  _dialog_result(int _result) throws Exception{
}
/**
 * Resets the per-activity view and list fields before activity_create; the file counter and zip
 * name are static and are reset here too.
 */
public static String  _globals() throws Exception{
mostCurrent._lficherosa = new List();
mostCurrent._lfichsel = new List();
mostCurrent._btn1 = new ButtonWrapper();
mostCurrent._lbltitulo = new LabelWrapper();
mostCurrent._pnlmenu = new PanelWrapper();
mostCurrent._lblnf = new LabelWrapper();
mostCurrent._imvf = new ImageViewWrapper();
_ficheros = (int) (0);
mostCurrent._cselections = new clvselections();
mostCurrent._clvficheros = new customlistview();
mostCurrent._btnfborrar = new ButtonWrapper();
mostCurrent._btnfcomp = new ButtonWrapper();
mostCurrent._btnfedit = new ButtonWrapper();
mostCurrent._chkf = new CompoundButtonWrapper.CheckBoxWrapper();
_nfzip = "";
mostCurrent._arc = new ArchiverPlusZip();
_txttask = "";
_txtprogression = "";
mostCurrent._btngaleria = new ButtonWrapper();
return "";
}
public static void  _msgbox_result(int _result) throws Exception{
}
public static String  _panelf_checkedchange(boolean _checked) throws Exception{
return "";
}
/**
 * Creates the 100 records in _aaf2 with their constructor, so none of them is marked initialized.
 */
public static String  _process_globals() throws Exception{
_tt55 = "";
_aaf2 = new act_ficheros._afiles[(int) (100)];
{
int d0 = _aaf2.length;
for (int i0 = 0;i0 < d0;i0++) {
_aaf2[i0] = new act_ficheros._afiles();
}
}
;
return "";
}
/**
 * Renames nf1 to nf2 inside the same folder with java.io.File.renameTo; it is called once for the
 * photo folder and once for the Thumb folder.
 */
public static String  _renameto(String _ruta,String _nf1,String _nf2) throws Exception{
JavaObject _f1 = null;
JavaObject _f2 = null;
_f1 = new JavaObject();
_f1.InitializeNewInstance("java.io.File",new Object[]{File.Combine(_ruta,_nf1)});
_f2 = new JavaObject();
_f2.InitializeNewInstance("java.io.File",new Object[]{File.Combine(_ruta,_nf2)});
// The boolean from renameTo is not read, so a rename that does not happen fails silently. A name
// already taken is left alone, so no photo is replaced.
if (File.Exists(_ruta,_nf2)==false) { 
_f1.RunMethod("renameTo",new Object[]{_f2.getObject()});
 };
return "";
}
public static void  _scancompleted_event(String _methodname,Object[] _args) throws Exception{
}
/**
 * Sets the checkbox tint with a ColorStateList: a view in the enabled state gets the enabled
 * color, and any other state gets the disabled color.
 */
public static String  _setcheckboxtintlist(ConcreteViewWrapper _v,int _disabledcolor,int _enabledcolor) throws Exception{
int[][] _states = null;
int[] _color = null;
JavaObject _jo = null;
JavaObject _jo2 = null;
_states = new int[(int) (2)][];
{
int d0 = _states.length;
for (int i0 = 0;i0 < d0;i0++) {
_states[i0] = new int[(int) (1)];
}
}
;
// enabled and disabled state ids
_states[(int) (0)][(int) (0)] = android.R.attr.state_enabled;
// A negative state id matches when that state is absent, so this row covers the disabled checkbox.
_states[(int) (1)][(int) (0)] = (int) (-android.R.attr.state_enabled);
_color = new int[]{_enabledcolor,_disabledcolor};
_jo = new JavaObject();
_jo.InitializeNewInstance("android.content.res.ColorStateList",new Object[]{(Object)(_states),_color});
_jo2 = new JavaObject();
// CompoundButtonCompat applies the tint list to the view passed in, which is the checkbox from
// lyFicheros.
_jo2.InitializeStatic("androidx.core.widget.CompoundButtonCompat");
_jo2.RunMethod("setButtonTintList",new Object[]{_v.getObject(),_jo.getObject()});
return "";
}
}
