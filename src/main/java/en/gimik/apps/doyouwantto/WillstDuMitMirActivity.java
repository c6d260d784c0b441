/*
 * Shows one of five invitation pictures, chosen by an int extra from 1 to 5, with the stored user
 * name drawn onto it in red handwriting type, and lets the user save and share the result.
 * onCreate first loads the name from shared preferences into the static
 * MainScreenActivity.user_name, then decodes a mutable copy of the chosen picture into bmOverlay,
 * draws the name through a Canvas on it and shows it. The fields bmOverlay and picture_name are
 * shared with the send button's listener. That listener writes the bitmap as a JPEG into a folder
 * on external storage through SaveThePicture, then hands that file to sendPictureMessage. With an
 * empty name it finishes and opens the name input screen instead.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class WillstDuMitMirActivity extends Activity {

    Intent activityIntent;

    Bitmap bMap;
    Bitmap bmOverlay;

    Canvas canvas;

    /**
     * Default text baseline position in bitmap pixels and text size; densities not matched by the
     * switch below keep these values.
     */
    int x=80; 
    int y=900;
    int fontsize = 60;
    
    String picture_name;

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Must run before the drawText call further down, which reads user_name; with nothing
        // stored the name is the empty string.
        loadName();
        
        setContentView(R.layout.imageview); 
        
        Button btnSend = (Button) findViewById(R.id.btnSend);
        Button btnImpressum = (Button) findViewById(R.id.btnImpressum);
        ImageView imageView = (ImageView) findViewById(R.id.imageView1);
        
        
        Paint paint = new Paint();
        
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics); 
        // text position depends on the screen density
        switch(metrics.densityDpi)
        {
        // All three listed densities use size 60 and x 80; only medium moves the baseline, to y
        // 910 instead of 900.
        case DisplayMetrics.DENSITY_LOW:
        	fontsize = 60;	
        	x = 80;
			y = 900; 
		  break;
        case DisplayMetrics.DENSITY_MEDIUM:
        	fontsize = 60;	
        	x = 80;
			y = 910; 
		  break; 
        case DisplayMetrics.DENSITY_HIGH:
          	fontsize = 60;	
          	x = 80;
			y = 900; 
		  break;
		default:
		  break; 
        }
        
        paint.setColor(Color.RED);  
        paint.setTextSize(fontsize); 
        
        Typeface lucidahandwriting = Typeface.createFromAsset(
        	    getAssets(),
        	    "Lucida Handwriting Italic.TTF"
        );
        paint.setTypeface(lucidahandwriting);
        
        // setFlags replaces every paint flag with anti-aliasing alone, so it has to come before
        // setFakeBoldText, which adds its own flag and would otherwise be cleared.
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        // The MIT_MIR_GEHEN extra must be 1 to 5. Each branch sets bmOverlay, canvas and
        // picture_name, and the drawing, saving and sending below all rely on them.
        if(getIntent().getExtras().getInt(MainScreenActivity.MIT_MIR_GEHEN)==1)
        {
        	imageView.setImageResource(R.drawable.willstdumitmirgehen); 
        	
        	// decodeResource yields an image that a Canvas cannot draw into, so a mutable
        	// ARGB_8888 copy is made; the Canvas wraps that copy.
        	bmOverlay =BitmapFactory.decodeResource(getResources(), R.drawable.willstdumitmirgehen).copy(Bitmap.Config.ARGB_8888, true);
        	canvas = new Canvas(bmOverlay);
        	
            picture_name="willstdumitmirgehen";        
        }
        
        if(getIntent().getExtras().getInt(MainScreenActivity.MIT_MIR_GEHEN)==2)
        {
        	imageView.setImageResource(R.drawable.willstdumitmirinskino);
        	   
        	bmOverlay =BitmapFactory.decodeResource(getResources(), R.drawable.willstdumitmirinskino).copy(Bitmap.Config.ARGB_8888, true);
        	canvas = new Canvas(bmOverlay);
        	
        	picture_name="willstdumitmirinskino";
        }
        
        if(getIntent().getExtras().getInt(MainScreenActivity.MIT_MIR_GEHEN)==3)
        {
        	imageView.setImageResource(R.drawable.willstdumitmirschnackseln);
        	
        	bmOverlay =BitmapFactory.decodeResource(getResources(), R.drawable.willstdumitmirschnackseln).copy(Bitmap.Config.ARGB_8888, true);
        	canvas = new Canvas(bmOverlay);
        	
        	// The saved file name differs from the drawable name for this choice.
        	picture_name="willstdumitmirschlafen";
        }
        
        if(getIntent().getExtras().getInt(MainScreenActivity.MIT_MIR_GEHEN)==4)
        {    	
        	bmOverlay =BitmapFactory.decodeResource(getResources(), R.drawable.willstdumitmiressen).copy(Bitmap.Config.ARGB_8888, true);

            imageView.setImageResource(R.drawable.willstdumitmiressen);
            
        	canvas = new Canvas(bmOverlay);
        	
        	picture_name="willstdumitmiressen";
   
        }
        
        if(getIntent().getExtras().getInt(MainScreenActivity.MIT_MIR_GEHEN)==5)
        {
           bmOverlay =BitmapFactory.decodeResource(getResources(), R.drawable.willstdumichheiraten).copy(Bitmap.Config.ARGB_8888, true);

            imageView.setImageResource(R.drawable.willstdumichheiraten);
               	
        	canvas = new Canvas(bmOverlay);
        	
        	picture_name="willstdumichheiraten";
   
        }
       
       
        // Replaces the resource image set in the branch with the mutable copy, so the text drawn
        // next is what appears on screen.
        imageView.setImageBitmap(bmOverlay);                
            
        paint.setFakeBoldText(true);
        // x and y give the left end of the text baseline, not its top-left corner.
        canvas.drawText(MainScreenActivity.user_name, x, y, paint);       
      
        // Forces a redraw because the bitmap changed after it was handed to the view.
        imageView.invalidate();
        
        btnSend.setOnClickListener(new View.OnClickListener() {
	    	    
	   public void onClick(View v) {
	    	
		   // user_name is static and was set by loadName when this screen was created.
		   if(MainScreenActivity.user_name.equals(""))
		   {
			   Toast.makeText(getApplicationContext(),
					   getResources().getString(R.string.vornamen_eingeben),
					   Toast.LENGTH_LONG).show();	
					   // This screen is closed before the name input opens, so returning from
					   // there does not come back here.
					   WillstDuMitMirActivity.this.finish();
				Intent signaturIntent = new Intent(WillstDuMitMirActivity.this,Name_Input_Activity.class);
				startActivity(signaturIntent);
          }else
          {
        	  // Saving must come first, because the send intent only points at the file path that
        	  // this save writes; nothing is sent when the save failed.
        	  if(SaveThePicture(picture_name))
        	  	sendPictureMessage(picture_name);
          } 
	   }
	   } );	    
        
        
        
    
	    btnImpressum.setOnClickListener(new View.OnClickListener() { 
		    	    
	        public void onClick(View v) {
	        	Intent impressumIntent = new Intent(WillstDuMitMirActivity.this,Impressum.class);
				startActivity(impressumIntent);
	        }
        });	    
        
     
       
        
    }
    
	private void loadName(){
		// getString falls back to the empty string when no name was saved, which the send button
		// treats as missing.
		SharedPreferences settings  = getSharedPreferences(MainScreenActivity.PREFS_NAME,  MODE_PRIVATE);      		 
        MainScreenActivity.user_name = settings.getString(MainScreenActivity.USER_NAME,  "");
	}
       
    public void sendPictureMessage(String picture_name)
    {    	
    	try
    	{
    		// Must match the folder SaveThePicture writes to, since only the path is passed on.
    		String path= Environment.getExternalStorageDirectory() + "/willstdumitmirgehen/";	    
    		
    		// For example picture_name "willstdumitmiressen" gives the file
    		// willstdumitmiressen.jpeg in the willstdumitmirgehen folder.
    		File chosenPic = new File(path + picture_name + ".jpeg");
    		Intent sendPic = new Intent(Intent.ACTION_SEND);
    		sendPic.setType("image/jpeg");
    		sendPic.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(chosenPic));

    		// additional picture-message intent offered in the chooser
    		final Intent htcIntent = new Intent("android.intent.action.SEND_MSG");
    		htcIntent.setType("image/jpeg");

    		htcIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(chosenPic));
    		// The chooser lists sendPic's handlers plus htcIntent as an extra initial option, and is
    		// itself wrapped in a second chooser.
    		final Intent chooser = Intent.createChooser(sendPic, "Send Method");
    		chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[] { htcIntent });
    		startActivity(Intent.createChooser(chooser, "Choose Your Pic"));
	   }
	   catch(Exception ex)
	   {
	  	  // Any exception while building or starting the choosers ends here, with a log entry and
	  	  // a toast.
	  	  Log.e("send Picture","sendPictureMessage() failed to start activity.",ex);
  	  	  Toast.makeText(this, "No handler", Toast.LENGTH_LONG).show();
	   }    		
    }
    

    /** Returns whether the whole picture was written; on failure the user is told. */
    private boolean SaveThePicture(String picture_name)
    {    
    	String path= Environment.getExternalStorageDirectory() + "/willstdumitmirgehen/";
    	    	
        File sddir = new File(path);
        // mkdirs returns false when the folder already exists, so the exists check keeps an
        // existing folder from counting as an error.
        if(!sddir.mkdirs() && !sddir.exists()){ //create folder; fails only if it does not exist afterwards
           	Toast.makeText(this, "Folder error", Toast.LENGTH_SHORT).show();
        }
        else
        {
        FileOutputStream fos=null;
        try
    	{  	
    	   // Reuses one file name per picture choice, so saving again overwrites the earlier file
    	   // of that choice.
    	   fos=new FileOutputStream(path + picture_name + ".jpeg");
    	
    	   // JPEG quality is on a 0 to 100 scale; 75 trades size for detail.
    	   // compress gives false when the stream could not be written.
    	   if(bmOverlay.compress(Bitmap.CompressFormat.JPEG,75,fos))
    	   {
    	   // On success the stream is closed here; the finally block also runs before the method
    	   // returns.
    	   fos.flush();
    	   fos.close();
    	   return true;
    	   }
    	}
      	catch(Exception ex)
      	{
    		  Log.e("MyLog", ex.toString());
      	}
        finally
        {
        	// Closes the stream on every path out of the try, including a false compress result or
        	// an exception.
        	try { if(fos!=null) fos.close(); } catch(IOException ex) { Log.e("MyLog", ex.toString()); }
        }
        // Reached when compress returned false or an exception was caught.
        Toast.makeText(this, "Save error", Toast.LENGTH_SHORT).show();
        }
    	// Also the result when the folder could not be created, in which case only the folder
    	// toast is shown.
    	return false;
    }
    
    @Override
    protected void onPause() {
    	// Only asks the runtime to collect garbage; it does not guarantee that memory is freed.
    	System.gc();
        super.onPause();
    }
    
    @Override
    protected void onDestroy() {
    	// Dropping the references lets the large bitmaps be collected after the activity is gone.
    	bMap = null;
    	bmOverlay = null;
    	System.gc();      
        super.onDestroy();
    }
}
