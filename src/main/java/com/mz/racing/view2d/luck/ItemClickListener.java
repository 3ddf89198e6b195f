/*
 * Opens the gift dialog for a tapped luck-page item, but only while LuckPage.libaoShown is false.
 */
package com.mz.racing.view2d.luck;

import android.view.View;

import com.mz.jpctl.audio.VoiceManager;
import com.mz.res.R;

class ItemClickListener implements View.OnClickListener {
   final LuckPage storePage;

   ItemClickListener(LuckPage page) {
      this.storePage = page;
   }

   @Override
   public void onClick(View view) {
      if(!LuckPage.libaoShown) {
         // The tag holds the item id as text. The rewards for that id are turned into the dialog's
         // list.
         int itemId = Integer.parseInt(view.getTag().toString());
         VoiceManager.getInstance().playSound(R.raw.voice_btn_click);
         this.storePage.showLibaoDialog(LuckPage.toRewardList(LuckPage.getRewards(itemId)), itemId);
      }
   }
}
