/*
 * Tests the own-question screen. After Show, the typed text is drawn on the picture. Send writes
 * ownquestion.jpeg under external storage and returns a share chooser. A second Show press
 * restarts the screen. It reuses PictureTest's name storage, red-pixel probe and chooser check,
 * and MenuAndNameTest.click for presses.
 */
package en.gimik.apps.doyouwantto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.widget.Button;
import android.widget.EditText;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** An own question is drawn onto the picture, saved and shared. */
@RunWith(RobolectricTestRunner.class)
public class OwnQuestionTest {

	@Test
	public void longQuestionIsDrawnOnTwoLinesSavedAndShared() {
		// Stored before the screen is built.
		PictureTest.storeName("Anna");
		InputOwnQuestion screen = Robolectric.buildActivity(InputOwnQuestion.class).setup().get();
		((EditText) screen.findViewById(R.id.editText1)).setText("Willst du mit mir tanzen?");
		Button show = (Button) screen.findViewById(R.id.btnShow);
		show.performClick();
		// After the first press the label reads refresh, and the next press of the same button
		// restarts the screen.
		assertEquals(screen.getString(R.string.refresh), show.getText().toString());

		Intent chooser = MenuAndNameTest.click(screen, R.id.btnSend);
		File jpeg = new File(Environment.getExternalStorageDirectory(), "willstdumitmirgehen/ownquestion.jpeg");
		Bitmap saved = BitmapFactory.decodeFile(jpeg.getPath());
		// Red in rows 250–310 and again in 320–380 shows the question wrapped onto two lines. Rows
		// 850–910 hold the signature, as in PictureTest.
		assertTrue(PictureTest.hasRed(saved, 250, 310));
		assertTrue(PictureTest.hasRed(saved, 320, 380));
		assertTrue(PictureTest.hasRed(saved, 850, 910));
		PictureTest.assertSharesFile(chooser, jpeg);

		// Starts a fresh InputOwnQuestion and finishes this one.
		Intent restart = MenuAndNameTest.click(screen, R.id.btnShow);
		assertEquals(InputOwnQuestion.class.getName(), restart.getComponent().getClassName());
		assertTrue(screen.isFinishing());
	}

	@Test
	public void sendBeforeShowWarns() {
		InputOwnQuestion screen = Robolectric.buildActivity(InputOwnQuestion.class).setup().get();
		((EditText) screen.findViewById(R.id.editText1)).setText("Kino?");
		// Without a prior Show, Send starts nothing and repeats the prompt as a toast.
		assertNull(MenuAndNameTest.click(screen, R.id.btnSend));
		assertEquals(screen.getString(R.string.frage), ShadowToast.getTextOfLatestToast());
	}
}
