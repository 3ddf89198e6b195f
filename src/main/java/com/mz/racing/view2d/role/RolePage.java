/*
 * Builds the character screen in code: a horizontal row of one card per Init.characters entry,
 * navigation and action buttons, and hidden rows of three tips and three sparks for feedback.
 * PERSON_ID always names the card on show; each click first looks up its CharacterData and
 * CharacterInfo, then the tag picks navigation, buying, upgrading, a gift pack or leaving. After a
 * gold purchase or upgrade the page saves through Init.save and calls scrollRight, which refreshes
 * the cards and plays the fade. ownedRoleId follows the last owned character on show, so leaving
 * can restore it.
 */
package com.mz.racing.view2d.role;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mz.pay.Fee;
import com.mz.racing.activity.BasePage;
import com.mz.racing.activity.MainActivity;
import com.mz.racing.activity.MainActivity.EPAGE;
import com.mz.racing.main.GameInterface;
import com.mz.racing.view2d.init2d.CharacterData;
import com.mz.racing.view2d.init2d.Init;
import com.mz.racing.view2d.init2d.PlayerInfo;
import com.mz.racing.view2d.init2d.PlayerInfo$Info;
import com.mz.racing.view2d.init2d.PlayerInfo$Info$CharacterInfo;
import com.mz.racing.view2d.luck.LuckPage;
import com.mz.racing.view2d.util.Util;
import com.mz.res.R;

/**
 * Character page (PAGE_SELECT_CHARACTER): a row of character cards. A character is bought for its
 * stamina value in gold and upgraded for (level + 1) x 1000 gold at the hero discount; with too
 * little gold a charge of pay item 330 is offered. Characters 1 and 2 also come with gift packs 4
 * and 5. Only an owned character is taken into the race.
 */
public class RolePage extends BasePage {
    /**
     * Avatars repeat every three cards: card i uses avatars[i % 3], so card 4 reuses the second.
     */
    private static final int[] avatars = { R.drawable.conv_avatar_afei, R.drawable.conv_avatar_wang,
            R.drawable.conv_avatar_welo };
    /**
     * Gold per level step before the hero upgrade discount.
     */
    private static final int UPGRADE_STEP = 1000;

    /**
     * Set to scroll the row so that the shown card starts at the left edge.
     */
    boolean selectLeft;
    /**
     * Starts as the saved PERSON_ID; after that refresh overwrites it only when the character on
     * show is owned, and onBackPressed restores it.
     */
    private int ownedRoleId;
    private LinearLayout cardRow;
    private TextView stateText;
    private LinearLayout tipRow;
    private LinearLayout sparkRow;
    /**
     * The tips and sparks are filled and faded together by scrollRight; both rows start invisible.
     */
    private final TextView[] tips = new TextView[3];
    private final ImageView[] sparks = new ImageView[3];

    @Override
    protected void onCreate() {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        stateText = new TextView(activity);
        root.addView(stateText);
        scrollView = new HorizontalScrollView(activity);
        cardRow = new LinearLayout(activity);
        for (int i = 0; i < Init.characters.size(); i++) {
            LinearLayout card = new LinearLayout(activity);
            card.setOrientation(LinearLayout.VERTICAL);
            // The tag is "role " plus the index; onClick parses the number after this
            // five-character prefix.
            card.setTag("role " + i);
            card.setOnClickListener(this);
            ImageView avatar = new ImageView(activity);
            avatar.setImageResource(avatars[i % avatars.length]);
            card.addView(avatar);
            card.addView(new TextView(activity));
            card.addView(new TextView(activity));
            cardRow.addView(card, 160, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        scrollView.addView(cardRow);
        root.addView(scrollView);
        LinearLayout row = row(root);
        addButton(row, "<", "clickLeft");
        addButton(row, ">", "clickRight");
        addButton(row, "Buy", "buy");
        addButton(row, "Upgrade", "upgrade");
        row = row(root);
        addButton(row, "Gift", "gift");
        addButton(row, "Back", "back");
        tipRow = row(root);
        sparkRow = row(root);
        for (int i = 0; i < 3; i++) {
            tips[i] = new TextView(activity);
            tipRow.addView(tips[i]);
            sparks[i] = new ImageView(activity);
            sparks[i].setImageResource(R.drawable.dest_star_full);
            sparkRow.addView(sparks[i]);
        }
        tipRow.setVisibility(View.INVISIBLE);
        sparkRow.setVisibility(View.INVISIBLE);
        activity.resetView(root);
        // Taken before refresh, which changes it only for an owned character on show.
        ownedRoleId = PlayerInfo.getInstance().PERSON_ID;
        refresh();
        super.onCreate();
    }

    @Override
    protected void onResume() {
        mEnableHintDialog = true;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        PlayerInfo$Info info = PlayerInfo.getInstance();
        String tag = (String) v.getTag();
        int count = Init.characters.size();
        // Looked up for the character on show before the tag is read, so it names the old
        // character even when the click navigates away.
        CharacterData character = (CharacterData) Init.characters.get(info.PERSON_ID);
        PlayerInfo$Info$CharacterInfo role = info.findOrAddCharacterInfo(character);
        if (tag.startsWith("role ")) {
            showRole(Integer.parseInt(tag.substring(5)));
        } else if ("clickLeft".equals(tag)) {
            // Adding count before subtracting keeps the index non-negative: with 3 characters,
            // left from 0 gives (0 + 3 − 1) % 3 = 2.
            showRole((info.PERSON_ID + count - 1) % count);
        } else if ("clickRight".equals(tag)) {
            showRole((info.PERSON_ID + 1) % count);
        } else if ("back".equals(tag)) {
            onBackPressed(getOriginPage());
        } else if ("buy".equals(tag)) {
            if (role.isOwned()) {
                Toast.makeText(activity, "You already have!", Toast.LENGTH_SHORT).show();
            } else if (info.getGold() >= character.getStamina()) {
                info.addGold(-character.getStamina());
                info.unlockCharacterInfo(role, activity);
                Init.save(activity);
                scrollRight();
            } else {
                // No gold is spent on this branch; the purchase continues in
                // PurchaseChargeCallback, which is given this page.
                Fee.getInstance().pay(activity, 330, new PurchaseChargeCallback(this), Fee.PositionType.STORE);
            }
        } else if ("upgrade".equals(tag) && role.isOwned()) {
            int cost = upgradeCost(role);
            if (info.getGold() >= cost) {
                info.addGold(-cost);
                role.setLevel(role.getLevel() + 1);
                Init.save(activity);
                // Set just before scrollRight so the upgraded card is aligned to its left edge;
                // scrollRight clears it again.
                selectLeft = true;
                scrollRight();
            } else {
                Fee.getInstance().pay(activity, 330, new UpgradeChargeCallback(this, cost), Fee.PositionType.STORE);
            }
        } else if ("gift".equals(tag) && !role.isOwned() && info.PERSON_ID > 0) {
            // Characters 1 and 2 are the contents of gift packs 4 and 5.
            int gift = 3 + info.PERSON_ID;
            // Character 0 and owned characters never open a pack; the pack's rewards come from
            // LuckPage for that pack number.
            new ShopDialog(this, activity, LuckPage.toRewardList(LuckPage.getRewards(gift)), gift, Fee.PositionType.LIBAO)
                    .createDialog().show();
        }
    }

    /**
     * Leaving with a character that is not owned takes the last owned one back.
     */
    @Override
    protected void onBackPressed(EPAGE origin) {
        PlayerInfo$Info info = PlayerInfo.getInstance();
        // ownedRoleId is the last owned character refresh saw on show, or the PERSON_ID this page
        // started with.
        if (!info.findOrAddCharacterInfo((CharacterData) Init.characters.get(info.PERSON_ID)).isOwned()) {
            info.PERSON_ID = ownedRoleId;
        }
        super.onBackPressed(origin);
    }

    /**
     * Shows the result of a purchase, upgrade or gift: redraws the cards, scrolls the row to the
     * shown card (to its left edge when selectLeft is set) and fades out three tips and sparks.
     */
    void scrollRight() {
        PlayerInfo$Info info = PlayerInfo.getInstance();
        refresh();
        // Cards are built in Init.characters order, so the child index equals PERSON_ID.
        View card = cardRow.getChildAt(info.PERSON_ID);
        // By default the row scrolls just far enough for the card's right edge to show, clamped at
        // 0. A card ending at 800 in a 480-wide view scrolls to 320; one ending at 300 stays at 0.
        scrollView.smoothScrollTo(selectLeft ? card.getLeft() : Math.max(0, card.getRight() - scrollView.getWidth()), 0);
        // Cleared at once, so only the call right after an upgrade aligns the card to the left.
        selectLeft = false;
        PlayerInfo$Info$CharacterInfo role = info.findOrAddCharacterInfo((CharacterData) Init.characters.get(info.PERSON_ID));
        tips[0].setText(((CharacterData) Init.characters.get(info.PERSON_ID)).getName());
        tips[1].setText("Lv " + role.getLevel());
        tips[2].setText("Gold " + info.getGold());
        for (int i = 0; i < 3; i++) {
            tips[i].setVisibility(View.VISIBLE);
            sparks[i].setVisibility(View.VISIBLE);
        }
        tipRow.setVisibility(View.VISIBLE);
        sparkRow.setVisibility(View.VISIBLE);
        // Each row fades over 1.5 s with its own listener, which is given that row's three views.
        Animation textFade = new AlphaAnimation(1f, 0f);
        textFade.setDuration(1500);
        textFade.setAnimationListener(new HideTextsAnimListener(this, tips[0], tips[1], tips[2]));
        tipRow.startAnimation(textFade);
        Animation imageFade = new AlphaAnimation(1f, 0f);
        imageFade.setDuration(1500);
        imageFade.setAnimationListener(new HideImagesAnimListener(this, sparks[0], sparks[1], sparks[2]));
        sparkRow.startAnimation(imageFade);
    }

    /**
     * Shows character id; an owned one becomes the one taken into the race.
     */
    protected void showRole(int id) {
        // Any index is stored, owned or not; ownership matters only later, in refresh and
        // onBackPressed.
        PlayerInfo.getInstance().PERSON_ID = id;
        refresh();
    }

    /**
     * Redraws every card (name, level or price) and the line about the shown character.
     */
    protected void refresh() {
        PlayerInfo$Info info = PlayerInfo.getInstance();
        // Walks the cards actually built and reads Init.characters by the same index.
        for (int i = 0; i < cardRow.getChildCount(); i++) {
            CharacterData character = (CharacterData) Init.characters.get(i);
            PlayerInfo$Info$CharacterInfo role = info.findOrAddCharacterInfo(character);
            LinearLayout card = (LinearLayout) cardRow.getChildAt(i);
            ((TextView) card.getChildAt(1)).setText(character.getName());
            ((TextView) card.getChildAt(2)).setText(role.isOwned()
                    ? "Lv " + role.getLevel() + "  Upgrade: " + upgradeCost(role) : "Price: " + character.getStamina());
            card.setBackgroundColor(i == info.PERSON_ID ? 0x60ffff00 : 0);
            // This is where ownedRoleId follows the card on show.
            if (i == info.PERSON_ID && role.isOwned()) {
                ownedRoleId = i;
            }
        }
        stateText.setText("Gold: " + info.getGold());
        Util.refreshMoneyView(GameInterface.getInstance().getActivity());
    }

    private static int upgradeCost(PlayerInfo$Info$CharacterInfo role) {
        // Multiplies before dividing by 100 so the percentage survives integer division: level 2
        // at 80 percent costs 3 × 1000 × 80 / 100 = 2400.
        return (role.getLevel() + 1) * UPGRADE_STEP
                * PlayerInfo.getInstance().getDiscountPercent(PlayerInfo.EDISCOUNT.EDISCOUNT_UPGRADE_HERO) / 100;
    }
}
