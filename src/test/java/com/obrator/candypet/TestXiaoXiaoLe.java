/*
 * Robolectric tests for XiaoXiaoLe under a shadow that replaces its native calls paySeccess,
 * payFail and getSystemTime with entries in a static list, so tests can check which calls happen
 * and in what order. ShadowEgamePay is added only for the paid-payment test; otherwise the
 * EgamePay stub answers failure. exitStatusOf captures System.exit codes, and click presses a
 * button on the latest dialog and then drains the main looper; TestCocos2dxMyPro reuses both.
 * launch resets the static shadow state before each test, since it would otherwise carry over
 * between tests.
 */
package com.obrator.candypet;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestXiaoXiaoLe.ShadowXiaoXiaoLe.class)
public class TestXiaoXiaoLe {
	/** Records the native calls that the game library would receive. */
	@Implements(XiaoXiaoLe.class)
	public static class ShadowXiaoXiaoLe extends ShadowActivity {
		/**
		 * Static, so it outlives each activity and test; launch clears it.
		 */
		static List<String> nativeCalls = new ArrayList<String>();

		@Implementation
		protected static void paySeccess() {
			nativeCalls.add("paySeccess");
		}

		@Implementation
		protected static void payFail() {
			nativeCalls.add("payFail");
		}

		@Implementation
		protected static void getSystemTime() {
			nativeCalls.add("getSystemTime");
		}
	}

	/** Makes the billing SDK answer paid, or cancelled, and keeps what it was asked. */
	@Implements(EgamePay.class)
	public static class ShadowEgamePay {
		/**
		 * Holds the map from the latest pay call only; launch does not reset it.
		 */
		static Map<String, String> payParams;
		/**
		 * Chooses payCancel over paySuccess; launch sets it back to false.
		 */
		static boolean cancel;

		@Implementation
		protected static void pay(Activity activity, Map<String, String> params, EgamePayListener listener) {
			payParams = params;
			if (cancel) {
				// Both branches call the listener before pay returns.
				listener.payCancel(params);
			} else {
				listener.paySuccess(params);
			}
		}
	}

	/** Runs the job with System.exit refused and gives the status it asked for, or -1. */
	static int exitStatusOf(Runnable job) {
		// A one-element array lets the anonymous manager write the code; -1 remains if the job
		// never calls System.exit.
		final int[] status = {-1};
		SecurityManager before = System.getSecurityManager();
		// checkPermission is emptied so this manager allows everything else, including the restore
		// in the finally block, which a default manager would refuse.
		System.setSecurityManager(new SecurityManager() {
			public void checkPermission(Permission perm) {
			}

			public void checkExit(int code) {
				status[0] = code;
				// Throwing stops System.exit from halting the JVM; the empty catch below swallows
				// it.
				throw new SecurityException("exit " + code);
			}
		});
		try {
			job.run();
		} catch (SecurityException exited) {
		} finally {
			// The previous manager is restored even if the job throws something else.
			System.setSecurityManager(before);
		}
		return status[0];
	}

	static void click(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		// AlertDialog posts its dismissal to the main looper, so without idle() the dialog would
		// still be showing after the click.
		shadowOf(getMainLooper()).idle();
	}

	ActivityController<XiaoXiaoLe> controller;
	XiaoXiaoLe activity;

	@Before
	public void launch() {
		ShadowXiaoXiaoLe.nativeCalls.clear();
		ShadowEgamePay.cancel = false;
		// The controller is kept so tests can drive later lifecycle steps such as pause, resume
		// and destroy.
		controller = Robolectric.buildActivity(XiaoXiaoLe.class).setup();
		activity = controller.get();
	}

	@Test
	public void launchShowsTheGlSurfaceAndSetsTheInstance() {
		assertSame(activity, XiaoXiaoLe.rtnActivity());
		assertSame(Cocos2dxGLSurfaceView.getInstance(),
				((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
	}

	@Test
	public void pauseAndResumeReportToEgameAgent() {
		// setup() already logged an onResume, so without clearing, get(0) would not be this test's
		// onPause.
		ShadowLog.clear();
		controller.pause().resume();
		assertEquals("onPause " + activity, ShadowLog.getLogsForTag("EgameAgent").get(0).msg);
		assertEquals("onResume " + activity, ShadowLog.getLogsForTag("EgameAgent").get(1).msg);
	}

	@Test
	public void quitCallsGetSystemTimeThenExitsWithZero() {
		assertEquals(0, exitStatusOf(new Runnable() {
			public void run() {
				// Destroying the activity records getSystemTime and then requests System.exit(0);
				// the exit is captured here and the recorded calls are checked below.
				controller.destroy();
			}
		}));
		assertEquals(Arrays.asList("getSystemTime"), ShadowXiaoXiaoLe.nativeCalls);
	}

	@Test
	public void unpaidPayQueuesPayFail() {
		activity.payBySms("5001");
		// Nothing is recorded until the main looper runs, so the failure result is queued rather
		// than delivered at once.
		assertTrue(ShadowXiaoXiaoLe.nativeCalls.isEmpty());
		shadowOf(getMainLooper()).idle();
		assertEquals(Arrays.asList("payFail"), ShadowXiaoXiaoLe.nativeCalls);
	}

	@Test
	@Config(shadows = ShadowEgamePay.class)
	public void paidPaySendsToolsAliasAndQueuesPaySeccessWhileCancelQueuesPayFail() {
		activity.payBySms("5001");
		// payBySms sends pay a map holding only the toolsAlias key, set to its argument.
		assertEquals(Collections.singletonMap("toolsAlias", "5001"), ShadowEgamePay.payParams);
		ShadowEgamePay.cancel = true;
		activity.payBySms("5002");
		// One idle() delivers both queued results in order: the success from 5001, then the
		// failure from the cancelled 5002.
		shadowOf(getMainLooper()).idle();
		assertEquals(Arrays.asList("paySeccess", "payFail"), ShadowXiaoXiaoLe.nativeCalls);
	}

	@Test
	public void exitDialogCancelKeepsTheGameAndExitFinishesIt() {
		activity.finishTheGame();
		click(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(activity.isFinishing());
		activity.finishTheGame();
		click(AlertDialog.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void moreGameReachesCheckToolWithTheActivity() {
		activity.moreGame();
		// The CheckTool stub logs the context it was given, so the message names this activity.
		assertEquals("more " + activity, ShadowLog.getLogsForTag("CheckTool").get(0).msg);
	}

	@Test
	public void tokenIsTheDeviceId() {
		shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
		assertEquals("860000000000001", activity.getToken());
	}

	@Test
	public void uptimeIsWholeSecondsSinceBoot() {
		// Robolectric's fake clock also drives uptime; 90999 ms gives 90 whole seconds because the
		// fraction is dropped.
		SystemClock.setCurrentTimeMillis(90999);
		assertEquals(90, activity.getSystemUpdateTimeSec());
	}

	@Test
	public void networkIsOnlineOnlyWithAnActiveNetwork() {
		assertTrue(activity.isCurrntNet());
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertFalse(activity.isCurrntNet());
	}
}
