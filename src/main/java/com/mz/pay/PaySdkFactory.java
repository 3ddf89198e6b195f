package com.mz.pay;

import android.app.Activity;

/**
 * 计费SDK 动态创建计费方式所用的工厂类
 */
public abstract class PaySdkFactory {

    /**
     * 创建计费接口对象
     */
    public abstract Fee createFee(Activity activity);

    /**
     * 退出游戏时触发，默认不做任何事
     */
    public void onExit(Activity activity, Fee.ExitCallBack callback) {
    }
}
