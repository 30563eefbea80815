/*
 * Runs the in-game store screen: it lays out five purchase slots and a sixth restore slot, then,
 * when PreferenceManager.isBillingAvailable allows, starts two billing paths. A direct binding to
 * the in-app billing service fetches local prices into the first four price buttons. Meanwhile the
 * billing helper's setup callback queries owned items and either consumes the first owned product
 * or calls PreferenceManager.setAdsRemoved for priceList[4]. Tapping slot i stores selectedPrice,
 * requests a buy intent itself and stores the request code and purchaseListener on the helper;
 * onActivityResult forwards the answer to that helper. purchaseListener, when given a purchase,
 * saves it, consumes every product but priceList[4], and fills the purchase dialog, while
 * priceList, priceList_int, priceList_string and the slot arrays stay parallel by index.
 */
package com.dradaza.bidwhist;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.vending.billing.IInAppBillingService;
import com.d.a.e;
import com.d.a.g;
import com.utils.PreferenceManager;
import com.utils.ScreenScaler;
import com.utils.SoundManager;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * The five slot frames, their buy buttons, and the sixth frame and button all send taps to
 * onClick; the close frame and the dialog buttons use their own listeners.
 */
public class Store extends Activity implements View.OnClickListener{
	/**
	 * Both dialogs are built on first use and then reused, so later calls only refill texts and
	 * listeners; keeping two objects lets a message dialog and a purchase dialog exist separately.
	 */
	private Dialog alertDialog, purchaseDialog;
	ScreenScaler sizer = ScreenScaler.getInstance();
	final int requestCode = 10001;
	boolean adsRemoved;
	/**
	 * elapsedRealtime in milliseconds of the last tap onClick accepted, used for its one-second
	 * debounce.
	 */
	private long lastClickTime = 0;
	/**
	 * Parallel to prices: prices1[i] is the frame and prices[i] the button of slot i, and a tap on
	 * either starts priceList[i].
	 */
	FrameLayout[] prices1;
	Button[] prices;

	FrameLayout headerBackground, closeFrame, centerFrame;
	LinearLayout chipsRow, chipsRowFour, chipsRowFive, chipsRowThree, chipsRowTwo, chipsRowOne;
	TextView txtbuy1,txtbuy2,txtbuy3,txtbuy4;
	Button btnbuy,btnbuy1,btnbuy2,btnbuy3,btnbuy4,btnbuy5;
	TextView settingText;
	FrameLayout frameOne, frameTwo,frameFour, frameFive,frameSix,frameThree;

	final String appName = "TrivialDrive";
	/**
	 * The order here is shared by position with priceList_int, priceList_string and the five price
	 * slots, so slot i buys priceList[i]. Index 4 gets special handling in both listeners and in
	 * onClick, so reordering changes which product is never consumed.
	 */
	String priceList[] = new String[] { "offlinebidwhist4",
			"offlinebidwhist3", "offlinebidwhist2", "offlinebidwhist1",
			"offlinebidwhistremoveads" };
	long lastPrice = 0;
	/**
	 * Created in onCreate on the thread running it, and each onCreate replaces it; a message whose
	 * what is 2012 closes the store.
	 */
	static Handler messageHandler;
	int pendingSlot = -1;
	
	/**
	 * Set in onServiceConnected and cleared in onServiceDisconnected; finish unbinds only while it
	 * is non-null.
	 */
	IInAppBillingService billingService;
	ServiceConnection billingConnection;
	/**
	 * Starts as an empty bundle and is replaced by the getSkuDetails reply when prices load.
	 */
	Bundle skuDetailsBundle = new Bundle();

	// The helper object
	com.d.a.d billingHelper;

	// Listener that's called when we finish querying the items and
	// subscriptions we own
	com.d.a.d.e mGotInventoryListener = new com.d.a.d.e() {
		// Runs after the inventory query requested from the setup callback. A null result, or one
		// whose b() is false, goes on to the owned-items scan; any other result shows the error
		// and stops.
		public void a(e result, com.d.a.f inventory) {
			if (result == null || !result.b()) {

			} else {
				showError("Failed to query inventory: " + result);

				return;
			}
			try {

				// Scans in priceList order and breaks at the first owned product, so one query
				// handles at most one item; owning products 1 and 4, for example, consumes product
				// 1 and leaves the ads flag untouched. Exceptions in the scan are swallowed.
				for (int i = 0; i < priceList.length; i++) {

					if (inventory.a(priceList[i])) {
						// Every product except priceList[4] is consumed so it can be bought again.
						// Owning priceList[4] instead marks ads as removed.
						if (!priceList[i].equals(priceList[4])) {
							billingHelper.a(
									inventory.b.get(priceList[i]),
									mConsumeFinishedListener);
							break;
						} else {
							PreferenceManager.setAdsRemoved();
							break;
						}
					}
				}
			} catch (Exception e) {

			}
		}
	};
	/**
	 * Slot amount copied from priceList_int on each purchase tap and read by purchaseListener. Its
	 * starting value of 100 differs from priceList_int[4], which is 0, so before any tap the
	 * listener takes the non-remove-ads branch.
	 */
	long selectedPrice = 100;

	// Called when consumption is complete
	com.d.a.d.a mConsumeFinishedListener = new com.d.a.d.a() {
		// Shows an error only when result.a() is false; a successful consume produces no dialog.
		public void a(e result) {
			if (!result.a()) {
				showError("Error while consuming: " + result);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Binds views, fills the slot arrays and texts, scales sizes, sets up the close handler,
		// then starts billing as the last step.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.store);

		tracker = SoundManager.getInstance();
		// Five slots, indices 0 to 4, match the five priceList entries; the sixth frame and button
		// are kept out of these arrays.
		prices1 = new FrameLayout[5];
		prices = new Button[5];
		headerBackground = (FrameLayout) findViewById(R.id.header_bg);
		
		settingText = (TextView) findViewById(R.id.setting_text);
		closeFrame = (FrameLayout) findViewById(R.id.btn_close);
		
		centerFrame = (FrameLayout) findViewById(R.id.center_main);
		
		txtbuy1 = (TextView) findViewById(R.id.txtbuy1);
		txtbuy2 = (TextView) findViewById(R.id.txtbuy2);
		txtbuy3 = (TextView) findViewById(R.id.txtbuy3);
		txtbuy4 = (TextView) findViewById(R.id.txtbuy4);
		
		frameOne = (FrameLayout) findViewById(R.id.one);
		btnbuy = (Button) findViewById(R.id.priseone);
		point_one = (TextView) findViewById(R.id.point_one);

		frameTwo = (FrameLayout) findViewById(R.id.two);
		btnbuy1 = (Button) findViewById(R.id.prisetwo);
		point_two = (TextView) findViewById(R.id.point_two);

		frameThree = (FrameLayout) findViewById(R.id.three);
		btnbuy2 = (Button) findViewById(R.id.prisethree);
		point_three = (TextView) findViewById(R.id.point_three);

		chipsRowFive = (LinearLayout) findViewById(R.id.row5_chips);
		chipsRowFour = (LinearLayout) findViewById(R.id.row4_chips);
		chipsRowThree = (LinearLayout) findViewById(R.id.row3_chips);
		chipsRowTwo = (LinearLayout) findViewById(R.id.row2_chips);
		chipsRowOne = (LinearLayout) findViewById(R.id.row1_chips);
		chipsRow = (LinearLayout) findViewById(R.id.chips_row);

		frameFour = (FrameLayout) findViewById(R.id.four);
		btnbuy3 = (Button) findViewById(R.id.prisefour);
		point_four = (TextView) findViewById(R.id.point_four);

		frameFive = (FrameLayout) findViewById(R.id.fivee);
		btnbuy4 = (Button) findViewById(R.id.prisefivee);
		point_fivee= (TextView) findViewById(R.id.point_fivee);
		
		frameSix = (FrameLayout) findViewById(R.id.six);
		btnbuy5 = (Button) findViewById(R.id.prisesix);
		point_six = (TextView) findViewById(R.id.point_six);
		
		prices1[0] = frameOne;
		prices1[1] = frameTwo;
		prices1[2] = frameThree;
		prices1[3] = frameFour;
		prices1[4] = frameFive;
		
		prices[0] = btnbuy;
		prices[1] = btnbuy1;
		prices[2] = btnbuy2;
		prices[3] = btnbuy3;
		prices[4] = btnbuy4;

		for (int i = 0; i < prices1.length; i++) {
			prices1[i].setOnClickListener(this);
			prices[i].setOnClickListener(this);
		}

		// The sixth slot is handled at the top of onClick and never reaches the purchase loop.
		frameSix.setOnClickListener(this);
		btnbuy5.setOnClickListener(this);
		
		
		// Texts start from the built-in priceList_string defaults. Only the four buttons in
		// priceViews are later refreshed with store prices, so these text views and btnbuy4 keep
		// the defaults.
		txtbuy1.setText(priceList_string[0]);
		txtbuy2.setText(priceList_string[1]);
		txtbuy3.setText(priceList_string[2]);
		txtbuy4.setText(priceList_string[3]);
		btnbuy4.setText(priceList_string[4]);
		// Amounts go through ScreenScaler.formatChips; slot 4 gets a fixed label instead of
		// priceList_int[4], which is 0.
		point_one.setText("" + ScreenScaler.formatChips(priceList_int[0]));
		point_two.setText("" + ScreenScaler.formatChips(priceList_int[1]));
		point_three.setText("" + ScreenScaler.formatChips(priceList_int[2]));
		point_four.setText("" + ScreenScaler.formatChips(priceList_int[3]));
		point_fivee.setText("REMOVE ADS");

		ScreenScaler.setLayout(headerBackground, -1, 0, 0, 0);
		ScreenScaler.setLayout(closeFrame, -2, 0, 7, 5);
		ScreenScaler.setLayout(settingText, -2, 0, 10, 0);
		ScreenScaler.setLayout(txtbuy1, -2, 35, 0, 0);
		ScreenScaler.setLayout(txtbuy2, -2, 35, 0, 0);
		ScreenScaler.setLayout(txtbuy3, -2, 35, 0, 0);
		ScreenScaler.setLayout(txtbuy4, -2, 35, 0, 0);
		// Unit 0 is TypedValue.COMPLEX_UNIT_PX, so each size is the raw pixel value returned by
		// sizer.scale.
		txtbuy1.setTextSize(0, sizer.scale(50));
		txtbuy2.setTextSize(0, sizer.scale(50));
		txtbuy3.setTextSize(0, sizer.scale(50));
		txtbuy4.setTextSize(0, sizer.scale(50));
		settingText.setTextSize(0, sizer.scale(65));
		btnbuy.setTextSize(0, sizer.scale(30));
		point_one.setTextSize(0, sizer.scale(40));
		btnbuy1.setTextSize(0, sizer.scale(30));
		point_two.setTextSize(0, sizer.scale(40));
		btnbuy2.setTextSize(0, sizer.scale(30));
		point_three.setTextSize(0, sizer.scale(40));
		btnbuy3.setTextSize(0, sizer.scale(30));
		point_four.setTextSize(0, sizer.scale(40));
		btnbuy4.setTextSize(0, sizer.scale(45));
		point_fivee.setTextSize(0, sizer.scale(35));
		btnbuy5.setTextSize(0, sizer.scale(45));
		point_six.setTextSize(0, sizer.scale(35));
		// Must be filled before the billing connection below, whose callback writes fetched prices
		// through priceViews; only slots 0 to 3 are here.
		priceViews[0] = btnbuy;
		priceViews[1] = btnbuy1;
		priceViews[2] = btnbuy2;
		priceViews[3] = btnbuy3;
		
		adsRemoved = PreferenceManager.isAdsRemoved();
		
		getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		PurchaseIDs = new String[5];
		PurchaseIDs[0] = "0";
		PurchaseIDs[1] = "1";
		PurchaseIDs[2] = "2";
		PurchaseIDs[3] = "3";
		PurchaseIDs[4] = "4";
		// Returning false lets the Handler's own handleMessage run after this callback. For what
		// 2012 it finishes unless already finishing, plays the exit animation, then calls b() on
		// billingHelper.
		messageHandler = new Handler(new Handler.Callback() {

			@Override
			public boolean handleMessage(Message msg) {

				if (msg.what == 2012) {
					if (!isFinishing()) {
						finish();
						overridePendingTransition(R.anim.none,
								R.anim.to_lefttoright);
						billingHelper.b();
					}
				}
				return false;
			}
		});
		// Plays the click and finishes with a slide-out animation; finish also unbinds the price
		// service. Back presses are ignored by onBackPressed, so this frame and message 2012 are
		// the exits this class provides.
		closeFrame.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tracker.playClick();
				finish();
				overridePendingTransition(0, R.anim.activity_transition_out);

			}
		});

		try {
			// Setup runs only when no helper exists and billing is available, and it starts two
			// independent paths: a direct service binding that loads prices, and the helper that
			// queries owned items. Any exception during setup is only printed.
			if (billingHelper == null) {
				if (PreferenceManager.isBillingAvailable(this)) {
					// Bind to the billing service to load the current prices
					billingConnection = new ServiceConnection() {

						@Override
						public void onServiceConnected(ComponentName name,
								IBinder service) {
							billingService = IInAppBillingService.Stub.asInterface(service);

							// Ids are queried in lower case and matched back with
							// equalsIgnoreCase, so case differences between the reply and
							// priceList do not block a match.
							ArrayList<String> skuList = new ArrayList<String>();
							for (String u_r_i : priceList) {
								skuList.add(u_r_i.toLowerCase());
							}

							final Bundle querySkus = new Bundle();
							querySkus.putStringArrayList("ITEM_ID_LIST",
									skuList);

							// The getSkuDetails call and the button updates both run on the UI
							// thread, which the TextView writes require.
							Store.this.runOnUiThread(new Runnable() {

								@Override
								public void run() {
									try {
										skuDetailsBundle = billingService
												.getSkuDetails(3, getPackageName(),
														"inapp", querySkus);
										// A response code of 0 means success in this billing API;
										// any other code leaves the default prices in place.
										if (skuDetailsBundle
												.getInt("RESPONSE_CODE") == 0) {
											ArrayList<String> skuDetails = skuDetailsBundle
													.getStringArrayList("DETAILS_LIST");

											for (int i = 0; i < skuDetails
													.size(); i++) {
												// Each DETAILS_LIST entry is a JSON string;
												// getString throws if price or productId is missing,
												// and the catch below then prints the trace and
												// skips the remaining entries.
												JSONObject joj = new JSONObject(
														skuDetails.get(i)
																.toString());
												String Current_price = joj
														.getString("price");
												String product_ID = (joj
														.getString("productId"));
												// Show the store's local price on the matching button
												for (int j = 0; j < priceList.length; j++) {
													if (product_ID.equalsIgnoreCase(priceList[j])) {
														priceList_string[j] = Current_price;
														// Only the first four products have a price button here
														if (j < priceViews.length) {
															priceViews[j].setText("" + priceList_string[j]);
														}
														break;
													}
												}
											}
										}
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							});
						}

						@Override
						public void onServiceDisconnected(ComponentName name) {
							// Clearing the service makes finish skip unbindService.
							billingService = null;

						}
					};

					// The explicit package limits the bind to the store app's billing service;
					// newer Android releases reject implicit service intents.
					Intent billingSrvIntent = new Intent(
							"com.android.vending.billing.InAppBillingService.BIND");
					billingSrvIntent.setPackage("com.android.vending");

					bindService(billingSrvIntent, billingConnection,
							Context.BIND_AUTO_CREATE);

					// The helper gets the base64 public key from resources. Its calls run as a()
					// then a(listener), and the inventory query is requested only from inside that
					// listener's success branch.
					String base64EncodedPublicKey = getResources().getString(R.string.inapp_key);
					billingHelper = new com.d.a.d(this,
							base64EncodedPublicKey);
					billingHelper.a();
					billingHelper.a(new com.d.a.d.d_2() {
										public void a(e result) {
											// A result whose a() is false shows the setup error
											// and skips the inventory query.
											if (!result.a()) {
												// Oh noes, there was a problem.
												Store.this.showError("Problem setting up in-app billing: "+ result);
												return;
											}
											try {
												billingHelper.a(mGotInventoryListener); 
											} catch (Exception e) {
												Store.this.showError("Problem setting up In-App Billing");
											}
										}
									});
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Initialized at declaration, so it exists before onCreate fills it; its length of 4 is what
	 * keeps slot 4 out of the price refresh.
	 */
	TextView[] priceViews = new TextView[4];
	String[] PurchaseIDs;
	/**
	 * Defaults shown until store prices arrive, one per priceList entry, in the same order.
	 */
	String[] priceList_string = new String[] { "$9.99", "$4.99", "$2.99", "$0.99", "$3.99" };

	TextView point_one, point_two, point_three, point_four, point_fivee,point_six;
	/**
	 * Amount shown for each slot, in the same order as priceList. For example, slot 0 shows
	 * formatChips(2000000). It is also copied into selectedPrice on a tap, and the purchase
	 * listener compares it against index 4 (the remove-ads slot) to pick its message.
	 */
	long[] priceList_int = new long[] { 2000000L, 700000L, 200000L, 50000L, 0L };
	/**
	 * Passed to startIntentSenderForResult and also stored in the helper's f field, so both sides
	 * use the same code for the purchase result.
	 */
	private static final int RC_REQUEST = 10001; // request code for
													// the purchase flow

	SoundManager tracker;

	/**
	 * Handles the sixth slot first and returns; otherwise it finds the tapped slot i and either
	 * confirms a recorded remove-ads purchase or starts the buy flow for priceList[i].
	 */
	@Override
	public void onClick(View v) {

		// Ignore taps less than a second apart
		if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
			return;
		}
		// Updated only after the check passes: taps at 5000 ms and 5600 ms keep the first and
		// ignore the second, and the next tap is accepted at 6000 ms or later.
		lastClickTime = SystemClock.elapsedRealtime();
		tracker.playClick();

		// Opens no billing flow: after the connectivity check it only reads and rewrites the saved
		// remove-ads flag, showing the restored text when the flag is set and the other text when
		// it is not.
		if (v.getId() == R.id.six || v.getId() == R.id.prisesix) {
			if (isNetworkConnected()) {
				if (PreferenceManager.isAdsRemoved()) {
					PreferenceManager.setAdsRemoved();
					PreferenceManager.savePurchase();
					 showMessageDialog( getString(R.string.restore_title),
							getString(R.string.removed_add_msg), "OK");
				} else {
					 showMessageDialog( getString(R.string.restoren_title),
							getString(R.string.restoren_msg), "OK");
				}
			} else {
				showMessageDialog( getString(R.string.No_internet_title),
						getString(R.string.No_internet_msg), "OK");
			}
			return;
		}

		// Compares object identity against both arrays, so frame i and button i select the same
		// slot.
		for (int i = 0; i < prices1.length; i++) {
			if (v == prices1[i] || v == prices[i]) {
				String productID = priceList[i];
				// Recorded before the connectivity check, so purchaseListener sees the last tapped
				// slot even when this tap ends without a purchase.
				selectedPrice = priceList_int[i];
				boolean isNetworkConnected = isNetworkConnected();
				if (isNetworkConnected) {

					// Slot 4 with a recorded remove-ads purchase skips the billing flow and only
					// shows the confirmation.
					if (i == 4 && PreferenceManager.isAdsRemoved()) {
						PreferenceManager.setAdsRemoved();
						showPurchaseDialog(
								true,
								getString(R.string.removed_add_msg));
						break;
					} else {
						// Runs the buy-intent steps directly on the helper; nothing happens when
						// billingHelper is null, and any unexpected exception is only printed.
						try {
							if (billingHelper != null) {
								com.d.a.d billingHelper2 = billingHelper;
								com.d.a.d.c listener = purchaseListener;
								billingHelper2.c();
								billingHelper2.a("launchPurchaseFlow");
								billingHelper2.b("launchPurchaseFlow");
								e result;
								
								if ("inapp".equals("subs") && !billingHelper2.c) {
									result = new e(
													-1009,"Subscriptions are not available.");
									
									
									billingHelper2.d();
					
									if (listener != null) {
										listener.a(result, null);
									}
					
									return;
								}
					
								try {
									// Requests a buy intent with API version 3, the package name
									// from the helper's d_3 field, type inapp and an empty
									// payload; a RemoteException is handled below.
									Bundle buyIntentBundle = billingHelper2.e.getBuyIntent(
											3, billingHelper2.d_3.getPackageName(),
														productID, "inapp", "");
									// A nonzero response ends the flow: c() and d() are called on
									// the helper and the listener gets a result with that code and
									// a null purchase, which purchaseListener routes by the
									// result's b() and a.
									int response = billingHelper2.a(buyIntentBundle);
									if (response != 0) {
										billingHelper2
												.c("Unable to buy item, Error response: "+ com.d.a.d.a(response));
										billingHelper2.d();
										result = new e(
															response,"Unable to buy item");
										if (listener != null) {
											listener.a(result,
																	null);
										}
										return;
									}
					
									PendingIntent pendingIntent = (PendingIntent) buyIntentBundle.getParcelable("BUY_INTENT");
									
									// Request code, listener and item type are stored on the
									// helper before the intent starts; onActivityResult later
									// hands the result to that same helper.
									billingHelper2.f = RC_REQUEST;
									
									billingHelper2.h_2 = listener;
									billingHelper2.g = "inapp";

									// Without a BUY_INTENT the flow stops after d() and the
									// listener is not called, so no dialog appears.
									if (pendingIntent == null) {
										billingHelper2.d();
										return;
									}
									
									// Uses a blank fill-in intent and zero flags; the purchase
									// screen's answer comes back to onActivityResult under
									// RC_REQUEST.
									startIntentSenderForResult(pendingIntent
															.getIntentSender(),
																	RC_REQUEST,
																	new Intent(),
																			Integer.valueOf(0),
																			Integer.valueOf(0),
																			Integer.valueOf(0));
								} catch (IntentSender.SendIntentException e) {
									// Each catch logs through c(), prints the trace, calls d(),
									// and passes a result with its own negative code and text to
									// the listener with a null purchase.
									billingHelper2
									.c("SendIntentException while launching purchase flow for sku "+ productID);
									e.printStackTrace();
									billingHelper2.d();
									result = new e(
															-1004,"Failed to send intent.");
									if (listener != null) {
										listener.a(result,
																null);
									}
								} catch (RemoteException e) {
									billingHelper2
											.c("RemoteException while launching purchase flow for sku "+ productID);
									e.printStackTrace();
									billingHelper2.d();
									result = new e(
														-1001,"Remote exception while starting purchase flow");
									if (listener != null) {
										listener.a(result,
																null);
									}
								}
							}
						} catch (Exception e) {

							e.printStackTrace();
						}
					}
				} else {
					 showPurchaseDialog(false, getString(R.string.No_internet_msg));
				}
			}
		}
	}

	/**
	 * Returns true as soon as any network from getAllNetworkInfo is CONNECTED; a null manager, a
	 * null array or an empty array gives false.
	 */
	private boolean isNetworkConnected() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		if (connectivityManager != null) {
			NetworkInfo[] netInfo = connectivityManager.getAllNetworkInfo();
			if (netInfo != null) {
				for (NetworkInfo ni : netInfo) {
					if (ni.getState() == NetworkInfo.State.CONNECTED)
						return true;
				}
			}
		}

		return false;
	}

	// Callback for when a purchase is finished
	com.d.a.d.c purchaseListener = new com.d.a.d.c() {
		// A result whose b() is true ends here with a dialog; otherwise purchase.b is matched
		// against priceList ignoring case, and only the first match is handled.
		public void a(e result, g purchase) {
			if (result.b()) {
				// response 7: item already owned
				if (result.a == 7) {
					showPurchaseDialog(true,getString(R.string.already_purchased_msg));
				} else {
					showPurchaseDialog(false, "");
				}

				return;
			}

			for (int j = 0; j < priceList.length; j++) {
				if (purchase.b.equalsIgnoreCase(priceList[j])) {

					// Only indices 2, 3 and 4 call savePurchase; products 0 and 1 are consumed
					// without it.
					if (j == 4) {
						PreferenceManager.savePurchase();
					} else if (j == 3) {
						PreferenceManager.savePurchase();
					} else if (j == 2) {
						PreferenceManager.savePurchase();
					}
					// priceList[4] is kept owned. Every other product is consumed so it can be
					// bought again.
					if (!priceList[j].equals(priceList[4])) {
						billingHelper.a(purchase,
								mConsumeFinishedListener);
					}

					String msg = "";
					// The text depends on the last tapped slot, not on j. With the tables above,
					// only slot 4 gives the ads-removed text. Other slots give an empty message,
					// which showPurchaseDialog replaces with the chips text.
					if (selectedPrice == priceList_int[4]) {
						msg = getString(R.string.removed_add_msg);
					} else {
						// lastPrice keeps the amount of the product just bought and is set only
						// outside the remove-ads branch.
						lastPrice = priceList_int[j];
					}
					// A true flag selects the success titles; an empty msg becomes the
					// purchase_chips title and text.
					showPurchaseDialog(true, msg);
					break;

				}
			}
		}
	};

	/**
	 * Shows an error dialog
	 * 
	 * @param message_
	 */
	void showError(String message_) {
		// Adds the prefix and builds a new AlertDialog on every call, unlike the reused custom
		// dialogs.
		message_ = "Error: " + message_;
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
		dialogBuilder.setMessage(message_);

		dialogBuilder.setNeutralButton("OK",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialogInterface,
							int which) {
						dialogInterface.dismiss();
					}
				});


		// Showing a dialog on a finishing activity's window can throw, so the dialog is skipped
		// then.
		if (!this.isFinishing()) {
			dialogBuilder.create().show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Without a helper, results are dropped here and not even passed to super; otherwise the
		// results the helper's a(...) does not take, signalled by false, go to the default
		// handling.
		if (billingHelper == null) {
			return;
		}
		// Pass on the activity result to the helper for handling
		if (!billingHelper.a(requestCode, resultCode, data)) {
			// not handled by the billing helper
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Fills and shows the shared alertDialog with the given title, message and button text; its
	 * button plays a click and dismisses it through PreferenceManager.
	 */
	private void showMessageDialog(	final String title, final String message,
										final String buttonCaption) {
		boolean dialog_flag = true;
		try {
			// The first call builds the dialog without checking activity state. Later calls skip
			// it when the activity is finishing or destroyed, or when the dialog is already up, so
			// a second message while one is open is dropped.
			if (alertDialog == null) {
				alertDialog = new Dialog( this,R.style.Theme_Transparent);
				alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				alertDialog.setContentView(R.layout.alert_dialog);
				alertDialog.setCancelable(false);
				WindowManager.LayoutParams wmlp = alertDialog.getWindow().getAttributes();
				wmlp.windowAnimations = R.style.PauseDialogAnimation;
			} else {
				// isDestroyed exists only from API 17, so older devices check only finishing and
				// showing.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
					dialog_flag = !(isFinishing() || isDestroyed() || alertDialog.isShowing());
				} else {
					dialog_flag = !(isFinishing() || alertDialog.isShowing());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception while building or checking leaves the dialog unshown.
			dialog_flag = false;
		}

		if (dialog_flag) {
			View main_lin_ = alertDialog.findViewById(R.id.main_frame);
			View lin_ = alertDialog.findViewById(R.id.center_linear);
			TextView txtTitle = (TextView) alertDialog.findViewById(R.id.title);
			TextView txtMessage = (TextView) alertDialog.findViewById(R.id.msg);
			Button btnShareOnLBS = (Button) alertDialog.findViewById(R.id.button1);
			View closeView = alertDialog.findViewById(R.id.close_btn);
			alertDialog.findViewById(R.id.button_linear);

			btnShareOnLBS.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					sizer.scale(32));

			txtTitle.setText(title);
			
			btnShareOnLBS.setText(buttonCaption);
			
			txtMessage.setText(message);

			btnShareOnLBS.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					tracker.playClick();
					PreferenceManager.dismissDialog(alertDialog);
				}
			});

			PreferenceManager.showDialog(alertDialog);
		}
	}

	@Override
	public void onBackPressed() {
		// Back presses are swallowed without calling super, so the activity stays open.
		return;
	}

	@Override
	public void finish() {
		// super.finish runs first; unbinding is attempted only while billingService is set, and an
		// exception there is printed instead of reaching the caller.
		super.finish();
		
		try{
			
			if (billingService != null) {
				unbindService(billingConnection);
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * dialog_mesage picks success (true) or failure (false) texts, and a non-empty msg overrides
	 * the body; the dialog is reused with the same skip rules as showMessageDialog.
	 */
	private void showPurchaseDialog(boolean dialog_mesage,String msg) {
		 Thread.currentThread().getStackTrace();
		boolean dialog_flag = true;
		try {
			if (purchaseDialog == null) {
				purchaseDialog = new Dialog( this,R.style.Theme_Transparent);
				purchaseDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				purchaseDialog.setContentView(R.layout.alert_dialog);
				purchaseDialog.setCancelable(false);
				WindowManager.LayoutParams wmlp = purchaseDialog.getWindow().getAttributes();
				wmlp.windowAnimations = R.style.PauseDialogAnimation;
			} else {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
					dialog_flag = !(isFinishing() || isDestroyed() || purchaseDialog.isShowing());
				} else {
					dialog_flag = !(isFinishing() || purchaseDialog.isShowing());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			dialog_flag = false;
		}

		if (dialog_flag) {
			View main_lin_ = purchaseDialog.findViewById(R.id.main_frame);
			View lin_ = purchaseDialog.findViewById(R.id.center_linear);
			TextView txtTitle = (TextView) purchaseDialog.findViewById(R.id.title);
			TextView txtMessage = (TextView) purchaseDialog.findViewById(R.id.msg);
			ImageView closeView = (ImageView) purchaseDialog.findViewById(R.id.close_btn);
			Button btnShareOnLBS = (Button) purchaseDialog.findViewById(R.id.button1);
			Button btnShareOnLBS_2 = (Button) purchaseDialog.findViewById(R.id.button2);
			purchaseDialog.findViewById(R.id.button_linear);
			txtMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizer.scale(32));
			btnShareOnLBS.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					sizer.scale(32));
			btnShareOnLBS_2.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					sizer.scale(32));

			
			btnShareOnLBS_2.setVisibility(View.VISIBLE);
			txtTitle.setText("Alert");
			btnShareOnLBS.setText("Ok");
			// button2 is made visible and then hidden, so it ends gone; the Alert title is
			// replaced in every branch below.
			btnShareOnLBS_2.setVisibility(View.GONE);

			// True with a non-empty msg shows the already_purchased title and msg, for example the
			// remove-ads text; true with an empty msg shows the purchase_chips title and text.
			if (dialog_mesage) {
				txtMessage.setText(msg);
				txtTitle.setText(getString(R.string.already_purchased_title));
				if(msg.equals("")){
					txtMessage.setText(getString(R.string.purchase_chips_msg));
					txtTitle.setText(getString(R.string.purchase_chips_title));
				}
			} else {
				// For the no-internet text only the title changes here and the body is set from
				// msg below; any other msg gets the failure title, and an empty msg, such as
				// purchaseListener's failure case, also keeps the failure body.
				if (msg.equals(getString(R.string.No_internet_msg)))
					txtTitle.setText(getString(R.string.No_internet_title));
				else {
					txtMessage.setText(getString(R.string.purchased_failed_msg));
					txtTitle.setText(getString(R.string.purchased_failed_title));
				}
				
				if(!msg.equals("")){
					txtMessage.setText(msg);
				}
			}
			// button1 dismisses only while the dialog is showing; button2 and the close view
			// dismiss without that check.
			btnShareOnLBS.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					tracker.playClick();

					if (purchaseDialog != null	&& purchaseDialog.isShowing()) {
						PreferenceManager.dismissDialog(purchaseDialog);
					}

				}
			});
			btnShareOnLBS_2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					tracker.playClick();
					PreferenceManager.dismissDialog(purchaseDialog);
				}
			});

			closeView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					tracker.playClick();
					PreferenceManager.dismissDialog(purchaseDialog);
				}
			});

			// On reuse this showing check already passed above, so it matters on first creation.
			if (purchaseDialog != null && !purchaseDialog.isShowing()) {
				PreferenceManager.showDialog(purchaseDialog);
			}
		}
	}
}
