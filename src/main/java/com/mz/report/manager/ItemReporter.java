/*
 * Sends an "Item" event through ReportManager.reportItem, keeping the price as a double.
 */
package com.mz.report.manager;

import com.mz.report.ReportManager;

public class ItemReporter {

    public static void reportItem(String name, int count, double price) {
        ReportManager.reportItem("Item", name, count, price);
    }
}
