/*
 * Shows the player's profile screen: name, chip count, country, avatar, and games, wins, "boston"
 * and success-ratio figures for bid whist and whist, read from a CardDealer record. onCreate binds
 * the views, sizes them from a 1280x720 design layout, picks two temp image files and loads the
 * data, and onResume loads it again. Changing the avatar runs a dialog, then a storage and camera
 * permission check, then the gallery (request 1) or camera (request 2), then a crop activity
 * (request 3) whose saved path updates both this screen and Dashboard. The fields useGallery,
 * captureFile and cropSourceFile carry that state between the dialog, the permission callback and
 * onActivityResult.
 */
package com.dradaza.bidwhist;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dradaza.game.CardDealer;
import com.utils.CircularImageView;
import com.utils.FontSet;
import com.utils.LayoutHelper;
import com.utils.PreferenceManager;
import com.utils.ScreenScaler;
import com.utils.SoundManager;

import eu.janmuller.android.simplecropimage.CropImage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.AppSettingsDialogHolderActivity;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.helper.PermissionHelper;

/**
 * Also acts as the click listener for its own buttons and as the EasyPermissions callback target,
 * so permission results and clicks both come back to this instance.
 */
public class Profile extends AppCompatActivity  implements OnClickListener ,EasyPermissions.PermissionCallbacks

{
	static String statusText = "";
	ImageView closeButton, chipsIcon;
	TextView titleText,  bidWhistTitleText,whistTitleText,userNameText, bidWhistGameText, bidWhistGameComText, bidWhistGameGetText, whistGameText, whistGameComText, whistGameGetText,
	bidWhistWinText, bidWhistWinComText, bidWhistWinGetText, whistWinText, whistWinComText, whistWinGetText, bidWhistBostonText,
	bidWhistBostonComText, bidWhistBostonGetText, whistBostonText, whistBostonComText, whistBostonGetText,
	bidWhistSuccessRatioText, bidWhistSuccessRatioComText, bidWhistSuccessRatioGetText, whistSuccessRatioText,
	whistSuccessRatioComText, whistSuccessRatioGetText, chipsText, chipsGetText,
	countryText, countryComText, countryGetText;
	Button changeProfileButton;
	ImageView editNameButton;
	LinearLayout detailsLayout;
	/**
	 * Shared scaler singleton: supplies screenWidth/screenHeight for the 1280x720 proportional
	 * layout, text scaling, chip formatting and the statistic keys used with the CardDealer
	 * record.
	 */
	ScreenScaler screenMetrics = ScreenScaler.getInstance();
	/**
	 * Copies in 1024-byte chunks until read returns -1, so any stream length works and an empty
	 * stream writes nothing. Neither stream is closed here; the caller in onActivityResult closes
	 * both.
	 */
	static private void copyStream(InputStream input, OutputStream output) throws IOException
	{
		byte[] buffer = new byte[1024];
		int bytesRead;
		while ((bytesRead = input.read(buffer)) != -1) 
		{
			output.write(buffer, 0, bytesRead);
		}
	}
	private int ScaleByDisplayWidth(int val) 
	{////....///// This method is used to adjust the views according to display width//////.....
		DisplayMetrics displayMetrics = this.getResources().getDisplayMetrics();
		int designWidth = 1280;

		// Each integer step truncates. With widthPixels 1920: 1920*84/1280 = 126, then 126*83/84 =
		// 124 (124.5 truncated), so w is 124.
		int w = displayMetrics.widthPixels * 84 / designWidth * 83 / 84;
		// Scales val by w/83. With w = 124, val 83 gives 124 and val 14 gives 1736/83 = 20.
		val = val * w / 83;
		return val;
	}
	private int ScaleByDisplayWidth1(int val) 
	{ ////....///// This method is used to adjust the views according to the scaler's screen width//////.....
		int designWidth = 1280;
		// Plain proportional scaling against the 1280 design width, using the scaler's width
		// instead of the display metrics; e.g. width 1920 and val 18 give 27.
		val = screenMetrics.screenWidth * val / designWidth;
		return val;
	}

	/**
	 * Fills every data view from PreferenceManager and the CardDealer record for the current user
	 * id. Runs from onCreate and again from onResume, so after returning from another screen the
	 * chips, avatar and statistics reflect any changes made there.
	 */
	private void loadProfileData(){
		//update data(usually chips/user profile pic)
		HashMap<String, String> userDetails = cardDealer.loadRecord(PreferenceManager.getUserId());
		userNameText.setText(PreferenceManager.getUserName() + "");
		try{
		// Shown chips are the stored chips plus the scaler's bonusChips. If the formatting throws
		// NumberFormatException the label keeps whatever text it had.
		chipsGetText.setText(ScreenScaler.formatChips(PreferenceManager.getChips()+screenMetrics.bonusChips)+"");
		}catch(NumberFormatException e){
		
		}
		// An empty stored path means no custom avatar has been chosen.
		if (!PreferenceManager.getProfileImagePath().equals("")) {
			String imgPath = PreferenceManager.getProfileImagePath();
			File imgFile = new File(imgPath);
			if (imgFile.exists()) {
				BitmapFactory.Options options = new BitmapFactory.Options();
				// ARGB_8888 keeps full colour depth for the decoded avatar before it is scaled
				// down.
				options.inPreferredConfig = Bitmap.Config.ARGB_8888;
				try {
					FileInputStream fileInputStream = new FileInputStream(imgFile);
					Bitmap bm = BitmapFactory.decodeStream(fileInputStream,
							null, options);
					fileInputStream.close();
					// A file that is not an image decodes to null and leaves the avatar shown.
					if (bm != null) {
						// Scales to a fixed 256x256 without filtering, the same size
						// onActivityResult uses for a freshly cropped image.
						Bitmap bMapScaled = Bitmap.createScaledBitmap(bm, 256, 256, false);
						userImage.setImageBitmap(bMapScaled);
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			} else {
				// The stored file is gone, so the path is cleared; later loads then take the
				// empty-path branch directly.
				PreferenceManager.setProfileImagePath("");
				userImage.setImageResource(R.drawable.default_avatar);
			}
		} else {
			userImage.setImageResource(R.drawable.default_avatar);
		}
		
		// The record values are shown as raw strings; the ratio labels below are computed from the
		// same entries.
		whistGameGetText.setText(userDetails.get(screenMetrics.whistGamesKey));
		whistWinGetText.setText(userDetails.get(screenMetrics.whistWinsKey));
		whistBostonGetText.setText(userDetails.get(ScreenScaler.whistBostonKey));
		bidWhistGameGetText.setText(userDetails.get(screenMetrics.bidWhistGamesKey));
		bidWhistWinGetText.setText(userDetails.get(screenMetrics.bidWhistWinsKey));
		bidWhistBostonGetText.setText(userDetails.get(ScreenScaler.bidWhistBostonKey));

		// succRatio holds the whist games count, succw the wins and succr the resulting
		// whole-number percentage; succr starts at 0 so it stays 0 when there are no wins.
		long succRatio,succw =0,succr =0,gameplayed;
		
		try{
			// A blank games entry counts as 0 games, and an unparsable one also falls back to 0.
			if(!userDetails.get(screenMetrics.whistGamesKey).trim().equalsIgnoreCase(""))
				succRatio = Long.parseLong(userDetails.get(screenMetrics.whistGamesKey).trim());
			else
				succRatio = 0;
		}catch(NumberFormatException e){
			e.printStackTrace();
			succRatio = 0;
		}
		try{
			if(!userDetails.get(screenMetrics.whistWinsKey).trim().equalsIgnoreCase(""))
				succw = Long.parseLong(userDetails.get(screenMetrics.whistWinsKey).trim());
			else
				succw = 0;
		}catch(NumberFormatException e){
			e.printStackTrace();
			succw = 0;
		}
		// The percentage is only computed when there is at least one win, so zero wins shows 0%
		// without dividing.
		if(succw != 0){
			try{
				
				// Integer division truncates: 7 wins of 20 games gives 700/20 = 35, and 1 of 3
				// gives 33. Wins with a games count of 0 throw ArithmeticException, caught below
				// as 0%.
				succr = (succw * 100)/succRatio;
				
			}catch(ArithmeticException e){
				e.printStackTrace();
				succr = 0;
			}
		}
		
		whistSuccessRatioGetText.setText(succr + "%");

		// Bid whist takes a shorter path: both entries are parsed directly, so a blank or
		// non-numeric entry (NumberFormatException) or zero games (ArithmeticException) all end at
		// 0%. E.g. 5 wins in 8 games gives 500/8 = 62%.
		try{
			gameplayed = Long.parseLong(userDetails.get(screenMetrics.bidWhistGamesKey).trim());
			succw = Long.parseLong(userDetails.get(screenMetrics.bidWhistWinsKey).trim()) * 100;
			succr = succw / gameplayed;
		}catch(ArithmeticException | NumberFormatException e){
			e.printStackTrace();
			succr = 0;
		}
		bidWhistSuccessRatioGetText.setText(succr + "%");
		
	}
	public void onResume() {
		super.onResume();
		SoundManager.resumeSound();
		// Reloads data each time the screen becomes visible, including right after onCreate.
		loadProfileData();

		

	}
	/**
	 * Posts an empty Message to Dashboard's handler when one exists; it carries no data, so the
	 * receiver must reread what it needs from shared state such as PreferenceManager.
	 */
	static void  notifyDashboardRefresh()
	{
		Message msgToSpalshThreadVal = new Message();
		if(Dashboard.uiHandler != null)
			Dashboard.uiHandler.sendMessage(msgToSpalshThreadVal);
	}

	CircularImageView userImage;
	FrameLayout userFrame;
	/**
	 * Path handed to the crop activity as "image-path"; chosen in onCreate on external storage
	 * when mounted, otherwise in app files.
	 */
	private File cropSourceFile;
	/**
	 * File the camera writes into and the gallery copy is saved to; also passed to the crop
	 * activity as "image-path1".
	 */
	private File captureFile;

	

	/**
	 * Launches the crop activity with request code 3 and a 6:6 aspect, i.e. a square crop; its
	 * result is handled in the requestCode 3 branch of onActivityResult. Both temp files must
	 * already be set, which onCreate ensures before any click can arrive.
	 */
	private void startCropActivity() {
		try {

			Intent intent = new Intent(getApplicationContext(), CropImage.class);
			intent.putExtra("image-path", cropSourceFile.getPath());
			intent.putExtra("image-path1", captureFile.getPath());
			intent.putExtra("scale", true);
			intent.putExtra("aspectX", 6);
			intent.putExtra("aspectY", 6);

			startActivityForResult(intent, 3);
		} catch (Exception e) {

			e.printStackTrace();
		}

	}
	
	/**
	 * Request code 123 matches the directRequestPermissions call below, so once all three
	 * permissions are granted EasyPermissions calls this method again and the pick proceeds using
	 * the useGallery value stored before the request.
	 */
	@AfterPermissionGranted(123)
	final void methodRequiresTwoPermission()
	{
		String[] permissions=
		{
			Manifest.permission.READ_EXTERNAL_STORAGE,
			Manifest.permission.WRITE_EXTERNAL_STORAGE,
			Manifest.permission.CAMERA
		};
		// Storage and camera permissions are all required for either source, because both paths
		// write captureFile.
		if (EasyPermissions.hasPermissions(this, permissions))
		{
			if(useGallery)
			{
				try {
					Intent intent = new Intent();
					intent.setType("image/*");
					intent.setAction(Intent.ACTION_GET_CONTENT);
					startActivityForResult(Intent.createChooser(intent,
							"Select Picture"), 1);

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			else
			{
				Intent takePictureIntent = new Intent(
						MediaStore.ACTION_IMAGE_CAPTURE);
				Uri outputFileUri = null;
				// The output Uri is only set when external storage is mounted, matching onCreate,
				// which only places captureFile on external storage in that case.
				if ("mounted".equals(Environment.getExternalStorageState())) {
					outputFileUri = Uri.fromFile(captureFile);
				} else {
					outputFileUri = null;
				}

				try {
					takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
							outputFileUri);
					takePictureIntent.putExtra("return-data", true);
                    // Result comes back under request code 2, which goes straight to cropping the
                    // captured file.
                    startActivityForResult(takePictureIntent, 2);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		else
		{
			// Permissions missing: notify, show the rationale or request them directly.
			PermissionHelper helper = PermissionHelper.newInstance(this);
			if (EasyPermissions.hasPermissions(helper.b(), permissions))
			{
				EasyPermissions.a
						(
								helper.a,permissions
						);
			}
			else if (helper.a(permissions))
			{
				helper.a("Grant permission to upload profile pic.", permissions);
			}
			else
			{
				// Asks the system for the permissions under code 123, tying the grant back to the
				// annotated method above.
				helper.directRequestPermissions(123, permissions);
			}
		}

	}
	/**
	 * Gates the change-avatar dialog; while false the button only plays its click feedback.
	 */
	boolean canChangeAvatar = true;
	/**
	 * Time of the last accepted click on elapsedRealtime, used for the one-second debounce in
	 * onClick.
	 */
	private long lastClickTime = 0;
	/**
	 * Set from the "FromWhere" intent extra in onCreate; when true, the avatar and name buttons
	 * are hidden.
	 */
	boolean fromGame = false;
	/**
	 * Which source the last choice in the avatar dialog picked; read by
	 * methodRequiresTwoPermission, including its later call after permissions are granted.
	 */
	boolean useGallery = false;
	@Override
	public void onClick(View v)
	{
		// Prevent multiple clicks.
		if (SystemClock.elapsedRealtime() - lastClickTime < 1000)
			return;

		// Any click within 1000 ms of the last accepted one on this listener is ignored, which
		// covers all three buttons at once.
		lastClickTime = SystemClock.elapsedRealtime();
		if (v == closeButton)
		{
			closeButton.startAnimation(clickAnimation);
			if (gameHelper != null)
				gameHelper.playClickSound();
			SoundManager.pauseSound();
			finish();
			// Pairs finish with a slide-out transition; onBackPressed does the same so both exits
			// look alike.
			overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
		
		} else if (v == changeProfileButton)
		{
			if (gameHelper != null)
				gameHelper.playClickSound();
			changeProfileButton.startAnimation(clickAnimation);
			if (canChangeAvatar)
			{

				// Reuses the generic alert2 layout: button1 is relabelled Gallery, button2 Camera
				// and button3 Cancel, so the ids do not match the labels.
				final Dialog dialog = new Dialog(this, R.style.Theme_Transparent);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.alert2);
				dialog.setCancelable(false);
				// The window animation must be set on the dialog's attributes before show for it
				// to apply.
				dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
				FrameLayout fl_main_frame = (FrameLayout) dialog.findViewById(R.id.main_frame);
				LinearLayout fl_main_linear = (LinearLayout) dialog.findViewById(R.id.main_linear);
				TextView tv_title = (TextView) dialog.findViewById(R.id.title);
				ImageView iv_line = (ImageView) dialog.findViewById(R.id.line);
				TextView tv_message = (TextView) dialog.findViewById(R.id.message);
				Button btn_ok = (Button) dialog.findViewById(R.id.button1);
				Button btn_cancel = (Button) dialog.findViewById(R.id.button2);
				Button btn_Hint = (Button) dialog.findViewById(R.id.button3);
				tv_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenMetrics.scaleTextSize(40));
				tv_message.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenMetrics.scaleTextSize(35));
				btn_ok.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenMetrics.scaleTextSize(30));
				btn_cancel.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenMetrics.scaleTextSize(30));
				btn_Hint.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenMetrics.scaleTextSize(30));
				tv_title.setTypeface(fontLoader.typeface);
				tv_message.setTypeface(fontLoader.typeface);
				btn_ok.setTypeface(fontLoader.typeface);
				btn_cancel.setTypeface(fontLoader.typeface);
				btn_Hint.setTypeface(fontLoader.typeface);
				btn_Hint.setText("Cancel");
				btn_ok.setText("Gallery");
				btn_cancel.setText("Camera");
				tv_title.setText("Profile Pic!");
				tv_message.setText("Select Avatar from");
				btn_ok.setVisibility(View.VISIBLE);
				btn_cancel.setVisibility(View.VISIBLE);
				btn_Hint.setVisibility(View.VISIBLE);
				// The outer frame is sized to the whole screen (1280*w/1280 is just w) and the
				// panel to 650/1280 of the width, centred.
				FrameLayout.LayoutParams fl_main_frame_params = new FrameLayout.LayoutParams(
						1280 * screenMetrics.screenWidth / 1280, 720 * screenMetrics.screenHeight / 720,
						Gravity.CENTER);
				fl_main_frame.setLayoutParams(fl_main_frame_params);
				FrameLayout.LayoutParams fl_main_linear_params = new FrameLayout.LayoutParams(
						650 * screenMetrics.screenWidth / 1280, FrameLayout.LayoutParams.WRAP_CONTENT,
						Gravity.CENTER);
				fl_main_linear.setLayoutParams(fl_main_linear_params);
				// The divider keeps a 160:6 ratio; at width 1920 it is 240 px wide and 9 px tall.
				int lineWidth = 160 * screenMetrics.screenWidth / 1280;
				LinearLayout.LayoutParams iv_line_params = new LinearLayout.LayoutParams(
						lineWidth, lineWidth * 6 / 160);
				iv_line_params.topMargin = 15;
				iv_line_params.bottomMargin = 15;
				iv_line.setLayoutParams(iv_line_params);
				LinearLayout.LayoutParams ll_title_params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				ll_title_params.topMargin = 15 * screenMetrics.screenHeight / 720;
				ll_title_params.bottomMargin = 15 * screenMetrics.screenHeight / 720;

				tv_message.setLayoutParams(ll_title_params);
				// Buttons keep the 210:80 design ratio; at width 1920 that is 315x120 with a 24 px
				// top margin (height/5).
				int buttonWidth = 210 * screenMetrics.screenWidth / 1280;
				int buttonHeight = buttonWidth * 80 / 210;
				LinearLayout.LayoutParams ll_button_params = new LinearLayout.LayoutParams(
						buttonWidth, buttonHeight);
				// btn_ok and btn_Hint share one params object, while the Camera button gets its
				// own with a larger top margin and a left gap of a tenth of the button width.
				ll_button_params.topMargin = buttonHeight / 5;
				btn_ok.setLayoutParams(ll_button_params);
				btn_Hint.setLayoutParams(ll_button_params);
				
				LinearLayout.LayoutParams ll_button_params1 = new LinearLayout.LayoutParams(
						buttonWidth, buttonHeight);
				ll_button_params1.topMargin = buttonHeight / 4;
				ll_button_params1.leftMargin = buttonWidth / 10;
				btn_cancel.setLayoutParams(ll_button_params1);
				btn_ok.setOnClickListener(new OnClickListener() {
					public void onClick(View v)
					{
						try {
							gameHelper.playClickSound();
							// The flag must be set before the permission check because that method
							// reads it to choose the intent.
							useGallery = true;
							dialog.dismiss();
							methodRequiresTwoPermission();
						} catch (Exception e) {
						}
					}
				});
				btn_cancel.setOnClickListener(new OnClickListener() {
					public void onClick(View v)
					{

						try {
							gameHelper.playClickSound();
							// Same flag, set to false so the camera intent is used.
							useGallery = false;
							methodRequiresTwoPermission();
							dialog.dismiss();
						} catch (Exception e) {
							e.printStackTrace();
						}

					}
				});

				btn_Hint.setOnClickListener(new OnClickListener() {
					public void onClick(View v)
					{
						gameHelper.playClickSound();
						dialog.dismiss();
					}
				});
				// Skips showing when the activity is already finishing, since a dialog cannot
				// attach to a finishing window.
				if (!isFinishing()) {
					dialog.show();
				}


			}
		} else if (v == editNameButton)
		{
			if (gameHelper != null)
				gameHelper.playClickSound();
			editNameButton.startAnimation(clickAnimation);
			
				// Name editor uses the same alert2 layout, hiding the message text and showing the
				// edit field with the current name prefilled.
				final Dialog dialog = new Dialog(this, R.style.Theme_Transparent);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.alert2);
				dialog.setCancelable(false);
				dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
				FrameLayout fl_main_frame = (FrameLayout) dialog.findViewById(R.id.main_frame);
				LinearLayout fl_main_linear = (LinearLayout) dialog.findViewById(R.id.main_linear);
				TextView tv_title = (TextView) dialog.findViewById(R.id.title);
				ImageView iv_line = (ImageView) dialog.findViewById(R.id.line);
				TextView tv_message = (TextView) dialog.findViewById(R.id.message);
				final Button btn_ok = (Button) dialog.findViewById(R.id.button1);
				final EditText edit_name = (EditText) dialog.findViewById(R.id.edit_name);
				tv_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenMetrics.scaleTextSize(40));
				tv_message.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenMetrics.scaleTextSize(30));
				edit_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenMetrics.scaleTextSize(30));
				btn_ok.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenMetrics.scaleTextSize(30));
				tv_title.setTypeface(fontLoader.typeface);
				edit_name.setTypeface(fontLoader.typeface);
				btn_ok.setTypeface(fontLoader.typeface);
				
				tv_message.setVisibility(View.GONE);
				edit_name.setVisibility(View.VISIBLE);
				tv_title.setText("Edit Name");
				btn_ok.setText("OK");
				edit_name.setText(PreferenceManager.getUserName()+"");
				FrameLayout.LayoutParams fl_main_frame_params = new FrameLayout.LayoutParams(
						1280 * screenMetrics.screenWidth / 1280, 720 * screenMetrics.screenHeight / 720,
						Gravity.CENTER);
				fl_main_frame.setLayoutParams(fl_main_frame_params);
				FrameLayout.LayoutParams fl_main_linear_params = new FrameLayout.LayoutParams(
						650 * screenMetrics.screenWidth / 1280, FrameLayout.LayoutParams.WRAP_CONTENT,
						Gravity.CENTER);
				fl_main_linear.setLayoutParams(fl_main_linear_params);
				int lineWidth = 160 * screenMetrics.screenWidth / 1280;
				LinearLayout.LayoutParams iv_line_params = new LinearLayout.LayoutParams(
						lineWidth, lineWidth * 6 / 160);
				iv_line_params.topMargin = 15;
				iv_line_params.bottomMargin = 15;
				iv_line.setLayoutParams(iv_line_params);
				
				// Edit field keeps a 550:60 ratio of the design width, with horizontal padding
				// scaled from 15 design pixels.
				int editWidth = 550 * screenMetrics.screenWidth / 1280;
				LinearLayout.LayoutParams edit_name_params = new LinearLayout.LayoutParams(
						editWidth, editWidth * 60 / 550);
				edit_name_params.topMargin = 15;
				edit_name_params.bottomMargin = 15;
				edit_name.setLayoutParams(edit_name_params);
				int padding = 15 * screenMetrics.screenWidth / 1280;
				edit_name.setPadding(padding, 0, padding, 0);
				
				// The OK button here uses a 177:77 ratio, different from the avatar dialog's
				// buttons.
				int buttonWidth = 177 * screenMetrics.screenWidth / 1280;
				int buttonHeight = buttonWidth * 77 / 177;
				LinearLayout.LayoutParams ll_button_params = new LinearLayout.LayoutParams(
						buttonWidth, buttonHeight);
				ll_button_params.topMargin = buttonHeight / 5;
				btn_ok.setLayoutParams(ll_button_params);
				
				btn_ok.setOnClickListener(new OnClickListener() {
					public void onClick(View v)
					{
						if (gameHelper != null)
							gameHelper.playClickSound();
						btn_ok.startAnimation(clickAnimation);
						
						 String newName = edit_name.getText().toString();
						 // An unchanged name just closes the dialog without touching stored data
						 // or notifying Dashboard.
						 if(newName.equals(PreferenceManager.getUserName()))
							 dialog.dismiss();
						 else {
						
							 dialog.dismiss();
							// Only a name with non-space content is accepted, but the text is
							// stored as typed, including any surrounding spaces.
							if(!newName.trim().equals(""))
							 {
								 
								 // Stores first, then notifies Dashboard, so anything reading
								 // PreferenceManager on that message sees the new name.
								 PreferenceManager.setUserName(newName);
								
								 //update the user name in dashboard
								 notifyDashboardRefresh();
								userNameText.setText(String.valueOf(newName));//update the user name in profile									 
							 }else{
								 
								 
								// A blank name opens a separate error dialog using the same
								// layout; the stored name stays as it was.
								final Dialog dialog = new Dialog(Profile.this, R.style.Theme_Transparent);
								dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
								dialog.setContentView(R.layout.alert2);
								dialog.setCancelable(false);
								dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
								FrameLayout fl_main_frame = (FrameLayout) dialog.findViewById(R.id.main_frame);
								LinearLayout fl_main_linear = (LinearLayout) dialog.findViewById(R.id.main_linear);
								TextView tv_title = (TextView) dialog.findViewById(R.id.title);
								ImageView iv_line = (ImageView) dialog.findViewById(R.id.line);
								TextView tv_message = (TextView) dialog.findViewById(R.id.message);
								Button btn_ok = (Button) dialog.findViewById(R.id.button1);
								// Title text is larger here (70) than in the other dialogs (40).
								tv_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenMetrics.scaleTextSize(70));
								tv_message.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenMetrics.scaleTextSize(30));
								btn_ok.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenMetrics.scaleTextSize(30));
								
								tv_title.setTypeface(fontLoader.typeface);
								tv_message.setTypeface(fontLoader.typeface);
								btn_ok.setTypeface(fontLoader.typeface);
								
								tv_title.setText(String.valueOf("Error!"));
								tv_message.setText(String.valueOf("You Can't leave Empty Name"));
								btn_ok.setText(String.valueOf("Ok"));
								
								FrameLayout.LayoutParams fl_main_frame_params = new FrameLayout.LayoutParams(
										1280 * screenMetrics.screenWidth / 1280, 720 * screenMetrics.screenHeight / 720,
										Gravity.CENTER);
								fl_main_frame.setLayoutParams(fl_main_frame_params);
								FrameLayout.LayoutParams fl_main_linear_params = new FrameLayout.LayoutParams(
										650 * screenMetrics.screenWidth / 1280, FrameLayout.LayoutParams.WRAP_CONTENT,
										Gravity.CENTER);
								fl_main_linear.setLayoutParams(fl_main_linear_params);
								int lineWidth = 160 * screenMetrics.screenWidth / 1280;
								LinearLayout.LayoutParams iv_line_params = new LinearLayout.LayoutParams(
										lineWidth, lineWidth * 6 / 160);
								iv_line_params.topMargin = 15;
								iv_line_params.bottomMargin = 15;
								iv_line.setLayoutParams(iv_line_params);
								LinearLayout.LayoutParams ll_title_params = new LinearLayout.LayoutParams(
										LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
								ll_title_params.topMargin = 15 * screenMetrics.screenHeight / 720;
								ll_title_params.bottomMargin = 15 * screenMetrics.screenHeight / 720;

								tv_message.setLayoutParams(ll_title_params);
								int buttonWidth = 177 * screenMetrics.screenWidth / 1280;
								int buttonHeight = buttonWidth * 77 / 177;
								LinearLayout.LayoutParams ll_button_params = new LinearLayout.LayoutParams(
										buttonWidth, buttonHeight);
								ll_button_params.topMargin = buttonHeight / 5;
								btn_ok.setLayoutParams(ll_button_params);
								
								btn_ok.setOnClickListener(new OnClickListener() {
									
									@Override
									public void onClick(View v) {
										if (gameHelper != null)
											gameHelper.playClickSound();
										dialog.dismiss();
										
									}
								});
								dialog.show();
							 }
						 }
					}
				});
				// Shown without the isFinishing check the avatar dialog uses.
				dialog.show();
			
		}

	}

	/**
	 * Helper created in onCreate from this activity.
	 */
	LayoutHelper layoutHelper;

	/**
	 * Loads the shared typeface from assets once in onCreate; every label and dialog control uses
	 * fontLoader.typeface.
	 */
	FontSet fontLoader;

	/**
	 * Loaded in onCreate and reused by each button press, so it must exist before any click
	 * handler runs.
	 */
	Animation clickAnimation;
	/**
	 * Source of the per-user statistics record read in loadProfileData.
	 */
	CardDealer cardDealer;
	/**
	 * Singleton used for click sounds; several handlers null-check it, while the avatar dialog
	 * handlers call it directly.
	 */
	SoundManager gameHelper;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Both the no-title feature and the fullscreen flag are set before setContentView, as
		// Android requires for window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.profile);

		layoutHelper = new LayoutHelper(this);
		fontLoader = new FontSet(this.getAssets());

		gameHelper = SoundManager.getInstance();
		SoundManager.resumeSound();
		cardDealer = new CardDealer(getApplicationContext());

		// Defaults to false, so the name and avatar controls are shown unless the caller passes
		// true.
		fromGame = getIntent().getBooleanExtra("FromWhere", false);

		// .....images///
		closeButton = ((ImageView) findViewById(R.id.close));
		chipsIcon = ((ImageView) findViewById(R.id.chips_icon));

		// .........texts...........//
		titleText = ((TextView) findViewById(R.id.title));
		userImage = ((CircularImageView) findViewById(R.id.user_image));
		bidWhistTitleText = ((TextView) findViewById(R.id.bid_whist_title));
		whistTitleText = ((TextView) findViewById(R.id.whist_title));
		userNameText = ((TextView) findViewById(R.id.user_name));
		bidWhistGameText = ((TextView) findViewById(R.id.bid_whist_game));
		bidWhistGameComText = ((TextView) findViewById(R.id.bid_whist_game_com));

		bidWhistGameGetText = ((TextView) findViewById(R.id.bid_whist_game_get));
		whistGameText = ((TextView) findViewById(R.id.whist_game));
		whistGameComText = ((TextView) findViewById(R.id.whist_game_com));

		whistGameGetText = ((TextView) findViewById(R.id.whist_game_get));

		bidWhistWinText = ((TextView) findViewById(R.id.bid_whist_win));
		bidWhistWinComText = ((TextView) findViewById(R.id.bid_whist_win_com));
		bidWhistWinGetText = ((TextView) findViewById(R.id.bid_whist_win_get));
		whistWinText = ((TextView) findViewById(R.id.whist_win));
		whistWinComText = ((TextView) findViewById(R.id.whist_win_com));
		whistWinGetText = ((TextView) findViewById(R.id.whist_win_get));
		bidWhistBostonText = ((TextView) findViewById(R.id.bid_whist_boston));
		bidWhistBostonComText = ((TextView) findViewById(R.id.bid_whist_boston_com));
		bidWhistBostonGetText = ((TextView) findViewById(R.id.bid_whist_boston_get));
		whistBostonText = ((TextView) findViewById(R.id.whist_boston));
		whistBostonComText = ((TextView) findViewById(R.id.whist_boston_com));
		whistBostonGetText = ((TextView) findViewById(R.id.whist_boston_get));
		bidWhistSuccessRatioText = ((TextView) findViewById(R.id.bid_whist_success_ratio));
		bidWhistSuccessRatioComText = ((TextView) findViewById(R.id.bid_whist_success_ratio_com));
		bidWhistSuccessRatioGetText = ((TextView) findViewById(R.id.bid_whist_success_ratio_get));
		whistSuccessRatioText = ((TextView) findViewById(R.id.whist_success_ratio));
		whistSuccessRatioComText = ((TextView) findViewById(R.id.whist_success_ratio_com));
		whistSuccessRatioGetText = ((TextView) findViewById(R.id.whist_success_ratio_get));

		// .......buttons......//
		changeProfileButton = ((Button) findViewById(R.id.change_profile));
		editNameButton = ((ImageView) findViewById(R.id.change_name));

		chipsText = ((TextView) findViewById(R.id.txt_chips));
		chipsGetText = ((TextView) findViewById(R.id.txt_chips_get));
		countryText = ((TextView) findViewById(R.id.txt_country));
		countryComText = ((TextView) findViewById(R.id.txt_country_com));
		countryGetText = ((TextView) findViewById(R.id.txt_country_get));

		TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);

		// getNetworkCountryIso; with no network country the fallback is shown.
		String countryIso = tm.getNetworkCountryIso();
		if (!TextUtils.isEmpty(countryIso)) {
			// Locale with an empty language and the ISO code as country gives the country's
			// display name in the device language.
			countryGetText.setText(new Locale("", countryIso).getDisplayCountry());
		} else {
			countryGetText.setText("India");
		}

		detailsLayout = ((LinearLayout) findViewById(R.id.lin_datails1));
		clickAnimation = AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.button_click);

		/*
		 * FOR TEXT INITIALIZATION AND SETTING TYPEFACE
		 */
		titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenMetrics.scaleTextSize(60));
		titleText.setTypeface(fontLoader.typeface);

		userNameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenMetrics.scaleTextSize(30));
		userNameText.setTypeface(fontLoader.typeface);

		chipsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenMetrics.scaleTextSize(25));
		chipsGetText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenMetrics.scaleTextSize(55));
		countryText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenMetrics.scaleTextSize(25));
		countryComText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenMetrics.scaleTextSize(25));
		countryGetText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenMetrics.scaleTextSize(25));

		chipsText.setTypeface(fontLoader.typeface);
		chipsGetText.setTypeface(fontLoader.typeface);
		countryText.setTypeface(fontLoader.typeface);
		countryComText.setTypeface(fontLoader.typeface);
		countryGetText.setTypeface(fontLoader.typeface);

		bidWhistTitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenMetrics.scaleTextSize(40));
		bidWhistTitleText.setTypeface(fontLoader.typeface);

		whistTitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenMetrics.scaleTextSize(40));
		whistTitleText.setTypeface(fontLoader.typeface);

		bidWhistGameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenMetrics.scaleTextSize(25));
		bidWhistGameComText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenMetrics.scaleTextSize(25));
		bidWhistGameGetText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenMetrics.scaleTextSize(25));
		whistGameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenMetrics.scaleTextSize(25));
		whistGameComText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenMetrics.scaleTextSize(25));
		whistGameGetText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenMetrics.scaleTextSize(25));

		bidWhistWinText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenMetrics.scaleTextSize(25));
		bidWhistWinComText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenMetrics.scaleTextSize(25));
		bidWhistWinGetText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenMetrics.scaleTextSize(25));
		whistWinText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenMetrics.scaleTextSize(25));
		whistWinComText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenMetrics.scaleTextSize(25));
		whistWinGetText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenMetrics.scaleTextSize(25));

		bidWhistBostonText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenMetrics.scaleTextSize(25));
		bidWhistBostonComText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenMetrics.scaleTextSize(25));
		bidWhistBostonGetText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenMetrics.scaleTextSize(25));
		whistBostonText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenMetrics.scaleTextSize(25));
		whistBostonComText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenMetrics.scaleTextSize(25));
		whistBostonGetText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenMetrics.scaleTextSize(25));

		bidWhistSuccessRatioText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenMetrics.scaleTextSize(25));
		bidWhistSuccessRatioComText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenMetrics.scaleTextSize(25));
		bidWhistSuccessRatioGetText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenMetrics.scaleTextSize(25));
		whistSuccessRatioText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenMetrics.scaleTextSize(25));
		whistSuccessRatioComText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenMetrics.scaleTextSize(25));
		whistSuccessRatioGetText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenMetrics.scaleTextSize(25));

		bidWhistGameText.setTypeface(fontLoader.typeface);
		bidWhistGameComText.setTypeface(fontLoader.typeface);
		bidWhistGameGetText.setTypeface(fontLoader.typeface);
		whistGameText.setTypeface(fontLoader.typeface);
		whistGameComText.setTypeface(fontLoader.typeface);
		whistGameGetText.setTypeface(fontLoader.typeface);

		bidWhistWinText.setTypeface(fontLoader.typeface);
		bidWhistWinComText.setTypeface(fontLoader.typeface);
		bidWhistWinGetText.setTypeface(fontLoader.typeface);
		
		bidWhistBostonGetText.setTypeface(fontLoader.typeface);
		
		whistWinText.setTypeface(fontLoader.typeface);
		whistWinComText.setTypeface(fontLoader.typeface);
		whistWinGetText.setTypeface(fontLoader.typeface);

		bidWhistBostonText.setTypeface(fontLoader.typeface);
		bidWhistBostonComText.setTypeface(fontLoader.typeface);
		bidWhistBostonGetText.setTypeface(fontLoader.typeface);
		whistBostonText.setTypeface(fontLoader.typeface);
		whistBostonComText.setTypeface(fontLoader.typeface);
		whistBostonGetText.setTypeface(fontLoader.typeface);

		bidWhistSuccessRatioText.setTypeface(fontLoader.typeface);
		bidWhistSuccessRatioComText.setTypeface(fontLoader.typeface);
		bidWhistSuccessRatioGetText.setTypeface(fontLoader.typeface);
		whistSuccessRatioText.setTypeface(fontLoader.typeface);
		whistSuccessRatioComText.setTypeface(fontLoader.typeface);
		whistSuccessRatioGetText.setTypeface(fontLoader.typeface);

		int extra;

		// Close button: width is 84/1280 of the scaler width, height uses ScaleByDisplayWidth(83)
		// from the display metrics, pinned top-right.
		int ScaledWidth = (int) (screenMetrics.screenWidth * (84) / 1280);
		extra = ScaleByDisplayWidth(83);
		FrameLayout.LayoutParams cancel_params = new FrameLayout.LayoutParams(
				ScaledWidth, extra, Gravity.TOP | Gravity.RIGHT);
		cancel_params.rightMargin = ScaleByDisplayWidth1(18);
		cancel_params.topMargin = ScaleByDisplayWidth(14);
		closeButton.setLayoutParams(cancel_params);

		findViewById(R.id.lin_title).getLayoutParams();

		// From here on, params objects returned by getLayoutParams are changed in place; since
		// they are the views' own objects and no layout has run yet in onCreate, the new sizes
		// apply at first layout without setLayoutParams.
		FrameLayout.LayoutParams ll_img_params_btm = (FrameLayout.LayoutParams) findViewById(
				R.id.lin_btm).getLayoutParams();
		ll_img_params_btm.topMargin = screenMetrics.screenHeight * 10 / 720;

		int extra1 = ScaleByDisplayWidth1(700);
		LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) findViewById(
				R.id.lin).getLayoutParams();
		params1.topMargin = screenMetrics.screenHeight * 5 / 720;
		params1.width = extra1;

		int extra2 = ScaleByDisplayWidth1(700);
		LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) findViewById(
				R.id.lin2).getLayoutParams();
		params2.bottomMargin = screenMetrics.screenHeight * 10 / 720;
		params2.width = extra2;

		int ScaledWidth2 = (int) (screenMetrics.screenWidth * (48) / 1280);
		int ScaledHeight7 = (int) (screenMetrics.screenHeight * (44) / 720);
		LinearLayout.LayoutParams params12 = (LinearLayout.LayoutParams) chipsIcon
				.getLayoutParams();
		params12.width = ScaledWidth2;
		params12.height = ScaledHeight7;
		params12.gravity = Gravity.CENTER_VERTICAL;

		params12.rightMargin = ScaleByDisplayWidth1(10);

		FrameLayout.LayoutParams main_lin_params = (FrameLayout.LayoutParams) findViewById(
				R.id.main_lin_details).getLayoutParams();
		main_lin_params.topMargin = screenMetrics.screenHeight * 125 / 720;

		detailsLayout.setPadding(ScaleByDisplayWidth1(20), 0,
				ScaleByDisplayWidth1(20), 0);

		int ScaledWidth4 = (int) (screenMetrics.screenWidth * (581) / 1280);
		LinearLayout.LayoutParams lin_data_params = (LinearLayout.LayoutParams) findViewById(
				R.id.lin_datails111).getLayoutParams();
		lin_data_params.width = ScaledWidth4;

		int ScaledWidth8 = (int) (screenMetrics.screenWidth * (290) / 1280);
		// Game title frames keep a 290:63 ratio; bid whist and whist frames share the same size.
		int ScaledHeight8 = (int) (ScaledWidth8 * (63) / 290);
		LinearLayout.LayoutParams params8 = (LinearLayout.LayoutParams) findViewById(
				R.id.frm_bidwhist).getLayoutParams();
		params8.width = ScaledWidth8;
		params8.height = ScaledHeight8;
		LinearLayout.LayoutParams params81 = (LinearLayout.LayoutParams) findViewById(
				R.id.frm_whist).getLayoutParams();
		params81.width = ScaledWidth8;
		params81.height = ScaledHeight8;

		int ScaledWidth5 = (int) (screenMetrics.screenWidth * (581) / 1280);
		// Details block keeps the 581:252 design ratio.
		int ScaledHeight5 = (int) (ScaledWidth5 * (252) / 581);
		LinearLayout.LayoutParams params5 = (LinearLayout.LayoutParams) findViewById(
				R.id.lin_datails11).getLayoutParams();
		params5.width = ScaledWidth5;
		params5.height = ScaledHeight5;

		// Every statistic row, for both games, gets the same height of 62/720 of the screen
		// height.
		int ScaledHeight6 = (int) (screenMetrics.screenHeight * (62) / 720);
		LinearLayout.LayoutParams params6 = (LinearLayout.LayoutParams) findViewById(
				R.id.lin_game1).getLayoutParams();
		params6.height = ScaledHeight6;
		LinearLayout.LayoutParams params61 = (LinearLayout.LayoutParams) findViewById(
				R.id.lin_game2).getLayoutParams();
		params61.height = ScaledHeight6;
		LinearLayout.LayoutParams params62 = (LinearLayout.LayoutParams) findViewById(
				R.id.lin_win1).getLayoutParams();
		params62.height = ScaledHeight6;
		LinearLayout.LayoutParams params63 = (LinearLayout.LayoutParams) findViewById(
				R.id.lin_win2).getLayoutParams();
		params63.height = ScaledHeight6;
		LinearLayout.LayoutParams params64 = (LinearLayout.LayoutParams) findViewById(
				R.id.lin_boston1).getLayoutParams();
		params64.height = ScaledHeight6;
		LinearLayout.LayoutParams params65 = (LinearLayout.LayoutParams) findViewById(
				R.id.lin_boston2).getLayoutParams();
		params65.height = ScaledHeight6;
		LinearLayout.LayoutParams params66 = (LinearLayout.LayoutParams) findViewById(
				R.id.lin_success_ratio1).getLayoutParams();
		params66.height = ScaledHeight6;
		LinearLayout.LayoutParams params67 = (LinearLayout.LayoutParams) findViewById(
				R.id.lin_success_ratio2).getLayoutParams();
		params67.height = ScaledHeight6;

		// USER...........
		LinearLayout.LayoutParams lin_user_params = (LinearLayout.LayoutParams) findViewById(
				R.id.lin_user).getLayoutParams();
		lin_user_params.rightMargin = screenMetrics.screenWidth * 20 / 1280;
		LinearLayout.LayoutParams lin_user_params1 = (LinearLayout.LayoutParams) findViewById(
				R.id.lin_user1).getLayoutParams();
		lin_user_params1.gravity = Gravity.CENTER_HORIZONTAL;

		int ScaledWidth9 = (int) (screenMetrics.screenWidth * (238) / 1280);
		// The avatar is square: 238/238 leaves the width unchanged as the height.
		int ScaledHeight9 = (int) (ScaledWidth9 * (238) / 238);
		FrameLayout.LayoutParams params9 = (FrameLayout.LayoutParams) findViewById(
				R.id.user_image).getLayoutParams();
		params9.bottomMargin = screenMetrics.screenHeight * 3 / 720;
		params9.width = ScaledWidth9;
		params9.height = ScaledHeight9;

		int ScaledWidth10 = (int) (screenMetrics.screenWidth * (56) / 1280);
		int ScaledHeight10 = ScaledWidth10;
		FrameLayout.LayoutParams params10 = (FrameLayout.LayoutParams) findViewById(
				R.id.change_profile).getLayoutParams();
		params10.bottomMargin = screenMetrics.screenHeight * 25 / 720;
		params10.rightMargin = screenMetrics.screenWidth * 15 / 1280;
		params10.width = ScaledWidth10;
		params10.height = ScaledHeight10;

		int ScaledWidth17 = (int) (screenMetrics.screenWidth * 300 / 1280);
		int ScaledHeight17 = ScaledWidth17;
		userFrame = (FrameLayout) findViewById(R.id.user_frame);
		// third argument is the layout weight
		LinearLayout.LayoutParams userFrameLayoutParams = new LinearLayout.LayoutParams(
				ScaledWidth17, ScaledHeight17, 51.0F);
		userFrame.setLayoutParams(userFrameLayoutParams);
		FrameLayout.LayoutParams userImagelayoutParams = new FrameLayout.LayoutParams(
				ScaledWidth17, ScaledHeight17, Gravity.CENTER);
		// setLayoutParams is wrapped so a failure on the custom image view does not abort the rest
		// of onCreate.
		try {
			userImage.setLayoutParams(userImagelayoutParams);
		} catch (Exception e) {
			e.printStackTrace();
		}

		int ScaledWidth13 = (int) (screenMetrics.screenWidth * (270) / 1280);
		int ScaledHeight13 = (int) (ScaledWidth13 * (60) / 270);
		LinearLayout.LayoutParams params13 = (LinearLayout.LayoutParams) findViewById(
				R.id.lin_user_name).getLayoutParams();
		params13.width = ScaledWidth13;
		params13.height = ScaledHeight13;
		params13.gravity = Gravity.CENTER;

		LinearLayout.LayoutParams params14 = (LinearLayout.LayoutParams) findViewById(
				R.id.user_name).getLayoutParams();
		params14.gravity = Gravity.CENTER_VERTICAL;

		int ScaledWidth14 = (int) (screenMetrics.screenWidth * (84) / 1280);
		int ScaledHeight14 = (int) (ScaledWidth14 * (50) / 50);
		LinearLayout.LayoutParams params15 = (LinearLayout.LayoutParams) findViewById(
				R.id.change_name).getLayoutParams();
		params15.width = ScaledWidth14;
		params15.height = ScaledHeight14;
		params15.gravity = Gravity.CENTER_VERTICAL;

		LinearLayout.LayoutParams params16 = (LinearLayout.LayoutParams) findViewById(
				R.id.lin33).getLayoutParams();
		params16.topMargin = screenMetrics.screenHeight * 3 / 720;

		// This is the same params object as params10 above, so the width, height and bottom margin
		// set here replace the earlier values for change_profile.
		FrameLayout.LayoutParams params11 = (FrameLayout.LayoutParams) findViewById(
				R.id.change_profile).getLayoutParams();
		int ScaledWidth11 = (int) (screenMetrics.screenWidth * (242) / 1280);
		int ScaledHeight11 = (int) (screenMetrics.screenHeight * (60) / 720);
		params11.width = ScaledWidth11;
		params11.height = ScaledHeight11;
		params11.gravity = Gravity.CENTER | Gravity.BOTTOM;
		params11.leftMargin = ScaleByDisplayWidth1(15);
		params11.bottomMargin = screenMetrics.screenHeight * 4 / 720;

		LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) editNameButton
				.getLayoutParams();
		int ScaledWidth12 = (int) (screenMetrics.screenWidth * (56) / 1280);
		int ScaledHeight12 = (int) (ScaledWidth12 * (56) / 56);
		params3.width = ScaledWidth12;
		params3.height = ScaledHeight12;

		// Coming from a game, the profile is view-only: both edit controls are removed from the
		// layout.
		if (fromGame) {
			changeProfileButton.setVisibility(View.GONE);
			editNameButton.setVisibility(View.GONE);
		}
		closeButton.setOnClickListener(this);
		changeProfileButton.setOnClickListener(this);
		editNameButton.setOnClickListener(this);

		// Loads data before the temp files are chosen; loadProfileData does not use those files.
		loadProfileData();
		
		// The temp image files go to external storage when mounted, otherwise to internal app
		// storage; camera output is only requested with a Uri in the mounted case.
		if ("mounted".equals(Environment.getExternalStorageState())) 
		{
			cropSourceFile = new File(Environment.getExternalStorageDirectory(), "temp_photo.jpg");
			captureFile = new File(Environment.getExternalStorageDirectory(), "temp_photo1.jpg");
		}
		else 
		{	
			cropSourceFile = new File(getFilesDir(), "temp_photo.jpg");
			captureFile = new File(getFilesDir(), "temp_photo1.jpg");
		}
	}
	/**
	 * Pauses sound while the screen is hidden; onResume resumes it.
	 */
	public void onPause()
	{
		super.onPause();
		SoundManager.pauseSound();
	}

	@Override
	public void onBackPressed() 
	{
		// Mirrors the close button: pause sound, finish and slide out.
		SoundManager.pauseSound();
		finish();
		overridePendingTransition(R.anim.none,
				R.anim.to_lefttoright);
	}
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		// Forwards the result to EasyPermissions, which calls back into this activity's callbacks
		// and re-runs the method annotated for code 123 when all its permissions are granted.
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
	}

	/**
	 * Runs with a list of permissions; when some are permanently denied it builds an
	 * AppSettingsDialog from a builder, filling unset builder values from library and platform
	 * string resources, and launches it with startActivityForResult from whichever activity or
	 * fragment the dialog holds. Otherwise it does nothing.
	 */
	@Override
	public final void a(List<String> list)
	{
		if (PermissionHelper.newInstance(this).somePermissionPermanentlyDenied(list))
		{
			// Open the app settings dialog so the user can grant the denied permissions.
			AppSettingsDialog.Builder builder = new AppSettingsDialog.Builder(this);
			builder.d = TextUtils.isEmpty(builder.d) ? builder.b.getString(pub.devrel.easypermissions.R.string.rationale_ask_again) : builder.d;
			builder.e = TextUtils.isEmpty(builder.e) ? builder.b.getString(pub.devrel.easypermissions.R.string.title_settings_dialog) : builder.e;
			builder.f = TextUtils.isEmpty(builder.f) ? builder.b.getString(android.R.string.ok) : builder.f;
			builder.g = TextUtils.isEmpty(builder.g) ? builder.b.getString(android.R.string.cancel) : builder.g;
			// The constant 16061 here is also the code that onActivityResult checks for.
			builder.h = builder.h > 0 ? builder.h : 16061;
			AppSettingsDialog settingsDialog = new AppSettingsDialog(builder.a, builder.c, builder.d, builder.e,
					builder.f, builder.g, builder.h, (byte) 0);
			Intent intent = AppSettingsDialogHolderActivity.createShowDialogIntent(settingsDialog.h, settingsDialog);
			if (settingsDialog.g instanceof Activity)
			{
				((Activity) settingsDialog.g).startActivityForResult(intent, settingsDialog.f);
			}
			else if (settingsDialog.g instanceof android.support.v4.app.Fragment)
			{
				((android.support.v4.app.Fragment) settingsDialog.g).startActivityForResult(intent, settingsDialog.f);
			}
			else if (settingsDialog.g instanceof Fragment)
			{
				((Fragment) settingsDialog.g).startActivityForResult(intent, settingsDialog.f);
			}
		}


	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		// Any cancelled or failed result returns here, so backing out of the picker, camera or
		// crop leaves the current avatar unchanged.
		if (resultCode != Activity.RESULT_OK)
		{
			return;
		}

		if (requestCode == 16061)
		{
			Toast.makeText(Profile.this, "",
					Toast.LENGTH_SHORT).show();
		}

		// Gallery result: the picked content is copied into captureFile so the crop step always
		// works on a local file.
		if (requestCode == 1) { // Gallery condition
			try {
				InputStream input = getContentResolver().openInputStream(
						data.getData());

				FileOutputStream fos = new FileOutputStream(captureFile);

				copyStream(input, fos);
				fos.close();
				input.close();
				// Cropping starts only after both streams are closed, so the crop activity reads a
				// complete copy.
				startCropActivity();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (requestCode == 2) {
			//camera condition
			startCropActivity();
		} else if (requestCode == 3) {
			// The crop activity returns the saved image path in its "image-path" extra; without it
			// nothing is stored.
			String path = data.getStringExtra("image-path");
			if (path == null) {
				return;
			}
			// Sets Dashboard's first-load flag, then stores the path that loadProfileData will
			// read on later loads.
			Dashboard.firstLoad=true;
			PreferenceManager.setProfileImagePath(path);

			try {
				Bitmap bmp = BitmapFactory.decodeFile(PreferenceManager.getProfileImagePath());
				if (bmp != null) {
					// Same 256x256 scaling as loadProfileData; the bitmap is shared with
					// Dashboard's profile image so both screens update at once.
					Bitmap bMapScaled = Bitmap.createScaledBitmap(bmp, 256, 256, false);
					userImage.setImageBitmap(bMapScaled);
					Dashboard.profileImage.setImageBitmap(bMapScaled);
				} else {
					// If the saved file cannot be decoded, both screens show the "me" drawable
					// instead.
					userImage.setImageResource(R.drawable.me);					
					Dashboard.profileImage.setImageResource(R.drawable.me);					
				}
				// Dashboard is notified after both images are set.
				notifyDashboardRefresh();

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}
}
