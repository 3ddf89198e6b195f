/*
 * Gift purchase dialog tied to the car select screen. The activity, rewards, gift type and
 * position pass straight to GiftDialogController. When the dialog is shown, the select screen
 * redraws the current car, the rating is reported, the shared UI is refreshed and progress is
 * saved.
 */
package com.mz.racing.view2d.selectcar;

import android.app.Activity;

import com.mz.pay.Fee;
import com.mz.racing.activity.MainActivity;
import com.mz.racing.main.GameInterface;
import com.mz.racing.report.GameStats;
import com.mz.racing.view2d.dialog.GiftDialogController;
import com.mz.racing.view2d.init2d.Init;
import com.mz.racing.view2d.init2d.PlayerInfo;
import com.mz.racing.view2d.util.Util;
import com.mz.report.ReportManager;

import java.util.ArrayList;

class PurchaseDialogListener extends GiftDialogController {
    final SelectCar selectCar;

    PurchaseDialogListener(SelectCar selectCar, Activity activity, ArrayList rewards, int giftType, Fee.PositionType position) {
        super(activity, rewards, giftType, position);
        this.selectCar = selectCar;
    }

    @Override
    public void onShown() {
        MainActivity activity = GameInterface.getInstance().getActivity();
        // Uses the car selected in PlayerInfo at the moment the dialog appears.
        selectCar.updateCar(PlayerInfo.getInstance().CAR_ID);
        ReportManager.RatingReporter.report(GameStats.getRating());
        Util.refresh(activity);
        Init.saveData(activity);
    }
}
