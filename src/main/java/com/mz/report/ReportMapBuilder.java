/*
 * Builds a mutable HashMap holding one key and value, which callers such as
 * ReportManager.reportItem then add entries to; build only restricts the value to a String.
 */
package com.mz.report;

import java.util.HashMap;
import java.util.Map;

/**
 * One-entry maps that callers may add to.
 */
public class ReportMapBuilder {

    public static Map<String, Object> create(String key, Object value) {
        Map<String, Object> values = new HashMap<String, Object>();
        values.put(key, value);
        return values;
    }

    public static Map<String, Object> build(String key, String value) {
        return create(key, value);
    }
}
