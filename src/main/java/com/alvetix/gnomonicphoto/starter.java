/*
 * Holds the app's process-wide globals as static fields and starts them up once per process.
 * onCreate records the running instance and calls createModule. createModule returns at once if
 * processBA already exists. Otherwise it builds the process BA, runs main.initializeProcessGlobals
 * and then raises service_create. That event translates the texts and initializes the file
 * provider created among the globals. Other modules read these statics directly: the tests set
 * _timeoffset and read act_inicio and act_camara2 state the same way.
 */
package com.alvetix.gnomonicphoto;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.RuntimePermissions;

/**
 * Service module that holds the process-wide state. Its create runs once per process, before the
 * first activity's create, through ServiceHelper.StarterHelper.
 */
public class starter extends Service {
	public static starter mostCurrent;
	public static BA processBA;
public static anywheresoftware.b4a.objects.RuntimePermissions _rp = null;
public static String _mypath = "";
public static boolean _borthumb = false;
/**
 * Milliseconds added to the device clock to get the corrected time; the camera tests set 90 000
 * for a time server 90 s ahead.
 */
public static long _timeoffset = 0L;
public static long _ticks = 0L;
public static com.alvetix.gnomonicphoto.sntpclient _sntpclient = null;
public static com.alvetix.gnomonicphoto.fileprovider _provider = null;

	/**
	 * Creates the module once per process: the process globals, then Service_Create.
	 */
	public static void createModule(Context context) {
		// A non-null processBA means the globals and service_create already ran in this process,
		// so a second service create does not rebuild them.
		if (processBA != null)
			return;
		// The application context is used so that the process BA does not depend on this service
		// instance.
		processBA = new BA(context.getApplicationContext(), null, null, "com.alvetix.gnomonicphoto", "com.alvetix.gnomonicphoto.starter");
		processBA.loadHtSubs(starter.class);
		main.initializeProcessGlobals();
		BA.LogInfo("** Service (starter) Create **");
		// Raised only after the globals step, so _service_create can use objects created there,
		// such as _provider.
		processBA.raiseEvent2(null, true, "service_create", false, (Object[]) null);
	}
	@Override
	public void onCreate() {
		super.onCreate();
		mostCurrent = this;
		createModule(this);
	}
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		BA.LogInfo("** Service (starter) Start **");
		processBA.raiseEvent(null, "service_start");
		// The system will not recreate the service by itself after killing it; it runs again only
		// when started again.
		return START_NOT_STICKY;
	}
	@Override
	public IBinder onBind(Intent intent) {
		// The service is only started, never bound.
		return null;
	}
	public static Class<?> getObject() {
		return starter.class;
	}
public static String  _process_globals() throws Exception{
_rp = new anywheresoftware.b4a.objects.RuntimePermissions();
// The photos live in this sub-folder of the app's external folder.
_mypath = "GnomonicPhoto";
_borthumb = false;
_timeoffset = 0L;
_ticks = 0L;
_sntpclient = new com.alvetix.gnomonicphoto.sntpclient();
_provider = new com.alvetix.gnomonicphoto.fileprovider();
return "";
}
public static String  _service_create() throws Exception{
// The texts are translated before any screen shows them.
texto_traduccion._traduccion(processBA);
_provider._initialize(processBA);
return "";
}
public static String  _service_start() throws Exception{
return "";
}
}
