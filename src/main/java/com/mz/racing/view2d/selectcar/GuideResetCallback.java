/*
 * Answers the dialog about the tutorial on the car select screen. OK clears the active dialog and
 * continues the guide. Cancel skips the tutorial: guide progress goes to 2000, the weapon and
 * pickup guides are marked done, the boss guides are turned off, progress is saved and the guide
 * is hidden.
 */
package com.mz.racing.view2d.selectcar;

import com.mz.racing.activity.MainActivity;
import com.mz.racing.main.GameInterface;
import com.mz.racing.view2d.dialog.DialogButtonListener;
import com.mz.racing.view2d.init2d.Init;
import com.mz.racing.view2d.init2d.PlayerInfo;

class GuideResetCallback extends DialogButtonListener {
    final SelectCar selectCar;

    GuideResetCallback(SelectCar selectCar) {
        super();
        this.selectCar = selectCar;
    }

    @Override
    public void onOk() {
        selectCar.activeDialog = null;
        selectCar.continueGuide();
    }

    @Override
    public void onCancel() {
        MainActivity activity = GameInterface.getInstance().getActivity();

        selectCar.activeDialog = null;
        // Cleared so the screen is no longer restricted by mOnlyReplyGuideClick.
        selectCar.mOnlyReplyGuideClick = false;
        // Skip the rest of the tutorial
        PlayerInfo.getInstance().mGuideProgress = 2000;
        PlayerInfo.getInstance().mGuideProgress_Weapon1 = true;
        PlayerInfo.getInstance().mGuideProgress_Weapon2 = true;
        PlayerInfo.getInstance().mGuideProgress_PickupItem = true;
        PlayerInfo.getInstance().mGuidBossBullet = false;
        PlayerInfo.getInstance().mGuidBossSkill = false;

        // Saved before hideGuide so the skipped state is stored before the guide is taken down.
        Init.saveData(activity);
        SelectCar.hideGuide(selectCar, activity);
    }

}
