/*
 * Works just like the chain listener: when one animation ends it starts nextAnimation on the
 * stored image. Passing the animation this listener is attached to as nextAnimation restarts it at
 * each end, which loops it for as long as the listener stays attached.
 */
package com.mz.racing.view2d.selectcar;

import android.view.animation.Animation;
import android.widget.ImageView;

class ImageAnimationLoopListener implements Animation.AnimationListener {
	final SelectCar selectCar;
    private final ImageView imageView;
    private final Animation nextAnimation;

    ImageAnimationLoopListener(SelectCar selectCar, ImageView imageView, Animation nextAnimation) {
        this.selectCar = selectCar;
        this.imageView = imageView;
        this.nextAnimation = nextAnimation;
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
