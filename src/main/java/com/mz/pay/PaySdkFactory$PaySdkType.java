package com.mz.pay;

/**
 * 计费方式
 */
public enum PaySdkFactory$PaySdkType {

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
