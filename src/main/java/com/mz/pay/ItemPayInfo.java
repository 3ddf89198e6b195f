package com.mz.pay;

import android.util.SparseArray;

public abstract class ItemPayInfo {

	/**
	 * Returns null when no item is stored at that position.
	 */
	public final ItemPayInfo$PayItem getItem(int pPosition) {
		return (ItemPayInfo$PayItem) items.get(pPosition);
	}

	/**
	 * 道具列表
	 */
	protected SparseArray items = new SparseArray();

	/**
	 * initItems runs inside the base constructor, before subclass field initializers, so it must
	 * not rely on subclass fields.
	 */
	protected ItemPayInfo() {
		initItems();
	}

	protected abstract void initItems();

	/**
	 * Stores the key in the item. A second put at the same position replaces the first.
	 */
	protected final void putItem(int pPosition, ItemPayInfo$PayItem pItem) {
		pItem.position = pPosition;
		items.put(pPosition, pItem);
	}
}
