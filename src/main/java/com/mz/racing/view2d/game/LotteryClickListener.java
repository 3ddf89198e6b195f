/*
 * Each accepted click spends one of the finish panel's stars: the clicked slot is disabled, queued
 * in pendingEvents and hidden. With no stars left, a toast is shown instead.
 */
package com.mz.racing.view2d.game;

import android.view.View;
import android.widget.Toast;

import com.mz.racing.main.GameInterface;

class LotteryClickListener implements View.OnClickListener {
    final FinishPanel owner;

    LotteryClickListener(FinishPanel panel) {
        owner = panel;
    }

    public void onClick(View view) {
        // tryTick on the panel gates the click; when it returns false nothing happens.
        if (owner.tryTick()) {
            if (owner.starCount > 0) {
                view.setClickable(false);
                owner.pendingEvents.add(view);
                owner.hideLightSlot(view);
                owner.starCount--;
                // Spending a star raises the same retryCount that the ad callbacks raise.
                owner.retryCount++;
            } else {
                Toast.makeText(GameInterface.getInstance().getRaceActivity(), "Lottery number has run out!", Toast.LENGTH_LONG).show();
            }
        }
    }
}
