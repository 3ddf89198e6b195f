/*
 * Dialog listener whose OK asks the select screen to reload, while Cancel leaves everything
 * unchanged.
 */
package com.mz.racing.view2d.selectcar;

import com.mz.racing.view2d.dialog.DialogButtonListener;

class ReloadDialogCallback extends DialogButtonListener {
    final SelectCar selectCar;

    ReloadDialogCallback(SelectCar selectCar) {
        super();
        this.selectCar = selectCar;
    }

    @Override
    public void onOk() {
        selectCar.reload();
    }

    @Override
    public void onCancel() {
    }

}
