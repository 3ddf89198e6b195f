/*
 * LinearLayout subclass with no added behavior. All three constructors pass straight through, so
 * XML inflation can build it with the (Context, AttributeSet) form.
 */
package com.mz.gui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The game's linear layout, used by name in the layouts.
 */
public class LinearLayout2 extends LinearLayout {

    public LinearLayout2(Context context) {
        super(context);
    }

    public LinearLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LinearLayout2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
