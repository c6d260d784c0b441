/*
 * Covers Send on the picture screen. With a stored name, it writes a 720×1000 JPEG under
 * willstdumitmirgehen on external storage and returns a nested share chooser. If that path cannot
 * be written, it shows "Save error" and starts nothing. Without a name, it finishes and opens the
 * name input. open() builds the screen from the exact intent the menu click produces, so the
 * picture-number extra matches real use. storeName, hasRed and assertSharesFile are shared with
 * OwnQuestionTest.
 */
package en.gimik.apps.doyouwantto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A picture with the stored signature is saved as a JPEG and shared. */
@RunWith(RobolectricTestRunner.class)
public class PictureTest {

	@Test
	public void sendWritesThePictureWithTheNameAndSharesIt() {
		storeName("Anna");
		// imageView4 carries picture number 3; the file name checked below belongs to that
		// picture.
		WillstDuMitMirActivity screen = open(R.id.imageView4);
		Intent chooser = MenuAndNameTest.click(screen, R.id.btnSend);

		File jpeg = new File(Environment.getExternalStorageDirectory(), "willstdumitmirgehen/willstdumitmirschlafen.jpeg");
		Bitmap saved = BitmapFactory.decodeFile(jpeg.getPath());
		assertEquals(720, saved.getWidth());
		assertEquals(1000, saved.getHeight());
		// Strong red only in rows 850–920 and none in 100–800 shows the signature sits near the
		// bottom and nothing red is drawn above it.
		assertTrue(hasRed(saved, 850, 920));
		assertFalse(hasRed(saved, 100, 800));
		assertSharesFile(chooser, jpeg);
	}

	@Test
	public void sendTellsAndSharesNothingWhenThePictureCannotBeWritten() {
		storeName("Anna");
		WillstDuMitMirActivity screen = open(R.id.imageView4);
		// A directory at the file's own path makes writing the JPEG fail.
		new File(Environment.getExternalStorageDirectory(), "willstdumitmirgehen/willstdumitmirschlafen.jpeg").mkdirs();
		assertNull(MenuAndNameTest.click(screen, R.id.btnSend));
		assertEquals("Save error", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void sendWithoutNameOpensTheNameInput() {
		// putString with null removes the key, so the screen finds no name.
		storeName(null);
		WillstDuMitMirActivity screen = open(R.id.imageView2);
		Intent next = MenuAndNameTest.click(screen, R.id.btnSend);
		assertEquals(screen.getString(R.string.vornamen_eingeben), ShadowToast.getTextOfLatestToast());
		assertTrue(screen.isFinishing());
		assertEquals(Name_Input_Activity.class.getName(), next.getComponent().getClassName());
	}

	/** Opens the picture screen with the intent that a click on the menu's picture gives. */
	private static WillstDuMitMirActivity open(int menuPicture) {
		MainScreenActivity menu = Robolectric.buildActivity(MainScreenActivity.class).setup().get();
		Intent intent = MenuAndNameTest.click(menu, menuPicture);
		return Robolectric.buildActivity(WillstDuMitMirActivity.class, intent).setup().get();
	}

	static void storeName(String name) {
		Context context = RuntimeEnvironment.getApplication();
		// commit writes synchronously, so the value is stored before the activity under test reads
		// it.
		context.getSharedPreferences(MainScreenActivity.PREFS_NAME, Context.MODE_PRIVATE).edit()
				.putString(MainScreenActivity.USER_NAME, name).commit();
	}

	/** Whether some pixel between the rows top and bottom, left of x 500, is clearly red. */
	static boolean hasRed(Bitmap bitmap, int top, int bottom) {
		for (int y = top; y < bottom; y++) {
			// Only columns 60 to 499 are scanned, and the first matching pixel ends the search.
			for (int x = 60; x < 500; x++) {
				int p = bitmap.getPixel(x, y);
				// A pixel of (221, 32, 32) passes, while (200, 120, 120) fails because green is
				// not under 90.
				if (Color.red(p) > 180 && Color.green(p) < 90 && Color.blue(p) < 90) {
					return true;
				}
			}
		}
		return false;
	}

	/** The outer chooser wraps a chooser of ACTION_SEND image/jpeg for the file, plus SEND_MSG. */
	static void assertSharesFile(Intent outer, File jpeg) {
		assertEquals(Intent.ACTION_CHOOSER, outer.getAction());
		// The outer chooser wraps a second chooser, so EXTRA_INTENT is unwrapped twice to reach
		// the send intent.
		Intent inner = outer.getParcelableExtra(Intent.EXTRA_INTENT);
		Intent send = inner.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/jpeg", send.getType());
		// The stream must be the file URI of the exact path that was written.
		assertEquals(Uri.fromFile(jpeg), send.getParcelableExtra(Intent.EXTRA_STREAM));
		// Only the first initial intent is checked.
		Intent extra = (Intent) inner.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
		assertEquals("android.intent.action.SEND_MSG", extra.getAction());
	}
}
