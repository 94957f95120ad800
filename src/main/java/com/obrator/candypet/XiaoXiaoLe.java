/*
 * Hosts a cocos2d-x game as an Android activity and connects its native library to the EgamePay
 * billing SDK, the EgameAgent and MobClickCpp helpers, and the CheckTool exit and more-games
 * screens. onCreate stores the activity in the static actInstance, and the UI helpers below read
 * it, so they depend on onCreate having run. A purchase goes from payBySms into Pay, and each SDK
 * outcome is handed back to native code on the GL thread through paySeccess or payFail.
 */
package com.obrator.candypet;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.util.Log;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;
import cn.egame.terminal.sdk.log.EgameAgent;
import cn.play.dserv.CheckTool;
import cn.play.dserv.ExitCallBack;

import com.umeng.mobclickcpp.MobClickCppHelper;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class XiaoXiaoLe extends Cocos2dxActivity{
    /**
     * Assigned in onCreate and used by the helpers below; null until then.
     */
    public static Activity actInstance = null;
    
	static{   
        System.loadLibrary("cocos2dcpp");  
    }
	/**
	 * Implemented in the cocos2dcpp library loaded above; the Pay listener calls paySeccess and
	 * payFail, and onDestroy calls getSystemTime.
	 */
	public static  native void paySeccess();
    public static  native void payFail();
    public static  native void getSystemTime();
	
	@Override    
    protected void onCreate(Bundle savedInstanceState)   
    {   
        super.onCreate(savedInstanceState);  
		 
        MobClickCppHelper.init(this);
        EgamePay.init(this);
        actInstance = this;
        
    }




    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
    	
        final Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
    	
        // Arguments are red, green, blue, alpha, depth and stencil bits: an RGB565 surface with no
        // alpha, a 16-bit depth buffer and an 8-bit stencil buffer.
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        return glSurfaceView;
    }
    
    protected void onPause() {
		super.onPause();
		EgameAgent.onPause(this);
	}
    
    protected void onResume() {
		super.onResume();
		EgameAgent.onResume(this);
		
		
	}
 
   
   
    //游戏结束
	protected void onDestroy() {
    	// The native call runs while the activity still exists; System.exit then ends the process,
    	// so static state such as actInstance does not carry into a later launch.
    	getSystemTime();
    	super.onDestroy();
    	System.exit(0);
    	
    }
	
	Handler payHandler = new Handler(){
	       public void handleMessage(android.os.Message msg) {
	       };
	};
	
	
	/**
	 * Static accessor for the stored activity; it returns null before onCreate.
	 */
	public static Object rtnActivity()
	{
		return actInstance;
	}
	

	
	public String getToken(){
		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getDeviceId();
	}
	
	
	/**
	 * elapsedRealtime counts milliseconds since boot, including sleep, and integer division
	 * truncates them, e.g. 90500 ms gives 90.
	 */
	public long getSystemUpdateTimeSec()
	{
		///只能获取从系统启动到现在的时间
		return SystemClock.elapsedRealtime()/1000;
	
	}
	public void finishTheGame(){
		// Posts to the UI thread so callers on any thread can show the CheckTool exit prompt;
		// confirming finishes the activity, which leads to onDestroy, and cancelling leaves the
		// game running.
		actInstance.runOnUiThread(new Runnable()
		{	@Override
			public void run() {
				CheckTool.exit(actInstance,new ExitCallBack(){
					public void exit()
					{
						actInstance.finish();
					}
					public void cancel(){}; 
					});	
			}
		});
	}
	public void moreGame(){
		actInstance.runOnUiThread(new Runnable()
		{
			@Override
			public void run() {
				CheckTool.more(actInstance);
				
			}
			
		});	
	}
	
	
	private void Pay(HashMap<String, String> payParams){
		   new AlertDialog.Builder(actInstance)
		   .setTitle("支付SDK测试");
		   
		   // The result arrives asynchronously through one of the three listener callbacks.
		   EgamePay.pay(actInstance, payParams, new EgamePayListener() {
			   @Override
			   public void paySuccess(Map params) {
				   //支付成功，进行发货处理或刷新游戏界面
				     Log.v("pay ------------- ", "paySuccess");
				  // queueEvent runs the native callback on the GL thread, where the game's native
				  // code runs.
				  Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {

					public void run() {
						paySeccess();
					}
				});
			   }
			   
			   @Override
			   public void payFailed(Map params, int errorInt) {
				    Log.v("pay ------------- ", "payFailed");	
				    Log.v("errorInt ------------- ", errorInt+"");	 
				    Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {

						public void run() {
							
							payFail();
						}
					});
			   }
			   
			   @Override
			   public void payCancel(Map params) {
				     Log.v("pay ------------- ", "payCancel");
				     
				     // A cancelled payment is reported to native code as a failure, the same as
				     // payFailed.
				     Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {

							public void run() {
								payFail();
								
							}
						});
			   }
		   });
	   }


	public void payBySms(String payCode){
		Log.v("payCode ===== ", payCode);
		// The SDK receives a one-entry map with the pay code under the key "toolsAlias".
		HashMap<String , String> payParams = new HashMap<String, String>();
		 payParams.put("toolsAlias",payCode);
		 Pay(payParams);
		
		
	}
	
	



	public void agentEvent(String eventName,String eventLabel){
	}

	
	public boolean isCurrntNet(){
	    // Relies on actInstance, so it must not be called before onCreate.
	    ConnectivityManager connectivityManager = (ConnectivityManager) actInstance.getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
	    // Online only when a default network exists and is connected.
	    if (activeNetInfo != null && activeNetInfo.isConnected()){
		return true;
	    }
	    return false;
	}
	
	
	
}
