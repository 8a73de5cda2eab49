/*
 * Runs radio playback as an Android service that keeps a foreground notification and owns the
 * stream player's event listener. On creation it sets up the shared process runtime once. The
 * service_create handler then builds the ongoing notification, creates the player with a listener
 * whose callbacks arrive in _playercallback_event, and stores the player in modglobal._player.
 * Those callbacks update modglobal._isplaying and pass station, song, start and stop signals to
 * main as delayed calls. Start commands go through the starter helper, which may hold back the
 * create and start events until layout is ready.
 */
package kdf.radio;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

public class srvplayer extends  android.app.Service{
	/**
	 * Starts this service for any broadcast it receives, wrapping the received intent under
	 * "b4a_internal_intent" so handleStart can unwrap it.
	 */
	public static class srvplayer_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
			android.content.Intent in = new android.content.Intent(context, srvplayer.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			context.startService(in);
		}

	}
    /**
     * Set in onCreate and cleared in onDestroy; the static handlers reach _service and the module
     * references through it, so they need a live instance.
     */
    static srvplayer mostCurrent;
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return srvplayer.class;
	}
	@Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // processBA is static, so this block runs only on the first creation in the process; later
        // recreations reuse the runtime and its sub table.
        if (processBA == null) {
			processBA = new BA(this, null, null, "kdf.radio", "kdf.radio.srvplayer");
			if (BA.isShellModeRuntimeCheck(processBA)) {
				processBA.raiseEvent2(null, true, "SHELL", false);
			}
            try {
                // Process globals are initialized through reflection on the main class; any
                // failure is rethrown unchecked and aborts service creation.
                Class<?> c = Class.forName(BA.applicationContext.getPackageName() + ".main");
                c.getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
			// Fills htSubs, where handleStart later looks up service_start.
			processBA.loadHtSubs(this.getClass());
	        ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "kdf.radio.srvplayer", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        // When the helper reports false, service_create is not raised here; the deferred runnable
        // in onStartCommand raises it instead, before the start event.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (srvplayer) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
	}
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		// The older start entry point forwards with zero flags and start id.
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// If the helper does not take the runnable, the work is queued until layout, in this
    	// order: unpause, raise service_create, handle the start, release the wait.
    	if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }})) {
	        
            ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
			public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (srvplayer) Create **");
                    processBA.raiseEvent(null, "service_create");
                    handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
                }
            });
    	}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// Not sticky: if the system kills the process, the service is not restarted with a null
		// intent.
		return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
       super.onTaskRemoved(rootIntent);
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (srvplayer) Start **");
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		// service_start gets an IntentWrapper only when that sub takes a parameter; a wrapped
    		// broadcast intent is unwrapped first, and a null intent leaves the wrapper without an
    		// object.
    		if (startEvent.getParameterTypes().length > 0) {
    			anywheresoftware.b4a.objects.IntentWrapper iw = new anywheresoftware.b4a.objects.IntentWrapper();
    			if (intent != null) {
    				if (intent.hasExtra("b4a_internal_intent"))
    					iw.setObject((android.content.Intent) intent.getParcelableExtra("b4a_internal_intent"));
    				else
    					iw.setObject(intent);
    			}
                processBA.raiseEvent(null, "service_start", iw);
            } else {
                processBA.raiseEvent(null, "service_start");
            }
    	}
    }
	
	@Override
	public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (srvplayer) Destroy **");
    	// service_destroy is raised while processBA.service still points here; the references are
    	// cleared only afterwards.
    	processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}

@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Recreated by _process_globals; _crearnotifi sets it up and posts it.
 */
public static anywheresoftware.b4a.objects.NotificationWrapper _notification = null;
public static String _notificationtext = "";
public anywheresoftware.b4a.samples.httputils2.httputils2service _httpservice = null;
public kdf.radio.main _main = null;
public kdf.radio.starter _starter = null;
public kdf.radio.modglobal _modglobal = null;
public kdf.radio.imagedownloader _imagedownloader = null;
public static String  _crearnotifi() throws Exception{
_notification.Initialize();
_notification.setOnGoingEvent(anywheresoftware.b4a.keywords.Common.True);
_notification.setSound(anywheresoftware.b4a.keywords.Common.False);
_notification.setVibrate(anywheresoftware.b4a.keywords.Common.False);
_notification.setLight(anywheresoftware.b4a.keywords.Common.False);
_notification.setVibrate(anywheresoftware.b4a.keywords.Common.False);
_notification.setAutoCancel(anywheresoftware.b4a.keywords.Common.False);
_notification.setIcon("icon");
// Title is the application label, body is _notificationtext, and the notification targets main.
_notification.SetInfo(processBA,anywheresoftware.b4a.keywords.Common.Application.getLabelName(),_notificationtext,srvplayer.mostCurrent._main.getObject());
// The same id 1 is used for Notify and StartForeground, so the foreground call reuses the posted
// notification.
_notification.Notify(1);
srvplayer.mostCurrent._service.StartForeground(1,(android.app.Notification)(_notification.getObject()));
return "";
}
/**
 * Dispatches player callbacks by method name and returns null in every case. For playerMetadata,
 * args[0] is the key and args[1] the value: ("icy-name", "X") calls main's Station with "X", and
 * ("StreamTitle", "A - B") calls main's Song with "A - B". Each check has its own try, so a
 * failure in the first still lets the second run, and the caught exception is logged.
 */
public static Object  _playercallback_event(String _methodname,Object[] _args) throws Exception{
if ((_methodname).equals("playerMetadata")) { 
try {
if (_args[0]!= null && _args[1]!= null && _args[0].equals("icy-name")) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(srvplayer.processBA,srvplayer.mostCurrent._main.getObject(),"Station",_args[1]);
 };
 } 
       catch (Exception e) {
			srvplayer.processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.Log("PlayerCallback_Event - playerMetadata(1): "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(srvplayer.processBA)));};
try {
if (_args[0]!= null && _args[1]!= null && _args[0].equals("StreamTitle")) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(srvplayer.processBA,srvplayer.mostCurrent._main.getObject(),"Song",_args[1]);
 };
 } 
       catch (Exception e) {
			srvplayer.processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.Log("PlayerCallback_Event - playerMetadata(2): "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(srvplayer.processBA)));};
 };
if ((_methodname).equals("playerStarted")) { 
// Flag is set before main is told, so Start runs with _isplaying already true.
srvplayer.mostCurrent._modglobal._isplaying = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.CallSubDelayed(srvplayer.processBA,srvplayer.mostCurrent._main.getObject(),"Start");
 };
if ((_methodname).equals("playerStopped")) { 
srvplayer.mostCurrent._modglobal._isplaying = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.CallSubDelayed(srvplayer.processBA,srvplayer.mostCurrent._main.getObject(),"Stop");
 };
// An error clears the flag and sends main Stop, as a normal stop does, then logs the first
// argument if there is one.
if ((_methodname).equals("playerException")) { 
srvplayer.mostCurrent._modglobal._isplaying = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.CallSubDelayed(srvplayer.processBA,srvplayer.mostCurrent._main.getObject(),"Stop");
try {
if (_args[0]!= null) { 
anywheresoftware.b4a.keywords.Common.Log("PlayerCallback_Event - playerException(1): "+BA.ObjectToString(_args[0]));
 };
 } 
       catch (Exception e) {
			srvplayer.processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.Log("PlayerCallback_Event - playerException(2): "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(srvplayer.processBA)));};
 };
return null;
}
public static String  _process_globals() throws Exception{
_notification = new anywheresoftware.b4a.objects.NotificationWrapper();
_notificationtext = "";
return "";
}
public static String  _service_create() throws Exception{
_crearnotifi();
// Static handle on the callback interface, used both to create the event listener and to construct
// the player.
anywheresoftware.b4j.object.JavaObject _playercallback = new anywheresoftware.b4j.object.JavaObject().InitializeStatic("com.spoledge.aacdecoder.PlayerCallback");
// the player's callbacks are raised as the PlayerCallback_Event sub
Object _listener = _playercallback.CreateEvent(processBA,"com.spoledge.aacdecoder.PlayerCallback","PlayerCallback",anywheresoftware.b4a.keywords.Common.Null);
// The player is built around the listener so its callbacks reach _playercallback_event;
// modglobal's helpers then drive this instance.
srvplayer.mostCurrent._modglobal._player = _playercallback.InitializeNewInstance("com.spoledge.aacdecoder.MultiPlayer",new Object[]{_listener});
// Stream metadata text is decoded as ISO-8859-1.
srvplayer.mostCurrent._modglobal._player.RunMethod("setMetadataCharEnc",new Object[]{"ISO-8859-1"});
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
return "";
}
}
