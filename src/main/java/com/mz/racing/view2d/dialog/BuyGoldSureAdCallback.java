/*
 * Ad result handler for the sure button, doing the same work as the play-video handler: on success
 * it adds 800 gold, shows a one-item reward popup, refreshes the gold label and main view and
 * dismisses the dialog held by the parent listener.
 */
package com.mz.racing.view2d.dialog;

import android.view.View;

import com.mz.advertisement.AdCallback;
import com.mz.racing.activity.MainActivity;
import com.mz.racing.main.GameInterface;
import com.mz.racing.view2d.init2d.Init;
import com.mz.racing.view2d.util.Util;

class BuyGoldSureAdCallback implements AdCallback {

    private final MainActivity activity;
    final BuyGoldSureClickListener parentListener;
    private final View view;

    BuyGoldSureAdCallback(BuyGoldSureClickListener parent, MainActivity activity, View v) {
        parentListener = parent;
        this.activity = activity;
        view = v;
    }

    @Override
    public void onAdSuccess() {
        GameInterface.addGold(800, null);
        DialogManager.getInstance()
        .showRewards(
                new RewardItem[] { new RewardItem(
                        358, 800) });
        Util.updateGold(activity);
        Init.refreshMainView(activity);
        parentListener.dialog.dismiss();
    }

    @Override
    public void onAdClosed() {
        // Restores the button locked in BuyGoldSureClickListener.onClick so it can be tapped
        // again.
        view.setClickable(true);
    }
}
