/*
 * Declares the callbacks an ad request reports through. Every method is an empty default, so a
 * listener overrides only the outcomes it handles.
 */
package com.mz.advertisement;

/**
 * Outcome of a requested ad. A watched ad gets the four positive methods (onAdWatched, onAdSuccess,
 * onRewarded, onAdCompleted); a failed or closed one the three negative ones. Never both.
 */
public interface AdCallback {
    default void onAdWatched() {
    }

    default void onAdSuccess() {
    }

    default void onRewarded() {
    }

    default void onAdCompleted() {
    }

    default void onAdClosed() {
    }

    default void onCancelled() {
    }

    default void onAdFailed() {
    }
}
