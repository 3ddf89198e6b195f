package com.mz.racing.view2d.luck;

import android.app.Activity;

import com.mz.pay.Fee.PositionType;
import com.mz.racing.main.GameInterface;
import com.mz.racing.view2d.dialog.GiftDialogController;
import com.mz.racing.view2d.util.Util;

import java.util.ArrayList;

/**
 * Gift dialog for one luck-page item. When shown, it refreshes the money display and the play
 * count of the item id it was opened for.
 */
class ItemPurchaseDialog extends GiftDialogController {
   final LuckPage storePage;
   private final int itemId;

   ItemPurchaseDialog(LuckPage page, Activity activity, ArrayList rewards, int giftType, PositionType positionType, int itemId) {
      super(activity, rewards, giftType, positionType);
      this.storePage = page;
      this.itemId = itemId;
   }

   @Override
   public void onShown() {
      Util.refreshMoneyView(GameInterface.getInstance().getActivity());
      this.storePage.refreshPlayCount(this.itemId);
   }
}
