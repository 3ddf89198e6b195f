/*
 * Pairs an event title with a values map and sends both through ReportManager.instance. Subclasses
 * fix the title and fill one entry through the three-argument constructor.
 */
package com.mz.racing.report;

import android.content.Context;

import com.mz.report.ReportManager;

import java.util.HashMap;
import java.util.Map;

public class ReportInfo {
	
	protected String title;
	protected Map<String, Object> values;
	
	public ReportInfo(String title) {
		this.title = title;
		values = new HashMap<String, Object>();
	}
	
	public ReportInfo(String title, String kind, Object info) {
		this.title = title;
		values = new HashMap<String, Object>();
		values.put(kind, info);
	}
	
	public void report(Context context) {
		ReportManager.instance.onEvent(context, title, values);
	}
}
