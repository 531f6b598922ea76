/*
 * Adds a debug row of eight buttons over an activity's content, each bound to a listener built
 * from the activity and some of the callbacks passed to init. The pause and resume buttons come in
 * three pairs, wired to the PauseCallback, the GameCallback or both. The last two buttons get the
 * OverlayCallback.
 */
package com.solsatra.android.GAND.GloftD4SS;

import android.app.Activity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

public class InterruptionSimulator {

	private static boolean initialized = false;
	
	private static boolean initializationEnabled = true;
	
	public static void init(Activity a, GameCallback g, PauseCallback p, OverlayCallback o)
	{	
		
		// The static guard makes init run once per process. A later call adds nothing, even with
		// another activity or other callbacks.
		if (initialized)
			return;
		else
			initialized=true;
		
		LinearLayout ll = new LinearLayout(a);	
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);				
		
		// 0xFF0000 as an ARGB int has a zero alpha byte, so the row's background draws as
		// transparent.
		ll.setBackgroundColor(0xFF0000);
		// addContentView layers the row over the existing content instead of replacing it.
		a.addContentView(ll, params);
		
		Button pJNI = new Button(a);
		pJNI.setText("|| JNI");
		ll.addView(pJNI, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		
		Button rJNI = new Button(a);
		rJNI.setText("|> JNI");
		ll.addView(rJNI, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		
		Button pV = new Button(a);
		pV.setText("|| V");
		ll.addView(pV, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		
		Button rV = new Button(a);
		rV.setText("|> V");
		ll.addView(rV, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	
		Button pVJNI = new Button(a);
		pVJNI.setText("|| JNI+V");
		ll.addView(pVJNI, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		
		Button rVJNI = new Button(a);
		rVJNI.setText("|> JNI+V");
		ll.addView(rVJNI, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		
		Button ws = new Button(a);
		ws.setText("WS");
		ll.addView(ws, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		
		Button igp = new Button(a);
		igp.setText("IGP");
		ll.addView(igp, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		
		pJNI.setOnClickListener(new PauseJniClickListener(a, p));
		rJNI.setOnClickListener(new ResumeJniClickListener(a, p));
		pV.setOnClickListener(new PauseVClickListener(a, g));
		rV.setOnClickListener(new ResumeVClickListener(a, g));
		pVJNI.setOnClickListener(new PauseClickListener(a, p, g));
		rVJNI.setOnClickListener(new ResumeClickListener(a, p, g));
		ws.setOnClickListener(new WsClickListener(a, o));
		igp.setOnClickListener(new IgpClickListener(a, o));

	}
}
