package anywheresoftware.b4a.keywords;

import android.content.Context;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.TextView;
import anywheresoftware.b4a.BA;
import java.util.LinkedHashMap;
import java.util.Scanner;

/** Stand-in for the B4A runtime's LayoutBuilder: loads assets/LAYOUT.layout, binds it, runs LS_LAYOUT. */
public class LayoutBuilder {
	private static double scaleRate;
	private static int width, height;

	public static class ViewWrapperAndAnchor {
		public final ViewWrapper vw;

		ViewWrapperAndAnchor(ViewWrapper vw) { this.vw = vw; }
	}

	public static class ViewWrapper extends AbsoluteLayout.LayoutParams {
		ViewWrapper(String[] f) { super(dip(f[4]), dip(f[5]), dip(f[2]), dip(f[3])); }
		public int getLeft() { return x; }
		public int getTop() { return y; }
		public int getWidth() { return width; }
		public int getHeight() { return height; }
		public void setLeft(int v) { x = v; }
		public void setTop(int v) { y = v; }
		public void setWidth(int v) { width = v; }
		public void setHeight(int v) { height = v; }
	}

	private static int dip(String value) { return Math.round(Integer.parseInt(value) * Common.Density); }

	/** A line a view: "name class left top width height [text]", in dip at 320x480. */
	public static void loadLayout(BA ba, String layout, android.view.ViewGroup parent, int width, int height) throws Exception {
		// Unlike B4A's LayoutBuilder, which reads binary .bal designer files, this reads a plain
		// text asset one line per view and creates each view by reflection on its class name.
		Context context = parent.getContext();
		LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<>();
		Scanner lines = new Scanner(context.getAssets().open(layout + ".layout"), "UTF-8");
		while (lines.hasNextLine()) {
			String[] f = lines.nextLine().split(" ", 7);
			View v = (View) Class.forName(f[1]).getConstructor(Context.class).newInstance(context);
			v.setTag(f[0]);
			if (f.length > 6)
				((TextView) v).setText(f[6]);
			ViewWrapper p = new ViewWrapper(f);
			parent.addView(v, p);
			views.put(f[0], new ViewWrapperAndAnchor(p));
			bind(ba, f[0], v);
		}
		LayoutBuilder.width = width;
		LayoutBuilder.height = height;
		Class.forName(context.getPackageName() + ".designerscripts.LS_" + layout).getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class)
				.invoke(null, views, width, height, Common.Density);
	}

	/**
	 * Only ItemClick, for any AdapterView, and Click, when a matching sub exists, are wired here;
	 * B4A view wrappers raise their full set of events.
	 */
	private static void bind(BA ba, String name, View v) throws Exception {
		for (java.lang.reflect.Field field : Class.forName(ba.className).getFields())
			if (field.getName().equals("_" + name))
				field.set(ba.context, v);
		if (v instanceof android.widget.AdapterView)
			((android.widget.AdapterView<?>) v).setOnItemClickListener((list, item, position, id) -> ba.raiseEvent(v, name + "_itemclick", position, list.getItemAtPosition(position)));
		else if (ba.htSubs.containsKey(name + "_click"))
			v.setOnClickListener(view -> ba.raiseEvent(v, name + "_click"));
	}

	public static void setScaleRate(double rate) { scaleRate = rate; }

	public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
		double scale = 1 + scaleRate * ((width + height) / (Common.Density * (320 + 480)) - 1);
		for (ViewWrapperAndAnchor view : views.values()) {
			view.vw.x *= scale;
			view.vw.y *= scale;
			view.vw.width *= scale;
			view.vw.height *= scale;
		}
	}
}
