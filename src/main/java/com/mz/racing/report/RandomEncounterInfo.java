/*
 * Event for finishing a random enemy encounter, with the caller's info.
 */
package com.mz.racing.report;

public class RandomEncounterInfo extends ReportInfo {

	public RandomEncounterInfo(Object info) {
		super("Meet enemies randomly", "Finish info", info);
	}

}
