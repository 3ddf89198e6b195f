/*
 * Serializable record for an owned item: its type, lock flag and count, plus a transient name and
 * price. The count and price are written through PlayerInfo.xorMask, and every getter passes the
 * stored field back through it. The icon tables map each item type to drawable ids by the type's
 * ordinal.
 */
package com.mz.racing.play.item.data;

import com.mz.app.res.R;
import com.mz.racing.play.item.EItemType;
import com.mz.racing.view2d.init2d.PlayerInfo;

import java.io.Serializable;

/**
 * 武器定义类
 *
 */
public class ItemDefine implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Indexed by EItemType ordinal, so entries must stay in the enum's declaration order and both
	 * arrays must grow together when a type is added.
	 */
	private static final transient int[] sSmallIconIds = { 
		/*闪电*/R.drawable.game_item_thunder_s,R.drawable.game_item_thunder_s,R.drawable.game_item_thunder_s,R.drawable.game_item_thunder_s,
		/*导弹*/R.drawable.game_item_mav_s,
		/*防御*/R.drawable.game_item_defense_s,
		/*强化箭*/R.drawable.game_weapon_crossbow_s,
		/*钩爪*/R.drawable.game_weapon_claw_s,
		/*蜘蛛网*/R.drawable.game_weapon_cobweb_s,
		/*齿轮*/R.drawable.game_item_gear_s,
		/*保护盾*/R.drawable.game_item_armor_s,
		/*氮气*/R.drawable.game_item_nitrogen_intensify_s,
		/*闪电*/R.drawable.game_item_thunder_s,R.drawable.game_item_thunder_s,R.drawable.game_item_thunder_s,
		
		/*黄金车票*/R.drawable.game_item_gold_tickct_s,
		/*保留卡*/R.drawable.game_card_item_keep_s,
		/*箭矢强化*/R.drawable.game_weapon_crossbow_fg_s,R.drawable.game_weapon_crossbow_fg_s/*神箭*/,
		/*蜘蛛网強化*/R.drawable.game_weapon_cobweb_fg_s,
		/*初级租赁卡*/R.drawable.game_card_rent_a_small,/*中级租赁*/R.drawable.game_card_rent_b_small,/*高级*/R.drawable.game_card_rent_c_small,/*至尊*/R.drawable.game_card_rent_d_small,
		/*普通改装卡*/R.drawable.game_card_moto_upgrade_a_small,/*高级*/R.drawable.game_card_moto_upgrade_b_small,/*至尊*/R.drawable.game_card_moto_upgrade_c_small,/*超级*/R.drawable.game_card_moto_upgrade_d_small,
		/*阿飞改装*/R.drawable.game_card_hero_upgrade_afei_s,/*开音*/R.drawable.game_card_hero_upgrade_wang_s,/*威罗*/R.drawable.game_card_hero_upgrade_welo_s,
		};

	
	private static final transient int[] iconIds = { 
		/*闪电*/R.drawable.game_item_thunder,R.drawable.game_item_thunder,R.drawable.game_item_thunder,R.drawable.game_item_thunder,
		/*导弹*/R.drawable.game_item_mav,
		/*防御*/R.drawable.game_item_defense,
		/*强化箭*/R.drawable.game_weapon_crossbow,
		/*钩爪*/R.drawable.game_weapon_claw,
		/*蜘蛛网*/R.drawable.game_weapon_cobweb,
		/*齿轮*/R.drawable.game_item_gear,
		/*保护盾*/R.drawable.game_item_armor_nor,
		/*氮气*/R.drawable.game_item_nitrogen_intensify,
		/*闪电*/R.drawable.game_item_thunder,R.drawable.game_item_thunder,R.drawable.game_item_thunder,
		
		/*黄金车票*/R.drawable.game_item_gold_tickct,
		/*保留卡*/R.drawable.item_baohu_texture,
		/*箭矢强化*/R.drawable.game_weapon_crossbow_fg,R.drawable.game_weapon_crossbow_fg/*神箭*/,
		/*蜘蛛网強化*/R.drawable.game_weapon_cobweb_fg,
		/*初级租赁卡*/R.drawable.game_card_rent_a,/*中级租赁*/R.drawable.game_card_rent_b,/*高级*/R.drawable.game_card_rent_c,/*至尊*/R.drawable.game_card_rent_d,
		/*普通改装卡*/R.drawable.game_card_moto_upgrade_a,/*高级*/R.drawable.game_card_moto_upgrade_b,/*至尊*/R.drawable.game_card_moto_upgrade_c,/*超级*/R.drawable.game_card_moto_upgrade_d,
		/*阿飞改装*/R.drawable.game_card_hero_upgrade_afei,/*开音*/R.drawable.game_card_hero_upgrade_wang,/*威罗*/R.drawable.game_card_hero_upgrade_welo,
	};
	
	/*道具名称*/
	public transient String name;

	private EItemType mType = EItemType.ENONE;	// 道具类型
	
	public boolean mLock = true;  		// 道具是否处于上锁状态
	/**
	 * Held in masked form, so all writes must go through setNumber or addNumber and never assign a
	 * plain count.
	 */
	private int mNumber = PlayerInfo.xorMask(0);	// 道具数量
	/**
	 * Transient like name, so price and name are not kept through serialization.
	 */
	private transient int mPrice = PlayerInfo.xorMask(0); 	// 道具价格

	// 拷贝
	public ItemDefine copy() {
		// Copies the masked fields as they are, without masking again.
		ItemDefine item = new ItemDefine();
		item.mType = this.mType;
		item.mLock = this.mLock;
		item.mNumber = this.mNumber;
		item.name = this.name;
		item.mPrice = this.mPrice;
		return item;
	}
	@Override
	public Object clone() {
		// Builds the copy through copy rather than super.clone.
		return this.copy();
	}
	public void setNumber(int number) {
		mNumber = PlayerInfo.xorMask(number);
	}
	
	public void setLock(boolean lock) {
		this.mLock = lock;
	}

	public void setType(EItemType type) {
		this.mType = type;
	}
	
	public EItemType getType() { return mType; }
	
	public int getNumber() {
		return PlayerInfo.xorMask(mNumber);
	}
	
	public String getName() {
		return name;
	}

	public void setPrice(int price) {
		this.mPrice = PlayerInfo.xorMask(price);
	}
	
	public int getPrice() {
		return PlayerInfo.xorMask(mPrice);
	}

	public void reset() {
	}

	public void addNumber(int number) {
		// Unmasks, adds, then masks again; a negative argument lowers the count, e.g. 5 with -2
		// gives 3.
		mNumber = PlayerInfo.xorMask(PlayerInfo.xorMask(mNumber) + number);
	}

	@Override
	public String toString() {
		return mType + ", lock:" + mLock + ", number:" + mNumber + ", price:" + mPrice;
	}
	
	/**
	 * 获取当前图片id(小)
	 */
	public int getSmallIconRes(){
		// An ordinal past the end of the table throws ArrayIndexOutOfBoundsException.
		return sSmallIconIds[mType.ordinal()];
	}
	
	/**
	 * 获取本地的图片id
	 */
	public int getIconRes(){
		return iconIds[mType.ordinal()];
	}
}
