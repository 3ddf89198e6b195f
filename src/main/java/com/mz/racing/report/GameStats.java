/*
 * Keeps process-wide game state in static fields and sends analytics events through
 * ReportManager.instance. Activities record the current page with updateCurrentPage, and crash
 * reports read it back as a readable title. The play-time methods form a start/stop segment timer
 * in nanoseconds. Other methods build one event map each (payment, online parameters, ads, IMSI,
 * signature MD5) or compute a rating from the player's highest unlocked level.
 */
package com.mz.racing.report;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import com.mz.advertisement.AdSdkFactory.AdSdkType;
import com.mz.advertisement.Advertisement;
import com.mz.baseutils.DeviceInfo;
import com.mz.baseutils.SignatureUtil;
import com.mz.baseutils.StringUtil;
import com.mz.racing.play.data.PlaySession;
import com.mz.racing.play.data.RaceDescriptor;
import com.mz.racing.view2d.init2d.PlayerInfo;
import com.mz.racing.view2d.util.Util;
import com.mz.report.ReportManager;
import com.mz.report.ReportMapBuilder;

import java.util.Map;

/**
 * 游戏中的实时信息统计
 */
public class GameStats {
	
	public static boolean isNewPlayer = false;
	/**
	 * The MD5 of the game's real signing certificate.
	 */
	public static final String REAL_MD5 = "873d0765e78270cfd0dd2266b6a267f7";
	/**
	 * These hold the total of closed play segments in nanoseconds. A start of 0 means no segment
	 * is running.
	 */
	private static long playTimeAccumulated = 0L;
	private static long playSegmentStart = 0L;
	public static boolean isFirstRace = false;
	private static String currentPage = "none";
	
	/**
	 * The mapped title is stored back into currentPage. Mapped titles match none of the keys, so
	 * repeated calls return the same text.
	 */
	public static String getCurrentPage() {
		currentPage = toPageTitle(currentPage);
		return currentPage;
	}
	
	private static String describeRace(RaceDescriptor descriptor) {
		return descriptor.toString();
	}
	
	/**
	 * Only five activity simple names are translated; any other name is returned unchanged.
	 */
	private static String toPageTitle(String string) {

		if (string.equals("MainActivity"))
			string = "主菜单";
		else if (string.equals("RaceActivity"))
			string = "比赛中";
		 else if(string.equals("SelectCar"))
			string="选车";
		 else if(string.equals("SelectMap"))
			string="选赛道";
		 else if(string.equals("TasksAndTools"))
			string="选装备";
		return string;
	}

	/**
	 * The greedy regex strips everything up to the last dot, so "com.mz.racing.MainActivity"
	 * becomes "MainActivity". A "$" in a nested class name stays.
	 */
	public static void updateCurrentPage(Activity activity) {
		currentPage = activity.getClass().getName().replaceAll(".*\\.", "");
	}
	
	/**
	 * Reports the per-app heap limit from ActivityManager.getMemoryClass as a string under
	 * "Distribution".
	 */
	public static void reportMaxMemory(Context context) {
		ActivityManager activityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		int memoryClass = activityManager.getMemoryClass();

		Map<String, Object> values = ReportMapBuilder.create(
				"Distribution", String.valueOf(memoryClass));
		ReportManager.instance.onEvent(context.getApplicationContext(),
				"Max APP memory", values);
	}
	
	public static void reportInfo(Context context, ReportInfo info)
	{
		info.report(context);
	}
	
	/**
	 * Price and total are divided by 100, so amounts arrive in hundredths: 600 becomes 6.0.
	 * paySource is sent under the "num" key.
	 */
	public static void reportPaySuccess(Context context, String goodsDesc, double price, 
			int paySource, String sdk, double totalPrice) {
		Map<String, Object> values = ReportMapBuilder.create("desc", goodsDesc);
		values.put("price", price/100);
		values.put("num", paySource);
		values.put("sdk", sdk);
		values.put("total", totalPrice/100);
		ReportManager.instance.onEvent(context.getApplicationContext(), "PaySuccess", values);
	}
	
	public static void reportOnlineParams(Context context, String title, 
			String downloadUrl, int forceNum, int changeNum, float setAlpha, 
			boolean needOnline, String interstitialId, String bannerId, String unityId, 
			String analyId, int showType, boolean btnShow) {
		Map<String, Object> values = ReportMapBuilder.create("title", title);
		values.put("dl_url", downloadUrl);
		values.put("force_num", forceNum);
		values.put("change_num", changeNum);
		values.put("set_alpha", setAlpha);
		values.put("need_online", needOnline);
		values.put("interstitial_id", interstitialId);
		values.put("banner_id", bannerId);
		values.put("unity_id", unityId);
		values.put("analy_id", analyId);
		values.put("show_type", showType);
		values.put("btn_show", btnShow);
		ReportManager.instance.onEvent(context.getApplicationContext(), "在线参数扩展", values);
	}

	/**
	 * Nothing is sent when no ad SDK is configured.
	 */
	public static void reportAdLoad(Context context) {
		if(Advertisement.getInstance().getSdkType() != AdSdkType.NONE){
		Map<String, Object> values = ReportMapBuilder.create("Ad SDK",
				Advertisement.getInstance().getSdkType().toString());
		values.put("Ad ID", Advertisement.getInstance()
				.getAdId());
		ReportManager.instance.onEvent(context.getApplicationContext(),
				"Load advertisement", values);
		}
	}
	
	public static int getRating() {
		return computeRating();
	}
	
	public static String getCurrentRaceName() {
		return describeRace(PlaySession.getInstance().getRaceInfo().getDescriptor());
	}
	
	/**
	 * An empty or missing IMSI sends no event.
	 */
	public static void reportNewImsi(Context context) {
		String imsi = DeviceInfo.getImsi(context);
		if (!StringUtil.isEmpty(imsi)) {
			Map<String, Object> values = ReportMapBuilder.create("imsi", imsi);
			ReportManager.instance.onEvent(context.getApplicationContext(), "NewIMSI", values); 
		}
	}
	
	/**
	 * Reports the signing certificate's MD5 and also returns it to the caller.
	 */
	public static String reportSignedMd5(Context context) {
		String md5 = SignatureUtil.getSignatureMd5(context);
		Map<String, Object> values = ReportMapBuilder.create("md5", md5);
		ReportManager.instance.onEvent(context.getApplicationContext(), "SignedMD5", values);
		return md5;
	}
	
	/**
	 * Sends the current signature MD5 next to REAL_MD5 and a fixed marker value.
	 */
	public static void reportWrongMd5(Context context) {
		Map<String, Object> values = ReportMapBuilder.create("md5", SignatureUtil.getSignatureMd5(context));
		values.put("real_md5", REAL_MD5);
		values.put("wrong_md5", "wrong_md5");
		ReportManager.instance.onEvent(context.getApplicationContext(), "WrongMD5", values);
	}
	
	/**
	 * Sums closed segments with the open one, in nanoseconds, then converts: 90,000,000,000 ns
	 * gives 90.0 seconds. A start value of 0 means no segment is open.
	 */
	public static float getPlayTimeSeconds() {
		float timeSum = playTimeAccumulated;
		if (playSegmentStart > 0)
			timeSum += System.nanoTime() - playSegmentStart;
		return timeSum / 1000000000.0f;
	}
	
	/**
	 * Calling this again before stopPlayTimer overwrites the open start, so the earlier open span
	 * is never added.
	 */
	public static void startPlayTimer() {
		playSegmentStart = System.nanoTime();
	}
	
	/**
	 * Adds the span since the last startPlayTimer to the accumulated total; with no segment open
	 * it adds nothing.
	 */
	public static void stopPlayTimer() {
		long finish = System.nanoTime();
		if (playSegmentStart > 0)
			playTimeAccumulated += finish - playSegmentStart;
		playSegmentStart = 0L;
	}
	
	/**
	 * The chain picks the highest unlocked level from 7 down to 1, or 0 if none is unlocked. The
	 * rating starts at 1 and adds the true-flag points for levels below it and the false-flag
	 * points up to and including it. For levels = 2 it sums p(0,true), p(1,true), p(0,false),
	 * p(1,false) and p(2,false).
	 */
	private static int computeRating() {
		int levels = 7;
		if (PlayerInfo.getInstance().isLevelUnlocked(7)) {
			levels = 7;
		} else if (PlayerInfo.getInstance().isLevelUnlocked(6)) {
			levels = 6;
		} else if (PlayerInfo.getInstance().isLevelUnlocked(5)) {
			levels = 5;
		} else if (PlayerInfo.getInstance().isLevelUnlocked(4)) {
			levels = 4;
		} else if (PlayerInfo.getInstance().isLevelUnlocked(3)) {
			levels = 3;
		} else if (PlayerInfo.getInstance().isLevelUnlocked(2)) {
			levels = 2;
		} else if (PlayerInfo.getInstance().isLevelUnlocked(1)) {
			levels = 1;
		} else {
			levels = 0;
		}
		
		int rating = 1;
		for (int i = 0; i < levels; ++i) {
			rating += Util.getRatingPoints(i, true);
		}
		for (int i = 0; i <= levels; ++i) {
			rating += Util.getRatingPoints(i, false);
		}
		return rating;
	}
}
