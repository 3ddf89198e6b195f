/*
 * Binds one item panel: bind finds the XML views inside layoutId and builds the extra views in
 * code, storing both in fields that the page then fills from entry; release drops them all. bind
 * must run before any field is used, and again after release. The panel layout and the buy view
 * must both be ViewGroups, or the casts throw, and the added views rely on RelativeLayout rules to
 * be placed.
 */
package com.mz.racing.view2d.skill;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mz.res.R;

/**
 * One of the three item panels of the equipment page and the item it shows. The panel layout holds
 * item_img, item_text_1 (name), item_text_2 (description), item_text_count, equiped_tip_0 (check
 * mark) and the action button buy; the count sign, the price, the button label, the fragment row
 * and the lock mask are added here.
 */
class DetailHolder {
    final int layoutId;
    /**
     * The item this panel shows; bind and release leave it unchanged.
     */
    ItemEntry entry;
    View background, checkMark, countIcon, priceLayout, fragmentLayout, fragmentTitle, icon, buttonBg, buttonLabel,
            lockMask, actionButton;
    View[] fragments = new View[6];
    TextView countText, nameText, descText, priceText;

    DetailHolder(int layoutId) {
        this.layoutId = layoutId;
    }

    void bind(View pageView) {
        ViewGroup layout = (ViewGroup) pageView.findViewById(layoutId);
        Context context = layout.getContext();
        background = layout;
        icon = layout.findViewById(R.id.item_img);
        nameText = (TextView) layout.findViewById(R.id.item_text_1);
        descText = (TextView) layout.findViewById(R.id.item_text_2);
        countText = (TextView) layout.findViewById(R.id.item_text_count);
        checkMark = layout.findViewById(R.id.equiped_tip_0);
        actionButton = layout.findViewById(R.id.buy);
        // buttonBg and actionButton name the same view.
        buttonBg = actionButton;

        TextView times = new TextView(context);
        times.setText("x");
        times.setTextColor(Color.WHITE);
        countIcon = times;
        // Placed just left of the count text, so a count of 5 reads as x5.
        layout.addView(times, rule(RelativeLayout.LEFT_OF, R.id.item_text_count));

        LinearLayout fragmentBox = new LinearLayout(context);
        fragmentBox.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(context);
        title.setText("碎片");
        title.setTextColor(Color.WHITE);
        fragmentTitle = title;
        fragmentBox.addView(title);
        LinearLayout row = new LinearLayout(context);
        // Six empty ImageViews side by side; nothing here gives them an image.
        for (int i = 0; i < fragments.length; i++) {
            fragments[i] = new ImageView(context);
            row.addView(fragments[i]);
        }
        fragmentLayout = row;
        fragmentBox.addView(row);
        // The title sits above the fragment row, and the box is pinned to the panel's bottom edge.
        layout.addView(fragmentBox, rule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE));

        LinearLayout price = new LinearLayout(context);
        ImageView gold = new ImageView(context);
        gold.setImageResource(R.drawable.item_gold_texture);
        price.addView(gold);
        priceText = new TextView(context);
        price.addView(priceText);
        priceLayout = price;
        ((ViewGroup) actionButton).addView(price, rule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE));
        buttonLabel = new ImageView(context);
        ((ViewGroup) actionButton).addView(buttonLabel, rule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE));

        lockMask = new View(context);
        // Added last, so it is drawn over every other child, and because it matches the parent in
        // both directions it covers the whole panel.
        lockMask.setBackgroundColor(0x99000000);
        layout.addView(lockMask, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Builds wrap-content params with one relative rule: rule(LEFT_OF, R.id.item_text_count)
     * places a view left of that id, and a rule given RelativeLayout.TRUE is simply switched on.
     */
    private static RelativeLayout.LayoutParams rule(int verb, int subject) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(verb, subject);
        return params;
    }

    void release() {
        // Nulling the views lets the page's view tree be freed while the holder lives on; the new
        // fragments array holds only nulls.
        background = checkMark = countIcon = priceLayout = fragmentLayout = fragmentTitle = icon = buttonBg = null;
        buttonLabel = lockMask = actionButton = null;
        fragments = new View[6];
        countText = nameText = descText = priceText = null;
    }
}
