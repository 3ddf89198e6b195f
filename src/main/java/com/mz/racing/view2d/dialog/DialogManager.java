/*
 * Turns reward records into one-button MessageDialogs and shows them one at a time. showRewards
 * appends to a first-in, first-out queue and starts showing only when no reward dialog is up.
 * showNext takes the head of the queue, builds its dialog on GameInterface's current activity and
 * shows it. It runs again when that dialog's button is pressed. current is the single pointer to
 * the dialog on screen and becomes null once the queue is empty.
 */
package com.mz.racing.view2d.dialog;

import com.mz.racing.activity.MainActivity.EPAGE;
import com.mz.racing.main.GameInterface;
import com.mz.racing.view2d.init2d.CharacterData;
import com.mz.racing.view2d.init2d.Init;
import com.mz.racing.view2d.util.Util;
import com.mz.res.R;

import java.util.ArrayDeque;

/**
 * Queue of reward messages. Each reward gets its own MessageDialog, built on the current activity
 * when its turn comes; the next one is shown when the previous one's button is pressed.
 */
public class DialogManager {
    private static DialogManager instance;

    private final ArrayDeque<RewardItem> queue = new ArrayDeque<RewardItem>();
    /**
     * The dialog last shown by showNext, or null when showNext found the queue empty.
     */
    private MessageDialog current;

    public static synchronized DialogManager getInstance() {
        if (instance == null) {
            instance = new DialogManager();
        }
        return instance;
    }

    /**
     * Queues the rewards and shows the first one unless a reward message is showing. items may be
     * null, which shows nothing.
     */
    public void showRewards(RewardItem[] items) {
        if (items == null) {
            return;
        }
        for (RewardItem item : items) {
            // ArrayDeque rejects null, so a null element inside items throws NullPointerException.
            queue.add(item);
        }
        // A dialog already on screen pulls the rest of the queue when its button is pressed, so
        // new items just wait behind it.
        if (current == null || !current.isShowing()) {
            showNext();
        }
    }

    public void show(RewardItem[] items) {
        showRewards(items);
    }

    public void showNext() {
        RewardItem item = queue.poll();
        // An empty queue leaves current null, so the next showRewards call starts showing right
        // away.
        current = item == null ? null : createDialog(item);
        if (current != null) {
            current.show();
        }
    }

    private MessageDialog createDialog(RewardItem item) {
        String text;
        int icon = 0;
        EPAGE target = EPAGE.PAGE_NONE;
        // Each known type sets the text, the icon and the page the button leads to. Unknown types
        // fall back to a generic line with no icon and PAGE_NONE.
        switch (item.type) {
        case 351:
            text = "Vehicle unlocked: " + Util.getCarName(item.value);
            target = EPAGE.PAGE_SELECT_CAR;
            break;
        case 352:
            text = "Role unlocked: " + ((CharacterData) Init.characters.get(item.value)).getName();
            // item.value indexes the three avatars, so only role values 0 to 2 work here. Any
            // other value throws ArrayIndexOutOfBoundsException.
            icon = new int[] { R.drawable.conv_avatar_afei, R.drawable.conv_avatar_wang, R.drawable.conv_avatar_welo }[item.value];
            target = EPAGE.PAGE_SELECT_CHARACTER;
            break;
        case 353:
            text = "Vehicle obtained: " + Util.getCarName(item.value);
            target = EPAGE.PAGE_SELECT_CAR;
            break;
        case 358:
            text = "Gold +" + item.value;
            icon = R.drawable.item_gold_texture;
            break;
        case 360:
            text = "All vehicles, roles and items unlocked";
            icon = R.drawable.gift_content_quanneng;
            break;
        case 363:
            text = "VIP" + item.value + " reached";
            // Levels 0 to 7 pick vip_0 to vip_7. Any other value throws
            // ArrayIndexOutOfBoundsException.
            icon = new int[] { R.drawable.vip_0, R.drawable.vip_1, R.drawable.vip_2, R.drawable.vip_3, R.drawable.vip_4,
                    R.drawable.vip_5, R.drawable.vip_6, R.drawable.vip_7 }[item.value];
            break;
        case 365:
            text = "Net Thrower unlocked";
            icon = R.drawable.game_weapon_cobweb;
            break;
        case 366:
            text = "Thunder Bolt unlocked";
            icon = R.drawable.game_weapon_crossbow;
            break;
        default:
            text = "Reward " + item.type + " x" + item.value;
        }
        MessageDialog dialog = new MessageDialog(GameInterface.getInstance().getActivity(), text, false);
        dialog.setIcon(icon);
        dialog.targetPage = target;
        // targetId always carries item.value, whatever the type. For gold it is the amount, not an
        // id.
        dialog.targetId = item.value;
        return dialog;
    }
}
