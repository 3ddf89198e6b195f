/*
 * Either button clears the select screen's activeDialog reference, so after any answer SelectCar
 * records no dialog as active.
 */
package com.mz.racing.view2d.selectcar;

import com.mz.racing.view2d.dialog.DialogButtonListener;

class DialogClearCallback extends DialogButtonListener {
    final SelectCar selectCar;

    DialogClearCallback(SelectCar selectCar) {
        super();
        this.selectCar = selectCar;
    }

    @Override
    public void onOk() {
        selectCar.activeDialog = null;
    }

    @Override
    public void onCancel() {
        selectCar.activeDialog = null;
    }
}
