/*
 * Final statuses of a payment; PayResult.process accepts only RMB_FAILED, CANCEL and
 * CLICK_TOO_OFTEN.
 */
package com.mz.pay;

public enum PayResult$Result {
    SUCCESS,
    GOLD_FAILED,
    RMB_FAILED,
    IMSI_FAILED,
    CANCEL,
    CLICK_TOO_OFTEN,
    INIT_FAILED,
    SDK_ERROR,
    ITEM_ERROR
}
