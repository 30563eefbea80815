/*
 * Small replacement for a runtime-permission helper library (pub.devrel.easypermissions) whose
 * release for the support library cannot be had here. Own code written from its caller (Profile),
 * under the member names Profile uses: the texts of the dialog that sends the player to the app's
 * settings, shown by AppSettingsDialogHolderActivity.
 */
package pub.devrel.easypermissions;

import android.app.Activity;
import android.content.Context;

public class AppSettingsDialog {
	/** The host that starts the dialog and gets its result. */
	public final Object g;
	public final Context h;
	/** Request code of the result. */
	public final int f;
	final int themeResId;
	final String rationale;
	final String title;
	final String positiveButton;
	final String negativeButton;

	public AppSettingsDialog(Object host, int themeResId, String rationale, String title, String positiveButton,
			String negativeButton, int requestCode, byte unused) {
		g = host;
		h = (Context) host;
		this.themeResId = themeResId;
		this.rationale = rationale;
		this.title = title;
		this.positiveButton = positiveButton;
		this.negativeButton = negativeButton;
		f = requestCode;
	}

	public static class Builder {
		/** The host. */
		public Object a;
		public Context b;
		/** Dialog theme, 0 for the default. */
		public int c;
		/** Rationale, title, positive and negative button texts. */
		public String d, e, f, g;
		/** Request code. */
		public int h;

		public Builder(Activity host) {
			a = host;
			b = host;
		}
	}
}
