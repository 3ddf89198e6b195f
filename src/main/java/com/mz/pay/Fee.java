/*
 * Base class for payment SDK bindings, with one current instance for the whole process. pay
 * throttles taps, looks the code up in ItemPayManager, marks a purchase as in progress and hands
 * off to the subclass's pay. The subclass must finish by calling handlePayResult, which clears
 * that mark and routes success or failure; until it does, every later pay is answered
 * CLICK_TOO_OFTEN.
 */
package com.mz.pay;

import android.app.Activity;
import android.os.SystemClock;
import android.widget.Toast;

import com.mz.baseutils.DeviceInfo;
import com.mz.racing.play.item.data.ItemPayManager;
import com.mz.racing.report.GameStats;

/**
 * 计费接口. One instance serves the whole game: a NullFee until createSingleton installs the Fee
 * that the factory picks.
 */
public abstract class Fee {

    /**
     * Where a purchase started; passed on to the failure listener.
     */
    public enum PositionType {
        CAR, ITEM, LIBAO, STORE
    }

    public interface ExitCallBack {
        void onExit();
    }

    /**
     * Taps closer together than this are refused as CLICK_TOO_OFTEN.
     */
    private static final long MIN_PAY_INTERVAL_MS = 1000;

    /**
     * Starts as a NullFee, so getInstance never returns null, even before createSingleton.
     */
    private static Fee instance = new NullFee();

    /**
     * Static, so one listener serves whichever Fee is current, and setting it again replaces it.
     */
    private static Fee$onPayFailedListener payFailedListener;

    protected DeviceInfo.Simcard simcard;

    /**
     * True from the moment a purchase starts until handlePayResult runs, so purchases never
     * overlap.
     */
    private boolean paying;

    /**
     * An elapsedRealtime deadline before which pay refuses. It is moved only when a purchase
     * actually starts.
     */
    private long nextPayTime;

    /**
     * The activity is not kept: every pay call brings its own.
     */
    protected Fee(Activity activity) {
    }

    public static Fee getInstance() {
        return instance;
    }

    /**
     * A factory that returns null keeps the current Fee.
     */
    public static void createSingleton(Activity activity, PaySdkFactory factory) {
        Fee fee = factory.createFee(activity);
        if (fee != null) {
            instance = fee;
        }
    }

    public static void setOnPayFailedListener(Fee$onPayFailedListener listener) {
        payFailedListener = listener;
    }

    /**
     * Starts the purchase of the item stored under payCode. Only a SUCCESS result reaching
     * handlePayResult calls cb.onPayFinished.
     */
    public void pay(Activity activity, int payCode, PayResult cb, PositionType positionType) {
        // elapsedRealtime is monotonic, so changing the wall clock cannot shorten the throttle.
        long now = SystemClock.elapsedRealtime();
        // Example: a purchase started at 5000 ms sets the deadline to 6000. A tap at 5400 is
        // refused even if that purchase has finished, while a tap at 6100 proceeds once nothing is
        // pending.
        if (paying || now < nextPayTime) {
            // Refusals bypass handlePayResult, so they get no toast, no stats report and no
            // failure listener.
            cb.process(activity, resultInfo(PayResult$Result.CLICK_TOO_OFTEN));
            return;
        }
        ItemPayInfo.PayItem item = ItemPayManager.getInstance().getPayItem(payCode);
        if (item == null) {
            // No item, so the failure listener is not called.
            cb.process(activity, resultInfo(PayResult$Result.ITEM_ERROR));
            return;
        }
        // The flag and deadline are set before the hand-off, so an SDK that calls handlePayResult
        // synchronously still leaves paying cleared.
        paying = true;
        nextPayTime = now + MIN_PAY_INTERVAL_MS;
        pay(activity, item.payId, item, new PayConfig(), cb, positionType);
    }

    protected abstract void pay(Activity activity, String payId, ItemPayInfo.PayItem payItem,
            PayConfig config, PayResult cb, PositionType positionType);

    /**
     * Every SDK ends a purchase here. SUCCESS is reported and runs onPayFinished on the UI thread;
     * any other result shows its message, goes to cb.process and then to the failure listener.
     */
    protected final void handlePayResult(Activity activity, String payId, ItemPayInfo.PayItem payItem,
            PayConfig config, PayResult$PayResultInfo info, final PayResult cb,
            PositionType positionType) {
        // Cleared first on both paths, so the next tap after the interval can start a new
        // purchase.
        paying = false;
        if (info.result == PayResult$Result.SUCCESS) {
            GameStats.reportPaySuccess(activity, payItem.pointId, payItem.price, payItem.code,
                    getPaySdkType().toString(), payItem.price);
            // onPayFinished is posted to the UI thread and may run after this method returns,
            // whereas failures call cb.process on the calling thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    cb.onPayFinished();
                }
            });
            return;
        }
        if (info.message != null) {
            // Toast.makeText needs a thread with a Looper, so a result that carries a message must
            // arrive on such a thread.
            Toast.makeText(activity, info.message, Toast.LENGTH_SHORT).show();
        }
        cb.process(activity, info);
        if (payFailedListener != null) {
            payFailedListener.onPayFailed(payId, payItem, info, positionType);
        }
    }

    private static PayResult$PayResultInfo resultInfo(PayResult$Result result) {
        PayResult$PayResultInfo info = new PayResult$PayResultInfo();
        info.result = result;
        return info;
    }

    public abstract PaySdkFactory$PaySdkType getPaySdkType();

    public PaySdkFactory$PaySdkType getSdkType() {
        return getPaySdkType();
    }
}
