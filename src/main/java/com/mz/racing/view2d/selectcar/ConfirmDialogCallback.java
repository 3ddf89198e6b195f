/*
 * Dialog listener whose OK forwards to SelectCar.onActionConfirmed, while Cancel is a no-op, so
 * nothing on the select screen changes.
 */
package com.mz.racing.view2d.selectcar;

import com.mz.racing.view2d.dialog.DialogButtonListener;

class ConfirmDialogCallback extends DialogButtonListener {
    final SelectCar selectCar;

    ConfirmDialogCallback(SelectCar selectCar) {
        super();
        this.selectCar = selectCar;
    }

    @Override
    public void onOk() {
        selectCar.onActionConfirmed();
    }

    @Override
    public void onCancel() {
    }

}
