package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.LayoutBuilder;

/** Stand-in for B4A's TabStrip: a row of tab titles over the page of the chosen tab. */
public class TabStripViewPager extends LinearLayout {
	public final LinearLayout tabs;
	public final android.widget.FrameLayout pages;

	public TabStripViewPager(Context context) {
		super(context);
		setOrientation(VERTICAL);
		addView(tabs = new LinearLayout(context));
		addView(pages = new android.widget.FrameLayout(context));
	}

	public void LoadLayout(BA ba, String layout, CharSequence title) throws Exception {
		int tabHeight = (int) (48 * Common.Density);
		android.widget.AbsoluteLayout page = new android.widget.AbsoluteLayout(getContext());
		page.setVisibility(pages.getChildCount() == 0 ? VISIBLE : GONE);
		pages.addView(page);
		LayoutBuilder.loadLayout(ba, layout, page, getLayoutParams().width, getLayoutParams().height - tabHeight);
		TextView tab = new TextView(getContext());
		tab.setText(title);
		tab.setHeight(tabHeight);
		// Here only a tab tap changes the page; B4A's TabStrip, built on a ViewPager, also changes
		// pages by swiping.
		tab.setOnClickListener(v -> {
			for (int i = 0; i < pages.getChildCount(); i++)
				pages.getChildAt(i).setVisibility(pages.getChildAt(i) == page ? VISIBLE : GONE);
		});
		tabs.addView(tab);
	}
}
