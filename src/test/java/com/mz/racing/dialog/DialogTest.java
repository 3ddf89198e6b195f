/*
 * Drives the menu dialogs by clicking through a started MainActivity. It covers the car page's
 * gold dialog, the luck page's gift packs, the new-player pack, the exchange list, and message
 * dialogs that jump to other pages. Each test then reads the shown dialog's views and the player's
 * save. All counts assume the fresh save of 2000 gold and 3 Thunder.
 */
package com.mz.racing.dialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.mz.racing.activity.MainActivity;
import com.mz.racing.play.item.EItemType;
import com.mz.racing.play.item.data.ItemDefine;
import com.mz.racing.view2d.init2d.PlayerInfo;
import com.mz.racing.view2d.init2d.PlayerInfo$Info;
import com.mz.racing.view2d.mission.StorePage;
import com.mz.racing.view2d.selectcar.SelectCar;
import com.mz.racing.view2d.selectperson.BossResetPage;
import com.mz.res.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class DialogTest extends UiTest {

    /**
     * Compares drawables by the resource id that Robolectric recorded when each one was created.
     */
    static int background(Dialog d, int id) {
        return shadowOf(d.findViewById(id).getBackground()).getCreatedFromResId();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static boolean visible(View v, int id) {
        return v.findViewById(id).getVisibility() == View.VISIBLE;
    }

    static int count(EItemType type) {
        return PlayerInfo.getInstance().findItemDefine(type).getNumber();
    }

    /** Opens the gold dialog as the car page does when a gold car costs more than the player has. */
    static Dialog goldDialog(MainActivity a) {
        // The buy click alone does not make the gold dialog the latest; answer(true) has to come
        // first.
        click(tagged(a, "buy"));
        answer(true);
        return latest();
    }

    @Test
    public void buyGoldDialogGivesGoldForVideo() {
        MainActivity a = carPage();
        // Car 3 is unlocked so that it can be bought, and three clicks to the right bring it into
        // view.
        PlayerInfo.getInstance().findCarInfo(3).setUnlocked(true);
        for (int i = 0; i < 3; i++) {
            click(tagged(a, "clickRight"));
        }
        Dialog d = goldDialog(a);
        assertEquals(a.getString(R.string.string_des_2099), text(d.getWindow().getDecorView(), R.id.buy_gold_text_video));
        // The video form of the dialog hides the plain sure button.
        assertFalse(visible(d.getWindow().getDecorView(), R.id.reset_player_sure_btn));
        // Watching the video closes the dialog and adds 800 gold, so 2000 + 800 = 2800, and a
        // message with an OK button follows.
        click(d.findViewById(R.id.playvideo_buy));
        assertFalse(d.isShowing());
        assertEquals(2800, PlayerInfo.getInstance().getGold());
        assertEquals("Gold +800|OK|", texts(latest()));
        // The video dialog's sure button adds another 800, for 3600, while cancel closes the
        // dialog without adding gold.
        click(goldDialog(a).findViewById(R.id.reset_player_sure_btn_video));
        assertEquals(3600, PlayerInfo.getInstance().getGold());
        d = goldDialog(a);
        click(d.findViewById(R.id.reset_player_canle_btn_video));
        assertFalse(d.isShowing());
        assertEquals(3600, PlayerInfo.getInstance().getGold());
    }

    @Test
    public void giftPackDialogLayoutsAndVideoCounter() {
        MainActivity a = start();
        click(tagged(a, "luck"));
        PlayerInfo$Info p = PlayerInfo.getInstance();
        // The item pack counter starts at 8. The first price click only moves it to 9 and Thunder
        // stays 3. The second click brings it to 10 and grants 15 Thunder.
        p.addAdUnityBuyItem1(8);
        // Tag 6 opens the item pack, which shows only item1 and uses the item title image.
        click(tagged(a, 6));
        Dialog d = latest();
        View c = d.findViewById(R.id.gift_dialog_center_item_container);
        assertTrue(visible(c, R.id.item1) && !visible(c, R.id.item2) && !visible(c, R.id.item4));
        assertEquals(R.drawable.luck_item_title_daoju, background(d, R.id.gift_dialog_top_type));
        click(d.findViewById(R.id.gift_dialog_center_item_price));
        assertFalse(d.isShowing());
        assertEquals(9, p.getAdUnityBuyItem1());
        assertEquals(3, count(EItemType.ETHUNDER));
        click(tagged(a, 6));
        click(latest().findViewById(R.id.gift_dialog_center_item_price));
        assertEquals(3 + 15, count(EItemType.ETHUNDER));
        // Tag 10 opens a pack that uses the item4 layout instead.
        click(tagged(a, 10));
        c = latest().findViewById(R.id.gift_dialog_center_item_container);
        assertTrue(visible(c, R.id.item4) && !visible(c, R.id.item1));
        click(latest().findViewById(R.id.gift_dialog_top_close));
        // With gift_payItem1 already set, the tag 1 pack refuses with a toast, stays open, and
        // leaves the car counter at 0.
        p.gift_payItem1 = true;
        click(tagged(a, 1));
        d = latest();
        assertTrue(visible(d.findViewById(R.id.gift_dialog_center_item_container), R.id.item2));
        click(d.findViewById(R.id.gift_dialog_center_item_price));
        assertEquals("You already have!", ShadowToast.getTextOfLatestToast());
        assertTrue(d.isShowing());
        assertEquals(0, p.getAdUnityBuyCar1());
        // The counter of 10 is also present in the copy returned by saved.
        assertEquals(10, saved(a).getAdUnityBuyItem1());
    }

    @Test
    public void newPlayerPackIsGrantedOnlyWhenPaid() {
        MainActivity a = start();
        click(tagged(a, "newPlayer"));
        Dialog d = latest();
        // Before payingFee, buying shows the SIM error toast and grants nothing; cancel closes the
        // dialog and the pack button stays visible.
        click(d.findViewById(R.id.buy));
        assertEquals("sim卡异常", ShadowToast.getTextOfLatestToast());
        assertTrue(d.isShowing());
        click(d.findViewById(R.id.cancel));
        assertFalse(d.isShowing());
        assertFalse(PlayerInfo.getInstance().gift_newPlayer);
        assertEquals(View.VISIBLE, tagged(a, "newPlayer").getVisibility());
        // After payingFee, buying closes the dialog and hides the pack button. It grants 8
        // nitrogen and 1 B rent card, and it saves gift_newPlayer along with Thunder raised from 3
        // to 8.
        payingFee(a);
        click(tagged(a, "newPlayer"));
        d = latest();
        click(d.findViewById(R.id.buy));
        assertFalse(d.isShowing());
        assertEquals(View.GONE, tagged(a, "newPlayer").getVisibility());
        assertEquals(8, count(EItemType.ENITROGEN_INTENSIFY));
        assertEquals(1, count(EItemType.E_B_RENT_CARD));
        PlayerInfo$Info p = saved(a);
        assertTrue(p.gift_newPlayer);
        assertEquals(8, p.findItemDefine(EItemType.ETHUNDER).getNumber());
    }

    @Test
    public void menuButtonsOpenVipTreasureAndStore() {
        MainActivity a = start();
        click(tagged(a, "vip"));
        assertTrue(latest().isShowing());
        latest().dismiss();
        click(tagged(a, "duobao"));
        assertTrue(latest().isShowing());
        latest().dismiss();
        click(tagged(a, "store"));
        // The store button switches the page instead of opening a dialog.
        assertTrue(a.mCurrentPage instanceof StorePage);
    }

    @Test
    public void exchangeListPagesSixItems() {
        MainActivity a = start();
        // An extra EUNUSED define with 2 units lengthens the list, so the second page shows two
        // entries.
        ItemDefine nameless = new ItemDefine();
        nameless.setType(EItemType.EUNUSED);
        nameless.setNumber(2);
        PlayerInfo.getInstance().itemDefines.add(nameless);
        click(tagged(a, "exchange"));
        View d = latest().getWindow().getDecorView();
        int[] slots = { R.id.exchange_item_1, R.id.exchange_item_2, R.id.exchange_item_3, R.id.exchange_item_4,
                R.id.exchange_item_5, R.id.exchange_item_6 };
        for (int slot : slots) {
            assertTrue(visible(d, slot));
        }
        assertEquals("Thunder", text(d.findViewById(slots[0]), R.id.exchange_item_name));
        assertEquals("3", text(d.findViewById(slots[0]), R.id.exchange_item_count));
        // On page one the left arrow is hidden. Moving right shows only slots 1 and 2 and hides
        // the right arrow.
        assertFalse(visible(d, R.id.exchange_dialog_center_left_arrow));
        click(d.findViewById(R.id.exchange_dialog_center_right_arrow));
        assertTrue(visible(d, slots[1]) && !visible(d, slots[2]) && !visible(d, slots[5]));
        assertEquals("Gold Race Ticket", text(d.findViewById(slots[0]), R.id.exchange_item_name));
        // The golden race ticket's count view is hidden, and the EUNUSED define shows an empty
        // name with its count of 2.
        assertFalse(visible(d.findViewById(slots[0]), R.id.exchange_item_count));
        assertEquals("", text(d.findViewById(slots[1]), R.id.exchange_item_name));
        assertEquals("2", text(d.findViewById(slots[1]), R.id.exchange_item_count));
        assertFalse(visible(d, R.id.exchange_dialog_center_right_arrow));
        click(d.findViewById(R.id.exchange_dialog_center_left_arrow));
        assertEquals("Thunder", text(d.findViewById(slots[0]), R.id.exchange_item_name));
        click(d.findViewById(R.id.exchange_dialog_ok));
        assertFalse(latest().isShowing());
    }

    @Test
    public void doubleRewardMapShowsRoleAndStage() {
        MainActivity a = start();
        click(tagged(a, "doubleReward"));
        assertEquals("Fahy的关卡1", text(latest().getWindow().getDecorView(), R.id.dailog_map_id_text));
        assertEquals(R.drawable.conv_avatar_afei, background(latest(), R.id.image_person));
        click(latest().findViewById(R.id.dialog_message_button));
        assertFalse(latest().isShowing());
        // mRewardMapId and mRewardMapModelIndex choose the role and stage shown, so this change
        // switches the avatar and shows stage 3.
        PlayerInfo.getInstance().mRewardMapId = 2;
        PlayerInfo.getInstance().mRewardMapModelIndex = 3;
        click(tagged(a, "doubleReward"));
        assertEquals("Wong的关卡3", text(latest().getWindow().getDecorView(), R.id.dailog_map_id_text));
        assertEquals(R.drawable.conv_avatar_wang, background(latest(), R.id.image_person));
    }

    @Test
    public void updateTipShowsCharacterAvatar() {
        MainActivity a = start();
        click(tagged(a, "adTips"));
        assertEquals(a.getString(R.string.dialog_update), text(latest().getWindow().getDecorView(), R.id.dailog_map_id_text));
        assertEquals(R.drawable.conv_avatar_afei, background(latest(), R.id.image_person));
        click(latest().findViewById(R.id.dialog_message_button));
        assertFalse(latest().isShowing());
        // PERSON_ID 2 switches the avatar to the welo image.
        PlayerInfo.getInstance().PERSON_ID = 2;
        click(tagged(a, "adTips"));
        assertEquals(R.drawable.conv_avatar_welo, background(latest(), R.id.image_person));
    }

    @Test
    public void messageButtonJumpsToCarPageThenShowsNextMessage() {
        MainActivity a = start();
        click(tagged(a, "luck"));
        // With the car counter at 7 and 14 paid, the tag 1 pack's price click grants car 2. It
        // also queues a VIP1 message behind the car message.
        PlayerInfo.getInstance().addAdUnityBuyCar1(7);
        PlayerInfo.getInstance().addTotalPaid(14);
        click(tagged(a, 1));
        click(latest().findViewById(R.id.gift_dialog_center_item_price));
        Dialog message = latest();
        assertEquals("Vehicle obtained: Soul Chariot|OK|", texts(message));
        // OK on the car message opens SelectCar with CAR_ID 2, and only then does the VIP message
        // become the latest dialog.
        click(okButton(message));
        assertFalse(message.isShowing());
        assertTrue(a.mCurrentPage instanceof SelectCar);
        assertEquals(2, PlayerInfo.getInstance().CAR_ID);
        assertEquals("VIP1 reached|OK|", texts(latest()));
    }

    @Test
    public void messageButtonJumpsToCharacterPage() {
        MainActivity a = start();
        click(tagged(a, "luck"));
        // With the role counter at 14, the tag 4 pack unlocks a role; OK on its message opens
        // BossResetPage with PERSON_ID 1.
        PlayerInfo.getInstance().addAdUnityBuyRole1(14);
        click(tagged(a, 4));
        click(latest().findViewById(R.id.gift_dialog_center_item_price));
        assertEquals("Role unlocked: Wong|OK|", texts(latest()));
        click(okButton(latest()));
        assertTrue(a.mCurrentPage instanceof BossResetPage);
        assertEquals(1, PlayerInfo.getInstance().PERSON_ID);
    }
}
