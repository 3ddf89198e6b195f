/*
 * Singleton that holds the VIP tiers and upgrades the player after a recharge. setup must run
 * first so that initLevels fills the tier list, which is built once and kept on later calls.
 * onRecharge adds the amount, picks the highest level whose required amount the new total meets,
 * and grants every level above the stored VIP level up to that one in ascending order. It then
 * stores the new level, shows a reward dialog and saves data.
 */
package com.mz.racing.play.vip;

import android.app.Activity;
import android.content.Context;

import com.mz.racing.main.GameInterface;
import com.mz.racing.play.item.EItemType;
import com.mz.racing.view2d.dialog.DialogManager;
import com.mz.racing.view2d.dialog.RewardItem;
import com.mz.racing.view2d.init2d.Init;
import com.mz.racing.view2d.init2d.PlayerInfo;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * VIP管理
 */
public class VipManager {

	protected ArrayList levels;
	/**
	 * Created on the first getInstance call and reused afterwards.
	 */
	private static VipManager instance;
	private VipManager(){
	}
	
	public static VipManager getInstance(){ 
	    if(instance == null){ 
	    	instance = new VipManager(); 
	    } 
	    return instance; 
	}

	//nrmb=充值金额
	public void onRecharge(int nrmb) {
		Activity context = GameInterface.getInstance().getActivity();
		 
		// Amounts below 1 return before anything is recorded.
		if (nrmb < 1) {
			return;
		}
		
		GameInterface.addRecharge(nrmb);
		
		// The total already includes the amount just added.
		int totalRmb = GameInterface.getTotalRecharge();
		
		//获取可兑换的VIP等级
		VipLevel targetLevel = null;
		// The winner is chosen by level number, not list position. Example: a total of 100 meets
		// levels 1 (15), 2 (30) and 3 (90), so the target is 3.
		if (levels != null) {
			for (Iterator it = levels.iterator(); it.hasNext(); ) {
				VipLevel level = (VipLevel) it.next();
				if (level != null) {
					if (totalRmb >= level.getRequiredAmount()) {
						if (targetLevel == null) {
							targetLevel = level;
						}
						else {
							if (targetLevel.getLevel() < level.getLevel()) {
								targetLevel = level;
							}
						}
					}
				}
			}
		}
		else {
			targetLevel = null;
		}
		
		boolean grantSuccess = false;
		if (targetLevel != null) {
			int oldLevel = GameInterface.getVipLevel();
			int newLevel = targetLevel.getLevel();
			// Nothing is granted when the stored level is already at or above the target, as with
			// any recharge once level 7 is held.
			if (oldLevel < newLevel) {
				// Example: stored level 1 and target 3 grant level 2 and then level 3; level 1's
				// rewards are not applied again.
				for (int i = oldLevel+1;
					 i < newLevel + 1;
					 ++i) {
					grantLevel(context, i);
					grantSuccess = true;
				}
				// Stored only after all intermediate levels have been granted.
				GameInterface.setVipLevel(newLevel);
			}
		}
		
		//弹出可兑现提示
		if (grantSuccess){
			// The dialog receives the level just stored.
			RewardItem reward = new RewardItem(363, GameInterface.getVipLevel());
			DialogManager.getInstance().showRewards(new RewardItem[] {reward});
				
			// Data is saved only when at least one level was granted.
			Init.saveData(context);
		}
	}
		
	public void setup(Context ctx) {
		initLevels();
	}
	
	protected void grantLevel(Context context, int targetLev) {
		for(Iterator iter = levels.iterator(); iter.hasNext();){
			VipLevel level = (VipLevel)iter.next();
			// Only the first tier with this number is granted; a number with no tier grants
			// nothing.
			if (level.getLevel() == targetLev) {
				level.grant(context);
				break;
			}
		}
	}
	
	public VipLevel findLevel(int targetLevel) {
		VipLevel r = null;
		for(Iterator it = levels.iterator(); it.hasNext(); ) {
			// Returns the first tier with a matching number, or null when none has it.
			r = (VipLevel)it.next();
			if (r.getLevel() == targetLevel) {
				return r;
			}
		}
		
		return null;
	}
	
	public ArrayList getLevels() {
		return levels;
	}
	
	protected void initLevels() {
		if (levels == null) {
			levels = new ArrayList(); 
			VipLevel level;
			
			// Required amounts rise with level (15, 30, 90, 150, 300, 450, 600), and onRecharge
			// compares them against the cumulative total.
			level = new VipLevel(1, 15);
			levels.add(level);
			level.addReward(new GoldPercentReward(30));
			level.addReward(new ItemReward(EItemType.ETHUNDER, 5));
			level.addReward(new ItemReward(EItemType.EGOLDEN_RACE_TICKET, 2));
			level.addReward(new ItemReward(EItemType.E_A_RENT_CARD, 1));
			level.addReward(new ItemReward(EItemType.E_W_UPGRADE_CARD, 2));
			
			level = new VipLevel(2, 30);
			levels.add(level);
			level.addReward(new ItemReward(EItemType.ETHUNDER, 5));
			level.addReward(new UnlockCharacterReward(1));
			level.addReward(new ItemReward(EItemType.EITEM_KEEP_CARD, 10));
			// 4 is an index into Init.carList, not a car id.
			level.addReward(new UnlockCarReward(4));
			
			level = new VipLevel(3, 90);
			levels.add(level);
			level.addReward(new GoldPercentReward(50));	
			level.addReward(new ItemReward(EItemType.EGOLDEN_RACE_TICKET, 5));
			level.addReward(new ItemReward(EItemType.E_B_RENT_CARD, 3));
			level.addReward(new DiscountReward(PlayerInfo.EDISCOUNT.EDISCOUNT_BUY_MOTOR, 80));
			
			level = new VipLevel(4, 150);
			levels.add(level);
			level.addReward(new DiscountReward(PlayerInfo.EDISCOUNT.EDISCOUNT_UPGRADE_MOTOR, 80));
			level.addReward(new AllItemsReward(5));
			level.addReward(new UnlockCharacterReward(2));
			
			level = new VipLevel(5, 300);
			levels.add(level);
			level.addReward(new AllItemsReward(10));
			level.addReward(new DiscountReward(PlayerInfo.EDISCOUNT.EDISCOUNT_BUY_ITEM, 80));
			// -1 makes UnlockCarReward unlock every car in Init.carList.
			level.addReward(new UnlockCarReward(-1));
			
			level = new VipLevel(6, 450); 
			levels.add(level);
			level.addReward(new DiscountReward(PlayerInfo.EDISCOUNT.EDISCOUNT_UPGRADE_HERO, 80));
			level.addReward(new AllItemsReward(20));
			
			level = new VipLevel(7, 600);
			levels.add(level);
			level.addReward(new KeepLootReward());
		}
	}
	
}
