/*
 * Holds one static Controller from the controller library and forwards activity lifecycle calls to
 * it. onCreate creates it only below API level 21 and returns early on two device models of one
 * maker. Without a controller, onPause, onResume and onDestroy do nothing.
 */
package com.solsatra.android.GAND.GloftD4SS;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;

import com.bda.controller.Controller;

public class POWERA {
    private static Controller controller = null;
    static boolean connected = false;
 
	public static boolean isConnected() {
		return connected;
	}
	    
	static final PowerAInputListener controllerListener = new PowerAInputListener();	
	
	public static boolean isMogaPortable()
	{
		return false;
	}
	

    /**
     * Called when the activity is first created.
     */
    public static void onCreate(Activity activity, int apiLevel) {
    	if (Build.MANUFACTURER.equals("Sony Ericsson") && (Build.MODEL.equals("SO-01D") || Build.MODEL.equals("R800i")))
    		return;
        if(apiLevel < 21){
            
            controller = Controller.getInstance(activity);
            controller.init();
            controllerListener.activity = activity;
            // new Handler() binds to the calling thread's Looper, so onCreate must run on a thread
            // that has one, and listener callbacks arrive on that thread.
            controller.setListener(controllerListener, new Handler());
        }else{
            controller = null;
        }    
    }

    public static void onDestroy() {
        if (controller != null) {
            controller.exit();
        }
    }

    public static void onPause() { 
        if (controller != null){
            controller.onPause();
        }
    }

    public static void onResume() { 
        if (controller != null){
            controller.onResume();
        }
    }

}
