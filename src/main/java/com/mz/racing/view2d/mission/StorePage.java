/*
 * Runs the store page. onCreate inflates the store layout into the activity's UI layer, collects
 * twelve shine images and starts their animations, reveals items 4 to 6 and shows the ad-play
 * counters. onClick routes each tap to one of four places: back, the buy buttons for items 4 to 6,
 * the icons for items 4 to 6 (which open a pay dialog), or, for anything else, a tag check that
 * starts a rewarded ad through buyItem. onUpdate adds up frame time and starts one random shine
 * about once a second. Regaining window focus rewrites the counters. showPayDialog sets the static
 * dialogOpen flag, which onClick checks before opening another pay dialog.
 */
package com.mz.racing.view2d.mission;

import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.mz.advertisement.Advertisement;
import com.mz.advertisement.Advertisement.AdPositionType;
import com.mz.baseutils.StringUtil;
import com.mz.jpctl.components.UI3DRenderer.CAMERA_MODE;
import com.mz.pay.Fee.PositionType;
import com.mz.racing.activity.BasePage;
import com.mz.racing.activity.MainActivity;
import com.mz.racing.activity.MainActivity.EPAGE;
import com.mz.racing.main.GameInterface;
import com.mz.racing.view2d.init2d.Init;
import com.mz.racing.view2d.init2d.PlayerInfo;
import com.mz.racing.view2d.init2d.StatsData;
import com.mz.racing.view2d.luck.LuckPage;
import com.mz.racing.view2d.util.Util;
import com.mz.report.ReportManager;
import com.mz.report.ReportMapBuilder;
import com.mz.res.R;
import com.thirdparty.util.RandomUtil;
import com.threed.jpct.SimpleVector;

import java.util.ArrayList;
import java.util.Map;

public class StorePage extends BasePage{

    /**
     * shineIndex and shineFrame hold the last shine that updateShine played. A new shine plays
     * only when both the drawn index and the drawn frame differ from these.
     */
    private int shineIndex;
    private int shineFrame;
    private EPAGE originPage;
    private View rootView;

    TextView item2PlaysText;
    TextView item3PlaysText;
    TextView item4PlaysText;
    TextView item5PlaysText;
    TextView item6PlaysText;

    private ArrayList shiningViews = new ArrayList();
    /**
     * This is the time between shine attempts in onUpdate, measured in the same units as the
     * deltaMs values it adds up.
     */
    private final long shineIntervalMs = 1000L;
    private long elapsedMs;
    /**
     * The flag is static, so it is shared by all StorePage instances and outlives any one page. In
     * this class only showPayDialog sets it.
     */
    public static boolean dialogOpen = false;

    /**
     * Entry n-1 holds the view id for item n. buyItem uses the same index into buyButtonIds, so
     * both arrays must keep the same item order and length.
     */
    int[] iconIds = new int[]{R.id.store_item_1_icon, R.id.store_item_2_icon,
                    R.id.store_item_3_icon, R.id.store_item_4_icon,
                    R.id.store_item_5_icon, R.id.store_item_6_icon};
    int[] buyButtonIds = new int[]{
                    R.id.store_item_buy_1, R.id.store_item_buy_2,
                    R.id.store_item_buy_3, R.id.store_item_buy_4,
                    R.id.store_item_buy_5, R.id.store_item_buy_6
            };

    /**
     * Hides the next button and shows the row for items 4 to 6.
     */
    private void revealItemsFourToSix() {
        MainActivity activity = GameInterface.getInstance().getActivity();
        activity.findViewById(R.id.next).setVisibility(View.INVISIBLE);
        activity.findViewById(R.id.store_layout_4).setVisibility(View.VISIBLE);
        activity.findViewById(R.id.store_item_4_icon).setVisibility(View.VISIBLE);
        activity.findViewById(R.id.store_item_5_icon).setVisibility(View.VISIBLE);
        activity.findViewById(R.id.store_item_6_icon).setVisibility(View.VISIBLE);
        activity.findViewById(R.id.store_item_buy_4).setVisibility(View.VISIBLE);
        activity.findViewById(R.id.store_item_buy_5).setVisibility(View.VISIBLE);
        activity.findViewById(R.id.store_item_buy_6).setVisibility(View.VISIBLE);
        activity.findViewById(R.id.store_item_4_name_bg).setVisibility(View.VISIBLE);
        activity.findViewById(R.id.store_item_5_name_bg).setVisibility(View.VISIBLE);
        activity.findViewById(R.id.store_item_6_name_bg).setVisibility(View.VISIBLE);
        // Shows item 1's counter, but onCreate runs bindPlayCounters right after, which hides it
        // again with GONE.
        activity.findViewById(R.id.store_item_1_plays).setVisibility(View.VISIBLE);
    }

    /**
     * Must run after the layout is attached, because it looks views up through the activity. It
     * fills the five counter fields that refreshPlayCounters relies on.
     */
    private void bindPlayCounters() {
        MainActivity activity = GameInterface.getInstance().getActivity();
        activity.findViewById(R.id.store_item_1_plays).setVisibility(View.GONE);
        this.item2PlaysText = (TextView)activity.findViewById(R.id.store_item_2_plays);
        this.item3PlaysText = (TextView)activity.findViewById(R.id.store_item_3_plays);
        this.item4PlaysText = (TextView)activity.findViewById(R.id.store_item_4_plays);
        this.item5PlaysText = (TextView)activity.findViewById(R.id.store_item_5_plays);
        this.item6PlaysText = (TextView)activity.findViewById(R.id.store_item_6_plays);
        // Each counter reads as "count/limit"; for example, 3 plays of item 2 shows "3/5". The
        // limits 5, 10, 10, 20 and 30 are repeated in refreshPlayCounters and must change
        // together.
        this.item2PlaysText.setText(PlayerInfo.getInstance().getAdUnityBuyGold1() + "/" + 5);
        this.item3PlaysText.setText(PlayerInfo.getInstance().getAdUnityBuyGold2() + "/" + 10);
        this.item4PlaysText.setText(PlayerInfo.getInstance().getAdUnityBuyItem1() + "/" + 10);
        this.item5PlaysText.setText(PlayerInfo.getInstance().getAdUnityBuyItem2() + "/" + 20);
        this.item6PlaysText.setText(PlayerInfo.getInstance().getAdUnityBuyItem3() + "/" + 30);
    }

    /**
     * Rewrites the five counters from the fields that bindPlayCounters set, with no new lookups.
     */
    final void refreshPlayCounters() {
        this.item2PlaysText.setText(PlayerInfo.getInstance().getAdUnityBuyGold1() + "/" + 5);
        this.item3PlaysText.setText(PlayerInfo.getInstance().getAdUnityBuyGold2() + "/" + 10);
        this.item4PlaysText.setText(PlayerInfo.getInstance().getAdUnityBuyItem1() + "/" + 10);
        this.item5PlaysText.setText(PlayerInfo.getInstance().getAdUnityBuyItem2() + "/" + 20);
        this.item6PlaysText.setText(PlayerInfo.getInstance().getAdUnityBuyItem3() + "/" + 30);
    }

    /**
     * Sends a "clickStore" analytics event each time the page is created.
     */
    private void reportShopOpen() {
        MainActivity activity = GameInterface.getInstance().getActivity();
        Map params = ReportMapBuilder.build("clickStore", "want to buy");
        ReportManager.eventTracker.onEvent(activity, "User taps the Shop icon", params);
    }

    /**
     * Runs once per interval from onUpdate. It draws a random view and frame and plays that shine
     * only when both differ from the last choice. Example: if the last pair was (2, 1) and the
     * draw is (5, 1), nothing plays this tick.
     */
    protected void updateShine() {
        MainActivity activity = GameInterface.getInstance().getActivity();
        if(!this.shiningViews.isEmpty()) {
            int index = RandomUtil.nextInt(this.shiningViews.size());
            int frame = RandomUtil.nextInt(3) + 1;
            if(this.shineIndex != index && this.shineFrame != frame) {
                this.shineIndex = index;
                this.shineFrame = frame;
                ImageView view = (ImageView)this.shiningViews.get(this.shineIndex);
                // The list keeps null entries for ids the layout lacks, so those are skipped.
                if(view != null) {
                    Util.playShineAnimation(activity, view, this.shineFrame);
                }
            }
        }

    }

    /**
     * Compares the tag with each stats entry's player name and calls buyItem on every match. A tag
     * that matches no name does nothing. Two entries with the same name would start buyItem twice
     * for one tap.
     */
    public void onTaggedClick(View view) {
        GameInterface.getInstance().getActivity();
        for(int index = 0; index < Init.statsList.size(); index++) {
            if(((StatsData)Init.statsList.get(index)).getPlayerName().equals(view.getTag())) {
                buyItem(view.getTag());
            }
        }
    }

    /**
     * The last character of the tag is the item number, so a tag ending in 3 gives item 3. Only
     * numbers from 1 to iconIds.length pass, which is 1 to 6.
     */
    protected void buyItem(Object tag) {
        if(tag != null) {
            String tagText = tag.toString();
            if(!StringUtil.isEmpty(tagText)) {
                // The item number comes from the tag's last character. For example, a tag "item3"
                // gives substring "3" and item 3.
                int itemNumber = StringUtil.toInt(tagText.substring(-1 + tagText.length()));
                if(itemNumber >= 1 && itemNumber <= iconIds.length) {
                    MainActivity activity = GameInterface.getInstance().getActivity();
                    // Turns off the item's icon and buy button before the ad is requested, so more
                    // taps on them cannot start a second ad. The listener gets the item number and
                    // the page.
                    activity.findViewById(iconIds[itemNumber - 1]).setClickable(false);
                    activity.findViewById(buyButtonIds[itemNumber - 1]).setClickable(false);
                    Advertisement.getInstance().showAtWithCallback(activity, AdPositionType.UNITY_STORE, new MissionClaimListener(this, itemNumber, activity));
                }
            }
        }
    }

    /**
     * Only the buy buttons for items 4 to 6 count here. Taps on buy buttons 1 to 3 reach
     * onTaggedClick instead.
     */
    protected boolean isBuyButton(int id) {
        return id == R.id.store_item_buy_4 || id == R.id.store_item_buy_5 || id == R.id.store_item_buy_6;
    }

    /**
     * Adds two shine views for each item from 1 to 6, twelve in all. updateShine picks from them
     * by list index. onCreate calls this once, and a second call would add duplicate entries.
     */
    protected void collectShiningViews() {
        MainActivity activity = GameInterface.getInstance().getActivity();
        this.shiningViews.add(activity.findViewById(R.id.store_item_1_shining_1));
        this.shiningViews.add(activity.findViewById(R.id.store_item_1_shining_2));
        this.shiningViews.add(activity.findViewById(R.id.store_item_2_shining_1));
        this.shiningViews.add(activity.findViewById(R.id.store_item_2_shining_2));
        this.shiningViews.add(activity.findViewById(R.id.store_item_3_shining_1));
        this.shiningViews.add(activity.findViewById(R.id.store_item_3_shining_2));
        this.shiningViews.add(activity.findViewById(R.id.store_item_4_shining_1));
        this.shiningViews.add(activity.findViewById(R.id.store_item_4_shining_2));
        this.shiningViews.add(activity.findViewById(R.id.store_item_5_shining_1));
        this.shiningViews.add(activity.findViewById(R.id.store_item_5_shining_2));
        this.shiningViews.add(activity.findViewById(R.id.store_item_6_shining_1));
        this.shiningViews.add(activity.findViewById(R.id.store_item_6_shining_2));
    }

    /**
     * Goes back to the page that setOriginPage stored.
     */
    public void onBackClick(View view) {
        super.onBackPressed(this.originPage);
    }

    protected boolean isLockedIcon(int id) {
        return id == R.id.store_item_4_icon || id == R.id.store_item_5_icon || id == R.id.store_item_6_icon;
    }

    /**
     * Starts a shine with a random frame on each collected view, then the hot-badge animation.
     * Both are skipped when the list is empty.
     */
    protected void animateHotBadge() {
        MainActivity activity = GameInterface.getInstance().getActivity();
        if(!this.shiningViews.isEmpty()) {
            for(int index = 0; index < this.shiningViews.size(); ++index) {
                ImageView view = (ImageView)this.shiningViews.get(index);
                if(view != null) {
                    int frame = RandomUtil.nextInt(3) + 1;
                    Util.playShineAnimation(activity, view, frame);
                }
            }

            ImageView hotView = (ImageView)activity.findViewById(R.id.store_item_hot);
            if(hotView != null) {
                hotView.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.anim_shop_hot));
            }
        }

    }

    /**
     * Maps icon 4 to gift id 6, icon 5 to 7 and icon 6 to 8. Any other id does nothing.
     */
    protected void openStoreItem(int id) {
        if(id == R.id.store_item_4_icon) {
            this.showPayDialog(6);
        } else if(id == R.id.store_item_5_icon) {
            this.showPayDialog(7);
        } else if(id == R.id.store_item_6_icon) {
            this.showPayDialog(8);
        }
    }

    /**
     * Buy button 4 is ignored once gift_payItem9 is set, and buy button 6 once gift_payItem10 is
     * set. Buy button 5 always goes on to buyItem, which reads the item number from the tag's last
     * character.
     */
    protected void onBuyButtonClick(View view) {
        if(view.getId() == R.id.store_item_buy_4 && !PlayerInfo.getInstance().gift_payItem9) {
            this.buyItem(view.getTag());
        } else if(view.getId() == R.id.store_item_buy_5) {
            this.buyItem(view.getTag());
        } else if(view.getId() == R.id.store_item_buy_6 && !PlayerInfo.getInstance().gift_payItem10) {
            this.buyItem(view.getTag());
        }

    }

    protected void showPayDialog(int itemId) {
        MainActivity activity = GameInterface.getInstance().getActivity();
        // The dialog's rewards come from LuckPage for this gift id, at the STORE position.
        // dialogOpen is set only after show returns.
        new MissionDialog(this, activity, LuckPage.toRewardList(LuckPage.getRewards(itemId)), itemId, PositionType.STORE).createDialog().show();
        dialogOpen = true;
    }

    @Override
    protected EPAGE getOriginPage() {
        return this.originPage;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // The "back" tag is tested first, before any id checks. The test is a plain equals on the
        // tag.
        if(view.getTag() != null && view.getTag().equals("back")) {
            this.onBackClick(view);
        } else if(this.isBuyButton(view.getId())) {
            this.onBuyButtonClick(view);
        } else if(isLockedIcon(view.getId())) {
            if(!dialogOpen) {
                this.openStoreItem(view.getId());
            }
        } else {
            // Every other view reaches onTaggedClick, including buy buttons 1 to 3 and icons 1 to
            // 3.
            this.onTaggedClick(view);
        }

    }

    @Override
    protected void onCreate() {
        super.onCreate();
        MainActivity activity = GameInterface.getInstance().getActivity();
        // Inflates with no parent, then clears mUILayout before adding the page. While the store
        // is open, it is the only view in that layer.
        this.rootView = LayoutInflater.from(activity).inflate(R.layout.store_buy_gold, null);
        activity.mUILayout.removeAllViews();
        activity.mUILayout.addView(this.rootView);
        // The money area is made non-clickable here, and onDestroy makes it clickable again.
        this.rootView.findViewById(R.id.money_layout).setClickable(false);
        // Order matters. collectShiningViews must come before animateHotBadge and updateShine,
        // because both read the list. bindPlayCounters runs after revealItemsFourToSix, so item
        // 1's counter ends up GONE.
        this.collectShiningViews();
        this.animateHotBadge();
        Util.refreshMoneyView(activity);
        this.revealItemsFourToSix();
        this.bindPlayCounters();
        this.reportShopOpen();
    }

    @Override
    protected void onDestroy() {
        MainActivity activity = GameInterface.getInstance().getActivity();
        // Undoes the setClickable(false) from onCreate before the base class tears down.
        activity.findViewById(R.id.money_layout).setClickable(true);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.mEnableHintDialog = true;
    }

    @Override
    protected void onUpdate(long deltaMs) {
        super.onUpdate(deltaMs);
        // Example: with 16 ms frames, elapsedMs first exceeds 1000 at 1008 after 63 frames. It
        // then resets to 0 and the 8 ms surplus is dropped.
        this.elapsedMs += deltaMs;
        if(this.elapsedMs > this.shineIntervalMs) {
            this.elapsedMs = 0L;
            this.updateShine();
        }

    }

    @Override
    protected void onWindowFocusChanged(boolean hasFocus) {
        // Counters are rewritten only when focus is gained, not when it is lost.
        if(hasFocus) {
            this.refreshPlayCounters();
        }

    }

    @Override
    protected void setOriginPage(EPAGE originPage) {
        this.originPage = originPage;
    }

    @Override
    public long switchToCamera() {
        // Puts the 3D view in normal camera mode, looking along +x with +y up, from a fixed point
        // in the scene.
        MainActivity activity = GameInterface.getInstance().getActivity();
        activity.m3DRenderer.cameraMode = CAMERA_MODE.NORMAL;
        SimpleVector dir = SimpleVector.create(1.0F, 0.0F, 0.0F);
        SimpleVector up = SimpleVector.create(0.0F, 1.0F, 0.0F);
        SimpleVector pos = SimpleVector.create(136.4F, 37.5F, 53.1F);
        activity.m3DRenderer.setCamera(dir, up, pos, 1.2F);
        return 1200L;
    }
}
