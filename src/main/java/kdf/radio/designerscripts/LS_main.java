/*
 * Scales every view, then makes the tab strip fill the whole width and height of the layout.
 */
package kdf.radio.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_main {

public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
// The zero multipliers put left and top at 0, so width and height come out as the full layout
// size.
views.get("tabstrip1").vw.setLeft((int)(width * 0d));
views.get("tabstrip1").vw.setWidth((int)((1d * width) - (width * 0d) - 0));
views.get("tabstrip1").vw.setTop((int)(height * 0d));
views.get("tabstrip1").vw.setHeight((int)((1d * height) - (height * 0d) - 0));

}
}
