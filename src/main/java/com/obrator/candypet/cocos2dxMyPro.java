/*
 * Alternative cocos2d-x host activity with the same bridge method names as XiaoXiaoLe but no
 * billing SDK: pay and payBySms have empty bodies, and fee state is exposed only through plain
 * getters. actInstance is assigned in onCreateView rather than onCreate, so rtnActivity,
 * finishTheGame and isCurrntNet depend on the view having been created. finishTheGame asks for
 * confirmation in a dialog before ending the process.
 */
package com.obrator.candypet;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.telephony.TelephonyManager;

import com.obrator.mcxjl.egame.R;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public @SuppressLint("HandlerLeak")
class cocos2dxMyPro extends Cocos2dxActivity{
    
    public static Activity actInstance = null;
    static{   
        System.loadLibrary("cocos2dcpp");  
    }
    
    public static Object rtnActivity()
    {
    	return actInstance;
    }
    

    public Cocos2dxGLSurfaceView onCreateView() {
    	
        final Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
    	
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        // Stored here, so rtnActivity returns null until the GL view exists.
        actInstance = this;
        return glSurfaceView;
    }

	protected void onPause() {
		super.onPause();
	}

	protected void onResume() {
		super.onResume();
	}
	
	 /**
	  * Fee state read through the getters below; feeResult starts at 0, and reSetFeeResult sets it
	  * back to 0.
	  */
	 int feeResult=0;
	String feeCode=null;
	String feeTradeID=null;
	int feeMoney;
	Handler payHandler = new Handler(){
    };
	
	public void pay(String payCode)
	{
		
		
	}
	
	public String getToken(){
		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getDeviceId();
	}
	
	
	public void finishTheGame(){
		actInstance.runOnUiThread(new Runnable()
		{

			@Override
			public void run() {
				// Built inside the UI-thread runnable because dialogs must be created and shown on
				// the UI thread; the title comes from R.string.app_name.
				Dialog MyDialog = new AlertDialog.Builder(cocos2dxMyPro.this)
				 .setTitle(R.string.app_name)
				 .setMessage("\u0237\ufffd\ufffd\ufffd\u02f3\ufffd\ufffd\ufffd\u03f7\ufffd\ufffd")
				 .setPositiveButton("\u0237\ufffd\ufffd", new DialogInterface.OnClickListener() {             
					 public void onClick(DialogInterface dialog, int which) {
						 // Finishing first lets the activity close before System.exit ends the
						 // whole process.
						 actInstance.finish();
						 System.exit(0);
						 
					 }
				 })
				 .setNegativeButton("\u0221\ufffd\ufffd", new DialogInterface.OnClickListener(){
				   // No action is taken, so the dialog closes and the game keeps running.
				   public void onClick(DialogInterface dialog, int which) {
						 
				   }
				 })
				 .create();
				MyDialog.show();
			}
			
		});
	}

	public int getFeeResult() {
		return feeResult;
	}

	public void reSetFeeResult() {
		feeResult = 0;
	}

	public String getFeeCode() {
		return feeCode;
	}

	public String getFeeTradeID() {
		return feeTradeID;
	}

	public int getFeeMoney() {
		return feeMoney;
	}

	public void payBySms(String payCode){


		
	}
	

	public void agentEvent(String eventName,String eventLabel){
	}

	public boolean isCurrntNet(){
	    // Uses actInstance, so it needs onCreateView to have run first.
	    ConnectivityManager connectivityManager = (ConnectivityManager) actInstance.getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
	    // Online only when a default network exists and is connected.
	    if (activeNetInfo != null && activeNetInfo.isConnected()){
		return true;
	    }
	    return false;
	}
}
