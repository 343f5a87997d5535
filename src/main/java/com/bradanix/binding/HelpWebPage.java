package com.bradanix.binding;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * Help web page activity.
 * 
 */
public class HelpWebPage extends Activity {

	/**
	 * Constant used to store a reference to language in the {@link Intent}
	 * that starts a {@link HelpWebPage}.
	 */
	public static final String EXTRA_LANGUAGE = "com.bradanix.binding.helpwebpage.LANGUAGE";
	
	/**
	 * Constant used to store a reference to chapter in the {@link Intent}
	 * that starts a {@link HelpWebPage}.
	 */
	public static final String EXTRA_CHAPTER = "com.bradanix.binding.helpwebpage.CHAPTER";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.helpwebpage);
		final WebView webView = findViewById(R.id.helpwebview);
		// determine the help file: language and chapter
		Intent intent = getIntent();
		String language = intent.getStringExtra(EXTRA_LANGUAGE);
		String chapter = intent.getStringExtra(EXTRA_CHAPTER);
		String filename = "file:///android_asset/help-index-" + language + ".html#" + chapter;
		// load web page
		webView.loadUrl(filename);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
	}
}
