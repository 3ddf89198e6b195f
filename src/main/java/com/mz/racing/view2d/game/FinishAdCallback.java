/*
 * Handles the result of an ad started from the finish panel. Either way it makes the clicked view
 * and the finish_sure_button view clickable again and clears the panel's busy flag. Only a
 * completed ad also triggers a retry and raises retryCount.
 */
package com.mz.racing.view2d.game;

import android.view.View;

import com.mz.advertisement.AdCallback;
import com.mz.app.R;

class FinishAdCallback implements AdCallback {
    private final View view;
    final FinishAdClickListener owner;

    FinishAdCallback(FinishAdClickListener listener, View view) {
        owner = listener;
        this.view = view;
    }
    @Override
    public void onAdFailed() {
        view.setClickable(true);
        owner.owner.rootView.findViewById(R.id.finish_sure_button).setClickable(true);
        // busy is cleared last, so FinishAdClickListener accepts the next click only after the
        // views are usable again.
        owner.owner.busy = false;
    }

    @Override
    public void onAdCompleted() {
        view.setClickable(true);
        owner.owner.rootView.findViewById(R.id.finish_sure_button).setClickable(true);
        owner.owner.onRetryClicked();
        owner.owner.retryCount++;
        owner.owner.busy = false;
    }

}
