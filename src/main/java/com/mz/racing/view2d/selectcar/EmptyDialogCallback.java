/*
 * Action callback that does nothing when triggered, for dialogs whose action needs no follow-up.
 */
package com.mz.racing.view2d.selectcar;

import com.mz.racing.view2d.dialog.ActionCallback;

class EmptyDialogCallback implements ActionCallback {
    final SelectCar selectCar;

    EmptyDialogCallback(SelectCar selectCar) {
        this.selectCar = selectCar;
    }

    @Override
    public void onAction() {
    }

}
