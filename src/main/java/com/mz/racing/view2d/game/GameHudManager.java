/*
 * A singleton created on first use whose handler runs on the main looper. Race code can post tips
 * from any thread, while the view is only touched on the UI thread. Messages are dropped while no
 * GameView exists, and every message is reported as handled.
 */
package com.mz.racing.view2d.game;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Shows the combo tips of the race on the race view: 16 a series of hits (arg1 the count), 17 a
 * leap (obj the text).
 */
public class GameHudManager implements Handler.Callback {
    private static GameHudManager instance;

    public Handler handler = new Handler(Looper.getMainLooper(), this);

    public static GameHudManager getInstance() {
        if (instance == null) {
            instance = new GameHudManager();
        }
        return instance;
    }

    @Override
    public boolean handleMessage(Message msg) {
        GameView view = GameView.getInstance();
        if (view != null) {
            view.showTip(msg.what == 16 ? "Hit X" + msg.arg1 : (String) msg.obj);
        }
        return true;
    }
}
