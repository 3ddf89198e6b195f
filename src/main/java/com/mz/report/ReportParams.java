/*
 * Delegates to ReportMapBuilder.create for a one-entry map with a String value.
 */
package com.mz.report;

import java.util.Map;

public class ReportParams {

    public static Map<String, Object> create(String key, String value) {
        return ReportMapBuilder.create(key, value);
    }
}
