package com.mz.pay;

/**
 * 支付点信息
 */
public class ItemPayInfo$PayItem {
    public String pointId;

    public String payId = null;

    public int code = 6003;

    public int type = 0;

    /**
     * In fen.
     */
    public int price = 0;

    public int quantity = 1;

    public int flag = 0;

    public String extra = null;

    /**
     * Stays -1 until putItem assigns a position.
     */
    public int position = -1;

    public ItemPayInfo$PayItem() {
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
    public ItemPayInfo$PayItem(String pointId, String paySdkItemId, int code, int type,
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

    /**
     * Field-by-field copy. The String fields are immutable, so the copy and the original share
     * nothing mutable.
     */
    public ItemPayInfo$PayItem copy() {
        ItemPayInfo$PayItem r = new ItemPayInfo$PayItem();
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
