/*
 * ImageView subclass with no added behavior. All three constructors pass straight through, so XML
 * inflation can build it with the (Context, AttributeSet) form.
 */
package com.mz.gui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The game's image view, used by name in the layouts.
 */
public class ImageView2 extends ImageView {

    public ImageView2(Context context) {
        super(context);
    }

    public ImageView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageView2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
