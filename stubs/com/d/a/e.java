/*
 * Stand-in for the result type of an outside in-app billing helper (obfuscated name com.d.a.e)
 * that cannot be had here. Own small code written from its callers (Store, Dashboard,
 * BillingSetupListener): a response code (0 is success) and a message.
 */
package com.d.a;

public class e {
	public int a;
	String message;

	public e(int response, String message) {
		a = response;
		this.message = message;
	}

	/** Success. */
	public boolean a() {
		return a == 0;
	}

	/** Failure. */
	public boolean b() {
		return !a();
	}

	@Override
	public String toString() {
		return message + " (response: " + d.a(a) + ")";
	}
}
