/*
 * Called from Fee.handlePayResult after cb.process has already run for the same result.
 */
package com.mz.pay;

/**
 * Told about every purchase that ends without SUCCESS. item and info are never null.
 */
public interface Fee$onPayFailedListener {
    void onPayFailed(String payId, ItemPayInfo.PayItem item, PayResult$PayResultInfo info,
            Fee.PositionType positionType);
}
