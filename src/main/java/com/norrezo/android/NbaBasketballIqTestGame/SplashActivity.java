package com.norrezo.android.NbaBasketballIqTestGame;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;

public class SplashActivity extends Activity {
	final String TAG = "SplashActivity";

	// Set Splash screen duration here
	protected volatile boolean _isActive = true;
	protected int _splashTime = 3000;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);

		Thread splashThread = new Thread() {
			public void run() {
				try {
					int waited = 0;
					// Polls in 100 ms steps, so a touch ends the wait within about 100 ms; 3000 ms
					// takes 30 steps.
					while (_isActive && (_splashTime > waited)) {
						sleep(100);
						if (_isActive) {
							waited += 100;
						}
					}
				} catch (InterruptedException e) {
					Log.d(TAG, e.getMessage());
				} finally {
					// terminating splash screen
					Intent intent = new Intent(SplashActivity.this,
							MainActivity.class);
					intent.putExtra("msg", "abc");
					// Inside finally, so MainActivity starts after a timeout, a touch or an
					// interruption alike, unless this splash was backed out of or destroyed
					// (a rotation recreates it, and the new one's thread starts MainActivity).
					if (!isFinishing() && !isDestroyed()) {
						startActivity(intent);
					}
					finish();
				}
			}
		};
		splashThread.start();

	}

	@Override
	public boolean onTouchEvent(MotionEvent evt) {
		if (evt.getAction() == MotionEvent.ACTION_DOWN) {
			// A touch down ends the splash early.
			_isActive = false;
		}
		return true;
	}

}
