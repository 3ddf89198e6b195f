/*
 * Click handler bound to one AdTipsDialog. Each click first plays the shared click sound through
 * VoiceManager and then dismisses that dialog.
 */
package com.mz.racing.view2d.dialog;

import android.app.Activity;
import android.view.View;

import com.mz.jpctl.sound.VoiceManager;
import com.mz.res.R;

/**
 * Button of AdTipsDialog: plays the click sound and closes the tip.
 */
class AdTipsClickListener implements View.OnClickListener {
    final AdTipsDialog dialog;

    AdTipsClickListener(AdTipsDialog dialog, Activity activity) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        VoiceManager.getInstance().play(R.raw.voice_btn_click);
        dialog.dismiss();
    }
}
