package com.mz.racing.view2d.selectcar;

import android.view.animation.Animation;
import android.widget.ImageView;

class ImageAnimationLoopListener implements Animation.AnimationListener {
	final SelectCar selectCar;
    private final ImageView imageView;
    private final Animation nextAnimation;

    ImageAnimationLoopListener(SelectCar selectcar, ImageView imageview, Animation animation) {
        selectCar = selectcar;
        imageView = imageview;
        nextAnimation = animation;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if(imageView != null)
        {
            imageView.startAnimation(nextAnimation);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

}
