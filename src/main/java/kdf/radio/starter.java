/*
 * Service whose onCreate marks the starter as created and runs each service start held until then;
 * it allows no binding.
 */
package kdf.radio;

import anywheresoftware.b4a.objects.ServiceHelper;

public class starter extends android.app.Service {
	@Override
	public void onCreate() {
		super.onCreate();
		ServiceHelper.StarterHelper.runWaitForLayouts();
	}
	@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}
public static String  _process_globals() throws Exception{
return "";
}
}
