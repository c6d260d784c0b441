/*
 * Checks that the Impressum activity loads the asset page that matches the default locale into its
 * web view, and that this asset is packaged and starts with '<'. Each case sets the JVM default
 * locale before the activity is built. The After hook puts back the locale captured when the test
 * instance was created, so later tests are not affected.
 */
package en.gimik.apps.doyouwantto;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import java.io.InputStream;
import java.util.Locale;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The impressum page is picked by the display language and ships as an asset. */
@RunWith(RobolectricTestRunner.class)
public class ImpressumTest {

	/**
	 * Captured at construction, before any test changes the default.
	 */
	private final Locale before = Locale.getDefault();

	@After
	public void restoreLocale() {
		Locale.setDefault(before);
	}

	@Test
	public void englishAndGermanEachLoadTheirPage() throws Exception {
		assertLoads(Locale.ENGLISH, "Impressum2.html");
		assertLoads(Locale.GERMAN, "Impressum.html");
	}

	private static void assertLoads(Locale locale, String page) throws Exception {
		// Set before setup, because the page is chosen while the activity is created.
		Locale.setDefault(locale);
		Impressum impressum = Robolectric.buildActivity(Impressum.class).setup().get();
		WebView web = (WebView) impressum.findViewById(R.id.webView1);
		// Robolectric's shadow records the loaded URL instead of rendering it.
		assertEquals("file:///android_asset/" + page, shadowOf(web).getLastLoadedUrl());
		try (InputStream in = impressum.getAssets().open(page)) {
			// Reading the first byte proves the asset opens and is not empty: an empty file yields
			// -1 and fails.
			assertEquals('<', in.read());
		}
	}
}
