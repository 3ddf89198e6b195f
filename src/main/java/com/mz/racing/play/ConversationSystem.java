/*
 * Shows the lines for PlayerInfo's mCurrentConState as a chain of AlertDialogs. Each dismiss
 * advances the stored progress and opens the next dialog, and the last dismiss resets progress to
 * 0 and calls finish. start, setCallback, clear and finish share one callback slot, so finish runs
 * whichever callback was set last.
 */
package com.mz.racing.play;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.mz.racing.activity.BasePage;
import com.mz.racing.main.GameInterface;
import com.mz.racing.view2d.init2d.PlayerInfo;
import com.mz.racing.view2d.init2d.PlayerInfo$Info;

/**
 * Plays the story lines for the player's conversation state, one dialog per line, then runs the
 * callback. The callback runs at once when conversations are switched off (mShowConvDialog) or the
 * state has no lines. conversationProgress is the next line to show, so a conversation cut off
 * goes on where it stopped.
 */
public class ConversationSystem {
    private static final ConversationSystem instance = new ConversationSystem();
    private static final String[] START_LINES = { "Engines are warm. Stay on the road and grab what you can!",
            "Items are in your slots. Use them well." };
    private static final String[] GAMEOVER_LINES = { "That was a race! Back to the garage." };
    private Runnable callback;

    public static ConversationSystem getInstance() {
        return instance;
    }

    private static String[] linesFor(ConversationState state) {
        switch (state) {
            case STARTGAME:
                return START_LINES;
            case GAMEOVER:
                return GAMEOVER_LINES;
            default:
                // NONE gets an empty array, so start finishes at once, since a progress of 0 is
                // not below a length of 0.
                return new String[0];
        }
    }

    public void start(BasePage page, Runnable cb) {
        // The callback is stored before the early return, so the immediate finish still runs cb.
        callback = cb;
        PlayerInfo$Info info = PlayerInfo.getInstance();
        String[] lines = linesFor(info.mCurrentConState);
        if (!info.mShowConvDialog || info.conversationProgress >= lines.length) {
            // Progress at or past the end, for example after a switch to a state with fewer lines,
            // is reset here and not kept.
            info.conversationProgress = 0;
            finish();
            return;
        }
        showLine(GameInterface.getInstance().getActivity(), lines);
    }

    private void showLine(final Activity activity, final String[] lines) {
        final PlayerInfo$Info info = PlayerInfo.getInstance();
        new AlertDialog.Builder(activity).setMessage(lines[info.conversationProgress])
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // The next dialog opens only after this one is dismissed, so the lines
                        // appear one at a time in order.
                        info.conversationProgress++;
                        if (info.conversationProgress < lines.length) {
                            showLine(activity, lines);
                        } else {
                            info.conversationProgress = 0;
                            finish();
                        }
                    }
                }).show();
    }

    /**
     * The callback the next finish runs (the in-race plot registers it).
     */
    public void setCallback(Runnable cb) {
        callback = cb;
    }

    public void clear() {
        // Drops the pending callback without running it.
        callback = null;
    }

    /**
     * Ends the conversation or plot that is showing: runs the registered callback once. The race
     * view calls it when the plot text (message 18) is closed.
     */
    public void finish() {
        // The slot is cleared before the callback runs. A callback that registers a new one
        // through start or setCallback therefore keeps it, and a second finish does nothing.
        Runnable cb = callback;
        callback = null;
        if (cb != null) {
            cb.run();
        }
    }
}
