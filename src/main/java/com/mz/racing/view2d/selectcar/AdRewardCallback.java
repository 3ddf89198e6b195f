/*
 * Counts rewarded ad views toward unlocking the selected car. Only car ids 2, 5, 6 and 7 have
 * counters, with thresholds 8, 15, 25 and 35. When a car reaches its threshold, it is unlocked,
 * the reward dialog is shown, the rating is reported and progress is saved. Every time an ad is
 * watched, whatever the car, the select screen then redraws the current CAR_ID and is told through
 * afterAdReward.
 */
package com.mz.racing.view2d.selectcar;

import com.mz.advertisement.AdCallback;
import com.mz.racing.activity.MainActivity;
import com.mz.racing.report.GameStats;
import com.mz.racing.view2d.dialog.DialogManager;
import com.mz.racing.view2d.dialog.RewardItem;
import com.mz.racing.view2d.init2d.Init;
import com.mz.racing.view2d.init2d.PlayerInfo;
import com.mz.racing.view2d.util.Util;
import com.mz.report.ReportManager;

/**
 * Ad callback for unlocking a car by watching ads; it keeps the select screen and activity it
 * needs to unlock, save and refresh.
 */
class AdRewardCallback implements AdCallback {
	final SelectCar selectCar;
    private final MainActivity activity;

    AdRewardCallback(SelectCar selectCar, MainActivity activity) {
        this.selectCar = selectCar;
        this.activity = activity;
    }

    @Override
    public void onAdWatched() {
        // The car is read from the shared PlayerInfo when the callback fires, so the counter
        // credited belongs to whichever car is selected when the ad finishes.
        if (PlayerInfo.getInstance().CAR_ID == 2)
        {
            PlayerInfo.getInstance().addAdUnityBuyCar1(1);
            // The test is >=, so later views past the threshold, such as a ninth view for car 2,
            // run the unlock, reward dialog and save again.
            if (PlayerInfo.getInstance().getAdUnityBuyCar1() >= 8)
            {
                PlayerInfo.getInstance().unlockCarById(activity, PlayerInfo.getInstance().CAR_ID);
                DialogManager.getInstance()
                        .showRewards(new RewardItem[] { new RewardItem(Integer.valueOf(353),
                        PlayerInfo.getInstance().CAR_ID) });
                // Sets this car's gift flag; car 7 at the end of the chain sets gift_payItem9.
                PlayerInfo.getInstance().gift_payItem1 = true;

                ReportManager.RatingReporter.report(GameStats.getRating());

                // Saving comes last so the unlock, counter and flag are stored together.
                Init.saveData(activity);
            }
        } else
        if (PlayerInfo.getInstance().CAR_ID == 5)
        {
            PlayerInfo.getInstance().addAdUnityBuyCar2(1);
            if (PlayerInfo.getInstance().getAdUnityBuyCar2() >= 15)
            {
                PlayerInfo.getInstance().unlockCarById(activity, PlayerInfo.getInstance().CAR_ID);
                DialogManager.getInstance()
                        .showRewards(new RewardItem[] { new RewardItem(Integer.valueOf(353),
                        PlayerInfo.getInstance().CAR_ID) });
                PlayerInfo.getInstance().gift_payItem2 = true;

                ReportManager.RatingReporter.report(GameStats.getRating());

                Init.saveData(activity);
            }
        } else
        if (PlayerInfo.getInstance().CAR_ID == 6)
        {
            PlayerInfo.getInstance().addAdUnityBuyCar3(1);
            if (PlayerInfo.getInstance().getAdUnityBuyCar3() >= 25)
            {
                PlayerInfo.getInstance().unlockCarById(activity, PlayerInfo.getInstance().CAR_ID);
                DialogManager.getInstance()
                        .showRewards(new RewardItem[] { new RewardItem(Integer.valueOf(353),
                        PlayerInfo.getInstance().CAR_ID) });
                PlayerInfo.getInstance().gift_payItem3 = true;

                ReportManager.RatingReporter.report(GameStats.getRating());

                Init.saveData(activity);
            }
        } else
        if (PlayerInfo.getInstance().CAR_ID == 7)
        {
            PlayerInfo.getInstance().addAdUnityBuyCar4(1);
            if (PlayerInfo.getInstance().getAdUnityBuyCar4() >= 35)
            {
                PlayerInfo.getInstance().unlockCarById(activity, PlayerInfo.getInstance().CAR_ID);
                DialogManager.getInstance()
                        .showRewards(new RewardItem[] { new RewardItem(Integer.valueOf(353),
                        PlayerInfo.getInstance().CAR_ID) });
                PlayerInfo.getInstance().gift_payItem9 = true;
                ReportManager.RatingReporter.report(GameStats.getRating());
                Init.saveData(activity);
            }
        }
        // Runs after every watched ad, unlocked or not, so the screen shows the new count.
        selectCar.updateCar(PlayerInfo.getInstance().CAR_ID);
        Util.refresh(activity);
        selectCar.afterAdReward();
    }

    /**
     * An ad closed without being watched credits nothing.
     */
    @Override
    public void onAdClosed() {
    }


}
