/*
 * Table of purchasable items keyed by int position, filled by each subclass's initItems during
 * construction. PayItem holds one payment point's ids, codes, price and quantity, and can be
 * duplicated field by field.
 */
package com.mz.pay;

import android.util.SparseArray;

public abstract class ItemPayInfo {

	public final PayItem getItem(int pPosition) {
		// Returns null when no item was put at that position.
		return (PayItem) items.get(pPosition);
	}

	/**
	 * 道具列表
	 */
	protected SparseArray items = new SparseArray();

	protected ItemPayInfo() {
		// Runs before subclass field initializers, so initItems cannot rely on fields the subclass
		// declares with initial values.
		initItems();
	}

	protected abstract void initItems();

	protected final void putItem(int pPosition, PayItem pItem) {
		// The position is overwritten to match the key, and a second item at the same key replaces
		// the first.
		pItem.position = pPosition;
		items.put(pPosition, pItem);
	}

/**
 * 支付点信息
 */
public static class PayItem {
    public String pointId;

    public String payId = null;

    public int code = 6003;

    public int type = 0;

    public int price = 0;

    public int quantity = 1;

    public int flag = 0;

    public String extra = null;

    public int position = -1;

    public PayItem() {
    }

    /**
     * @param pointId      计费点Id
     * @param paySdkItemId 道具号
     * @param code         状态码
     * @param type         类型
     * @param price        价格，单位为分
     * @param quantity     额度
     * @param flag         标记
     * @param extra        额外的信息
     * @param position     在道具列表中的位置
     */
    public PayItem(String pointId, String paySdkItemId, int code, int type,
                   int price, int quantity, int flag, String extra, int position) {
        this.pointId = pointId;
        this.payId = paySdkItemId;
        this.code = code;
        this.type = type;
        this.price = price;
        this.quantity = quantity;
        this.flag = flag;
        this.extra = extra;
        this.position = position;
    }

    public PayItem copy() {
        // Field-by-field copy; the String fields refer to the same objects.
        PayItem r = new PayItem();
        r.pointId = this.pointId;
        r.payId = this.payId;
        r.code = this.code;
        r.type = this.type;
        r.price = this.price;
        r.quantity = this.quantity;
        r.flag = this.flag;
        r.extra = this.extra;
        r.position = this.position;
        return r;
    }

    @Override
    public Object clone() {
        return copy();
    }
}
}
