/*
 * Checks that the splash activity shows an ImageView as its content, starts nothing right after
 * setup, and later starts the main menu and finishes. The test polls with real sleeps instead of
 * advancing Robolectric's clock, so it passes only if the hand-off happens in wall-clock time
 * within the poll limit.
 */
package en.gimik.apps.doyouwantto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The launcher activity shows its splash, then opens the main menu and closes. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

	@Test
	public void splashOpensMainMenuAfterItsWait() throws Exception {
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		ViewGroup content = (ViewGroup) splash.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof ImageView);
		// Nothing is started right after setup, so the hand-off must be delayed.
		assertNull(shadowOf(splash).getNextStartedActivity());

		Intent next = null;
		// Polls every 100 ms for at most 50 tries, about five seconds, and stops at the first
		// started intent. If none arrives, next stays null and the assertion below fails with a
		// NullPointerException.
		for (int i = 0; i < 50 && next == null; i++) {
			Thread.sleep(100);
			next = shadowOf(splash).getNextStartedActivity();
		}
		assertEquals(MainScreenActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}
}
