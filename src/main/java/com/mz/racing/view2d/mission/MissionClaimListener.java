/*
 * Ad completion callback that pays out one store slot. Slot 1 gives 800 gold at once. Slots 2 to 6
 * count completed ads in the player info and pay only when the count reaches a threshold; they
 * then reset the count and show progress as count/threshold. Whether the ad completes or fails,
 * the slot's icon and buy button are set clickable, and completion also refreshes the wealth
 * display and views.
 */
package com.mz.racing.view2d.mission;

import com.mz.advertisement.AdCallback;
import com.mz.racing.activity.MainActivity;
import com.mz.racing.main.GameInterface;
import com.mz.racing.view2d.dialog.DialogManager;
import com.mz.racing.view2d.dialog.RewardItem;
import com.mz.racing.view2d.init2d.Init;
import com.mz.racing.view2d.init2d.PlayerInfo;
import com.mz.racing.view2d.luck.LuckPage;
import com.mz.racing.view2d.util.Util;

/**
 * Ad callback for one mission reward slot. The item number is 1-based, so it is shifted by one
 * both for the switch and for the id arrays.
 */
class MissionClaimListener implements AdCallback {

	final StorePage storePage;
	private final int itemNumber;
	private final MainActivity activity;

	MissionClaimListener(StorePage storePage, int itemNumber, MainActivity activity) {
		this.storePage = storePage;
		this.itemNumber = itemNumber;
		this.activity = activity;
	}

	@Override
	public void onAdCompleted() {
		switch (itemNumber - 1) {
		case 0:
			// 奖品：小
			GameInterface.addGold(800, null);
			DialogManager.getInstance().showRewards(new RewardItem[] { new RewardItem(358, 800) });
			break;
		case 1:
			// 奖品：中
			PlayerInfo.getInstance().addAdUnityBuyGold1(1);
			// Pays on the fifth ad: with the counter at 4, this completion makes it 5, grants 5000
			// gold and resets it to 0, so the text reads 0/5.
			if (PlayerInfo.getInstance().getAdUnityBuyGold1() >= 5) {
				GameInterface.addGold(5000, null);
				DialogManager.getInstance().showRewards(new RewardItem[] { new RewardItem(358, 5000) });
				PlayerInfo.getInstance().setAdUnityBuyGold1(0);
			}
			// Written after the reset, so it shows progress toward the next payout.
			storePage.item2PlaysText
					.setText(PlayerInfo.getInstance().getAdUnityBuyGold1() + "/" + 5);
			break;
		case 2:
			// 奖品：多
			PlayerInfo.getInstance().addAdUnityBuyGold2(1);
			if (PlayerInfo.getInstance().getAdUnityBuyGold2() >= 10) {
				GameInterface.addGold(12000, null);
				DialogManager.getInstance().showRewards(new RewardItem[] { new RewardItem(358, 12000) });
				PlayerInfo.getInstance().setAdUnityBuyGold2(0);
			}
			storePage.item3PlaysText
					.setText(PlayerInfo.getInstance().getAdUnityBuyGold2() + "/" + 10);
			break;
		case 3:
			// Slots 4 to 6 grant gifts 6, 7 and 8 through LuckPage after 10, 20 and 30 ads.
			PlayerInfo.getInstance().addAdUnityBuyItem1(1);
			if (PlayerInfo.getInstance().getAdUnityBuyItem1() >= 10) {
				LuckPage.grantGift(6);
				PlayerInfo.getInstance().setAdUnityBuyItem1(0);
			}
			storePage.item4PlaysText
					.setText(PlayerInfo.getInstance().getAdUnityBuyItem1() + "/" + 10);
			break;
		case 4:
			PlayerInfo.getInstance().addAdUnityBuyItem2(1);
			if (PlayerInfo.getInstance().getAdUnityBuyItem2() >= 20) {
				LuckPage.grantGift(7);
				PlayerInfo.getInstance().setAdUnityBuyItem2(0);
			}
			storePage.item5PlaysText
					.setText(PlayerInfo.getInstance().getAdUnityBuyItem2() + "/" + 20);
			break;
		case 5:
			PlayerInfo.getInstance().addAdUnityBuyItem3(1);
			if (PlayerInfo.getInstance().getAdUnityBuyItem3() >= 30) {
				LuckPage.grantGift(8);
				PlayerInfo.getInstance().setAdUnityBuyItem3(0);
			}
			storePage.item6PlaysText
					.setText(PlayerInfo.getInstance().getAdUnityBuyItem3() + "/" + 30);
			break;
		}
		// Runs after the counters change, so the displayed wealth includes any gold just granted.
		Util.updateWealth(activity);
		Init.updateViews(activity);
		activity.findViewById(storePage.iconIds[itemNumber - 1]).setClickable(true);
		activity.findViewById(storePage.buyButtonIds[itemNumber - 1]).setClickable(true);
	}

	@Override
	public void onAdFailed() {
		// Failure gives no reward; it only sets the slot's controls clickable.
		activity.findViewById(storePage.iconIds[itemNumber - 1]).setClickable(true);
		activity.findViewById(storePage.buyButtonIds[itemNumber - 1]).setClickable(true);
	}
}
