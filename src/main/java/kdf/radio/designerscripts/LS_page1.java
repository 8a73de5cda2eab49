/*
 * Scales every view, then places the player screen around the play and exit buttons: the logo
 * fills the area beside and below the play button, the volume control sits 50 above it, and the
 * banner image fills the space above the volume control.
 */
package kdf.radio.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_page1 {

public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
views.get("cmdplay").vw.setTop((int)((0.85d * height) - views.get("cmdplay").vw.getHeight()));
views.get("cmdexit").vw.setTop((int)((1d * height) - views.get("cmdexit").vw.getHeight()));
// Left is the play button's width plus 14, e.g. a width of 100 gives a left of 114, and the logo's
// width is then the space left up to 0.99 of the layout width.
views.get("kdflogo").vw.setLeft((int)((views.get("cmdplay").vw.getWidth()) + (14d)));
views.get("kdflogo").vw.setWidth((int)((0.99d * width) - ((views.get("cmdplay").vw.getWidth()) + (14d)) - 0));
views.get("kdflogo").vw.setTop((int)(views.get("cmdplay").vw.getTop()));
views.get("kdflogo").vw.setHeight((int)((0.99d * height) - (views.get("cmdplay").vw.getTop()) - 0));
views.get("btnvolumen").vw.setLeft((int)((0.5d * width) - (views.get("btnvolumen").vw.getWidth() / 2)));
views.get("btnvolumen").vw.setTop((int)((views.get("cmdplay").vw.getTop()) - (50d)));
views.get("lblsongname").vw.setTop((int)((views.get("cmdexit").vw.getTop()) - (10d)));
views.get("imgpubli").vw.setTop((int)(0d));
// The height runs from the top down to 20 above the volume control, so the volume control's top
// must be set before this line.
views.get("imgpubli").vw.setHeight((int)((views.get("btnvolumen").vw.getTop()) - (20d) - (0d)));
views.get("imgpubli").vw.setLeft((int)(10d));
views.get("imgpubli").vw.setWidth((int)((0.97d * width) - (10d)));

}
}
