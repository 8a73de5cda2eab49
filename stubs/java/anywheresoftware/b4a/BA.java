package anywheresoftware.b4a;

import android.content.Context;
import java.lang.reflect.Method;
import java.util.HashMap;

/** Stand-in for the B4A runtime's BA: raises a component's subs by name. */
public class BA {
	public static Context applicationContext;
	public final Context context;
	public final String className;
	public HashMap<String, Method> htSubs = new HashMap<>();
	public android.app.Service service;
	public Exception lastException;

	public BA(Context context, Object layout, BA sharedProcessBA, String packageName, String className) {
		this.context = context;
		this.className = className;
		applicationContext = context.getApplicationContext();
		anywheresoftware.b4a.keywords.Common.Density = context.getResources().getDisplayMetrics().density;
	}

	/**
	 * Always false here, so generated code never takes its rapid-debug shell path; the B4A runtime
	 * returns true when the app runs in that shell.
	 */
	public static boolean isShellModeRuntimeCheck(BA ba) { return false; }

	public void loadHtSubs(Class<?> c) {
		for (Method m : c.getMethods())
			if (m.getName().startsWith("_"))
				htSubs.put(m.getName().substring(1), m);
	}

	public Object raiseEvent(Object sender, String event, Object... params) { return invoke(htSubs.get(event.toLowerCase()), params); }

	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub, Object... params) {
		return raiseEvent(sender, event, params);
	}

	public static Object invoke(Method sub, Object... params) {
		try {
			return sub == null ? null : sub.invoke(null, params);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public void setActivityPaused(boolean paused) { }
	public boolean runHook(String name, Object target, Object[] args) { return false; }
	public void setLastException(Exception e) { lastException = e; }
	public static void LogInfo(String message) { android.util.Log.i("B4A", message); }
	public static String ObjectToString(Object o) { return String.valueOf(o); }
}
