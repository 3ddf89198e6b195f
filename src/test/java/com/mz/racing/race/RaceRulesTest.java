/*
 * Robolectric tests of in-race rules: collision effects and their cooldown, defense and invincible
 * buffs, police hit reports, boss fights, claw targeting, and item cooldown and stock. contact
 * fires an entity's collision listener directly and then allows one 16 ms frame for the effect, so
 * the test chooses exactly when each hit happens instead of steering cars. move places cars along
 * the track to set who is ahead or nearby. Reports are read with PayTest.reports.
 */
package com.mz.racing.race;

import static com.mz.racing.pay.PayTest.reports;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.Button;

import com.mz.jpctl.entity.Component.ComponentType;
import com.mz.jpctl.entity.Entity;
import com.mz.jpctl.entity.Model3DComponent;
import com.mz.racing.main.GameInterface;
import com.mz.racing.play.ESystemType;
import com.mz.racing.play.PlayerMovementSystem;
import com.mz.racing.play.RaceData;
import com.mz.racing.play.SystemManager;
import com.mz.racing.play.buff.Buff;
import com.mz.racing.play.buff.IComBuff$EBuffType;
import com.mz.racing.play.components.AIComponent;
import com.mz.racing.play.components.ComBuff;
import com.mz.racing.play.components.ScoreComponent;
import com.mz.racing.play.data.EquipItemInfo;
import com.mz.racing.play.item.EItemType;
import com.mz.racing.scene.level.LevelManager;
import com.mz.racing.view2d.init2d.PlayerInfo;
import com.mz.res.R;
import com.threed.jpct.Object3D;

import org.junit.Test;

public class RaceRulesTest extends RaceTestBase {
    /**
     * Finds the shown HUD slot button of an item by its display name.
     */
    private Button slot(EItemType type) {
        return (Button) shown(GameInterface.getItemDefine(type).getName());
    }

    private void contact(Entity car) {
        car.getCollisionListener().onCollision();
        idleFor(16);
    }

    /** Rear hit slows the npc, ram pushes it, 500 ms cooldown, defense ignores, invincible crashes the hit car and shows the series. */
    @Test
    public void collisionCooldownDefenseInvincibleAndPushRules() {
        race(1);
        idleFor(3100);
        RaceData d = race.getRaceData();
        Entity player = d.playerCar, rear = d.npcCars[0], ahead = d.npcCars[1], side = d.npcCars[2];
        // The car ahead is moved 500 forward and the police 1000 back, so the police plays no part
        // in the first hits.
        move(ahead, 500);
        move(d.policeCar, -1000);
        // A rear hit drops the rear npc to a quarter of its 44 speed (11) and the player to 30.
        contact(rear);
        assertEquals(44 * 0.25f, speed(rear), 0.5f);
        assertEquals(30f, speed(player), 0.5f);
        // The first ram sets the car ahead to 45. After 1.6 s a second ram pushes it above 55 and
        // halves the player's speed.
        contact(ahead);
        assertEquals(45f, speed(ahead), 0.01f);
        idleFor(1600);
        float before = speed(player);
        contact(ahead);
        assertTrue(speed(ahead) > 55f);
        assertEquals(before / 2, speed(player), 0.5f);
        idleFor(600);
        ((ComBuff) player.getComponent(ComponentType.BUFF)).addBuff(new Buff(0, 100, IComBuff$EBuffType.EDEFENSIVE_ALL));
        before = speed(player);
        contact(side);
        assertEquals(42f, speed(side), 0.01f);
        assertTrue(speed(player) >= before);
        idleFor(150);
        before = speed(player);
        contact(side);
        assertEquals(before / 2, speed(player), 0.5f);
        idleFor(600);
        // Thunder makes the player invincible: a side hit stops that car near 0, the player keeps
        // its speed, and the score and "Hit X1" banner count the crash. A police hit 600 ms later
        // makes it X2.
        slot(EItemType.ETHUNDER).performClick();
        idleFor(16);
        ScoreComponent score = (ScoreComponent) player.getComponent(ComponentType.SCORE);
        before = speed(player);
        contact(side);
        assertEquals(1, score.score);
        assertNotNull(shown("Hit X1"));
        assertEquals(0f, speed(side), 1f);
        assertTrue(speed(player) >= before);
        idleFor(600);
        contact(d.policeCar);
        assertEquals(2, score.score);
        assertNotNull(shown("Hit X2"));
        assertEquals(0f, speed(d.policeCar), 1f);
    }

    /** The end of a race in which the player hit the police car reports the hits. */
    @Test
    public void policeHitsAreReportedAtTheEndOfTheRace() {
        race(1);
        // A 5000 ms duration makes the race end soon. The two police hits, 600 ms apart, are
        // reported together only when the race ends.
        race.getRaceData().env.duration = 5000;
        idleFor(3100);
        contact(race.getRaceData().policeCar);
        idleFor(600);
        contact(race.getRaceData().policeCar);
        assertTrue(reports("Police Car").isEmpty());
        idleFor(5000);
        assertEquals("[Police Car {Hit=2}]", reports("Police Car").toString());
    }

    /** A new save's first boss fight takes no item stock; its end saves that the next ones do. */
    @Test
    public void firstBossFightTakesNoStockAndItsEndIsSaved() {
        race(3);
        // In the first boss fight thunder leaves the stock unchanged. Moving the player 1000 ahead
        // lets the shortened race end, and after a reload IS_FIRST_CHALLGE_BOSS is false.
        race.getRaceData().env.duration = 5000;
        idleFor(3100);
        int stock = GameInterface.getItemCount(EItemType.ETHUNDER);
        slot(EItemType.ETHUNDER).performClick();
        idleFor(16);
        assertEquals(stock, GameInterface.getItemCount(EItemType.ETHUNDER));
        move(race.getRaceData().playerCar, 1000);
        idleFor(5000);
        PlayerInfo.clearInstance();
        PlayerInfo.ensureLoaded(activity);
        assertFalse(PlayerInfo.getInstance().IS_FIRST_CHALLGE_BOSS);
    }

    /** The claw kept from the last race stops the boss, so a fight with car 0 that uses it once is won, with no revive offered. */
    @Test
    public void clawOnTheBossWinsTheFight() {
        // A claw added to the equipped items before the race is used once at the start, which is
        // enough to win the boss fight with the finish button shown.
        PlayerInfo.getInstance().mEquipItems.add(new EquipItemInfo.EquipItem(EItemType.ECLAW, true));
        race(3);
        idleFor(3100);
        slot(EItemType.ECLAW).performClick();
        idleFor(60000);
        assertEquals(LevelManager.EStar.EThree, race.getResult());
        assertNotNull(activity.findViewById(R.id.finish_sure_button));
    }

    /** The claw passes over the nearest npc while its AI is deactivated (as a crash does) and holds the next one. */
    @Test
    public void clawSkipsDeactivatedNpc() {
        race(1);
        idleFor(3100);
        RaceData d = race.getRaceData();
        move(d.policeCar, 1000);
        ((AIComponent) d.npcCars[2].getComponent(ComponentType.AI)).setDeactivate(true);
        slot(EItemType.ECLAW).performClick();
        idleFor(16);
        Object3D held = ((PlayerMovementSystem) SystemManager.getInstance().getSystem(ESystemType.EPlayerMovement)).getAttackByClaw();
        assertSame(((Model3DComponent) d.npcCars[0].getComponent(ComponentType.MODEL3D)).getObject3d(), held);
    }

    /** Police before the nearest npc (same score only), stock and HUD, cooldown x (1 - 0.15). */
    @Test
    public void itemCooldownIsShortenedStockIsTakenAndTargetsFollowTheOrder() {
        // Character level 5 gives the 0.85 cooldown factor in the test name; the first claw stops
        // the police and leaves npc 0 at 44.
        PlayerInfo.getInstance().getCurrentCharacterInfo().setLevel(5);
        race(1);
        idleFor(3100);
        RaceData d = race.getRaceData();
        Button claw = slot(EItemType.ECLAW), thunder = slot(EItemType.ETHUNDER);
        claw.performClick();
        idleFor(16);
        assertEquals(0f, speed(d.policeCar), 0.5f);
        assertEquals(44f, speed(d.npcCars[0]), 0.01f);
        assertFalse(claw.isEnabled());
        // After 5.2 s the claw is ready again; with the police moved ahead it stops npc 1 instead.
        idleFor(5200);
        move(d.policeCar, 1000);
        claw.performClick();
        idleFor(16);
        assertEquals(0f, speed(d.npcCars[1]), 0.5f);
        assertEquals(44f, speed(d.npcCars[0]), 0.01f);
        int stock = GameInterface.getItemCount(EItemType.ETHUNDER);
        thunder.performClick();
        // Thunder takes one from stock, and its button shows the new count and a cooldown
        // percentage.
        idle();
        assertEquals(stock - 1, GameInterface.getItemCount(EItemType.ETHUNDER));
        assertTrue(thunder.getText().toString().contains("x" + (stock - 1)));
        assertTrue(thunder.getText().toString().endsWith("%"));
        idleFor(5200);
        ((ScoreComponent) d.playerCar.getComponent(ComponentType.SCORE)).score = 1;
        claw.performClick();
        idleFor(16);
        assertTrue(claw.isEnabled());
        // Thunder was used 5200 + 16 + 3184 = 8400 ms ago and is still cooling; 200 ms later, at
        // 8600 ms, it is ready, which bounds its shortened cooldown between those two times.
        idleFor(3184);
        assertFalse(thunder.isEnabled());
        idleFor(200);
        assertTrue(thunder.isEnabled());
    }
}
