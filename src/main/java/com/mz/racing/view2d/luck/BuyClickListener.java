/*
 * Handles a buy tap on the luck page. It reads the item id from the view's tag and plays the click
 * sound. It then asks the page to show an ad for that item, or shows a toast when the item is a
 * one-time item the player already owns.
 */
package com.mz.racing.view2d.luck;

import android.view.View;
import android.widget.Toast;

import com.mz.jpctl.audio.VoiceManager;
import com.mz.racing.activity.MainActivity;
import com.mz.racing.main.GameInterface;
import com.mz.racing.view2d.init2d.PlayerInfo;
import com.mz.res.R;

class BuyClickListener implements View.OnClickListener {
   final LuckPage storePage;

   BuyClickListener(LuckPage page) {
      this.storePage = page;
   }

   @Override
   public void onClick(View view) {
      MainActivity activity = GameInterface.getInstance().getActivity();
      // The tag must hold the item id as text. A missing tag or non-numeric text throws here,
      // before the sound plays.
      int itemId = Integer.parseInt(view.getTag().toString());
      VoiceManager.getInstance().playSound(R.raw.voice_btn_click);
      // Only items 1, 4, 5, 9 and 10 have an ownership flag. For example, item 4 with
      // gift_payItem4 set goes to the toast, while item 2 always reaches showAdForItem.
      if((itemId != 1 || !PlayerInfo.getInstance().gift_payItem1) && (itemId != 4 || !PlayerInfo.getInstance().gift_payItem4) && (itemId != 5 || !PlayerInfo.getInstance().gift_payItem5) && (itemId != 9 || !PlayerInfo.getInstance().gift_payItem9) && (itemId != 10 || !PlayerInfo.getInstance().gift_payItem10)) {
         this.storePage.showAdForItem(itemId);
      } else {
         // Duration 0 is Toast.LENGTH_SHORT.
         Toast.makeText(activity, "You already have!", 0).show();
      }
   }
}
