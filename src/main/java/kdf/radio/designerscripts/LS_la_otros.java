/*
 * Scales every view, then stretches the list across the full width and pins the logo and play
 * button to the bottom edge.
 */
package kdf.radio.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_la_otros {

public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
views.get("lv").vw.setLeft((int)(0d));
views.get("lv").vw.setWidth((int)((1d * width) - (0d) - 0));
// Top is the height minus the view's own height, so the view's bottom touches the layout's bottom.
views.get("imglogo").vw.setTop((int)((1d * height) - views.get("imglogo").vw.getHeight()));
views.get("cmdplayotro").vw.setTop((int)((1d * height) - views.get("cmdplayotro").vw.getHeight()));

}
}
