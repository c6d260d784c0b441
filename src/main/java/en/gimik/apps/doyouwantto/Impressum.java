/*
 * Shows the legal notice in a WebView from a bundled HTML asset, choosing one of two pages by
 * device language.
 */
package en.gimik.apps.doyouwantto;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import java.util.Locale;

public class Impressum extends Activity {
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {	
		setContentView(R.layout.impressum);
		final WebView impressumView = (WebView)findViewById(R.id.webView1);					
		Locale defLocale = Locale.getDefault();
		 String nameloc = defLocale.getDisplayLanguage();
		 // getDisplayLanguage names the language in the default locale itself, so only an English
		 // default yields "English" and loads Impressum2.html.
		 if(nameloc.equals("English"))			 
     	  {
			 impressumView.loadUrl("file:///android_asset/Impressum2.html");
     	  }
		 else
		 {
				impressumView.loadUrl("file:///android_asset/Impressum.html");

		 }
		
		super.onCreate(savedInstanceState);
	}

    
    
}
