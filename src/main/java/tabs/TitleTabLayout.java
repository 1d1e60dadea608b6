/*
 * A horizontally scrolling strip of text tabs built from a ViewPager's adapter. Tapping a tab sets
 * the pager's current item. The tabs are plain TextViews inside one LinearLayout, the scroll
 * view's only child. Selection flows one way only: a tap moves the pager, and no listener is added
 * on the pager.
 */
package tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A row of tabs showing a pager's page titles. Tapping a tab selects its page.
 */
public class TitleTabLayout extends HorizontalScrollView {
    public final LinearLayout tabStrip;

    public TitleTabLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // The bar is only hidden; the strip still scrolls when the tabs are wider than the view.
        setHorizontalScrollBarEnabled(false);
        tabStrip = new LinearLayout(context);
        // The strip wraps its tabs' total width, so the scroll view can scroll once the tabs
        // overflow.
        addView(tabStrip, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public TextView createTabView(CharSequence charSequence) {
        TextView view = new TextView(getContext());
        view.setText(charSequence);
        view.setGravity(Gravity.CENTER);
        // Converts 12 dp to pixels. At density 2.0 that is 24 px on each side.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        view.setPadding(padding, 0, padding, 0);
        return view;
    }

    /**
     * Builds one tab per page of the pager's adapter, replacing any tabs from an earlier call.
     */
    public void setupWithViewPager(final ViewPager viewPager) {
        // Clearing first lets a repeat call rebuild the strip without doubling the tabs.
        tabStrip.removeAllViews();
        // The pager must already have an adapter; a null adapter throws on getCount below.
        PagerAdapter adapter = viewPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // A final copy of i, because the click listener cannot capture the changing loop
            // variable.
            final int page = i;
            TextView tab = createTabView(adapter.getPageTitle(i));
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    viewPager.setCurrentItem(page);
                }
            });
            tabStrip.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }
}
