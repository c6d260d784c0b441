/*
 * Lets the user set the signature name. Save opens a yes/no dialog, and on yes a non-empty name is
 * copied into MainScreenActivity.user_name and stored in the shared preferences, and the activity
 * then finishes. An empty name only shows a prompt and keeps the activity open, and no closes the
 * dialog. A further button opens Impressum.
 */
package en.gimik.apps.doyouwantto;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class Name_Input_Activity extends Activity {
	
	Button btnSave,btnImpressum;
	EditText eName;
	 /**
	  * One listener serves both dialog buttons and tells them apart by which.
	  */
	 DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
		    @Override
		    public void onClick(DialogInterface dialog, int which) {
		        switch (which){
		        case DialogInterface.BUTTON_POSITIVE:
		            //Yes button clicked
		        	
		        	MainScreenActivity.user_name=eName.getText().toString();
		        	// user_name is assigned before this check, so an empty entry leaves the static
		        	// empty while the stored preference keeps its old value.
		        	if(MainScreenActivity.user_name.equals("")){
		        		Toast.makeText(getApplicationContext(),
		        				getResources().getString(R.string.signature_input_question),
		        				Toast.LENGTH_LONG).show();
		        		
		        	}else{
			        	// Saving before finish keeps the name for later launches, where
			        	// MainScreenActivity.loadName reads it back.
			        	saveName();
			        	Toast.makeText(getApplicationContext(), 
			        			getResources().getString(R.string.signature_saved), 
			        			Toast.LENGTH_LONG).show();
			        	finish();
		        		
		        	}
		       
		            break;

		        case DialogInterface.BUTTON_NEGATIVE:
		            //No button clicked
		        	dialog.dismiss();
		            break;
		        }
		    }
		};
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initUI();	
		
		
		btnSave.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				
				// The dialog is built anew on each press, with both buttons wired to
				// dialogClickListener.
				AlertDialog.Builder builder = new AlertDialog.Builder(Name_Input_Activity.this);
   		     	builder.setMessage(getResources().getString(R.string.signature_question))
   		     		.setPositiveButton(getResources().getString(R.string.yes),
   		     		dialogClickListener)
	     		    .setNegativeButton(getResources().getString(R.string.no),
	     		    dialogClickListener)
	     		    .show();
				
			}
		});
		
		btnImpressum.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent impressumIntent = new Intent(Name_Input_Activity.this,
						Impressum.class);
				Name_Input_Activity.this.startActivity(impressumIntent);
				
			}
		});

	}

	private void initUI() {
		
		setContentView(R.layout.werbistdu);
		btnSave=(Button)findViewById(R.id.btnSave);
		btnImpressum=(Button)findViewById(R.id.btnImpressum);
		eName=(EditText)findViewById(R.id.eName); 
		
		
	}

	/**
	 * Writes the current text of eName under USER_NAME in the same preferences file
	 * MainScreenActivity reads; commit writes synchronously.
	 */
	private void saveName() {
		SharedPreferences settings = getSharedPreferences(MainScreenActivity.PREFS_NAME, MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();		
		editor.putString(MainScreenActivity.USER_NAME, eName.getText().toString());		
		editor.commit();
	}
}
