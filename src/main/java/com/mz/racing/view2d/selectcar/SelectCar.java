/*
 * Builds the car screen in code: name, level and state lines, navigation and action buttons, a
 * guide hand, and hidden tip and spark rows. CAR_ID always names the car on show; updateCar stores
 * it, records it in ownedCarId when owned, and redraws through updateCarView and
 * updateUpgradeView. Purchases, upgrades and leaving go through showConfirm dialogs whose callback
 * objects are built with this page; the package-private methods such as onActionConfirmed,
 * onBackConfirmed and reload clear activeDialog and carry out the chosen step. While
 * mOnlyReplyGuideClick is set, every button except next and back is ignored.
 */
package com.mz.racing.view2d.selectcar;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mz.advertisement.Advertisement;
import com.mz.advertisement.Advertisement.AdPositionType;
import com.mz.pay.Fee;
import com.mz.pay.PayResult$PayResultInfo;
import com.mz.pay.PayResult$Result;
import com.mz.racing.activity.BasePage;
import com.mz.racing.activity.MainActivity;
import com.mz.racing.activity.MainActivity.EPAGE;
import com.mz.racing.main.GameInterface;
import com.mz.racing.view2d.dialog.BuyGoldDialog;
import com.mz.racing.view2d.dialog.DialogButtonListener;
import com.mz.racing.view2d.init2d.Init;
import com.mz.racing.view2d.init2d.PlayerInfo;
import com.mz.racing.view2d.init2d.PlayerInfo$Info;
import com.mz.racing.view2d.init2d.PlayerInfo$Info$CarInfo;
import com.mz.racing.view2d.luck.LuckPage;
import com.mz.racing.view2d.util.Util;
import com.mz.res.R;

/**
 * Car selection and upgrade (PAGE_SELECT_CAR). Cars 2, 5, 6 and 7 are earned by watching videos,
 * by their gift pack, or bought for money; the others are bought for gold once unlocked. Only an
 * owned car is taken into the race. On a first play the page runs a guide that only answers
 * "next" (on to the equipment tutorial) and "back" (continue or skip the tutorial).
 */
public class SelectCar extends BasePage {
    /**
     * Car ids that have the video route; a car's position in this array is its ad index into the
     * three arrays below.
     */
    private static final int[] adCars = { 2, 5, 6, 7 };
    /**
     * Per ad car: videos needed (as in AdRewardCallback), gift pack, and its pay code (333 + pack).
     */
    private static final int[] adViewsNeeded = { 8, 15, 25, 35 };
    /**
     * Gift pack number per ad index; public, unlike the other tables.
     */
    public static final int[] adGifts = { 1, 2, 3, 9 };
    private static final int[] adPayCodes = { 334, 335, 336, 342 };
    /**
     * Gold prices by car id, 0 to 7, before the motor discount; entries at ad car ids are never
     * read, as those cars are paid for with money.
     */
    private static final int[] carPrices = { 0, 5000, 0, 12000, 20000, 0, 0, 0 };
    /**
     * Upgrades stop here: the cost line disappears and upgrade is refused once the level reaches
     * 10.
     */
    private static final int MAX_LEVEL = 10;
    private static final int UPGRADE_STEP = 1000;

    /**
     * The dialog last opened by showConfirm; the confirm handlers set it back to null.
     */
    Dialog activeDialog;
    boolean mOnlyReplyGuideClick;
    /**
     * Set by a gold upgrade just before updateUpgradeView, which uses it up to play the tip fade
     * once.
     */
    boolean carUpgraded;
    /**
     * Last owned car on show; restored on leaving, and by reload, when an unowned car is on show.
     */
    private int ownedCarId;
    private TextView nameText;
    private TextView levelText;
    private TextView stateText;
    private View buyButton;
    private View upgradeButton;
    private View adButton;
    private View giftButton;
    private ImageView guideHand;
    private LinearLayout tipRow;
    private final TextView[] tips = new TextView[3];
    private final ImageView[] sparks = new ImageView[3];

    @Override
    protected void onCreate() {
        PlayerInfo$Info info = PlayerInfo.getInstance();
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        nameText = text(root);
        levelText = text(root);
        stateText = text(root);
        LinearLayout row = row(root);
        addButton(row, "<", "clickLeft");
        addButton(row, ">", "clickRight");
        row = row(root);
        buyButton = addButton(row, "Buy", "buy");
        upgradeButton = addButton(row, "Upgrade", "upgrade");
        adButton = addButton(row, "Video", "watchAd");
        giftButton = addButton(row, "Gift", "gift");
        row = row(root);
        addButton(row, "Back", "back");
        addButton(row, "Next", "next");
        guideHand = new ImageView(activity);
        guideHand.setImageResource(R.drawable.dest_star_full);
        row.addView(guideHand);
        tipRow = row(root);
        for (int i = 0; i < 3; i++) {
            tips[i] = text(tipRow);
        }
        row = row(root);
        for (int i = 0; i < 3; i++) {
            sparks[i] = new ImageView(activity);
            sparks[i].setImageResource(R.drawable.dest_star_full);
            sparks[i].setVisibility(View.INVISIBLE);
            row.addView(sparks[i]);
        }
        activity.resetView(root);
        tipRow.setVisibility(View.INVISIBLE);

        ownedCarId = info.CAR_ID;
        // Guide progress 0 or 1 is a first play (as GoldRaceData counts it).
        mOnlyReplyGuideClick = info.mGuideProgress <= 1;
        if (mOnlyReplyGuideClick) {
            // The hand points at "next": one bounce, then a few more (finite, so the page settles).
            Animation bounce = new TranslateAnimation(0, 0, 0, 20);
            bounce.setDuration(500);
            Animation again = new TranslateAnimation(0, 0, 0, 20);
            again.setDuration(500);
            // A repeat count of 5 gives six 500 ms runs; the first bounce's listener is handed
            // this animation and the hand.
            again.setRepeatCount(5);
            bounce.setAnimationListener(new ImageAnimationLoopListener(this, guideHand, again));
            guideHand.startAnimation(bounce);
        } else {
            guideHand.setVisibility(View.GONE);
        }
        // Redraws for the saved car and records it again in ownedCarId if it is owned.
        updateCar(info.CAR_ID);
        super.onCreate();
    }

    @Override
    protected void onResume() {
        mEnableHintDialog = true;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        Object tag = v.getTag();
        int carId = PlayerInfo.getInstance().CAR_ID;
        // -1 for cars outside adCars; the video and gift branches need it to be zero or more.
        int ad = adIndex(carId);
        // next and back are checked before the guide gate, so both still work during the guide.
        if ("next".equals(tag)) {
            if (mOnlyReplyGuideClick) {
                continueGuide();
            } else if (!isOwned(carId)) {
                showConfirm("You do not own this car. Take your own car?", new ReloadDialogCallback(this));
            } else {
                activity.onSwitch(getCurrentPage(), EPAGE.PAGE_TASKS_AND_TOOLS);
            }
        } else if ("back".equals(tag)) {
            back(new BackDialogCallback(this));
        } else if (mOnlyReplyGuideClick) {
            // The guide answers only its own buttons.
        } else if ("clickLeft".equals(tag)) {
            // Wraps in both directions: with 8 cars, left from 0 gives (0 + 8 − 1) % 8 = 7, and
            // right from 7 gives 0.
            updateCar((carId + Init.cars.size() - 1) % Init.cars.size());
        } else if ("clickRight".equals(tag)) {
            updateCar((carId + 1) % Init.cars.size());
        } else if ("buy".equals(tag)) {
            PlayerInfo$Info$CarInfo car = PlayerInfo.getInstance().findCarInfo(carId);
            // A non-ad car can be bought only when unlocked and mBuyable; an ad car can be bought
            // for money at any time until owned.
            if (car.isOwned() || (ad < 0 && !(car.isUnlocked() && car.mBuyable))) {
                showConfirm(car.isOwned() ? "You already own this car." : "This car is locked.", new DialogClearCallback(this));
            } else {
                showConfirm("Buy " + Util.getCarName(carId) + (ad < 0 ? " for " + carPrice(carId) + " gold?" : "?"),
                        new ConfirmDialogCallback(this));
            }
        } else if ("upgrade".equals(tag)) {
            upgrade(activity, PlayerInfo.getInstance().findCarInfo(carId));
        } else if ("watchAd".equals(tag) && ad >= 0 && !isOwned(carId)) {
            Advertisement.getInstance().showAtWithCallback(activity, AdPositionType.UNITY_STORE,
                    new AdRewardCallback(this, activity));
        } else if ("gift".equals(tag) && ad >= 0 && !isOwned(carId)) {
            new PurchaseDialogListener(this, activity, LuckPage.toRewardList(LuckPage.getRewards(adGifts[ad])),
                    adGifts[ad], Fee.PositionType.CAR).createDialog().show();
        }
    }

    @Override
    protected void onBackPressed(EPAGE origin) {
        // The Back key runs the same back logic as the button and differs only in the callback for
        // the unowned-car prompt.
        back(new RetryDialogCallback(this));
    }

    public void setSelectedCar(int carId) {
        updateCar(carId);
    }

    void updateCar(int carId) {
        PlayerInfo.getInstance().CAR_ID = carId;
        if (isOwned(carId)) {
            ownedCarId = carId;
        }
        updateCarView();
        updateUpgradeView();
    }

    void updateCarView() {
        PlayerInfo$Info info = PlayerInfo.getInstance();
        int carId = info.CAR_ID;
        PlayerInfo$Info$CarInfo car = info.findCarInfo(carId);
        int ad = adIndex(carId);
        nameText.setText(Util.getCarName(carId));
        String state;
        if (car.isOwned()) {
            state = "Owned";
        } else if (ad >= 0) {
            // Ad car 5 is ad index 1, so with 3 videos watched this reads "Videos 3/15".
            state = "Videos " + adViews(ad) + "/" + adViewsNeeded[ad];
        } else {
            state = car.isUnlocked() && car.mBuyable ? "Price: " + carPrice(carId) + " gold" : "Locked";
        }
        stateText.setText(state + "   Gold: " + info.getGold());
        buyButton.setVisibility(car.isOwned() ? View.GONE : View.VISIBLE);
        upgradeButton.setVisibility(car.isOwned() ? View.VISIBLE : View.GONE);
        adButton.setVisibility(!car.isOwned() && ad >= 0 ? View.VISIBLE : View.GONE);
        // The gift button copies the video button's visibility, so both show only for an unowned
        // ad car.
        giftButton.setVisibility(adButton.getVisibility());
    }

    /**
     * Shows the level and upgrade cost; after an upgrade three tips fade out.
     */
    void updateUpgradeView() {
        PlayerInfo$Info$CarInfo car = PlayerInfo.getInstance().findCarInfo(PlayerInfo.getInstance().CAR_ID);
        // The cost is appended only for an owned car below MAX_LEVEL; otherwise only the level
        // shows.
        levelText.setText("Lv " + car.getLevel()
                + (car.isOwned() && car.getLevel() < MAX_LEVEL ? "   Upgrade: " + upgradeCost(car) + " gold" : ""));
        if (carUpgraded) {
            carUpgraded = false;
            tips[0].setText("Upgrade!");
            tips[1].setText("Lv " + car.getLevel());
            tips[2].setText(Util.getCarName(car.getId()));
            for (TextView tip : tips) {
                tip.setVisibility(View.VISIBLE);
            }
            tipRow.setVisibility(View.VISIBLE);
            Animation fade = new AlphaAnimation(1f, 0f);
            fade.setDuration(1500);
            fade.setAnimationListener(new TextViewFadeOutListener(this, tips[0], tips[1], tips[2]));
            tipRow.startAnimation(fade);
        }
    }

    /**
     * After a video: the car whose pack flag AdRewardCallback set at its threshold becomes owned.
     */
    void afterAdReward() {
        PlayerInfo$Info info = PlayerInfo.getInstance();
        int ad = adIndex(info.CAR_ID);
        // Each ad index has its own pack flag; an index of -1, meaning a non-ad car, gives false.
        boolean earned = ad == 0 ? info.gift_payItem1 : ad == 1 ? info.gift_payItem2 : ad == 2 ? info.gift_payItem3
                : ad == 3 && info.gift_payItem9;
        // The ownership check stops a repeated reward from buying the car a second time.
        if (earned && !isOwned(info.CAR_ID)) {
            ownCar(this, info.CAR_ID);
            Init.save(GameInterface.getInstance().getActivity());
        }
        updateCarView();
    }

    void afterGoldPurchase() {
        updateCarView();
    }

    void onBackConfirmed() {
        activeDialog = null;
        // Switches back to ownedCarId before leaving, so an unowned car is not carried into the
        // race.
        if (!isOwned(PlayerInfo.getInstance().CAR_ID)) {
            PlayerInfo.getInstance().CAR_ID = ownedCarId;
        }
        super.onBackPressed(getOriginPage());
    }

    /**
     * Buys the car on show: an ad car for money, any other for gold.
     */
    void onActionConfirmed() {
        PlayerInfo$Info info = PlayerInfo.getInstance();
        activeDialog = null;
        int carId = info.CAR_ID;
        int ad = adIndex(carId);
        // Ad cars go to the money flow at their pay code, with no gold touched: car 6 is ad index
        // 2, so pay code 336.
        if (ad >= 0) {
            Fee.getInstance().pay(activity, adPayCodes[ad], new PaySuccessToastCallback(this, carId), Fee.PositionType.CAR);
            return;
        }
        GoldPaySuccessCallback callback = new GoldPaySuccessCallback(this, carId);
        int price = carPrice(carId);
        // Gold exactly equal to the price is enough. The gold is taken here and onPayFinished
        // completes the purchase; with too little gold the callback gets a GOLD_FAILED result and
        // a gold purchase dialog follows.
        if (info.getGold() >= price) {
            info.addGold(-price);
            callback.onPayFinished();
        } else {
            PayResult$PayResultInfo result = new PayResult$PayResultInfo();
            result.result = PayResult$Result.GOLD_FAILED;
            callback.process(activity, result);
            new BuyGoldDialog(activity, 330, new EmptyDialogCallback(this)).show();
        }
    }

    /**
     * Guide step done: the equipment page starts its tutorial at progress 301.
     */
    void continueGuide() {
        // Cleared before switching so the page answers every button if it is shown again.
        mOnlyReplyGuideClick = false;
        PlayerInfo.getInstance().mGuideProgress = 301;
        // Saved before the switch so the new progress is kept.
        Init.save(activity);
        activity.onSwitch(getCurrentPage(), EPAGE.PAGE_TASKS_AND_TOOLS);
    }

    /**
     * Returns to the last owned car.
     */
    void reload() {
        activeDialog = null;
        updateCar(ownedCarId);
    }

    /**
     * Makes the car owned (after a payment or earned videos), shows it and plays the sparks.
     */
    static void ownCar(SelectCar page, int carId) {
        // After buyCarById, updateCar shows the car and records it in ownedCarId if it is now
        // owned.
        PlayerInfo.getInstance().buyCarById(GameInterface.getInstance().getActivity(), carId);
        page.updateCar(carId);
        for (ImageView spark : page.sparks) {
            spark.setVisibility(View.VISIBLE);
        }
        Animation fadeOut = new AlphaAnimation(1f, 0f);
        fadeOut.setDuration(1000);
        fadeOut.setAnimationListener(new ImageViewFadeOutListener(page, page.sparks[0], page.sparks[1], page.sparks[2]));
        Animation fadeIn = new AlphaAnimation(0f, 1f);
        fadeIn.setDuration(500);
        // Only the middle spark fades in first, and its listener is given fadeOut to run next; the
        // outer two appear at once.
        fadeIn.setAnimationListener(new ImageAnimationChainListener(page, page.sparks[1], fadeOut));
        page.sparks[1].startAnimation(fadeIn);
    }

    /**
     * After the tutorial was skipped: the guide is gone and the page answers every button.
     */
    static void hideGuide(SelectCar page, MainActivity activity) {
        page.guideHand.setVisibility(View.GONE);
        // clearAnimation stops the bounce still running on the hand.
        page.guideHand.clearAnimation();
        page.updateCarView();
        Util.refresh(activity);
    }

    private void upgrade(MainActivity activity, PlayerInfo$Info$CarInfo car) {
        PlayerInfo$Info info = PlayerInfo.getInstance();
        // Refused for an unowned car or at MAX_LEVEL, before gold is checked.
        if (!car.isOwned() || car.getLevel() >= MAX_LEVEL) {
            showConfirm("This car cannot be upgraded.", new DialogClearCallback(this));
            return;
        }
        int cost = upgradeCost(car);
        if (info.getGold() >= cost) {
            info.addGold(-cost);
            car.setLevel(car.getLevel() + 1);
            // Set before updateUpgradeView so that call plays the tip fade.
            carUpgraded = true;
            Init.save(activity);
            Util.refresh(activity);
            updateUpgradeView();
            updateCarView();
        } else {
            // Too little gold: a charge of pay item 330 credits its gold, then the upgrade is paid.
            Fee.getInstance().pay(activity, 330, new UpgradeCarPaySuccess(this, 330, cost), Fee.PositionType.CAR);
        }
    }

    private void showConfirm(String message, final DialogButtonListener listener) {
        // Built on GameInterface's activity and not cancelable, so only OK or Cancel closes it and
        // exactly one listener method runs.
        activeDialog = new AlertDialog.Builder(GameInterface.getInstance().getActivity()).setMessage(message)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onOk();
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onCancel();
                    }
                })
                .setCancelable(false).show();
    }

    /**
     * During the guide Back offers to continue or skip the tutorial; with an unowned car on show it
     * asks through askFirst (the back button's or the Back key's prompt).
     */
    private void back(DialogButtonListener askFirst) {
        if (mOnlyReplyGuideClick) {
            showConfirm("Continue the tutorial?", new GuideResetCallback(this));
        } else if (!isOwned(PlayerInfo.getInstance().CAR_ID)) {
            showConfirm("Leave without this car?", askFirst);
        } else {
            onBackConfirmed();
        }
    }

    /**
     * Linear search; -1 marks a car without the video route.
     */
    private static int adIndex(int carId) {
        for (int i = 0; i < adCars.length; i++) {
            if (adCars[i] == carId) {
                return i;
            }
        }
        return -1;
    }

    private static int adViews(int ad) {
        PlayerInfo$Info info = PlayerInfo.getInstance();
        // Any index other than 0 to 2 reads the fourth counter; updateCarView calls this only with
        // an index from adIndex that is zero or more.
        return ad == 0 ? info.getAdUnityBuyCar1() : ad == 1 ? info.getAdUnityBuyCar2()
                : ad == 2 ? info.getAdUnityBuyCar3() : info.getAdUnityBuyCar4();
    }

    private static boolean isOwned(int carId) {
        return PlayerInfo.getInstance().isCarOwned(carId);
    }

    private static int carPrice(int carId) {
        // Multiplies before dividing by 100: car 4 at 75 percent costs 20000 × 75 / 100 = 15000
        // gold.
        return carPrices[carId] * PlayerInfo.getInstance().getDiscountPercent(PlayerInfo.EDISCOUNT.EDISCOUNT_BUY_MOTOR) / 100;
    }

    private static int upgradeCost(PlayerInfo$Info$CarInfo car) {
        // Level 3 at 90 percent costs (3 + 1) × 1000 × 90 / 100 = 3600 gold.
        return (car.getLevel() + 1) * UPGRADE_STEP
                * PlayerInfo.getInstance().getDiscountPercent(PlayerInfo.EDISCOUNT.EDISCOUNT_UPGRADE_MOTOR) / 100;
    }

    /**
     * Adds a TextView with default layout params to the row and returns it for later text updates.
     */
    private static TextView text(LinearLayout parent) {
        TextView text = new TextView(parent.getContext());
        parent.addView(text);
        return text;
    }
}
