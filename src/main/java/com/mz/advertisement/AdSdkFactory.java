/*
 * Holds the ad SDK kinds, of which NONE is the only one declared.
 */
package com.mz.advertisement;

/**
 * 广告SDK 工厂类
 */
public abstract class AdSdkFactory {

    public enum AdSdkType {
        NONE
    }
}
