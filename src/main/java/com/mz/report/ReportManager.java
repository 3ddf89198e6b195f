/*
 * Routes analytics events through one swappable static instance. createSingleton asks a
 * ReportSdkFactory for a manager and installs it. Every static helper and nested reporter reads
 * instance at call time, so events sent before installation go to the do-nothing default. The
 * helpers build their value maps with ReportMapBuilder and end in the abstract onEvent.
 */
package com.mz.report;

import android.app.Activity;
import android.content.Context;

import java.util.Map;

/**
 * 数据统计. instance is never null: a do-nothing EmptyReportManager until createSingleton installs
 * the manager the factory picks. The static helpers send through the current instance.
 */
public abstract class ReportManager {

    /**
     * Starts with a null context, so helpers that pass instance.context hand null to onEvent until
     * a real manager is installed.
     */
    public static ReportManager instance = new EmptyReportManager(null);

    public static final Tracker eventTracker = new Tracker();

    /**
     * The same Tracker object as eventTracker, not a second one.
     */
    public static final Tracker purchaseTracker = eventTracker;

    protected Context context;

    protected ReportManager(Context context) {
        this.context = context;
    }

    /**
     * A factory that returns null keeps the current manager.
     */
    public static void createSingleton(Activity activity, ReportSdkFactory factory, String channel,
            String appId) {
        ReportManager manager = factory.createReportManager(activity, channel, appId);
        if (manager != null) {
            instance = manager;
        }
    }

    /**
     * Callers choose the context. The static helpers pass the installed instance's own context;
     * Tracker.onEvent and ReportAgent pass the caller's.
     */
    public abstract void onEvent(Context context, String eventId, Map<String, Object> values);

    /**
     * Sends eventId with the item, its count and price, using the context of the current instance.
     */
    public static void reportItem(String eventId, String item, int count, double price) {
        Map<String, Object> values = ReportMapBuilder.create("item", item);
        values.put("count", count);
        values.put("price", price);
        // The price is a double. Tracker.onPurchase and ItemReporter.report pass an int, which
        // Java widens, so 5 arrives as 5.0.
        instance.onEvent(instance.context, eventId, values);
    }

    public static class Tracker {
        public void onEvent(Context context, String eventId, Map<String, Object> values) {
            instance.onEvent(context, eventId, values);
        }

        public void onPurchase(String item, int count, int price) {
            reportItem("Purchase", item, count, price);
        }
    }

    public static class RatingReporter {
        public static void report(int rating) {
            instance.onEvent(instance.context, "Rating", ReportMapBuilder.create("rating", rating));
        }
    }

    public static class ItemReporter {
        public static void report(String item, int count, int price) {
            reportItem("Item", item, count, price);
        }
    }
}
