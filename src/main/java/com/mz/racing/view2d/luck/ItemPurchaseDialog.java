package com.mz.racing.view2d.luck;

import android.app.Activity;

import com.mz.pay.Fee.PositionType;
import com.mz.racing.main.GameInterface;
import com.mz.racing.view2d.dialog.GiftDialogController;
import com.mz.racing.view2d.util.Util;

import java.util.ArrayList;

/**
 * Gift dialog for one luck-page item. When shown, it refreshes the money display and the play
 * count of the item index it was opened for.
 */
class ItemPurchaseDialog extends GiftDialogController {
   final LuckPage storePage;
   private final int itemIndex;

   ItemPurchaseDialog(LuckPage page, Activity activity, ArrayList rewards, int itemId, PositionType positionType, int itemIndex) {
      super(activity, rewards, itemId, positionType);
      this.storePage = page;
      this.itemIndex = itemIndex;
   }

   @Override
   public void onShown() {
      Util.refreshMoneyView(GameInterface.getInstance().getActivity());
      this.storePage.refreshPlayCount(this.itemIndex);
   }
}
