package anywheresoftware.b4a.objects;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import anywheresoftware.b4a.BA;

/** Stand-in for the B4A runtime's NotificationWrapper: builds and posts a real notification. */
public class NotificationWrapper {
	private Notification.Builder builder;
	private int defaults;

	public void Initialize() {
		builder = new Notification.Builder(BA.applicationContext, "b4a");
		defaults = Notification.DEFAULT_ALL;
	}

	public void setOnGoingEvent(boolean on) { builder.setOngoing(on); }
	public void setAutoCancel(boolean on) { builder.setAutoCancel(on); }
	public void setSound(boolean on) { setDefault(Notification.DEFAULT_SOUND, on); }
	public void setVibrate(boolean on) { setDefault(Notification.DEFAULT_VIBRATE, on); }
	public void setLight(boolean on) { setDefault(Notification.DEFAULT_LIGHTS, on); }
	private void setDefault(int bit, boolean on) { defaults = on ? defaults | bit : defaults & ~bit; }

	public void setIcon(String drawable) {
		builder.setSmallIcon(BA.applicationContext.getResources().getIdentifier(drawable, "drawable", BA.applicationContext.getPackageName()));
	}

	public void SetInfo(BA ba, CharSequence title, CharSequence body, Object activity) {
		Intent open = new Intent(ba.context, (Class<?>) activity);
		builder.setContentTitle(title).setContentText(body).setContentIntent(android.app.PendingIntent.getActivity(ba.context, 0, open, android.app.PendingIntent.FLAG_IMMUTABLE));
	}

	public Object getObject() { return builder.setDefaults(defaults).build(); }

	public void Notify(int id) {
		NotificationManager manager = BA.applicationContext.getSystemService(NotificationManager.class);
		manager.createNotificationChannel(new android.app.NotificationChannel("b4a", "Notifications", NotificationManager.IMPORTANCE_LOW));
		manager.notify(id, (Notification) getObject());
	}
}
