/*
 * OK calls onBackConfirmed on the select screen, the same path as BackDialogCallback, while Cancel
 * does nothing.
 */
package com.mz.racing.view2d.selectcar;

import com.mz.racing.view2d.dialog.DialogButtonListener;

class RetryDialogCallback extends DialogButtonListener {
    final SelectCar selectCar;

    RetryDialogCallback(SelectCar selectCar) {
        super();
        this.selectCar = selectCar;
    }

    @Override
    public void onOk() {
        selectCar.onBackConfirmed();
    }

    @Override
    public void onCancel() {
    }

}
