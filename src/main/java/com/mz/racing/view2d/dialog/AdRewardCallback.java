/*
 * Turns each completed rewarded store ad into progress toward one gift type.
 * GiftDialogController.showUnityStoreAd creates one of these per ad request and passes it the gift
 * type, the main activity and the gift dialog. When a reward arrives, the per-type counter in the
 * PlayerInfo singleton goes up. Once the count reaches its threshold, LuckPage grants the gift.
 * The player data is then saved and the screen refreshed, and both outcomes close the dialog if
 * one was given.
 */
package com.mz.racing.view2d.dialog;

import android.app.Dialog;

import com.mz.advertisement.AdCallback;
import com.mz.racing.activity.MainActivity;
import com.mz.racing.view2d.init2d.Init;
import com.mz.racing.view2d.init2d.PlayerInfo;
import com.mz.racing.view2d.luck.LuckPage;
import com.mz.racing.view2d.util.Util;

class AdRewardCallback implements AdCallback {

	/**
	 * Controller that opened the ad; its onShown hook runs after each grant.
	 */
	final GiftDialogController outer;

	/**
	 * Gift type from the controller; it selects which counter and threshold apply.
	 */
	private final int type;

	private final MainActivity activity;

	/**
	 * Gift dialog to close when the ad ends; it may be null, so both callbacks check it first.
	 */
	private final Dialog dialog;

	AdRewardCallback(GiftDialogController outer, int type, MainActivity activity, Dialog dialog) {
		this.outer = outer;
		this.type = type;
		this.activity = activity;
		this.dialog = dialog;
	}

	// Counts the watched ad for this gift and unlocks it once enough ads were watched.
	@Override
	public void onRewarded() {
		// Ads needed per type: 1→8, 2→15, 3→25, 4→15, 5→20, 6→10, 7→20, 8→30, 9→35, 10→50. Because
		// the test is >=, every later reward calls grantGift again. A type outside 1 to 10 only
		// saves and refreshes.
		switch (type) {
			case 1: {
				// Example: a counter at 7 becomes 8, the test below passes and type 1 is granted;
				// a counter at 3 becomes 4 and nothing is granted yet.
				PlayerInfo.getInstance()
					.addAdUnityBuyCar1(1);
				if (PlayerInfo.getInstance()
					.getAdUnityBuyCar1() >= 8) {
					LuckPage.grantGift(type);
					outer.onShown();
				}
				break;
			}
			case 2: {
				PlayerInfo.getInstance()
					.addAdUnityBuyCar2(1);
				if (PlayerInfo.getInstance()
					.getAdUnityBuyCar2() >= 15) {
					LuckPage.grantGift(type);
					outer.onShown();
				}
				break;
			}
			case 3: {
				PlayerInfo.getInstance()
					.addAdUnityBuyCar3(1);
				if (PlayerInfo.getInstance()
					.getAdUnityBuyCar3() >= 25) {
					LuckPage.grantGift(type);
					outer.onShown();
				}
				break;
			}
			case 4: {
				PlayerInfo.getInstance()
					.addAdUnityBuyRole1(1);
				if (PlayerInfo.getInstance()
					.getAdUnityBuyRole1() >= 15) {
					LuckPage.grantGift(type);
					outer.onShown();
				}
				break;
			}
			case 5: {
				PlayerInfo.getInstance()
					.addAdUnityBuyRole2(1);
				if (PlayerInfo.getInstance()
					.getAdUnityBuyRole2() >= 20) {
					LuckPage.grantGift(type);
					outer.onShown();
				}
				break;
			}
			case 6: {
				PlayerInfo.getInstance()
					.addAdUnityBuyItem1(1);
				if (PlayerInfo.getInstance()
					.getAdUnityBuyItem1() >= 10) {
					LuckPage.grantGift(type);
					outer.onShown();
				}
				break;
			}
			case 7: {
				PlayerInfo.getInstance()
					.addAdUnityBuyItem2(1);
				if (PlayerInfo.getInstance()
					.getAdUnityBuyItem2() >= 20) {
					LuckPage.grantGift(type);
					outer.onShown();
				}
				break;
			}
			case 8: {
				PlayerInfo.getInstance()
					.addAdUnityBuyItem3(1);
				if (PlayerInfo.getInstance()
					.getAdUnityBuyItem3() >= 30) {
					LuckPage.grantGift(type);
					outer.onShown();
				}
				break;
			}
			case 9: {
				PlayerInfo.getInstance()
					.addAdUnityBuyCar4(1);
				if (PlayerInfo.getInstance()
					.getAdUnityBuyCar4() >= 35) {
					LuckPage.grantGift(type);
					outer.onShown();
				}
				break;
			}
			case 10: {
				PlayerInfo.getInstance()
					.addAdUnityBuySuper(1);
				if (PlayerInfo.getInstance()
					.getAdUnityBuySuper() >= 50) {
					LuckPage.grantGift(type);
					outer.onShown();
				}
				break;
			}
		}
		// Runs after every reward, granted or not, so the raised counter is stored and the display
		// refreshed even below the threshold.
		Init.saveData(activity);
		Util.refresh(activity);
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	/**
	 * A cancelled ad leaves every counter unchanged and only closes the dialog.
	 */
	@Override
	public void onCancelled() {
		if (dialog != null) {
			dialog.dismiss();
		}
	}
}
