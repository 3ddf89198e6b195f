/*
 * Builds a paged exchange dialog that shows six items per page from a list of Object[] entries,
 * each holding a name, a count and a drawable resource id. createDialog makes a BlankDialog, and
 * setupDialog inflates the exchange layout, binds the arrows, OK button and six slots, then
 * renders page 0. The shared pageIndex field holds the paging state: ExchangeClickListener changes
 * it and calls showPage, which redraws the slots and arrows from it.
 */
package com.mz.racing.view2d.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;

import com.mz.app.R;
import com.mz.gui.customview.ImageView2;
import com.mz.gui.customview.RelativeButton;
import com.mz.gui.customview.RelativeLayout2;
import com.mz.gui.customview.TextView2;

import java.util.ArrayList;

/**
 * 兑换对话框
 */
public class ExchangeDialogBuilder {

    protected Activity activity;

    protected View dialogView;

    /**
     * Reassigned for each slot inside showPage, so after a render these point at the last item
     * shown.
     */
    protected TextView2 itemName;
    protected TextView2 itemCount;
    protected ImageView2 itemImage;

    protected RelativeButton okButton;
    protected ImageView2 leftArrow;
    protected ImageView2 rightArrow;

    private final int modeFirst = 0;
    private final int modeSecond = 1;
    private final int modeThird = 2;

    /**
     * Six item cells in layout order, filled by bindViews; slot k shows list entry pageIndex * 6 +
     * k.
     */
    protected RelativeLayout2[] itemSlots = new RelativeLayout2[6];

    /**
     * Each element is cast to Object[]: index 0 is the name, index 1 the count and index 2 a
     * drawable resource id, the last two parsed from toString().
     */
    protected ArrayList exchangeItems;

    /**
     * Zero-based current page, reset to 0 by setupDialog and moved by ExchangeClickListener.
     */
    protected int pageIndex = 0;

    public ExchangeDialogBuilder(Activity activity, ArrayList exchangeItems) {
        this.activity = activity;
        this.exchangeItems = exchangeItems;
    }

    public BlankDialog createDialog() {
        BlankDialog dialog = new BlankDialog(activity);
        setupDialog(dialog);
        return dialog;
    }

    /**
     * Renders the page in the pageIndex field, not the argument. Every slot is hidden first
     * so leftovers from a fuller page vanish.
     */
    protected void showPage(int index) {
        //首先设置为空
        itemSlots[0].setVisibility(View.INVISIBLE);
        itemSlots[1].setVisibility(View.INVISIBLE);
        itemSlots[2].setVisibility(View.INVISIBLE);
        itemSlots[3].setVisibility(View.INVISIBLE);
        itemSlots[4].setVisibility(View.INVISIBLE);
        itemSlots[5].setVisibility(View.INVISIBLE);
        int itemtotal = exchangeItems.size();


        //动态分割
        int itemsOnPage = 6;
        // More than six items remain from this page on, so all six slots fill and a next page is
        // offered. With 14 items, page 0 has 14 left and page 1 has 8, so both are full.
        if (itemtotal - pageIndex * 6 > 6) {
            itemsOnPage = 6;
            rightArrow.setVisibility(View.VISIBLE);
            if (pageIndex == 0) {
                leftArrow.setVisibility(View.INVISIBLE);
            } else {
                leftArrow.setVisibility(View.VISIBLE);
            }
        } else {
            // Last page, which shows only what is left. With 14 items page 2 shows 2. With exactly
            // 12, page 1 has 6 left, which is not more than 6, so it lands here and the right
            // arrow hides. An empty list gives 0, so every slot and both arrows stay hidden.
            itemsOnPage = itemtotal - pageIndex * 6;
            rightArrow.setVisibility(View.INVISIBLE);
            if (pageIndex == 0) {
                leftArrow.setVisibility(View.INVISIBLE);
            } else {
                leftArrow.setVisibility(View.VISIBLE);
            }
        }
        for (int i = pageIndex * 6; i < pageIndex * 6 + itemsOnPage; i++) {
            Object[] entry = (Object[]) exchangeItems.get(i);
            itemSlots[i - pageIndex * 6].setVisibility(View.VISIBLE);
            itemName = (TextView2) (itemSlots[i - pageIndex * 6].findViewById(R.id.exchange_item_name));
            itemCount = (TextView2) (itemSlots[i - pageIndex * 6].findViewById(R.id.exchange_item_count));
            itemImage = (ImageView2) (itemSlots[i - pageIndex * 6].findViewById(R.id.exchange_item_img));
            itemName.setText((entry[0]).toString());
            itemImage.setBackgroundResource(Integer.parseInt(entry[2].toString()));
            // A count of 1 or less hides the count label, so single items show only their name and
            // image.
            if (Integer.parseInt(entry[1].toString()) <= 1) {
                itemCount.setVisibility(View.INVISIBLE);
            } else {
                itemCount.setVisibility(View.VISIBLE);
                itemCount.setText((entry[1]).toString());
            }
        }
    }


    protected void setupDialog(Dialog dialog) {
        dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_exchange, null);

        dialog.setContentView(dialogView);

        // Views must be bound before showPage, which uses the slots and arrows.
        bindViews(dialog);

        // Resets paging so a builder reused for another dialog starts on the first page.
        pageIndex = 0;
        showPage(pageIndex);
    }

    protected void bindViews(Dialog dialog) {
        ExchangeClickListener listener = new ExchangeClickListener(this, dialog);

        leftArrow = (ImageView2) dialogView.findViewById(R.id.exchange_dialog_center_left_arrow);
        leftArrow.setOnClickListener(listener);
        rightArrow = (ImageView2) dialogView.findViewById(R.id.exchange_dialog_center_right_arrow);
        rightArrow.setOnClickListener(listener);

        okButton = (RelativeButton) dialogView.findViewById(R.id.exchange_dialog_ok);
        okButton.setOnClickListener(listener);

        itemSlots[0] = ((RelativeLayout2) dialogView.findViewById(R.id.exchange_item_1));
        itemSlots[1] = ((RelativeLayout2) dialogView.findViewById(R.id.exchange_item_2));
        itemSlots[2] = ((RelativeLayout2) dialogView.findViewById(R.id.exchange_item_3));
        itemSlots[3] = ((RelativeLayout2) dialogView.findViewById(R.id.exchange_item_4));
        itemSlots[4] = ((RelativeLayout2) dialogView.findViewById(R.id.exchange_item_5));
        itemSlots[5] = ((RelativeLayout2) dialogView.findViewById(R.id.exchange_item_6));
    }
}
