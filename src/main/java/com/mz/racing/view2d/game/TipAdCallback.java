/*
 * Handles the result of the ad shown from the tip button. A failed ad only makes the clicked view
 * clickable again. A completed ad hides plarvideo_finish_tip, greys the panel's buttons and
 * triggers a retry.
 */
package com.mz.racing.view2d.game;

import android.view.View;

import com.mz.advertisement.AdCallback;
import com.mz.app.R;

class TipAdCallback implements AdCallback {
    final TipAdClickListener owner;

    private final View view;

    TipAdCallback(TipAdClickListener tipAdClickListener, View view) {
        owner = tipAdClickListener;
        this.view = view;
    }
    @Override
    public void onAdFailed() {
        view.setClickable(true);
        owner.owner.busy = false;
    }

    @Override
    public void onAdCompleted() {

        owner.owner.rootView.findViewById(R.id.plarvideo_finish_tip).setVisibility(View.INVISIBLE);
        owner.owner.greyButtonBackgrounds();
        owner.owner.onRetryClicked();
        owner.owner.retryCount++;
        // busy is cleared on both paths, so the panel accepts later ad clicks.
        owner.owner.busy = false;
    }

}
