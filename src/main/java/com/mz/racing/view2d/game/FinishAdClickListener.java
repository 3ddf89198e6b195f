/*
 * When clicked, shows an ad at the UNITY_CARD position and passes a FinishAdCallback that later
 * re-enables the views and clears busy.
 */
package com.mz.racing.view2d.game;

import android.view.View;

import com.mz.advertisement.Advertisement;
import com.mz.app.R;
import com.mz.racing.activity.RaceActivity;
import com.mz.racing.main.GameInterface;

class FinishAdClickListener implements View.OnClickListener {
    final FinishPanel owner;

    FinishAdClickListener(FinishPanel panel) {
        owner = panel;

    }

    public void onClick(android.view.View view) {
        // The shared busy flag drops extra clicks while an ad is running; only the callback resets
        // it.
        if (!owner.busy) {
            owner.busy = true;
            RaceActivity activity = GameInterface.getInstance().getRaceActivity();
            // Both the clicked view and finish_sure_button stay disabled until the callback turns
            // them back on.
            view.setClickable(false);
            owner.rootView.findViewById(R.id.finish_sure_button).setClickable(false);

            Advertisement.getInstance()
                    .showAtWithCallback(activity, Advertisement.AdPositionType.UNITY_CARD, new FinishAdCallback(this, view));
        }
    }
}
