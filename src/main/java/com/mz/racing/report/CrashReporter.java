/*
 * Gathers a snapshot at crash time and sends it as one "Game Crash" event. It classifies the
 * Throwable, collects memory figures from MemoryInfo, the Java runtime and the native heap, and
 * adds player state and the current page from GameStats. Most numbers are reduced to whole values
 * with an "M" suffix or sorted into range buckets before being put in the map.
 */
package com.mz.racing.report;

import android.content.Context;
import android.os.Build;
import android.os.Debug;

import com.mz.jpctl.memory.MemoryInfo;
import com.mz.report.ReportManager;
import com.mz.report.ReportMapBuilder;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.Map;

public class CrashReporter {

	// 游戏崩溃信息
	public static void reportCrash(Context context, Throwable throwable) {

		// 崩溃原因
		Map<String, Object> values;
		// Only two error types get their own label; every other Throwable shares one catch-all
		// cause.
		if (throwable instanceof OutOfMemoryError) {
			values = ReportMapBuilder.create("Cause", "Out of memory");
		} else if (throwable instanceof NullPointerException) {
			values = ReportMapBuilder.create("Cause", "NullPointer");
		} else {
			values = ReportMapBuilder.create("Cause", "Ohter");
		}

		// 应用最大内存
		MemoryInfo.init(context);
		MemoryInfo memory = MemoryInfo.getInstance();
		memory.update();

		// HALF_UP with no decimals rounds 12.5 MB to "13" rather than banker's rounding, and the
		// fractional part is dropped.
		DecimalFormat df = new DecimalFormat("####0");
		df.setRoundingMode(RoundingMode.HALF_UP);

		String appMax = String.valueOf(memory.maxMemory);
		String report_MaxApp = new StringBuilder(appMax).append("M")
				.toString();

		// The value is truncated to an int before bucketing, so 30.9 becomes 30 and lands in "25 -
		// 50M". Exactly 100 falls in "50 - 100M", and zero or negative falls in "<10M".
		int appFree = (int) memory.freeMemory;
		String report_FreeOfSystem = null;
		if (appFree > 100) {
			report_FreeOfSystem = ">100M";
		} else if (appFree > 50 && (appFree <= 100)) {
			report_FreeOfSystem = "50 - 100M";
		} else if (appFree > 25 && (appFree <= 50)) {
			report_FreeOfSystem = "25 - 50M";
		} else if (appFree > 10 && (appFree <= 25)) {
			report_FreeOfSystem = "10 - 25M";
		} else {
			report_FreeOfSystem = "<10M";
		}

		// The heap figures are bytes divided by 1024*1024. Used VM is the allocated heap minus its
		// free part, for example 48 MB allocated minus 20 MB free gives "28M".
		float vm_max = (float) Runtime.getRuntime().totalMemory()
				/ (1024 * 1024);
		float vm_free = (float) Runtime.getRuntime().freeMemory()
				/ (1024 * 1024);
		// app used memory
		String vmUsed = df.format(vm_max - vm_free);
		String report_RunMemUsed = new StringBuilder(vmUsed).append("M")
				.toString();

		float native_used = (float) Debug.getNativeHeapAllocatedSize()
				/ (1024 * 1024);
		String report_NativeMemUsed = df.format(native_used);
		report_NativeMemUsed = new StringBuilder(report_NativeMemUsed).append(
				"M").toString();
		// Total use adds the rounded-later VM figure and the native heap, for example 28.4 plus
		// 15.3 gives 43.7, which formats to "44M".
		float total_memUsed = 0 + (vm_max - vm_free) + native_used;
		String report_appUsed = df.format(total_memUsed);
		report_appUsed = new StringBuilder(report_appUsed).append("M")
				.toString();

		// 系统版本
		values.put("System", android.os.Build.VERSION.RELEASE);
		values.put("Max Memory", report_MaxApp);
		
		values.put("System Idle Memory", report_FreeOfSystem);
		values.put("app used VM", report_RunMemUsed);
		
		values.put("app used native memory", report_NativeMemUsed);
		values.put("app used total memory", report_appUsed);

		// 是否是新玩家
		values.put("New player or not", GameStats.isNewPlayer);
		// 是否是第一场
		values.put("The first race or not", GameStats.isFirstRace);
		// 游戏崩溃的游戏内页面
		values.put("The in-game page where the game crashes",
				GameStats.getCurrentPage());

		// 当前游戏已游玩时间 (whole seconds)
		float currentTime = (int) GameStats.getPlayTimeSeconds();
		String showTime = null;
		// The seconds are truncated to whole seconds first, then tested from the largest bound
		// down. 400 seconds gives "5 - 10分钟", and exactly 60 seconds falls in "30秒 - 1分钟" because
		// each test is strictly greater.
		if (currentTime > 30 * 60) {
			showTime = ">30分钟";
		} else if (currentTime > 10 * 60) {
			showTime = "10 - 30分钟";
		} else if (currentTime > 5 * 60) {
			showTime = "5 - 10分钟";
		} else if (currentTime > 60) {
			showTime = "1 - 5分钟";
		} else if (currentTime > 30) {
			showTime = "30秒 - 1分钟";
		} else if (currentTime > 10) {
			showTime = "10 - 30秒 ";
		} else {
			showTime = "<10秒";
		}
		values.put("Current playing time", showTime);

		// 报表
		ReportManager.instance.onEvent(context, "Game Crash",
				values);
	}
}
