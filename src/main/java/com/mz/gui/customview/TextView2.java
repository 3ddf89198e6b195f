/*
 * TextView subclass with no added behavior. All three constructors pass straight through, so XML
 * inflation can build it with the (Context, AttributeSet) form.
 */
package com.mz.gui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The game's text view, used by name in the layouts.
 */
public class TextView2 extends TextView {

    public TextView2(Context context) {
        super(context);
    }

    public TextView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextView2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
