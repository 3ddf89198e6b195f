/*
 * Drives the character page (BossResetPage), reached from the car page through the equipment page.
 * It checks buying, upgrading, unlocking by videos and the selection rules for characters.
 * Purchases that need real money go through payingFee from UiTest. The gold figures follow from
 * the player's 2000 starting gold, and results are checked both in the live PlayerInfo and in the
 * copy returned by saved.
 */
package com.mz.racing.role;

import static org.junit.Assert.*;

import android.graphics.drawable.ColorDrawable;

import com.mz.racing.activity.MainActivity;
import com.mz.racing.dialog.UiTest;
import com.mz.racing.view2d.dialog.DialogManager;
import com.mz.racing.view2d.dialog.RewardItem;
import com.mz.racing.view2d.init2d.PlayerInfo;
import com.mz.racing.view2d.init2d.PlayerInfo$Info$CharacterInfo;
import com.mz.racing.view2d.selectperson.BossResetPage;
import com.mz.racing.view2d.skill.SelectItem_2;
import com.mz.res.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class RoleTest extends UiTest {

    /** Car page, equipment page, then its character link. */
    static MainActivity rolePage() {
        MainActivity a = carPage();
        click(tagged(a, "next"));
        click(tagged(a, "selectCharacter"));
        assertTrue(a.mCurrentPage instanceof BossResetPage);
        return a;
    }

    static PlayerInfo$Info$CharacterInfo role(int id) {
        return PlayerInfo.getInstance().findCharacterInfo(id);
    }

    @Test
    public void buyCharacterAfterCharge() {
        MainActivity a = rolePage();
        click(tagged(a, "role 1"));
        click(tagged(a, "buy"));
        // With no payment set up, buying stops at the SIM error toast and changes nothing.
        assertEquals("sim卡异常", ShadowToast.getTextOfLatestToast());
        payingFee(a);
        click(tagged(a, "buy"));
        assertEquals("Charging success!", ShadowToast.getTextOfLatestToast());
        // The charge only adds gold, 2000 + 15000 = 17000, and the character is still not owned.
        assertFalse(role(1).isOwned());
        assertEquals(17000, PlayerInfo.getInstance().getGold());
        PlayerInfo.getInstance().addGold(-12000);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        click(tagged(a, "buy"));
        // After 12000 is taken away, the 5000 left pays exactly for character 1 and leaves 0.
        assertEquals(0, PlayerInfo.getInstance().getGold());
        assertTrue(saved(a).findCharacterInfo(1).isOwned());
    }

    @Test
    public void upgradeCharacterAfterCharge() {
        MainActivity a = rolePage();
        click(tagged(a, "upgrade"));
        // The first click spends 1000 gold and leaves level 1. With the last 1000 removed below,
        // the second click cannot pay.
        assertEquals(1, role(0).getLevel());
        PlayerInfo.getInstance().addGold(-1000);
        click(tagged(a, "upgrade"));
        assertEquals(1, role(0).getLevel());
        payingFee(a);
        click(tagged(a, "upgrade"));
        assertEquals("Charging success!", ShadowToast.getTextOfLatestToast());
        assertEquals(2, role(0).getLevel());
        // The charge brings 15000 to an empty purse, and the upgrade to level 2 costs 2000.
        assertEquals(15000 - 2000, PlayerInfo.getInstance().getGold());
        role(0).setLevel(30);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        click(tagged(a, "upgrade"));
        assertEquals(30, role(0).getLevel());
        // Level 30 does not rise, yet the saved gold is 13000 + 15000 = 28000: another charge,
        // with nothing spent.
        assertEquals(28000, saved(a).getGold());
        assertEquals(30, PlayerInfo.getInstance().findCharacterInfo(0).getLevel());
    }

    @Test
    public void giftDialogEarnsCharacterByVideos() {
        MainActivity a = rolePage();
        click(tagged(a, "role 1"));
        // With 14 videos already counted, the gift dialog's item unlocks character 1.
        PlayerInfo.getInstance().addAdUnityBuyRole1(14);
        click(tagged(a, "gift"));
        click(latest().findViewById(R.id.gift_dialog_center_item_price));
        assertEquals("Role unlocked: Wong|OK|", texts(latest()));
        // The page now shows Wong at level 0; the 2000 gold price is still in the text but hidden.
        assertTrue(texts(a.mUILayout).endsWith("|Wong|Lv 0|Gold 2000|"));
        assertFalse(shows(a.mUILayout, "Gold 2000"));
        assertTrue(saved(a).findCharacterInfo(1).isOwned());
    }

    /** A role-unlock message for another character, closed on this page, selects that character. */
    @Test
    public void unlockMessageOnThisPageSelectsItsCharacter() {
        MainActivity a = rolePage();
        click(tagged(a, "role 2"));
        DialogManager.getInstance().showRewards(new RewardItem[] { new RewardItem(352, 1) });
        // Closing the reward message while role 2 is on screen switches the selection to character
        // 1, the one the message unlocked.
        click(okButton(latest()));
        assertEquals(1, PlayerInfo.getInstance().PERSON_ID);
        // Role 1's tile also takes on the selected background colour.
        assertEquals(0x60ffff00, ((ColorDrawable) tagged(a, "role 1").getBackground()).getColor());
    }

    @Test
    public void leavingWithUnownedCharacterTakesOwnedOne() {
        MainActivity a = rolePage();
        click(tagged(a, "role 2"));
        click(tagged(a, "back"));
        assertTrue(a.mCurrentPage instanceof SelectItem_2);
        // Character 2 is not owned, so leaving the page falls back to character 0.
        assertEquals(0, PlayerInfo.getInstance().PERSON_ID);
    }
}
