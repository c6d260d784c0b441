/*
 * Home screen. Five images each open WillstDuMitMirActivity with an int extra under key
 * MIT_MIR_GEHEN that picks a picture. The question image opens InputOwnQuestion, and two buttons
 * open Name_Input_Activity and Impressum. onCreate builds the views first and then loads the saved
 * name into the static user_name, which the other activities read and write.
 */
package en.gimik.apps.doyouwantto;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;

public class MainScreenActivity extends Activity {

	Button btnImpressum;
	Button btnName;
	ImageView imgFrage;
	ImageView imgGehen;
	ImageView imgKino;
	ImageView imgSchnackseln;
	ImageView imgEssen;
	ImageView imgHeiraten;

	public static final String USER_NAME = "name";
	/**
	 * Shared across activities: set here from preferences, by InputOwnQuestion.loadName, and
	 * directly by Name_Input_Activity when a name is confirmed.
	 */
	public static String user_name = "";
	// parameter intent
	public static final String MIT_MIR_GEHEN = "mitmirgehen";
	public static final String INS_KINO = "inskino";

	public static final String PREFS_NAME = "willstdumitmir";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The listeners below are attached to fields that initiateUI fills, so it must run first.
		initiateUI();

		// load my name
		loadName();

		// The picture numbers are Gehen 1, Kino 2, Schnackseln 3, Essen 4, Heiraten 5, so the
		// order of the handlers here is not the numbering order.
		imgGehen.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {

				imageViewIntent(MIT_MIR_GEHEN, 1);

			}
		});

		imgKino.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				imageViewIntent(MIT_MIR_GEHEN, 2);

			}
		});

		imgEssen.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				imageViewIntent(MIT_MIR_GEHEN, 4);

			}
		});

		imgSchnackseln.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				imageViewIntent(MIT_MIR_GEHEN, 3);

			}
		});

		imgHeiraten.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				imageViewIntent(MIT_MIR_GEHEN, 5);

			}
		});
		imgFrage.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent ownQuestion = new Intent(MainScreenActivity.this,
						InputOwnQuestion.class);
				startActivity(ownQuestion);

			}
		});

		btnName.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				/* Starting a new activity to input the name. */
				Intent frageIntent = new Intent(MainScreenActivity.this,
						Name_Input_Activity.class);
				MainScreenActivity.this.startActivity(frageIntent);

			}
		});

		btnImpressum.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent impressum = new Intent(MainScreenActivity.this,
						Impressum.class);
				MainScreenActivity.this.startActivity(impressum);
			}
		});
	}

	/**
	 * Passes picture as an int extra named by key to WillstDuMitMirActivity; all five image
	 * handlers call it with MIT_MIR_GEHEN.
	 */
	private void imageViewIntent(String key, int picture) {
		Intent intent = new Intent(MainScreenActivity.this,
				WillstDuMitMirActivity.class);
		intent.putExtra(key, picture);
		startActivity(intent);

	}

	private void initiateUI() {
		setContentView(R.layout.main_screen);
		btnName = (Button) findViewById(R.id.btnName);
		btnImpressum = (Button) findViewById(R.id.btnImpressum);
		imgGehen = (ImageView) findViewById(R.id.imageView2);
		imgKino = (ImageView) findViewById(R.id.imageView3);
		imgSchnackseln = (ImageView) findViewById(R.id.imageView4);
		imgEssen = (ImageView) findViewById(R.id.imageView5);
		imgHeiraten = (ImageView) findViewById(R.id.imageView6);
		imgFrage = (ImageView) findViewById(R.id.imageView7);

	}

	private void loadName() {
		SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		// The fallback is a literal, unlike the string resource InputOwnQuestion uses, so the
		// default shown depends on which activity loaded the name last.
		user_name = settings.getString(USER_NAME, "Du willst doch!!!");
	}
}
