/*
 * Small replacement for a runtime-permission helper library (pub.devrel.easypermissions) whose
 * release for the support library cannot be had here. Own code written from its caller (Profile),
 * under the member names Profile uses: checks permissions through the support library, and turns
 * a permission result into a call of the host's @AfterPermissionGranted method (all granted) or of
 * PermissionCallbacks.a (some refused).
 */
package pub.devrel.easypermissions;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class EasyPermissions {

	public interface PermissionCallbacks {
		/** Told which of the permissions asked for were refused. */
		void a(List<String> deniedPermissions);
	}

	public static boolean hasPermissions(Context context, String... permissions) {
		for (String permission : permissions) {
			if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
				return false;
			}
		}
		return true;
	}

	/** Tells the host that the permissions are granted already: its annotated method runs. */
	public static void a(Object host, String... permissions) {
		runAnnotatedMethods(host, requestCodeOf(host));
	}

	public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults,
			Object... receivers) {
		List<String> denied = new ArrayList<String>();
		for (int i = 0; i < permissions.length; i++) {
			if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
				denied.add(permissions[i]);
			}
		}
		for (Object receiver : receivers) {
			// Unlike the library, which also reports the granted permissions to
			// onPermissionsGranted, a partial refusal here only reports the refused list, so the
			// granted ones are never reported.
			if (denied.isEmpty()) {
				runAnnotatedMethods(receiver, requestCode);
			} else if (receiver instanceof PermissionCallbacks) {
				((PermissionCallbacks) receiver).a(denied);
			}
		}
	}

	/** The request code of the host's @AfterPermissionGranted method, 0 if it has none. */
	public static int requestCodeOf(Object host) {
		for (Method method : host.getClass().getDeclaredMethods()) {
			AfterPermissionGranted annotation = method.getAnnotation(AfterPermissionGranted.class);
			if (annotation != null) {
				return annotation.value();
			}
		}
		return 0;
	}

	static void runAnnotatedMethods(Object host, int requestCode) {
		for (Method method : host.getClass().getDeclaredMethods()) {
			AfterPermissionGranted annotation = method.getAnnotation(AfterPermissionGranted.class);
			if (annotation != null && annotation.value() == requestCode) {
				try {
					method.setAccessible(true);
					method.invoke(host);
				} catch (Exception e) {
					throw new RuntimeException("Cannot run " + method.getName(), e);
				}
			}
		}
	}
}
