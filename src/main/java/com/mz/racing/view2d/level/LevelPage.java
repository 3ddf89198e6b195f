/*
 * Builds the level-select screen in code: two rows of menu buttons, then, for each LevelManager
 * level, a name plate and a five-column grid of stage cells, all inside a ScrollView. Each cell
 * carries an int[]{levelId, stage} tag and is collected in cells, and open cells are also
 * collected in playable. The daily reward map and the random enemy are both drawn from playable,
 * so onCreate must build every cell before picking them. refreshCells then paints the selection,
 * the x2 badge and the stars from PlayerInfo; cell taps change MAP_ID and MAP_ID_INDEX and
 * repaint, while other tags open dialogs or switch pages.
 */
package com.mz.racing.view2d.level;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mz.gui.customview.RelativeLayout2;
import com.mz.racing.activity.BasePage;
import com.mz.racing.activity.MainActivity;
import com.mz.racing.activity.MainActivity.EPAGE;
import com.mz.racing.main.GameInterface;
import com.mz.racing.play.item.data.ItemDefine;
import com.mz.racing.randomenemies.RandomEnemiesInfo;
import com.mz.racing.randomenemies.RandomEnemiesMapInfo;
import com.mz.racing.scene.level.LevelEntry;
import com.mz.racing.scene.level.LevelManager;
import com.mz.racing.view2d.dialog.AdTipsDialog;
import com.mz.racing.view2d.dialog.DoubleRewardMapDialog;
import com.mz.racing.view2d.dialog.ExchangeDialogBuilder;
import com.mz.racing.view2d.dialog.NewPlayerDialogBuilder;
import com.mz.racing.view2d.dialog.VipDialogBuilder;
import com.mz.racing.view2d.duobao.DuobaoView;
import com.mz.racing.view2d.init2d.PlayerInfo;
import com.mz.racing.view2d.init2d.PlayerInfo$Info;
import com.mz.racing.view2d.util.Util;
import com.mz.res.R;
import com.thirdparty.util.RandomUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Level selection (PAGE_SELECT_MAP), the first page and the menu hub. One name plate per level and
 * one cell per stage; a stage is playable when its level is unlocked and the stage before it has a
 * star. Tapping a playable cell selects it for the race. Menu buttons open the dialogs and pages
 * that no other screen opens.
 */
public class LevelPage extends BasePage {
    /**
     * Plate avatars, picked per level from its role id; see the floorMod lookup in onCreate.
     */
    private static final int[] avatars = { R.drawable.conv_avatar_afei, R.drawable.conv_avatar_wang,
            R.drawable.conv_avatar_welo };
    /**
     * Milliseconds per day; dividing an epoch time by it gives a day number, so two times on the
     * same UTC day compare equal.
     */
    private static final long DAY_MS = 86400000L;
    /**
     * One LevelViewHolder per stage cell, in build order, whether the stage is open or not;
     * refreshCells and pickRandomEnemy walk it.
     */
    private final ArrayList cells = new ArrayList();
    /**
     * One NameTableHolder per level; their findViews is called only after resetView has installed
     * the content.
     */
    private final ArrayList plates = new ArrayList();
    /**
     * Tags of open cells only, the same arrays set on the cell views, in level-then-stage order;
     * the first entry is the fallback selection.
     */
    private final ArrayList playable = new ArrayList();
    /**
     * Kept so onResume can hide it once the new-player gift flag is set.
     */
    private View newPlayerButton;

    @Override
    protected void onCreate() {
        PlayerInfo$Info info = PlayerInfo.getInstance();
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        LinearLayout menu = row(content);
        addButton(menu, "VIP", "vip");
        newPlayerButton = addButton(menu, "Newbie", "newPlayer");
        addButton(menu, "Items", "exchange");
        addButton(menu, "x2", "doubleReward");
        menu = row(content);
        addButton(menu, "Tips", "adTips");
        addButton(menu, "Luck", "luck");
        addButton(menu, "Store", "store");
        addButton(menu, "Treasure", "duobao");
        addButton(menu, "Next", "next");

        // Each entry becomes a plate row plus a grid of its stages; stage numbers run from 1 up to
        // the size of its stage list.
        List entries = LevelManager.getInstance().getLevelEntries();
        for (int i = 0; i < entries.size(); i++) {
            LevelEntry entry = (LevelEntry) entries.get(i);
            int levelId = entry.getLevelId();
            LinearLayout plate = row(content);
            View left = new View(activity);
            left.setId(View.generateViewId());
            plate.addView(left, 48, 48);
            TextView right = new TextView(activity);
            right.setId(View.generateViewId());
            right.setText("Level " + levelId);
            plate.addView(right, 200, 48);
            // The role id is shifted to zero-based and wrapped, so any id picks an avatar: role 5
            // gives (5 − 1) mod 3 = 1, the second; role 0 gives floorMod(−1, 3) = 2, the third.
            int avatar = avatars[Math.floorMod(entry.getRoleId() - 1, avatars.length)];
            // The plate receives the generated ids of its two views rather than the views
            // themselves, plus the avatar and plate drawables.
            plates.add(new NameTableHolder(levelId, left.getId(), right.getId(), avatar, R.drawable.map_nametable));
            GridLayout stages = new GridLayout(activity);
            stages.setColumnCount(5);
            content.addView(stages);
            // Asked once per level; a locked level keeps every one of its stages closed, whatever
            // the stars.
            boolean unlocked = LevelManager.getInstance().isLevelUnlocked(levelId);
            for (int stage = 1; stage <= entry.getStages().size(); stage++) {
                int stars = LevelManager.getInstance().getStars(levelId, stage);
                // Stage 1 of an unlocked level is always open, and stage n opens once stage n − 1
                // has a star. Example: with stars 3, 1, 0 on stages 1–3, stages 1 to 3 are open
                // and stage 4 is closed.
                boolean open = unlocked && (stage == 1 || LevelManager.getInstance().getStars(levelId, stage - 1) > 0);
                // isNew marks an open stage with no star yet. createCell also registers the cell
                // in cells and, if open, in playable.
                stages.addView(createCell(activity, new int[] { levelId, stage }, open, open && stars == 0),
                        new GridLayout.LayoutParams(new ViewGroup.LayoutParams(60, 60)));
            }
        }
        ScrollView root = new ScrollView(activity);
        root.addView(content);
        // The plates' findViews calls below run only after this has installed the content.
        activity.resetView(root);
        for (Object plate : plates) {
            ((NameTableHolder) plate).findViews();
        }
        // Both picks run after every cell exists, because they choose from playable and the enemy
        // badge is added into an existing cell view.
        pickRewardMap(info);
        pickRandomEnemy(info);
        // A saved selection that is not an open stage falls back to playable's first entry, which
        // is stage 1 of the first unlocked level with stages; with no open stage the saved values
        // are kept.
        if (!isPlayable(info.MAP_ID, info.MAP_ID_INDEX) && !playable.isEmpty()) {
            int[] first = (int[]) playable.get(0);
            info.MAP_ID = first[0];
            info.MAP_ID_INDEX = first[1];
        }
        refreshCells();
        super.onCreate();
    }

    @Override
    protected void onResume() {
        mEnableHintDialog = true;
        // Recomputed on every resume from gift_newPlayer.
        newPlayerButton.setVisibility(PlayerInfo.getInstance().gift_newPlayer ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        Object tag = v.getTag();
        // Only stage cells carry an int[] tag; the menu buttons and the enemy badge use string
        // tags.
        if (tag instanceof int[]) {
            int[] cell = (int[]) tag;
            PlayerInfo.getInstance().MAP_ID = cell[0];
            PlayerInfo.getInstance().MAP_ID_INDEX = cell[1];
            // Choosing a stage directly leaves random-enemy mode.
            Util.setRandomEnemyMode(false);
            refreshCells();
        } else if ("enemy".equals(tag)) {
            // The enemy's stage is raced in random-enemy mode; FinishPanel restores the stage saved here.
            PlayerInfo$Info info = PlayerInfo.getInstance();
            // The badge exists only while mHasRandomEnemy is set, and pickRandomEnemy keeps the
            // enemy at index 0 of mMapInfos.
            RandomEnemiesMapInfo enemy = (RandomEnemiesMapInfo) info.mMapInfos.get(0);
            Util.savedMapId = info.MAP_ID;
            Util.savedMapIndex = info.MAP_ID_INDEX;
            info.MAP_ID = enemy.getMapId();
            info.MAP_ID_INDEX = enemy.getMapIndex();
            Util.setRandomEnemyMode(true);
            activity.onSwitch(getCurrentPage(), EPAGE.PAGE_SELECT_CAR);
        } else if ("next".equals(tag)) {
            activity.onSwitch(getCurrentPage(), EPAGE.PAGE_SELECT_CAR);
        } else if ("vip".equals(tag)) {
            new VipDialogBuilder().create(activity).show();
        } else if ("newPlayer".equals(tag)) {
            // Once the pack is bought the offer goes at once, not only when the page comes back.
            Dialog dialog = new NewPlayerDialogBuilder(activity).createDialog();
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    onResume();
                }
            });
            dialog.show();
        } else if ("exchange".equals(tag)) {
            // One entry {name, count, icon} per item the player holds.
            ArrayList items = new ArrayList();
            for (Object o : PlayerInfo.getInstance().itemDefines) {
                ItemDefine define = (ItemDefine) o;
                // Items with a count of zero or less are left out, and a null name becomes an
                // empty string.
                if (define.getNumber() > 0) {
                    items.add(new Object[] { define.getName() == null ? "" : define.getName(), define.getNumber(), define.getIconRes() });
                }
            }
            new ExchangeDialogBuilder(activity, items).createDialog().show();
        } else if ("doubleReward".equals(tag)) {
            // The dialog opens only when mRewardMapId is zero or more; pickRewardMap sets it to a
            // level id.
            if (PlayerInfo.getInstance().mRewardMapId >= 0) {
                new DoubleRewardMapDialog(activity).show();
            }
        } else if ("adTips".equals(tag)) {
            new AdTipsDialog(activity).show();
        } else if ("luck".equals(tag)) {
            activity.onSwitch(getCurrentPage(), EPAGE.PAGE_LUCK);
        } else if ("store".equals(tag)) {
            activity.onSwitch(getCurrentPage(), EPAGE.PAGE_STORE_BUY_GOLDE);
        } else if ("duobao".equals(tag)) {
            new DuobaoView(activity).show();
        }
    }

    /**
     * Once a day a random playable stage becomes the double-reward map.
     */
    private void pickRewardMap(PlayerInfo$Info info) {
        // Uses its own timestamp, mLastRewardDate, so the reward map and the enemy each renew once
        // per day independently.
        int[] cell = newDayCell(info.mLastRewardDate);
        if (cell != null) {
            info.mRewardMapId = cell[0];
            info.mRewardMapModelIndex = cell[1];
            info.mLastRewardDate = System.currentTimeMillis();
        }
    }

    /**
     * A random playable stage once the day of last (a time in ms) is over; null before that.
     */
    private int[] newDayCell(long last) {
        // Compares day numbers rather than elapsed time. A last of 23:59 and a now of 00:01 on the
        // next UTC day differ by one and count as a new day, while 23 hours within one day do not.
        boolean newDay = System.currentTimeMillis() / DAY_MS != last / DAY_MS;
        // With no open stage this returns null even on a new day; callers then leave their
        // timestamp unchanged, so the pick is tried again on the next build.
        return newDay && !playable.isEmpty() ? (int[]) playable.get(RandomUtil.nextInt(playable.size())) : null;
    }

    /**
     * Once a day a random enemy holding a few rewards (FinishPanel.grantReward types: gold, thunder)
     * appears on a random playable stage; it stays there, marked on its cell, until it is raced.
     */
    private void pickRandomEnemy(PlayerInfo$Info info) {
        int[] cell = newDayCell(info.mLastRandomEnemiesTime);
        if (cell != null) {
            ArrayList rewards = new ArrayList();
            rewards.add(new RandomEnemiesInfo(2, 1000));
            rewards.add(new RandomEnemiesInfo(1, 2));
            // Clearing first keeps at most one enemy, at index 0, which onClick and the badge loop
            // below both read.
            info.mMapInfos.clear();
            info.mMapInfos.add(new RandomEnemiesMapInfo(cell[0], cell[1], rewards));
            info.mHasRandomEnemy = true;
            info.mLastRandomEnemiesTime = System.currentTimeMillis();
        }
        // Also reached on days with no new pick, so an enemy not yet raced gets its badge again
        // every time the page is built.
        if (!info.mHasRandomEnemy) {
            return;
        }
        RandomEnemiesMapInfo enemy = (RandomEnemiesMapInfo) info.mMapInfos.get(0);
        for (Object o : cells) {
            RelativeLayout2 root = ((LevelViewHolder) o).root;
            cell = (int[]) root.getTag();
            // Compares the cell tag with the enemy position field by field. Closed cells are in
            // cells too, so an enemy on a closed stage still gets a badge.
            if (cell[0] == enemy.getMapId() && cell[1] == enemy.getMapIndex()) {
                TextView badge = (TextView) add(root, new TextView(activity), View.NO_ID, WRAP_CONTENT, WRAP_CONTENT,
                        RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.ALIGN_PARENT_BOTTOM);
                badge.setText("Enemy");
                badge.setBackgroundColor(0xffc03030);
                badge.setTextColor(0xffffffff);
                // The badge has its own click listener, so a tap on it starts the enemy race
                // instead of selecting the cell beneath.
                badge.setTag("enemy");
                badge.setOnClickListener(this);
            }
        }
    }

    /**
     * Linear search by value over playable; onCreate uses it to check the saved selection.
     */
    private boolean isPlayable(int levelId, int stage) {
        for (Object o : playable) {
            int[] cell = (int[]) o;
            if (cell[0] == levelId && cell[1] == stage) {
                return true;
            }
        }
        return false;
    }

    /**
     * Marks the selected stage and its level's plate, the double-reward stage, and the stars.
     */
    private void refreshCells() {
        PlayerInfo$Info info = PlayerInfo.getInstance();
        for (Object o : cells) {
            LevelViewHolder holder = (LevelViewHolder) o;
            int[] cell = (int[]) holder.root.getTag();
            // Only the cell that matches both MAP_ID and MAP_ID_INDEX shows the frame and ruler;
            // every other cell, closed ones included, hides them.
            int selected = cell[0] == info.MAP_ID && cell[1] == info.MAP_ID_INDEX ? View.VISIBLE : View.INVISIBLE;
            holder.selectedFrame.setVisibility(selected);
            holder.selectedRuler.setVisibility(selected);
            holder.doubleBadge.setVisibility(cell[0] == info.mRewardMapId && cell[1] == info.mRewardMapModelIndex
                    ? View.VISIBLE : View.INVISIBLE);
            // Stars are read again from LevelManager on each refresh rather than kept from build
            // time.
            holder.setStars(LevelManager.getInstance().getStars(cell[0], cell[1]));
            holder.root.setDirty(true);
        }
        for (Object o : plates) {
            NameTableHolder plate = (NameTableHolder) o;
            // A plate is highlighted when its level holds the selected stage, whatever the stage
            // index.
            plate.setHighlighted(plate.levelId == info.MAP_ID);
        }
    }

    /**
     * Layers a cell: background, selection fill and bottom ruler, x2 badge, NEW glow and text, two
     * index digits and three stars, each given a fixed R.id before LevelViewHolder.bindViews gets
     * the root. Only open cells get a click listener and enter playable, so closed cells ignore
     * taps.
     */
    private RelativeLayout2 createCell(MainActivity activity, int[] cell, boolean open, boolean isNew) {
        RelativeLayout2 root = new RelativeLayout2(activity);
        View bg = add(root, new View(activity), R.id.level_bg, MATCH_PARENT, MATCH_PARENT);
        bg.setBackgroundColor(open ? 0xff3a6ea5 : 0xff555555);
        add(root, new View(activity), R.id.level_selected, MATCH_PARENT, MATCH_PARENT).setBackgroundColor(0x60ffff00);
        add(root, new View(activity), R.id.level_selected_ruler, MATCH_PARENT, 4, RelativeLayout.ALIGN_PARENT_BOTTOM)
                .setBackgroundColor(0xffffff00);
        ((TextView) add(root, new TextView(activity), R.id.level_double, WRAP_CONTENT, WRAP_CONTENT,
                RelativeLayout.ALIGN_PARENT_RIGHT))
                .setText("x2");
        View light = add(root, new View(activity), R.id.level_new_light, MATCH_PARENT, MATCH_PARENT);
        light.setBackgroundColor(0x40ffffff);
        TextView newBadge = (TextView) add(root, new TextView(activity), R.id.level_new, WRAP_CONTENT, WRAP_CONTENT);
        newBadge.setText("NEW");
        light.setVisibility(isNew ? View.VISIBLE : View.INVISIBLE);
        newBadge.setVisibility(isNew ? View.VISIBLE : View.INVISIBLE);
        LinearLayout digits = new LinearLayout(activity);
        ((TextView) add(digits, new TextView(activity), R.id.level_index_h)).setText(String.valueOf(cell[1] / 10));
        ((TextView) add(digits, new TextView(activity), R.id.level_index_l)).setText(String.valueOf(cell[1] % 10));
        add(root, digits, View.NO_ID, WRAP_CONTENT, WRAP_CONTENT, RelativeLayout.CENTER_IN_PARENT);
        LinearLayout stars = new LinearLayout(activity);
        add(stars, new ImageView(activity), R.id.level_star_0);
        add(stars, new ImageView(activity), R.id.level_star_1);
        add(stars, new ImageView(activity), R.id.level_star_2);
        add(root, stars, View.NO_ID, WRAP_CONTENT, WRAP_CONTENT, RelativeLayout.ALIGN_PARENT_BOTTOM);
        LevelViewHolder holder = new LevelViewHolder();
        holder.bindViews(root);
        // The same array goes into playable, and both the lookups and refreshCells compare its
        // fields, not the array identity.
        root.setTag(cell);
        if (open) {
            root.setOnClickListener(this);
            playable.add(cell);
        }
        cells.add(holder);
        return root;
    }

    /**
     * Each rule is applied with the one-argument addRule, so only parent-relative rules such as
     * ALIGN_PARENT_BOTTOM can be passed.
     */
    private static View add(RelativeLayout2 parent, View child, int id, int width, int height, int... rules) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        for (int rule : rules) {
            params.addRule(rule);
        }
        child.setId(id);
        parent.addView(child, params);
        return child;
    }

    /**
     * For LinearLayout rows: default layout params, with only the id set.
     */
    private static View add(ViewGroup parent, View child, int id) {
        child.setId(id);
        parent.addView(child);
        return child;
    }
}
