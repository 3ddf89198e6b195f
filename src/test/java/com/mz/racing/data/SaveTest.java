/*
 * Checks the save file's round trip: what the first start writes and how a corrupt file is
 * replaced. It also checks that numeric fields stay XORed with MASK in memory and on disk, how
 * reward ids are granted, and how item defines choose icons. reload drops the in-memory save and
 * reads the file again. raw reads a field's stored int by reflection, bypassing the accessors that
 * undo the mask.
 */
package com.mz.racing.data;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.mz.racing.AppTest;
import com.mz.racing.activity.MainActivity;
import com.mz.racing.main.GameInterface;
import com.mz.racing.play.item.EItemType;
import com.mz.racing.play.item.ItemRegistry;
import com.mz.racing.play.item.data.ItemDefine;
import com.mz.racing.view2d.init2d.Init;
import com.mz.racing.view2d.init2d.PlayerInfo;
import com.mz.racing.view2d.init2d.PlayerInfo$Info;
import com.mz.res.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.FileOutputStream;
import java.lang.reflect.Field;

public class SaveTest extends AppTest {
    /**
     * A stored field holds value ^ MASK, and XOR with MASK again gives the value back, so a stored
     * MASK means 0.
     */
    private static final int MASK = 0x93e0cd1f;

    private static PlayerInfo$Info reload(Context c) {
        PlayerInfo.clearInstance();
        PlayerInfo.ensureLoaded(c);
        return PlayerInfo.getInstance();
    }

    private static int raw(Object o, String name) throws Exception {
        // getDeclaredField looks only at the object's own class, so the field must be declared
        // there and not in a superclass.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.getInt(o);
    }

    @Test // DS1: the first start writes the new player's save, the next start reads it back
    public void firstStartWritesSaveSecondReadsIt() {
        MainActivity a = start();
        // loadInfo reads the file, so these checks prove that start() already wrote the new
        // player's save.
        PlayerInfo$Info saved = Init.loadInfo(a);
        assertEquals(2000, saved.getGold());
        assertTrue(saved.findCarInfo(0).isOwned());
        assertFalse(saved.findCarInfo(1).isOwned());
        assertTrue(saved.findCharacterInfo(0).isOwned());
        assertEquals(3, saved.findItemDefine(EItemType.ETHUNDER).getNumber());
        PlayerInfo$Info info = PlayerInfo.getInstance();
        info.setGold(1234);
        info.findItemDefine(EItemType.ECROSSBOW).setLock(false);
        info.findItemDefine(EItemType.ETHUNDER).setNumber(7);
        // Saves explicitly, then drops the in-memory save so that the second start has to read the
        // file.
        Init.save(a);
        PlayerInfo.clearInstance();
        start();
        info = PlayerInfo.getInstance();
        assertEquals(1234, info.getGold());
        assertFalse(info.findItemDefine(EItemType.ECROSSBOW).mLock);
        // Cobweb was not changed, so it keeps its locked state from the file.
        assertTrue(info.findItemDefine(EItemType.ECOBWEB).mLock);
        ItemDefine thunder = info.findItemDefine(EItemType.ETHUNDER);
        assertEquals(7, thunder.getNumber());
        // The price and name come back with the loaded item. The loaded define is still a separate
        // object from the registry's, so a change to the save leaves the registry alone.
        assertEquals(200, thunder.getPrice());
        assertEquals("Thunder", thunder.getName());
        assertNotSame(thunder, ItemRegistry.getInstance().getItemDefineMap().get(EItemType.ETHUNDER));
    }

    @Test // DS1: a corrupt save is replaced by a new one at once
    public void corruptSaveReplaced() throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        // Writes junk to playerData, the file the save is read from, before the app starts.
        try (FileOutputStream out = c.openFileOutput("playerData", Context.MODE_PRIVATE)) {
            out.write("not a save".getBytes());
        }
        start();
        // The live save and the file both hold the new player's 2000 gold, so the replacement was
        // written at once and the corruption was logged.
        assertEquals(2000, PlayerInfo.getInstance().getGold());
        assertEquals(2000, Init.loadInfo(c).getGold());
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.startsWith("存盘文件损坏")));
    }

    @Test // DS2: masked values read and write through the accessors and stay masked in the saved object
    public void maskedValues() throws Exception {
        MainActivity a = start();
        PlayerInfo$Info info = PlayerInfo.getInstance();
        // Gold becomes 2000 + 500 = 2500, and addAdUnityBuyCar2 accumulates 2 + 3 = 5.
        info.addGold(500);
        info.setCup(7);
        info.setVipLevel(3);
        info.addTotalPaid(12);
        info.addAdUnityBuyCar2(2);
        info.addAdUnityBuyCar2(3);
        info.setDiscountPercent(PlayerInfo.EDISCOUNT.EDISCOUNT_BUY_ITEM, 80);
        Init.save(a);
        PlayerInfo$Info saved = Init.loadInfo(a);
        // On disk, gold is stored as 2500 ^ MASK. Diamond was never set, so it holds MASK, which
        // is 0 ^ MASK. Armor's mNumber holds 3 ^ MASK from the fresh save.
        assertEquals(2500 ^ MASK, raw(saved, "mGold"));
        assertEquals(7 ^ MASK, raw(saved, "cup"));
        assertEquals(3 ^ MASK, raw(saved, "mVIPLevel"));
        assertEquals(MASK, raw(saved, "diamond"));
        assertEquals(3 ^ MASK, raw(saved.findItemDefine(EItemType.EARMOR), "mNumber"));
        info = reload(a);
        assertEquals(2500, info.getGold());
        assertEquals(7, info.getCup());
        assertEquals(3, info.getVipLevel());
        assertEquals(12, info.getTotalPaid());
        assertEquals(5, info.getAdUnityBuyCar2());
        assertEquals(0, info.getDiamond());
        assertEquals(80, info.getDiscountPercent(PlayerInfo.EDISCOUNT.EDISCOUNT_BUY_ITEM));
        // The discount that was never set reads 100; only the item discount reads the 80 that was
        // set.
        assertEquals(100, info.getDiscountPercent(PlayerInfo.EDISCOUNT.EDISCOUNT_BUY_MOTOR));
        // copyInfo stores plain values, so the copy's raw mGold is 2500. flipMaskedFields XORs the
        // fields with MASK, after which getGold reads 2500 again.
        PlayerInfo$Info copy = info.copyInfo();
        assertEquals(2500, raw(copy, "mGold"));
        assertEquals(2500, info.getGold());
        copy.flipMaskedFields();
        assertEquals(2500, copy.getGold());
        // Item defines are copied too: adding 4 armor to the copy leaves the original at 3.
        copy.findItemDefine(EItemType.EARMOR).addNumber(4);
        assertEquals(3, info.findItemDefine(EItemType.EARMOR).getNumber());
    }

    @Test // DS3: grants by id: gold, cups, nothing, items; car ids and unknown ids throw unsaved
    public void grantRewardById() {
        MainActivity a = start();
        // With count 10 each, the ids in this loop account for the 50 gold above the starting 2000
        // that the reload shows.
        for (int id : new int[] { 0, 303, 308, 328, 330 }) {
            PlayerInfo.grantReward(a, id, 10);
        }
        // Id 401 with count 4 gives 4 cups; ids 331 and 333 change nothing checked below, even
        // with 99.
        PlayerInfo.grantReward(a, 401, 4);
        PlayerInfo.grantReward(a, 331, 99);
        PlayerInfo.grantReward(a, 333, 99);
        PlayerInfo.grantReward(a, 61, 2);
        PlayerInfo.grantReward(a, 66, 3);
        PlayerInfo.grantReward(a, 68, 1);
        // Car ids and an unknown id throw rather than grant anything.
        for (int id : new int[] { 102, 108, 65, 999 }) {
            assertThrows(RuntimeException.class, () -> PlayerInfo.grantReward(a, id, 1));
        }
        // The extra 1 gold exists only in memory. After 105 throws, the reload reads 2050, not
        // 2051, so a failing grant does not save.
        PlayerInfo.getInstance().addGold(1);
        assertThrows(RuntimeException.class, () -> PlayerInfo.grantReward(a, 105, 1));
        PlayerInfo$Info info = reload(a);
        assertEquals(2050, info.getGold());
        assertEquals(4, info.getCup());
        // Ids 61, 66 and 68 grant items: 2 keep cards, 3 overtime items, and 2 golden race
        // tickets.
        assertEquals(2, GameInterface.getItemCount(EItemType.EITEM_KEEP_CARD));
        assertEquals(3, GameInterface.getItemCount(EItemType.EOVERTIME));
        assertEquals(2, GameInterface.getItemCount(EItemType.EGOLDEN_RACE_TICKET));
    }

    @Test // DS7: the items list shows each held item's name, count and icon; icons go by type ordinal
    public void itemDefinesAndIcons() throws Exception {
        MainActivity a = start();
        // The exchange dialog lists held items, and slot 5 shows Armor with the fresh save's count
        // of 3.
        click(tagged(a, "exchange"));
        View slot = ShadowDialog.getLatestDialog().findViewById(R.id.exchange_item_5);
        assertEquals("Armor", ((TextView) slot.findViewById(R.id.exchange_item_name)).getText().toString());
        assertEquals("3", ((TextView) slot.findViewById(R.id.exchange_item_count)).getText().toString());
        assertEquals(R.drawable.game_item_armor_nor,
                shadowOf(slot.findViewById(R.id.exchange_item_img).getBackground()).getCreatedFromResId());
        ItemDefine define = new ItemDefine();
        // Each row holds a type ordinal, its large icon and its small icon; the loop sets each
        // type on one reused define and checks both icons.
        int[][] icons = { { EItemType.ETHUNDER.ordinal(), R.drawable.game_item_thunder, R.drawable.game_item_thunder_s },
                { EItemType.EMICRO_AIR_VEHICLE.ordinal(), R.drawable.game_item_mav, R.drawable.game_item_mav_s },
                { EItemType.ECOBWEB.ordinal(), R.drawable.game_weapon_cobweb, R.drawable.game_weapon_cobweb_s },
                { EItemType.EGOLDEN_RACE_TICKET.ordinal(), R.drawable.game_item_gold_tickct, R.drawable.game_item_gold_tickct_s },
                { EItemType.EWEB_FRAGMENT.ordinal(), R.drawable.game_weapon_cobweb_fg, R.drawable.game_weapon_cobweb_fg_s },
                { EItemType.E_C_RENT_CARD.ordinal(), R.drawable.game_card_rent_c, R.drawable.game_card_rent_c_small },
                { EItemType.E_A_MOD_CARD.ordinal(), R.drawable.game_card_moto_upgrade_a, R.drawable.game_card_moto_upgrade_a_small },
                { EItemType.E_V_UPGRADE_CARD.ordinal(), R.drawable.game_card_hero_upgrade_welo, R.drawable.game_card_hero_upgrade_welo_s } };
        for (int[] row : icons) {
            define.setType(EItemType.values()[row[0]]);
            assertEquals(row[2], define.getSmallIconRes());
            assertEquals(row[1], define.getIconRes());
        }
        // 4 - 1 = 3 is stored as 3 ^ MASK. The copy starts at 3, and its +5 makes 8 without
        // touching the original; it also keeps the last type set in the loop.
        define.setNumber(4);
        define.addNumber(-1);
        assertEquals(3 ^ MASK, raw(define, "mNumber"));
        ItemDefine copy = define.copy();
        copy.addNumber(5);
        assertEquals(3, define.getNumber());
        assertEquals(8, copy.getNumber());
        assertEquals(EItemType.E_V_UPGRADE_CARD, copy.getType());
    }
}
