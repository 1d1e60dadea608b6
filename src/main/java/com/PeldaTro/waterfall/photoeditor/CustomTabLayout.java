/*
 * Tab layout whose tab labels use the app's bundled font. Each text view built by the parent class
 * gets that typeface, or the default typeface when the context is restricted.
 */
package com.PeldaTro.waterfall.photoeditor;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import tabs.TitleTabLayout;

public class CustomTabLayout extends TitleTabLayout {
    @Override
    public final TextView createTabView(CharSequence charSequence) {
        TextView view = super.createTabView(charSequence);
        Context context = getContext();
        // a restricted context cannot load font resources
        view.setTypeface(context.isRestricted() ? null
                : ResourcesCompat.getFont(context, R.font.font));
        return view;
    }

    public CustomTabLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
