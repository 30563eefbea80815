/*
 * Stand-in for the Play in-app billing service interface (an outside AIDL interface that cannot be
 * had here). Own small code written from its callers (Store and the billing helper stand-in
 * com.d.a.d): it answers unpaid. Nothing is owned and nothing can be bought, unless a test's own
 * call puts a product in Stub.ownedSkusForTests.
 */
package com.android.vending.billing;

import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.HashSet;
import java.util.Set;

public interface IInAppBillingService {

	Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skus) throws RemoteException;

	Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) throws RemoteException;

	/** The service as seen here: billing unavailable, no prices, no purchase intent. */
	class Stub implements IInAppBillingService {
		static final int BILLING_UNAVAILABLE = 3;
		static final int ITEM_ALREADY_OWNED = 7;

		/** Products reported as owned. Only tests add to it; the app never does. */
		public static final Set<String> ownedSkusForTests = new HashSet<String>();

		/** The binder is not used: there is no billing service to talk to here. */
		public static IInAppBillingService asInterface(IBinder binder) {
			// Unlike the AIDL Stub, which wraps the binder in a proxy to the Play service, this
			// hands back a local object.
			return new Stub();
		}

		@Override
		public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skus) {
			Bundle answer = new Bundle();
			answer.putInt("RESPONSE_CODE", BILLING_UNAVAILABLE);
			return answer;
		}

		@Override
		public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
			Bundle answer = new Bundle();
			// Play answers 0 with a buy intent; this stub never does, and answers only 3 or 7.
			answer.putInt("RESPONSE_CODE", ownedSkusForTests.contains(sku) ? ITEM_ALREADY_OWNED : BILLING_UNAVAILABLE);
			return answer;
		}
	}
}
