/*
 * Runs the menu. onCreate wires up the game services, opens the first page and shows any pending
 * gift offer. onSwitch tears down the current page and builds the next, recording in origins where
 * each page came from so Back can retrace the path. A self-reposting Runnable on the main looper
 * feeds each tick's measured delta to the page and the animation channel while the activity is
 * resumed. Clicks, focus changes and Back go to whichever page is current.
 */
package com.mz.racing.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.mz.jpctl.anim.AnimeChannel;
import com.mz.jpctl.components.UI3DRenderer;
import com.mz.jpctl.sound.VoiceManager;
import com.mz.pay.Fee;
import com.mz.racing.main.GameInterface;
import com.mz.racing.main.GameInterface.EdialogGift;
import com.mz.racing.pay.RacingPaySdkFactory;
import com.mz.racing.report.GameStats;
import com.mz.racing.view2d.dialog.GiftDialogController;
import com.mz.racing.view2d.init2d.Init;
import com.mz.racing.view2d.level.LevelPage;
import com.mz.racing.view2d.luck.LuckPage;
import com.mz.racing.view2d.mission.StorePage;
import com.mz.racing.view2d.selectcar.SelectCar;
import com.mz.racing.view2d.selectperson.BossResetPage;
import com.mz.racing.view2d.skill.SelectItem_2;
import com.threed.jpct.Object3D;

import java.util.EnumMap;

/**
 * The menu activity. Its content is mUILayout, which holds the current page's views; the menu 3D
 * scene (bike, character, camera) sits behind it. It opens the level page first (or the page the
 * intent names) with the last race's gift offer, switches pages, ticks the current page and the
 * animation channel every frame, and routes clicks and Back to the current page.
 */
public class MainActivity extends Activity {

    public enum EPAGE {
        PAGE_NONE, PAGE_SELECT_MAP, PAGE_SELECT_CAR, PAGE_SELECT_CHARACTER, PAGE_TASKS_AND_TOOLS,
        PAGE_STORE_BUY_GOLDE, PAGE_LUCK
    }

    /** Intent extra: the EPAGE name of the page to open first. */
    public static final String EXTRA_PAGE = "page";

    /**
     * This is the target gap between ticks; the real gap is measured, so deltas can be larger.
     */
    private static final long FRAME_MS = 33L;

    public EPAGE mCurPageId = EPAGE.PAGE_NONE;
    public BasePage mCurrentPage;
    public ViewGroup mUILayout;
    public UI3DRenderer m3DRenderer = new UI3DRenderer();

    private final AnimeChannel animeChannel = new AnimeChannel();
    private final Object3D personModel = new Object3D();
    private final Object3D motorModel = new Object3D();
    /**
     * The page each page was last opened from, so that going back twice does not bounce between
     * two pages.
     */
    private final EnumMap<EPAGE, EPAGE> origins = new EnumMap<EPAGE, EPAGE>(EPAGE.class);
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Reset in onResume, so the first delta after a pause does not include the time spent paused.
     */
    private long lastTick;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long now = SystemClock.uptimeMillis();
            long delta = now - lastTick;
            lastTick = now;
            if (mCurrentPage != null) {
                mCurrentPage.onUpdate(delta);
            }
            animeChannel.update(delta);
            // The Runnable reposts itself. The loop only stops when removeCallbacks runs in
            // onPause or prepareRelease.
            handler.postDelayed(this, FRAME_MS);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        GameInterface.getInstance().setCurrentActivity(this);
        GameInterface.getInstance().init(this);
        VoiceManager.getInstance().init(this);
        mUILayout = new FrameLayout(this);
        setContentView(mUILayout);
        String page = getIntent().getStringExtra(EXTRA_PAGE);
        // valueOf needs an exact EPAGE constant name; RaceActivity.leaveRace always passes
        // page.name().
        onSwitch(null, page == null ? EPAGE.PAGE_SELECT_MAP : EPAGE.valueOf(page));
        showGiftOffer();
    }

    /**
     * The offer FinishPanel left in GameInterface.giftDialog, once: the offered car's gift pack
     * (packs 1, 2, 3 and 9, as on the car page). The talent offer has no pack and shows nothing.
     */
    private void showGiftOffer() {
        EdialogGift gift = GameInterface.getInstance().giftDialog;
        // The offer is cleared before it is shown, so it appears once even when MainActivity is
        // created again.
        GameInterface.getInstance().giftDialog = EdialogGift.NONE;
        // NONE and TALENT are excluded because the index only covers SOUL to KNIGHT. SOUL (ordinal
        // 1) gives index 0, and KNIGHT (ordinal 4) gives index 3.
        if (gift != EdialogGift.NONE && gift != EdialogGift.EDIALOG_TALENT) {
            // SOUL to KNIGHT offer the ad cars 2, 5, 6 and 7 in the car page's order.
            int pack = SelectCar.adGifts[gift.ordinal() - EdialogGift.EDIALOG_SOUL.ordinal()];
            new GiftDialogController(this, LuckPage.toRewardList(LuckPage.getRewards(pack)), pack, Fee.PositionType.CAR)
                    .createDialog().show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        GameInterface.getInstance().setCurrentActivity(this);
        GameStats.startPlayTimer();
        // The tick base is set before the first post, so the first delta is near zero.
        lastTick = SystemClock.uptimeMillis();
        handler.post(tick);
    }

    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacks(tick);
        GameStats.stopPlayTimer();
        // Progress is saved each time the menu leaves the foreground.
        Init.save(this);
    }

    @Override
    protected void onDestroy() {
        if (mCurrentPage != null) {
            // The page gets onPause then onDestroy, in the same order as in onSwitch.
            mCurrentPage.onPause();
            mCurrentPage.onDestroy();
            mCurrentPage = null;
        }
        super.onDestroy();
    }

    /**
     * Leaves page from (may be null) and opens page to with its views in mUILayout.
     */
    public void onSwitch(EPAGE from, EPAGE to) {
        EPAGE origin = from;
        if (mCurrentPage != null) {
            // Example: map opens car, so car's origin is map; car opens store, so store's origin
            // is car. Back on store switches to car, which is store's origin, so car keeps
            // origins[car] (map) instead of store, and Back on car then reaches map.
            if (to == mCurrentPage.getOriginPage()) {
                origin = origins.get(to);
            }
            mCurrentPage.onPause();
            mCurrentPage.onDestroy();
        }
        origins.put(to, origin);
        // The old page's views are removed before the new page's onCreate adds its own.
        mUILayout.removeAllViews();

        BasePage page = createPage(to);
        // These fields are set before any hook, because the hooks read activity and the origin.
        page.activity = this;
        page.pageId = to;
        page.setOriginPage(origin);
        mCurrentPage = page;
        mCurPageId = to;
        page.onPreCreate(true);
        page.onCreate();
        page.onResume();
        // The move time that switchToCamera returns is not used here.
        page.switchToCamera();
    }

    private static BasePage createPage(EPAGE page) {
        switch (page) {
        case PAGE_SELECT_CAR:
            return new SelectCar();
        case PAGE_SELECT_CHARACTER:
            return new BossResetPage();
        case PAGE_TASKS_AND_TOOLS:
            return new SelectItem_2();
        case PAGE_STORE_BUY_GOLDE:
            return new StorePage();
        case PAGE_LUCK:
            return new LuckPage();
        // PAGE_SELECT_MAP and PAGE_NONE both open the level page.
        default:
            return new LevelPage();
        }
    }

    /**
     * Shows a page's view as the only content of mUILayout.
     */
    public void resetView(View pageView) {
        mUILayout.removeAllViews();
        mUILayout.addView(pageView);
    }

    /**
     * Stops the menu before the race starts: no more ticks, no animation, no page.
     */
    public void prepareRelease() {
        handler.removeCallbacks(tick);
        animeChannel.clear();
        mCurrentPage = null;
        mCurPageId = EPAGE.PAGE_NONE;
    }

    public AnimeChannel getAnimeChannel() {
        return animeChannel;
    }

    public Object3D getM3DPersonModel() {
        return personModel;
    }

    public Object3D getMotorModel() {
        return motorModel;
    }

    /**
     * True while the 3D data of the menu scene is being reloaded. The scene here loads at once.
     */
    public boolean isDataDirty() {
        return false;
    }

    /**
     * Target of android:onClick in the page layouts.
     */
    public void onClick(View v) {
        if (mCurrentPage != null) {
            mCurrentPage.onClick(v);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (mCurrentPage != null) {
            mCurrentPage.onWindowFocusChanged(hasFocus);
        }
    }

    @Override
    public void onBackPressed() {
        // Only the first page runs the pay SDK's exit flow; the activity finishes only when that
        // flow calls back onExit.
        if (mCurPageId == EPAGE.PAGE_SELECT_MAP) {
            new RacingPaySdkFactory().onExit(this, new Fee.ExitCallBack() {
                @Override
                public void onExit() {
                    finish();
                }
            });
        } else {
            // Any other page handles Back itself; BasePage by default goes to its origin, or to
            // the map page.
            mCurrentPage.onBackPressed(mCurrentPage.getOriginPage());
        }
    }
}
