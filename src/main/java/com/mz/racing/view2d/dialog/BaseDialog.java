/*
 * Sets up every subclass dialog inside its constructor. The title bar is removed and the window
 * background is made transparent before any content is added. Then the two hooks run in order,
 * each with an inflater taken from the owning activity.
 */
package com.mz.racing.view2d.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.Window;

/**
 * Base of the game's dialogs: no title, a transparent window, and the content set up from the
 * constructor through initContent and then initView, before a subclass constructor body runs.
 */
public abstract class BaseDialog extends Dialog {

    public BaseDialog(Activity owner) {
        super(owner);
        setup(owner);
    }

    public BaseDialog(Activity owner, int theme) {
        super(owner, theme);
        setup(owner);
    }

    private void setup(Activity owner) {
        // Android accepts requestWindowFeature only before content is set, which is why it runs
        // first in setup.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        LayoutInflater inflater = LayoutInflater.from(owner);
        // The hooks run during the super constructor, before the subclass's field initializers and
        // constructor body. Subclass fields are still unset inside the hooks, and those
        // initializers can later overwrite what the hooks assigned.
        initContent(inflater);
        initView(inflater);
    }

    protected void initContent(LayoutInflater inflater) {
    }

    protected void initView(LayoutInflater inflater) {
    }
}
