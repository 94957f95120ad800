package com.obrator.candypet;

import static org.junit.Assert.assertSame;

import android.view.ViewGroup;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TestXiaoXiaoLe {
	@Test
	public void launchShowsTheGlSurfaceAndSetsTheInstance() {
		XiaoXiaoLe activity = Robolectric.buildActivity(XiaoXiaoLe.class).setup().get();
		assertSame(activity, XiaoXiaoLe.rtnActivity());
		assertSame(Cocos2dxGLSurfaceView.getInstance(),
				((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
	}
}
