/*
 * Builds and fills the gift popup for one gift type and wires its buy and close buttons.
 * createDialog makes a PopupDialog and inflates the gift layout into it. It then binds the views
 * into fields and picks one of three layouts by type: item packs 6 to 8, car or role gifts 1 to 5
 * and 9, and the super pack for any other type. The buy button leads to showUnityStoreAd, whose
 * AdRewardCallback counts watched ads and calls onShown after a grant. Reward entries are Maps
 * read by index, each with a "name" text and a "count" string.
 */
package com.mz.racing.view2d.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;

import com.mz.advertisement.AdCallback;
import com.mz.advertisement.Advertisement;
import com.mz.advertisement.Advertisement.AdPositionType;
import com.mz.app.res.R;
import com.mz.gui.customview.ImageView2;
import com.mz.gui.customview.RelativeButton;
import com.mz.gui.customview.RelativeLayout2;
import com.mz.gui.customview.TextView2;
import com.mz.pay.Fee;
import com.mz.racing.activity.MainActivity;
import com.mz.racing.main.GameInterface;
import com.mz.racing.view2d.luck.LuckPage;

import java.util.ArrayList;
import java.util.Map;

public class GiftDialogController {
	/**
	 * Title images indexed by gift type minus one: type 1 reads the first entry and type 10 the
	 * tenth.
	 */
	private static final int[] luckItemTitles =
		{R.drawable.luck_item_title_linghun, R.drawable.luck_item_title_feilun,
		 R.drawable.luck_item_title_lang, R.drawable.luck_item_title_wang,
		 R.drawable.luck_item_title_weiluo, R.drawable.luck_item_title_daoju,
		 R.drawable.luck_item_title_big_daoju_lihe, R.drawable.luck_item_title_big_daoju_lixiang,
		 R.drawable.luck_item_title_heiqishi, R.drawable.luck_item_title_quanneng};

	/**
	 * Inflated gift layout; it is set in setupDialog and is the root for every lookup in
	 * bindViews.
	 */
	protected View giftView;
	protected RelativeButton priceButton;
	protected ImageView2 priceValueImage;
	/**
	 * Holds the three alternative item blocks item1, item2 and item4; each show method hides the
	 * two it does not fill.
	 */
	protected RelativeLayout2 itemContainer;
	protected ImageView2 closeImage;
	protected ImageView2 typeImage;
	protected Activity activity;
	/**
	 * Reward entries as Maps with "name" and "count" keys; how many are needed depends on the
	 * layout chosen for giftType.
	 */
	protected ArrayList rewardList;
	/**
	 * Indexes the title and price images and is passed to the ad callback as its type.
	 */
	protected int giftType;
	protected Fee.PositionType positionType;
	/**
	 * Read only in bindViews, so setDiscounted must be called before createDialog for the discount
	 * marker to appear.
	 */
	protected boolean discounted;

	public GiftDialogController(Activity activity, ArrayList rewardList, int giftType,
			Fee.PositionType positionType) {
		this.activity = activity;
		this.rewardList = rewardList;
		this.positionType = positionType;
		this.giftType = giftType;
	}

	/**
	 * Each call builds a new dialog and reassigns the view fields, so the fields refer to the most
	 * recently created dialog.
	 */
	public PopupDialog createDialog() {
		PopupDialog dialog = new PopupDialog(activity);
		setupDialog(dialog);
		return dialog;
	}

	protected void showUnityStoreAd(int type, Dialog dialog) {
		MainActivity mainActivity = GameInterface.getInstance().getMainActivity();
		// A new callback per request carries the type and this dialog, so a later reward or cancel
		// can close the dialog.
		AdCallback callback = new AdRewardCallback(this, type, mainActivity, dialog);
		Advertisement.getInstance()
			.showAtWithCallback(mainActivity, AdPositionType.UNITY_STORE, callback);
	}

	/**
	 * Type 10, or any type in neither set, falls through to showSuperPackItems.
	 */
	protected void showGifts(int giftType, ArrayList rewardList) {
		if (isItemPackType(giftType)) {
			showTwoItems(giftType, rewardList);
		} else if (isCarOrRoleType(giftType)) {
			showCarOrRoleItems(giftType, rewardList);
		} else {
			showSuperPackItems(rewardList);
		}
	}

	protected void setupDialog(Dialog dialog) {
		// Inflated without a parent; setContentView attaches it on the next line.
		giftView = LayoutInflater.from(activity)
			.inflate(R.layout.gift_dialog, null);
		dialog.setContentView(giftView);
		// bindViews must run before showGifts, because the show methods read itemContainer, which
		// bindViews assigns; in the other order they would hit a null field.
		bindViews(dialog);
		showGifts(giftType, rewardList);
	}

	/**
	 * Fills the four-slot super pack block from seven entries: slot 1 from entries 0 and 1, slot 2
	 * from entry 2, slot 3 from 3 and 4, slot 4 from 5 and 6. A list shorter than seven throws
	 * IndexOutOfBoundsException. Counts show as a tab followed by "X " and the count, so "5" shows
	 * as X 5 after the tab.
	 */
	protected void showSuperPackItems(ArrayList rewardList) {
		itemContainer.findViewById(R.id.item1)
			.setVisibility(View.GONE);
		itemContainer.findViewById(R.id.item2)
			.setVisibility(View.GONE);
		View gift1 = itemContainer.findViewById(R.id.item4)
			.findViewById(R.id.gift_dialog_item_1);
		ImageView2 gift1Image = (ImageView2)gift1.findViewById(R.id.item_img);
		TextView2 gift1Name1 = (TextView2)gift1.findViewById(R.id.item_text_1);
		TextView2 gift1Name2 = (TextView2)gift1.findViewById(R.id.item_text_2);
		TextView2 gift1Count1 = (TextView2)gift1.findViewById(R.id.item_text_count);
		TextView2 gift1Count2 = (TextView2)gift1.findViewById(R.id.item_text_2_count);
		Map name1Info = (Map)rewardList.get(0);
		gift1Name1.setText((CharSequence)name1Info.get("name"));
		gift1Count1.setText("\tX " + (String)name1Info.get("count"));
		Map name2Info = (Map)rewardList.get(1);
		gift1Name2.setText((CharSequence)name2Info.get("name"));
		gift1Count2.setText("\tX " + (String)name2Info.get("count"));
		gift1Image.setBackgroundResource(R.drawable.gift_dialog_juese);
		View gift2 = itemContainer.findViewById(R.id.item4)
			.findViewById(R.id.gift_dialog_item_2);
		ImageView2 gift2Image = (ImageView2)gift2.findViewById(R.id.item_img);
		TextView2 gift2Name1 = (TextView2)gift2.findViewById(R.id.item_text_1);
		TextView2 gift2Name2 = (TextView2)gift2.findViewById(R.id.item_text_2);
		TextView2 gift2Count1 = (TextView2)gift2.findViewById(R.id.item_text_count);
		TextView2 gift2Count2 = (TextView2)gift2.findViewById(R.id.item_text_2_count);
		Map gift2Value = (Map)rewardList.get(2);
		gift2Name1.setText((CharSequence)gift2Value.get("name"));
		gift2Count1.setText("\tX " + (String)gift2Value.get("count"));
		// Slot 2 shows a single reward, so its second name and count lines are hidden.
		gift2Name2.setVisibility(View.GONE);
		gift2Count2.setVisibility(View.GONE);
		gift2Image.setBackgroundResource(R.drawable.gift_dialog_allcar);
		View gift3 = itemContainer.findViewById(R.id.item4)
			.findViewById(R.id.gift_dialog_item_3);
		ImageView2 gift3Image = (ImageView2)gift3.findViewById(R.id.item_img);
		TextView2 gift3Name1 = (TextView2)gift3.findViewById(R.id.item_text_1);
		TextView2 gift3Name2 = (TextView2)gift3.findViewById(R.id.item_text_2);
		TextView2 gift3Count1 = (TextView2)gift3.findViewById(R.id.item_text_count);
		TextView2 gift3Count2 = (TextView2)gift3.findViewById(R.id.item_text_2_count);
		Map gift3Value1 = (Map)rewardList.get(3);
		gift3Name1.setText((CharSequence)gift3Value1.get("name"));
		gift3Count1.setText("\tX " + (String)gift3Value1.get("count"));
		Map gift3Value2 = (Map)rewardList.get(4);
		gift3Name2.setText((CharSequence)gift3Value2.get("name"));
		gift3Count2.setText("\tX " + (String)gift3Value2.get("count"));
		gift3Image.setBackgroundResource(R.drawable.gift_dialog_allweapon);
		View gift4 = itemContainer.findViewById(R.id.item4)
			.findViewById(R.id.gift_dialog_item_4);
		ImageView2 gift4Image = (ImageView2)gift4.findViewById(R.id.item_img);
		TextView2 gift4Name1 = (TextView2)gift4.findViewById(R.id.item_text_1);
		TextView2 gift4Name2 = (TextView2)gift4.findViewById(R.id.item_text_2);
		TextView2 gift4Count1 = (TextView2)gift4.findViewById(R.id.item_text_count);
		TextView2 gift4Count2 = (TextView2)gift4.findViewById(R.id.item_text_2_count);
		Map gift4Value1 = (Map)rewardList.get(5);
		gift4Name1.setText((CharSequence)gift4Value1.get("name"));
		gift4Count1.setText("\tX " + (String)gift4Value1.get("count"));
		Map gift4Value2 = (Map)rewardList.get(6);
		gift4Name2.setText((CharSequence)gift4Value2.get("name"));
		gift4Count2.setText("\tX " + (String)gift4Value2.get("count"));
		gift4Image.setBackgroundResource(R.drawable.gift_dialog_alleqiup);
	}

	public void setDiscounted(boolean discounted) {
		this.discounted = discounted;
	}

	protected boolean isItemPackType(int giftType) {
		return giftType == 6 || giftType == 7 || giftType == 8;
	}

	/**
	 * Empty here; AdRewardCallback calls it after each grant, so any override runs whenever a gift
	 * unlocks.
	 */
	public void onShown() {
	}

	/**
	 * Fills the single item1 block from entries 0 and 1 and hides the other two blocks. Counts use
	 * a tab and "X" with no space, so "2" shows as X2 after the tab. Types 6, 7 and 8 all set the
	 * same background image.
	 */
	protected void showTwoItems(int giftType, ArrayList rewardList) {
		View itemView = itemContainer.findViewById(R.id.item1);
		itemContainer.findViewById(R.id.item4)
			.setVisibility(View.GONE);
		itemContainer.findViewById(R.id.item2)
			.setVisibility(View.GONE);
		ImageView2 gift1Image = (ImageView2)itemView.findViewById(R.id.item_img);
		TextView2 gift1Name1 = (TextView2)itemView.findViewById(R.id.item_text_1);
		TextView2 gift1Name2 = (TextView2)itemView.findViewById(R.id.item_text_2);
		TextView2 gift1Count1 = (TextView2)itemView.findViewById(R.id.item_text_count);
		TextView2 gift1Count2 = (TextView2)itemView.findViewById(R.id.item_text_2_count);
		Map gift1Value1 = (Map)rewardList.get(0);
		gift1Name1.setText((CharSequence)gift1Value1.get("name"));
		gift1Count1.setText("\tX" + (String)gift1Value1.get("count"));
		Map gift1Value2 = (Map)rewardList.get(1);
		gift1Name2.setText((CharSequence)gift1Value2.get("name"));
		gift1Count2.setText("\tX" + (String)gift1Value2.get("count"));
		if (giftType == 6) {
			gift1Image.setBackgroundResource(R.drawable.gift_dialog_alleqiup);
			return;
		}
		else if (giftType == 7) {
			gift1Image.setBackgroundResource(R.drawable.gift_dialog_alleqiup);
			return;
		}
		else if (giftType == 8) {
			gift1Image.setBackgroundResource(R.drawable.gift_dialog_alleqiup);
			return;
		}
	}

	/**
	 * Looks up views on giftView, so setupDialog must inflate it first. Both listeners get this
	 * controller and the dialog: the buy path reaches showUnityStoreAd this way, and the close
	 * path dismisses the dialog.
	 */
	protected void bindViews(Dialog dialog) {
		priceButton = (RelativeButton)giftView.findViewById(R.id.gift_dialog_center_item_price);
		priceValueImage = (ImageView2)giftView.findViewById(R.id.gift_dialog_center_item_price_value);
		itemContainer = (RelativeLayout2)giftView.findViewById(R.id.gift_dialog_center_item_container);
		closeImage = (ImageView2)giftView.findViewById(R.id.gift_dialog_top_close);
		typeImage = (ImageView2)giftView.findViewById(R.id.gift_dialog_top_type);
		if (discounted) {
			giftView.findViewById(R.id.gift_discount).setVisibility(View.VISIBLE);
		}
		// The title lookup throws ArrayIndexOutOfBoundsException for a type outside 1 to 10, since
		// luckItemTitles has ten entries.
		typeImage.setBackgroundResource(getTitleRes(giftType));
		priceValueImage.setBackgroundResource(getPriceRes(giftType));
		priceButton.setOnClickListener(new BuyButtonClickListener(this, dialog));
		closeImage.setOnClickListener(new CloseButtonClickListener(this, dialog));
	}

	protected boolean isCarOrRoleType(int giftType) {
		return giftType == 1 || giftType == 2 || giftType == 3 || giftType == 4 || giftType == 5
			|| giftType == 9;
	}

	protected int getTitleRes(int type) {
		return luckItemTitles[type - 1];
	}

	/**
	 * Fills the two-slot item2 block, with slot 1 from entry 0 and slot 2 from entry 1, each with
	 * one name and count line, and hides blocks item1 and item4. Each slot's image is chosen by
	 * type, and a type not listed keeps the layout's own image.
	 */
	protected void showCarOrRoleItems(int giftType, ArrayList rewardList) {
		View gift1 = itemContainer.findViewById(R.id.item2)
			.findViewById(R.id.gift_dialog_item_1);
		itemContainer.findViewById(R.id.item4)
			.setVisibility(View.GONE);
		itemContainer.findViewById(R.id.item1)
			.setVisibility(View.GONE);
		ImageView2 gift1Image = (ImageView2)gift1.findViewById(R.id.item_img);
		TextView2 gift1Name1 = (TextView2)gift1.findViewById(R.id.item_text_1);
		TextView2 gift1Count1 = (TextView2)gift1.findViewById(R.id.item_text_count);
		Map gift1Value1 = (Map)rewardList.get(0);
		gift1Name1.setText((CharSequence)gift1Value1.get("name"));
		gift1Count1.setText("\tX" + (String)gift1Value1.get("count"));
		if (giftType == 1) {
			gift1Image.setImageResource(R.drawable.item_linghun_c_texture);
		} else if (giftType == 2) {
			gift1Image.setImageResource(R.drawable.item_gold_texture);
		} else if (giftType == 3) {
			gift1Image.setImageResource(R.drawable.item_gold_texture);
		} else if (giftType == 4) {
			gift1Image.setImageResource(R.drawable.wang);
		} else if (giftType == 5) {
			gift1Image.setImageResource(R.drawable.weiluo);
		} else if (giftType == 9) {
			gift1Image.setImageResource(R.drawable.item_gold_texture);
		}
		View gift2 = itemContainer.findViewById(R.id.item2)
			.findViewById(R.id.gift_dialog_item_2);
		ImageView2 gift2Probality = (ImageView2)gift2.findViewById(R.id.item_probality);
		ImageView2 gift2Image = (ImageView2)gift2.findViewById(R.id.item_img);
		TextView2 gift2Name1 = (TextView2)gift2.findViewById(R.id.item_text_1);
		TextView2 gift2Count1 = (TextView2)gift2.findViewById(R.id.item_text_count);
		Map gift2Value1 = (Map)rewardList.get(1);
		gift2Name1.setText((CharSequence)gift2Value1.get("name"));
		gift2Count1.setText("\tX" + (String)gift2Value1.get("count"));
		if (giftType == 1) {
			gift2Image.setImageResource(R.drawable.game_card_moto_upgrade_c);
		} else if (giftType == 2) {
			gift2Image.setImageResource(R.drawable.item_xiaguangfeilui_b_texture);
		} else if (giftType == 3) {
			gift2Image.setImageResource(R.drawable.item_feierlang_b_texture);
		} else if (giftType == 4) {
			gift2Image.setImageResource(R.drawable.game_weapon_crossbow);
		} else if (giftType == 5) {
			gift2Image.setImageResource(R.drawable.game_weapon_cobweb);
		} else if (giftType == 9) {
			gift2Image.setImageResource(R.drawable.item_heiyeqishi_a_texture);
		}
	}

	/**
	 * Reads column 3 of this type's row in LuckPage.luckItemTable, at row index type - 1; for
	 * example, type 3 reads luckItemTable[2][3].
	 */
	protected int getPriceRes(int type) {
		return LuckPage.luckItemTable[type - 1][3];
	}
}
