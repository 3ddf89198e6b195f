/*
 * Runs the item selection page shown before a race: the player picks one weapon, one initiative
 * item and passive items, sees the picks on the 3D car and rider, and then starts the race. The
 * category table, its item entries and the three detail panels are static and built once by
 * initStaticData, so equipped flags persist across page instances; the static equipItems array
 * holds one item type per equip slot. selectItem changes entry flags and panel visuals, then
 * swapEquipItem brings equipItems and the loaded 3D models into line with them. onCreate runs
 * refreshEquipped before initViews, because the binding methods draw the defaults and stock checks
 * that refreshEquipped applies. onClick first drives a tutorial keyed on which guide views are
 * visible, otherwise it dispatches by view tag; startRace turns equipItems into the race's equip
 * list and hands control to RaceLauncher.
 */
package com.mz.racing.view2d.skill;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.mz.app.res.R;
import com.mz.gui.customview.RelativeButton;
import com.mz.jpctl.anim.AnimeChannel;
import com.mz.jpctl.anim.AnimeSequence;
import com.mz.jpctl.sound.VoiceManager;
import com.mz.jpctl.components.UI3DRenderer.CAMERA_MODE;
import com.mz.pay.Fee;
import com.mz.pay.Fee.PositionType;
import com.mz.racing.activity.BasePage;
import com.mz.racing.activity.MainActivity;
import com.mz.racing.activity.MainActivity.EPAGE;
import com.mz.racing.main.GameInterface;
import com.mz.racing.play.ConversationState;
import com.mz.racing.play.ConversationSystem;
import com.mz.racing.play.EquipSwapper;
import com.mz.racing.play.Race;
import com.mz.racing.play.data.EquipItemInfo;
import com.mz.racing.play.data.GameData;
import com.mz.racing.play.data.RaceDescriptor;
import com.mz.racing.play.item.EItemType;
import com.mz.racing.play.item.ItemRegistry;
import com.mz.racing.play.item.data.ItemDefine;
import com.mz.racing.scene.level.LevelManager;
import com.mz.racing.util.RaceLauncher;
import com.mz.racing.view2d.dialog.DialogManager;
import com.mz.racing.view2d.dialog.RewardItem;
import com.mz.racing.view2d.init2d.CarData;
import com.mz.racing.view2d.init2d.Init;
import com.mz.racing.view2d.init2d.ItemModel;
import com.mz.racing.view2d.init2d.PlayerInfo;
import com.mz.racing.view2d.init2d.PlayerInfo$Info;
import com.mz.racing.view2d.util.Util;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;

import java.util.ArrayList;

public class SelectItem_2 extends BasePage{

    static int[] equipTipIds = {
        R.id.equiped_tip_0,
        R.id.equiped_tip_1,
        R.id.equiped_tip_2
    };

    /**
     * 装备分类入口集合
     */

    protected static CategoryEntry[] categories;

    /**
     * Guide views looked up in onCreate. onClick decides the current tutorial step from their
     * visibility, so onCreate must have run before any click reaches this page.
     */
    protected View titleView, tutorialOverlay, tutorialStep1, tutorialStep4, tutorialStep5, tutorialStep6, tutorialStep7, tutorialStep8,
            tutorialStep8Second, tutorialStep8Third, tutorialStep9, tutorialEquipBg, tutorialLayoutBg, tutorialNextBg;

    /**
     * Loaded by startTutorial and replayed by onClick when the tutorial moves from step 4 to step
     * 1.
     */
    Animation horizontalAnim;

    private Animation verticalAnim;

    /**
     * Three panels shared by all categories; each category's binder points them at that category's
     * three ItemEntry objects in turn.
     */
    protected static DetailHolder[] details = null;

    /**
     * Item type per equip slot, indexed by SelectItem_2$EEquipedIndex ordinal, with ENONE for an
     * empty slot. It is static and created lazily by refreshEquipped, so startRace, swapEquipItem
     * and isClawRequired all need refreshEquipped to have run at least once.
     */
    private static EItemType[] equipItems = null;

    /**
     * 当前页面
     */

    private EPAGE currentPage = EPAGE.PAGE_TASKS_AND_TOOLS;

    /**
     * 入口页面
     */

    private EPAGE originPage;

    /**
     * 页面View
     */

    private View pageView;

    /**
     * 合成对话框
     */

    protected SynthesisDialog synthesisDialog;

    /**
     * 车数据
     */

    private CarData carDefinition;

    /**
     * 当前的道具种类
     */

    protected SelectItem_2$EItemCategory selectedCategory;

    /**
     * Read only by refreshEquipped, which equips the initiative entry of this type when no
     * initiative entry is already equipped.
     */
    protected EItemType selectedItemType;

    /**
     * 构造
     */

    public SelectItem_2() {
        // Defaults for a new page: the initiative category and the thunder item; initStaticData
        // only builds the shared tables the first time it is called.
        this.mEnableAnimation = true;
        this.selectedCategory = SelectItem_2$EItemCategory.EInitiative;
        this.selectedItemType = EItemType.ETHUNDER;
        initStaticData();
    }

    /**
     * 初始化静态数据
     */
    static void initStaticData() {
        // Built only by the first instance; later pages reuse the same entries, so equipped flags
        // survive leaving and reopening the page.
        if (categories == null) {
            // The array is sized by the category enum but filled at indices 0, 1 and 2. Other code
            // relies on this fixed order: weapons at 0, initiatives at 1, passives at 2
            // (refreshEquipped, initViews and onClick index it directly).
            categories = new CategoryEntry[SelectItem_2$EItemCategory.values().length];

            categories[0] = new CategoryEntry(SelectItem_2$EItemCategory.EWeapon, 1, R.id.item_category_weapon, R.drawable.item_weapon_title,
                    R.id.item_category_weapon);

            categories[1] = new CategoryEntry(SelectItem_2$EItemCategory.EInitiative, 1, R.id.item_category_initiative, R.drawable.item_initiative_title,
                    R.id.item_category_initiative);

            categories[2] = new CategoryEntry(SelectItem_2$EItemCategory.EPassive, 3, R.id.item_category_passive, R.drawable.item_passive_title,
                    R.id.item_category_passive);

            ItemEntry passives[], initiatives[], weapons[];

            // All three weapons share the EWEAPON slot, so equipping one replaces another in
            // equipItems; every entry starts unequipped.
            weapons = new ItemEntry[] {
                new ItemEntry(EItemType.ECLAW, SelectItem_2$EEquipedIndex.EWEAPON, false, R.drawable.game_weapon_claw_s, R.string.item_des_claw,
                        R.drawable.game_weapon_claw),

                new ItemEntry(EItemType.ECROSSBOW, SelectItem_2$EEquipedIndex.EWEAPON, false, R.drawable.game_weapon_crossbow_s,
                        R.string.item_des_crossbow, R.drawable.game_weapon_crossbow),

                new ItemEntry(EItemType.ECOBWEB, SelectItem_2$EEquipedIndex.EWEAPON, false, R.drawable.game_weapon_cobweb_s,
                        R.string.item_des_cobweb, R.drawable.game_weapon_cobweb)
            };

            // The initiative entries also share one slot, EINITIATIVE, so only one can be held at
            // a time.
            initiatives = new ItemEntry[] {
                new ItemEntry(EItemType.EDEFENSE, SelectItem_2$EEquipedIndex.EINITIATIVE, false, R.drawable.game_item_defense_s,
                        R.string.item_des_defence, R.drawable.game_item_defense),

                new ItemEntry(EItemType.ETHUNDER, SelectItem_2$EEquipedIndex.EINITIATIVE, false, R.drawable.game_item_thunder_s,
                        R.string.item_des_thunder, R.drawable.game_item_thunder),

                new ItemEntry(EItemType.EMICRO_AIR_VEHICLE, SelectItem_2$EEquipedIndex.EINITIATIVE, false, R.drawable.game_item_mav_s,
                        R.string.item_des_mav, R.drawable.game_item_mav)
            };

            // Each passive entry has its own slot, EPASSIVE_0 to EPASSIVE_2, which is what lets
            // all three be equipped together.
            passives = new ItemEntry[] {
                new ItemEntry(EItemType.EARMOR, SelectItem_2$EEquipedIndex.EPASSIVE_0, false, R.drawable.game_item_armor_s, R.string.item_des_armor,
                        R.drawable.game_item_armor_nor),

                new ItemEntry(EItemType.ENITROGEN_INTENSIFY, SelectItem_2$EEquipedIndex.EPASSIVE_1, false,
                        R.drawable.game_item_nitrogen_intensify_s, R.string.item_des_nitrogen, R.drawable.game_item_nitrogen_intensify),

                new ItemEntry(EItemType.EGEAR, SelectItem_2$EEquipedIndex.EPASSIVE_2, false, R.drawable.game_item_gear_s, R.string.item_des_gear,
                        R.drawable.game_item_gear)
            };

            categories[0].items = weapons;
            categories[1].items = initiatives;
            categories[2].items = passives;
        }

        // Panel holders are created here with only their layout ids; initViews binds them to the
        // inflated page view.
        if (details == null) {
            details = new DetailHolder[3];
            details[0] = new DetailHolder(R.id.layout_item_detail_0);
            details[1] = new DetailHolder(R.id.layout_item_detail_1);
            details[2] = new DetailHolder(R.id.layout_item_detail_2);
        }
    }

    /**
     * 开始比赛
     */

    final void startRace() {
        MainActivity activity = GameInterface.getInstance().getActivity();

        // A single-mode race descriptor with an empty int array; startRace later attaches the
        // equip list to it.
        GameData gameData = GameData.create(RaceDescriptor.RaceMode.SINGLE, new int[] { });

        ArrayList<EquipItemInfo.EquipItem> equipedItems = new ArrayList<EquipItemInfo.EquipItem>();
        
        EquipItemInfo.EquipItem equipItem = null;

        boolean withEquip = false;
        
        Race.RaceType levelType = LevelManager.getInstance().getRaceType();
        
        // Only boss fight and gold race types keep items from the player's equip list; any other
        // race type starts with that list empty.
        if ((levelType == Race.RaceType.BOSS_FIGHT) || (levelType == Race.RaceType.GOLD)) {
            withEquip = true;
        }

        if (!withEquip) {
            // 不携带任何道具
            PlayerInfo.getInstance().mEquipItems.clear();
        } else {
            // Walks backwards so remove(i) shifts only elements already visited. Entries
            // ItemRegistry.isRetained rejects are dropped; the slots below then add the current
            // picks again.
            for (int i = PlayerInfo.getInstance().mEquipItems.size() - 1; i >= 0; i--) {
                if (!ItemRegistry.isRetained(PlayerInfo.getInstance().mEquipItems
                        .get(i).mType)) {
                    PlayerInfo.getInstance().mEquipItems.remove(i);
                }
            }
        }

        // isClawRequired is true only for character 0 without a claw in any slot; the claw then
        // goes into the race list marked hidden, and an unhidden copy goes into PlayerInfo's list.
        boolean needClaw = isClawRequired();
        if (needClaw) {
            equipItem = new EquipItemInfo.EquipItem(EItemType.ECLAW, true);
            equipItem.mbHiden = true;
            equipedItems.add(equipItem);
            PlayerInfo.getInstance().mEquipItems.add(new EquipItemInfo.EquipItem(EItemType.ECLAW, true));
        }

        // Every non-empty slot is added to both lists. In boss or gold races a retained type is
        // skipped in both. Example: in a gold race with retained type X and non-retained type Y in
        // slots, only Y is added; X is represented only if the backward loop above kept a
        // PlayerInfo entry for it.
        for (EItemType slotType : equipItems) {
            if (EItemType.ENONE != slotType) {
                if (withEquip && ItemRegistry.isRetained(slotType)) {
                    continue;
                } else
                {
                    equipedItems.add(new EquipItemInfo.EquipItem(slotType, true));
                    PlayerInfo.getInstance().mEquipItems.add(new EquipItemInfo.EquipItem(slotType, true));
                }
            }
        }

        // Tears the page down before leaving the activity; it unloads the 3D models and releases
        // views but leaves the static equipItems, so the lists already built are unaffected.
        onDestroy();

        // The race descriptor receives only equipedItems, not PlayerInfo's list.
        gameData.getDescriptor().setEquipItemInfo(new EquipItemInfo(equipedItems));

        Util.setEnabled(false);
        
        GameInterface.getInstance().setMenuActive(false);

        onSelectionDone();
        
        // prepareRelease and finish run before RaceLauncher.launch, which is still given the same
        // activity reference.
        activity.prepareRelease();
        
        activity.finish();

        RaceLauncher.launch(activity, gameData);
    }

    /**
     * Empty step that startRace calls after the menu is disabled and before the activity is
     * released.
     */
    private void onSelectionDone() {
    }

    /**
     * 启动新手教程
     */
    private void startTutorial() {
        // The tutorial opens on step 4 with the vertical animation, not on step 1; onClick
        // advances to step 1 with horizontalAnim on the first tap of the introduction text.
        tutorialLayoutBg.setVisibility(View.VISIBLE);
        tutorialOverlay.setVisibility(View.VISIBLE);
        horizontalAnim = AnimationUtils.loadAnimation(GameInterface.getInstance().getActivity(), R.anim.guide_tran_anim_times_horizontal);
        horizontalAnim.setAnimationListener(new HorizontalEndListener(this));

        tutorialStep4.setVisibility(View.VISIBLE);

        verticalAnim = AnimationUtils.loadAnimation(GameInterface.getInstance().getActivity(), R.anim.guide_tran_anim_times_verticle);
        verticalAnim.setAnimationListener(new VerticalEndListener(this));

        tutorialStep4.startAnimation(verticalAnim);

        // Starts on the weapon category; selectCategory also plays the switch voice.
        selectCategory(categories[0]);
    }

    /**
     * 刷新头像右上角
     */
    private void updateCharacterEntry() {
        RelativeButton entry = (RelativeButton) GameInterface.getInstance().getActivity().findViewById(R.id.item_character_entry);

        // Indexed by PERSON_ID, which must be 0, 1 or 2; any other value throws
        // ArrayIndexOutOfBoundsException.
        int[] icons = {
            R.drawable.select_character_entry_afei,
            R.drawable.select_character_entry_wang,
            R.drawable.select_character_entry_luo,
        };

        entry.setBackgroundResource(icons[PlayerInfo.getInstance().PERSON_ID]);
    }

    protected float getPreferenceFloat(String key, float defaultValue) {
        // Values come from the private "menuCamera" preferences file; when a key is absent the
        // default passed in is returned. switchToCamera reads the camera overrides through this
        // method.
        SharedPreferences preferences = GameInterface.getInstance().getActivity().getSharedPreferences("menuCamera",
                Context.MODE_PRIVATE);
        return preferences.getFloat(key, defaultValue);
    }

    /**
     * 点击进入比赛事件
     */

    protected void onEntryGameClick(View v) {
        // onClick calls super.onClick right after this handler on the "next" path, so the value it
        // reads there is -1 instead of the equip switch sound; the entry voice is played directly
        // instead.
        mBtnClickSound = -1;

        VoiceManager.getInstance().play(R.raw.voice_btn_entrygame);
        // The race does not start here; it starts through the conversation and its
        // ConversationCallback.
        startConversation();
    }

    /**
     * 装载将要装备的道具
     */
    protected void swapEquipItem(SelectItem_2$EEquipedIndex index, EItemType itemType) {

        MainActivity activity = GameInterface.getInstance().getActivity();

        // Only a changed slot causes work; picking the type already in the slot does not reload
        // models. The old model is looked up even when oldType is ENONE.
        EItemType oldType = equipItems[index.ordinal()];

        if (oldType != itemType) {

            // unload old item
            EquipSwapper.getInstance().unloadItem(activity.m3DRenderer,
                    carDefinition.attributes.get(oldType));

            // The new model can be absent, for example for ENONE after a passive item is switched
            // off; then only the unload happens, yet the slot is still updated below.
            ItemModel newModel = carDefinition.attributes.get(itemType);

            if (null != newModel) {
                // load new item
                EquipSwapper.getInstance().loadItem(activity.getMotorModel(),
                        activity.getM3DPersonModel(), activity.m3DRenderer,
                        newModel, true);
            }

            // Written after the model swap, so the slot always names the type whose model was last
            // loaded for it.
            equipItems[index.ordinal()] = itemType;

        }
    }

    /**
     * 设置道具页面
     */

    protected void selectCategory(CategoryEntry category) {
        // The switch voice plays even when the category clicked is already the active one and
        // nothing else changes.
        VoiceManager.getInstance().play(R.raw.voice_equip_switch);
        // At most one category carries the selected flag; clicking the active one returns early,
        // so its panels are not rebound.
        for (int i = 0; i < categories.length; i++) {
            if (categories[i].selected) {
                if (categories[i] == category) {
                    return;
                }
                categories[i].setSelected(false);
            }
        }

        category.setSelected(true);

        // The title image and the three panels follow the chosen category; each kind has its own
        // binder because weapons show fragments while the others show count and price.
        titleView.setBackgroundResource(category.titleRes);
        if (category.kind == SelectItem_2$EItemCategory.EWeapon) {
            bindWeaponDetails(category, details);
        }
        else if (category.kind == SelectItem_2$EItemCategory.EInitiative) {
            bindInitiativeDetails(category, details);
        } else if (category.kind == SelectItem_2$EItemCategory.EPassive) {
            bindPassiveDetails(category, details);
        }
    }

    /**
     * 道具选择事件
     */

    protected void selectItem(CategoryEntry category, DetailHolder detail) {
        // onClick plays mBtnClickSound after driving onDetailClick in the tutorial, so setting it
        // here makes those steps play the switch voice.
        mBtnClickSound = R.raw.voice_equip_switch;
        // Stays ENONE when nothing is equipped by this click; swapEquipItem then empties the
        // clicked entry's slot. Example: clicking an equipped armor entry turns it off, equipItem
        // stays ENONE, and slot EPASSIVE_0 is emptied and its model unloaded. Early returns skip
        // that step entirely.
        EItemType equipItem = EItemType.ENONE;

        if (category.kind == SelectItem_2$EItemCategory.EWeapon) {
            // A locked weapon with fewer than 6 fragments shows a short toast; every locked weapon
            // then returns before anything changes, and clicking the weapon already equipped does
            // nothing, so a weapon cannot be switched off.
            if (detail.entry.define.mLock
                    && PlayerInfo.getInstance().getItemDefineCount(
                            detail.entry.define.getType()) < 6) {
                Toast.makeText(GameInterface.getInstance().getActivity(), "该武器需要碎片合成", Toast.LENGTH_SHORT).show();
            }

            if (detail.entry.define.mLock) {
                return;
            }

            if (detail.entry.equiped) {
                return;
            } 

            // One weapon at a time: the clicked panel becomes equipped with its selected
            // background and check mark, and any other equipped panel loses both.
            for (int i = 0; i < details.length; i++) {
                if (details[i] == detail) {
                    equipItem = detail.entry.type;
                    detail.entry.equiped = true;
                    detail.background.setBackgroundResource(detail.entry.selectedBg);
                    detail.checkMark.setVisibility(View.VISIBLE);
                } else if (details[i].entry.equiped) {
                    details[i].entry.equiped = false;
                    details[i].background.setBackgroundResource(detail.entry.normalBg);
                    details[i].checkMark.setVisibility(View.INVISIBLE);
                }
            }

            // The category entry shows the chosen weapon's equipped icon.
            category.setIcon(detail.entry.equipedIcon);
            category.refresh();
        } else if (category.kind == SelectItem_2$EItemCategory.EInitiative) {
            // Locked or already equipped initiative items cannot be picked; warnEmptyItem only
            // shows a toast when the entry is equipped with a count of zero or less.
            if (detail.entry.define.mLock || detail.entry.equiped) {
                    warnEmptyItem(detail);
                    return;
            }

            // Same one-at-a-time rule as for weapons, so equipping a new initiative item unequips
            // the previous one.
            for (int i = 0; i < details.length; i++) {
                if (details[i] == detail) {
                    equipItem = detail.entry.type;
                    detail.entry.equiped = true;
                    detail.background.setBackgroundResource(detail.entry.selectedBg);
                    detail.checkMark.setVisibility(View.VISIBLE);
                } else if (details[i].entry.equiped) {
                    details[i].entry.equiped = false;
                    details[i].background.setBackgroundResource(detail.entry.normalBg);
                    details[i].checkMark.setVisibility(View.INVISIBLE);
                }                
                // By the time each panel is checked, only the just-equipped entry can still be
                // equipped, so the warning toast can only concern that entry and appears when its
                // count is zero or less.
                warnEmptyItem(details[i]);
            }
            category.setIcon(detail.entry.equipedIcon);
            category.refresh();
        } else if (category.kind == SelectItem_2$EItemCategory.EPassive) {
            // 被动道具

            if (detail.entry.define.mLock) {
                // Locked passive items are ignored; unlocked ones toggle independently of each
                // other.
                return;
            }

            for (int i = 0; i < details.length; i++) {
                if (details[i] == detail) {
                    // An entry with no stock is forced off: equipedCount drops if it was on, a
                    // toast explains, and equipItem stays ENONE so its slot is emptied below.
                    if (details[i].entry.define.getNumber() <= 0) {
                        if (detail.entry.equiped) {
                            category.equipedCount--;
                        }
                        detail.entry.equiped = false;
                        Toast.makeText(GameInterface.getInstance().getActivity(),
                                "被动道具数量为0无法装备", Toast.LENGTH_SHORT).show();
                    } else {
                        // Toggles the entry and keeps equipedCount equal to the number of equipped
                        // passive entries; bindPassiveDetails recounts it from scratch on each
                        // rebinding.
                        detail.entry.equiped = !detail.entry.equiped;
    
                        if (detail.entry.equiped) {
                            equipItem = detail.entry.type;
                            category.equipedCount++;
                        } else {
                            category.equipedCount--;
                        }
                    }
                    details[i].background.setBackgroundResource(
                            detail.entry.equiped ? detail.entry.selectedBg : detail.entry.normalBg);
                    details[i].checkMark.setVisibility(detail.entry.equiped ? View.VISIBLE
                            : View.INVISIBLE);
                }
            }

            // Unlike the other kinds, the passive category icon is not changed here;
            // bindPassiveDetails chooses it from the equipped count.
            category.refresh();
        }

        // Uses the clicked entry's own slot, so a weapon or initiative click replaces the shared
        // slot's item and a passive click only touches that entry's slot.
        swapEquipItem(detail.entry.equipedIndex, equipItem);
    }

    /**
     * 绑定武器
     */

    protected void bindWeaponDetails(CategoryEntry category,
            DetailHolder[] details) {
        // Does nothing for a non-weapon category or missing tables.
        if (category.kind != SelectItem_2$EItemCategory.EWeapon || details == null || category.items == null) {
            return;
        }

        // Panels beyond the category's item count keep their earlier binding; with three items per
        // category all three are rebound.
        for (int i = 0; i < details.length; i++) {
            if (i < category.items.length) {
                ItemEntry itemEntry = category.items[i];
                DetailHolder detail = details[i];

                detail.entry = itemEntry;

                // Weapons have no stock or price, so count and price views are hidden; the
                // fragment row is shown only while the weapon is locked.
                detail.countIcon.setVisibility(View.INVISIBLE);
                detail.countText.setVisibility(View.INVISIBLE);
                detail.priceLayout.setVisibility(View.INVISIBLE);

                int fragmentVisibility = (itemEntry.define.mLock) ? View.VISIBLE : View.GONE;

                detail.fragmentLayout.setVisibility(fragmentVisibility);
                detail.fragmentTitle.setVisibility(fragmentVisibility);

                detail.icon
                        .setBackgroundResource(itemEntry.smallIcon);
                detail.nameText.setText(""
                        + itemEntry.define.getName());
                detail.descText.setText(itemEntry.description);

                // A locked weapon is forced unequipped. Its six fragment images light up from the
                // left by owned count; for example a count of 4 highlights the first four and
                // leaves the last two plain.
                if (itemEntry.define.mLock) {
                    itemEntry.equiped = false;

                    int count = PlayerInfo.getInstance().getItemDefineCount(
                            itemEntry.type);
                    for (int j = 0; j < 6; j++) {
                        int fragment = j >= count ? R.drawable.item_fragment
                                : R.drawable.item_fragment_hl;
                        detail.fragments[j].setBackgroundResource(fragment);
                    }

                    // Six or more fragments make the synthesis button visible, green and clickable
                    // and hide the lock mask; below six the mask stays and the button is hidden
                    // and not clickable.
                    boolean canSynthesize = 6 <= count;
                    if (canSynthesize) {
                        detail.buttonBg
                                .setBackgroundResource(R.drawable.bt_green);
                        detail.buttonLabel.setBackgroundResource(R.drawable.integrate);
                    }

                    detail.lockMask
                            .setVisibility((canSynthesize) ? View.INVISIBLE : View.VISIBLE);
                    detail.actionButton.setVisibility(canSynthesize ? View.VISIBLE
                            : View.INVISIBLE);
                    detail.actionButton.setClickable(canSynthesize);
                    detail.buttonLabel.setVisibility(canSynthesize ? View.VISIBLE
                            : View.INVISIBLE);
                } else {
                    // Unlocked weapons have no action button; they are equipped by clicking the
                    // panel itself.
                    detail.lockMask.setVisibility(View.INVISIBLE);
                    detail.actionButton.setVisibility(View.INVISIBLE);
                    detail.actionButton.setClickable(false);
                }

                // Background and check mark follow the entry's equipped flag, which
                // refreshEquipped may have set before binding.
                detail.background.setBackgroundResource(itemEntry.equiped ? itemEntry.selectedBg : itemEntry.normalBg);
                detail.checkMark
                        .setVisibility((itemEntry.equiped) ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }

    /**
     * 点击道具详情
     */

    protected void onDetailClick(DetailHolder detail) {
        // Returns silently when no category is selected, for example before initViews has made a
        // selection.
        CategoryEntry category = getSelectedCategory();
        if (category == null) {
            return;
        }
        selectItem(category, detail);
    }

    /**
     * 购买道具
     */

    protected void buyItem(DetailHolder detail, int number) {
        MainActivity activity = GameInterface.getInstance().getActivity();
        // Nothing to buy when the panel has no entry or the entry has no define.
        if (detail.entry == null || detail.entry.define == null) {
            return;
        }

        ItemDefine itemDefine = detail.entry.define;

        // The discount is treated as a percentage and the result truncated to int. Example: price
        // 200, number 1, discount 80 gives 200 * 1 * 0.8 = 160 gold.
        final int cost = (int) (itemDefine.getPrice() * number * (GameInterface
                .getDiscount(PlayerInfo.EDISCOUNT.EDISCOUNT_BUY_ITEM) / 100.0f));
        int gold = PlayerInfo.getInstance().getGold();

        // With enough gold, gold is taken, the items are added at unit price cost / number, the
        // count label is refreshed from the define, tokens are redrawn and the game is saved.
        // number must be above zero, since cost / number would otherwise throw
        // ArithmeticException.
        if (gold >= cost) {
            GameInterface.addGold(-cost, null);
            GameInterface.addItem(itemDefine.getType(), number, cost / number);
            detail.countText.setText("" + itemDefine.getNumber());
            onUpdatePlayerTokens();
            Init.save(activity);
        } else {
            // Without enough gold the purchase is handed to the payment service; the callback
            // receives this page, the cost, the define, the quantity and the panel.
            Fee.getInstance().pay(activity, 329, new UnlockPayCallback(this, cost, itemDefine, number, detail), PositionType.ITEM);
            return;
        }
    }

    /**
     * 启动剧情
     */
    protected void startConversation() {
        // The current map id and index are copied into the before-unlock fields before the
        // start-game conversation begins.
        PlayerInfo.getInstance().MAP_BEFORE_UNLOCK = PlayerInfo.getInstance().MAP_ID;
        PlayerInfo.getInstance().INDEX_BEFORE_UNLOCK = PlayerInfo.getInstance().MAP_ID_INDEX;

        MainActivity activity = GameInterface.getInstance().getActivity();

        PlayerInfo.getInstance().mCurrentConState = ConversationState.STARTGAME;
        // The conversation runs on the activity's current page; ConversationCallback is handed
        // this page.
        ConversationSystem.getInstance().start(activity.mCurrentPage, new ConversationCallback(this));

    }

    public void onBackClick(View v) {
        // Sets the resume flag before returning to the page that opened this one.
        Init.resumeFromUnlock = true;
        super.onBackPressed(originPage);
    }

    /**
     * 解锁或购买道具
     */

    protected void onItemAction(CategoryEntry category, DetailHolder detail) {
        // Weapons use the panel button for synthesis, every other kind buys a single unit.
        if (category.kind == SelectItem_2$EItemCategory.EWeapon) {
            tryUnlockWeapon(detail);
        } else {
            buyItem(detail, 1);
        }
    }

    /**
     * 绑定道具
     */

    protected void bindInitiativeDetails(CategoryEntry category,
            DetailHolder[] details) {
        // Does nothing for a non-initiative category or missing tables; otherwise each panel gets
        // its entry and the shared bindDetailView layout.
        if (category.kind != SelectItem_2$EItemCategory.EInitiative || details == null
                || category.items == null) {
            return;
        }

        for (int i = 0; i < details.length; i++) {
            if (i < category.items.length) {
                ItemEntry itemEntry = category.items[i];
                DetailHolder detail = details[i];

                detail.entry = itemEntry;

                bindDetailView(detail);
            }
        }
    }

    /**
     * 点击道具详情上的按钮
     */

    protected void onDetailAction(DetailHolder detail) {
        CategoryEntry category = getSelectedCategory();
        if (category == null) {
            return;
        }
        onItemAction(category, detail);
    }

    /**
     * First category with the selected flag, or null when none is selected.
     */
    protected CategoryEntry getSelectedCategory() {
        for (int i = 0; i < categories.length; i++) {
            if (categories[i].selected) {
                return categories[i];
            }
        }

        return null;
    }

    /**
     * 绑定被动道具
     */

    protected void bindPassiveDetails(CategoryEntry category,
            DetailHolder[] details) {
        // Reset before the guard, so even a call with the wrong category kind leaves equipedCount
        // at zero.
        category.equipedCount = 0;

        // 最后一个已装备的被动道具
        ItemEntry equipedEntry = null;

        if (category.kind != SelectItem_2$EItemCategory.EPassive || details == null
                || category.items == null) {
            return;
        }

        for (int i = 0; i < details.length; i++) {
            if (i < category.items.length) {
                ItemEntry itemEntry = category.items[i];
                DetailHolder detail = details[i];

                detail.entry = itemEntry;

                // An entry with no stock is forced off before counting, so it neither counts
                // toward equipedCount nor shows as equipped. refreshEquipped has to empty its slot
                // first, because it only clears slots of entries still flagged equipped.
                if (itemEntry.define.getNumber() <= 0) {
                    itemEntry.equiped = false;
                }

                if (itemEntry.equiped) {
                    category.equipedCount++;
                    equipedEntry = itemEntry;
                }

                bindDetailView(detail);
            }
        }

        // Icon by count: two or more equipped show the generic passive icon, exactly one shows
        // that entry's equipped icon, none shows the add icon.
        if (category.equipedCount > 1) {
            category.icon.setBackgroundResource(R.drawable.select_item_passive);
        } else if (category.equipedCount == 1) {
            if (equipedEntry != null) {
                category.icon.setBackgroundResource(equipedEntry.equipedIcon);
            }
        } else {
            category.icon.setBackgroundResource(R.drawable.game_tianjia_defense_nor);
        }

        // Marks 0 to equipedCount - 1 are shown; marks past the count are not hidden here. Up to
        // three passive entries can count, so equipedMarks needs at least three views.
        for (int i = 0; i < category.equipedCount; i++) {
            category.equipedMarks[i].setVisibility(View.VISIBLE);
        }
    }

    /**
     * 绑定面板数据
     */

    protected void bindDetailView(DetailHolder detail) {

        // Used for initiative and passive items: fragments are hidden, stock count is shown, and
        // the button label is hidden.
        detail.fragmentLayout.setVisibility(View.GONE);
        detail.fragmentTitle.setVisibility(View.GONE);

        detail.buttonLabel.setVisibility(View.INVISIBLE);
        detail.countIcon.setVisibility(View.VISIBLE);
        detail.countText.setVisibility(View.VISIBLE);

        ItemEntry itemEntry = detail.entry;

        detail.countText.setText("" + itemEntry.define.getNumber());

        detail.icon.setBackgroundResource(itemEntry.smallIcon);
        detail.nameText.setText("" + itemEntry.define.getName());
        detail.descText.setText(itemEntry.description);

        // A locked entry is forced unequipped and shown behind the lock mask with no button or
        // price; an unlocked entry gets a clickable green buy button with its price.
        if (itemEntry.define.mLock) {
            itemEntry.equiped = false;
            detail.lockMask.setVisibility(View.VISIBLE);
            detail.buttonBg.setVisibility(View.INVISIBLE);
            detail.priceLayout.setVisibility(View.INVISIBLE);
        } else {
            detail.lockMask.setVisibility(View.INVISIBLE);
            detail.actionButton.setVisibility(View.VISIBLE);
            detail.actionButton.setClickable(true);
            detail.buttonBg.setVisibility(View.VISIBLE);
            detail.priceLayout.setVisibility(View.VISIBLE);
            detail.buttonBg.setBackgroundResource(R.drawable.bt_green);
            detail.priceText.setText("" + itemEntry.define.getPrice());
        }

        detail.background.setBackgroundResource(itemEntry.equiped ? itemEntry.selectedBg : itemEntry.normalBg);
        detail.checkMark.setVisibility((itemEntry.equiped) ? View.VISIBLE
                : View.INVISIBLE);
    }

    protected void playAccelAnimation() {

        // Runs only while mMotoDirty is false. It sets the flag, clears the animation channel, and
        // if the activity data is not dirty clears the flag again and starts the "jiasu" sequence;
        // if the data is dirty the flag stays true and onDataDirty(false) starts the animation
        // later.
        MainActivity activity = GameInterface.getInstance().getActivity();

        // set current animation
        if (!mMotoDirty) {
            mMotoDirty = true;

            // remove old animation
            {
                mAnimation = null;

                // Every channel change here happens between lock and unlock of the renderer.
                activity.m3DRenderer.lock();

                activity.getAnimeChannel().clear();

                if (!activity.isDataDirty()) {
                    mMotoDirty = false;
                    Object3D personModel = activity.getM3DPersonModel();

                    {
                        AnimeChannel channel = activity.getAnimeChannel();

                        if ((null != personModel) && (null != channel)) {
                            personModel.setVisibility(true);
                            mAnimation = new AnimeSequence("jiasu", personModel, 1);
                            channel.clear();
                            channel.add(mAnimation);
                            channel.rewind();
                            channel.play();
                        }
                    }
                }

                activity.m3DRenderer.unlock();
            }
        }
    }

    /**
     * 尝试解锁武器
     */

    protected void tryUnlockWeapon(DetailHolder detail) {
        // Synthesis is offered only for a locked weapon with at least six fragments; any other
        // click on the button does nothing.
        ItemDefine itemDefine = detail.entry.define;
        if (itemDefine.mLock
                && PlayerInfo.getInstance().getItemDefineCount(
                        itemDefine.getType()) >= 6) {
            showSynthesisDialog(detail);
        }
    }

    /**
     * 刷新已装备的道具
     */

    protected void refreshEquipped() {
        MainActivity activity = GameInterface.getInstance().getActivity();
        // Created on first use with every slot ENONE; because it is static, later pages keep the
        // earlier picks.
        if (null == equipItems) {
            equipItems = new EItemType[SelectItem_2$EEquipedIndex.EMAX_EQUIPED.ordinal()];
            for (int i = 0; i < equipItems.length; i++) {
                equipItems[i] = EItemType.ENONE;
            }
        }

        // An equipped passive entry with no stock loses its slot here; its equipped flag is left
        // for bindPassiveDetails to clear during initViews.
        ItemEntry[] passiveItems = categories[2].items;
        for (int i = 0; i < passiveItems.length; i++) {
            if (passiveItems[i].equiped) {
                if (passiveItems[i].define.getNumber() <= 0) {
                    equipItems[passiveItems[i].equipedIndex.ordinal()] = EItemType.ENONE;
                }
            }
        }

        // weapon
        ItemEntry[] weaponItems = categories[0].items;
        ItemEntry equipedWeapon = null;
        ItemEntry weaponToEquip = null;
        // The loop keeps overwriting weaponToEquip. With no weapon equipped, the last unlocked
        // weapon in list order wins; for example, with claw and crossbow unlocked and cobweb
        // locked, crossbow is chosen.
        for (int i = 0; i < weaponItems.length; i++) {
            if (weaponItems[i].equiped) {
                equipedWeapon = weaponItems[i];
            } else if (!weaponItems[i].define.mLock) {
                weaponToEquip = weaponItems[i];
            }
        }
        // A weapon already equipped takes precedence over the fallback candidate picked by the
        // loop.
        if (null != equipedWeapon) {
            weaponToEquip = equipedWeapon;
        }
        if (null != weaponToEquip) {
            weaponToEquip.equiped = true;
            equipItems[weaponToEquip.equipedIndex.ordinal()] = weaponToEquip.type;
        }

        // initiative items
        ItemEntry[] initiativeItems = categories[1].items;
        ItemEntry initiativeToEquip = null;
        ItemEntry equipedInitiative = null;
        // With no initiative item equipped, the one matching selectedItemType is equipped if it is
        // unlocked. The constructor sets that type to ETHUNDER.
        for (int i = 0; i < initiativeItems.length; i++) {
            if (initiativeItems[i].equiped) {
                equipedInitiative = initiativeItems[i];
            } else if (initiativeItems[i].type == selectedItemType && !initiativeItems[i].define.mLock) {
                initiativeToEquip = initiativeItems[i];
            }
        }

        // As with weapons, an already equipped initiative entry wins over the default of
        // selectedItemType.
        if (null != equipedInitiative) {
            initiativeToEquip = equipedInitiative;
        }

        if (null != initiativeToEquip) {
            initiativeToEquip.equiped = true;
            equipItems[initiativeToEquip.equipedIndex.ordinal()] = initiativeToEquip.type;
        }

        // Collects models for non-empty slots, skipping types the car has no model for, and packs
        // them to the front. Example: two filled slots where the second type has no model gives
        // modelCount 1.
        ItemModel[] equipedModels = new ItemModel[SelectItem_2$EEquipedIndex.EMAX_EQUIPED
                .ordinal()];

        int modelCount = 0;
        for (int i = 0; i < equipItems.length; i++) {
            if (equipItems[i] != EItemType.ENONE) {
                equipedModels[modelCount] = carDefinition.attributes
                        .get(equipItems[i]);
                if (null != equipedModels[modelCount])
                    modelCount++;
            }
        }

        // Copies the packed models into an array of exactly modelCount entries for loadItems.
        ItemModel[] modelData = new ItemModel[modelCount];
        for (int i = 0; i < modelCount; i++) {
            modelData[i] = equipedModels[i];
        }
        // show current equiped items
        EquipSwapper.getInstance().loadItems(activity.getMotorModel(), activity.getM3DPersonModel(), activity.m3DRenderer, modelData);
    }

    /**
     * 显示合成对话框
     */

    protected void showSynthesisDialog(DetailHolder detail) {
        MainActivity activity = GameInterface.getInstance().getActivity();
        // One dialog is created and reused until onDestroy drops it; a second click while it is
        // showing changes nothing.
        if (this.synthesisDialog == null) {
            this.synthesisDialog = new SynthesisDialog(this, activity);
        }

        if (!this.synthesisDialog.isShowing()) {
            // The synthesis cost is the define's price; the dialog keeps the cost and panel for
            // when the player confirms.
            int cost = detail.entry.define.getPrice();
            this.synthesisDialog.cost = cost;
            this.synthesisDialog.message.setText(cost + " gold to synthesis weapons?");
            this.synthesisDialog.detail = detail;
            this.synthesisDialog.show();
        }
    }

    protected void initViews() {
        MainActivity activity = GameInterface.getInstance().getActivity();

        // Static entries and panels are bound to the freshly inflated page view on each page
        // creation.
        this.titleView = this.pageView.findViewById(R.id.item_title);
        for (int i = 0; i < categories.length; i++) {
            categories[i].bind(this.pageView);
        }

        for (int i = 0; i < details.length; i++) {
            details[i].bind(this.pageView);
        }

        // Remembers the category selected on an earlier visit and clears its flag, so that
        // selectCategory below does not return early and rebinds it; with none remembered the
        // initiative category is used.
        CategoryEntry category = null;
        for (int i = 0; i < categories.length; i++) {
            if (categories[i].selected) {
                category = categories[i];
                category.selected = false;
                break;
            }
        }

        // Passive entries are bound even when another category will be shown, so the passive
        // count, icon and marks are correct from the start.
        for (int i = 0; i < categories.length; i++) {
            if (categories[i].kind == SelectItem_2$EItemCategory.EPassive) {
                bindPassiveDetails(categories[i], details);
            }
        }

        // Weapon and initiative counts are fixed at 1, since refreshEquipped gives each at most
        // one equipped entry.
        categories[0].equipedCount = 1;
        categories[1].equipedCount = 1;
        this.selectCategory((category == null) ? categories[1] : category);

        // The shared bottom button on this page shows a start label with no cost.
        activity.findViewById(R.id.cost_img).setVisibility(View.GONE);
        activity.findViewById(R.id.cost_text).setVisibility(View.GONE);
        activity.findViewById(R.id.button_text).setBackgroundResource(R.drawable.button_text_start);

        for (int i = 0; i < categories.length; i++) {
            categories[i].refresh();
        }
    }

    /**
     * 解锁道具，并执行相应处理
     */
    protected void unlockItem(DetailHolder detail) {
        // Cobweb and crossbow each show a reward dialog for a fixed reward id; the claw has none.
        if (detail.entry.type == EItemType.ECOBWEB) {
            DialogManager.getInstance().show(new RewardItem[] {
                new RewardItem(365, 1)
            });
        } else if (detail.entry.type == EItemType.ECROSSBOW) {
            DialogManager.getInstance().show(new RewardItem[] {
                new RewardItem(366, 1)
            });
        }

        // The lock is cleared through the setter and the field, and the fragment row and action
        // button are hidden.
        detail.entry.define.setLock(false);
        detail.entry.define.mLock = false;
        detail.fragmentLayout.setVisibility(View.GONE);
        detail.fragmentTitle.setVisibility(View.GONE);
        detail.actionButton.setVisibility(View.INVISIBLE);
        detail.actionButton.setClickable(false);
    }

    protected void warnEmptyItem(DetailHolder detail) {
        MainActivity activity = GameInterface.getInstance().getActivity();
        // Warns only when the entry is equipped and its count is zero or less.
        if (detail.entry.equiped && detail.entry.define.getNumber() <= 0) {
            Toast.makeText(activity,
                    "The number of items is 0 useless.",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 角色0未装备爪子时需要隐藏携带爪子
     */
    protected boolean isClawRequired() {
        // Only character 0 looks for a claw in the slots. mNeedLoadingClaw is false only for
        // character 0 without a claw, and the method returns the inverse. Example: character 0
        // with a crossbow in the weapon slot returns true and startRace adds a hidden claw;
        // character 1 always returns false.
        PlayerInfo$Info userinfo = PlayerInfo.getInstance();
        final int charId = userinfo.PERSON_ID;
        boolean clawEquiped = false;
        if (charId == 0) {
            for (int i = 0; i < equipItems.length; i++) {
                if (EItemType.ECLAW == equipItems[i]) {
                    clawEquiped = true;
                }
            }
        }

        if (charId == 0 && !clawEquiped) {
            userinfo.mNeedLoadingClaw = false;
        } else {
            userinfo.mNeedLoadingClaw = true;
        }

        return !userinfo.mNeedLoadingClaw;
    }

    @Override
    protected EPAGE getOriginPage() {
        return originPage;
    }

    @Override
    public void onClick(View v) {
        MainActivity activity = GameInterface.getInstance().getActivity();
        String tag = (String) v.getTag();
        // While the overlay is visible only the introduction text advances the tutorial: step 4,
        // then step 1, then step 5 with the overlay hidden; other clicks are ignored.
        if (tutorialOverlay.getVisibility() == View.VISIBLE) {
            if (tag != null && tag.equals("introduction_text")) {
                if (tutorialStep4.getVisibility() == View.VISIBLE) {
                    tutorialStep4.clearAnimation();
                    tutorialStep4.setVisibility(View.GONE);

                    tutorialStep1.setVisibility(View.VISIBLE);
                    tutorialStep1.startAnimation(horizontalAnim);
                } else if (tutorialStep1.getVisibility() == View.VISIBLE) {
                    tutorialStep1.clearAnimation();
                    tutorialStep1.setVisibility(View.GONE);

                    tutorialOverlay.setVisibility(View.GONE);
                    tutorialStep5.setVisibility(View.VISIBLE);
                    tutorialStep5.startAnimation(AnimationUtils.loadAnimation(GameInterface.getInstance().getActivity(),
                            R.anim.guide_tran_anim_anger));
                }
            }
        } else {
            // Step 5 waits for the initiative entry, then selects it and clicks panel 0 in code,
            // playing the sound that selectItem set.
            if (tutorialStep5.getVisibility() == View.VISIBLE) {
                if (v == categories[1].entry) {
                    tutorialStep5.setVisibility(View.GONE);
                    tutorialStep5.clearAnimation();
                    tutorialStep6.setVisibility(View.VISIBLE);
                    tutorialStep6.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.guide_tran_anim));

                    selectCategory(categories[1]);
                    onDetailClick(details[0]);
                    VoiceManager.getInstance().play(mBtnClickSound);
                }
            } else if (tutorialStep6.getVisibility() == View.VISIBLE) {
                // Step 6 waits for the panel tagged "item 1" and clicks that panel in code.
                if (tag != null && tag.equals("item 1")) {
                    tutorialStep6.clearAnimation();
                    tutorialStep6.setVisibility(View.GONE);
                    tutorialStep7.setVisibility(View.VISIBLE);
                    tutorialStep7.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.guide_tran_anim_anger));

                    onDetailClick(details[1]);
                    VoiceManager.getInstance().play(mBtnClickSound);
                }
            } else if (tutorialStep7.getVisibility() == View.VISIBLE) {
                // Step 7 waits for the passive entry and shows all three passive prompts at once.
                if (v == categories[2].entry) {
                    tutorialStep7.clearAnimation();
                    tutorialStep7.setVisibility(View.GONE);
                    tutorialEquipBg.setVisibility(View.VISIBLE);

                    tutorialStep8.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.guide_tran_anim));
                    tutorialStep8Second.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.guide_tran_anim));
                    tutorialStep8Third.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.guide_tran_anim));

                    selectCategory(categories[2]);
                }
            } else if (tutorialEquipBg.getVisibility() == View.VISIBLE) {
                // Each passive prompt is consumed only by its own panel tag, in any order; once
                // all three are invisible the tutorial moves on to the final step.
                if (tutorialStep8.getVisibility() == View.VISIBLE && "item 0".equals(tag)) {
                    tutorialStep8.clearAnimation();
                    tutorialStep8.setVisibility(View.INVISIBLE);

                    onDetailClick(details[0]);
                } else if (tutorialStep8Second.getVisibility() == View.VISIBLE && "item 1".equals(tag)) {
                    tutorialStep8Second.clearAnimation();
                    tutorialStep8Second.setVisibility(View.INVISIBLE);

                    onDetailClick(details[1]);
                } else if (tutorialStep8Third.getVisibility() == View.VISIBLE && "item 2".equals(tag)) {
                    tutorialStep8Third.clearAnimation();
                    tutorialStep8Third.setVisibility(View.INVISIBLE);

                    onDetailClick(details[2]);
                }

                if (tutorialStep8.getVisibility() == View.INVISIBLE && tutorialStep8Second.getVisibility() == View.INVISIBLE
                        && tutorialStep8Third.getVisibility() == View.INVISIBLE) {
                    tutorialEquipBg.setVisibility(View.GONE);
                    tutorialLayoutBg.setVisibility(View.GONE);
                    tutorialNextBg.setVisibility(View.VISIBLE);

                    tutorialStep9.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.guide_tran_anim_anger));
                }
                VoiceManager.getInstance().play(mBtnClickSound);
            } else if (tutorialNextBg.getVisibility() == View.VISIBLE) {

                // On the final tap guide progress is set to 240 when it was 302 and to 201
                // otherwise, saved, and then the start flow runs.
                if (tag != null && tag.equals("tutorialNext")) {
                    tutorialStep9.clearAnimation();
                    tutorialNextBg.setVisibility(View.GONE);
                    if (PlayerInfo.getInstance().mGuideProgress == 302) {
                        PlayerInfo.getInstance().mGuideProgress = 240;
                    } else {
                        PlayerInfo.getInstance().mGuideProgress = 201;
                    }
                    Init.save(activity);
                    onEntryGameClick(v);
                }
            } else {
                // Outside the tutorial a click on a category entry selects it and returns,
                // skipping super.onClick.
                for (int i = 0; i < categories.length; i++) {
                    if (categories[i].entry == v) {
                        selectCategory(categories[i]);
                        return;
                    }
                }

                // Tags "item N" and "button N" reach panel N only for N from 0 to 2. A second
                // token that is not a number makes Integer.parseInt throw NumberFormatException.
                if (tag != null) {
                    if (tag.startsWith("item")) {
                        String[] list = tag.split(" ");
                        if (list.length >= 2) {
                            int index = Integer.parseInt(list[1]);
                            if (index >= 0 && index < 3) {
                                onDetailClick(details[index]);
                            }
                        }
                    } else if (tag.startsWith("button")) {
                        String[] list = tag.split(" ");
                        if (list.length >= 2) {
                            int index = Integer.parseInt(list[1]);
                            if (index >= 0 && index < 3) {
                                onDetailAction(details[index]);
                            }
                        }
                    } else if (tag.equals("next")) {
                        onEntryGameClick(v);
                    } else if (tag.equals("back")) {
                        onBackClick(v);
                    } else if (tag.equals("store") || tag.equals("storeBuyGolde")) {
                        activity.onSwitch(currentPage, EPAGE.PAGE_STORE_BUY_GOLDE);
                    } else if (tag.equals("selectCharacter")) {
                        activity.onSwitch(currentPage, EPAGE.PAGE_SELECT_CHARACTER);
                    } else if (tag.equals("selectCar")) {
                        activity.onSwitch(currentPage, EPAGE.PAGE_SELECT_CAR);
                    }
                }

                // Runs for every click that was not a category entry, including ones handled by
                // tag above.
                super.onClick(v);
            }
        }
    }

    @Override
    protected void onCreate() {
        MainActivity activity = GameInterface.getInstance().getActivity();
        // Car definition for the current car; swapEquipItem and refreshEquipped look up item
        // models in its attributes.
        carDefinition = Init.cars.get(PlayerInfo.getInstance().CAR_ID);

        this.pageView = LayoutInflater.from(activity).inflate(R.layout.task_tool_selection, null);

        // After resetView, activity.findViewById finds views of this page.
        activity.resetView(pageView);
        View view = activity.findViewById(R.id.select_item_page);

        view.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fly_in_from_left));

        // Must precede initViews: it fills equipItems and default equips and empties slots of
        // out-of-stock passives before binding clears their flags.
        refreshEquipped();

        initViews();

        Util.updateTokens(activity);

        updateCharacterEntry();

        // Tutorial views are looked up after initViews and before startTutorial, which uses them.
        tutorialEquipBg = activity.findViewById(R.id.tutorial_equip_bg);
        tutorialNextBg = activity.findViewById(R.id.tutorial_next_bg);
        tutorialLayoutBg = activity.findViewById(R.id.tutorial_layout_bg);

        tutorialOverlay = activity.findViewById(R.id.select_item_tutorial_layout);
        tutorialStep1 = activity.findViewById(R.id.select_item_tutorial_1);

        tutorialStep4 = activity.findViewById(R.id.select_item_tutorial_4);

        tutorialStep5 = activity.findViewById(R.id.select_item_tutorial_5);
        tutorialStep6 = activity.findViewById(R.id.select_item_tutorial_6);
        tutorialStep7 = activity.findViewById(R.id.select_item_tutorial_7);
        tutorialStep8 = activity.findViewById(R.id.select_item_tutorial_8);
        tutorialStep8Second = activity.findViewById(R.id.select_item_tutorial_8_2);
        tutorialStep8Third = activity.findViewById(R.id.select_item_tutorial_8_3);
        tutorialStep9 = activity.findViewById(R.id.select_item_tutorial_9);

        // Progress 301 starts the tutorial from its first step; progress 302 shows only the final
        // step.
        if (PlayerInfo.getInstance().mGuideProgress == 301) {
            // 教程开始
            categories[1].icon.setBackgroundResource(R.drawable.game_item_defense);
            startTutorial();
        } else if (PlayerInfo.getInstance().mGuideProgress == 302) {
            // 教程结束
            tutorialNextBg.setVisibility(View.VISIBLE);
            tutorialStep9.setVisibility(View.VISIBLE);
            tutorialStep9.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.guide_tran_anim_anger));
        }
        super.onCreate();
    }

    @Override
    protected void onDataDirty(boolean dirty) {
        MainActivity activity = GameInterface.getInstance().getActivity();

        // Acts only when the dirty state changes: becoming dirty clears the animation channel,
        // becoming clean starts the "jiasu" sequence on the rider model when both the model and
        // the channel exist.
        if (mMotoDirty != dirty) {
            mMotoDirty = dirty;

            if (mMotoDirty) {
                mAnimation = null;

                activity.m3DRenderer.lock();

                activity.getAnimeChannel().clear();

                activity.m3DRenderer.unlock();
            } else {
                Object3D personModel = activity.getM3DPersonModel();

                AnimeChannel channel = activity.getAnimeChannel();
                if ((null != personModel) && (null != channel)) {
                    personModel.setVisibility(true);
                    activity.m3DRenderer.lock();
                    mAnimation = new AnimeSequence("jiasu", personModel, 1);
                    channel.clear();
                    channel.add(mAnimation);
                    channel.rewind();
                    channel.play();

                    activity.m3DRenderer.unlock();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed and dropped so the next showSynthesisDialog creates a new one.
        if (this.synthesisDialog != null) {
            if (this.synthesisDialog.isShowing()) {
                this.synthesisDialog.dismiss();
            }
            this.synthesisDialog = null;
        }

        MainActivity activity = GameInterface.getInstance().getActivity();
        // All equipment models are unloaded and the swapper cleared before the car definition is
        // dropped.
        EquipSwapper.getInstance().unloadAll(activity.m3DRenderer);
        EquipSwapper.getInstance().clear();

        carDefinition = null;

        // Marks the data dirty, which clears the animation channel.
        onDataDirty(true);

        // Calls release on every category and panel while keeping the static objects themselves,
        // so their equipped flags are still there for the next page.
        if (categories != null) {
            for (int i = 0; i < categories.length; i++) {
                if (categories[i] != null) {
                    categories[i].release();
                }
            }
        }

        if (details != null) {
            for (int i = 0; i < details.length; i++) {
                if (details[i] != null) {
                    details[i].release();
                }
            }
        }

        super.onDestroy();
    }

    @Override
    protected void onPreCreate(boolean resourceLoaded) {
        // The accelerate animation starts whatever the value of resourceLoaded.
        playAccelAnimation();
    }

    @Override
    protected void onResume() {
        // Only enables the hint dialog on resume.
        mEnableHintDialog = true;
    }

    @Override
    protected void onUpdate(long elapse) {
        super.onUpdate(elapse);
    }

    @Override
    protected void setOriginPage(EPAGE originPage) {
        // Stored for onBackClick and getOriginPage.
        this.originPage = originPage;
    }

    @Override
    public long switchToCamera() {
        MainActivity activity = GameInterface.getInstance().getActivity();
        // The camera uses normal mode in both branches.
        activity.m3DRenderer.cameraMode = CAMERA_MODE.NORMAL;

        // With camera_debug set to 1, each camera component can be overridden from preferences;
        // the defaults match the fixed values in the other branch. Both branches return 1200.
        if (getPreferenceFloat("camera_debug", 0) == 1) {
            SimpleVector dir = SimpleVector
                    .create(getPreferenceFloat("daoju_stop_dir_x", 0.6f),
                            getPreferenceFloat("daoju_stop_dir_y", -0.6f),
                            getPreferenceFloat("daoju_stop_dir_z", -0.6f));

            SimpleVector up = SimpleVector
                    .create(getPreferenceFloat("daoju_stop_up_x", 0.1f),
                            getPreferenceFloat("daoju_stop_up_y", 0.95f),
                            getPreferenceFloat("daoju_stop_up_z", -0.1f));

            SimpleVector pos = SimpleVector
                    .create(getPreferenceFloat("daoju_stop_pos_x", -70f),
                            getPreferenceFloat("daoju_stop_pos_y", 30f),
                            getPreferenceFloat("daoju_stop_pos_z", 40f));

            activity.m3DRenderer.setCamera(dir, up, pos, 1.2f);
        } else {
            SimpleVector dir = SimpleVector.create(0.6f, -0.6f, -0.6f);
            SimpleVector up = SimpleVector.create(0.1f, 0.95f, -0.1f);
            SimpleVector pos = SimpleVector.create(-70f, 30f, 40f);
            activity.m3DRenderer.setCamera(dir, up, pos, 1.2f);
        }
        return 1200;
    }
}
