/*
 * On a successful paid purchase, marks the car given at construction as owned, saves, and shows a
 * short confirmation toast. Unlike the gold path, it neither refreshes the screen nor shows the
 * reward dialog.
 */
package com.mz.racing.view2d.selectcar;

import android.widget.Toast;

import com.mz.pay.PayResult;
import com.mz.racing.activity.MainActivity;
import com.mz.racing.main.GameInterface;
import com.mz.racing.view2d.init2d.Init;

class PaySuccessToastCallback extends PayResult {
	final SelectCar selectCar;
    private final int carId;

    PaySuccessToastCallback(SelectCar selectcar, int i) {
        super();
        this.selectCar = selectcar;
        carId = i;
    }

    @Override
    public void onPayFinished() {
        MainActivity activity = GameInterface.getInstance().getActivity();
        SelectCar.ownCar(selectCar, carId);
        Init.saveData(activity);
        Toast.makeText(activity, "Charging success!", Toast.LENGTH_SHORT).show();
    }

}
