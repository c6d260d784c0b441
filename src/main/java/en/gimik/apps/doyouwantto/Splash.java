/*
 * Shows the splash layout for about one second, then opens MainScreenActivity and finishes.
 */
package en.gimik.apps.doyouwantto;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class Splash extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.splash);

		Thread splashThread = new Thread() {
			@Override
			public void run() {
				int waited = 0;
				try {
					// Ten sleeps of 100 ms; an interrupt leaves the loop early, and the finally
					// block still starts the main screen.
					while (waited < 1000) {
						sleep(100);
						waited += 100;
					}
				} catch (InterruptedException e) {
					// do nothing
				} finally {
					// finish activity
					Intent iHomeScreen = new Intent();
					iHomeScreen.setClass(Splash.this,
							MainScreenActivity.class);

					startActivity(iHomeScreen);
					finish();
				}
			}
		};

		splashThread.start();
		super.onCreate(savedInstanceState);
	}

}
