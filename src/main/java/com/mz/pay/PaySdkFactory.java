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

    /**
     * 计费方式
     */
    public enum PaySdkType {

        /**
         * 没有计费sdk
         */
        NONE,

        /**
         * 免费体验
         */
        FREE,

        /**
         * 掌盟计费SDK
         */
        ZHANG_MENG,

        NINE_GAME,

        /**
         * google play计费sdk
         */
        GOOGLE_PLAY,

        /**
         * Korean google play.
         */
        GP_KOREAN,

        /**
         * Korean migu.
         */
        MIGU_KOREAN,

        /**
         * 米菲计费SDK
         */
        MIFEI,

        /**
         * Distinct from NONE. Fee_None reports NONE, while NullFee returns null instead of any
         * constant here.
         */
        AUTO,

        /**
         * MM 手游.
         */
        MM,

        /**
         * 联通沃游
         */
        LianTong
    }
}
