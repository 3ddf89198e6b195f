/*
 * One payment outcome, as built by Fee_Free and Fee_None for handlePayResult.
 */
package com.mz.pay;

public class PayResult$PayResultInfo {
        /**
         * 计费结果状态
         */
        public PayResult$Result result;
        /**
         * 计费完成后的提示信息
         */
        public String message;
        public String itemId;
    }
