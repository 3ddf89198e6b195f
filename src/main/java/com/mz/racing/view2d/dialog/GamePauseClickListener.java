/*
 * Handles the pause screen's steering buttons. After the click sound, the gravity button picks
 * gravity steering and the touch button picks touch steering through the builder, which updates
 * both the highlight and the saved mode.
 */
package com.mz.racing.view2d.dialog;

import android.view.View;

import com.mz.app.R;
import com.mz.jpctl.sound.VoiceManager;

class GamePauseClickListener implements View.OnClickListener {
    final GamePauseDialogBuilder builder;

    GamePauseClickListener(GamePauseDialogBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void onClick(View v) {
        VoiceManager.getInstance().playSound(R.raw.voice_btn_click);
        if (v.getId() == R.id.game_pause_gravity) {
            builder.setOperationMode(true);
        } else if (v.getId() == R.id.game_pause_touch) {
            builder.setOperationMode(false);
        }
    }
}
