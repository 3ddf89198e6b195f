/*
 * Robolectric tests of whole race flows, from the menus to the result. They cover starting a level
 * from the equipment page, winning a normal race with thunder, losing the third stage, and the
 * gold race with its ticket, plot text and big-car AI. pressStart and open from RaceTestBase pass
 * the intent from the main activity to a race activity. Long idleFor calls then run the race to
 * its end in virtual time, and the result is read as a LevelManager.EStar value.
 */
package com.mz.racing.race;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.mz.jpctl.entity.Component.ComponentType;
import com.mz.jpctl.entity.Entity;
import com.mz.jpctl.entity.Model3DComponent;
import com.mz.racing.activity.RaceActivity;
import com.mz.racing.main.GameInterface;
import com.mz.racing.play.Race;
import com.mz.racing.play.goldrace.GoldRaceAiBase;
import com.mz.racing.play.goldrace.GoldRaceData;
import com.mz.racing.play.item.EItemType;
import com.mz.racing.report.GameStats;
import com.mz.racing.scene.level.LevelManager;
import com.mz.racing.view2d.init2d.PlayerInfo;
import com.mz.res.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashSet;

public class RaceFlowTest extends RaceTestBase {
    /** The equipment page start button leaves the menu for the race of the selected level with its items. */
    @Test
    public void startButtonOpensRaceOfSelectedLevelWithEquippedItems() {
        // The start button's intent targets RaceActivity and finishes the main activity; open then
        // launches the race from that intent.
        Intent intent = pressStart(1);
        assertEquals(RaceActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(main.isFinishing());
        open(intent);
        assertTrue(GameStats.isFirstRace);
        assertEquals(Race.RaceType.NORMAL, race.getType());
        assertEquals("track_1_1", race.getRaceData().env.trackName);
        // The first equipped item is the claw, and the thunder slot shows its name followed by "
        // x" and its count.
        assertEquals(EItemType.ECLAW, PlayerInfo.getInstance().mEquipItems.get(0).mType);
        assertNotNull(shown(GameInterface.getItemDefine(EItemType.ETHUNDER).getName() + " x"));
    }

    /** Thunder used whenever ready gets past rival 1: first place, 3 x 120 gold doubled on the x2 stage + clear bonus 240. */
    @Test
    public void thunderOnEveryChanceWinsFirstPlace() {
        race(1);
        Button thunder = (Button) shown(GameInterface.getItemDefine(EItemType.ETHUNDER).getName() + " x");
        // Ten extra thunders keep the stock from running out. The loop polls every 100 ms for up
        // to 64 s, fires thunder whenever its button is enabled, and stops as soon as the race
        // finishes.
        GameInterface.addItem(EItemType.ETHUNDER, 10, 0);
        for (int t = 0; t < 640 && !race.isFinished(); t++) {
            idleFor(100);
            if (thunder.isEnabled()) {
                thunder.performClick();
            }
        }
        assertEquals(LevelManager.EStar.EThree, race.getResult());
        // The finish screen shows 960 gold: 3 x 120 = 360 doubled on the x2 stage gives 720, plus
        // the 240 clear bonus.
        idleFor(5000);
        assertEquals("960", ((TextView) activity.findViewById(R.id.finish_gold_num)).getText().toString());
    }

    /** On the third stage rivals 0 and 2 pass a player held up behind rival 1: the race is lost. */
    @Test
    public void thirdStageWithoutItemsIsLost() {
        // MAP_ID_INDEX 3 selects the third stage; with no item used, 64 s are enough for the race
        // to end as EInvalid.
        PlayerInfo.getInstance().MAP_ID_INDEX = 3;
        race(1);
        idleFor(64000);
        assertTrue(race.isFinished());
        assertEquals(LevelManager.EStar.EInvalid, race.getResult());
    }

    /** A new save's start conversation, then the gold race takes a ticket, waits for its plot (also past the pause menu), starts once and wakes the big car at 30%. */
    @Test
    public void goldRaceSpendsTicketStartsAfterPlotAndWakesBigCarAt30Percent() {
        // One ticket is added so at least one is in stock; opening the gold race must take exactly
        // one.
        GameInterface.addItem(EItemType.EGOLDEN_RACE_TICKET, 1, 0);
        int tickets = GameInterface.getItemCount(EItemType.EGOLDEN_RACE_TICKET);
        Intent intent = pressStart(2);
        // On a new save, pressStart first shows the start conversation as an alert.
        assertEquals("Items are in your slots. Use them well.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        open(intent);
        assertEquals(tickets - 1, GameInterface.getItemCount(EItemType.EGOLDEN_RACE_TICKET));
        assertFalse(PlayerInfo.getInstance().mIsFirstGoldRace);
        GoldRaceData data = (GoldRaceData) race.getRaceData();
        // The gold race uses 21 distinct hit shaders, and every civilian model starts hidden.
        assertEquals(21, new HashSet<Object>(data.hitShaders.values()).size());
        for (Entity civilian : data.getCivilians()) {
            assertFalse(((Model3DComponent) civilian.getComponent(ComponentType.MODEL3D)).getObject3d().isVisible());
        }
        idleFor(2000);
        // Pausing and continuing during the plot must not start the race early: 100 ms later it is
        // still READY, and it reaches START only one second after that.
        assertNotNull(shown(race.getRaceData().env.plotText));
        shown("II").performClick();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_game_continue));
        idleFor(100);
        assertEquals(Race.State.READY, race.getCurrentState());
        idleFor(1000);
        assertEquals(Race.State.START, race.getCurrentState());
        GoldRaceAiBase ai = (GoldRaceAiBase) data.bigCar.getComponent(ComponentType.AI);
        // The big car's AI is still off 17.8 s after the start and is on 400 ms later, the point
        // the test name calls 30%; 42 s more finish the race with three stars.
        idleFor(17800);
        assertFalse(ai.isEnabled());
        idleFor(400);
        assertTrue(ai.isEnabled());
        idleFor(42000);
        assertTrue(race.isFinished());
        assertEquals(LevelManager.EStar.EThree, race.getResult());
    }
}
