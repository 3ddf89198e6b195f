/*
 * Dialog announcing the level whose reward is doubled. After the superclass constructor,
 * bindReward reads the reward map id and model index from the shared player info, looks up that
 * level's role, and fills in the caption, avatar and close button. initContent supplies the layout
 * those view lookups depend on. Closing by the button or the back key plays the click sound and
 * dismisses.
 */
package com.mz.racing.view2d.dialog;

import android.app.Activity;
import android.view.LayoutInflater;

import com.mz.app.R;
import com.mz.gui.customview.ImageView2;
import com.mz.gui.customview.TextView2;
import com.mz.jpctl.sound.VoiceManager;
import com.mz.racing.scene.level.LevelManager;
import com.mz.racing.view2d.init2d.CharacterData;
import com.mz.racing.view2d.init2d.Init;
import com.mz.racing.view2d.init2d.PlayerInfo;
import com.mz.racing.view2d.init2d.PlayerInfo$Info;

/**
 * 二倍奖励地图
 */
public class DoubleRewardMapDialog extends BaseDialog {

    public DoubleRewardMapDialog(Activity activity) {
        super(activity);
        // findViewById in bindReward needs the dialog_double_reward_map views to be in place by
        // the time this runs.
        bindReward(activity);
    }

    private void bindReward(Activity activity) {
        PlayerInfo$Info player = PlayerInfo.getInstance();
        int roleId = LevelManager.getInstance().getLevel(player.mRewardMapId).getRoleId();

        String rolename;
        // Role ids are 1-based while the character list is 0-based, so role 2 reads entry 1; a
        // null name throws instead of showing a blank caption.
        String roleString = ((CharacterData) Init.characters.get(roleId - 1)).getName();
        if (roleString != null) {
            rolename = roleString;
        } else
            throw new RuntimeException("Error: Not find name of role: " + roleId);

        String reward = rolename + "的关卡" + player.mRewardMapModelIndex;
        ((TextView2) findViewById(R.id.dailog_map_id_text)).setText(reward);
        ImageView2 person = (ImageView2) findViewById(R.id.image_person);
        // Only roles 1 to 3 get an avatar; any other id keeps the layout's own background.
        switch (roleId) {
            case 1:
                person.setBackgroundResource(R.drawable.conv_avatar_afei);
                break;
            case 2:
                person.setBackgroundResource(R.drawable.conv_avatar_wang);
                break;
            case 3:
                person.setBackgroundResource(R.drawable.conv_avatar_welo);
                break;
            default:
                break;
        }
        findViewById(R.id.dialog_message_button).setOnClickListener(new DoubleRewardClickListener(this));
    }

    @Override
    protected void initContent(LayoutInflater inflater) {
        setContentView(R.layout.dialog_double_reward_map);
    }

    @Override
    public void onBackPressed() {
        VoiceManager.getInstance().playSound(R.raw.voice_btn_click);
        dismiss();
    }
}
