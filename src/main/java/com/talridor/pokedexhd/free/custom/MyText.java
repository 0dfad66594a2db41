/*
 * A TextView that sets its typeface from the asset fonts/font.TTF whichever of its three
 * constructors builds it, including the one layout inflation uses.
 */
package com.talridor.pokedexhd.free.custom;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text row in the app's font, the one MainActivity gives the search field.
 */
public class MyText extends TextView {
    public MyText(Context context) {
        super(context);
        init();
    }

    public MyText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // A new Typeface is read from the asset for every view built.
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/font.TTF"));
    }
}
