/*
 * Small replacement for a runtime-permission helper library (pub.devrel.easypermissions) whose
 * release for the support library cannot be had here. Own code written from its caller (Profile):
 * marks the method that EasyPermissions runs once all permissions asked for under this request
 * code are granted.
 */
package pub.devrel.easypermissions;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface AfterPermissionGranted {
	int value();
}
