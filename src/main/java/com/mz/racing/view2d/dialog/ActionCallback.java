/*
 * Single-method callback that carries no arguments and returns nothing.
 */
package com.mz.racing.view2d.dialog;

public interface ActionCallback {
    public abstract void onAction();
}
