/*
 * Runs NativeToolkit's calls against a Robolectric Activity and checks what reaches Android and
 * what reaches Unity. Chooser tests go through chosen, which takes the next started activity and
 * unwraps its ACTION_SEND intent. Alert tests press buttons through click, which captures what the
 * UnityPlayer stub prints. The game object set by initialize is read when a button is clicked, not
 * when the dialog is shown.
 */
package com.bradanix.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowMediaScannerConnection;

@RunWith(RobolectricTestRunner.class)
public class NativeToolkitTest {

	private Activity activity;
	private NativeToolkit toolkit;

	@Before
	public void setUp() {
		// Stands for the game's Activity that Unity hands in.
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		toolkit = new NativeToolkit();
	}

	@Test
	public void deviceInformationListsTheTenKeysInOrder() {
		// Only six Build fields are faked; Board, Bootloader and both CPU ABIs keep Robolectric's
		// values, so the expected string reads them from Build.
		ShadowBuild.setModel("Model-1");
		ShadowBuild.setManufacturer("Maker-2");
		ShadowBuild.setProduct("Product-3");
		ShadowBuild.setBrand("Brand-6");
		ShadowBuild.setDevice("Device-9");
		ShadowBuild.setHardware("Hardware-10");
		// Each of the ten keys is written as key=value followed by a semicolon, including the
		// last, in this fixed order.
		String expected = "Model=Model-1;Manufacturer=Maker-2;Product=Product-3;Board=" + Build.BOARD
				+ ";Bootloader=" + Build.BOOTLOADER + ";Brand=Brand-6;Cpu_abi=" + Build.CPU_ABI
				+ ";Cpu_abi2=" + Build.CPU_ABI2 + ";Device=Device-9;Hardware=Hardware-10;";
		assertEquals(expected, toolkit.collectDeviceInformation());
	}

	@Test
	public void picturesFolderIsThePublicPicturesDirectory() {
		String path = toolkit.getPublicPicturesFolderPath();
		// Only the shape is checked: an absolute path whose last part is the public Pictures
		// directory name.
		assertTrue(new File(path).isAbsolute());
		assertEquals(Environment.DIRECTORY_PICTURES, new File(path).getName());
	}

	@Test
	public void mediaScanGetsThePathAndSkipsNulls() {
		// A null path or a null context must not reach the scanner, so after these two calls
		// nothing has been saved.
		toolkit.scanMediaFile(activity, null);
		toolkit.scanMediaFile(null, "/sdcard/Pictures/skipped.jpg");
		assertTrue(ShadowMediaScannerConnection.getSavedPaths().isEmpty());
		toolkit.scanMediaFile(activity, "/sdcard/Pictures/shot.jpg");
		// Exactly one path was saved, the one given on the third call.
		assertEquals("[/sdcard/Pictures/shot.jpg]", ShadowMediaScannerConnection.getSavedPaths().toString());
	}

	@Test
	public void emailComposerSendsSubjectBodyAndAttachment() {
		toolkit.showEmailComposer(activity, "Score", "I made 42", "/sdcard/Pictures/shot.jpg");
		Intent email = chosen("Send email");
		assertEquals("Score", email.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("I made 42", email.getStringExtra(Intent.EXTRA_TEXT));
		// The attachment is expected as a file: URI of the given path.
		assertEquals(Uri.fromFile(new File("/sdcard/Pictures/shot.jpg")), email.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void shareImageSendsAJpegStream() {
		toolkit.shareImage(activity, "Share with", "/sdcard/Pictures/shot.jpg");
		Intent share = chosen("Share with");
		assertEquals("image/jpeg", share.getType());
		assertEquals(Uri.fromFile(new File("/sdcard/Pictures/shot.jpg")), share.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void alertWithOneTitleShowsThePositiveButtonAlone() {
		// Names the Unity game object that button clicks are reported to.
		toolkit.initialize("GameController");
		toolkit.showAlertWithTitleMessageAndButtons(activity, "Title", "Message", new String[] { "OK" });
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// With a single title the dialog still has a negative button, but it is GONE.
		assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
		// The first title is on the positive button and reports index 0.
		assertEquals("UnitySendMessage(GameController, alertViewClickedButtonAtIndex, 0)",
				click(dialog, DialogInterface.BUTTON_POSITIVE));
	}

	@Test
	public void alertWithTwoTitlesReportsTheNegativeClickToTheLatestObject() {
		toolkit.initialize("Menu");
		toolkit.showAlertWithTitleMessageAndButtons(activity, "Quit?", "Really?", new String[] { "Yes", "No" });
		// Calling initialize again after the dialog is shown redirects its clicks, so the click
		// below goes to GameController, not Menu.
		toolkit.initialize("GameController");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Yes", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		assertEquals("No", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		// The second title is on the negative button and reports index 1.
		assertEquals("UnitySendMessage(GameController, alertViewClickedButtonAtIndex, 1)",
				click(dialog, DialogInterface.BUTTON_NEGATIVE));
	}

	@Test
	public void alertWithNoTitleShowsNothing() {
		// An empty title array shows no dialog at all.
		toolkit.showAlertWithTitleMessageAndButtons(activity, "Title", "Message", new String[0]);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	// The intent wrapped in the chooser that the activity was asked to start, with the chooser's title.
	private Intent chosen(String title) {
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		// Both the chooser and the wrapped send intent are checked here, so callers only assert
		// the extras.
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(title, chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, sent.getAction());
		return sent;
	}

	// Clicks a dialog button and returns what Unity's player was sent.
	private String click(AlertDialog dialog, int which) {
		PrintStream console = System.out;
		ByteArrayOutputStream sent = new ByteArrayOutputStream();
		// The stub's println now goes into this buffer instead of the console.
		System.setOut(new PrintStream(sent, true));
		try {
			dialog.getButton(which).performClick();
			// The dialog delivers the click as a message on the main looper, so idling the looper
			// makes the listener run and print.
			shadowOf(Looper.getMainLooper()).idle();
		} finally {
			// Restored in finally so that a failed click does not leave System.out captured.
			System.setOut(console);
		}
		// trim drops println's line ending, leaving only the bare message text.
		return sent.toString().trim();
	}
}
