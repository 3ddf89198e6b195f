/*
 * Single-method listener through which a video ad reports failure.
 */
package com.mz.advertisement;

public interface VideoFailedListener {
    void onVideoAdFailed();
}
