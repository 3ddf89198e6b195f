package com.mz.racing.view2d.selectcar;

import com.mz.racing.view2d.dialog.DialogButtonListener;

class BackDialogCallback extends DialogButtonListener {
    final SelectCar selectCar;

    BackDialogCallback(SelectCar selectcar) {
        super();
        this.selectCar = selectcar;
    }

    @Override
    public void onOk() {
        selectCar.onBackConfirmed();
    }

    @Override
    public void onCancel() {
    }

}
