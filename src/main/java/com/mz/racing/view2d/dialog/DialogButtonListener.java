/*
 * Subclasses supply both handlers, one for each button of a confirm dialog.
 */
package com.mz.racing.view2d.dialog;

/**
 * Callback of a confirm dialog with an OK and a Cancel button.
 */
public abstract class DialogButtonListener {

    public abstract void onOk();

    public abstract void onCancel();
}
