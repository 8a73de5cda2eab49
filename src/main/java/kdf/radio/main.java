/*
 * Runs the radio's single screen. onCreate registers the underscore methods as event subs, loads
 * radio.properties once per process into static settings, then raises activity_create. That builds
 * the tabbed layout, whose views land in the underscore fields, starts the image downloads and
 * starts srvplayer. Clicks reach the static _..._click methods through the BA, and those methods
 * reach the views through mostCurrent. Playback goes to modglobal, whose _isplaying flag decides
 * whether play starts or stops; _start, _stop, _station and _song only update the visible text.
 */
package kdf.radio;

import anywheresoftware.b4a.BA;

public class main extends android.app.Activity {
public static main mostCurrent;
static boolean processGlobalsRun;
BA activityBA;
public static Class<?> getObject() { return main.class; }
@Override
public void onCreate(android.os.Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	// Set before any sub is raised, because the static subs reach the views and the BA only
	// through this field; a newer instance replaces it.
	mostCurrent = this;
	activityBA = new BA(this, null, null, "kdf.radio", "kdf.radio.main");
	// Maps each public method starting with an underscore under the rest of its name, so
	// _cmdplay_click is found as cmdplay_click when the layout binds clicks.
	activityBA.loadHtSubs(main.class);
	initializeProcessGlobals();
	activityBA.raiseEvent(null, "activity_create");
}
public static void initializeProcessGlobals() {
	if (!processGlobalsRun) {
		// Set before the calls, so if one module throws, the flag stays true and this process
		// never retries the globals.
		processGlobalsRun = true;
		try {
			main._process_globals();
			starter._process_globals();
			srvplayer._process_globals();
			modglobal._process_globals();
			imagedownloader._process_globals();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
/**
 * Loaded from the radio.properties asset and read for the keys stream, web, publicidad, imagen,
 * otros and otrosurl.
 */
public static java.util.Properties _settings = null;
/**
 * Position clicked in the other-stations list, 0 until a click; it indexes the comma list
 * otrosurl.
 */
public static int _selected = 0;
public anywheresoftware.b4a.objects.TabStripViewPager _tabstrip1 = null;
public android.widget.Button _cmdplay = null;
public android.widget.Button _cmdexit = null;
public android.widget.Button _btnvolumen = null;
public android.widget.TextView _lblsongname = null;
public android.widget.ImageView _imgpubli = null;
public android.webkit.WebView _webview1 = null;
public android.widget.ImageView _imageview1 = null;
public android.widget.ListView _lv = null;
public android.widget.Button _cmdplayotro = null;
public static String  _process_globals() throws Exception{
_settings = new java.util.Properties();
_settings.load(BA.applicationContext.getAssets().open("radio.properties"));
_selected = 0;
return "";
}
public static String  _activity_create() throws Exception{
android.widget.AbsoluteLayout _root = new android.widget.AbsoluteLayout(mostCurrent);
mostCurrent.setContentView(_root);
android.util.DisplayMetrics _size = mostCurrent.getResources().getDisplayMetrics();
anywheresoftware.b4a.keywords.LayoutBuilder.loadLayout(mostCurrent.activityBA,"main",_root,_size.widthPixels,_size.heightPixels);
// Each call adds one page and one tab, in call order, so the fourth tab is Otras radios.
mostCurrent._tabstrip1.LoadLayout(mostCurrent.activityBA,"page1","Radio");
mostCurrent._tabstrip1.LoadLayout(mostCurrent.activityBA,"page2","Web");
mostCurrent._tabstrip1.LoadLayout(mostCurrent.activityBA,"page3","KDF");
mostCurrent._tabstrip1.LoadLayout(mostCurrent.activityBA,"la_otros","Otras radios");
mostCurrent._webview1.loadUrl(_settings.getProperty("web"));
imagedownloader._download(mostCurrent.activityBA,_settings.getProperty("publicidad"),mostCurrent._imgpubli);
imagedownloader._download(mostCurrent.activityBA,_settings.getProperty("imagen"),mostCurrent._imageview1);
// Positions in otros must line up with otrosurl, because the clicked position later picks the URL
// from otrosurl.
mostCurrent._lv.setAdapter(new android.widget.ArrayAdapter<>(mostCurrent,android.R.layout.simple_list_item_1,_settings.getProperty("otros").split(",")));
anywheresoftware.b4a.keywords.Common.StartService(mostCurrent.activityBA,srvplayer.getObject());
return "";
}
public static String  _cmdplay_click() throws Exception{
if (modglobal._isplaying) { 
modglobal._stopplayer(mostCurrent.activityBA);
 }else { 
modglobal._playstream(mostCurrent.activityBA,_settings.getProperty("stream"));
 };
return "";
}
public static String  _cmdexit_click() throws Exception{
modglobal._stopplayer(mostCurrent.activityBA);
anywheresoftware.b4a.keywords.Common.StopService(mostCurrent.activityBA,srvplayer.getObject());
mostCurrent.finish();
return "";
}
public static String  _lv_itemclick(int _position,Object _value) throws Exception{
_selected = _position;
return "";
}
public static String  _cmdplayotro_click() throws Exception{
if (modglobal._isplaying) { 
modglobal._stopplayer(mostCurrent.activityBA);
 };
// For otrosurl "a,b" and _selected 1 the stream is b; a position with no entry throws
// ArrayIndexOutOfBoundsException.
modglobal._playstream(mostCurrent.activityBA,_settings.getProperty("otrosurl").split(",")[_selected]);
return "";
}
public static String  _btnvolumen_click() throws Exception{
android.media.AudioManager _audio = mostCurrent.getSystemService(android.media.AudioManager.class);
// Sets the music volume to its current level, so the level stays the same and FLAG_SHOW_UI only
// brings up the system volume control.
_audio.setStreamVolume(android.media.AudioManager.STREAM_MUSIC,_audio.getStreamVolume(android.media.AudioManager.STREAM_MUSIC),android.media.AudioManager.FLAG_SHOW_UI);
return "";
}
public static String  _start() throws Exception{
mostCurrent._cmdplay.setText("Detener");
return "";
}
public static String  _stop() throws Exception{
mostCurrent._cmdplay.setText("Escuchar");
return "";
}
public static String  _station(String _name) throws Exception{
mostCurrent.setTitle(_name);
return "";
}
public static String  _song(String _title) throws Exception{
mostCurrent._lblsongname.setText(_title);
return "";
}
}
