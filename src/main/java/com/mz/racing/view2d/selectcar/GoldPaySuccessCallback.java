/*
 * Completes a car purchase paid with gold. On success it marks the car owned, lets the select
 * screen react, refreshes shared UI, shows the reward dialog and saves.
 */
package com.mz.racing.view2d.selectcar;

import com.mz.pay.PayResultGold;
import com.mz.racing.activity.MainActivity;
import com.mz.racing.main.GameInterface;
import com.mz.racing.view2d.dialog.DialogManager;
import com.mz.racing.view2d.dialog.RewardItem;
import com.mz.racing.view2d.init2d.Init;
import com.mz.racing.view2d.util.Util;

class GoldPaySuccessCallback extends PayResultGold {
    final SelectCar selectCar;
    private final int carId;

    /**
     * i is the id of the car being bought; keeping it here means the result applies to that car
     * even if the selection changes meanwhile.
     */
    GoldPaySuccessCallback(SelectCar selectcar, int i) {
        super();
        this.selectCar = selectcar;
        carId = i;
    }

    @Override
    public void onPayFinished() {
        MainActivity activity = GameInterface.getInstance().getActivity();
        SelectCar.ownCar(selectCar, carId);
        selectCar.afterGoldPurchase();
        Util.refresh(activity);
        DialogManager.getInstance()
                .showRewards(new RewardItem[] { new RewardItem(Integer.valueOf(353), carId) });

        Init.saveData(activity);
    }

    /**
     * Always true, which marks this result as a gold payment.
     */
    @Override
    public boolean isGoldEnabled() {
        return true;
    }

}
