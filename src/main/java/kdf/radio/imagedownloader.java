/*
 * Each call starts a thread that opens the URL, decodes the body to a bitmap and posts it to the
 * view, so the caller returns at once.
 */
package kdf.radio;

public class imagedownloader {
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");}
public static String  _process_globals() throws Exception{
return "";
}
/** A failed download is logged and leaves the view as it was. */
public static String  _download(anywheresoftware.b4a.BA _ba,String _url,android.widget.ImageView _view) throws Exception{
new Thread(() -> {
try (java.io.InputStream _in = new java.net.URL(_url).openStream()) {
android.graphics.Bitmap _bitmap = android.graphics.BitmapFactory.decodeStream(_in);
// A view may only be changed on its UI thread, hence the post.
_view.post(() -> _view.setImageBitmap(_bitmap));
 } 
       catch (Exception e) {
anywheresoftware.b4a.keywords.Common.Log("imagedownloader - download: " + _url + ": " + e);};
}).start();
return "";
}
}
