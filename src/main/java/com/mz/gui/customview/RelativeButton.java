/*
 * RelativeLayout subclass with no added behavior. All three constructors pass straight through, so
 * XML inflation can build it with the (Context, AttributeSet) form.
 */
package com.mz.gui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A relative layout used as a button.
 */
public class RelativeButton extends RelativeLayout {

    public RelativeButton(Context context) {
        super(context);
    }

    public RelativeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RelativeButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
