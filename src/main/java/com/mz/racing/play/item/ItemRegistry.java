/*
 * Builds the item table once, on the first getInstance call, and offers static lookups from car
 * grade to rent card and from type to weapon. Each add makes a fresh define holding the type,
 * name, price, lock and starting count. The LinkedHashMap keeps the order of the add calls, so
 * readers that walk the map see the items in that order. getItemDefineMap returns the live map, so
 * a change made through it changes the table for every caller.
 */
package com.mz.racing.play.item;

import com.mz.racing.play.data.CarAttribute;
import com.mz.racing.play.item.data.ItemDefine;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The item table: name, gold price, lock and the new player's count of every item type. These
 * defines are templates; the save holds its own copies (PlayerInfo merges name and price).
 */
public class ItemRegistry {

    private static ItemRegistry instance;

    /**
     * Keyed by type, so a later add for the same type would replace the earlier define.
     */
    private final Map<EItemType, ItemDefine> defines = new LinkedHashMap<EItemType, ItemDefine>();

    private ItemRegistry() {
        add(EItemType.ETHUNDER, "Thunder", 200, false, 3);
        add(EItemType.EACCELERATOR, "Accelerator", 200, false, 0);
        add(EItemType.EMICRO_AIR_VEHICLE, "Interceptor", 300, false, 3);
        add(EItemType.EDEFENSE, "Cloak", 300, false, 3);
        // Crossbow and cobweb are unlocked by synthesis from 6 fragments, or by a gift pack.
        add(EItemType.ECROSSBOW, "Thunder Bolt", 3000, true, 0);
        add(EItemType.ECLAW, "Claw", 3000, false, 0);
        add(EItemType.ECOBWEB, "Net Thrower", 3000, true, 0);
        add(EItemType.EGEAR, "Gear", 200, false, 3);
        add(EItemType.EARMOR, "Armor", 300, false, 3);
        add(EItemType.ENITROGEN_INTENSIFY, "Nitro", 200, false, 3);
        add(EItemType.EMAGNET, "Magnet", 200, false, 0);
        add(EItemType.EDOUBLE_REWARD, "Double Reward", 500, false, 0);
        add(EItemType.EOVERTIME, "Overtime", 300, false, 0);
        // Apart from the items with a count of 3, the ticket is the only item a new player starts
        // with.
        add(EItemType.EGOLDEN_RACE_TICKET, "Gold Race Ticket", 1000, false, 1);
        add(EItemType.EITEM_KEEP_CARD, "Keep Card", 500, false, 0);
        add(EItemType.ECLAW_FRAGMENT, "Claw Fragment", 500, false, 0);
        add(EItemType.EBOW_FRAGMENT, "Thunder Bolt Fragment", 500, false, 0);
        add(EItemType.EWEB_FRAGMENT, "Net Thrower Fragment", 500, false, 0);
        add(EItemType.E_A_RENT_CARD, "A Rent Card", 5000, false, 0);
        add(EItemType.E_B_RENT_CARD, "B Rent Card", 3000, false, 0);
        add(EItemType.E_C_RENT_CARD, "C Rent Card", 2000, false, 0);
        add(EItemType.E_D_RENT_CARD, "D Rent Card", 1000, false, 0);
        add(EItemType.E_A_MOD_CARD, "A Mod Card", 5000, false, 0);
        add(EItemType.E_B_MOD_CARD, "B Mod Card", 3000, false, 0);
        add(EItemType.E_C_MOD_CARD, "C Mod Card", 2000, false, 0);
        add(EItemType.E_D_MOD_CARD, "D Mod Card", 1000, false, 0);
        add(EItemType.E_F_UPGRADE_CARD, "Fahy Upgrade Card", 2000, false, 0);
        add(EItemType.E_W_UPGRADE_CARD, "Wong Upgrade Card", 2000, false, 0);
        add(EItemType.E_V_UPGRADE_CARD, "Viro Upgrade Card", 2000, false, 0);
    }

    private void add(EItemType type, String name, int price, boolean locked, int number) {
        ItemDefine define = new ItemDefine();
        define.setType(type);
        define.name = name;
        define.setPrice(price);
        define.setLock(locked);
        define.setNumber(number);
        defines.put(type, define);
    }

    public static ItemRegistry getInstance() {
        // Built on the first call; later calls return the same table.
        if (instance == null) {
            instance = new ItemRegistry();
        }
        return instance;
    }

    public Map<EItemType, ItemDefine> getItemDefineMap() {
        return defines;
    }

    /**
     * The rent card of a grade: A gives E_A_RENT_CARD, and so on.
     */
    public static EItemType getItemType(CarAttribute.EGrade grade) {
        // Example: grade C has ordinal 2, and E_A_RENT_CARD's ordinal + 2 selects E_C_RENT_CARD.
        // This depends on EGrade and the rent cards having the same order and count; a fifth grade
        // would land on E_A_MOD_CARD.
        return EItemType.values()[EItemType.E_A_RENT_CARD.ordinal() + grade.ordinal()];
    }

    public static boolean isWeapon(EItemType type) {
        // These are the three types that getWeaponCount counts.
        return type == EItemType.ECLAW || type == EItemType.ECROSSBOW || type == EItemType.ECOBWEB;
    }

    /**
     * The weapons are the items a boss or gold race keeps from the previous race.
     */
    public static boolean isRetained(EItemType type) {
        return isWeapon(type);
    }

    public static int getWeaponCount() {
        // A fixed number that must match the types isWeapon accepts; adding a weapon means
        // changing both.
        return 3;
    }
}
