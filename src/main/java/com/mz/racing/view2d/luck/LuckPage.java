/*
 * Shows a horizontally scrolling row of reward-pack cards built from luckItemTable, where each
 * card's count text compares an ad-watch tally from PlayerInfo with a fixed target for that pack.
 * showAdForItem starts a rewarded ad whose LuckPurchaseCallback bumps the tally and, at the
 * target, calls grantGift. grantGift hands out the pack's contents, sets the pack's gift_payItem
 * flag where it has one, saves and refreshes the status bar. populateItems rebuilds the row and
 * swaps every flagged card for a disabled copy marked as bought. onUpdate runs each frame,
 * rebuilding when the static refreshPending flag is set and toggling the scroll arrows.
 */
package com.mz.racing.view2d.luck;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import com.mz.advertisement.Advertisement;
import com.mz.advertisement.Advertisement.AdPositionType;
import com.mz.app.res.R.anim;
import com.mz.app.res.R.drawable;
import com.mz.app.res.R.id;
import com.mz.app.res.R.layout;
import com.mz.gui.customview.ImageView2;
import com.mz.gui.customview.LinearLayout2;
import com.mz.pay.Fee.PositionType;
import com.mz.racing.activity.BasePage;
import com.mz.racing.activity.MainActivity;
import com.mz.racing.activity.MainActivity.EPAGE;
import com.mz.racing.main.GameInterface;
import com.mz.racing.play.item.EItemType;
import com.mz.racing.play.item.data.ItemDefine;
import com.mz.racing.view2d.dialog.RewardDialog;
import com.mz.racing.view2d.init2d.Init;
import com.mz.racing.view2d.init2d.PlayerInfo;
import com.mz.racing.view2d.init2d.PlayerInfo$Info;
import com.mz.racing.view2d.util.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class LuckPage extends BasePage
{
	/**
	 * Reward rows are {name, count} string pairs; getRewards picks one of these tables by pack id
	 * and toRewardList turns it into maps.
	 */
	private static final String[][] rewardsPack5 = new String[][] {
		{"Role: Viro", "1" },
		{"Net Thrower", "1" }, };

	/**
	 * Set from outside this page; the next onUpdate rebuilds every card once and clears it, so
	 * several sets between two frames cause a single rebuild.
	 */
	public static boolean refreshPending = false;
	protected View rootView;
	/**
	 * The page this screen reports as current; onClick passes it to onSwitch as the page being
	 * left.
	 */
	private EPAGE page = EPAGE.PAGE_LUCK;
	/**
	 * Page to return to on back, stored through setOriginPage.
	 */
	private EPAGE originPage;
	protected LinearLayout2 itemContainer;
	HorizontalScrollView itemScrollView;
	/**
	 * Set to true each time showLibaoDialog opens a dialog; nothing on this page sets it back to
	 * false.
	 */
	public static boolean libaoShown = false;
	ImageView arrowRightImg;
	ImageView arrowLeftImg;
	View rightSelector;
	View leftSelector;

	@Override
	protected EPAGE getOriginPage() {
		return this.originPage;
	}

	@Override
	protected void setOriginPage(EPAGE originPage) {
		this.originPage = originPage;
	}

	@Override
	protected EPAGE getCurrentPage() {
		return this.page;
	}

	@Override
	protected void onCreate()
	{
		MainActivity activity = GameInterface.getInstance().getActivity();
		this.rootView = LayoutInflater.from(activity).inflate(layout.luck, null);
		activity.mUILayout.addView(this.rootView);
		// itemContainer is found inside rootView and must be set before populateItems, which adds
		// every card to it.
		this.itemContainer = ((LinearLayout2)this.rootView.findViewById(id.luck_item_container));
		populateItems();

		// The scroll view and arrow views are looked up through the activity, after rootView has
		// been added to its layout.
		this.itemScrollView = ((HorizontalScrollView)activity.findViewById(id.luck_scrollview));
		bindViews();

		// INVISIBLE hides the control but keeps its space in the layout.
		activity.findViewById(id.next).setVisibility(View.INVISIBLE);
		// super.onCreate runs last, after all views are built and bound.
		super.onCreate();
	}

	@Override
	protected void onResume() {
		MainActivity activity = GameInterface.getInstance().getActivity();
		// Re-enables the hint dialog each time the page comes back to the front, then redraws the
		// player's status.
		this.mEnableHintDialog = true;
		Util.refreshStatus(activity);
	}

	@Override
	protected void onUpdate(long delta)
	{
		super.onUpdate(delta);

		if (refreshPending)
		{
			populateItems();
			refreshPending = false;
		}

		// Runs every frame so the arrows follow the scroll position whether it changed by button
		// or by finger.
		updateArrows();
	}

	@Override
	public void onClick(View view)
	{
		MainActivity activity = GameInterface.getInstance().getActivity();
		super.onClick(view);

		// Clicks are routed by the view's string tag; both "store" and "storeBuyGolde" open the
		// same store page.
		if (view.getTag().equals("back")) {
			super.onBackPressed(this.originPage);
		} else if (("store".equals(view.getTag())) || ("storeBuyGolde".equals(view.getTag()))) {
			activity.onSwitch(this.page, EPAGE.PAGE_STORE_BUY_GOLDE);
		} else if ("clickRight".equals(view.getTag())) {
			scrollRight();
		} else if ("clickLeft".equals(view.getTag())) {
			scrollLeft();
		}
	}

	/**
	 * Rewrites the "tally/target" text of one card; its targets must stay the same as those in
	 * createItemView and LuckPurchaseCallback. Example: a tally of 3 on pack 2 shows "3/15". Ids
	 * outside 1..10 leave the text unchanged.
	 */
	final void refreshPlayCount(int itemId)
	{
		View itemView = this.itemContainer.getChildAt(findItemIndex(itemId));
		TextView countText = (TextView)itemView.findViewById(id.luck_item_plays);

		switch (itemId)
		{
		case 1:
			countText.setText(PlayerInfo.getInstance().getAdUnityBuyCar1() + "/" + 8);
			break;
		case 2:
			countText.setText(PlayerInfo.getInstance().getAdUnityBuyCar2() + "/" + 15);
			break;
		case 3:
			countText.setText(PlayerInfo.getInstance().getAdUnityBuyCar3() + "/" + 25);
			break;
		case 4:
			countText.setText(PlayerInfo.getInstance().getAdUnityBuyRole1() + "/" + 15);
			break;
		case 5:
			countText.setText(PlayerInfo.getInstance().getAdUnityBuyRole2() + "/" + 20);
			break;
		case 6:
			countText.setText(PlayerInfo.getInstance().getAdUnityBuyItem1() + "/" + 10);
			break;
		case 7:
			countText.setText(PlayerInfo.getInstance().getAdUnityBuyItem2() + "/" + 20);
			break;
		case 8:
			countText.setText(PlayerInfo.getInstance().getAdUnityBuyItem3() + "/" + 30);
			break;
		case 9:
			countText.setText(PlayerInfo.getInstance().getAdUnityBuyCar4() + "/" + 35);
			break;
		case 10:
			countText.setText(PlayerInfo.getInstance().getAdUnityBuySuper() + "/" + 50);
		}
	}


	/**
	 * Inflates one card from the values of a luckItemTable row. The content image and the buy
	 * button both carry the pack id as an Integer tag, and findItemIndex later matches against the
	 * button's tag.
	 */
	private View createItemView(int itemId, int titleRes, int imageRes, int priceRes, int discountRes, boolean hasHotInfo)
	{
		MainActivity activity = GameInterface.getInstance().getActivity();

		View itemView = LayoutInflater.from(activity).inflate(layout.luck_item_view, null);

		ImageView2 itemImg = (ImageView2)itemView.findViewById(id.luck_item_title);
		itemImg.setBackgroundResource(titleRes);

		ImageView2 imageView = (ImageView2)itemView.findViewById(id.luck_item_content);
		imageView.setBackgroundResource(imageRes);
		imageView.setTag(Integer.valueOf(itemId));
		imageView.setOnClickListener(new ItemClickListener(this));

		TextView countText = (TextView)itemView.findViewById(id.luck_item_plays);

		// Same target per pack as in refreshPlayCount: pack 1 reads "n/8", pack 10 reads "n/50".
		switch (itemId) {
		case 1:
			countText.setText(PlayerInfo.getInstance().getAdUnityBuyCar1() + "/" + 8); break;
		case 2:
			countText.setText(PlayerInfo.getInstance().getAdUnityBuyCar2() + "/" + 15); break;
		case 3:
			countText.setText(PlayerInfo.getInstance().getAdUnityBuyCar3() + "/" + 25); break;
		case 4:
			countText.setText(PlayerInfo.getInstance().getAdUnityBuyRole1() + "/" + 15); break;
		case 5:
			countText.setText(PlayerInfo.getInstance().getAdUnityBuyRole2() + "/" + 20); break;
		case 6:
			countText.setText(PlayerInfo.getInstance().getAdUnityBuyItem1() + "/" + 10); break;
		case 7:
			countText.setText(PlayerInfo.getInstance().getAdUnityBuyItem2() + "/" + 20); break;
		case 8:
			countText.setText(PlayerInfo.getInstance().getAdUnityBuyItem3() + "/" + 30); break;
		case 9:
			countText.setText(PlayerInfo.getInstance().getAdUnityBuyCar4() + "/" + 35); break;
		case 10:
			countText.setText(PlayerInfo.getInstance().getAdUnityBuySuper() + "/" + 50); break;
		}

		View buttonView = itemView.findViewById(id.luck_item_button);

		buttonView.setTag(Integer.valueOf(itemId));
		buttonView.setOnClickListener(new BuyClickListener(this));

		View discountView = itemView.findViewById(id.luck_item_discount_info);

		// A discount resource of 0 means no badge. The badge is GONE, so the card reflows without the
		// badge space.
		if (discountRes != 0) {
			discountView.setBackgroundResource(discountRes);
			discountView.startAnimation(AnimationUtils.loadAnimation(activity, anim.guide_tran_anim_anger));
		} else {
			discountView.setVisibility(View.GONE);
		}

		// hasHotInfo comes from the last table column being non-zero; when false the hot badge is
		// removed from the layout.
		if (!hasHotInfo) {
			itemView.findViewById(id.luck_item_hot_info).setVisibility(View.GONE);
		}
		return itemView;
	}

	/**
	 * Shows a rewarded ad at the UNITY_STORE position; the tally update and any reward happen
	 * later in LuckPurchaseCallback.onAdCompleted, and a failed ad changes nothing.
	 */
	protected void showAdForItem(int itemId)
	{
		MainActivity activity = GameInterface.getInstance().getActivity();

		Advertisement.getInstance().showAtWithCallback(activity, AdPositionType.UNITY_STORE, new LuckPurchaseCallback(this, activity, itemId));
	}

	/**
	 * Turns {name, count} rows into one map per row with keys "name", "count" and "probability",
	 * the last always the string "false". An empty array gives an empty list.
	 */
	public static ArrayList toRewardList(String[][] awards)
	{
		ArrayList list = new ArrayList();

		for (int i = 0; i < awards.length; i++) {
			Map map = new HashMap();
			map.put("name", awards[i][0]);
			map.put("count", awards[i][1]);
			map.put("probability", "false");
			list.add(map);
		}

		return list;
	}

	/**
	 * index is a child position in itemContainer, target is a row of luckItemTable, which is the
	 * pack id minus one (pack 4 is row 3). The old card is removed and the rebuilt one appended,
	 * so bought cards move to the end of the row and every card after index shifts left by one.
	 */
	protected void replaceItemView(int index, int target) {
		this.itemContainer.removeViewAt(index);
		View view = createItemView(luckItemTable[target][0], luckItemTable[target][1], luckItemTable[target][2], luckItemTable[target][3], luckItemTable[target][4], luckItemTable[target][5] != 0);

		this.itemContainer.addView(view);
		this.itemContainer.requestLayout();

		// The new card is the last child; its buy button is disabled and the bought marker shown,
		// so the pack cannot be started again from this card.
		this.itemContainer.getChildAt(this.itemContainer.getChildCount() - 1).findViewById(id.luck_item_button).setClickable(false);
		this.itemContainer.getChildAt(this.itemContainer.getChildCount() - 1).findViewById(id.luck_item_button).setEnabled(false);
		this.itemContainer.getChildAt(this.itemContainer.getChildCount() - 1).findViewById(id.luck_item_hasBuy).setVisibility(View.VISIBLE);
	}

	protected void showLibaoDialog(ArrayList rewards, int itemId)
	{
		MainActivity activity = GameInterface.getInstance().getActivity();
		// The pack id is passed twice, as the fourth and the sixth constructor argument.
		new ItemPurchaseDialog(this, activity, rewards, itemId, PositionType.LIBAO, itemId).createDialog().show();
		libaoShown = true;
	}

	/**
	 * Swaps the card of a just-granted pack for its bought version for packs 1, 4, 5, 9 and 10;
	 * ids 2, 3 and 6 to 8 leave the row unchanged here.
	 */
	protected void restoreBoughtItem(int itemId)
	{
		if (itemId == 1) {
			replaceItemView(findItemIndex(itemId), 0);
		}
		else if ((itemId != 2) && (itemId != 3))
		{
			if (itemId == 4)
				replaceItemView(findItemIndex(itemId), 3);
			else if (itemId == 5)
				replaceItemView(findItemIndex(itemId), 4);
			else if (itemId == 9)
				replaceItemView(findItemIndex(itemId), 8);
			else if (itemId == 10)
				replaceItemView(findItemIndex(itemId), 9);
		}
	}

	/**
	 * Checks the cards in order and stops at the first whose buy button's tag equals the id;
	 * returns -1 when none matches, as on an empty row. Matching by tag rather than by position
	 * keeps it correct after replaceItemView has reordered cards.
	 */
	protected int findItemIndex(int itemId)
	{
		int pos = -1;

		for (int i = 0; (pos == -1) && (i < this.itemContainer.getChildCount()); i++) {
			if (this.itemContainer.getChildAt(i).findViewById(id.luck_item_button).getTag().equals(Integer.valueOf(itemId)))
			{
				pos = i;
			}
		}
		return pos;
	}

	private void scrollRight() {
		// Smooth scrolling is used from API level 11 on, and older devices jump instead. post
		// queues the scroll on the view's message queue, so it runs after the current click
		// handler returns.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			this.itemScrollView.post(new ScrollRightSmooth(this));
		} else {
			this.itemScrollView.post(new ScrollRightInstant(this));
		}
	}

	private void scrollLeft()
	{
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
		{
			this.itemScrollView.post(new ScrollLeftSmooth(this));

		}
		else
		{
			this.itemScrollView.post(new ScrollLeftInstant(this));
		}
	}

	// Columns: item id, title, content, price, discount badge (0 = none), hot flag (1 = shown)
	public static final int[][] luckItemTable= {
		{ 1, drawable.gift_linhun, drawable.gift_content_linghun, drawable.luck_price_6yuan_discount, drawable.discount_40, 0 },
		{ 2, drawable.gift_feilun, drawable.gift_content_feilun, drawable.luck_price_10yuan, 0, 1 },
		{ 3, drawable.gift_lang, drawable.gift_content_lang, drawable.luck_price_10yuan, 0, 1 },
		{ 4, drawable.gift_wang, drawable.gift_content_wang, drawable.luck_price_15yuan_discount, drawable.discount_25, 0 },
		{ 5, drawable.gift_weiluo, drawable.gift_content_weiluo, drawable.luck_price_20yuan, 0, 0 },
		{ 6, drawable.gift_daoju, drawable.gift_content_daoju_libao, drawable.luck_price_30yuan, 0, 0 },
		{ 7, drawable.gift_big_daoju_lihe, drawable.gift_content_daoju_lihe, drawable.luck_price_50yuan, 0, 1 },
		{ 8, drawable.gift_big_daoju_lixiang, drawable.gift_content_daoju, drawable.luck_price_100yuan, 0, 0 },
		{ 9, drawable.gift_heiqishi, drawable.gift_content_heiqishi, drawable.luck_price_50yuan_discount, drawable.discount_50, 0 },
		{ 10, drawable.gift_quanneng, drawable.gift_content_quanneng, drawable.luck_price_150yuan_discount, drawable.discount_25, 0 } };

	public static final String[][] rewardsPack1 = { { "Class C Soul Fighter", "1" }, 
		{ "Class C Enhance Card", "2" } };

	public static final String[][] rewardsPack2 = { { "Gold", "3000" }, 
		{ "Class B Lush Wheel", "1" } };

	public static final String[][] rewardsPack3 = { { "Gold", "3000" }, 
		{ "Class B Wolf Fenrir", "1" } };

	private static final String[][] rewardsPack4 = { { "Role: Wong", "1" }, 
		{ "Thunder Bolt", "1" } };

	private static final String[][] rewardsPack6 = { { "All Items", "15" },
		{ "Save Card", "15" } };

	private static final String[][] rewardsPack7 = { { "All Items", "30" }, 
		{ "Save Card", "30" } };

	private static final String[][] rewardsPack8 = { { "All Items", "88" }, 
		{ "Save Card", "88" } };

	private static final String[][] rewardsPack9 = { { "Gold", "15000" }, 
		{ "Class A Dark Knight", "1" } };

	private static final String[][] rewardsPack10 = { { "Role: Wong", "1" }, 
		{ "Role: Viro", "1" }, 
		{ "All Vehicles", "1" }, 
		{ "Net Thrower", "1" }, 
		{ "Thunder Bolt", "1" }, 
		{ "All Items", "28" }, 
		{ "Save Card", "28" } };

	/**
	 * Returns null for any id outside 1..10.
	 */
	public static String[][] getRewards(int itemId)
	{
		String[][] array = null;

		// Pack id n maps to rewardsPackn; the shared static table itself is returned, not a copy.
		switch (itemId) {
		case 1:
			array = rewardsPack1; break;
		case 2:
			array = rewardsPack2; break;
		case 3:
			array = rewardsPack3; break;
		case 4:
			array = rewardsPack4; break;
		case 5:
			array = rewardsPack5; break;
		case 6:
			array = rewardsPack6; break;
		case 7:
			array = rewardsPack7; break;
		case 8:
			array = rewardsPack8; break;
		case 9:
			array = rewardsPack9; break;
		case 10:
			array = rewardsPack10;
		}

		return array;
	}


	/**
	 * Clears the row first so repeated calls from onUpdate do not duplicate cards, then adds one
	 * card per table row in table order. Each set purchase flag then replaces its card, looked up
	 * by tag because every replacement moves a card to the end. Example: with flags 1 and 4 set
	 * the final order is 2, 3, 5, 6, 7, 8, 9, 10, 1, 4.
	 */
	private void populateItems() {
		this.itemContainer.removeAllViews();

		for(int i=0; i<luckItemTable.length; i++){
			this.itemContainer.addView(createItemView(
					luckItemTable[i][0], 
					luckItemTable[i][1], 
					luckItemTable[i][2], 
					luckItemTable[i][3], 
					luckItemTable[i][4], 
					luckItemTable[i][5] != 0)); 
		}

		// Only packs 1 to 5, 9 and 10 have flags checked here; cards for packs 6 to 8 always stay
		// buyable.
		PlayerInfo$Info pi = PlayerInfo.getInstance();
		if(pi.gift_payItem1){
			int index = findItemIndex(1);
			replaceItemView(index, 0);
		}
		if(pi.gift_payItem2){			
			int index = findItemIndex(2);
			replaceItemView(index, 1);
		}
		if(pi.gift_payItem3){
			int index = findItemIndex(3);
			replaceItemView(index, 2);
		}
		if(pi.gift_payItem4){
			int index = findItemIndex(4);
			replaceItemView(index, 3);
		}
		if(pi.gift_payItem5){
			int index = findItemIndex(5);
			replaceItemView(index, 4);
		}
		if(pi.gift_payItem9){
			int index = findItemIndex(9);
			replaceItemView(index, 8);
		}
		if(pi.gift_payItem10){
			int index = findItemIndex(10);
			replaceItemView(index, 9);
		}
	}

	/**
	 * Clears the lock on every still-locked item definition of the given type; definitions of
	 * other types are left alone.
	 */
	public static void unlockItemsOfType(EItemType eItemType)
	{
		PlayerInfo$Info info = PlayerInfo.getInstance();
		for (int i = 0; i < info.itemDefines.size(); i++) {
			ItemDefine define = (ItemDefine)info.itemDefines.get(i);
			if ((define.getType() == eItemType) && (define.mLock))
				define.setLock(false);
		}
	}

	/**
	 * Gives the contents of the pack with this id and, for packs 1 to 5, 9 and 10, records it as
	 * bought through its gift_payItem flag, then shows the reward dialog, saves and refreshes the
	 * status bar. Packs 6 to 8 set no flag and leave rewards null; an id outside 1..10 grants
	 * nothing but still reaches the dialog, save and refresh.
	 */
	public static void grantGift(int index)
	{
		MainActivity activity = GameInterface.getInstance().getActivity();

		com.mz.racing.view2d.dialog.RewardEntry[] rewards = (com.mz.racing.view2d.dialog.RewardEntry[])null;
		switch (index)
		{
		case 1:
			PlayerInfo.getInstance().buyCarById(activity, 2);
			GameInterface.addItem(EItemType.E_C_MOD_CARD, 2, 0);
			rewards = new com.mz.racing.view2d.dialog.RewardEntry[] { new com.mz.racing.view2d.dialog.RewardEntry(353, 2) };
			PlayerInfo.getInstance().gift_payItem1 = true;
			break;
		case 2:
			GameInterface.addGold(3000);
			PlayerInfo.getInstance().buyCarById(activity, 5);
			rewards = new com.mz.racing.view2d.dialog.RewardEntry[] { new com.mz.racing.view2d.dialog.RewardEntry(353, 5) };
			PlayerInfo.getInstance().gift_payItem2 = true;
			break;
		case 3:
			GameInterface.addGold(3000);
			PlayerInfo.getInstance().buyCarById(activity, 6);
			rewards = new com.mz.racing.view2d.dialog.RewardEntry[] { new com.mz.racing.view2d.dialog.RewardEntry(353, 6) };
			PlayerInfo.getInstance().gift_payItem3 = true;
			break;
		case 4:
			PlayerInfo.getInstance().unlockCharacterById(1, activity);
			unlockItemsOfType(EItemType.ECROSSBOW);
			rewards = new com.mz.racing.view2d.dialog.RewardEntry[] { new com.mz.racing.view2d.dialog.RewardEntry(352, 1) };
			PlayerInfo.getInstance().gift_payItem4 = true;
			break;
		case 5:
			PlayerInfo.getInstance().unlockCharacterById(2, activity);
			unlockItemsOfType(EItemType.ECOBWEB);
			rewards = new com.mz.racing.view2d.dialog.RewardEntry[] { new com.mz.racing.view2d.dialog.RewardEntry(352, 2) };
			PlayerInfo.getInstance().gift_payItem5 = true;
			break;
		case 6:
			Util.unlockAllItems();
			grantItemBundle(15);
			break;
		case 7:
			Util.unlockAllItems();
			grantItemBundle(30);
			break;
		case 8:
			Util.unlockAllItems();
			grantItemBundle(88);
			break;
		case 9:
			GameInterface.addGold(15000);
			PlayerInfo.getInstance().buyCarById(activity, 7);
			rewards = new com.mz.racing.view2d.dialog.RewardEntry[] { new com.mz.racing.view2d.dialog.RewardEntry(353, 7) };
			PlayerInfo.getInstance().gift_payItem9 = true;
			break;
		case 10:
			Util.unlockAllItems();

			Util.unlockAllRoles((Context) activity);
			Util.unlockAllCars((Context) activity);
			grantItemBundle(28);
			rewards = new com.mz.racing.view2d.dialog.RewardEntry[] { new com.mz.racing.view2d.dialog.RewardEntry(360, -1) };
			PlayerInfo.getInstance().gift_payItem10 = true;
		}

		// These three steps run for every id, after the switch has applied the grants and the
		// flag.
		RewardDialog.getInstance().show(rewards);
		Init.save(activity);
		Util.refreshStatus(activity);
	}

	/**
	 * Adds count of each of seven item types, so a count of 15 yields 105 items in total.
	 */
	public static void grantItemBundle(int count) {
		GameInterface.addItem(EItemType.EITEM_KEEP_CARD, count, 0);
		GameInterface.addItem(EItemType.ETHUNDER, count, 0);
		GameInterface.addItem(EItemType.EDEFENSE, count, 0);
		GameInterface.addItem(EItemType.EMICRO_AIR_VEHICLE, count, 0);
		GameInterface.addItem(EItemType.EGEAR, count, 0);
		GameInterface.addItem(EItemType.EARMOR, count, 0);
		GameInterface.addItem(EItemType.ENITROGEN_INTENSIFY, count, 0);
	}

	private void bindViews()
	{
		MainActivity activity = GameInterface.getInstance().getActivity();
		this.leftSelector = activity.findViewById(id.select_luck_left);
		this.rightSelector = activity.findViewById(id.select_luck_right);

		this.arrowRightImg = ((ImageView)activity.findViewById(id.luck_arrow_right));
		this.arrowLeftImg = ((ImageView)activity.findViewById(id.luck_arrow_left));

		// The arrow animation only starts when both arrow images exist in the current layout.
		if ((this.arrowRightImg != null) && (this.arrowLeftImg != null))
			Util.animateArrows(activity, this.arrowRightImg, this.arrowLeftImg);
	}

	/**
	 * At scroll 0 only the right selector shows, at the far end only the left one, and anywhere
	 * between both show. The far end is content width minus viewport width: content 2000 px wide
	 * in an 800 px view ends at 1200. When the content fits without scrolling, scrollX is 0 and
	 * the first branch wins.
	 */
	private void updateArrows()
	{
		View child = this.itemScrollView.getChildAt(0);

		if (this.itemScrollView.getScrollX() == 0) {
			this.leftSelector.setVisibility(View.INVISIBLE);
			this.rightSelector.setVisibility(View.VISIBLE);
		} 
		else if (this.itemScrollView.getScrollX() == child.getWidth() - this.itemScrollView.getWidth()) {
			this.leftSelector.setVisibility(View.VISIBLE);
			this.rightSelector.setVisibility(View.INVISIBLE);
		} 
		else {
			this.leftSelector.setVisibility(View.VISIBLE);
			this.rightSelector.setVisibility(View.VISIBLE);
		}
	}
}
