/*
 * Lazily created holder that pairs a pay-item catalogue, chosen by the Fee SDK type, with the
 * default pay-code table. Both are built once in the constructor, and lookups by pay code go to
 * one or the other.
 */
package com.mz.racing.play.item.data;

import com.mz.pay.Fee;
import com.mz.pay.ItemPayInfo;

public final class ItemPayManager {
	public static ItemPayManager getInstance(){
		if(instance == null){
			instance = new ItemPayManager();
		}
		
		return instance;
	}

	public final Object getTableEntry(int paycode){
		return payTable.get(paycode);
	}

	public final ItemPayInfo.PayItem getPayItem(int payCode) {
		return payInfo.getItem(payCode);
	}
	
	public final ItemPayInfo getPayInfo() {
		return payInfo;
	}

	public ItemPayManager(){
		initPayInfo();
		initTable();
	}

	private void initTable(){
		payTable = new DefaultItemPayTable();
	}

	private void initPayInfo(){
		// NONE and FREE share the gold catalogue; any SDK type not listed throws a
		// RuntimeException when the manager is created.
		switch(Fee.getInstance().getSdkType()){
			case NONE:
			case FREE:
				payInfo = new GoldPayItemInfo();
				break;
			
			case GOOGLE_PLAY:
				payInfo = new CoinPackItems();
				break;
	
			case MIFEI:
				payInfo = new MifeiPayItemInfo();
				break;
				
			case MM:
				payInfo = new NewbieGiftItems();
				break;
			
			case NINE_GAME:
				payInfo = new NineGamePayItemInfo();
				break;
				
			default:
				throw new RuntimeException("错误的FEE_SDK类型： " + Fee.getInstance().getSdkType());
		}
	}

	private ItemPayInfo payInfo;
	private ItemPayTable payTable;
	private static ItemPayManager instance;
}
