/*
 * Keeps a toast visible past its normal length by re-showing it as a short toast from a background
 * thread until the requested time has passed; cancel interrupts only the most recently started
 * thread.
 */
package com.flipkart.shopsy.utils;

import android.widget.Toast;

import app.log.Logger2;

/**
 * Used to show toast for a long duration.
 *
 */
public class ToastExpander { 
	
	private static Thread expanderThread;
	
	
	public static void cancel() {
		if(expanderThread != null) {
			expanderThread.interrupt();
		}
	}
	
	public static void showFor(final Toast toast, final long time) {
		toast.setDuration(Toast.LENGTH_SHORT);
		expanderThread = new Thread() 
	        {
	            public void run() 
	            {
	            	long wholeExpandedTime = 0; 
	            	try {
	            		// Elapsed time is measured rather than counted: with time 5000 it shows at
	            		// about 0, 1750 and 3500 ms and stops near 5250 ms.
	            		while(wholeExpandedTime <= time) {
	            			final long beforeShow = System.currentTimeMillis();
	            			toast.show();
	            			Thread.sleep(1750);                 
	            			wholeExpandedTime +=  (System.currentTimeMillis() - beforeShow);
	            		}
	            	} catch (InterruptedException e) {
	            		Logger2.error("ToastExpander", e.toString());
	            	} 
	            }
	        }; 
	        expanderThread.start();
	}

}
