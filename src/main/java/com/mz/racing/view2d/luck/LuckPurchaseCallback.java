/*
 * Receives the outcome of one rewarded ad for one pack on LuckPage. A completed ad adds one to
 * that pack's tally in PlayerInfo; once the tally reaches the pack's target, the pack is granted
 * through LuckPage.grantGift and its card swapped by restoreBoughtItem. The count text is then
 * updated, the player data saved and the status bar refreshed, while a failed ad changes nothing.
 */
package com.mz.racing.view2d.luck;

import android.widget.TextView;

import com.mz.advertisement.AdCallback;
import com.mz.app.res.R.id;
import com.mz.racing.activity.MainActivity;
import com.mz.racing.view2d.init2d.Init;
import com.mz.racing.view2d.init2d.PlayerInfo;
import com.mz.racing.view2d.util.Util;

class LuckPurchaseCallback implements AdCallback {

	/**
	 * Page whose itemContainer holds the card to update, kept so the callback can reach it after
	 * the ad closes.
	 */
	final LuckPage page;
	private final MainActivity activity;
	private final int itemId;

	LuckPurchaseCallback(LuckPage page, MainActivity activity, int itemId) {
		this.page = page;
		this.activity = activity;
		this.itemId = itemId;
	}

	@Override
	public void onAdCompleted() {
		// The count view of this pack's own card.
		TextView viewText = (TextView)this.page.itemContainer.getChildAt(this.page.findItemIndex(this.itemId)).findViewById(id.luck_item_plays);
		// Targets per pack must match those shown by LuckPage.createItemView. Example: pack 2 at
		// 14 becomes 15, meets the target of 15, so the pack is granted and the text reads
		// "15/15".
		switch (this.itemId) {
		case 1:
			PlayerInfo.getInstance().addAdUnityBuyCar1(1);
			if (PlayerInfo.getInstance().getAdUnityBuyCar1() >= 8) {
				LuckPage.grantGift(this.itemId);
				this.page.restoreBoughtItem(this.itemId);
			}
			viewText.setText(PlayerInfo.getInstance().getAdUnityBuyCar1() + "/" + 8); 
			break;
		case 2:
			PlayerInfo.getInstance().addAdUnityBuyCar2(1);
			if (PlayerInfo.getInstance().getAdUnityBuyCar2() >= 15) {
				LuckPage.grantGift(this.itemId);
				this.page.restoreBoughtItem(this.itemId);
			}
			viewText.setText(PlayerInfo.getInstance().getAdUnityBuyCar2() + "/" + 15); 
			break;
		case 3:
			PlayerInfo.getInstance().addAdUnityBuyCar3(1);
			if (PlayerInfo.getInstance().getAdUnityBuyCar3() >= 25) {
				LuckPage.grantGift(this.itemId);
				this.page.restoreBoughtItem(this.itemId);
			}
			viewText.setText(PlayerInfo.getInstance().getAdUnityBuyCar3() + "/" + 25); 
			break;
		case 4:
			PlayerInfo.getInstance().addAdUnityBuyRole1(1);
			if (PlayerInfo.getInstance().getAdUnityBuyRole1() >= 15) {
				LuckPage.grantGift(this.itemId);
				this.page.restoreBoughtItem(this.itemId);
			}
			viewText.setText(PlayerInfo.getInstance().getAdUnityBuyRole1() + "/" + 15); 
			break;
		case 5:
			PlayerInfo.getInstance().addAdUnityBuyRole2(1);
			if (PlayerInfo.getInstance().getAdUnityBuyRole2() >= 20) {
				LuckPage.grantGift(this.itemId);
				this.page.restoreBoughtItem(this.itemId);
			}
			viewText.setText(PlayerInfo.getInstance().getAdUnityBuyRole2() + "/" + 20); 
			break;
		case 6:
			PlayerInfo.getInstance().addAdUnityBuyItem1(1);
			if (PlayerInfo.getInstance().getAdUnityBuyItem1() >= 10) {
				LuckPage.grantGift(this.itemId);
				this.page.restoreBoughtItem(this.itemId);
			}
			viewText.setText(PlayerInfo.getInstance().getAdUnityBuyItem1() + "/" + 10); 
			break;
		case 7:
			PlayerInfo.getInstance().addAdUnityBuyItem2(1);
			if (PlayerInfo.getInstance().getAdUnityBuyItem2() >= 20) {
				LuckPage.grantGift(this.itemId);
				this.page.restoreBoughtItem(this.itemId);
			}
			viewText.setText(PlayerInfo.getInstance().getAdUnityBuyItem2() + "/" + 20); 
			break;
		case 8:
			PlayerInfo.getInstance().addAdUnityBuyItem3(1);
			if (PlayerInfo.getInstance().getAdUnityBuyItem3() >= 30) {
				LuckPage.grantGift(this.itemId);
				this.page.restoreBoughtItem(this.itemId);
			}
			viewText.setText(PlayerInfo.getInstance().getAdUnityBuyItem3() + "/" + 30); 
			break;
		case 9:
			PlayerInfo.getInstance().addAdUnityBuyCar4(1);
			if (PlayerInfo.getInstance().getAdUnityBuyCar4() >= 35) {
				LuckPage.grantGift(this.itemId);
				this.page.restoreBoughtItem(this.itemId);
			}
			viewText.setText(PlayerInfo.getInstance().getAdUnityBuyCar4() + "/" + 35); 
			break;
		case 10:
			PlayerInfo.getInstance().addAdUnityBuySuper(1);
			if (PlayerInfo.getInstance().getAdUnityBuySuper() >= 50) {
				LuckPage.grantGift(this.itemId);
				this.page.restoreBoughtItem(this.itemId);
			}
			viewText.setText(PlayerInfo.getInstance().getAdUnityBuySuper() + "/" + 50);
			break;
		}
		// Saving and refreshing run on every completed ad, even when no target was reached, so
		// each step of a tally is stored.
		Init.save(this.activity);
		Util.refreshStatus(this.activity);
	}

	@Override
	public void onAdFailed()
	{
	}
}
