/*
 * Static switches that choose the billing and event-report back ends for the whole game; both are
 * plain mutable fields.
 */
package com.mz.racing.config;

import com.mz.pay.PaySdkFactory$PaySdkType;
import com.mz.report.ReportSdkFactory;

public class GameConfig {

    /**
     * No billing SDK: every purchase answers unpaid through Fee_None.
     */
    public static PaySdkFactory$PaySdkType paySdkType = PaySdkFactory$PaySdkType.NONE;

    /**
     * Events go to the log through UmengReportManager.
     */
    public static ReportSdkFactory.ReportSdkType reportSdkType = ReportSdkFactory.ReportSdkType.UMENG;
}
