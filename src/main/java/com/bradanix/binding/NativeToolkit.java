package com.bradanix.binding;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import com.unity3d.player.UnityPlayer;

import java.io.File;

/**
 * Alert clicks are reported to Unity through UnitySendMessage, addressed to the object named in
 * initialize, so initialize should run before any alert is shown.
 */
public class NativeToolkit {

	// Component separator.
	private final String componentSeparator = "=";
	
	// Token separator.
	private final String tokenSeparator = ";";
	
	// Unity callback object name.
	private String callbackObjectName;

	// Alert dialog builder.
	private AlertDialog.Builder alertDialogBuilder;
	
	// Alert dialog.
	private AlertDialog alertDialog;
	
	/**
	 * Constructor.
	 */
	public NativeToolkit() {
		// Empty
	}
	
	/**
	 * Initialize toolkit.
	 * @param callbackObjectName Unity callback object name.
	 */
	public void initialize(String callbackObjectName) {
		// Read only when an alert button is clicked, so a later call redirects clicks from dialogs
		// already on screen.
		this.callbackObjectName = callbackObjectName;
	}

	/**
	 * Show alert with title, message and buttons.
	 * @param title Title.
	 * @param message Message.
	 * @param buttons Buttons titles.
	 */
	public void showAlertWithTitleMessageAndButtons(Context context, String title, String message, String [] buttons) {
		// Is configuration alright?
		int buttonCount = buttons.length;
		// A null array throws here. Nothing is shown for an empty array. buttons[0] is always
		// shown, buttons[1] whenever two or more are passed, and titles past index 1 are never used.
		int maxButtonIndex = buttonCount - 1;
		if (maxButtonIndex >= 0) {
            // Build alert.
	    	alertDialogBuilder = new AlertDialog.Builder(context);
            alertDialogBuilder.setTitle(title);
			alertDialogBuilder.setMessage(message);            
			// Without cancel, the dialog closes only through a button, so every dismissal sends a
			// click index.
			alertDialogBuilder.setCancelable(false);
			                               
		    // Button index 0 is always as "positive" button.
			alertDialogBuilder.setPositiveButton(buttons[0], new DialogInterface.OnClickListener() {
			    @Override
			    public void onClick(DialogInterface dialog,int id) {
					// The index reaches Unity as the string "0", not a number.
					UnityPlayer.UnitySendMessage(callbackObjectName, "alertViewClickedButtonAtIndex", "0");
			    }
		    });
		    
			// Add "negative" button, if any.
			if (maxButtonIndex >= 1) {
				alertDialogBuilder.setNegativeButton(buttons[1], new DialogInterface.OnClickListener() {
				    @Override
				    public void onClick(DialogInterface dialog,int id) {
						// Unity is notified before the dialog is dismissed.
						UnityPlayer.UnitySendMessage(callbackObjectName, "alertViewClickedButtonAtIndex", "1");				    	
				        dialog.cancel();
				    }
				});
			}

			final AlertDialog.Builder builder = alertDialogBuilder;
			((Activity) context).runOnUiThread(new Runnable() {
				// Creation and display run on the UI thread. The cast above requires context to be
				// an Activity, or it throws ClassCastException.
				public void run() {
					// Show dialog.
					alertDialog = builder.create();
					alertDialog.show();
				}
			});
		}
	}
	
	/**
	 * Get model.
	 * @return Model.
	 */
	private String getModel() {
		return  Build.MODEL;
	}
	
	/**
	 * Get manufacturer.
	 * @return Manufacturer.
	 */
	private String getManufacturer() {
		return Build.MANUFACTURER;
	}
	
	/**
	 * Get product.
	 * @return Product.
	 */
	private String getProduct() {
		return Build.PRODUCT;
	}
	
	/**
	 * Get board.
	 * @return Board.
	 */
	private String getBoard() {
		return Build.BOARD;
	}
	
	/**
	 * Get bootloader.
	 * @return Bootloader.
	 */
	private String getBootloader() {
		return Build.BOOTLOADER;
	}
	
	/**
	 * Get brand.
	 * @return Brand.
	 */
	private String getBrand() {
		return Build.BRAND;
	}
	
	/**
	 * Get "main" Application Binary Interface.
	 * @return "Main" Application Binary Interface.
	 */
	private String getCpu_abi() {
		return Build.CPU_ABI;
	}
	
	/**
	 * Get "secondary" Application Binary Interface.
	 * @return "Secondary" Application Binary Interface.
	 */
	private String getCpu_abi2() {
		return Build.CPU_ABI2;
	}
	
	/**
	 * Get device.
	 * @return Device.
	 */
	private String getDevice() {
		return Build.DEVICE;
	}
	
	/**
	 * Get hardware.
	 * @return Hardware.
	 */
	private String getHardware() {
		return Build.HARDWARE;
	}
	
	/**
	 * Collect device information.
	 * @return String buffer containing device information as key-value pairs.
	 * Each key-value pair is made of a key and value, separated by a "=" character.
	 * Pairs are separated by ";".
	 */
	public String collectDeviceInformation() {
		// Produces "Model=<value>;Manufacturer=<value>;...;Hardware=<value>;" with a trailing ";"
		// and values appended unescaped. A null field is appended as the text "null".
		StringBuffer buffer = new StringBuffer();	
		buffer.append("Model");
		buffer.append(componentSeparator);
		buffer.append(getModel());
		buffer.append(tokenSeparator);
		buffer.append("Manufacturer");
		buffer.append(componentSeparator);
		buffer.append(getManufacturer());
		buffer.append(tokenSeparator);
		buffer.append("Product");
		buffer.append(componentSeparator);
		buffer.append(getProduct());
		buffer.append(tokenSeparator);
		buffer.append("Board");
		buffer.append(componentSeparator);
		buffer.append(getBoard());
		buffer.append(tokenSeparator);
		buffer.append("Bootloader");
		buffer.append(componentSeparator);
		buffer.append(getBootloader());
		buffer.append(tokenSeparator);
		buffer.append("Brand");
		buffer.append(componentSeparator);
		buffer.append(getBrand());
		buffer.append(tokenSeparator);
		buffer.append("Cpu_abi");
		buffer.append(componentSeparator);
		buffer.append(getCpu_abi());
		buffer.append(tokenSeparator);
		buffer.append("Cpu_abi2");
		buffer.append(componentSeparator);
		buffer.append(getCpu_abi2());
		buffer.append(tokenSeparator);
		buffer.append("Device");
		buffer.append(componentSeparator);
		buffer.append(getDevice());
		buffer.append(tokenSeparator);
		buffer.append("Hardware");
		buffer.append(componentSeparator);
		buffer.append(getHardware());
		buffer.append(tokenSeparator);
		System.out.println("[NativeToolkit.collectDeviceInformation]: buffer = " + buffer.toString());
		return buffer.toString();
	}

	/**
	 * Get absolute path to the public pictures folder.
	 * @return Absolute path to the public pictures folder, or empty string if not found.
	 */
	public String getPublicPicturesFolderPath() {
		// Stays empty when the platform returns no directory.
		String pathToFileLocation = "";
    	File picturesDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (picturesDirectory != null) {
        	pathToFileLocation = picturesDirectory.getAbsolutePath();
        }
        return pathToFileLocation;
	}
	
	/**
	 * Run the media scanner to ensure that newly saved files are indexed.
	 */
	public void scanMediaFile(Context context, String path) {
		if ((context != null) && (path != null)) {
			// No completion callback, so the caller never learns when the scan finishes.
			MediaScannerConnection.scanFile(context, new String[] { path }, null, null);
		}
	}
	
	/**
	 * Show email composer.
	 * @param subject Email subject.
	 * @param body Email body.
	 * @param attachmentPath Attachment path.
	 */
	public void showEmailComposer(Context context, String subject, String body, String attachmentPath) {
		Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
		emailIntent.setType("vnd.android.cursor.dir/email");
		emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
		emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, body);
		// A null attachmentPath throws NullPointerException in the File constructor.
		emailIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(attachmentPath)));
		// The chooser lets the user pick the mail app each time.
		context.startActivity(Intent.createChooser(emailIntent, "Send email"));
	} 
	
	/**
	 * Show image choser and manage its sharing.
	 * @param title Title.
	 * @param pathToImage Path to image.
	 */
	public void shareImage(Context context, String title, String pathToImage) {
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		// Always sent as JPEG, whatever the file holds.
		shareIntent.setType("image/jpeg");
		shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(pathToImage)));
		context.startActivity(Intent.createChooser(shareIntent, title));
	}
	
	/**
	 * Open help area page.
	 * @param language Language.
	 * @param chapter Chapter anchor.
	 */
	public void openHelpPage(Context context, String language, String chapter) {
		// Null values are passed through and end up as "null" in the help page URL.
		Intent intent = new Intent(context, HelpWebPage.class); 
	    intent.putExtra(HelpWebPage.EXTRA_LANGUAGE, language);
	    intent.putExtra(HelpWebPage.EXTRA_CHAPTER, chapter);
		context.startActivity(intent);		
	}
}
