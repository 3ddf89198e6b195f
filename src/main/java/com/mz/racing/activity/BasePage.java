/*
 * Base of the menu pages. It holds the page's link to MainActivity, its own page id and the page
 * it was opened from, and gives empty lifecycle hooks that subclasses override. MainActivity fills
 * activity, pageId and the origin before any hook runs, so every hook may use activity. onClick
 * plays the pending click sound, onBackPressed asks the activity to switch pages, and row and
 * addButton let a page build its controls in code.
 */
package com.mz.racing.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.mz.jpctl.anim.AnimeSequence;
import com.mz.jpctl.sound.VoiceManager;
import com.mz.racing.activity.MainActivity.EPAGE;
import com.mz.racing.view2d.util.Util;
import com.mz.res.R;

/**
 * A menu page of MainActivity. MainActivity.onSwitch creates it, sets activity, its page id and
 * origin, then calls onPreCreate, onCreate, onResume and switchToCamera; it calls onUpdate every
 * frame and onPause, onDestroy when the page is left.
 */
public abstract class BasePage implements View.OnClickListener {

    /**
     * The first HorizontalScrollView of the page, found by onCreate.
     */
    public HorizontalScrollView scrollView;

    protected MainActivity activity;
    protected boolean mEnableHintDialog;
    protected boolean mEnableAnimation;
    protected boolean mMotoDirty;
    /**
     * Sound of the next click; -1 plays none. Reset to the click sound after every click.
     */
    protected int mBtnClickSound = R.raw.voice_btn_click;
    protected AnimeSequence mAnimation;

    /**
     * Package-private, so MainActivity.onSwitch sets it directly.
     */
    EPAGE pageId;
    private EPAGE originPage;

    protected EPAGE getOriginPage() {
        return originPage;
    }

    protected void setOriginPage(EPAGE origin) {
        originPage = origin;
    }

    protected EPAGE getCurrentPage() {
        return pageId;
    }

    protected void onPreCreate(boolean resourceLoaded) {
    }

    protected void onCreate() {
        // onSwitch has already emptied mUILayout, so a page must add its views before calling
        // super.onCreate for one to be found; otherwise scrollView stays null.
        scrollView = findScrollView(activity.mUILayout);
    }

    /**
     * Searches depth-first in child order, so a scroll view nested in an earlier child wins over a
     * later sibling. It returns null when there is none.
     */
    private static HorizontalScrollView findScrollView(View view) {
        if (view instanceof HorizontalScrollView) {
            return (HorizontalScrollView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                HorizontalScrollView found = findScrollView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected void onResume() {
    }

    protected void onPause() {
    }

    protected void onDestroy() {
    }

    protected void onUpdate(long deltaMs) {
    }

    protected void onWindowFocusChanged(boolean hasFocus) {
    }

    protected void onDataDirty(boolean dirty) {
    }

    @Override
    public void onClick(View v) {
        if (mBtnClickSound != -1) {
            VoiceManager.getInstance().play(mBtnClickSound);
        }
        // The reset also runs when the sound was -1, so setting -1 silences only the next click.
        mBtnClickSound = R.raw.voice_btn_click;
    }

    /**
     * Goes back to origin, or to the first page when there is none.
     */
    protected void onBackPressed(EPAGE origin) {
        // onSwitch sees when the target is this page's own origin and keeps that page's older
        // origin, so pressing Back twice does not loop between two pages.
        activity.onSwitch(getCurrentPage(), origin != null ? origin : EPAGE.PAGE_SELECT_MAP);
    }

    /**
     * Points the menu camera at this page's scene and returns the move time in ms.
     */
    public long switchToCamera() {
        return 0;
    }

    protected void onUpdatePlayerTokens() {
        Util.updateTokens(activity);
    }

    /**
     * Adds a row to a page that builds its views in code.
     */
    protected static LinearLayout row(LinearLayout parent) {
        LinearLayout row = new LinearLayout(parent.getContext());
        parent.addView(row);
        return row;
    }

    /**
     * Adds a button whose clicks come to this page's onClick with its tag.
     */
    protected View addButton(LinearLayout parent, String text, String tag) {
        Button button = new Button(parent.getContext());
        button.setText(text);
        button.setTag(tag);
        // The page itself is the listener, so each click runs its onClick and plays the click
        // sound; subclasses read the tag to tell the buttons apart.
        button.setOnClickListener(this);
        parent.addView(button);
        return button;
    }
}
