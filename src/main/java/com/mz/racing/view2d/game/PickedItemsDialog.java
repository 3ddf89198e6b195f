/*
 * Builds the keep-pickups dialog in code: a title, then an icon and an "xN" count for each pickup
 * type with a nonzero count, then a keep button and a give-up button. Both buttons go to onClick:
 * give-up goes straight to close, and keep takes one of three paths, checked in the same order
 * used for the button label. The video path waits on the AdCallback methods: completion keeps the
 * items and failure unlocks the keep button. Every path ends in close, which clears the counts,
 * writes the save, dismisses the dialog and plays the panel's result animation.
 */
package com.mz.racing.view2d.game;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mz.advertisement.AdCallback;
import com.mz.advertisement.Advertisement;
import com.mz.jpctl.resource.RandomCreateObjects;
import com.mz.racing.activity.RaceActivity;
import com.mz.racing.main.GameInterface;
import com.mz.racing.play.item.EItemType;
import com.mz.racing.view2d.dialog.BaseDialog;
import com.mz.racing.view2d.init2d.Init;
import com.mz.racing.view2d.init2d.PlayerInfo;

/**
 * Shown after a lost race with pickups: lists them and offers to keep them. Keeping is free with
 * the permanent keep privilege, otherwise it spends a keep card, or without one a watched video.
 * Either way the counts are cleared, the save is written and the result animation plays.
 */
public class PickedItemsDialog extends BaseDialog implements View.OnClickListener, AdCallback {
    /**
     * The panel whose playResultAnimation runs once the dialog closes.
     */
    private final FinishPanel owner;
    /**
     * Serves as the view context, as the host for the ad and as the context for saving.
     */
    private final RaceActivity activity;
    /**
     * Kept so that onClick can tell keep from give-up and onAdFailed can unlock it.
     */
    private final Button keepButton;

    /**
     * FinishPanel passes false, the lost result and itself again; the dialog needs only the panel.
     */
    public PickedItemsDialog(FinishPanel owner, RaceActivity activity, boolean flag, boolean won, FinishPanel panel) {
        super(activity);
        this.owner = owner;
        this.activity = activity;
        // Not cancelable, so the back key cannot dismiss the dialog and skip the clearing, saving
        // and result animation done in close.
        setCancelable(false);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        // ARGB value with alpha 0xcc over black, giving a mostly opaque dark backing.
        root.setBackgroundColor(0xcc000000);
        TextView title = new TextView(activity);
        title.setText("Keep the items picked up in this race?");
        root.addView(title);
        LinearLayout items = new LinearLayout(activity);
        int[] counts = PlayerInfo.getPickedCounts();
        ItemIconProvider icons = new ItemIconProvider();
        for (RandomCreateObjects.PICKABLE_ITEM_TYPE type : RandomCreateObjects.PICKABLE_ITEM_TYPE.values()) {
            // Example: with Gold at 3 and all other counts at 0, only the gold icon and the text
            // x3 are added.
            if (counts[type.ordinal()] != 0) {
                ImageView icon = new ImageView(activity);
                icon.setImageResource(icons.getIcon(type));
                items.addView(icon);
                TextView count = new TextView(activity);
                count.setText("x" + counts[type.ordinal()]);
                items.addView(count);
            }
        }
        root.addView(items);
        keepButton = new Button(activity);
        // The label is fixed when the dialog is built, so it reflects the card count at that
        // moment.
        keepButton.setText(PlayerInfo.getInstance().isPermanentItemKeepCardEnabled() ? "Keep"
                : GameInterface.getItemCount(EItemType.EITEM_KEEP_CARD) > 0 ? "Keep (1 keep card)" : "Keep (watch a video)");
        keepButton.setOnClickListener(this);
        root.addView(keepButton);
        Button giveUp = new Button(activity);
        giveUp.setText("Give up");
        giveUp.setOnClickListener(this);
        root.addView(giveUp);
        setContentView(root);
    }

    @Override
    public void onClick(View v) {
        if (v != keepButton) {
            close();
        } else if (PlayerInfo.getInstance().isPermanentItemKeepCardEnabled()) {
            keep();
        } else if (GameInterface.getItemCount(EItemType.EITEM_KEEP_CARD) > 0) {
            // One keep card is spent by adding -1 before the items are kept.
            GameInterface.addItem(EItemType.EITEM_KEEP_CARD, -1, 0);
            keep();
        } else {
            // Blocks a second ad request while one is showing; onAdFailed turns it back on, and
            // onAdCompleted closes the dialog instead.
            v.setClickable(false);
            Advertisement.getInstance().showAtWithCallback(activity, Advertisement.AdPositionType.UNITY_CARD, this);
        }
    }

    @Override
    public void onAdCompleted() {
        keep();
    }

    @Override
    public void onAdFailed() {
        keepButton.setClickable(true);
    }

    private void keep() {
        // Runs while the counts are still set, since close clears them afterwards.
        PlayerInfo.flushPickedItems();
        close();
    }

    private void close() {
        PlayerInfo.clearPickedCounts();
        Init.saveData(activity);
        dismiss();
        owner.playResultAnimation();
    }
}
