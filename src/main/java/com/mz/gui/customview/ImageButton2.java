/*
 * ImageButton subclass with no added behavior. All three constructors pass straight through, so
 * XML inflation can build it with the (Context, AttributeSet) form.
 */
package com.mz.gui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * The game's image button, used by name in the layouts.
 */
public class ImageButton2 extends ImageButton {

    public ImageButton2(Context context) {
        super(context);
    }

    public ImageButton2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageButton2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
