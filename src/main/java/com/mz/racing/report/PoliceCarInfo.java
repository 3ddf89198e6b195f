/*
 * Report event titled "Police Car" carrying one kind/info pair.
 */
package com.mz.racing.report;

public class PoliceCarInfo extends ReportInfo {

	public PoliceCarInfo(String kind, Object info) {
		super("Police Car", kind, info);
	}

}
