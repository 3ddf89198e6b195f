/*
 * Gift dialog tied to the store page: when onShown is called, it refreshes the wealth display of
 * the game's current activity and the page's play counters.
 */
package com.mz.racing.view2d.mission;

import android.app.Activity;

import com.mz.pay.Fee.PositionType;
import com.mz.racing.main.GameInterface;
import com.mz.racing.view2d.dialog.GiftDialogController;
import com.mz.racing.view2d.util.Util;

import java.util.ArrayList;

class MissionDialog extends GiftDialogController {

	final StorePage storePage;

	MissionDialog(StorePage storePage, Activity activity, ArrayList rewards, int giftType, PositionType positionType) {
		super(activity, rewards, giftType, positionType);
		this.storePage = storePage;
	}

	@Override
	public void onShown() {
		Util.updateWealth(GameInterface.getInstance().getActivity());
		storePage.refreshPlayCounters();
	}
}
