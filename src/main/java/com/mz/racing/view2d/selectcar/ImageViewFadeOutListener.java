/*
 * Hides three image views together once a fade-out animation finishes. Visibility changes only at
 * the end, so the views stay visible while the fade plays. INVISIBLE keeps their space in the
 * layout. All three views must be non-null, because they are used without checks.
 */
package com.mz.racing.view2d.selectcar;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

class ImageViewFadeOutListener implements Animation.AnimationListener {
	final SelectCar selectCar;
    private final ImageView firstImage;
    private final ImageView secondImage;
    private final ImageView thirdImage;

    ImageViewFadeOutListener(SelectCar selectCar, ImageView firstImage, ImageView secondImage, ImageView thirdImage) {
        this.selectCar = selectCar;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        firstImage.setVisibility(View.INVISIBLE);
        secondImage.setVisibility(View.INVISIBLE);
        thirdImage.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
