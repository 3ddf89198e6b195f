/*
 * Filters invalidate through two flags. With dirtyControl off, every call passes. With it on, a
 * caller must call setDirty(true) once for each redraw it wants, because each drawn frame clears
 * the flag again.
 */
package com.mz.gui.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A relative layout whose redraws can be gated: with dirty control on, it invalidates only while
 * it is marked dirty, and drawing clears the mark.
 */
public class RelativeLayout2 extends RelativeLayout {
    private boolean dirtyControl;
    private boolean dirty;

    public RelativeLayout2(Context context) {
        super(context);
    }

    public RelativeLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RelativeLayout2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDirtyControl(boolean on) {
        dirtyControl = on;
    }

    public void setDirty(boolean on) {
        dirty = on;
        if (on) {
            // invalidate runs only after dirty is set, so it passes the gate even when dirty
            // control is on.
            invalidate();
        }
    }

    @Override
    public void invalidate() {
        if (!dirtyControl || dirty) {
            super.invalidate();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // dirty is cleared only after the children have drawn, so invalidate calls made during
        // this draw still pass. Calls made later are dropped until the next setDirty(true).
        dirty = false;
    }
}
