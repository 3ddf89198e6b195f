package com.mz.racing.view2d.role;

import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

/**
 * When the animation ends, hides three text views with INVISIBLE, so they keep their layout
 * space. Start and repeat need no action.
 */
class HideTextsAnimListener implements Animation.AnimationListener {
   final RolePage storePage;
   private final TextView firstText;
   private final TextView secondText;
   private final TextView thirdText;

   HideTextsAnimListener(RolePage page, TextView first, TextView second, TextView third) {
      this.storePage = page;
      this.firstText = first;
      this.secondText = second;
      this.thirdText = third;
   }

   @Override
   public void onAnimationEnd(Animation animation) {
      this.firstText.setVisibility(View.INVISIBLE);
      this.secondText.setVisibility(View.INVISIBLE);
      this.thirdText.setVisibility(View.INVISIBLE);
   }

   @Override
   public void onAnimationRepeat(Animation animation) {
   }

   @Override
   public void onAnimationStart(Animation animation) {
   }
}
