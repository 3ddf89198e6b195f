/*
 * Handles the buy button of a gift dialog: it refuses a gift the player already owns, and
 * otherwise starts a rewarded ad for the gift through the controller and closes the dialog.
 */
package com.mz.racing.view2d.dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.mz.app.res.R;
import com.mz.jpctl.audio.VoiceManager;
import com.mz.racing.view2d.init2d.PlayerInfo;
import com.mz.racing.view2d.mission.StorePage;
import com.mz.racing.view2d.util.Util;

class BuyButtonClickListener implements View.OnClickListener {

	final GiftDialogController outer;

	private final Dialog dialog;

	BuyButtonClickListener(GiftDialogController outer, Dialog dialog) {
		this.outer = outer;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// Cleared before the ownership test, so it is already false when the early return below
		// leaves the dialog open.
		Util.dialogShowing = false;
		// Ownership is checked only for types 1 to 5, 9 and 10; types 6 to 8 always go on to the
		// ad.
		if (((outer.giftType == 1) && (PlayerInfo.getInstance().gift_payItem1))
				|| ((outer.giftType == 2) && (PlayerInfo.getInstance().gift_payItem2))
				|| ((outer.giftType == 3) && (PlayerInfo.getInstance().gift_payItem3))
				|| ((outer.giftType == 4) && (PlayerInfo.getInstance().gift_payItem4))
				|| ((outer.giftType == 5) && (PlayerInfo.getInstance().gift_payItem5))
				|| ((outer.giftType == 9) && (PlayerInfo.getInstance().gift_payItem9))
				|| ((outer.giftType == 10) && (PlayerInfo.getInstance().gift_payItem10))) {
			Toast.makeText(outer.activity, "You already have!", Toast.LENGTH_SHORT)
				.show();
			return;
		}
		VoiceManager.getInstance().playSound(R.raw.voice_btn_click);
		// The ad is requested before the dialog is dismissed; the callback keeps the same dialog
		// and dismisses it again when the ad ends.
		outer.showUnityStoreAd(outer.giftType, dialog);
		dialog.dismiss();
		Util.dialogShowing = false;
		StorePage.dialogOpen = false;
	}
}
