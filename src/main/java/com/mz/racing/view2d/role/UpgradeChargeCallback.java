/*
 * Handles the result of a charge made for a role upgrade. onPayFinished credits the quantity of
 * pay item 330, refreshes the money display and saves at once. It then upgrades only when
 * getGold() exceeds the cost stored at construction. The upgrade path deducts the cost, raises the
 * level by one, reports the purchase and the new level, sets selectLeft, scrolls the role page
 * right and saves again. The toast shows on both paths.
 */
package com.mz.racing.view2d.role;

import android.widget.Toast;

import com.mz.pay.PayResult;
import com.mz.racing.activity.MainActivity;
import com.mz.racing.main.GameInterface;
import com.mz.racing.play.item.data.ItemPayManager;
import com.mz.racing.report.GameStats;
import com.mz.racing.report.RoleInfo;
import com.mz.racing.view2d.init2d.CharacterData;
import com.mz.racing.view2d.init2d.Init;
import com.mz.racing.view2d.init2d.PlayerInfo;
import com.mz.racing.view2d.init2d.PlayerInfo$Info$CharacterInfo;
import com.mz.racing.view2d.util.Util;
import com.mz.report.ReportManager;

/**
 * After a completed charge, credits the paid amount. If getGold() exceeds the stored
 * cost, it levels up the current character.
 */
class UpgradeChargeCallback extends PayResult {
   final RolePage storePage;
   private final int roleIndex;

   UpgradeChargeCallback(RolePage page, int cost) {
      this.storePage = page;
      // Holds the cost passed to the constructor. Every use below treats it as an amount of gold.
      this.roleIndex = cost;
   }

   @Override
   public void onPayFinished() {
      MainActivity activity = GameInterface.getInstance().getActivity();
      GameInterface.addChargedMoney(ItemPayManager.getInstance().getPayItem(330).quantity);
      Util.refreshMoneyView(activity);
      // This first save keeps the credit whether or not the upgrade follows.
      Init.save(activity);
      // The check is strictly greater-than. With cost 300, exactly 300 gold does not upgrade,
      // while 301 does and leaves 1.
      if(PlayerInfo.getInstance().getGold() > this.roleIndex) {
         this.storePage.selectLeft = true;
         int personId = PlayerInfo.getInstance().PERSON_ID;
         CharacterData character = (CharacterData)Init.characters.get(personId);
         PlayerInfo$Info$CharacterInfo info = PlayerInfo.getInstance().findOrAddCharacterInfo(character);
         Util.refreshMoneyView(activity);
         GameInterface.addMoney(-this.roleIndex, null);
         // The level rises by exactly one per completed charge, whatever amount was credited.
         info.setLevel(1 + info.getLevel());
         ReportManager.purchaseTracker.onPurchase(String.format("Upgrade role: %s", new Object[]{character.getName()}), 1, this.roleIndex);
         // Reports the character id together with the level it has just reached.
         GameStats.reportInfo(activity, RoleInfo.createUpgradeInfo(info.getId(), info.getLevel()));
         this.storePage.scrollRight();
         Init.save(activity);
      }

      Toast.makeText(activity, "Charging success!", 0).show();
   }
}
