/*
 * Drives the main menu and the name input screen through Robolectric. click() presses a view and
 * returns the next started intent that the shadow recorded, or null if none; the other test
 * classes reuse it. answerYes() fills the name field, presses save, checks the confirmation
 * message, confirms, and idles the main looper so posted work runs before the caller asserts. The
 * saved-name test depends on MainScreenActivity reading the stored name back into its static
 * user_name during setup.
 */
package en.gimik.apps.doyouwantto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The menu opens each screen; the name input stores the signature. */
@RunWith(RobolectricTestRunner.class)
public class MenuAndNameTest {

	@Test
	public void eachMenuEntryOpensItsScreen() {
		MainScreenActivity menu = Robolectric.buildActivity(MainScreenActivity.class).setup().get();
		// picture numbers 1 to 5, in the order of the menu's image views for them
		int[] pictures = {R.id.imageView2, R.id.imageView3, R.id.imageView4, R.id.imageView5, R.id.imageView6};
		// Picture index i must carry number i + 1. For example, imageView4 at index 2 must carry
		// extra 3.
		for (int i = 0; i < pictures.length; i++) {
			Intent opened = click(menu, pictures[i]);
			assertEquals(WillstDuMitMirActivity.class.getName(), opened.getComponent().getClassName());
			// A default of 0 makes a missing extra fail this check, since valid numbers start at
			// 1.
			assertEquals(i + 1, opened.getIntExtra(MainScreenActivity.MIT_MIR_GEHEN, 0));
		}
		assertEquals(InputOwnQuestion.class.getName(), click(menu, R.id.imageView7).getComponent().getClassName());
		assertEquals(Name_Input_Activity.class.getName(), click(menu, R.id.btnName).getComponent().getClassName());
		assertEquals(Impressum.class.getName(), click(menu, R.id.btnImpressum).getComponent().getClassName());
	}

	@Test
	public void savedNameIsReadByTheNextScreen() {
		Name_Input_Activity input = answerYes("Anna");
		assertEquals(input.getString(R.string.signature_saved), ShadowToast.getTextOfLatestToast());
		assertTrue(input.isFinishing());

		// Clearing the static field first proves the value below came from the preferences during
		// setup, not from memory left by the input screen.
		MainScreenActivity.user_name = "";
		Robolectric.buildActivity(MainScreenActivity.class).setup();
		assertEquals("Anna", MainScreenActivity.user_name);
	}

	@Test
	public void emptyNameWarnsAndStays() {
		Name_Input_Activity input = answerYes("");
		assertEquals(input.getString(R.string.signature_input_question), ShadowToast.getTextOfLatestToast());
		assertFalse(input.isFinishing());
		// An empty name must leave the key absent, not stored as an empty value.
		assertFalse(input.getSharedPreferences(MainScreenActivity.PREFS_NAME, Context.MODE_PRIVATE).contains(MainScreenActivity.USER_NAME));
	}

	private static Name_Input_Activity answerYes(String name) {
		Name_Input_Activity input = Robolectric.buildActivity(Name_Input_Activity.class).setup().get();
		((EditText) input.findViewById(R.id.eName)).setText(name);
		// Save only opens the dialog; storing happens after the positive button.
		input.findViewById(R.id.btnSave).performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(input.getString(R.string.signature_question), shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the work queued on the main looper, such as the toast and finishing, before the
		// caller's assertions.
		shadowOf(Looper.getMainLooper()).idle();
		return input;
	}

	static Intent click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		// getNextStartedActivity consumes the recorded intent, so each call sees only what its own
		// click started; null means nothing was started.
		return shadowOf(activity).getNextStartedActivity();
	}
}
