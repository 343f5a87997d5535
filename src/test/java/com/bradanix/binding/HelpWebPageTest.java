/*
 * Checks under Robolectric that opening help from a plain Activity starts HelpWebPage, and that
 * the page shows the help file for the chosen language at the chosen chapter. The intent captured
 * from the first activity is used to build the second, so whatever NativeToolkit puts in it is
 * exactly what HelpWebPage reads.
 */
package com.bradanix.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpWebPageTest {

	@Test
	public void openHelpPageShowsTheLanguageFileAtTheChapter() {
		Activity game = Robolectric.buildActivity(Activity.class).setup().get();
		new NativeToolkit().openHelpPage(game, "en", "start");
		Intent intent = shadowOf(game).getNextStartedActivity();
		assertEquals(HelpWebPage.class.getName(), intent.getComponent().getClassName());

		HelpWebPage page = Robolectric.buildActivity(HelpWebPage.class, intent).setup().get();
		WebView webView = page.findViewById(R.id.helpwebview);
		// Language "en" and chapter "start" give the asset help-index-en.html with "#start" as its
		// fragment.
		assertEquals("file:///android_asset/help-index-en.html#start", shadowOf(webView).getLastLoadedUrl());
		assertTrue(webView.getSettings().getJavaScriptEnabled());
		assertEquals("Help", page.getTitle().toString());
	}
}
