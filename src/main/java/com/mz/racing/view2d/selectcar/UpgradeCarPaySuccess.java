/*
 * Applies a paid car upgrade once payment completes. It flags the select screen as upgraded,
 * credits the quantity of the pay item found by carId, and deducts newLevel. It then raises the
 * level of the selected car's info by one, reports the upgrade, redraws the upgrade and car views,
 * saves, and shows a confirmation toast.
 */
package com.mz.racing.view2d.selectcar;

import android.widget.Toast;

import com.mz.app.res.R;
import com.mz.pay.PayResult;
import com.mz.racing.activity.MainActivity;
import com.mz.racing.main.GameInterface;
import com.mz.racing.play.item.data.ItemPayManager;
import com.mz.racing.report.GameStats;
import com.mz.racing.report.MotorInfo;
import com.mz.racing.view2d.init2d.CarData;
import com.mz.racing.view2d.init2d.Init;
import com.mz.racing.view2d.init2d.PlayerInfo;
import com.mz.racing.view2d.init2d.PlayerInfo$Info$CarInfo;
import com.mz.racing.view2d.util.Util;
import com.mz.report.ReportManager;

class UpgradeCarPaySuccess extends PayResult {
    final SelectCar selectCar;
    private final int carId;
    private final int newLevel;

    /**
     * i is the id used to look up the pay item; j is the amount later taken from currency and
     * reported with the item.
     */
    UpgradeCarPaySuccess(SelectCar selectcar, int i, int j) {
        super();
        this.selectCar = selectcar;
        carId = i;
        newLevel = j;
    }

    @Override
    public void onPayFinished() {
        selectCar.carUpgraded = true;
        MainActivity activity = GameInterface.getInstance().getActivity();
        GameInterface.addCurrency(ItemPayManager.getInstance().getPayItem(carId).quantity);

        // The upgraded car is the one selected in PlayerInfo when the callback fires, looked up
        // through Init.cars, not carId.
        PlayerInfo$Info$CarInfo carinfo = PlayerInfo.getInstance().findOrAddCarInfo(
                (CarData) Init.cars.get(PlayerInfo.getInstance().CAR_ID));

        // Example: a pay item quantity of 100 and a newLevel of 30 leave currency up by 70 in net.
        GameInterface.addCurrency(-newLevel);

        // The level rises by exactly one per completed payment, whatever newLevel is.
        carinfo.setLevel(carinfo.getLevel() + 1);

        String s = String.format("Upgrade vehicle: %s",
                new Object[] { Util.getCarName(carinfo.getId()) });

        ReportManager.ItemReporter.report(s, 1, newLevel);
        // Runs after the level change, so MotorInfo receives the new level.
        GameStats.reportInfo(activity,
                MotorInfo.createEnhanceInfo(carinfo.getId(), carinfo.getLevel()));
        Util.refresh(activity);
        selectCar.updateUpgradeView();
        selectCar.updateCarView();
        Init.saveData(activity);
        Toast.makeText(activity,
                activity.getString(R.string.string_des_211),
                Toast.LENGTH_SHORT).show();
    }

}
