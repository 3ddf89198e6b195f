/*
 * Handles the result of a charge made from the role page, crediting the quantity of pay item 330.
 * If the gold is then enough, it spends it on unlocking the character at PERSON_ID, scrolls the
 * role page right and saves. The success toast shows on both paths.
 */
package com.mz.racing.view2d.role;

import android.widget.Toast;

import com.mz.pay.PayResult;
import com.mz.racing.activity.MainActivity;
import com.mz.racing.main.GameInterface;
import com.mz.racing.play.item.data.ItemPayManager;
import com.mz.racing.view2d.init2d.CharacterData;
import com.mz.racing.view2d.init2d.Init;
import com.mz.racing.view2d.init2d.PlayerInfo;
import com.mz.racing.view2d.init2d.PlayerInfo$Info$CharacterInfo;
import com.mz.report.ReportManager;

/**
 * After a completed charge, credits the paid amount. It buys the current character if
 * getGold() is at least its stamina value, which serves as the price.
 */
class PurchaseChargeCallback extends PayResult {
   final RolePage storePage;

   PurchaseChargeCallback(RolePage page) {
      this.storePage = page;
   }

   @Override
   public void onPayFinished() {
      MainActivity activity = GameInterface.getInstance().getActivity();
      // The credit is added before the price check, so the new funds count toward the price.
      GameInterface.addChargedMoney(ItemPayManager.getInstance().getPayItem(330).quantity);
      int personId = PlayerInfo.getInstance().PERSON_ID;
      CharacterData character = (CharacterData)Init.characters.get(personId);
      PlayerInfo$Info$CharacterInfo info = PlayerInfo.getInstance().findOrAddCharacterInfo(character);
      // The check is less-than-or-equal. For example, with stamina 500 and 500 gold after the
      // credit, the purchase goes through and leaves 0.
      if(character.getStamina() <= PlayerInfo.getInstance().getGold()) {
         GameInterface.addMoney(-character.getStamina(), null);
         // Reports the purchase with the character's name, a count of 1 and the stamina price.
         ReportManager.purchaseTracker.onPurchase(String.format("Purchase role: %s", new Object[]{character.getName()}), 1, character.getStamina());
         PlayerInfo.getInstance().unlockCharacterInfo(info, activity);
         this.storePage.scrollRight();
         // Init.save runs only when the purchase happens. The credit alone is not saved here.
         Init.save(activity);
      }

      Toast.makeText(activity, "Charging success!", 0).show();
   }
}
