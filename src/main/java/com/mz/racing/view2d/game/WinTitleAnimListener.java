/*
 * Runs the win screen after the title animation: it picks up to three picked-up types, then
 * animates finish views 1 onward with a 100 ms stagger, skipping stars above starCount and icon
 * slots left unused. It then starts the item drop lights, shows the gold number and calls run. run
 * moves displayedGold toward baseGold plus bonusGold and reposts itself on MainHandler every 50 ms
 * until the total is reached.
 */
package com.mz.racing.view2d.game;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.mz.jpctl.resource.RandomCreateObjects;
import com.mz.jpctl.util.MainHandler;
import com.mz.racing.view2d.init2d.PlayerInfo;
import com.mz.res.R;

import java.util.ArrayList;

/**
 * After the win title, the other finish views fly in one after another: the stars the rank
 * reached, the item title, the icons of at most three pickups, the score and the upgrade button.
 * Then the item lights play and the gold counts up to the granted total.
 */
class WinTitleAnimListener extends AnimEndListener implements Runnable {
    /**
     * Only its context is used, to load the finish animations.
     */
    private final View title;

    WinTitleAnimListener(FinishPanel owner, View title) {
        super(owner);
        this.title = title;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        ArrayList<RandomCreateObjects.PICKABLE_ITEM_TYPE> picked = new ArrayList<RandomCreateObjects.PICKABLE_ITEM_TYPE>();
        int[] counts = PlayerInfo.getPickedCounts();
        for (RandomCreateObjects.PICKABLE_ITEM_TYPE type : RandomCreateObjects.PICKABLE_ITEM_TYPE.values()) {
            // Takes the first three nonzero types in enum order; any later ones are not shown.
            if (counts[type.ordinal()] != 0 && picked.size() < 3) {
                picked.add(type);
            }
        }
        // Icons are finishViews 5 to 7: one pickup uses the middle icon, two or three start left.
        int firstIcon = picked.size() == 1 ? 6 : 5;
        ItemIconProvider icons = new ItemIconProvider();
        for (int i = 1; i < owner.finishViews.length; i++) {
            View view = owner.finishViews[i];
            // Three stars show all, two hide star 03, one shows only star 02.
            if ((i == 1 && owner.starCount < 2) || (i == 3 && owner.starCount < 3)) {
                continue;
            }
            if (i >= 5 && i <= 7) {
                // Trace with two pickups: firstIcon is 5, so i=5 and i=6 map to picks 0 and 1, and
                // i=7 maps to 2, which is skipped.
                if (i - firstIcon < 0 || i - firstIcon >= picked.size()) {
                    continue;
                }
                view.findViewById(R.id.finish_item_texture)
                        .setBackgroundResource(icons.getIcon(picked.get(i - firstIcon)));
            }
            Animation anim = AnimationUtils.loadAnimation(title.getContext(), owner.finishAnimIds[i]);
            // View i waits i*100 ms; for example, view 7 starts 700 ms after the title ends.
            anim.setStartOffset(i * 100L);
            view.setVisibility(View.VISIBLE);
            view.startAnimation(anim);
        }
        owner.playItemDropLights();
        owner.goldNumView.setVisibility(View.VISIBLE);
        // The first step runs at once, and later steps repost themselves.
        run();
    }

    /**
     * One step of the gold count, repeated every 50 ms until the total is shown.
     */
    @Override
    public void run() {
        int total = owner.baseGold + owner.bonusGold;
        // The step is a twentieth of the total and at least 1. For example, a total of 1010 rises
        // in steps of 50, and min caps the last step at 1010.
        owner.displayedGold = Math.min(total, owner.displayedGold + Math.max(1, total / 20));
        owner.goldNumView.setText(String.valueOf(owner.displayedGold));
        if (owner.displayedGold < total) {
            MainHandler.handler.postDelayed(this, 50);
        }
    }
}
