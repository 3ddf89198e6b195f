/*
 * Checks the game's analytics reports against the events captured by reports from the pay tests.
 * Covered are crash reports with their memory and play-time buckets, page and play-time tracking
 * in GameStats, the rating, one-off pay, IMSI and signature events, typed motor and role events,
 * the choice of report SDK and the Notify singleton. GameStats keeps play time in static
 * nanosecond fields, which every test zeroes first and sets by reflection when it needs a given
 * time. GameConfig.reportSdkType is static too, so it is put back to UMENG after each test.
 */
package com.mz.racing.report;

import static com.mz.racing.pay.PayTest.reports;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.mz.baseutils.SignatureUtil;
import com.mz.notify.Notify;
import com.mz.notify.NotifySdkFactory;
import com.mz.racing.AppTest;
import com.mz.racing.activity.MainActivity;
import com.mz.racing.config.GameConfig;
import com.mz.racing.main.GameInterface;
import com.mz.racing.scene.level.LevelManager;
import com.mz.report.EmptyReportManager;
import com.mz.report.ReportManager;
import com.mz.report.ReportSdkFactory.ReportSdkType;
import com.mz.report.UmengReportManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;

public class ReportTest extends AppTest {
    @Before
    public void resetPlayTime() throws Exception {
        // Both timer fields are static, so without this step a test would see play time left over
        // from the test before it.
        setTimer("playTimeAccumulated", 0);
        setTimer("playSegmentStart", 0);
    }

    /** System.nanoTime runs on real time under Robolectric, so the tests set the timer fields. */
    private static void setTimer(String name, long nanos) throws Exception {
        // getDeclaredField reaches the private field, and set(null, ...) works because the field
        // is static. A wrong name throws NoSuchFieldException.
        Field field = GameStats.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, nanos);
    }

    @After
    public void restoreSdk() {
        GameConfig.reportSdkType = ReportSdkType.UMENG;
    }

    private static String crash(MainActivity a, Throwable error, long freeMb) {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // Free memory is given in megabytes and stored in bytes: 100 MB becomes 104857600.
        memory.availMem = freeMb * 1024 * 1024;
        shadowOf(a.getSystemService(ActivityManager.class)).setMemoryInfo(memory);
        CrashReporter.reportCrash(a, error);
        List<String> found = reports("Game Crash");
        // The newest crash report is the one this call produced; reports from earlier calls in the
        // same test stay in the list.
        return found.get(found.size() - 1);
    }

    @Test // Crash report with cause, system, memory bucket, page and play-time bucket
    public void crashReportFields() throws Exception {
        MainActivity a = start();
        // Records the menu as the current page, which the crash report then names.
        GameStats.updateCurrentPage(a);
        // 60 s of play, in nanoseconds.
        setTimer("playTimeAccumulated", 60_000_000_000L);
        String report = crash(a, new NullPointerException(), 100);
        assertTrue(report, report.contains("Cause=NullPointer"));
        assertTrue(report, report.contains("System=" + Build.VERSION.RELEASE));
        // 100 MB lands in the bucket ending at 100M and 101 MB, below, in the one above it, so 100
        // is the upper edge. 10 MB still falls in the lowest bucket.
        assertTrue(report, report.contains("System Idle Memory=50 - 100M"));
        assertTrue(report, report.contains("The in-game page where the game crashes=主菜单"));
        // 60 s closes one play-time bucket, and 61 s, set below, opens the next.
        assertTrue(report, report.contains("Current playing time=30秒 - 1分钟"));
        assertTrue(report, report.contains("New player or not=true"));
        // The app's own memory use varies from run to run, so only its form, whole megabytes, is
        // checked.
        assertTrue(report, report.matches(".*app used total memory=\\d+M.*"));
        setTimer("playTimeAccumulated", 61_000_000_000L);
        report = crash(a, new OutOfMemoryError(), 101);
        assertTrue(report, report.contains("Cause=Out of memory"));
        assertTrue(report, report.contains("System Idle Memory=>100M"));
        assertTrue(report, report.contains("Current playing time=1 - 5分钟"));
        report = crash(a, new IllegalStateException(), 10);
        assertTrue(report, report.contains("Cause=Ohter"));
        assertTrue(report, report.contains("System Idle Memory=<10M"));
    }

    @Test // Page title and play time summed over closed and open segments; a second stop adds nothing
    public void pageAndPlayTime() throws Exception {
        start();
        // A second read returns the same title.
        assertEquals("主菜单", GameStats.getCurrentPage());
        assertEquals("主菜单", GameStats.getCurrentPage());
        setTimer("playTimeAccumulated", 0L);
        // A segment that began 10 s ago. The first stop adds it to the total; the second finds no
        // open segment and adds nothing.
        setTimer("playSegmentStart", System.nanoTime() - 10_000_000_000L);
        GameStats.stopPlayTimer();
        GameStats.stopPlayTimer();
        // nanoTime runs on real time, so these checks allow half a second of drift.
        assertEquals(10f, GameStats.getPlayTimeSeconds(), 0.5f);
        GameStats.startPlayTimer();
        setTimer("playSegmentStart", System.nanoTime() - 5_000_000_000L);
        // The 10 s closed segment plus the 5 s of the open one gives 15 s, counted without
        // stopping the timer.
        assertEquals(15f, GameStats.getPlayTimeSeconds(), 0.5f);
    }

    @Test // Rating from the highest unlocked level
    public void ratingFollowsUnlockedLevels() {
        start();
        // The rating starts at 6, becomes 13 after level 2 is unlocked and 93 after level 7.
        assertEquals(6, GameStats.getRating());
        LevelManager.getInstance().unlockLevel(2);
        assertEquals(13, GameStats.getRating());
        LevelManager.getInstance().unlockLevel(7);
        assertEquals(93, GameStats.getRating());
    }

    @Test // One-off events
    public void oneOffEvents() {
        MainActivity a = start();
        GameStats.reportPaySuccess(a, "pack", 650, 2, "NONE", 1250);
        String pay = reports("PaySuccess").get(0);
        // Prices are given in hundredths: 650 is reported as 6.5 and 1250 as 12.5, and the count
        // is passed through as given.
        assertTrue(pay, pay.contains("price=6.5") && pay.contains("total=12.5") && pay.contains("num=2"));
        GameStats.reportAdLoad(a);
        // Loading an ad sends no report here.
        assertTrue(reports("Load advertisement").isEmpty());
        shadowOf(a.getSystemService(TelephonyManager.class)).setSubscriberId("");
        GameStats.reportNewImsi(a);
        // An empty subscriber id sends no NewIMSI event; a non-empty one sends exactly one.
        assertTrue(reports("NewIMSI").isEmpty());
        shadowOf(a.getSystemService(TelephonyManager.class)).setSubscriberId("460001");
        GameStats.reportNewImsi(a);
        assertEquals("[NewIMSI {imsi=460001}]", reports("NewIMSI").toString());
    }

    @Test // The first start reports the IMSI, the memory and the signing MD5, a wrong one too
    public void startUpReports() throws Exception {
        Field once = GameInterface.class.getDeclaredField("errorReporterInstalled");
        once.setAccessible(true);
        // Clearing the static flag makes the next start run the first-start reports again.
        once.set(null, false);
        ReportManager.instance = new EmptyReportManager(null);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setSubscriberId("460001");
        MainActivity a = start();
        assertEquals("[NewIMSI {imsi=460001}]", reports("NewIMSI").toString());
        String md5 = SignatureUtil.getSignatureMd5(a);
        assertEquals("[SignedMD5 {md5=" + md5 + "}]", reports("SignedMD5").toString());
        String wrong = reports("WrongMD5").get(0);
        // WrongMD5 is sent here, carrying both the signing MD5 and GameStats.REAL_MD5.
        assertTrue(wrong, wrong.contains("md5=" + md5) && wrong.contains("real_md5=" + GameStats.REAL_MD5));
        // The second start finds the flag set again, so the memory report is still sent only once.
        start();
        assertEquals(1, reports("Max APP memory").size());
    }

    @Test // Enhance and upgrade events name the step from the previous level
    public void typedEvents() {
        MainActivity a = start();
        MotorInfo.createEnhanceInfo(4, 3).report(a);
        RoleInfo.createUpgradeInfo(1, 5).report(a);
        // Each event names the step into the given level: level 3 is written as 2 => 3, and level
        // 5 as 4 => 5.
        assertEquals("[Motor Info {Enhance InfoLightning Aurora=Level:2 => 3}]", reports("Motor Info").toString());
        assertEquals("[Role Info {Upgrade InfoWong=Level:4 => 5}]", reports("Role Info").toString());
    }

    @Test // The report SDK follows GameConfig; a null manager keeps the current one
    public void reportSdkFactoryChoices() {
        MainActivity a = start();
        ReportManager umeng = ReportManager.instance;
        assertTrue(umeng instanceof UmengReportManager);
        GameConfig.reportSdkType = ReportSdkType.DATAEYE;
        ReportManager.createSingleton(a, new RacingReportSdkFactory(), "default", "id");
        // DATAEYE yields no manager, so createSingleton keeps the Umeng instance.
        assertSame(umeng, ReportManager.instance);
        GameConfig.reportSdkType = ReportSdkType.NONE;
        ReportManager.createSingleton(a, new RacingReportSdkFactory(), "default", "id");
        // NONE installs an empty manager, which passes nothing on, as the missing Silent event
        // shows.
        assertTrue(ReportManager.instance instanceof EmptyReportManager);
        new ReportInfo("Silent", "k", 1).report(a);
        assertTrue(reports("Silent").isEmpty());
    }

    @Test // Notify singleton from a factory
    public void notifySingleton() {
        MainActivity a = start();
        // The getter throws until a factory has supplied a Notify.
        assertThrows(RuntimeException.class, Notify::getInstance);
        // A factory that returns null is refused with an exception and leaves no instance behind.
        assertThrows(RuntimeException.class, () -> Notify.createSingleton(a, factory(null)));
        assertThrows(RuntimeException.class, Notify::getInstance);
        Notify first = new Notify(a) { };
        Notify.createSingleton(a, factory(first));
        Notify.createSingleton(a, factory(new Notify(a) { }));
        // The first non-null Notify is kept; a later createSingleton does not replace it.
        assertSame(first, Notify.getInstance());
    }

    /**
     * Wraps a fixed Notify, which may be null, in a factory that ignores the context.
     */
    private static NotifySdkFactory factory(Notify notify) {
        return new NotifySdkFactory() {
            @Override
            public Notify createNotify(Context context) {
                return notify;
            }
        };
    }
}
