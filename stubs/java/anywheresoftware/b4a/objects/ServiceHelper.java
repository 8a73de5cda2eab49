package anywheresoftware.b4a.objects;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import anywheresoftware.b4a.BA;
import java.util.ArrayList;

/** Stand-in for the B4A runtime's ServiceHelper. */
public class ServiceHelper {
	private final Service service;

	public ServiceHelper(Service service) { this.service = service; }
	public static void init() { }
	public void StartForeground(int id, Notification notification) { service.startForeground(id, notification); }

	/** Holds services' starts until the starter service is created. */
	public static class StarterHelper {
		public static boolean starterCreated;
		private static final ArrayList<Runnable> waiting = new ArrayList<>();

		public static boolean startFromServiceCreate(BA ba, boolean unused) {
			if (!starterCreated)
				ba.context.startService(new Intent().setClassName(ba.context, ba.context.getPackageName() + ".starter"));
			return starterCreated;
		}

		public static boolean onStartCommand(BA ba, Runnable handleStart) {
			if (starterCreated)
				handleStart.run();
			return starterCreated;
		}

		public static void addWaitForLayout(Runnable run) { waiting.add(run); }
		public static void removeWaitForLayout() { waiting.remove(0); }

		public static void runWaitForLayouts() {
			starterCreated = true;
			for (Runnable run : new ArrayList<>(waiting))
				run.run();
		}
	}
}
