/*
 * Click handler for the double-reward dialog's button: it plays the button-click sound, then
 * dismisses the dialog it was built with.
 */
package com.mz.racing.view2d.dialog;

import android.view.View;

import com.mz.app.R;
import com.mz.jpctl.sound.VoiceManager;

class DoubleRewardClickListener implements View.OnClickListener {
    final DoubleRewardMapDialog dialog;

    DoubleRewardClickListener(DoubleRewardMapDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        VoiceManager.getInstance().playSound(R.raw.voice_btn_click);
        dialog.dismiss();
    }
}
