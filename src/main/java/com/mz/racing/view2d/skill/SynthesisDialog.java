/*
 * Builds its own view: a message above OK and Cancel buttons. cost and detail are read only when
 * OK is pressed, so they must be set before the dialog is shown. On OK the gold is checked, then
 * spent, the item unlocked, the money panel updated and the save written, in that order.
 */
package com.mz.racing.view2d.skill;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mz.jpctl.sound.VoiceManager;
import com.mz.racing.activity.MainActivity;
import com.mz.racing.main.GameInterface;
import com.mz.racing.view2d.dialog.BaseDialog;
import com.mz.racing.view2d.dialog.BuyGoldDialog;
import com.mz.racing.view2d.init2d.Init;
import com.mz.racing.view2d.init2d.PlayerInfo;
import com.mz.racing.view2d.util.Util;
import com.mz.res.R;

/**
 * Asks whether to spend cost gold to synthesize the weapon of detail from its fragments. With too
 * little gold it offers the gold dialog instead.
 */
class SynthesisDialog extends BaseDialog {
    int cost;
    /**
     * The constructor adds it but leaves its text empty.
     */
    TextView message;
    DetailHolder detail;

    SynthesisDialog(final SelectItem_2 owner, final MainActivity activity) {
        super(activity);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(40, 30, 40, 30);
        layout.setBackgroundColor(0xDD000000);
        message = new TextView(activity);
        message.setTextColor(Color.WHITE);
        layout.addView(message);

        LinearLayout buttons = new LinearLayout(activity);
        Button ok = new Button(activity);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VoiceManager.getInstance().play(R.raw.voice_btn_click);
                // The dialog is closed before the check, so it is gone in both branches.
                dismiss();
                // Equal gold is enough: with 300 gold and a cost of 300 the purchase goes through
                // and leaves 0.
                if (PlayerInfo.getInstance().getGold() >= cost) {
                    GameInterface.addGold(-cost, null);
                    owner.unlockItem(detail);
                    Util.updateTokens(activity);
                    // Saved after the unlock and the gold change, so the stored game holds both.
                    Init.save(activity);
                } else {
                    // Nothing is spent or unlocked on this path.
                    new BuyGoldDialog(activity, 329, null).show();
                }
            }
        });
        buttons.addView(ok);
        Button cancel = new Button(activity);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VoiceManager.getInstance().play(R.raw.voice_btn_click);
                dismiss();
            }
        });
        buttons.addView(cancel);
        layout.addView(buttons);
        setContentView(layout);
    }
}
