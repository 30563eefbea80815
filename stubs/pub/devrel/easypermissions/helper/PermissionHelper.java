/*
 * Small replacement for a runtime-permission helper library (pub.devrel.easypermissions) whose
 * release for the support library cannot be had here. Own code written from its caller (Profile),
 * under the member names Profile uses: asks the Activity for permissions through the support
 * library, shows the rationale, and tells whether a refusal is permanent.
 */
package pub.devrel.easypermissions.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;

import java.util.Arrays;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Wraps the host Activity to ask for permissions, show a rationale dialog whose OK asks again and
 * whose Cancel reports every permission refused, and tell whether any refusal is permanent.
 */
public class PermissionHelper {
	/** The host. */
	public final Activity a;

	PermissionHelper(Activity host) {
		a = host;
	}

	public static PermissionHelper newInstance(Activity host) {
		return new PermissionHelper(host);
	}

	/** The host as a Context. */
	public Context b() {
		return a;
	}

	/** Whether the rationale should be shown before asking for any of the permissions. */
	public boolean a(String[] permissions) {
		for (String permission : permissions) {
			if (ActivityCompat.shouldShowRequestPermissionRationale(a, permission)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Shows the rationale. OK asks for the permissions under the request code of the host's
	 * @AfterPermissionGranted method (the caller passes none); Cancel reports them refused.
	 */
	public void a(String rationale, final String[] permissions) {
		new AlertDialog.Builder(a)
				.setMessage(rationale)
				.setCancelable(false)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						directRequestPermissions(EasyPermissions.requestCodeOf(a), permissions);
					}
				})
				.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if (a instanceof EasyPermissions.PermissionCallbacks) {
							((EasyPermissions.PermissionCallbacks) a).a(Arrays.asList(permissions));
						}
					}
				})
				.show();
	}

	public void directRequestPermissions(int requestCode, String[] permissions) {
		ActivityCompat.requestPermissions(a, permissions, requestCode);
	}

	/** Whether any of the refused permissions was refused for good (no rationale may be shown). */
	public boolean somePermissionPermanentlyDenied(List<String> permissions) {
		for (String permission : permissions) {
			if (!ActivityCompat.shouldShowRequestPermissionRationale(a, permission)) {
				return true;
			}
		}
		return false;
	}
}
