/*
 * Runs once pay point 329 finishes: it adds that pay item's gold quantity, then repeats the
 * purchase for the same panel and number.
 */
package com.mz.racing.view2d.skill;

import com.mz.pay.PayResult;
import com.mz.racing.main.GameInterface;
import com.mz.racing.play.item.data.ItemDefine;
import com.mz.racing.play.item.data.ItemPayManager;

/**
 * Pay point 329 bought because the gold did not cover an item: credits the gold bought, then
 * buys the item again through the gold branch of buyItem, which works out the cost anew.
 */
class UnlockPayCallback extends PayResult {
    private final SelectItem_2 owner;
    private final int number;
    private final DetailHolder detail;

    UnlockPayCallback(SelectItem_2 owner, int cost, ItemDefine itemDefine, int number, DetailHolder detail) {
        this.owner = owner;
        this.number = number;
        this.detail = detail;
    }

    @Override
    public void onPayFinished() {
        GameInterface.addGold(ItemPayManager.getInstance().getPayItem(329).quantity, null);
        // The gold is added first, so buyItem's gold check already sees it; of the constructor
        // arguments, only number and detail are kept.
        owner.buyItem(detail, number);
    }
}
