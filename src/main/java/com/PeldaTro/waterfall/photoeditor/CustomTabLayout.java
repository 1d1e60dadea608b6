package com.PeldaTro.waterfall.photoeditor;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import fonts.FontCompat;
import tabs.TitleTabLayout;

public class CustomTabLayout extends TitleTabLayout {
    @Override
    public final TextView createTabView(CharSequence charSequence) {
        // Every tab title gets the bundled R.font.font. A null typeface leaves the platform
        // default.
        TextView view = super.createTabView(charSequence);
        Context context = getContext();
        // a restricted context cannot load font resources
        view.setTypeface(context.isRestricted() ? null
                : FontCompat.loadFont(context, R.font.font, new TypedValue(), 0, null, false, false));
        return view;
    }

    public CustomTabLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
