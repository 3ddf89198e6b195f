/*
 * Base for pay-code tables: the constructor calls fillTable so subclasses fill table, and get
 * reads it by code.
 */
package com.mz.racing.play.item.data;

import android.util.SparseArray;

abstract class ItemPayTable {
	ItemPayTable(){
		// table is already set here, since field initializers run first, but subclass fields are
		// not yet.
		fillTable();
	}

	final Object get(int paycode){
		return table.get(paycode);
	}

	abstract protected void fillTable();

	protected final SparseArray table = new SparseArray();
}
