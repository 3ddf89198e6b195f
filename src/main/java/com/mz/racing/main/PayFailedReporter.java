/*
 * Turns a failed-payment callback into a GameStats report that carries one fixed label, the name
 * of the pay result and the item's price divided by 100.
 */
package com.mz.racing.main;

import android.content.Context;

import com.mz.pay.Fee;
import com.mz.pay.Fee$onPayFailedListener;
import com.mz.pay.ItemPayInfo;
import com.mz.pay.PayResult$PayResultInfo;
import com.mz.racing.report.GameStats;
import com.mz.racing.report.ReportInfo;

class PayFailedReporter implements Fee$onPayFailedListener {
    private final Context context;

    PayFailedReporter(Context context) {

        this.context = context;
    }

    @Override
    public void onPayFailed(String s, ItemPayInfo.PayItem payItem, PayResult$PayResultInfo payResultInfo, Fee.PositionType positionType) {
        // A null item or result throws at once instead of sending a partial report, so a malformed
        // callback ends in an exception.
        if (payItem == null) {
            throw new RuntimeException("PayItem == null");
        }
        if (payResultInfo == null) {
            throw new RuntimeException("PayResultInfo == null");
        }


        // Integer division drops the remainder, so a price of 599 is reported as 5 and a price of
        // 99 as 0.
        ReportInfo reportInfo = new ReportInfo("Paying Intention",
                                               payResultInfo.result.name(),
                                               Integer.valueOf(payItem.price / 100));
        GameStats.reportInfo(context, reportInfo);
    }

}
