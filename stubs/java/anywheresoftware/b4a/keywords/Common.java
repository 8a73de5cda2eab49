package anywheresoftware.b4a.keywords;

import android.content.Intent;
import anywheresoftware.b4a.BA;

/** Stand-in for the B4A runtime's keywords. */
public class Common {
	public static final boolean True = true, False = false;
	public static final Object Null = null;
	public static float Density = 1;
	public static final B4AApplication Application = new B4AApplication();

	public static class B4AApplication {
		public String getLabelName() { return BA.applicationContext.getApplicationInfo().loadLabel(BA.applicationContext.getPackageManager()).toString(); }
	}

	public static void Log(String message) { BA.LogInfo(message); }
	public static Exception LastException(BA ba) { return ba.lastException; }
	public static void CallSubDelayed(BA ba, Object component, String sub) { CallSubDelayed2(ba, component, sub, null); }

	/**
	 * Here the matching static sub is only posted to the main looper; B4A's CallSubDelayed also
	 * starts a target service or activity that is not running.
	 */
	public static void CallSubDelayed2(BA ba, Object component, String sub, Object argument) {
		new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
			for (java.lang.reflect.Method m : ((Class<?>) component).getMethods())
				if (m.getName().equals("_" + sub.toLowerCase()))
					BA.invoke(m, m.getParameterCount() == 0 ? new Object[0] : new Object[] {argument});
		});
	}

	public static void StartService(BA ba, Object service) { ba.context.startService(new Intent(ba.context, (Class<?>) service)); }
	public static void StopService(BA ba, Object service) { ba.context.stopService(new Intent(ba.context, (Class<?>) service)); }
}
