/*
 * Holds one process-wide player object and a playing flag shared with the player service, and
 * exposes two helpers that forward start and stop to that object through reflective method calls.
 * srvplayer's create handler replaces _player with the real player instance, so _playstream and
 * _stopplayer reach that player only after it has run.
 */
package kdf.radio;

public class modglobal {
	private static modglobal mostCurrent = new modglobal();
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");}
public anywheresoftware.b4a.keywords.Common __c = null;
public static anywheresoftware.b4j.object.JavaObject _player = null;
/**
 * Written by srvplayer's player callback: true on playerStarted, false on playerStopped or
 * playerException.
 */
public static boolean _isplaying = false;
public anywheresoftware.b4a.samples.httputils2.httputils2service _httpservice = null;
public kdf.radio.main _main = null;
public kdf.radio.starter _starter = null;
public kdf.radio.srvplayer _srvplayer = null;
public kdf.radio.imagedownloader _imagedownloader = null;
public static String  _process_globals() throws Exception{
_player = new anywheresoftware.b4j.object.JavaObject();
_isplaying = false;
return "";
}
public static String  _playstream(anywheresoftware.b4a.BA _ba,String _streamurl) throws Exception{
_player.RunMethod("playAsync",new Object[]{_streamurl});
return "";
}
public static String  _stopplayer(anywheresoftware.b4a.BA _ba) throws Exception{
// Null cast to the argument array means stop is called with no arguments.
_player.RunMethod("stop",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
return "";
}
}
