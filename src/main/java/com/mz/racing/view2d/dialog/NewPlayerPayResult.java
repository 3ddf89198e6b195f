/*
 * Payment callback for the new-player offer. When payment finishes it grants the items and marks
 * the gift as taken in PlayerInfo. It then applies the gift through Init with the builder's
 * activity, refreshes the main activity's page and closes the dialog.
 */
package com.mz.racing.view2d.dialog;

import android.app.Dialog;

import com.mz.pay.PayResult;
import com.mz.racing.activity.MainActivity;
import com.mz.racing.main.GameInterface;
import com.mz.racing.play.item.EItemType;
import com.mz.racing.view2d.init2d.Init;
import com.mz.racing.view2d.init2d.PlayerInfo;
import com.mz.racing.view2d.util.Util;

class NewPlayerPayResult extends PayResult {
	final NewPlayerDialogBuilder owner;
	private final Dialog dialog;

	NewPlayerPayResult(NewPlayerDialogBuilder owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onPayFinished() {
		// Six item types get five each and the three rent cards get one each, all with 0 as the
		// third argument.
		GameInterface.grantItem(EItemType.ETHUNDER, 5, 0);
		GameInterface.grantItem(EItemType.EDEFENSE, 5, 0);
		GameInterface.grantItem(EItemType.EMICRO_AIR_VEHICLE, 5, 0);
		GameInterface.grantItem(EItemType.EGEAR, 5, 0);
		GameInterface.grantItem(EItemType.EARMOR, 5, 0);
		GameInterface.grantItem(EItemType.ENITROGEN_INTENSIFY, 5, 0);
		GameInterface.grantItem(EItemType.E_A_RENT_CARD, 1, 0);
		GameInterface.grantItem(EItemType.E_B_RENT_CARD, 1, 0);
		GameInterface.grantItem(EItemType.E_C_RENT_CARD, 1, 0);
		// The gift flag is set before Init and the page refresh run, so both see it already true.
		PlayerInfo.getInstance().gift_newPlayer = true;
		MainActivity activity = GameInterface.getInstance().getMainActivity();
		Init.applyNewPlayerGift(owner.activity);
		Util.refreshPage(activity);
		dialog.dismiss();
	}
}
