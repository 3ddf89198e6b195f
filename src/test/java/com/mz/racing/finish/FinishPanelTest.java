/*
 * Robolectric tests of what follows a race: the finish panel, the five-chest reward screen, the
 * gift offer back on the menu, the random-enemy race, video-earned picks and the lost-race panel.
 * Each test starts a race through RaceTestBase and runs the game clock with idleFor until the race
 * ends. It then presses the panel's buttons in order: the first sure press leads to the reward
 * screen, and the next starts the menu activity, which the test builds from the recorded intent.
 * Saved state is checked by clearing the cached PlayerInfo and loading it again.
 */
package com.mz.racing.finish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.mz.jpctl.resource.RandomCreateObjects;
import com.mz.baseutils.DeviceInfo;
import com.mz.pay.Fee;
import com.mz.pay.Fee_Free;
import com.mz.pay.PaySdkFactory;
import com.mz.racing.activity.MainActivity;
import com.mz.racing.main.GameInterface;
import com.mz.racing.pay.PayTest;
import com.mz.racing.play.ConversationState;
import com.mz.racing.play.data.CarAttribute;
import com.mz.racing.play.item.EItemType;
import com.thirdparty.util.RandomUtil;
import com.mz.racing.race.RaceTestBase;
import com.mz.racing.scene.level.LevelManager;
import com.mz.racing.view2d.dialog.PopupDialog;
import com.mz.racing.view2d.game.GameView;
import com.mz.racing.view2d.init2d.PlayerInfo;
import com.mz.racing.view2d.init2d.PlayerInfo$Info$UpgradeCard;
import com.mz.racing.view2d.skill.SelectItem_2;
import com.mz.res.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Random;

public class FinishPanelTest extends RaceTestBase {
    /**
     * Chest frames in screen order; chest() and the video test index them 0 to 4.
     */
    private static final int[] FRAMES = { R.id.reward_item_fream_01, R.id.reward_item_fream_02,
            R.id.reward_item_fream_03, R.id.reward_item_fream_04, R.id.reward_item_fream_05 };

    private View view(int id) {
        return activity.findViewById(id);
    }

    /** A race without input ends second on the new save's x2 stage: two stars, 2 x 240 gold plus pickups saved, x2 used up, soul gift. */
    @Test
    public void plainRaceEndsSecondWithStarsGoldSavedAndGiftOffer() {
        int gold = PlayerInfo.getInstance().getGold();
        race(1);
        idleFor(63050);
        assertTrue(race.isFinished());
        assertEquals(LevelManager.EStar.ETwo, race.getResult());
        // Pickup gold is read at the finish because the saved total adds it to the panel's 480.
        int picked = PlayerInfo.getPickedCounts()[RandomCreateObjects.PICKABLE_ITEM_TYPE.Gold.ordinal()];
        idleFor(5000);
        assertEquals(View.VISIBLE, view(R.id.finish_star_02).getVisibility());
        assertEquals(View.INVISIBLE, view(R.id.finish_star_03).getVisibility());
        assertEquals("480", ((TextView) view(R.id.finish_gold_num)).getText().toString());
        assertEquals(GameInterface.EdialogGift.EDIALOG_SOUL, GameInterface.getInstance().giftDialog);
        assertEquals(ConversationState.GAMEOVER, PlayerInfo.getInstance().mCurrentConState);
        assertEquals(View.GONE, GameView.getInstance().getVisibility());
        // Reloading from storage shows the stars and gold were saved, not only held in memory.
        PlayerInfo.clearInstance();
        PlayerInfo.ensureLoaded(activity);
        assertEquals(2, LevelManager.getInstance().getStars(1, 1));
        assertEquals(gold + 480 + picked, PlayerInfo.getInstance().getGold());
        // Opening the menu again leaves mRewardMapId at -1.
        start();
        assertEquals(-1, PlayerInfo.getInstance().mRewardMapId);
    }

    private static int count(EItemType type) {
        return GameInterface.getItemCount(type);
    }

    private String chest(int frame) {
        View view = view(FRAMES[frame]);
        // A chest whose item layout is hidden reads "closed"; an open one reads its count label,
        // such as "x1".
        return view.findViewById(R.id.itemlayout).getVisibility() == View.VISIBLE
                ? ((TextView) view.findViewById(R.id.reward_num)).getText().toString() : "closed";
    }

    /** A 5 s race won second (two chests), reward cards drawn from seed, then the reward screen. */
    private void winAndReveal(long seed) throws Exception {
        race(1);
        // Cutting the race to 5000 ms lets the 13000 ms idle cover both the race and the finish
        // panel.
        race.getRaceData().env.duration = 5000;
        // RANDOM is a private static field, hence the reflection and get(null). Reseeding it makes
        // a given seed draw the same cards on every run.
        Field random = RandomUtil.class.getDeclaredField("RANDOM");
        random.setAccessible(true);
        ((Random) random.get(null)).setSeed(seed);
        idleFor(13000);
        // The sure button leads from the finish panel to the reward screen, whose reveal takes the
        // following 4000 ms.
        click(view(R.id.finish_sure_button));
        idleFor(4000);
    }

    /** Two stars open two chests; paid take-all opens the rest; each card is granted and saved. */
    @Test
    public void starsOpenTwoChestsAndTakeAllGrantsEveryDrawnCard() throws Exception {
        // Counts are taken before the race so that only the cards won are measured.
        int keep = count(EItemType.EITEM_KEEP_CARD), ticket = count(EItemType.EGOLDEN_RACE_TICKET);
        int modD = count(EItemType.E_D_MOD_CARD);
        winAndReveal(28);
        // Two stars open exactly the first two chests; with seed 28 they hold the keep card and a
        // grade D upgrade card.
        assertEquals("x1 x1 closed closed closed", chest(0) + " " + chest(1) + " " + chest(2) + " " + chest(3) + " " + chest(4));
        assertEquals(keep + 1, count(EItemType.EITEM_KEEP_CARD));
        assertEquals(1, ((PlayerInfo$Info$UpgradeCard) PlayerInfo.getInstance().carUpgradeCards.get(0)).getCount());
        assertEquals(CarAttribute.EGrade.D, ((PlayerInfo$Info$UpgradeCard) PlayerInfo.getInstance().carUpgradeCards.get(0)).getGrade());
        assertFalse(PlayerInfo.getInstance().isCarOwned(2));
        // Take-all is a paid action, and the no-SIM Fee_Free installed here lets it go through.
        Fee.createSingleton(activity, new PaySdkFactory() {
            @Override
            public Fee createFee(Activity a) {
                return new Fee_Free(a, DeviceInfo.Simcard.NONE);
            }
        });
        click(view(R.id.reward_all_take));
        assertEquals("x1 x1 x1 x1 x1", chest(0) + " " + chest(1) + " " + chest(2) + " " + chest(3) + " " + chest(4));
        PlayerInfo.clearInstance();
        PlayerInfo.ensureLoaded(activity);
        // With seed 28 the three chests opened by take-all held car 2, a golden race ticket and a
        // D mod card, and the keep card was not granted a second time.
        assertTrue(PlayerInfo.getInstance().isCarOwned(2));
        assertEquals(ticket + 1, count(EItemType.EGOLDEN_RACE_TICKET));
        assertEquals(modD + 1, count(EItemType.E_D_MOD_CARD));
        assertEquals(keep + 1, count(EItemType.EITEM_KEEP_CARD));
    }

    /** Back on the menu after the race, the soul offer opens the soul car's gift pack, once. */
    @Test
    public void giftOfferOpensCarPackBackOnMenu() throws Exception {
        winAndReveal(28);
        // The second sure press leaves the reward screen and starts the menu, built here from that
        // recorded intent so the offer can show.
        click(view(R.id.finish_sure_button));
        Robolectric.buildActivity(MainActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        PopupDialog gift = (PopupDialog) ShadowDialog.getLatestDialog();
        assertTrue(gift.isShowing());
        assertEquals(R.drawable.luck_item_title_linghun,
                shadowOf(gift.findViewById(R.id.gift_dialog_top_type).getBackground()).getCreatedFromResId());
        // The offer is cleared once shown, so it does not return on a later menu visit.
        assertEquals(GameInterface.EdialogGift.NONE, GameInterface.getInstance().giftDialog);
    }

    /** The day's enemy on the level page; its won race pays its rewards, is reported, and the enemy is gone. */
    @Test
    public void randomEnemyRacePaysItsRewardsAndTheEnemyLeaves() {
        int thunder = count(EItemType.ETHUNDER);
        // The enemy button skips the level page and lands on the car page; two next presses lead
        // on to the race, opened from the started intent.
        click(tagged(main, "enemy"));
        assertEquals(MainActivity.EPAGE.PAGE_SELECT_CAR, main.mCurPageId);
        click(tagged(main, "next"));
        click(tagged(main, "next"));
        open(started());
        race.getRaceData().env.duration = 5000;
        // The shortened race plus the finish time; the race is won with no input.
        idleFor(13000);
        int picked = PlayerInfo.getPickedCounts()[RandomCreateObjects.PICKABLE_ITEM_TYPE.Thunder.ordinal()];
        // The enemy's reward adds two thunder items on top of any picked up during the race.
        assertEquals(thunder + 2 + picked, count(EItemType.ETHUNDER));
        assertEquals("[Meet enemies randomly {Finish info=Win}]", PayTest.reports("Meet enemies randomly").toString());
        // Sure twice: first to the reward screen, then to the menu. Clearing PlayerInfo makes the
        // new menu read the saved state, in which the enemy is gone.
        click(view(R.id.finish_sure_button));
        idleFor(4000);
        click(view(R.id.finish_sure_button));
        PlayerInfo.clearInstance();
        MainActivity menu = Robolectric.buildActivity(MainActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals(null, tagged(menu, "enemy"));
    }

    /** A pick needs a chance; each video (the first from the video tip) gives one until the retry limit toast. */
    @Test
    public void videoGivesExtraPickUntilRetryLimitAndPickNeedsChance() throws Exception {
        winAndReveal(28);
        // The third chest is refused because the two star picks are used up.
        click(view(FRAMES[2]));
        assertEquals("Lottery number has run out!", ShadowToast.getTextOfLatestToast());
        assertEquals("closed", chest(2));
        for (int frame = 2; frame < 5; frame++) {
            // The first extra chance comes from the video tip on the reward screen and the later
            // ones from the play-video button. Each grants one pick, used on the next closed
            // chest.
            click(view(frame == 2 ? R.id.plarvideo_finish_tip : R.id.play_video));
            // Lets the posted video reward run before the pick.
            idleFor(10);
            Thread.sleep(500); // picks are 500 ms apart at least, on the real clock
            click(view(FRAMES[frame]));
            assertEquals("x1", chest(frame));
        }
        // A fourth video, after three granted picks, is refused with the retry-limit toast.
        click(view(R.id.play_video));
        assertEquals(activity.getString(R.string.string_des_213), ShadowToast.getTextOfLatestToast());
    }

    /** A lost race: tip split at the dash, pickups kept for a video, buttons open car/equipment/store pages. */
    @Test
    public void lostRaceShowsTipKeepsPickupsForVideoAndEnhanceOpensEquipmentPage() {
        // With no keep cards, keeping the pickups needs the video choice the test clicks later.
        GameInterface.addItem(EItemType.EITEM_KEEP_CARD, -count(EItemType.EITEM_KEEP_CARD), 0);
        race(1);
        race.getRaceData().env.duration = 5000;
        idleFor(7900);
        // Pushing the player car back 1000 shortly before the 5000 ms end makes it finish without
        // a star.
        move(race.getRaceData().playerCar, -1000);
        idleFor(200);
        assertEquals(LevelManager.EStar.EInvalid, race.getResult());
        // Current gold plus the pickups is what the save should hold if the pickups are kept.
        int gold = PlayerInfo.getInstance().getGold() + PlayerInfo.getPickedCounts()[RandomCreateObjects.PICKABLE_ITEM_TYPE.Gold.ordinal()];
        String tip = ((TextView) view(R.id.textTip)).getText().toString();
        String who = ((TextView) view(R.id.textTipByWho)).getText().toString();
        // The author line starts at the dash, and the tip text keeps none of it.
        assertTrue(who.startsWith("——") && !tip.isEmpty() && !tip.contains("——"));
        idleFor(5000);
        Dialog keep = ShadowDialog.getLatestDialog();
        click(shown(keep.getWindow().getDecorView(), "Keep (watch a video)"));
        assertFalse(keep.isShowing());
        // The video choice kept the pickup gold.
        assertEquals(gold, PlayerInfo.getInstance().getGold());
        // Enhance starts the menu and finishes this activity; its intent is kept to check the page
        // it opens.
        click(view(R.id.enhance_button));
        Intent menu = shadowOf(activity).getNextStartedActivity();
        assertTrue(activity.isFinishing());
        // Upgrade and buy-car also start the menu, naming their page in the EXTRA_PAGE extra.
        click(view(R.id.finish_upgrade_button));
        assertEquals("PAGE_SELECT_CAR", shadowOf(activity).getNextStartedActivity().getStringExtra(MainActivity.EXTRA_PAGE));
        click(view(R.id.buy_car_button));
        assertEquals("PAGE_STORE_BUY_GOLDE", shadowOf(activity).getNextStartedActivity().getStringExtra(MainActivity.EXTRA_PAGE));
        // The enhance intent opens the equipment page, a SelectItem_2.
        MainActivity page = Robolectric.buildActivity(MainActivity.class, menu).setup().get();
        assertTrue(page.mCurrentPage instanceof SelectItem_2);
    }
}
