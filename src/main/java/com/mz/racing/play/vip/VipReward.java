/*
 * Base of VIP rewards: subclasses supply the dialog text and the apply action, and apply is
 * package-private.
 */
package com.mz.racing.play.vip;

import android.content.Context;

/**
 * A reward granted when a VIP level is reached.
 */
public abstract class VipReward {

    /**
     * HTML text for the VIP dialog; null leaves the reward out of the list.
     */
    public abstract String getDescription();

    abstract void apply(Context context);
}
