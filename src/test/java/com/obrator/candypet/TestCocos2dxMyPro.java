/*
 * Robolectric tests for the cocos2dxMyPro activity, each run against a fresh activity built by
 * setup(). They check that the content frame's first child is the shared GL surface and that the
 * exit dialog's negative button only closes it, while the positive button finishes the activity
 * and requests exit status 0. They also check that the token and network answers read the shadowed
 * telephony and connectivity services, and that the fee state starts empty. Button clicks and exit
 * capture reuse the helpers in TestXiaoXiaoLe.
 */
package com.obrator.candypet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;

import com.obrator.mcxjl.egame.R;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class TestCocos2dxMyPro {
	cocos2dxMyPro activity;

	@Before
	public void launch() {
		// setup() runs create, start, postCreate, resume and visible, so the content view exists
		// before any test starts.
		activity = Robolectric.buildActivity(cocos2dxMyPro.class).setup().get();
	}

	@Test
	public void launchShowsTheGlSurfaceAndSetsTheInstance() {
		assertSame(activity, cocos2dxMyPro.rtnActivity());
		// The stub's getInstance() returns the most recently constructed surface, so this holds
		// because this activity built the newest one.
		assertSame(Cocos2dxGLSurfaceView.getInstance(),
				((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
	}

	@Test
	public void exitDialogNegativeOnlyClosesAndPositiveFinishesAndExits() {
		activity.finishTheGame();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.app_name), shadowOf(dialog).getTitle().toString());
		TestXiaoXiaoLe.click(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());
		activity.finishTheGame();
		// The positive button calls System.exit; exitStatusOf refuses it and returns the requested
		// code, so the JVM keeps running and 0 can be checked.
		assertEquals(0, TestXiaoXiaoLe.exitStatusOf(new Runnable() {
			public void run() {
				TestXiaoXiaoLe.click(AlertDialog.BUTTON_POSITIVE);
			}
		}));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void tokenAndNetworkAnswerThroughThisActivity() {
		shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000002");
		assertEquals("860000000000002", activity.getToken());
		assertTrue(activity.isCurrntNet());
		// With no active network info the activity must report offline; before this, the default
		// shadow state counts as online.
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertFalse(activity.isCurrntNet());
	}

	@Test
	public void feeStateStartsEmptyAndReSetClearsTheResult() {
		assertNull(activity.getFeeCode());
		assertNull(activity.getFeeTradeID());
		assertEquals(0, activity.getFeeMoney());
		// feeResult is set directly, and any nonzero value shows that reSetFeeResult puts it back
		// to 0.
		activity.feeResult = 2;
		activity.reSetFeeResult();
		assertEquals(0, activity.getFeeResult());
	}
}
