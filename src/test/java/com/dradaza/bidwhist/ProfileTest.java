/*
 * Exercises the Profile screen against a stored player record. It covers the name, chips and win
 * ratios, the country lookup, what the game-table entry hides, name editing, the picture dialog
 * with a gallery pick and crop, the refused-permission path, and closing. setUp writes preferences
 * and a player row through CardDealer. tearDown clears the static Dashboard.profileImage that the
 * gallery test sets.
 */
package com.dradaza.bidwhist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dradaza.game.CardDealer;
import com.utils.CircularImageView;
import com.utils.PreferenceManager;
import com.utils.ScreenScaler;

import eu.janmuller.android.simplecropimage.CropImage;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import pub.devrel.easypermissions.AppSettingsDialogHolderActivity;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
	/**
	 * The permissions the gallery path asks for. Granting all three lets the pick start at once.
	 */
	static final String[] PERMISSIONS = { Manifest.permission.READ_EXTERNAL_STORAGE,
			Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA };
	Application app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		PreferenceManager.init(app);
		PreferenceManager.setUserName("Alex");
		// The player's record, as the home screen stores it.
		HashMap<String, String> record = new HashMap<String, String>();
		record.put("user_id", PreferenceManager.getUserId());
		record.put("user_name", "Alex");
		// Won over played gives the ratios checked later: 3 of 4 is 75% and 1 of 2 is 50%.
		record.put("played_bidwhist", "4");
		record.put("won_bidwhist", "3");
		record.put("played_whist", "2");
		record.put("won_whist", "1");
		new CardDealer(app).addRecord(record);
	}

	@After
	public void tearDown() {
		// Static fields outlive a test, so the image view set by the gallery test is cleared here.
		Dashboard.profileImage = null;
	}

	/** Opened as the home screen opens it, or with "FromWhere" as the game table does. */
	private ActivityController<Profile> build(boolean fromGame) {
		Intent intent = new Intent(app, Profile.class);
		if (fromGame) {
			intent.putExtra("FromWhere", true);
		}
		return Robolectric.buildActivity(Profile.class, intent);
	}

	private Profile open() {
		Profile profile = build(false).setup().get();
		// Two seconds of looper time let the screen's posted loading work finish before the views
		// are read.
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		return profile;
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private static Dialog tapForDialog(Profile profile, int id) {
		profile.findViewById(id).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		return dialog;
	}

	@Test
	public void showsNameChipsAndStats() {
		Profile profile = open();
		View root = profile.getWindow().getDecorView();
		assertEquals("Alex", text(root, R.id.user_name));
		// The chips shown include bonusChips on top of the stored balance.
		assertEquals(ScreenScaler.formatChips(PreferenceManager.getChips() + ScreenScaler.getInstance().bonusChips),
				text(root, R.id.txt_chips_get));
		assertEquals("4", text(root, R.id.bid_whist_game_get));
		assertEquals("75%", text(root, R.id.bid_whist_success_ratio_get));
		assertEquals("50%", text(root, R.id.whist_success_ratio_get));
		assertNotNull(((CircularImageView) profile.findViewById(R.id.user_image)).getDrawable());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void aPictureFileThatIsNoImageStillOpens() throws Exception {
		File file = new File(app.getFilesDir(), "broken.png");
		java.nio.file.Files.write(file.toPath(), "not an image".getBytes());
		PreferenceManager.setProfileImagePath(file.getPath());
		assertEquals("Alex", text(open().getWindow().getDecorView(), R.id.user_name));
	}

	@Test
	public void blankBidWhistStatsShowNoRatio() {
		new CardDealer(app).getWritableDatabase().execSQL("UPDATE players SET played_bidwhist = ''");
		// A blank played count must show "0%".
		assertEquals("0%", text(open().getWindow().getDecorView(), R.id.bid_whist_success_ratio_get));
	}

	@Test
	public void showsTheNetworkCountryOrTheFallback() {
		// With no network country set, the screen shows "India".
		assertEquals("India", text(build(false).setup().get().getWindow().getDecorView(), R.id.txt_country_get));
		ActivityController<Profile> controller = build(false);
		// The country is set before setup(), because the screen reads it while starting.
		shadowOf((TelephonyManager) controller.get().getSystemService(Context.TELEPHONY_SERVICE)).setNetworkCountryIso("us");
		assertEquals("United States", text(controller.setup().get().getWindow().getDecorView(), R.id.txt_country_get));
	}

	@Test
	public void fromTheGameTablePictureAndNameCannotChange() {
		Profile profile = build(true).setup().get();
		assertEquals(View.GONE, profile.findViewById(R.id.change_profile).getVisibility());
		assertEquals(View.GONE, profile.findViewById(R.id.change_name).getVisibility());
	}

	@Test
	public void editNameStoresTheNewName() {
		Profile profile = open();
		Dialog dialog = tapForDialog(profile, R.id.change_name);
		((EditText) dialog.findViewById(R.id.edit_name)).setText("Sam");
		// button1 confirms the dialog and stores the edited name.
		dialog.findViewById(R.id.button1).performClick();
		assertEquals("Sam", PreferenceManager.getUserName());
		assertEquals("Sam", text(profile.getWindow().getDecorView(), R.id.user_name));
	}

	@Test
	public void emptyNameShowsTheError() {
		Profile profile = open();
		Dialog dialog = tapForDialog(profile, R.id.change_name);
		((EditText) dialog.findViewById(R.id.edit_name)).setText("  ");
		dialog.findViewById(R.id.button1).performClick();
		Dialog error = ShadowDialog.getLatestDialog();
		assertEquals("You Can't leave Empty Name", text(error.getWindow().getDecorView(), R.id.message));
		assertEquals("Alex", PreferenceManager.getUserName());
	}

	@Test
	public void pictureDialogCancelCloses() {
		Dialog dialog = tapForDialog(open(), R.id.change_profile);
		assertEquals("Gallery", text(dialog.getWindow().getDecorView(), R.id.button1));
		assertEquals("Camera", text(dialog.getWindow().getDecorView(), R.id.button2));
		// button3 cancels, and only the dialog closes.
		dialog.findViewById(R.id.button3).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void galleryPictureIsCroppedStoredAndShown() {
		// Permissions are granted up front, so choosing Gallery starts the picker with request
		// code 1 instead of asking.
		shadowOf(app).grantPermissions(PERMISSIONS);
		Profile profile = open();
		Dashboard.profileImage = new CircularImageView(app);
		tapForDialog(profile, R.id.change_profile).findViewById(R.id.button1).performClick();
		ShadowActivity shadow = shadowOf(profile);
		ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
		assertEquals(1, pick.requestCode);
		// The picked picture: an image the test makes, served by the content resolver.
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		Uri uri = Uri.parse("content://media/picture");
		// Registering the PNG bytes lets the content resolver serve the returned uri.
		shadowOf(profile.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
		shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
		// The picked image leads to a CropImage activity, started for a result.
		ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
		assertEquals(CropImage.class.getName(), crop.intent.getComponent().getClassName());
		CropImage cropImage = Robolectric.buildActivity(CropImage.class, crop.intent).create().get();
		// The crop activity's own result code and intent are handed back to the profile.
		shadow.receiveResult(crop.intent, shadowOf(cropImage).getResultCode(), shadowOf(cropImage).getResultIntent());
		String path = PreferenceManager.getProfileImagePath();
		// The stored picture path is the "image-path" extra the profile gave CropImage.
		assertEquals(crop.intent.getStringExtra("image-path"), path);
		assertTrue(new File(path).exists());
		assertNotNull(Dashboard.profileImage.getDrawable());
	}

	@Test
	public void refusedPermissionOffersTheSettings() {
		Profile profile = open();
		// Without granted permissions, Gallery requests them with code 123.
		tapForDialog(profile, R.id.change_profile).findViewById(R.id.button1).performClick();
		assertEquals(123, shadowOf(profile).getLastRequestedPermission().requestCode);
		int[] refused = { PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED };
		// Denying all three makes the screen start the settings dialog holder activity with
		// request code 16061.
		profile.onRequestPermissionsResult(123, PERMISSIONS, refused);
		ShadowActivity.IntentForResult settings = shadowOf(profile).getNextStartedActivityForResult();
		assertEquals(AppSettingsDialogHolderActivity.class.getName(), settings.intent.getComponent().getClassName());
		assertEquals(16061, settings.requestCode);
	}

	@Test
	public void closeAndBackFinish() {
		Profile profile = open();
		profile.findViewById(R.id.close).performClick();
		assertTrue(profile.isFinishing());
		// A fresh instance is opened, because the first one is already finishing.
		profile = open();
		profile.onBackPressed();
		assertTrue(profile.isFinishing());
	}
}
