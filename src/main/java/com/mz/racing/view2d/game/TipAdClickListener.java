/*
 * When clicked, shows an ad at the UNITY_CARD position, guarded by the panel's busy flag, and
 * passes a TipAdCallback to finish the work.
 */
package com.mz.racing.view2d.game;

import android.view.View;

import com.mz.advertisement.Advertisement;
import com.mz.racing.activity.RaceActivity;
import com.mz.racing.main.GameInterface;

class TipAdClickListener implements View.OnClickListener {
    final FinishPanel owner;

    TipAdClickListener(FinishPanel panel) {
        owner = panel;
    }

    public void onClick(View view) {
        if (!owner.busy) {
            owner.busy = true;
            RaceActivity activity = GameInterface.getInstance().getRaceActivity();
            // Unlike FinishAdClickListener, only the clicked view is disabled here;
            // finish_sure_button is left as it is.
            view.setClickable(false);

            Advertisement.getInstance()
                    .showAtWithCallback(activity, Advertisement.AdPositionType.UNITY_CARD, new TipAdCallback(this, view));
        }

    }

}
