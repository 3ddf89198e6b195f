/*
 * Static helpers used across the pages: the money display, blink and shine animations, a greyed
 * drawable, window touch blocking, unlock-everything loops and small lookups, plus shared static
 * state such as the saved map, the random-enemy flag and scratch vectors. Most of them read or
 * change the PlayerInfo singleton, so their results follow whatever it holds at call time. The
 * money helpers with other names all end in updateTokens.
 */
package com.mz.racing.view2d.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.mz.racing.main.GameInterface;
import com.mz.racing.play.item.EItemType;
import com.mz.racing.play.item.data.ItemDefine;
import com.mz.racing.view2d.init2d.CarData;
import com.mz.racing.view2d.init2d.CharacterData;
import com.mz.racing.view2d.init2d.Init;
import com.mz.racing.view2d.init2d.PlayerInfo;
import com.mz.racing.view2d.init2d.PlayerInfo$Info;
import com.mz.res.R;
import com.threed.jpct.SimpleVector;

/**
 * Helpers shared by the menu pages, dialogs and race code.
 */
public final class Util {

    /**
     * Set while a gift dialog is open; its buttons clear it.
     */
    public static boolean dialogShowing;

    /**
     * The map selected before a random-enemy race, restored when it ends.
     */
    public static int savedMapId, savedMapIndex;

    /**
     * Read and written only through isRandomEnemyMode and setRandomEnemyMode.
     */
    private static boolean randomEnemyMode;

    /**
     * Scratch vectors for the race code.
     */
    public static final SimpleVector tmpVec1 = SimpleVector.create(0f, 0f, 0f);
    public static final SimpleVector tmpVec2 = SimpleVector.create(0f, 0f, 0f);
    public static final SimpleVector tmpVec3 = SimpleVector.create(0f, 0f, 0f);
    public static final SimpleVector tmpVec4 = SimpleVector.create(0f, 0f, 0f);
    /**
     * Like the tmp vectors, each of these is a single instance shared by every caller, so a value
     * stored in one holds only until the next user writes to it.
     */
    public static final SimpleVector ownerPosBuffer = SimpleVector.create(0f, 0f, 0f);
    public static final SimpleVector carPosBuffer = SimpleVector.create(0f, 0f, 0f);
    public static final SimpleVector npcPosBuffer = SimpleVector.create(0f, 0f, 0f);
    public static final SimpleVector civilianPosBuffer = SimpleVector.create(0f, 0f, 0f);

    private Util() {
    }

    /**
     * Shows the player's gold in the money panel, if the activity's layout has one: money_layout is
     * the gold TextView itself or holds it as its first TextView child.
     */
    public static void updateTokens(Activity activity) {
        View money = activity.findViewById(R.id.money_layout);
        // Once money becomes a TextView the condition fails, so the loop takes the first TextView
        // child and goes no deeper; a layout holding an icon and then a text picks the text.
        for (int i = 0; money instanceof ViewGroup && i < ((ViewGroup) money).getChildCount(); i++) {
            if (((ViewGroup) money).getChildAt(i) instanceof TextView) {
                money = ((ViewGroup) money).getChildAt(i);
            }
        }
        if (money instanceof TextView) {
            ((TextView) money).setText(String.valueOf(PlayerInfo.getInstance().getGold()));
        }
    }

    /**
     * This and the following money helpers all call updateTokens and do nothing more.
     */
    public static void refresh(Activity activity) {
        updateTokens(activity);
    }

    public static void refreshPage(Activity activity) {
        updateTokens(activity);
    }

    public static void refreshStatus(Activity activity) {
        updateTokens(activity);
    }

    public static void refreshMoneyView(Activity activity) {
        updateTokens(activity);
    }

    public static void updateGold(Activity activity) {
        updateTokens(activity);
    }

    public static void updateWealth(Activity activity) {
        updateTokens(activity);
    }

    /**
     * Makes both arrows blink without end.
     */
    public static void animateArrows(Activity activity, ImageView right, ImageView left) {
        // Alpha runs from 1 to 0.2 in 500 ms and reverses on every repeat, so one full pulse takes
        // a second.
        right.startAnimation(blink(1f, 0.2f, 500, Animation.INFINITE));
        left.startAnimation(blink(1f, 0.2f, 500, Animation.INFINITE));
    }

    public static void updateArrowIcons(Activity activity, ImageView right, ImageView left) {
        animateArrows(activity, right, left);
    }

    /**
     * One shine on a store item: it flares up and fades out again. Frames 1 to 3 take 300, 600 and
     * 900 ms each way.
     */
    public static void playShineAnimation(Activity activity, ImageView view, int frame) {
        // Repeat count 1 with reverse mode plays forward and then back once: frame 2 gives 600 ms
        // up and 600 ms down, 1200 ms in all, and fill-after keeps the alpha of the last frame
        // once it stops.
        Animation shine = blink(0f, 1f, 300L * frame, 1);
        shine.setFillAfter(true);
        view.startAnimation(shine);
    }

    /**
     * In reverse mode each repeat runs back toward from, so repeats counts the extra passes after
     * the first.
     */
    private static Animation blink(float from, float to, long durationMs, int repeats) {
        Animation animation = new AlphaAnimation(from, to);
        animation.setDuration(durationMs);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(repeats);
        return animation;
    }

    /**
     * A grey copy of the drawable, at its own size.
     */
    public static BitmapDrawable toBitmapDrawable(Context context, Drawable drawable) {
        // Drawables without an intrinsic size report -1, and a bitmap needs at least 1 by 1
        // pixels, hence the floor of 1.
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        ColorMatrix grey = new ColorMatrix();
        grey.setSaturation(0f);
        // The grey filter is set on the given drawable itself, so it stays on that drawable after
        // the call.
        drawable.setColorFilter(new ColorMatrixColorFilter(grey));
        drawable.setBounds(0, 0, width, height);
        drawable.draw(new Canvas(bitmap));
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    /**
     * Blocks (false) or allows (true) touch input on the current activity's window.
     */
    public static void setEnabled(boolean enabled) {
        // Acts on the activity that GameInterface holds at call time; every call with false needs
        // a later call with true, or the window stays untouchable.
        Activity activity = GameInterface.getInstance().getActivity();
        if (enabled) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    public static boolean isRandomEnemyMode() {
        return randomEnemyMode;
    }

    public static void setRandomEnemyMode(boolean on) {
        randomEnemyMode = on;
    }

    /**
     * True while the selected stage is the reward map.
     */
    public static boolean isRewardMapMode() {
        PlayerInfo$Info info = PlayerInfo.getInstance();
        // Both the map id and the model index must match the reward map; a matching id on a
        // different index is not reward mode.
        return info.MAP_ID == info.mRewardMapId && info.MAP_ID_INDEX == info.mRewardMapModelIndex;
    }

    /**
     * Level plots are shown when the player has the conversation dialogs on.
     */
    public static boolean shouldShowPlot() {
        return PlayerInfo.getInstance().mShowConvDialog;
    }

    public static void unlockAllItems() {
        // itemDefines yields plain Objects, so each one is cast to ItemDefine here.
        for (Object define : PlayerInfo.getInstance().itemDefines) {
            ((ItemDefine) define).setLock(false);
        }
    }

    public static void unlockAllRoles(Context context) {
        PlayerInfo$Info info = PlayerInfo.getInstance();
        for (Object role : Init.characters) {
            info.unlockCharacterInfo(info.findOrAddCharacterInfo((CharacterData) role), context);
        }
    }

    /**
     * Every car becomes owned.
     */
    public static void unlockAllCars(Context context) {
        PlayerInfo$Info info = PlayerInfo.getInstance();
        for (CarData car : Init.cars) {
            info.buyCar(context, info.findOrAddCarInfo(car));
        }
    }

    /**
     * Name of a car. Takes the car id, or the id plus 101 that the VIP texts use.
     */
    public static String getCarName(int id) {
        // Example: 3 and 104 both give Init.cars entry 3; any id below 101 is used as the index
        // unchanged.
        return Init.cars.get(id >= 101 ? id - 101 : id).name;
    }

    public static String getMotorName(int id) {
        return getCarName(id);
    }

    /**
     * Rating points of a level: the level number plus one, doubled once the level is cleared.
     */
    public static int getRatingPoints(int level, boolean cleared) {
        // Example: level 4 gives 5 points, or 10 once cleared; level 0 gives 1, or 2.
        return (level + 1) * (cleared ? 2 : 1);
    }

    /**
     * Whether a space goes between the item's name and a count: for names ending in a Latin
     * letter or digit, not for Chinese ones.
     */
    public static boolean needsSpace(EItemType type) {
        String name = PlayerInfo.getInstance().findItemDefine(type).getName();
        // Only the last character counts, compared against 128; an empty name gives false.
        return !name.isEmpty() && name.charAt(name.length() - 1) < 128;
    }

    public static boolean fileExists(String name, Context context) {
        // Looks only in the app's private files directory, the one that openFileOutput writes to.
        return context.getFileStreamPath(name).exists();
    }
}
