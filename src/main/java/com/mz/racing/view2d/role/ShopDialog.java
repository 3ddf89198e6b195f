/*
 * Gift dialog opened from the role page. It is built from a reward list, an item id passed on as
 * the gift type, and a pay position. When the dialog is shown, it scrolls the role page right and
 * saves game state through Init.save.
 */
package com.mz.racing.view2d.role;

import android.app.Activity;

import com.mz.pay.Fee.PositionType;
import com.mz.racing.activity.MainActivity;
import com.mz.racing.main.GameInterface;
import com.mz.racing.view2d.dialog.GiftDialogController;
import com.mz.racing.view2d.init2d.Init;

import java.util.ArrayList;

class ShopDialog extends GiftDialogController {
   final RolePage storePage;

   ShopDialog(RolePage page, Activity activity, ArrayList rewards, int itemId, PositionType positionType) {
      super(activity, rewards, itemId, positionType);
      this.storePage = page;
   }

   @Override
   public void onShown() {
      MainActivity activity = GameInterface.getInstance().getActivity();
      this.storePage.scrollRight();
      Init.save(activity);
   }
}
