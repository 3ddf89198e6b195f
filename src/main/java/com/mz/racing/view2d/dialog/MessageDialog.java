/*
 * Builds a dialog in code with no title that cannot be cancelled. It holds a vertical layout with
 * an animated image, the message text and an OK button whose click goes to PageSwitchListener. The
 * fields have package access, so DialogManager and the listener can set and read the target page,
 * target id, follow-up message and queue flag after construction.
 */
package com.mz.racing.view2d.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mz.racing.activity.MainActivity.EPAGE;
import com.mz.res.R;

/**
 * A message with an icon and one button. The button (PageSwitchListener) moves to targetPage if
 * one is set, then shows the follow-up message, or else the next queued dialog.
 */
public class MessageDialog extends Dialog {
    EPAGE targetPage = EPAGE.PAGE_NONE;
    int targetId;
    /**
     * Follow-up text; empty for none.
     */
    String message = "";
    boolean suppressQueue;
    View animView;

    public MessageDialog(Context context, String text, boolean suppressQueue) {
        super(context);
        this.suppressQueue = suppressQueue;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back presses and outside taps do nothing, so the button is the only way on to the next
        // queued dialog.
        setCancelable(false);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(40, 30, 40, 30);

        animView = new ImageView(context);
        layout.addView(animView);
        // The animation starts before any image is set. setIcon later only swaps the drawable on
        // this same view.
        animView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.guide_tran_anim_anger));

        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        layout.addView(textView);

        Button button = new Button(context);
        button.setText(android.R.string.ok);
        button.setOnClickListener(new PageSwitchListener(this));
        layout.addView(button);

        setContentView(layout);
    }

    void setIcon(int resId) {
        ((ImageView) animView).setImageResource(resId);
    }
}
