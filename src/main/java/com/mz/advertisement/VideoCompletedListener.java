/*
 * Single-method listener through which a video ad reports completion.
 */
package com.mz.advertisement;

public interface VideoCompletedListener {
    void onVideoAdCompleted();
}
