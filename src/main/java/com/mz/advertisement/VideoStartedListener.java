/*
 * Single-method listener told when a video ad is requested.
 */
package com.mz.advertisement;

public interface VideoStartedListener {
    void onVideoAdRequest();
}
