/*
 * Robolectric tests that drive the whole app against two local ICY stations started once for the
 * class. newProcess resets static state as in a fresh process. launch creates main and then,
 * through startServices, every service it asked for. waitFor idles the main looper until updates
 * posted by the player's threads show. The tests cover a broadcast start, play and stop with
 * titles, another station with exit, and the launched screen.
 */
package kdf.radio;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.view.*;
import android.widget.*;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.*;
import com.sun.net.httpserver.HttpServer;
import java.net.*;
import java.nio.file.*;
import java.util.Map;
import java.util.function.BooleanSupplier;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;
import stubs.server.IcyServer;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
	/**
	 * Ports of the two local stations: uno cycles through two titles, tres repeats one.
	 */
	static int uno, tres;
	/**
	 * Filled by _capture when it stands in for srvplayer's service_start sub.
	 */
	static Intent started;
	final Application app = RuntimeEnvironment.getApplication();

	@BeforeClass
	public static void stations() throws Exception {
		uno = IcyServer.start(0, "KDF Uno", "Canci\u00f3n uno", "Song two");
		tres = IcyServer.start(0, "KDF Tres", "Tres");
	}

	static String url(int port) {
		return "http://localhost:" + port + "/";
	}

	/** A new process; settings: key, value pairs over radio.properties. */
	static void newProcess(String... settings) {
		// Clearing the static BA and both flags makes srvplayer, the starter wait and
		// initializeProcessGlobals behave as in a new process instead of keeping the previous
		// test's state.
		srvplayer.processBA = null;
		ServiceHelper.StarterHelper.starterCreated = main.processGlobalsRun = false;
		// Set first because main._process_globals opens radio.properties through this context.
		BA.applicationContext = RuntimeEnvironment.getApplication();
		main.initializeProcessGlobals();
		// Pairs override loaded values, e.g. ("stream", url(uno)) points play at station uno; an
		// odd count throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < settings.length; i += 2)
			main._settings.setProperty(settings[i], settings[i + 1]);
	}

	/** The host's part: launches main and creates the services it started. */
	static main launch(String... settings) throws Exception {
		newProcess(settings);
		main m = Robolectric.setupActivity(main.class);
		startServices();
		return m;
	}

	static void startServices() throws Exception {
		// Robolectric only records started services. This loop creates each one and calls
		// onStartCommand, and it also takes any start queued meanwhile, such as the starter a held
		// service asks for, until none remain.
		for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null;)
			Robolectric.buildService(Class.forName(i.getComponent().getClassName()).asSubclass(Service.class), i).create().startCommand(0, 0);
	}

	static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Every 20 ms it checks the condition, then idles the main looper so posted runnables run;
		// it fails with timed out after 10 seconds.
		for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean(); Thread.sleep(20)) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	static boolean logged(String text) {
		return ShadowLog.getLogsForTag("B4A").stream().anyMatch(l -> l.msg.contains(text));
	}

	/**
	 * Public, static and named with an underscore, so BA.invoke can call it with no instance once
	 * it is put into htSubs.
	 */
	public static void _capture(IntentWrapper intent) {
		started = intent.getObject();
	}

	@Test
	public void broadcastStartsThePlayerBehindStarterWithItsNotificationAndTheOriginalIntent() throws Exception {
		newProcess();
		app.sendBroadcast(new Intent(app, srvplayer.srvplayer_BR.class).setAction("kdf.radio.ALARM"));
		shadowOf(Looper.getMainLooper()).idle();
		// The first start arrives before the starter service exists, so no foreground notification
		// is expected yet.
		srvplayer player = Robolectric.buildService(srvplayer.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 0).get();
		assertNull(shadowOf(player).getLastForegroundNotification());
		// Swapped in before the held start runs, so the intent that start delivers lands in
		// started.
		srvplayer.processBA.htSubs.put("service_start", AppTest.class.getMethod("_capture", IntentWrapper.class));
		startServices();
		Notification n = shadowOf(player).getLastForegroundNotification();
		assertEquals("KDF Radio", n.extras.getString(Notification.EXTRA_TITLE));
		assertEquals(main.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
		assertEquals("kdf.radio.ALARM", started.getAction());
	}

	@Test
	public void playShowsTheStationAndEachTitleTheSecondPressStopsAndAnUnreachableStreamEndsStopped() throws Exception {
		main m = launch("stream", url(uno));
		m._cmdplay.performClick();
		waitFor(() -> "Detener".contentEquals(m._cmdplay.getText()) && modglobal._isplaying);
		waitFor(() -> "KDF Uno".contentEquals(m.getTitle()) && "Canci\u00f3n uno".contentEquals(m._lblsongname.getText()));
		waitFor(() -> "Song two".contentEquals(m._lblsongname.getText()));
		m._cmdplay.performClick();
		waitFor(() -> "Escuchar".contentEquals(m._cmdplay.getText()) && !modglobal._isplaying);
		main._settings.setProperty("stream", url(1));
		m._cmdplay.performClick();
		// Forced to Detener so the wait below passes only once the failed connection has set the
		// label back.
		m._cmdplay.setText("Detener");
		waitFor(() -> logged("playerException") && "Escuchar".contentEquals(m._cmdplay.getText()));
		assertFalse(modglobal._isplaying);
	}

	@Test
	public void otherStationPlaysInPlaceOfTheStationAndExitStopsAll() throws Exception {
		main m = launch("stream", url(uno));
		assertEquals("KDF Tres", m._lv.getAdapter().getItem(1));
		// Index 0 is unreachable, so hearing station tres proves the clicked position picks the
		// URL.
		main._settings.setProperty("otrosurl", url(1) + "," + url(tres));
		m._cmdplay.performClick();
		waitFor(() -> "KDF Uno".contentEquals(m.getTitle()));
		m._lv.performItemClick(m._lv, 1, 1);
		m._cmdplayotro.performClick();
		waitFor(() -> "KDF Tres".contentEquals(m.getTitle()) && "Tres".contentEquals(m._lblsongname.getText()) && modglobal._isplaying);
		m._cmdexit.performClick();
		assertFalse(modglobal._isplaying);
		assertEquals(srvplayer.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		assertTrue(m.isFinishing());
		// Robolectric only records the stop, so onDestroy is called by hand to check that it
		// removes the notification.
		srvplayer.mostCurrent.onDestroy();
		assertEquals(0, shadowOf(app.getSystemService(NotificationManager.class)).size());
	}

	@Test
	public void launchShowsTheFourPagesTheWebPageAndImagesAndVolumeControl() throws Exception {
		// Serves the app icon at /publi.png; any other path, such as /missing.png, gets a 404, so
		// that download fails and is logged.
		HttpServer web = HttpServer.create(new InetSocketAddress(0), 0);
		web.createContext("/publi.png", x -> {
			x.sendResponseHeaders(200, 0);
			x.getResponseBody().write(Files.readAllBytes(Paths.get("src/main/res/drawable/icon.png")));
			x.close();
		});
		web.start();
		String site = url(web.getAddress().getPort());
		main m = launch("publicidad", site + "publi.png", "imagen", site + "missing.png");
		assertEquals("Otras radios", ((TextView) m._tabstrip1.tabs.getChildAt(3)).getText());
		AbsoluteLayout.LayoutParams play = (AbsoluteLayout.LayoutParams) m._cmdplay.getLayoutParams();
		// The play button's bottom is expected at 85% of the strip height less the 48 tab row; for
		// a height of 800 that is 0.85 * 752 = 639, within 1.
		assertEquals((int) (0.85 * (m._tabstrip1.getLayoutParams().height - 48)), play.y + play.height, 1);
		assertEquals("http://localhost:8080/", shadowOf(m._webview1).getLastLoadedUrl());
		waitFor(() -> m._imgpubli.getDrawable() != null && logged("missing.png"));
		assertNull(m._imageview1.getDrawable());
		m._btnvolumen.performClick();
		// Reads the shadow's private stream map by reflection to get the flag of the last volume
		// call on STREAM_MUSIC.
		Map<?, ?> streams = ReflectionHelpers.getField(shadowOf(app.getSystemService(AudioManager.class)), "streamStatus");
		assertEquals(AudioManager.FLAG_SHOW_UI, (int) ReflectionHelpers.callInstanceMethod(streams.get(AudioManager.STREAM_MUSIC), "getFlag"));
	}

	/** The start: launches the app as Android would, prints what it shows, then presses play a while. */
	@RunWith(RobolectricTestRunner.class)
	public static class Start {
		@Test
		public void start() throws Exception {
			ShadowLog.stream = System.out;
			main m = launch();
			for (int i = 0; i < 4; i++) {
				System.out.println("Tab " + ((TextView) m._tabstrip1.tabs.getChildAt(i)).getText());
				ViewGroup page = (ViewGroup) m._tabstrip1.pages.getChildAt(i);
				for (int j = 0; j < page.getChildCount(); j++) {
					View v = page.getChildAt(j);
					AbsoluteLayout.LayoutParams p = (AbsoluteLayout.LayoutParams) v.getLayoutParams();
					System.out.println("  " + v.getTag() + " at " + p.x + "," + p.y + " " + p.width + "x" + p.height + (v instanceof TextView ? " " + ((TextView) v).getText() : ""));
				}
			}
			System.out.println("Notification: " + shadowOf(srvplayer.mostCurrent).getLastForegroundNotification().extras.getString(Notification.EXTRA_TITLE));
			m._cmdplay.performClick();
			for (int i = 0; i < 6; i++) {
				Thread.sleep(500);
				shadowOf(Looper.getMainLooper()).idle();
				System.out.println(m.getTitle() + " | " + m._cmdplay.getText() + " | " + m._lblsongname.getText());
			}
		}
	}
}
