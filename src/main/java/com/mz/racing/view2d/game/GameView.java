/*
 * The race screen: a black frame with a centred tip, a pause button and a bottom bar of item
 * buttons, plus a handler on the main looper. That handler drives the frame loop and also receives
 * the race's posts. startLoop posts MSG_FRAME, and each frame advances the Race by the real time
 * since the last frame and reports START to the activity once. It reposts itself 16 ms later until
 * the race finishes or stopLoop clears running. The constructor stores itself as the static
 * instance, so other code always reaches the newest GameView.
 */
package com.mz.racing.view2d.game;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mz.jpctl.entity.Component.ComponentType;
import com.mz.racing.activity.RaceActivity;
import com.mz.racing.main.GameInterface;
import com.mz.racing.play.ConversationSystem;
import com.mz.racing.play.Race;
import com.mz.racing.play.components.Weapons;
import com.mz.racing.play.item.EItemType;
import com.mz.racing.play.item.ItemRegistry;
import com.mz.racing.view2d.init2d.PlayerInfo;

/**
 * The race view with its HUD (a tip line, a pause button and one button per item slot) and the
 * frame loop that advances the current race. The race code posts to handler (mHandler is the same
 * handler): 9 or 19 the race started, 10 an item's stock changed (arg1 slot), 14 an item's cooldown
 * (arg1 slot, arg2 percent, 100 = ready), 18 the plot text (obj), 23 a guide step (arg1), 24 the
 * player's car effect is on.
 */
public class GameView extends FrameLayout implements Handler.Callback, View.OnClickListener {
    /**
     * These private codes share one switch with the race's codes 9, 10, 14, 18, 19, 23 and 24, so
     * they must not collide with them.
     */
    private static final int MSG_FRAME = 1, MSG_HIDE_TIP = 2, MSG_EFFECT_OFF = 3;
    /**
     * Frame delay, tip lifetime and plot lifetime, all in milliseconds.
     */
    private static final long FRAME_MS = 16, TIP_MS = 2000, PLOT_MS = 3000;

    private static GameView instance;

    public Handler handler = new Handler(Looper.getMainLooper(), this);

    /**
     * Another name for the same Handler object, so a post through either name reaches
     * handleMessage.
     */
    public Handler mHandler = handler;

    private final RaceActivity activity;
    private final TextView tip;
    private final Button pause;
    private final Button[] slots;
    /**
     * Cooldown percent for each slot. 100 means ready, and only then is the button enabled.
     */
    private final int[] progress;
    private boolean running;
    /**
     * Makes activity.onRaceStarted run only once, although both the START state and messages 9 or
     * 19 can report the start.
     */
    private boolean started;
    /**
     * True while plot text is showing. It makes the tip stay PLOT_MS, and hiding the tip then
     * finishes the conversation.
     */
    private boolean plotShowing;
    private long lastFrame;

    public GameView(RaceActivity activity) {
        super(activity);
        instance = this;
        this.activity = activity;
        setBackgroundColor(Color.BLACK);
        tip = new TextView(activity);
        tip.setTextColor(Color.WHITE);
        tip.setVisibility(INVISIBLE);
        tip.setOnClickListener(this);
        addView(tip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        pause = new Button(activity);
        pause.setText("II");
        pause.setOnClickListener(this);
        addView(pause, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
        // One button per equipped slot that holds a race item (passive items have none).
        LinearLayout bar = new LinearLayout(activity);
        Weapons weapons = (Weapons) GameInterface.getInstance().getRace().getRaceData().playerCar
                .getComponent(ComponentType.WEAPON);
        // The arrays follow weapons.items, so a slot index from the race matches a button index
        // here. Empty slots keep a null button.
        slots = new Button[weapons.items.size()];
        progress = new int[slots.length];
        for (int slot = 0; slot < slots.length; slot++) {
            progress[slot] = 100;
            if (weapons.items.get(slot) != null) {
                slots[slot] = new Button(activity);
                slots[slot].setOnClickListener(this);
                bar.addView(slots[slot]);
                // updateSlot reads PlayerInfo.mEquipItems at the same index, so that list and
                // weapons.items are expected to line up.
                updateSlot(slot);
            }
        }
        addView(bar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    public static GameView getInstance() {
        return instance;
    }

    /**
     * Ready once the race view is on screen.
     */
    public static boolean isReady() {
        // isShown is true only when this view and all its ancestors are visible.
        return instance != null && instance.isShown();
    }

    public void startLoop() {
        running = true;
        // Starting the clock here keeps the first frame's elapsed time from including the time
        // before the loop began.
        lastFrame = SystemClock.uptimeMillis();
        handler.sendEmptyMessage(MSG_FRAME);
    }

    public void stopLoop() {
        running = false;
        // Clearing running also stops a frame that is already being handled from posting the next
        // one.
        handler.removeMessages(MSG_FRAME);
    }

    /**
     * Shows a HUD tip for two seconds.
     */
    void showTip(String text) {
        tip.setText(text);
        tip.setVisibility(VISIBLE);
        handler.removeMessages(MSG_HIDE_TIP);
        // Removing the pending hide restarts the timer, so a second tip inside two seconds still
        // gets its full time.
        handler.sendEmptyMessageDelayed(MSG_HIDE_TIP, plotShowing ? PLOT_MS : TIP_MS);
    }

    private void onStarted() {
        if (!started) {
            started = true;
            activity.onRaceStarted();
        }
    }

    private void updateSlot(int slot) {
        if (slots[slot] == null) {
            return;
        }
        // The label is the item name, plus the stock for items that are not weapons and the
        // percent while the cooldown is below 100. Example: a non-weapon with 3 left at 40 reads
        // "name x3 40%" and is disabled.
        EItemType type = PlayerInfo.getInstance().mEquipItems.get(slot).mType;
        String text = GameInterface.getItemDefine(type).getName();
        if (!ItemRegistry.isWeapon(type)) {
            text += " x" + GameInterface.getItemCount(type);
        }
        if (progress[slot] < 100) {
            text += " " + progress[slot] + "%";
        }
        slots[slot].setText(text);
        slots[slot].setEnabled(progress[slot] >= 100);
    }

    @Override
    public void onClick(View v) {
        // Tapping the tip hides it at once through the same MSG_HIDE_TIP path, which also ends a
        // plot.
        if (v == tip) {
            handler.removeMessages(MSG_HIDE_TIP);
            handler.sendEmptyMessage(MSG_HIDE_TIP);
        } else if (v == pause) {
            activity.pause();
        } else {
            for (int slot = 0; slot < slots.length; slot++) {
                if (slots[slot] == v) {
                    // The race gets the slot index, not the item type.
                    GameInterface.getInstance().getRace().useItem(slot);
                }
            }
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
        case MSG_FRAME:
            if (running) {
                long now = SystemClock.uptimeMillis();
                Race race = GameInterface.getInstance().getRace();
                // Uses the elapsed uptime, not the fixed 16 ms, so slow frames still move the race
                // by the real time.
                race.update(now - lastFrame);
                lastFrame = now;
                if (race.getCurrentState() == Race.State.START) {
                    onStarted();
                }
                activity.onRaceUpdated();
                // At the finish the loop stops itself, and only startLoop can run it again.
                if (!race.isFinished()) {
                    handler.sendEmptyMessageDelayed(MSG_FRAME, FRAME_MS);
                }
            }
            break;
        case MSG_HIDE_TIP:
            tip.setVisibility(INVISIBLE);
            // Closing the plot text lets the race start.
            if (plotShowing) {
                plotShowing = false;
                ConversationSystem.getInstance().finish();
            }
            break;
        case MSG_EFFECT_OFF:
            setBackgroundColor(Color.BLACK);
            break;
        case 9:
        case 19:
            onStarted();
            break;
        case 10:
            updateSlot(msg.arg1);
            break;
        case 14:
            // arg2 is stored as sent, and a value of 100 or more enables the button again.
            progress[msg.arg1] = msg.arg2;
            updateSlot(msg.arg1);
            break;
        case 18:
            // The race waits while the plot shows; closing it starts the race.
            plotShowing = true;
            GameInterface.getInstance().getRace().setPaused(true);
            showTip((String) msg.obj);
            break;
        case 23:
            // Only records the guide step in PlayerInfo; nothing is shown.
            PlayerInfo.getInstance().mGuideProgress = msg.arg1;
            break;
        case 24:
            // Tints the background for one second. A second message 24 inside that second leaves
            // the earlier MSG_EFFECT_OFF queued, and that message ends the tint early.
            setBackgroundColor(0xff604000);
            handler.sendEmptyMessageDelayed(MSG_EFFECT_OFF, 1000);
            break;
        default:
            break;
        }
        return true;
    }
}
