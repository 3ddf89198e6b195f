package com.mz.racing.view2d.role;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

/**
 * When the animation ends, hides three image views with INVISIBLE, so they keep their layout
 * space. Start and repeat need no action.
 */
class HideImagesAnimListener implements Animation.AnimationListener {
   final RolePage storePage;
   private final ImageView firstImage;
   private final ImageView secondImage;
   private final ImageView thirdImage;

   HideImagesAnimListener(RolePage page, ImageView first, ImageView second, ImageView third) {
      this.storePage = page;
      this.firstImage = first;
      this.secondImage = second;
      this.thirdImage = third;
   }

   @Override
   public void onAnimationEnd(Animation animation) {
      this.firstImage.setVisibility(View.INVISIBLE);
      this.secondImage.setVisibility(View.INVISIBLE);
      this.thirdImage.setVisibility(View.INVISIBLE);
   }

   @Override
   public void onAnimationRepeat(Animation animation) {
   }

   @Override
   public void onAnimationStart(Animation animation) {
   }
}
