/*
 * Text counterpart of the image fade-out listener: when the animation ends it sets all three text
 * views INVISIBLE and keeps their layout space. Nothing happens at start or repeat. All three
 * views must be non-null, because they are used without checks.
 */
package com.mz.racing.view2d.selectcar;

import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

class TextViewFadeOutListener implements Animation.AnimationListener {
	final SelectCar selectCar;
    private final TextView firstView;
    private final TextView secondView;
    private final TextView thirdView;

    TextViewFadeOutListener(SelectCar selectCar, TextView firstView, TextView secondView, TextView thirdView) {
        this.selectCar = selectCar;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        firstView.setVisibility(View.INVISIBLE);
        secondView.setVisibility(View.INVISIBLE);
        thirdView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
