/*
 * Stand-in for an outside in-app billing helper (obfuscated name com.d.a.d) that cannot be had
 * here. Own small code written from its callers (Store, Dashboard, BillingSetupListener): it
 * answers unpaid. Setup succeeds against the stand-in service IInAppBillingService.Stub, the
 * inventory owns nothing (only what a test's own call put in Stub.ownedSkusForTests), and a
 * purchase does not go through.
 */
package com.d.a;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;

public class d {
	static final String TAG = "BillingHelper";

	/** Told when a consume has finished. */
	public interface a {
		void a(com.d.a.e result);
	}

	/** Told when a purchase has finished. */
	public interface c {
		void a(com.d.a.e result, g purchase);
	}

	/** Told when setup has finished. */
	public interface d_2 {
		void a(com.d.a.e result);
	}

	/** Told when the inventory query has finished. */
	public interface e {
		void a(com.d.a.e result, f inventory);
	}

	/** Subscriptions supported: never here. */
	public boolean c;
	public IInAppBillingService e;
	public Context d_3;
	/** Request code of the purchase flow under way. */
	public int f;
	public c h_2;
	/** Product type of the purchase flow under way. */
	public String g;

	boolean debugLogging;
	boolean setupDone;
	boolean disposed;
	String asyncOperation;

	public d(Context context, String base64PublicKey) {
		d_3 = context.getApplicationContext();
	}

	/** Turns on logging of the helper's steps. */
	public void a() {
		debugLogging = true;
	}

	/** Sets up against the stand-in service and tells the listener. */
	public void a(d_2 listener) {
		c();
		if (setupDone) {
			throw new IllegalStateException("Billing helper is already set up.");
		}
		// No service is bound in this stub, and setup reports success at once on the calling
		// thread. The library's helper first binds to the Play billing service and tells the
		// listener only when that connection has been checked.
		e = IInAppBillingService.Stub.asInterface(null);
		setupDone = true;
		if (debugLogging) {
			Log.d(TAG, "Set up: purchases are unavailable here.");
		}
		if (listener != null) {
			listener.a(new com.d.a.e(0, "Set up; purchases are unavailable here"));
		}
	}

	/** Queries the owned products and tells the listener. */
	public void a(e listener) {
		c();
		a("queryInventory");
		b("queryInventory");
		f inventory = new f();
		for (String sku : IInAppBillingService.Stub.ownedSkusForTests) {
			inventory.b.put(sku, new g(sku));
		}
		d();
		if (listener != null) {
			listener.a(new com.d.a.e(0, "Inventory read"), inventory);
		}
	}

	/** Consumes an owned product, so that it is no longer owned, and tells the listener. */
	public void a(g purchase, a listener) {
		c();
		a("consume");
		b("consume");
		boolean owned = IInAppBillingService.Stub.ownedSkusForTests.remove(purchase.b);
		d();
		if (listener != null) {
			listener.a(owned ? new com.d.a.e(0, "Consumed " + purchase.b)
					: new com.d.a.e(8, "Not owned: " + purchase.b));
		}
	}

	/**
	 * Takes the result of the purchase flow's request code and tells its listener that the
	 * purchase did not go through. Other request codes are not handled.
	 */
	public boolean a(int requestCode, int resultCode, Intent data) {
		if (requestCode != f) {
			return false;
		}
		d();
		if (h_2 != null) {
			// Any result for the flow's request code is reported as failed, with a null purchase,
			// whatever resultCode and data hold. The library's helper reads the purchase out of
			// the returned intent instead.
			h_2.a(new com.d.a.e(3, "Billing unavailable; the purchase did not go through"), null);
		}
		return true;
	}

	/** Disposes the helper. */
	public void b() {
		setupDone = false;
		disposed = true;
		e = null;
		h_2 = null;
	}

	/** Throws when the helper has been disposed. */
	public void c() {
		if (disposed) {
			throw new IllegalStateException("Billing helper was disposed.");
		}
	}

	/** Throws when setup has not been done before the operation. */
	public void a(String operation) {
		if (!setupDone) {
			throw new IllegalStateException("Billing helper is not set up: " + operation);
		}
	}

	/** Marks an operation as under way; throws while another one is. */
	public void b(String operation) {
		if (asyncOperation != null) {
			throw new IllegalStateException("Cannot start " + operation + " while " + asyncOperation + " is under way.");
		}
		asyncOperation = operation;
	}

	/** Marks the operation under way as finished. */
	public void d() {
		asyncOperation = null;
	}

	/** Logs an error. */
	public void c(String message) {
		Log.e(TAG, message);
	}

	/** The response code of a service answer. */
	public int a(Bundle bundle) {
		return bundle.getInt("RESPONSE_CODE");
	}

	/** Describes a response code. */
	public static String a(int response) {
		switch (response) {
		case 0:
			return "OK";
		case 3:
			return "billing unavailable";
		case 7:
			return "item already owned";
		case 8:
			return "item not owned";
		default:
			return String.valueOf(response);
		}
	}
}
