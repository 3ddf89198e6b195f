/*
 * Builds and runs the end-of-race screen. The rank constructor runs setup, which grants gold,
 * reads the picked item flags, computes the gift dialog and inflates either the win layout or the
 * lose layout. For a win, a chain of view animations plays the title, stars and items. Then
 * playRewardReveal shows five reward frames; clicks or timed runnables open them through
 * playRewardOpen and showRewardItem, and each grant goes through grantReward. For a loss, show
 * attaches the layout and plays its background animation, and setupButtons wires its buttons. The
 * id arrays, the view arrays filled from them and flags such as busy, shaking and retryCount are
 * shared with the listener and runnable classes that receive this panel.
 */
package com.mz.racing.view2d.game;

import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.mz.gui.customview.RelativeLayout2;
import com.mz.gui.customview.TextView2;
import com.mz.jpctl.audio.VoiceManager;
import com.mz.jpctl.resource.RandomCreateObjects;
import com.mz.racing.activity.RaceActivity;
import com.mz.racing.main.GameInterface;
import com.mz.racing.play.ConversationState;
import com.mz.racing.play.PlayManager;
import com.mz.racing.play.data.CarAttribute;
import com.mz.racing.play.item.EItemType;
import com.mz.racing.play.stage.clStage;
import com.mz.racing.play.stage.clStageProperty;
import com.mz.racing.randomenemies.RandomEnemiesInfo;
import com.mz.racing.randomenemies.RandomEnemiesMapInfo;
import com.mz.racing.report.RandomEncounterInfo;
import com.mz.racing.scene.level.LevelManager;
import com.mz.racing.view2d.dialog.DialogManager;
import com.mz.racing.view2d.dialog.RewardItem;
import com.mz.racing.view2d.init2d.Init;
import com.mz.racing.view2d.init2d.PlayerInfo;
import com.mz.racing.view2d.init2d.PlayerInfo$Info;
import com.mz.racing.view2d.util.ResourceAnimation;
import com.mz.racing.view2d.util.Util;
import com.mz.res.R;

import java.util.ArrayList;

public class FinishPanel {

    /**
     * EInvalid stands for a lost race: setup sets won only for the other ranks, and hideStarView
     * and applyRankStyle throw on it.
     */
    private LevelManager.EStar star = LevelManager.EStar.EInvalid;

    /**
     * Chooses the win or lose layout in setup and the attach path in show, and is passed to
     * computeGift.
     */
    private boolean won = false;

    /**
     * The nanoTime of the last tick that tryTick accepted; it starts at 0.
     */
    private long lastTickTime = 0;

    
    /**
     * Gold for the rank after the percentage bonus and any reward-map doubling, set in computeGold
     * and paid together with bonusGold in setup.
     */
    int baseGold;

    /**
     * Extra gold for a cleared map, set only in loadMapInfo. It stays 0 when the stage or its
     * property is missing or the map is not cleared.
     */
    int bonusGold;

    int displayedGold;

    /**
     * Read from the stage property before that property is reset; computeGold passes it to the
     * reward manager.
     */
    boolean mapCleared;

    /**
     * finish screen views, in the order of finishViewIds
     */
    View[] finishViews = new View[10];

    /**
     * Filled in playRewardReveal from rewardViewIds, so its length must match that array and
     * rewardAnimIds (11 entries each).
     */
    private View[] rewardViews = new View[11];
    
    /**
     * The last reward drawn by showRewardItem; it is null when the manager returned none.
     */
    private clRewardItems rewardItem;

    /**
     * Non-zero entries mark pickable item types, indexed by ordinal. It is set only on a win, the
     * only path on which showPickedItems is reached.
     */
    private int[] itemFlags = null;

    /**
     * While false, tryTick rejects every tick.
     */
    boolean throttleEnabled = false;

    /**
     * the rank score view.
     */
    private View scoreView;

    /**
     * the number of reward chances for the rank
     */
    int starCount;

    /**
     * The number of filled slots in pickedItems, capped at 3 by showPickedItems.
     */
    private int pickedItemCount = 0;

    /**
     * The gold count view of the win layout, which applyRankStyle hides.
     */
    TextView goldNumView;

    /**
     * Once this reaches 5, onRetryClicked shows a toast instead of opening another reward.
     */
    int retryCount;

    /**
     * The parent given to show; attachView adds rootView to it.
     */
    private ViewGroup container;

    /**
     * Reset to false by setup and enableButtons.
     */
    boolean busy = false;

    /**
     * Inflated in setup from the win or lose layout without a parent; show or attachView adds it
     * to the container.
     */
    View rootView;

    /**
     * Created only on a win, and used by loadMapInfo, computeGold and showRewardItem, so it stays
     * null after a loss.
     */
    private clRewardMgr rewardManager;

    /**
     * Created by show only for a loss with at least one non-zero picked count.
     */
    PickedItemsDialog pickedItemsDialog;
     
    /**
     * Runs no setup: star stays EInvalid and rootView stays null, so the view methods would find
     * no root view.
     */
    public FinishPanel() {
        
    }
    
    /**
     * Runs setup at once, so GameInterface must already hold an activity, because setup gets the
     * layout inflater from it.
     */
    public FinishPanel(LevelManager.EStar rank) {
        star = rank;
        setup();        
    }

    /**
     * Grants one reward by type code and then saves. Gold codes (2, 11, 12, 15 to 21, 38 to 40)
     * add count gold. Most other codes add count of one item type. Codes 24 to 26 add one
     * character upgrade card whatever the count, and 27 to 30 and 33 to 37 buy a fixed car id.
     * Unknown codes add nothing but still reach showRewards and saveData. Example: setup calls
     * grantReward(2, baseGold + bonusGold) to pay the race gold.
     */
    private void grantReward(int reward, int count) {
        RaceActivity activity = GameInterface.getInstance().getActivity();
        // Stays null except in the car cases, so showRewards receives null for every other code.
        RewardItem[] list = null;

        switch (reward) {
        case 1:
            GameInterface.addItem(EItemType.ETHUNDER, count, 0);
            break;
        case 2:
            GameInterface.addGold(count, "REWARD");
            break;
        case 3:
            GameInterface.addItem(EItemType.E_C_RENT_CARD, count, 0);
            break;
        case 4:
            GameInterface.addItem(EItemType.EMICRO_AIR_VEHICLE, count, 0);
            break;
        case 5:
            GameInterface.addItem(EItemType.EDEFENSE, count, 0);
            break;
        case 6:
            GameInterface.addItem(EItemType.EITEM_KEEP_CARD, count, 0);
            break;
        case 7:
            GameInterface.addItem(EItemType.EGEAR, count, 0);
            break;
        case 8:
            GameInterface.addItem(EItemType.E_B_RENT_CARD, count, 0);
            break;
        case 9:
            GameInterface.addItem(EItemType.EARMOR, count, 0);
            break;
        case 10:
            GameInterface.addItem(EItemType.E_D_MOD_CARD, count, 0);
            break;
        case 11:
            GameInterface.addGold(count, "REWARD");
            break;
        case 12:
            GameInterface.addGold(count, "REWARD");
            break;
        case 13:
            GameInterface.addItem(EItemType.E_C_MOD_CARD, count, 0);
            break;
        case 14:
            GameInterface.addItem(EItemType.EGOLDEN_RACE_TICKET, count, 0);
            break;
        case 15:
            GameInterface.addGold(count, "REWARD");
            break;
        case 16:
            GameInterface.addGold(count, "REWARD");
            break;
        case 17:
            GameInterface.addGold(count, "REWARD");
            break;
        case 18:
            GameInterface.addGold(count, "REWARD");
            break;
        case 19:
            GameInterface.addGold(count, "REWARD");
            break;
        case 20:
            GameInterface.addGold(count, "REWARD");
            break;
        case 21:
            GameInterface.addGold(count, "REWARD");
            break;
        case 22:
            GameInterface.addItem(EItemType.E_B_MOD_CARD, count, 0);
            break;
        case 23:
            GameInterface.addItem(EItemType.E_A_MOD_CARD, count, 0);
            break;
        case 24:
            PlayerInfo.getInstance().addCharacterUpgradeCardOne(0);
            break;
        case 25:
            PlayerInfo.getInstance().addCharacterUpgradeCardOne(2);
            break;
        case 26:
            PlayerInfo.getInstance().addCharacterUpgradeCardOne(1);
            break;

        // Each car case passes the same id to buyCarById and to the RewardItem, so the dialog
        // entry matches the car granted; 36 repeats 34 (car 2) and 37 repeats 27 (car 3).
        case 27:
            PlayerInfo.getInstance().buyCarById(activity, 3);
            list = new RewardItem[] { new RewardItem(353, 3), };
            break;
        case 28:
            PlayerInfo.getInstance().buyCarById(activity, 6);
            list = new RewardItem[] { new RewardItem(353, 6), };
            break;
        case 29:
            PlayerInfo.getInstance().buyCarById(activity, 7);
            list = new RewardItem[] { new RewardItem(353, 7), };
            break;
        case 30:
            PlayerInfo.getInstance().buyCarById(activity, 0);
            list = new RewardItem[] { new RewardItem(353, 0), };
            break;
        case 31:
            GameInterface.addItem(EItemType.EWEB_FRAGMENT, count, 0);
            break;
        case 32:
            GameInterface.addItem(EItemType.EBOW_FRAGMENT, count, 0);
            break;
        case 33:
            PlayerInfo.getInstance().buyCarById(activity, 5);
            list = new RewardItem[] { new RewardItem(353, 5), };
            break;
        case 34:
            PlayerInfo.getInstance().buyCarById(activity, 2);
            list = new RewardItem[] { new RewardItem(353, 2), };
            break;
        case 35:
            PlayerInfo.getInstance().buyCarById(activity, 1);
            list = new RewardItem[] { new RewardItem(353, 1), };
            break;
        case 36:
            PlayerInfo.getInstance().buyCarById(activity, 2);
            list = new RewardItem[] { new RewardItem(353, 2), };
            break;
        case 37:
            PlayerInfo.getInstance().buyCarById(activity, 3);
            list = new RewardItem[] { new RewardItem(353, 3), };
            break;
        case 38:
            GameInterface.addGold(count, "REWARD");
            break;
        case 39:
            GameInterface.addGold(count, "REWARD");
            break;
        case 40:
            GameInterface.addGold(count, "REWARD");
            break;
        case 41:
            PlayerInfo.getInstance().addCarUpgradeCards(CarAttribute.EGrade.D, count);
            break;
        case 42:
            PlayerInfo.getInstance().addCarUpgradeCards(CarAttribute.EGrade.C, count);
            break;
        default:
            break;
        }

        // Runs for every code after the inventory change, so both the dialog and the saved data
        // follow the grant.
        DialogManager.getInstance().showRewards(list);
        Init.saveData(activity);
    }

    /**
     * Picks the gift dialog for after the race. Random enemy races, and players who own car 7, get
     * NONE. Otherwise only map id 1 yields gifts, chosen by map index: 1 to 3 offer one fixed car
     * unless it is owned, 4 to 9 and 10 to 18 go to the random helpers, 19 to 27 give NONE on a
     * win and talent or knight on a loss, and other indices give NONE. Example: map 1, index 2,
     * car 5 not owned gives EDIALOG_FLY.
     */
    private GameInterface.EdialogGift computeGift(boolean win) {
        GameInterface.EdialogGift gift = GameInterface.EdialogGift.NONE;

        // Checked before any player data is read. setup calls this method before it clears random
        // enemy mode, so random enemy races get NONE here.
        if (Util.isRandomEnemyMode()) {
            return GameInterface.EdialogGift.NONE;
        }

        PlayerInfo$Info playerInfo = PlayerInfo.getInstance();
        if (playerInfo.isCarOwned(7)) {
            gift = GameInterface.EdialogGift.NONE; // 骑士，不再补贴
        }else{
            // Reads MAP_BEFORE_UNLOCK and INDEX_BEFORE_UNLOCK rather than the MAP_ID and
            // MAP_ID_INDEX values that computeGold uses.
            final int mapId = PlayerInfo.getInstance().MAP_BEFORE_UNLOCK;
            final int mapIndex = PlayerInfo.getInstance().INDEX_BEFORE_UNLOCK;

            if (mapId == 1) {

                switch (mapIndex) {
                case 1:
                    // 背后灵
                    gift = playerInfo.isCarOwned(2) ? GameInterface.EdialogGift.NONE
                            : GameInterface.EdialogGift.EDIALOG_SOUL;
                    break;

                case 2:
                    // 飞行摩托
                    gift = playerInfo.isCarOwned(5) ? GameInterface.EdialogGift.NONE
                            : GameInterface.EdialogGift.EDIALOG_FLY;
                    break;

                case 3:
                    // 武侯
                    gift = playerInfo.isCarOwned(6) ? GameInterface.EdialogGift.NONE
                            : GameInterface.EdialogGift.EDIALOG_WALF;
                    break;

                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                    gift = randomSoulOrFlyGift(win);
                    break;
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                case 16:
                case 17:
                case 18:
                    // 赠送武侯或者骁骑出击（随机赠送其中的一个）
                    // 天赋点
                    gift = randomWalfOrKnightGift(win);

                    break;
                case 19:
                case 20:
                case 21:
                case 22:
                case 23:
                case 24:
                case 25:
                case 26:
                case 27:
                    // In this index range a win gets no gift; only a loss can offer talent or
                    // knight.
                    if (win) {
                        gift = GameInterface.EdialogGift.NONE;

                    } else {
                        if (com.base.util.random.RandomUtil.nextInt(1) == 0) {
                            gift = GameInterface.EdialogGift.EDIALOG_TALENT;

                        } else {
                            gift = GameInterface.EdialogGift.EDIALOG_KNIGHT;

                        }
                    }
                    break;
                default:
                    gift = GameInterface.EdialogGift.NONE;
                    break;
                }

            }
        }
        return gift;
    }

    /**
     * Randomly selects either the soul or the fly mount as the gift on a win.
     * If that mount is already owned this function returns NONE. Without a
     * win the talent gift is returned.
     */
    private GameInterface.EdialogGift randomSoulOrFlyGift(final boolean win) {
        GameInterface.EdialogGift gift;
        int[] giftIds = 
        {
            2,
            5
        };
        // The chosen entry is a car id that the branches below map to a gift, so the ids here must
        // stay in step with those branches.
        int randomChoice = giftIds[com.base.util.random.RandomUtil.nextInt(giftIds.length-1)];

        if (win) {
            final PlayerInfo$Info player = PlayerInfo.getInstance();

            if (player.isCarOwned(randomChoice)) {
                gift = GameInterface.EdialogGift.NONE;
            } else {
                // Car id 2 maps to the soul gift and 5 to the fly gift, matching index cases 1 and
                // 2 in computeGift.
                if(randomChoice == 2){
                    gift = GameInterface.EdialogGift.EDIALOG_SOUL;
                }else if(randomChoice == 5){
                    gift = GameInterface.EdialogGift.EDIALOG_FLY;
                }else{
                    gift = GameInterface.EdialogGift.NONE;
                }
            }
        } else {
            gift = GameInterface.EdialogGift.EDIALOG_TALENT;
        }

        return gift;
    }
    
    /**
     * Randomly selects either the walf or the knight mount as the gift on a
     * win. If that mount is already owned this method returns NONE. Without a
     * win the talent gift is returned.
     */
    private GameInterface.EdialogGift randomWalfOrKnightGift(final boolean win){
        GameInterface.EdialogGift gift;
        int[] giftIds = 
        {  
            6,
            7
        };
        // Uses the same scheme as randomSoulOrFlyGift, with car ids 6 and 7.
        int randomChoice = giftIds[com.base.util.random.RandomUtil.nextInt(giftIds.length-1)];

        if(win){
            final PlayerInfo$Info player = PlayerInfo.getInstance();

            if(player.isCarOwned(randomChoice)){
                gift = GameInterface.EdialogGift.NONE;
            }
            else{
                // Id 6 maps to the walf gift, as index 3 does in computeGift. Id 7 maps to knight,
                // and owning car 7 makes computeGift return NONE before any helper runs.
                if(randomChoice == 6){
                    gift = GameInterface.EdialogGift.EDIALOG_WALF;
                }else if(randomChoice == 7){
                    gift = GameInterface.EdialogGift.EDIALOG_KNIGHT;
                }else{
                    gift = GameInterface.EdialogGift.NONE;
                }
            }
        }else{
            gift = GameInterface.EdialogGift.EDIALOG_TALENT;
        }

        return gift;
    }
    
    /**
     * Hides the star views that the rank does not reach and shows picked
     * items in the others.
     * 
     * @return true when the view was hidden
     */
    private boolean hideStarView(View view, int i) {
        boolean hidden = true;

        // Stars kept for the rank go through showPickedItems. A star view is not an item icon, so
        // that call makes it visible and returns false, and playRewardReveal then animates it.
        // Example: ETwo hides star_03 and fire_03 and returns true for them.
        switch (star) {
        case EThree:
            hidden = showPickedItems(view);
            break;
        case ETwo:

            if (view.getId() == R.id.finish_star_03) {
                view.setVisibility(View.INVISIBLE);
                break;
            }else if(view.getId() == R.id.finish_star_fire_03){
                view.setVisibility(View.INVISIBLE);
                break;
            }

            hidden = showPickedItems(view);

            break;

        // One star keeps only star_02, hiding star_01, star_03 and their fire views.
        case EOne:

            if (view.getId() == R.id.finish_star_01
                    || view.getId() == R.id.finish_star_03) {
                view.setVisibility(View.INVISIBLE);
            }else if(view.getId() == R.id.finish_star_fire_01
                || view.getId() == R.id.finish_star_fire_03){
                view.setVisibility(View.INVISIBLE);
            }else{
                hidden = showPickedItems(view);
            }

            break;
        default:
            // Any rank other than the three, EInvalid included, throws.
            throw new RuntimeException("错误的排名：" + star);
        }

        return hidden;
    }

    /**
     * Opens one reward frame. It hides the frame's light slot, plays the light background and the
     * two door animations, plays a sound, then draws and grants the next reward into the frame.
     * The view must be a RelativeLayout2 whose tag is its slot number as a string.
     */
    void playRewardOpen(View view){

        hideLightSlot(view);
        
        RelativeLayout2 layout;
        layout = (RelativeLayout2) view;

        View highDoor = layout.findViewById(R.id.reward_item_high_door);
        View lowDoor = layout.findViewById(R.id.reward_item_low_door);
        View background = layout.findViewById(R.id.finish_reward_light_brakgroud);
        background.setVisibility(View.VISIBLE);

        RaceActivity context = GameInterface.getInstance().getActivity();
        Animation lightAnim = AnimationUtils.loadAnimation(context, R.anim.finish_reward_light_brakgrund_anim);
        lightAnim.setAnimationListener(new RewardLightAnimListener(this, background));

        background.startAnimation(lightAnim);

        Animation highDoorAnim = new ResourceAnimation(context, R.anim.reward_high_door_anim);
        // setFillAfter keeps each door at its end position, so the frame stays open after the
        // animation.
        highDoorAnim.setFillAfter(true);
        Animation lowDoorAnim = new ResourceAnimation(context, R.anim.reward_low_door_anim);
        lowDoorAnim.setFillAfter(true);
 
        highDoor.startAnimation(highDoorAnim);
        lowDoor.startAnimation(lowDoorAnim);

        VoiceManager.getInstance().playSound(R.raw.voice_btn_upgrade);

        // The grant happens here, as the open animation starts, not when it ends.
        showRewardItem(view);
    }

    /**
     * Shows a picked item in the given item icon, or hides the icon when no
     * item belongs to it.
     * 
     * @return true when the view was hidden
     */
    private boolean showPickedItems(View view) {
        // Collects, in enum order, up to three picked item types whose flag is non-zero.
        // pickedItemCount persists across calls, and once it reaches 3 no more types are added.
        RandomCreateObjects.PICKABLE_ITEM_TYPE types[] = RandomCreateObjects.PICKABLE_ITEM_TYPE
                .values();
        for (int i = 0; i < types.length; i++) {
            RandomCreateObjects.PICKABLE_ITEM_TYPE type = types[i];

            if (itemFlags[type.ordinal()] != 0) {
                if (pickedItemCount < 3) {
                    pickedItems[pickedItemCount++] = type;
                }
            }
        }

        // Clears the picked counts in PlayerInfo; the flags read above came from GameInterface in
        // setup.
        PlayerInfo.clearPickedCounts();

        ItemIconProvider icons = new ItemIconProvider();

        // Icons fill from the middle: one item uses icon 02, two use 01 and 02, and three use all
        // of them. Unused icons are hidden and report true. Views that are not item icons fall
        // through and are made visible.
        switch (pickedItemCount) {
        case 0:
            if (view.getId() == R.id.finish_item_icon_01
                    || view.getId() == R.id.finish_item_icon_02
                    || view.getId() == R.id.finish_item_icon_03) {
                view.setVisibility(View.INVISIBLE);

                return true;
            }

            break;
        case 1:
            if (view.getId() == R.id.finish_item_icon_01
                    || view.getId() == R.id.finish_item_icon_03) {
                view.setVisibility(View.INVISIBLE);
                return true;
            }

            if (view.getId() == R.id.finish_item_icon_02) {
                view.findViewById(R.id.finish_item_texture)
                        .setBackgroundResource(icons
                                .getIcon(pickedItems[0]));
            }
            break;
        case 2:

            if (view.getId() == R.id.finish_item_icon_03) {
                view.setVisibility(View.INVISIBLE);
                return true;
            }

            if (view.getId() == R.id.finish_item_icon_01) {
                view.findViewById(R.id.finish_item_texture)
                        .setBackgroundResource(icons
                                .getIcon(pickedItems[0]));
            } else if (view.getId() == R.id.finish_item_icon_02) {

                view.findViewById(R.id.finish_item_texture)
                        .setBackgroundResource(icons
                                .getIcon(pickedItems[1]));
            }

            break;
        case 3:

            if (view.getId() == R.id.finish_item_icon_01) {
                view.findViewById(R.id.finish_item_texture)
                        .setBackgroundResource(icons
                                .getIcon(pickedItems[0]));
            } else if (view.getId() == R.id.finish_item_icon_02) {
                view.findViewById(R.id.finish_item_texture)
                        .setBackgroundResource(icons
                                .getIcon(pickedItems[1]));
            } else if (view.getId() == R.id.finish_item_icon_03) {
                view.findViewById(R.id.finish_item_texture)
                        .setBackgroundResource(icons
                                .getIcon(pickedItems[2]));
            }

            break;
        default:
            break;
        }

        view.setVisibility(View.VISIBLE);

        return false;
    }

    /**
     * The animation for each light slot, indexed together with lightSlotIds and lightViews in
     * playRewardReveal (5 entries each).
     */
    private int[] lightLayerIds = {
            R.anim.finish_reward_light_of_all,
            R.anim.finish_light_reward_light_01,
            R.anim.finish_reward_light_02,
            R.anim.finish_reward_light_03,
            R.anim.finish_reward_light_04,
    };


    /**
     * Parallel to finishAnimIds and to finishViews. setup indexes this array by finishViews.length, so
     * all three must keep the same length of 10.
     */
    private int[] finishViewIds = new int[]{
            R.id.finish_win_title,
            R.id.finish_star_01,
            R.id.finish_star_02,
            R.id.finish_star_03,
            R.id.finish_get_item_title,
            R.id.finish_item_icon_01,
            R.id.finish_item_icon_02,
            R.id.finish_item_icon_03,
            R.id.finish_score,
            R.id.finish_upgrade_button
    };
    
    /**
     * playWinAnimation reads entry 0, for the title view finishViews[0].
     */
    int[] finishAnimIds = new int[] {
            R.anim.finish_win_star_01,
            R.anim.finish_win_star_01,
            R.anim.finish_win_star_01,
            R.anim.finish_win_star_01,
            R.anim.finish_item_title_anim,
            R.anim.finish_fly_from_x,
            R.anim.finish_fly_from_x,
            R.anim.finish_fly_from_x,
            R.anim.finish_fly_from_x,R.anim.finish_fly_from_x
    };
    
    /**
     * Parallel to rewardAnimIds and rewardViews (11 entries). Entry 0, the reward chance view, is
     * the one that gets a listener in playRewardReveal.
     */
    private int[] rewardViewIds = new int[] 
                                { 
            R.id.reward_chance,
            R.id.reward_item_fream_01,
            R.id.reward_item_fream_02, 
            R.id.reward_item_fream_03,
            R.id.reward_item_fream_04, 
            R.id.reward_item_fream_05,
            R.id.finish_sure_button, 
            R.id.reward_all_take,
            R.id.play_video,
            R.id.plarvideo_finish_tip,
            R.id.finish_reward_fream_light };

    private int[] rewardAnimIds = new int[]
                               { 
            R.anim.reward_item_anim,
            R.anim.reward_item_anim,
            R.anim.reward_item_anim,
            R.anim.reward_item_anim,
            R.anim.reward_item_anim,
            R.anim.reward_item_anim,
            R.anim.fade_in,
            R.anim.fade_in,
            R.anim.fade_in,
            R.anim.fade_in,
            R.anim.finish_reward_fream_light_anim };

    /**
     * Up to three picked types, filled by showPickedItems in enum order.
     */
    private RandomCreateObjects.PICKABLE_ITEM_TYPE pickedItems[] = new RandomCreateObjects.PICKABLE_ITEM_TYPE[3];

    /**
     * The reward frame views; clicking one opens a reward.
     */
    private View itemFrames[] = new View[5];

    /**
     * The ids of the <code>itemFrames</code> views
     */
    int itemFrameIds[] = new int[] {
            R.id.reward_item_fream_01,
            R.id.reward_item_fream_02,
            R.id.reward_item_fream_03,
            R.id.reward_item_fream_04,
            R.id.reward_item_fream_05,
    };

    /**
     * The light views of the reward slots, one per itemFrames entry.
     */
    private View[] lightViews = new View[5];
    /**
     * Child ids inside finish_reward_fream_light. Slot i holds the light for itemFrames[i],
     * matching the 1-based tag that hideLightSlot reads.
     */
    private int[] lightSlotIds = new int[] {
                R.id.finish_reward_fream_light_01,
                R.id.finish_reward_fream_light_02,
                R.id.finish_reward_fream_light_03,
                R.id.finish_reward_fream_light_04,
                R.id.finish_reward_fream_light_05, };

    /**
     * Moves the win screen to its reward stage. It hides the rank views, shows the combined gold,
     * animates the stars kept for the rank, fades in the reward views and wires their buttons,
     * starts the five slot lights and binds the frame clicks. lightViews and itemFrames are filled
     * here, so hideLightSlot and startStarShake depend on this having run.
     */
    final void playRewardReveal() {
        RaceActivity context = GameInterface.getInstance().getActivity();
        
        for(int i=0; i<finishViews.length; ++i){
            if(finishViews[i] != null && finishViews[i] != rootView){
                finishViews[i].setVisibility(View.GONE);
            }
        }
        
        rootView.findViewById(R.id.extra_gold).setVisibility(View.GONE);
        Animation titleAnim = new ResourceAnimation(context, R.anim.raward_title_animtion);
        Animation scoreAnim = new ResourceAnimation(context, R.anim.reward_score_animtion);
        Animation starAnim = new ResourceAnimation(context, R.anim.reward_star1_anim);
        starAnim.setFillAfter(true);
        
        rootView.findViewById(R.id.finish_win_title).setVisibility(View.GONE);
        rootView.findViewById(R.id.finish_score).setVisibility(View.GONE);
        rootView.findViewById(R.id.finish_gold_num).setVisibility(View.GONE);
        rootView.findViewById(R.id.finish_upgrade_button).setVisibility(View.GONE);


        View star1 = rootView.findViewById(R.id.finish_star_01);
        View star2 = rootView.findViewById(R.id.finish_star_02);
        View star3 = rootView.findViewById(R.id.finish_star_03);
        View changeRewardScore = rootView.findViewById(R.id.change_reward_score);
        TextView2 changeRewardGoldNum = ((TextView2) rootView.findViewById(R.id.change_reward_gold_num));
        View changeRewardGoldIcon = rootView.findViewById(R.id.change_reward_gold_icon);


        // Shows the total paid in setup, base plus bonus; for example, 220 base and 50 bonus show
        // 270.
        changeRewardGoldNum.setText(String.valueOf(bonusGold + baseGold));

        changeRewardScore.startAnimation(titleAnim);
        changeRewardScore.setVisibility(View.VISIBLE);
        
        // The same starAnim instance is started on each kept star.
        if(!hideStarView(star1, 0)){
            star1.startAnimation(starAnim);
        }
        if(!hideStarView(star2, 0)){
            star2.startAnimation(starAnim);
        }
        if(!hideStarView(star3, 0)){
            star3.startAnimation(starAnim);
        }


        changeRewardGoldNum.startAnimation(scoreAnim);
        changeRewardGoldNum.setVisibility(View.VISIBLE);
        changeRewardGoldIcon.startAnimation(scoreAnim);
        changeRewardGoldIcon.setVisibility(View.VISIBLE);

        
        // Each id must exist in the inflated win layout, because the lookup result is used without
        // a null check.
        for(int i=0; i<rewardViewIds.length; ++i){
            rewardViews[i] = rootView.findViewById(rewardViewIds[i]);
            rewardViews[i].setVisibility(View.VISIBLE);

            Animation ani = new ResourceAnimation(context, rewardAnimIds[i]);
            rewardViews[i].startAnimation(ani);
            // Only the reward chance view, at index 0, gets a listener.
            if(i == 0){
                ani.setAnimationListener(new RewardChanceAnimListener(this));
            }
        }
        rootView.findViewById(R.id.reward_all_take).setOnClickListener(new TakeAllClickListener(this));
        rootView.findViewById(R.id.play_video).setOnClickListener(new PlayVideoClickListener(this));
        rootView.findViewById(R.id.plarvideo_finish_tip).setOnClickListener(new TipAdClickListener(this));

        // Five slots, matching lightLayerIds, lightSlotIds and lightViews.
        for(int i=0; i<5; ++i){
            Animation lightAnim = AnimationUtils.loadAnimation(context, lightLayerIds[i]);
            lightViews[i] = rootView.findViewById(R.id.finish_reward_fream_light).findViewById(lightSlotIds[i]);
            lightViews[i].startAnimation(lightAnim);
        }

        // Bound last, after the reward frames have been made visible.
        bindFrameClicks();
    }

    /**
     * Throttles events while throttling is enabled.
     * 
     * @return true when at least 500 milliseconds passed since the last
     *         accepted tick
     */
    final boolean tryTick() {
        boolean retVal = false;

        if (throttleEnabled) {
            long currentTickTime = System.nanoTime();
            // Example: a tick 300 ms after the last accepted one is rejected and leaves
            // lastTickTime unchanged. A tick 600 ms after it passes and resets the mark.
            long millis = (currentTickTime - lastTickTime) / 1000000L;

            if (millis >= 500) {
                lastTickTime = currentTickTime;
                retVal = true;
            }
        }
        return retVal;
    }

    /**
     * Reads whether the current stage was cleared, resets the stage property and, for a cleared
     * map, fetches the bonus gold for MAP_ID and MAP_ID_INDEX. It needs rewardManager to exist and
     * must run before computeGold, which passes mapCleared on.
     */
    private void loadMapInfo() {
        clStage stage = PlayManager.getInstance().getStage();
        clStageProperty stageProperty = null;
        
        if(stage != null){
            stageProperty = stage.getProperty();
            if(stageProperty != null){
                mapCleared = stageProperty.isCleared();

                // The reset comes after isCleared is read, so the flag survives in mapCleared.
                stageProperty.reset();
                
                if (mapCleared) {
                    final int mapId = PlayerInfo.getInstance().MAP_ID;
                    final int mapIndex = PlayerInfo.getInstance().MAP_ID_INDEX;
                    bonusGold = rewardManager.getBonusGold(mapId, mapIndex);
                }
            }
        }
    }

    /**
     * Computes baseGold from the rank and the clear flag, adds the percentage bonus with
     * truncation, and doubles the result after a reward-map success. EInvalid passes 0 as the
     * rank; other ranks pass ordinal + 1. Example: 205 gold with a 10 percent bonus adds (int)20.5
     * = 20, giving 225, and a reward-map success makes it 450.
     */
    private void computeGold() {
        final int mapId = PlayerInfo.getInstance().MAP_ID;
        final int mapIndex = PlayerInfo.getInstance().MAP_ID_INDEX;
        baseGold = rewardManager.getGold(mapId, mapIndex, star == LevelManager.EStar.EInvalid ? 0 : star.ordinal() + 1, mapCleared);
        // apply the percentage gold bonus
        baseGold += (int)(baseGold * GameInterface.getGoldBonusPercent() * 0.01f);
        
        // double the gold after a successful reward map
        if(Util.isRewardMapMode() && PlayerInfo.getInstance().mRewardMapSuccess){
            // Resets the reward map and clears the success flag, so the doubling applies to one
            // result only.
            PlayerInfo.getInstance().resetRewardMap();
            PlayerInfo.getInstance().mRewardMapSuccess = false;
            baseGold += baseGold;
        }
    }

    /**
     * Grants the reward of each enemy in the first map info, which must be a RandomEnemiesMapInfo;
     * an empty list grants nothing.
     */
    private void addRandomEnemyRewards(){
        if(PlayerInfo.getInstance().mMapInfos.size() == 0){
            return;
        }
        RandomEnemiesMapInfo mapInfo = (RandomEnemiesMapInfo) PlayerInfo.getInstance().mMapInfos.get(0);
        for(RandomEnemiesInfo enemy : mapInfo.getEnemyInfos()){
            grantReward(enemy.getRewardType(), enemy.getRewardCount());
        }
    }

    int shakeIndex = 0;

    int remainingShakes = 0;

    ArrayList pendingEvents = new ArrayList();

    boolean shaking = false;

    /**
     * Locks the reward frames and schedules one task per reward chance,
     * 500 ms apart, followed by a final task.
     */
    final void startStarShake() {

        shakeIndex = 0;

        for (int index = 0; index < 5; index += 1) {
            // Requires bindFrameClicks to have filled itemFrames.
            itemFrames[index].setClickable(false);
        }

        // At most 5 chances, one per frame. Example: starCount 3 posts openers at 0, 500 and 1000
        // ms and the final task at 1500 + 2000 = 3500 ms.
        if (starCount > 5) {

            starCount = 5;
        }

        remainingShakes = starCount;

        long delay = 0;

        for (int shakes = 0; shakes < starCount; shakes += 1) {

            // shaking is set only when at least one opener is posted; with starCount 0 it keeps
            // its previous value.
            shaking = true;
            com.mz.jpctl.util.MainHandler.handler.postDelayed(new AutoOpenRunnable(this), delay);
            delay += 500;
        }

        com.mz.jpctl.util.MainHandler.handler.postDelayed(new RevealDoneRunnable(this), delay + 2000);
    }

    /**
     * Each background is replaced with the grey BitmapDrawable that Util builds from it.
     */
    final void greyButtonBackgrounds() {
        RaceActivity context = GameInterface.getInstance().getActivity();
        // All three views belong to the video area of the win layout and must exist there.
        BitmapDrawable drawable = Util.toBitmapDrawable(context, rootView.findViewById(R.id.plarvideo_finish_laber).getBackground());
        rootView.findViewById(R.id.plarvideo_finish_laber).setBackgroundDrawable(drawable);
        drawable = Util.toBitmapDrawable(context, rootView.findViewById(R.id.plarvideo_finish_bofang).getBackground());
        rootView.findViewById(R.id.plarvideo_finish_bofang).setBackgroundDrawable(drawable);
        drawable = Util.toBitmapDrawable(context, rootView.findViewById(R.id.play_video).getBackground());
        rootView.findViewById(R.id.play_video).setBackgroundDrawable(drawable);
    }

    final void onRetryClicked(){
        // Only the check is made here: from 5 on, a toast refuses instead of posting another
        // opener.
        if(retryCount >= 5){
            RaceActivity context = GameInterface.getInstance().getActivity();
            Toast.makeText(context, context.getString(R.string.string_des_213), Toast.LENGTH_LONG).show();
        }else{
            shaking = true;
            // Posted with zero delay, so it runs on a later pass of the main handler, not inside
            // this click.
            com.mz.jpctl.util.MainHandler.handler.postDelayed(new ExtraOpenRunnable(this), 0);
        }
    }

    /**
     * Chains three animations: the first item icon, then the extra gold view, then the upgrade
     * button fade-in, with each listener holding the next view and animation. It returns with no
     * effect if the activity or any of the three views is missing.
     */
    public void playResultAnimation() {
        final RaceActivity activity = GameInterface.getInstance().getActivity();
        View itemIcon = rootView.findViewById(R.id.finish_item_icon_01);
        View extraGold = rootView.findViewById(R.id.extra_gold);
        View button = rootView.findViewById(R.id.finish_upgrade);
        
        if(activity == null || itemIcon == null || extraGold == null || button == null){
            return;
        }
        
        Animation buttonFadeIn = AnimationUtils.loadAnimation(activity, R.anim.fade_in);
        buttonFadeIn.setAnimationListener(new UpgradeFadeInListener(this));
        Animation extraGoldAnim = AnimationUtils.loadAnimation(activity, R.anim.finish_lost_bg);
        extraGoldAnim.setAnimationListener(new ExtraGoldAnimListener(this, button, buttonFadeIn));

        Animation itemIconAnim = AnimationUtils.loadAnimation(activity, R.anim.finish_win_star_01);
        itemIconAnim.setFillAfter(true);
        itemIconAnim.setAnimationListener(new ItemIconAnimListener(this, extraGold, extraGoldAnim));
        itemIcon.setVisibility(View.VISIBLE);
        itemIcon.startAnimation(itemIconAnim);
    }
    
    /**
     * Prepares all result state in a fixed order. On a win, it creates the reward manager, reads
     * the clear flag and bonus, computes and pays the gold, reads the picked flags and pays random
     * enemy rewards. Then it computes the gift, leaves random enemy mode while restoring the saved
     * map position, sets the conversation state and inflates the layout.
     */
    private void setup(){
        this.busy = false;
        RaceActivity activity = GameInterface.getInstance().getActivity();
        if(star != LevelManager.EStar.EInvalid){
            won = true;
            rewardManager = new clRewardMgr();
            loadMapInfo();
            computeGold();
            grantReward(2, baseGold + bonusGold);
            itemFlags = GameInterface.getPickedItemFlags();
            
            if(Util.isRandomEnemyMode()){
                this.addRandomEnemyRewards();
            }
        }else{
            won = false;
        }
        
        // Computed before random enemy mode is cleared below, so such races get NONE.
        GameInterface.getInstance().giftDialog = computeGift(won);
        if(Util.isRandomEnemyMode()){
            Util.setRandomEnemyMode(false);
            // Restores the map position that Util saved before the random enemy race.
            PlayerInfo.getInstance().MAP_ID = Util.savedMapId;
            PlayerInfo.getInstance().MAP_ID_INDEX = Util.savedMapIndex;
            // The enemy is met once, won or lost.
            new RandomEncounterInfo(won ? "Win" : "Lose").report(activity);
            PlayerInfo.getInstance().mHasRandomEnemy = false;
            // Saves right after the report, so the cleared mHasRandomEnemy flag persists.
            Init.saveData(activity);
        }

        // Marks us as leaving gameplay.
        PlayerInfo.getInstance().mCurrentConState = ConversationState.GAMEOVER;

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE);  
        if (won) {
            // Inflated without a parent. show attaches it to the container later.
            rootView = inflater.inflate(R.layout.finish_normal, null);
        } else {
            rootView = inflater.inflate(R.layout.finish_normal_lost, null);
        }

        // Win views start invisible; playWinAnimation makes the title visible first.
        if (won) {
            for(int i=0; i<finishViews.length; ++i) {
                finishViews[i] = rootView.findViewById(finishViewIds[i]);
                finishViews[i].setVisibility(View.INVISIBLE);
            }
            scoreView = rootView.findViewById(R.id.finish_score);

            rootView.findViewById(R.id.finish_sure_button).setOnClickListener(new WinSureClickListener(this));
            // applyRankStyle also starts playWinAnimation, so the win animation begins during
            // construction, before show attaches the view.
            applyRankStyle();
        }else{
            setupButtons();
        }
    }
    
    /**
     * The tip must contain an em-dash pair or two hyphens. The text before the separator goes to
     * textTip, and the rest, separator included, goes to textTipByWho. Example: "Keep
     * going--Coach" gives "Keep going" and "--Coach".
     */
    private void setupButtons(){
        final RaceActivity activity = GameInterface.getInstance().getActivity();
        String tip = new LoseTipProvider(activity).getTip();
        int startIndex = tip.indexOf("——");
        if(startIndex == -1){
            startIndex = tip.indexOf("--");
        }
        ((TextView)rootView.findViewById(R.id.textTip)).setText(tip.substring(0, startIndex));
        ((TextView)rootView.findViewById(R.id.textTipByWho)).setText(tip.substring(startIndex));

        rootView.findViewById(R.id.finish_upgrade_button).setOnClickListener(new UpgradeClickListener(this));
        rootView.findViewById(R.id.enhance_button).setOnClickListener(new EnhanceClickListener(this));
        rootView.findViewById(R.id.buy_car_button).setOnClickListener(new BuyCarClickListener(this));

        rootView.findViewById(R.id.sure_button).setOnClickListener(new LoseSureClickListener(this));
    }
    
    /**
     * Sets the reward chance image, the two rank images and starCount (3, 2 or 1) for the rank,
     * then starts the win animation. It needs scoreView and finishViews already filled by setup.
     */
    private void applyRankStyle(){
        View imageReward = rootView.findViewById(R.id.reward_chance_num);
        switch (star) 
        {   
        case EThree: 
            imageReward.setBackgroundResource(R.drawable.reward_third);
            scoreView.setBackgroundResource(R.drawable.the_first);
            rootView.findViewById(R.id.change_reward_score).setBackgroundResource(R.drawable.the_first);
            starCount = 3;
            break;
        case ETwo:
            imageReward.setBackgroundResource(R.drawable.reward_two);
            scoreView.setBackgroundResource(R.drawable.the_second);
            rootView.findViewById(R.id.change_reward_score).setBackgroundResource(R.drawable.the_second);
            starCount = 2;
            break;
        case EOne:
            imageReward.setBackgroundResource(R.drawable.reward_one);
            scoreView.setBackgroundResource(R.drawable.the_third);
            rootView.findViewById(R.id.change_reward_score).setBackgroundResource(R.drawable.the_third);
            starCount = 1;
            break;
        default:
            throw new RuntimeException("错误的排名：" + star);
        }

        goldNumView = (TextView)rootView.findViewById(R.id.finish_gold_num);
        goldNumView.setVisibility(View.INVISIBLE);

        playWinAnimation();
    }
  
    /**
     * plays the drop light animation behind each visible item icon
     */
    final void playItemDropLights(){

        RaceActivity context = GameInterface.getInstance().getActivity();
        
        Animation animations[] = new Animation[3];
        
        for(int i=0; i<3; ++i){
            animations[i] = AnimationUtils.loadAnimation(
                context, R.anim.finish_item_drop_light);
        }
        
        View[] itemIcons = new View[]{
            rootView.findViewById(R.id.finish_item_icon_01), 
            rootView.findViewById(R.id.finish_item_icon_02), 
            rootView.findViewById(R.id.finish_item_icon_03)
        };
        
        for(int i=0; i<3; ++i){
            // Only icons that showPickedItems left visible get a backlight, and each gets its own
            // Animation instance.
            if(itemIcons[i].getVisibility() == View.VISIBLE){
                // 背光
                View backlight = itemIcons[i].findViewById(R.id.finish_item_breakground_light);
                backlight.setVisibility(View.VISIBLE);
                animations[i].setAnimationListener(new DropLightAnimListener(this, backlight));
                backlight.startAnimation(animations[i]);
            }
        }
    }

    private void playWinAnimation(){
        RaceActivity context = GameInterface.getInstance().getActivity();
        
        // Starts the win chain on the title view; WinTitleAnimListener is given that view.
        Animation animation = new ResourceAnimation(context, finishAnimIds[0]);
        animation.setAnimationListener(new WinTitleAnimListener(this, finishViews[0]));
        finishViews[0].setVisibility(View.VISIBLE);
        finishViews[0].startAnimation(animation);
        VoiceManager.getInstance().playSound(R.raw.game_win);
    }

    /**
     * Plays two loads of the same animation, and the first one's listener is given the second. It
     * does nothing without an activity or the background view.
     */
    private void playLoseAnimation(){
        RaceActivity activity = GameInterface.getInstance().getActivity();
        if(activity != null){
            Animation firstAnim = AnimationUtils.loadAnimation(activity, R.anim.finish_lost_bg);
            Animation secondAnim = AnimationUtils.loadAnimation(activity, R.anim.finish_lost_bg);
            secondAnim.setAnimationListener(new LoseSecondAnimListener(this));
            firstAnim.setAnimationListener(new LoseFirstAnimListener(this, secondAnim));
            View background = rootView.findViewById(R.id.equip_desce_fream_01_bg);
            if(background != null){
                background.setVisibility(View.VISIBLE);
                background.startAnimation(firstAnim);
                VoiceManager.getInstance().playSound(R.raw.game_lose);
            }
        }
    }

    /**
     * shows the finisher panel
     */
    public void show(ViewGroup layout){
        final RaceActivity activity = GameInterface.getInstance().getActivity();
        container = layout;

        int[] pickedCounts;
        boolean anyPicked;
        // A loss checks the picked counts to decide on the dialog, then attaches and animates. A
        // win reports the finish and only attaches, because its animation already started in
        // setup.
        if(!won){
            pickedCounts = PlayerInfo.getPickedCounts();
            anyPicked = false;

            for(int i=0; i<pickedCounts.length; ++i){
                if(pickedCounts[i] != 0){
                    anyPicked = true;
                    break;
                }
            }
            
            if(anyPicked){
                // show the dialog for the picked items
                pickedItemsDialog = new PickedItemsDialog(this, activity, false, won, this);
            }
            
            attachView();
            playLoseAnimation();
        }else{
            GameInterface.onGameFinished();
            container.addView(rootView);
        }
    }

    public void attachView(){
        container.addView(rootView);
    }

    public View getView() {
        return rootView;
    }

    /**
     * Re-enables the two buttons of the win reward stage and clears the busy flag.
     */
    public void enableButtons(){
        busy = false;
        rootView.findViewById(R.id.finish_sure_button).setClickable(true);
        rootView.findViewById(R.id.reward_all_take).setClickable(true);
    }

    /**
     * Tags are 1-based slot numbers: tag "3" clears lightViews[2]. Values outside 1 to 5 are
     * ignored, and a non-numeric tag throws NumberFormatException.
     */
    void hideLightSlot(View view){
        int slot = Integer.parseInt(
            ((String)view.getTag()))-1;
        if(slot < 0 || slot >= 5){
            return;
        }
        lightViews[slot].clearAnimation();
        lightViews[slot].setVisibility(View.INVISIBLE);
    }

    /**
     * Sets a fresh listener on each frame every time it is called.
     */
    public void bindFrameClicks(){
        for(int i=0; i<5; ++i){
            itemFrames[i] = rootView.findViewById(itemFrameIds[i]);
            itemFrames[i].setOnClickListener(new RewardFrameClickListener(this));
        }
    }

    /**
     * Draws the next reward from the manager, fills the frame's icon and its "x" count, then
     * grants the reward. When no reward is left, the frame is not changed. Example: a count of 5
     * shows "x5".
     */
    void showRewardItem(View view){
        rewardItem = rewardManager.nextReward();
        
        if(rewardItem != null){
            view.findViewById(R.id.itemlayout).setVisibility(View.VISIBLE);
            view.setVisibility(View.VISIBLE);
            View iconview = view.findViewById(R.id.reward_item);
            TextView2 numView = (TextView2)view.findViewById(R.id.reward_num);
            iconview.setBackgroundResource(rewardItem.getIconRes());
            numView.setText("x" + String.valueOf(rewardItem.getCount()));

            iconview.setVisibility(View.VISIBLE);
            numView.setVisibility(View.VISIBLE);
            grantReward(rewardItem.getType(), rewardItem.getCount());
        }
    }

}
