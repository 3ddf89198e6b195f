/*
 * Checks the equipment page: which panels each category shows, the equip rules, buying items,
 * synthesizing a weapon from fragments, and the tutorial. openEquip sets the guide progress before
 * the menu starts and clicks "next" twice to reach the page. panel finds a view in one of the
 * three detail panels by index, checked reads that panel's equipped mark, and texts flattens a
 * view tree into text. Purchases and unlocks are checked again after PlayerInfo.clearInstance, so
 * the next read comes from the saved state.
 */
package com.mz.racing.skill;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mz.pay.Fee;
import com.mz.pay.PaySdkFactory$PaySdkType;
import com.mz.racing.AppTest;
import com.mz.racing.config.GameConfig;
import com.mz.racing.pay.RacingPaySdkFactory;
import com.mz.racing.activity.MainActivity;
import com.mz.racing.play.item.EItemType;
import com.mz.racing.view2d.dialog.BuyGoldDialog;
import com.mz.racing.view2d.init2d.PlayerInfo;
import com.mz.racing.view2d.mission.StorePage;
import com.mz.racing.view2d.selectcar.SelectCar;
import com.mz.racing.view2d.skill.SelectItem_2;
import com.mz.res.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


public class EquipPageTest extends AppTest {
    static MainActivity openEquip(int guideProgress) {
        // The value decides which tutorial steps the page shows: 2000 none, 0 the full tutorial,
        // 302 only the last step, as the tests below use it.
        info().mGuideProgress = guideProgress;
        MainActivity activity = start();
        click(tagged(activity, "next"));
        click(tagged(activity, "next"));
        assertTrue(activity.mCurrentPage instanceof SelectItem_2);
        return activity;
    }

    static View panel(MainActivity activity, int index, int id) {
        // Index 0 to 2 picks the panel; any other index throws ArrayIndexOutOfBoundsException.
        int[] panels = {R.id.layout_item_detail_0, R.id.layout_item_detail_1, R.id.layout_item_detail_2};
        return activity.findViewById(panels[index]).findViewById(id);
    }

    static String panelText(MainActivity activity, int index, int id) {
        return ((TextView) panel(activity, index, id)).getText().toString();
    }

    static boolean checked(MainActivity activity, int index) {
        return panel(activity, index, R.id.equiped_tip_0).getVisibility() == View.VISIBLE;
    }

    // Initiative panels first with thunder on, last unlocked weapon by default, links; on reopen an empty passive is dropped
    @Test
    public void openEquipPage() {
        // Unlocked before start, so the weapon category has a second weapon to pick by default.
        info().findItemDefine(EItemType.ECROSSBOW).setLock(false);
        MainActivity activity = openEquip(2000);
        assertEquals("Cloak", panelText(activity, 0, R.id.item_text_1));
        assertEquals("Thunder", panelText(activity, 1, R.id.item_text_1));
        assertEquals("3", panelText(activity, 1, R.id.item_text_count));
        // The initiative category opens on thunder, panel 1, already equipped with a count of 3.
        assertTrue(checked(activity, 1) && !checked(activity, 0) && !checked(activity, 2));
        click(activity.findViewById(R.id.item_category_weapon));
        assertEquals("Claw", panelText(activity, 0, R.id.item_text_1));
        // The crossbow unlocked above sits in panel 1 and is the default weapon.
        assertTrue(checked(activity, 1) && !checked(activity, 0) && !checked(activity, 2));
        click(activity.findViewById(R.id.item_category_passive));
        assertEquals("Armor", panelText(activity, 0, R.id.item_text_1));
        assertFalse(checked(activity, 0) || checked(activity, 1) || checked(activity, 2));
        // Passive items toggle, so both armor and item 1 end up equipped.
        click(tagged(activity, "item 0"));
        click(tagged(activity, "item 1"));
        // With its count at 0, the armor is dropped from the equipment when the page is reopened
        // from the store.
        info().findItemDefine(EItemType.EARMOR).setNumber(0);
        click(tagged(activity, "store"));
        assertTrue(activity.mCurrentPage instanceof StorePage);
        click(tagged(activity, "back"));
        assertTrue(activity.mCurrentPage instanceof SelectItem_2);
        // Armor is still listed but no longer equipped, while item 1 stays equipped.
        assertEquals("Armor", panelText(activity, 0, R.id.item_text_1));
        assertTrue(checked(activity, 1) && !checked(activity, 0));
        View marks = activity.findViewById(R.id.item_category_passive);
        assertEquals(View.INVISIBLE, marks.findViewById(R.id.equiped_tip_1).getVisibility());
        click(tagged(activity, "selectCar"));
        assertTrue(activity.mCurrentPage instanceof SelectCar);
    }

    // Weapon single, locked weapon refused; initiative single, empty one warned; passive toggle, empty refused
    @Test
    public void equipRules() {
        // Emptied so that one initiative item and one passive item have no stock.
        info().findItemDefine(EItemType.EMICRO_AIR_VEHICLE).setNumber(0);
        info().findItemDefine(EItemType.ENITROGEN_INTENSIFY).setNumber(0);
        MainActivity activity = openEquip(2000);
        click(activity.findViewById(R.id.item_category_weapon));
        click(tagged(activity, "item 1"));
        // Weapon 1 is still locked, so the toast refuses it and weapon 0 stays equipped.
        assertEquals("该武器需要碎片合成", ShadowToast.getTextOfLatestToast());
        assertTrue(checked(activity, 0) && !checked(activity, 1));
        click(activity.findViewById(R.id.item_category_initiative));
        click(tagged(activity, "item 0"));
        // Initiative is single choice: item 0 replaces the default.
        assertTrue(checked(activity, 0) && !checked(activity, 1));
        click(tagged(activity, "item 2"));
        assertEquals("The number of items is 0 useless.", ShadowToast.getTextOfLatestToast());
        // An initiative item with a count of 0 only triggers a warning; it is still equipped and
        // replaces item 0.
        assertTrue(checked(activity, 2) && !checked(activity, 0));
        click(activity.findViewById(R.id.item_category_passive));
        click(tagged(activity, "item 0"));
        click(tagged(activity, "item 2"));
        assertTrue(checked(activity, 0) && checked(activity, 2));
        View marks = activity.findViewById(R.id.item_category_passive);
        // With two passives equipped, the category's second mark shows; unequipping item 0 below
        // hides it again.
        assertEquals(View.VISIBLE, marks.findViewById(R.id.equiped_tip_1).getVisibility());
        click(tagged(activity, "item 0"));
        assertFalse(checked(activity, 0));
        assertEquals(View.INVISIBLE, marks.findViewById(R.id.equiped_tip_1).getVisibility());
        click(tagged(activity, "item 1"));
        // A passive item with a count of 0 is refused and stays unequipped.
        assertEquals("被动道具数量为0无法装备", ShadowToast.getTextOfLatestToast());
        assertFalse(checked(activity, 1));
    }

    // Buy with gold at the item discount, save; too little gold goes to pay point 329 (unpaid, or paid then bought)
    @Test
    public void buyItem() {
        info().setDiscountPercent(PlayerInfo.EDISCOUNT.EDISCOUNT_BUY_ITEM, 80);
        MainActivity activity = openEquip(2000);
        assertEquals("2000", goldShown(activity));
        click(tagged(activity, "button 1"));
        // Thunder costs 160 at the 80 percent item discount, and its count goes from 3 to 4.
        assertEquals(2000 - 160, info().getGold());
        assertEquals("1840", goldShown(activity));
        assertEquals("4", panelText(activity, 1, R.id.item_text_count));
        // 239 is one short of the 240 that item 2 costs at this discount, so buying it goes to
        // payment.
        info().setGold(239);
        click(tagged(activity, "button 2"));
        // With no payment set up, the charge fails and neither the gold nor the stock changes.
        assertEquals("sim卡异常", ShadowToast.getTextOfLatestToast());
        assertEquals(239, info().getGold());
        assertEquals(3, info().findItemDefine(EItemType.EMICRO_AIR_VEHICLE).getNumber());
        // The FREE pay SDK is used only to create this singleton. The finally block puts the
        // static config back to NONE for later tests, even if creation throws.
        GameConfig.paySdkType = PaySdkFactory$PaySdkType.FREE;
        try {
            Fee.createSingleton(activity, new RacingPaySdkFactory());
        } finally {
            GameConfig.paySdkType = PaySdkFactory$PaySdkType.NONE;
        }
        click(tagged(activity, "button 2"));
        // The payment adds 10000 and the item then costs 240: 239 + 10000 - 240 = 9999.
        assertEquals(239 + 10000 - 240, info().getGold());
        assertEquals("4", panelText(activity, 2, R.id.item_text_count));
        PlayerInfo.clearInstance();
        assertEquals(4, info().findItemDefine(EItemType.ETHUNDER).getNumber());
        assertEquals(4, info().findItemDefine(EItemType.EMICRO_AIR_VEHICLE).getNumber());
        // Both purchases and the balance come back from the saved state.
        assertEquals(9999, info().getGold());
    }

    // 6 fragments offer synthesis at the weapon's price; too little gold offers gold; paid unlock shows 366 and saves
    @Test
    public void synthesizeWeapon() {
        // Five fragments, one short of the six the weapon needs, so no synthesis button shows.
        info().findItemDefine(EItemType.EBOW_FRAGMENT).setNumber(5);
        info().setGold(2999);
        MainActivity activity = openEquip(2000);
        click(activity.findViewById(R.id.item_category_weapon));
        assertEquals(View.INVISIBLE, panel(activity, 1, R.id.buy).getVisibility());
        info().findItemDefine(EItemType.EBOW_FRAGMENT).addNumber(1);
        // Switching to another category and back rebuilds the panels, which then see the sixth
        // fragment.
        click(activity.findViewById(R.id.item_category_initiative));
        click(activity.findViewById(R.id.item_category_weapon));
        assertEquals(View.VISIBLE, panel(activity, 1, R.id.buy).getVisibility());
        click(tagged(activity, "button 1"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's content holds one box. Its first child is the question text, and the first
        // child of its second child is the confirm button.
        ViewGroup box = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("3000 gold to synthesis weapons?", ((TextView) box.getChildAt(0)).getText().toString());
        click(((ViewGroup) box.getChildAt(1)).getChildAt(0));
        // 2999 gold is one short of the 3000 price, so confirming opens the gold shop and the
        // crossbow stays locked.
        assertTrue(ShadowDialog.getLatestDialog() instanceof BuyGoldDialog);
        assertTrue(info().findItemDefine(EItemType.ECROSSBOW).mLock);
        info().setGold(3000);
        click(tagged(activity, "button 1"));
        // Confirms through the same box views found for the first dialog.
        click(((ViewGroup) box.getChildAt(1)).getChildAt(0));
        // 3000 gold pays exactly and leaves 0, and the synthesis button goes away once the weapon
        // is unlocked.
        assertEquals(0, info().getGold());
        assertEquals(View.INVISIBLE, panel(activity, 1, R.id.buy).getVisibility());
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Thunder Bolt unlocked"));
        click(tagged(activity, "item 1"));
        // The unlocked weapon can now be equipped in place of weapon 0.
        assertTrue(checked(activity, 1) && !checked(activity, 0));
        PlayerInfo.clearInstance();
        assertFalse(info().findItemDefine(EItemType.ECROSSBOW).mLock);
    }

    // Full tutorial at progress 301 (each step answers only its target), end saves 201; 302 shows the last step only, ends at 240
    @Test
    public void tutorial() {
        // Frame callbacks are held, so the tutorial's endless animation cannot keep idling from
        // returning.
        ShadowChoreographer.setPaused(true);
        MainActivity activity = openEquip(0);
        // The six tutorial views in the order they appear. Each is paired by index with the view
        // its step waits for, given as a tag string or an id.
        int[] steps = {R.id.select_item_tutorial_4, R.id.select_item_tutorial_1, R.id.select_item_tutorial_5,
                R.id.select_item_tutorial_6, R.id.select_item_tutorial_7, R.id.tutorial_equip_bg};
        Object[] targets = {"introduction_text", "introduction_text", R.id.item_category_initiative, "item 1",
                R.id.item_category_passive, "item 2"};
        for (int i = 0; i < 6; i++) {
            assertEquals(View.VISIBLE, activity.findViewById(steps[i]).getVisibility());
            // Clicking elsewhere ("next" or the weapon category) must leave the step showing; only
            // its target, clicked below, advances it.
            click(tagged(activity, "next"));
            click(activity.findViewById(R.id.item_category_weapon));
            assertEquals(View.VISIBLE, activity.findViewById(steps[i]).getVisibility());
            click(targets[i] instanceof String ? tagged(activity, targets[i]) : activity.findViewById((Integer) targets[i]));
        }
        // The last step equips passive item 2 only.
        assertTrue(checked(activity, 2) && !checked(activity, 0) && !checked(activity, 1));
        click(tagged(activity, "item 0"));
        // Item 0 alone does not finish the equip step. Item 1 does, and the next prompt then shows
        // with all three passives equipped.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tutorial_equip_bg).getVisibility());
        click(tagged(activity, "item 1"));
        assertEquals(View.GONE, activity.findViewById(R.id.tutorial_equip_bg).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tutorial_next_bg).getVisibility());
        assertTrue(checked(activity, 0) && checked(activity, 1) && checked(activity, 2));
        click(tagged(activity, "tutorialNext"));
        PlayerInfo.clearInstance();
        // Finishing the full tutorial saves progress 201.
        assertEquals(201, info().mGuideProgress);
        activity = openEquip(302);
        // At 302 the tutorial steps are hidden and only the final next prompt shows; pressing it
        // saves 240.
        assertEquals(View.GONE, activity.findViewById(R.id.select_item_tutorial_layout).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tutorial_next_bg).getVisibility());
        click(tagged(activity, "tutorialNext"));
        PlayerInfo.clearInstance();
        assertEquals(240, info().mGuideProgress);
    }

    static String texts(View view) {
        // Works depth-first, parent before children, writing each TextView's text followed by "|".
        // A layout holding "A" and "B" gives "A|B|", and views that are not text add nothing.
        String text = view instanceof TextView ? ((TextView) view).getText() + "|" : "";
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            text += texts(((ViewGroup) view).getChildAt(i));
        }
        return text;
    }
}
