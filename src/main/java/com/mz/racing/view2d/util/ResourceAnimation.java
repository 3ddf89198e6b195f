/*
 * Wraps one animation loaded from animRes in a set of its own; passing false to the set lets that
 * animation keep its own interpolator.
 */
package com.mz.racing.view2d.util;

import android.content.Context;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;

/**
 * An animation built from an XML anim resource, like AnimationUtils.loadAnimation but made with new.
 */
public class ResourceAnimation extends AnimationSet {

    public ResourceAnimation(Context context, int animRes) {
        super(false);
        addAnimation(AnimationUtils.loadAnimation(context, animRes));
    }
}
