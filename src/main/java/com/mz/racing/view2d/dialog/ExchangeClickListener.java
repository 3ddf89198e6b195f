/*
 * Shared click handler for the exchange dialog. Every click plays the click sound, the OK button
 * dismisses the dialog when one was given, and the arrows step the builder's page index by one and
 * re-render.
 */
package com.mz.racing.view2d.dialog;

import android.app.Dialog;
import android.view.View;

import com.mz.app.R;
import com.mz.jpctl.sound.VoiceManager;

class ExchangeClickListener implements View.OnClickListener {
    final ExchangeDialogBuilder builder;
    Dialog dialog;

    public ExchangeClickListener(ExchangeDialogBuilder builder, Dialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        VoiceManager.getInstance().playSound(R.raw.voice_btn_click);
        if (v.getId() == R.id.exchange_dialog_ok) {
            if (dialog != null)
                dialog.dismiss();
        } else if (v.getId() == R.id.exchange_dialog_center_left_arrow) {
            // The index changes here without limits; showPage hides the left arrow on page 0 and
            // the right arrow on the last page.
            builder.pageIndex--;
            builder.showPage(builder.pageIndex);
        } else if (v.getId() == R.id.exchange_dialog_center_right_arrow) {
            builder.pageIndex++;
            builder.showPage(builder.pageIndex);
        }
    }
}
