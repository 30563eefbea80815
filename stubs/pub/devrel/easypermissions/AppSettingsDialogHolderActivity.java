/*
 * Small replacement for a runtime-permission helper library (pub.devrel.easypermissions) whose
 * release for the support library cannot be had here. Own code written from its caller (Profile):
 * an Activity that shows the app-settings dialog; OK opens the app's settings and answers
 * RESULT_OK, Cancel answers RESULT_CANCELED.
 */
package pub.devrel.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

public class AppSettingsDialogHolderActivity extends Activity implements DialogInterface.OnClickListener {

	public static Intent createShowDialogIntent(Context context, AppSettingsDialog dialog) {
		return new Intent(context, AppSettingsDialogHolderActivity.class)
				.putExtra("theme", dialog.themeResId)
				.putExtra("rationale", dialog.rationale)
				.putExtra("title", dialog.title)
				.putExtra("positive", dialog.positiveButton)
				.putExtra("negative", dialog.negativeButton);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		new AlertDialog.Builder(this, intent.getIntExtra("theme", 0))
				.setCancelable(false)
				.setTitle(intent.getStringExtra("title"))
				.setMessage(intent.getStringExtra("rationale"))
				.setPositiveButton(intent.getStringExtra("positive"), this)
				.setNegativeButton(intent.getStringExtra("negative"), this)
				.show();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == DialogInterface.BUTTON_POSITIVE) {
			// Answers RESULT_OK as soon as the settings screen is opened. The library's activity
			// waits for the player to come back from settings and passes on that screen's result.
			startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
					Uri.fromParts("package", getPackageName(), null)));
			setResult(RESULT_OK);
		} else {
			setResult(RESULT_CANCELED);
		}
		finish();
	}
}
