/*
 * Handler callback that applies the window layouts WindowController posts, reading the
 * controller's windowManager, gameView and listener fields directly.
 */
package com.mz.jpctl.util;

import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;

/**
 * Applies WindowController's layout messages (what 1, obj the LayoutParams) on the main thread,
 * then tells the controller's listener, if any.
 */
public class LayoutUpdateCallback implements Handler.Callback {
    private final WindowController controller;

    public LayoutUpdateCallback(WindowController controller) {
        this.controller = controller;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what != 1) {
            // Returning false leaves any other message code to the Handler's own handleMessage.
            return false;
        }
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) msg.obj;
        controller.windowManager.updateViewLayout(controller.gameView, params);
        // The listener is told only after updateViewLayout returns, so it sees params that are
        // already applied.
        if (controller.listener != null) {
            controller.listener.onLayoutUpdated(params);
        }
        return true;
    }
}
