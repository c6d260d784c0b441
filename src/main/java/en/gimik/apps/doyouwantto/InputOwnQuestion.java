/*
 * Builds a picture from a background image, the user's signature and a typed question, saves it as
 * a JPEG on external storage and hands it to a share chooser. onCreate loads the name into the
 * static MainScreenActivity.user_name, copies the background into the mutable bitmap bmOverlay and
 * draws the signature on it through canvas. Show draws the question onto the same canvas. Send
 * saves bmOverlay with SaveThePicture and then shares that same file with sendPictureMessage.
 * Refresh restarts the activity to get an unmarked bitmap.
 */
package en.gimik.apps.doyouwantto;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class InputOwnQuestion extends Activity implements ViewManager {

	Canvas canvas;
	Bitmap bmOverlay;
	/**
	 * Holds the last question drawn by Show; it stays empty until then, and Send checks it.
	 */
	String question="";
    /**
     * Signature position in bitmap pixels; text is drawn with its baseline at y.
     */
    int x = 80;
	int y = 900;
	int fontsize = 70;
	/**
	 * Question position: the first line starts at (x1, y1) and a second line, if any, at (x1, y2),
	 * 70 pixels lower.
	 */
	int x1=80;
	int y1=300;
	int y2=370;
	int fontsize1=60;
	int subString=15;
	/**
	 * Parity of Show presses: it starts at 1, so the first press makes it 2 and draws, and the
	 * next makes it 3 and restarts.
	 */
	int count=1;
	int firstStateCanas=1;
	String density="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		setContentView(R.layout.ownquestionimageview);
		final Button btnSend=(Button)findViewById(R.id.btnSend);
		final Button btnShow=(Button)findViewById(R.id.btnShow);
		final Button btnRefresh=(Button)findViewById(R.id.btnRefresh);
		final ImageView imageView=(ImageView)findViewById( R.id.imageView1);
		final EditText editText=(EditText)findViewById(R.id.editText1);
		loadName();
		//get user screen properties
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		 switch(metrics.densityDpi){
		    case DisplayMetrics.DENSITY_LOW:
		    	fontsize = 70;
		    	fontsize1=60;
		    	subString=15;
		    	x1=80;
		    	y1=300;
		    	y2=370;
		    	x = 80;
			    y = 900;
		        break;
		    case DisplayMetrics.DENSITY_MEDIUM:
		    	fontsize = 70;
		    	fontsize1=60;
		    	subString=15;
		    	x1=80;
		    	y1=300;
		    	y2=370;
		    	x = 80;
			    y = 900;
		        break;
		    case DisplayMetrics.DENSITY_HIGH:
		    	fontsize = 70;
		    	fontsize1=60;
		    	subString=15;
		    	x1=80;
		    	y1=300;
		    	y2=370;
		    	x = 80;
			    y = 900;
		        break;
		   
		    }
		   
		Typeface questionTypeface = Typeface.createFromAsset(getAssets(), "ITCEdscr.TTF");
	    final Paint questionPaint = new Paint();
	    questionPaint.setColor(Color.RED);
	    questionPaint.setTextSize(fontsize1);
	    questionPaint.setFakeBoldText(true);
	    questionPaint.setTypeface(questionTypeface);
	    questionPaint.setFlags(Paint.ANTI_ALIAS_FLAG);   
	   	
	    //paint for the signature
	    Typeface typeface = Typeface.createFromAsset(getAssets(), "Lucida Handwriting Italic.TTF");
	    Paint paint = new Paint();
	    paint.setColor(Color.RED);
	    paint.setTextSize(fontsize);
	    paint.setTypeface(typeface);
	    paint.setFlags(Paint.ANTI_ALIAS_FLAG);   
	    
	    imageView.setImageResource(R.drawable.willstduownquestion);
		// Canvas needs a mutable bitmap, so the decoded image is copied as a mutable ARGB_8888
		// bitmap that canvas and SaveThePicture both use.
		bmOverlay=BitmapFactory.decodeResource(getResources(), R.drawable.willstduownquestion).copy(Bitmap.Config.ARGB_8888, true);
	     
	    imageView.setImageBitmap(bmOverlay);
		canvas = new Canvas(bmOverlay);
		canvas.drawText(MainScreenActivity.user_name, x, y, paint);
		paint.setFakeBoldText(true);
			
		
		

		btnSend.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// question is only filled by the Show button, so pressing Send before Show gives the
				// warning even when text was typed.
				if(question.equals("")){
					Toast.makeText(getApplicationContext(),
							getResources().getString(R.string.frage),
							Toast.LENGTH_LONG).show();
					
				}else{
					// Sharing only follows a save that returned true, so the chooser is offered a
					// file that was written in full.
					if(SaveThePicture("ownquestion"))
						sendPictureMessage("ownquestion");
				}	
							
			
			}
		});
		
		
		btnShow.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				count++;
				// Odd count means the question is already drawn; since drawn text can't be taken
				// back out of bmOverlay, the activity restarts instead, e.g. count 3 after the
				// second press.
				if(count%2!=0)
				{
					btnShow.setText(getResources().getString(R.string.anzeigen));
					refresh();
				}
				else{
				question=editText.getText().toString();
				btnShow.setText(getResources().getString(R.string.refresh));			
				
				// Example with subString 15: "Willst du tanzen gehen?" gives sub1 "Willst du
				// tanze", which ends in 'e', so "-" is appended, and sub2 "n gehen?". The literal
				// 15 equals subString, so substring stays within the text.
				if(question.length()>=15){
					String sub1=question.substring(0, subString);
					String sub2=question.substring(subString);
					if(sub1.charAt(sub1.length()-1)!=' '){
						sub1+="-";
					}
					canvas.drawText(sub1, x1, y1, questionPaint);
					canvas.drawText(sub2, x1, y2, questionPaint);
				}
				else
				{
					canvas.drawText(question, x1, y1, questionPaint);
				}
				}
			}
		});
		btnRefresh.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				refresh();
				
			}
		});
		super.onCreate(savedInstanceState);
	}

	/**
	 * Finishing and starting a new instance gives a fresh bitmap with only the signature, count
	 * back at 1 and question empty.
	 */
	private void refresh() {
		finish();
		 Intent restart = new Intent(InputOwnQuestion.this,InputOwnQuestion.class);
		     startActivity(restart);
		
	}

	/**
	 * Reads the saved name into the shared static, falling back to the signatur string resource
	 * when none is stored; it must run before the signature is drawn.
	 */
	private void loadName() {
		SharedPreferences settings = getSharedPreferences(
				MainScreenActivity.PREFS_NAME, MODE_PRIVATE);
		MainScreenActivity.user_name = settings.getString(
				MainScreenActivity.USER_NAME, getResources().getString(R.string.signatur));
	}

	public void sendPictureMessage(String fileName) {
		  try {
			  
			  // Must build the same path SaveThePicture wrote, since the file name is the only
			  // link between the two.
			  String dirname=Environment.getExternalStorageDirectory() + "/willstdumitmirgehen/";
		  File chosenPic=new File(dirname+fileName+".jpeg");
		  Intent picMessageIntent = new Intent(android.content.Intent.ACTION_SEND);
		   picMessageIntent.setType("image/jpeg");
		   picMessageIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(chosenPic));
		  Intent htcIntent = new Intent("android.intent.action.SEND_MSG");
		  htcIntent.setType("image/jpeg");
		   htcIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(chosenPic));
		   // The SEND_MSG intent is added as an initial choice next to the ACTION_SEND targets,
		   // and this chooser is itself wrapped in a second chooser.
		   Intent chooserIntent = Intent.createChooser(picMessageIntent, "Send Method");
		   chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[] {htcIntent});
		   startActivity(Intent.createChooser(chooserIntent, "Choose Your Pic"));
		  } 
		  catch(Exception e) {
		   Log.e("send Picture","sendPictureMessage() failed to start activity.",e);
		   Toast.makeText(this,"No handler" , Toast.LENGTH_LONG).show();    
		  }
		  }
	
	/** Returns whether the whole picture was written; on failure the user is told. */
	private boolean SaveThePicture( String fileName) {
		// mkdirs returns false when the folder already exists, so the exists check tells that case
		// apart from a real failure.
		String dirname=Environment.getExternalStorageDirectory() + "/willstdumitmirgehen/";
		File sddir = new File(dirname);
		if (!sddir.mkdirs() && !sddir.exists()) {
			   Toast.makeText(this, "Folder error", Toast.LENGTH_SHORT).show();
			   
			  }
		  else {
		    FileOutputStream out = null;
		    try {
		      out = new FileOutputStream(dirname + fileName + ".jpeg");
		      // compress gives false when the stream could not be written; then btnSend sends nothing.
		      if (bmOverlay.compress(Bitmap.CompressFormat.JPEG, 75, out)) {
		      out.flush();
		      out.close();
		      return true;
		      }
		      
		    } catch (Exception e) { Log.e("MyLog", e.toString()); }   
		    finally {
		      try { if (out != null) out.close(); } catch (IOException e) { Log.e("MyLog", e.toString()); }
		    }
		    // Reached when compress returns false or an exception was caught; the method then
		    // returns false.
		    Toast.makeText(this, "Save error", Toast.LENGTH_SHORT).show();
		  }
		return false;
	}

	/**
	 * addView and removeView do nothing; updateViewLayout only invalidates the given view.
	 */
	@Override
	public void addView(View arg0, LayoutParams arg1) {
		
	}

	@Override
	public void removeView(View arg0) {
		
	}

	@Override
	public void updateViewLayout(View arg0, LayoutParams arg1) {
		arg0.invalidate();
	}
}
