/*
 * Holds the text shown or reported for a first payment.
 */
package com.mz.racing.report;

public class FirstPayTip {
	
	public static String message = "Pay for the 1st time";
	
}
