/*
 * Scales every view, then makes the image view fill the whole width and height of the layout.
 */
package kdf.radio.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_page3 {

public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
views.get("imageview1").vw.setTop((int)(0d));
// With top 0, the height is the full layout height, and the same holds for left and width below.
views.get("imageview1").vw.setHeight((int)((1d * height) - (0d) - 0));
views.get("imageview1").vw.setLeft((int)(0d));
views.get("imageview1").vw.setWidth((int)((1d * width) - (0d) - 0));

}
}
