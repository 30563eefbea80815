/*
 * Main menu activity. It builds the list of stake tables from ScreenScaler's parallel arrays and
 * starts a match at the highest table the chip balance can cover. It also shows the chip, profile,
 * share, rate and out-of-chips dialogs. onCreate wires the views, schedules reminder alarms,
 * decides whether to open the daily bonus screen or ask for a rating, and starts the billingHelper
 * setup, whose callbacks end in inventoryListener. Other screens reach this activity through the
 * static uiHandler, whose messages go to handleMessage. onResume rereads the balance, consumes a
 * pending game result and stops the share timer. Most dialogs reuse one alert layout and are shown
 * while unfocusable so they keep the activity's system UI flags.
 */
package com.dradaza.bidwhist;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.constraint.ConstraintLayout;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import at.technikum.mti.fancycoverflow.FancyCoverFlow;

import com.d.a.e;
import com.d.a.f;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.model.BidSettings;
import com.dradaza.game.CardDealer;
import com.utils.AlarmReceiver;
import com.utils.BaseActivity;
import com.utils.CircularImageView;
import com.utils.DebugLog;
import com.utils.FontSet;
import com.utils.PreferenceManager;
import com.utils.ScreenScaler;
import com.utils.SoundManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered as the click listener for the play, private table, profile, chip, share, rate and
 * settings views, so a single onClick dispatches on which view was pressed.
 */
public class Dashboard extends BaseActivity implements View.OnClickListener {
    /**
     * Static so other screens can post to it. onCreate creates it so that every message is routed
     * through handleMessage, and onResume copies it into gameState.gameHandler. It stays null
     * until the first onCreate.
     */
    public static Handler uiHandler;
    /**
     * Cached chip balance, refreshed from PreferenceManager in onCreate and onResume; static so it
     * can be read without an instance.
     */
    public static long chipCount;
    /**
     * Set when the profile screen is launched from onClick; nothing in this class resets it.
     */
    public static boolean profileOpened = false;
    /**
     * Gates the one-time picture load in loadProfileImage; onCreate sets it back to true just
     * before calling that method, so each new activity decodes the picture once.
     */
    public static boolean firstLoad = true;
    /**
     * Static reference to this activity, assigned in onCreate.
     */
    static Context appContext;
    /**
     * Store that syncLeaderboard fills with leaderboard records and that onCreate reads to count
     * the player's games for the rating prompt.
     */
    static CardDealer database;
    static CircularImageView profileImage;
    /**
     * Persists the date maps that onCreate loads into savedStats and that StatsLoadTask writes.
     */
    StatsStore statsStore;
    FancyCoverFlow coverFlow;
    TextView versionText;
    /**
     * Label of the app the player picked in the share dialog.
     */
    String shareTarget;
    FontSet fonts;
    SoundManager soundManager;
    DisplayImageOptions imageOptions;
    AlarmManager alarmManager;
    Animation buttonClickAnim;
    Timer timer;
    Dialog outOfChipsDialog;
    Dialog resultDialog;
    Dialog rateDialog;
    Dialog rateUsDialog;
    Dialog gameDialog;
    Dialog pauseDialog;
    /**
     * Created in onCreate with the inapp_key resource, consulted first in onActivityResult, and
     * released and set to null in onDestroy.
     */
    com.d.a.d billingHelper;
    CountDownTimer hideTimer;
    ConstraintLayout mainFrame;
    TextView profileName;
    Button chipButton;
    CheckBox editNameCheck;
    EditText editName;
    ImageView chipsIcon;
    ImageView chipsIconBuy;
    ImageView settingButton;
    Animation lolakAnim;
    Animation lolakAnim1;
    Animation lolakAnim2;
    TranslateAnimation bounceAnim;
    ImageView rateButton;
    ImageView shareButton;
    /**
     * Factor used by scrollToBestTable: a table qualifies only when its bet times this value is
     * below the balance, so a bet of 100 needs more than 500 chips.
     */
    private int chipMultiplier = 5;
    /**
     * Either Win or Lost, set in onResume when a finished game left a pending chip change.
     */
    String gameResult = null;
    int gameChips = 0;
    boolean exitArmed = false;
    /**
     * Product ids checked against the queried inventory; the first one found marks ads as removed.
     */
    String[] removeAdsSkus = {"offlinebidwhistremoveads"};
    /**
     * Date maps loaded by onCreate; isLimitReached scans them for an entry matching today.
     */
    ArrayList<HashMap<String, String>> savedStats = new ArrayList<>();
    /**
     * Shared singleton holding the table arrays, today's date fields, map key names, the game mode
     * and the handler used by game screens.
     */
    ScreenScaler gameState = ScreenScaler.getInstance();
    /**
     * Stake recomputed in onCreate and onResume from whistBets and the balance; onResume falls
     * back to 500 or 100 when no bet qualifies.
     */
    long minBet = 0;
    String defaultTable = "SingleSir";
    /**
     * Receives the inventory query result. When result is non-null and result.b() is true, it
     * shows a failed-query error. Otherwise it checks each id in removeAdsSkus with inventory.a
     * and stops at the first match after marking ads removed. Exceptions on that path, including a
     * null inventory, are only printed.
     */
    com.d.a.d.e inventoryListener =
            new com.d.a.d.e() {
                @Override
                public final void a(e result, f inventory) {
                    if (result != null && result.b()) {
                        Dashboard.this.showError("Failed to query inventory: " + result);
                    } else {
                        try {
                            for (String str : Dashboard.this.removeAdsSkus) {
                                if (inventory.a(str)) {
                                    PreferenceManager.setAdsRemoved();
                                    break;
                                }
                            }
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                }
            };
    /**
     * Set to true half a second after Back opens or reshows the exit dialog.
     */
    boolean backPressed = false;
    /**
     * Chooses the whist or the bid arrays in buildTableList; both play buttons set it to true
     * before launching.
     */
    boolean isWhistMode = true;
    Dialog exitDialog = null;
    /**
     * Cleared when message 7777 delivers the daily reward.
     */
    boolean dailyRewardPending = false;
    /**
     * Set by openDailyBonus; when true, onCreate skips the whole rating check for this launch.
     */
    boolean bonusOpened = false;
    /**
     * Marks that the rating decision has been made for this activity. openDailyBonus sets it, and
     * so does each rating branch of onCreate before it shows a dialog.
     */
    boolean ratePromptChecked = false;
    Date rateDate = new Date();
    /**
     * Sum of the played_whist and played_bidwhist counters from the player's record; either rating
     * dialog needs at least 25.
     */
    long totalGamesPlayed = 0;
    boolean rewardClaimed = false;
    boolean rateClicked = false;
    /**
     * Created while the activity is constructed, so it is bound to the main thread's looper;
     * GameTimerTask posts through it so tickCount changes on that thread rather than on the Timer
     * thread.
     */
    Handler postHandler = new Handler();
    boolean clickHandled = false;
    private ImageView playNowButton;
    private ImageView playWhistButton;
    private ImageView privateTableButton;
    /**
     * True while the share timer from shareApp is running; onResume cancels the timer and clears
     * this flag.
     */
    private boolean timerRunning = false;
    /**
     * Debounce timestamp shared by every rating button, including those in other listener classes;
     * a tap within 1000 ms of the last accepted one is ignored.
     */
    long lastRateClick = 0;
    /**
     * Debounce timestamp for onClick. Message 2009 sets it 2000 ms into the future, so the next
     * click is accepted only after about 3000 ms.
     */
    private long lastClickTime = 0;

    /**
     * Launches Dailybonus with the stored pending chips when i is 1, and with 0 for any other
     * value. It also sets bonusOpened and ratePromptChecked, so onCreate's later rating check is
     * skipped on this launch.
     */
    private void openDailyBonus(int i) {
        bonusOpened = true;
        ratePromptChecked = true;
        // The condition reduces to i == 1; for example, i = 0 or i = 2 both pass 0 chips.
        int i2 =
                (i != 0 && i == 1) ? PreferenceManager.getPendingChips() : 0;
        Intent intent = new Intent(Dashboard.this, Dailybonus.class);
        intent.putExtra("PendingChips", i2);
        startActivity(intent);
        overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
    }

    /**
     * Shows a one-button dialog with str as the message and str2 as the title, after dismissing
     * any result dialog already on screen. OK dismisses it, clears rewardClaimed and, for a dialog
     * titled Daily Rewards, opens the rate dialog on bonus days 1, 3 and 5 while the app is
     * unrated.
     */
    private void showResultDialog(String str, String str2) {
        if (resultDialog != null && resultDialog.isShowing()) {
            resultDialog.dismiss();
            resultDialog = null;
        }
        resultDialog = new Dialog(this, R.style.Theme_Transparent);
        resultDialog.setContentView(R.layout.alert_dialog1);
        // Not cancelable, so Back cannot close it and OK is the only way to run the follow-up
        // logic.
        resultDialog.setCancelable(false);
        if (resultDialog.getWindow() != null) {
            resultDialog.getWindow().getAttributes().windowAnimations =
                    R.style.PauseDialogAnimation;
        }
        TextView textView = (TextView) resultDialog.findViewById(R.id.title);
        TextView textView2 = (TextView) resultDialog.findViewById(R.id.message);
        Button button = (Button) resultDialog.findViewById(R.id.button1);
        textView.setTypeface(fonts.typeface);
        textView2.setTypeface(fonts.typeface);
        button.setTypeface(fonts.typeface);
        button.setText(String.valueOf("OK"));
        textView2.setText(String.format("%s", str));
        textView.setText(String.format("%s", str2));
        button.setOnClickListener(
                new OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        Dashboard.this.soundManager.playClick();
                        if (Dashboard.this.rewardClaimed) {
                            Dashboard.this.rewardClaimed = false;
                        }
                        // The title comparison ignores case, so only dialogs built by
                        // showRewardMessage lead to the rate dialog.
                        if (str2.equalsIgnoreCase("Daily Rewards")) {
                            if (!PreferenceManager.isRated()) {
                                if (PreferenceManager.getBonusDayIndex() == 1
                                        || PreferenceManager.getBonusDayIndex() == 3
                                        || PreferenceManager.getBonusDayIndex() == 5) {
                                    Dashboard.this.showRateDialog();
                                }
                            }
                        }
                        Dashboard.this.resultDialog.dismiss();
                    }
                });
        // Nothing is shown once the activity is finishing, which avoids showing a window for a
        // closing activity.
        if (!isFinishing()) {
            // Showing the window while it is unfocusable, copying the activity's system UI
            // visibility onto its decor view and only then clearing the flag keeps the dialog from
            // changing the activity's system bar state. The other dialog builders in this document
            // repeat the same sequence.
            resultDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            resultDialog.show();
            resultDialog
                    .getWindow()
                    .getDecorView()
                    .setSystemUiVisibility(
                            getWindow().getDecorView().getSystemUiVisibility());
            resultDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
    }

    /**
     * Dispatches uiHandler messages by their what value. 2045 shows the rate dialog; 7777 saves
     * today's date and reports arg1 chips; 2009 with arg1 equal to 1 shows the out-of-chips dialog
     * and blocks clicks; 1018 applies a deck and mode from JSON and returns to this activity;
     * 10004 turns the animation preference off and starts HideTimer. It always returns false.
     */
    private boolean handleMessage(Message message) {
        if (message.what == 2045) {
            showRateDialog();
        }
        // This is a separate if from the 2045 test, so a 2045 message also runs through the else
        // chain below, where no branch matches it.
        if (message.what == 7777) {
            // Records today's date through statsStore on a background thread, so the next onCreate
            // finds it in savedStats and isLimitReached reports the reward as taken.
            new StatsLoadTask().execute(new String[0]);
            final int i = message.arg1;
            runOnUiThread(
                    new Runnable() {
                        @Override
                        public final void run() {
                            Dashboard.this.showRewardMessage(i);
                        }
                    });
            dailyRewardPending = false;
        } else if (message.what == 2009) {
            if (message.arg1 == 1) {
                showOutOfChipsDialog();
                // Example: a message at elapsed time 10000 sets lastClickTime to 12000, so clicks
                // are ignored until elapsed time reaches 13000.
                lastClickTime = SystemClock.elapsedRealtime() + 2000;
            }
        } else if (message.what == 1018) {
            try {
                // message.obj must be JSON text with an int deck and a string mode. If parsing
                // fails, the trace is printed and the activity is still brought back with the
                // previous deck and mode.
                JSONObject jSONObject = new JSONObject(message.obj.toString());
                gameState.deckType = jSONObject.getInt("deck");
                gameState.gameMode = jSONObject.getString("mode");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Intent intent = new Intent(getApplicationContext(), Dashboard.class);
            // CLEAR_TOP removes any screens stacked above an existing Dashboard in the task before
            // it is shown again.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
            overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
        } else if (message.what == 10004) {
            // Runs only while the preference is on; it switches the preference off at once, and
            // HideTimer switches it off again after five seconds.
            if (PreferenceManager.isAnimationOn()) {
                PreferenceManager.setAnimationOn(Boolean.FALSE);
                TranslateAnimation translateAnimation =
                        new TranslateAnimation(0.0f, 0.0f, 0.0f, 10.0f);
                translateAnimation.setFillAfter(false);
                translateAnimation.setDuration(500);
                translateAnimation.setInterpolator(new LinearInterpolator());
                translateAnimation.setRepeatCount(-1);
                translateAnimation.setRepeatMode(2);
                hideTimer = new HideTimer(this).start();
            }
        }
        return false;
    }

    /**
     * Message text goes first and Daily Rewards is the title, which enables the rate follow-up in
     * showResultDialog.
     */
    private void showRewardMessage(int i) {
        showResultDialog(
                "You have collected " + i + " Chips. Come Back Tomorrow for More..!", "Daily Rewards");
    }

    /**
     * Returns true when the stored last bonus date is later than today, or when savedStats already
     * contains today's date. The stored date is later when the stored year is greater, or when the
     * year is the same and the stored day of year is greater. Example: same year, last bonus day
     * 120 and today 100 gives true without scanning; today 130 falls through to the scan.
     */
    private boolean isLimitReached() {
        boolean z = true;
        if (gameState.year < PreferenceManager.getLastYear()) {
            return true;
        }
        // z stays true only for the same year with today's day of year below the stored one.
        if (gameState.year != PreferenceManager.getLastYear()
                || gameState.dayOfYear >= PreferenceManager.getLastBonusDay()) {
            z = false;
        }
        if (z) {
            return z;
        }
        if (this.savedStats.size() > 0) {
            for (int i = 0; i < this.savedStats.size(); i++) {
                // Each entry must hold all four keys as integer text; a missing key or non-numeric
                // value throws NumberFormatException to the caller.
                int intValue = Integer.valueOf(this.savedStats.get(i).get(gameState.keyDay)).intValue();
                int intValue2 =
                        Integer.valueOf(this.savedStats.get(i).get(gameState.keyMonth)).intValue();
                int intValue3 =
                        Integer.valueOf(this.savedStats.get(i).get(gameState.keyYear)).intValue();
                int intValue4 =
                        Integer.valueOf(this.savedStats.get(i).get(gameState.keyDayOfYear)).intValue();
                // All four parts must match, so an entry from the same day in another year does
                // not count.
                if (gameState.dayOfMonth == intValue
                        && gameState.month == intValue2
                        && gameState.year == intValue3
                        && gameState.dayOfYear == intValue4) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Selects the highest index whose bet times chipMultiplier is strictly below the balance, or
     * index 0 when none qualifies. settingsList must already be built by buildTableList. Example:
     * bets 100, 500 and 1000 with 3000 chips give 500 and 2500 under 3000, so index 1.
     */
    private void scrollToBestTable() {
        int position = 0;
        // the last table whose stake the player can afford
        for (int i = 0; i < gameState.settingsList.size(); i++) {
            if (gameState.settingsList.get(i).bet * chipMultiplier < PreferenceManager.getChips()) {
                position = i;
            }
        }
        coverFlow.setSelection(position, true);
    }

    /**
     * Rebuilds settingsList with one BidSettings per table name, taking bet, size and reward from
     * the whist arrays or the bid arrays according to isWhistMode. Every array used must be at
     * least as long as tableNames, or indexing throws.
     */
    private void buildTableList() {
        gameState.settingsList.clear();
        for (int i = 0; i < gameState.tableNames.length; i++) {
            BidSettings bidSettings = new BidSettings();
            if (isWhistMode) {
                bidSettings.bet = gameState.whistBets[i];
                bidSettings.title = gameState.tableNames[i];
                bidSettings.size = gameState.whistSizes[i];
                bidSettings.reward = gameState.whistRewards[i];
            } else {
                bidSettings.bet = gameState.bidBets[i];
                bidSettings.title = gameState.tableNames[i];
                bidSettings.size = gameState.bidSizes[i];
                bidSettings.reward = gameState.bidRewards[i];
            }
            gameState.settingsList.add(bidSettings);
        }
    }

    /**
     * Shows the out-of-chips dialog, first dismissing a copy already on screen. Buy Now closes it
     * and opens Store; the close icon only closes it.
     */
    private void showOutOfChipsDialog() {
        if (outOfChipsDialog != null && outOfChipsDialog.isShowing()) {
            outOfChipsDialog.dismiss();
            outOfChipsDialog = null;
        }
        outOfChipsDialog = new Dialog(this, R.style.Theme_Transparent);
        outOfChipsDialog.setContentView(R.layout.alert_dialog1);
        // Not cancelable, so Back leaves it open; only the two handlers below dismiss it.
        outOfChipsDialog.setCancelable(false);
        if (outOfChipsDialog.getWindow() != null) {
            outOfChipsDialog.getWindow().getAttributes().windowAnimations =
                    R.style.PauseDialogAnimation;
        }
        TextView textView = (TextView) outOfChipsDialog.findViewById(R.id.title);
        TextView textView2 = (TextView) outOfChipsDialog.findViewById(R.id.message);
        Button button = (Button) outOfChipsDialog.findViewById(R.id.button1);
        ImageView imageView = (ImageView) outOfChipsDialog.findViewById(R.id.img_close);
        imageView.setVisibility(View.VISIBLE);
        textView.setTypeface(fonts.typeface);
        textView2.setTypeface(fonts.typeface);
        button.setTypeface(fonts.typeface);
        button.setText(String.valueOf("Buy Now"));
        button.setBackgroundResource(R.drawable.btn_yes);
        textView2.setText(String.valueOf("You don't have enough chips!\nBuy Now ..!"));
        textView.setText(String.valueOf("Out of Chips"));
        button.setOnClickListener(
                new OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        Dashboard.this.soundManager.playClick();
                        PreferenceManager.dismissDialog(Dashboard.this.outOfChipsDialog);
                        Intent intent = new Intent(Dashboard.this.getApplicationContext(), Store.class);
                        Dashboard.this.startActivity(intent);
                    }
                });
        imageView.setOnClickListener(
                new OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        Dashboard.this.soundManager.playClick();
                        PreferenceManager.dismissDialog(Dashboard.this.outOfChipsDialog);
                    }
                });
        if (!isFinishing()) {
            outOfChipsDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            outOfChipsDialog.show();
            outOfChipsDialog
                    .getWindow()
                    .getDecorView()
                    .setSystemUiVisibility(
                            getWindow().getDecorView().getSystemUiVisibility());
            outOfChipsDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
    }

    /**
     * Always sets the name label. On the first call after onCreate it also loads the picture: the
     * default resource when the stored path is empty, a 256 by 256 decode when the file exists,
     * and otherwise the default after clearing the stored path. Later calls stop after setting the
     * name.
     */
    private void loadProfileImage() {
        profileName.setText(PreferenceManager.getUserName());
        if (firstLoad) {
            firstLoad = false;
            try {
                if (PreferenceManager.getProfileImagePath().equals("")) {
                    profileImage.setImageResource(PreferenceManager.getDefaultImageRes());
                    return;
                }
                String profileImagePath = PreferenceManager.getProfileImagePath();
                File file = new File(profileImagePath);
                if (file.exists()) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    try {
                        FileInputStream fileInputStream = new FileInputStream(file);
                        // ARGB_8888 keeps full colour depth before the unfiltered scale to a fixed
                        // 256 by 256, which ignores the source aspect ratio.
                        Bitmap decodeStream =
                                BitmapFactory.decodeStream(fileInputStream, null, options);
                        fileInputStream.close();
                        profileImage.setImageBitmap(
                                Bitmap.createScaledBitmap(decodeStream, 256, 256, false));
                        return;
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        return;
                    }
                } else {
                    // A stored path whose file has gone is reset to empty, so later loads go
                    // straight to the default image.
                    PreferenceManager.setProfileImagePath("");
                    profileImage.setImageResource(PreferenceManager.getDefaultImageRes());
                    return;
                }
            } catch (OutOfMemoryError | Exception ex) {
                ex.printStackTrace();
                return;
            }
        } else {
            return;
        }
    }

    /**
     * Lists only installed share targets whose label matches an entry of ScreenScaler.appNames,
     * ignoring case; with no matches the dialog shows an empty list. Picking one records its
     * label, restarts gameState.tickCount with a one-second timer, points the intent at that
     * package and starts it with request code 5.
     */
    private void shareApp() {
        final Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(
                Intent.EXTRA_TEXT,
                "Join me on BidWhist. https://play.google.com/store/apps/details?id=com.dradaza.bidwhist");
        List<ResolveInfo> queryIntentActivities =
                getPackageManager().queryIntentActivities(intent, 0);
        List<ResolveInfo> arrayList = new ArrayList<>();
        for (ResolveInfo resolveInfo : queryIntentActivities) {
            String charSequence = resolveInfo.loadLabel(getPackageManager()).toString();
            // The inner loop stops at the first name that matches, so each share target is added
            // at most once.
            for (int i = 0; i < ScreenScaler.appNames.length; i++) {
                if (ScreenScaler.appNames[i].equalsIgnoreCase(charSequence)) {
                    arrayList.add(resolveInfo);
                    break;
                }
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Share Via...");
        final ShareAdapter shareAdapter = new ShareAdapter(this, arrayList.toArray());
        builder.setAdapter(shareAdapter, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int i) {
                ResolveInfo resolveInfo = (ResolveInfo) shareAdapter.getItem(i);
                if (resolveInfo != null) {
                    shareTarget =
                            resolveInfo.activityInfo.loadLabel(getPackageManager()).toString();
                }
                try {
                    timerRunning = true;
                    // A new Timer is created on every pick; onResume cancels the latest one when
                    // timerRunning is set.
                    timer = new Timer();
                    gameState.tickCount = 0;
                    GameTimerTask tickTask = new GameTimerTask(Dashboard.this);
                    // The first tick runs after 1 ms, then every 1000 ms; each tick is posted
                    // through postHandler by GameTimerTask.
                    timer.schedule(tickTask, 1, 1000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (resolveInfo != null) {
                    // The intent object is shared by all picks, so setPackage overwrites any
                    // package set by an earlier choice.
                    intent.setPackage(resolveInfo.activityInfo.packageName);
                }
                startActivityForResult(intent, 5);
            }
        });
        if (!isFinishing()) {
            builder.create().show();
        }
    }

    /**
     * Builds rateDialog with a Rate Now button handled by RateDialogListener and a close icon that
     * only dismisses it. Any exception or out-of-memory error while building it is printed and no
     * dialog appears.
     */
    private void showRateDialog() {
        try {
            rateDialog = new Dialog(this, R.style.Theme_Transparent);
            rateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            rateDialog.setContentView(R.layout.alert_dialog1);
            rateDialog.setCancelable(false);
            if (rateDialog.getWindow() != null) {
                rateDialog.getWindow().getAttributes().windowAnimations =
                        R.style.PauseDialogAnimation;
            }
            TextView textView = (TextView) rateDialog.findViewById(R.id.title);
            TextView textView2 = (TextView) rateDialog.findViewById(R.id.message);
            Button button = (Button) rateDialog.findViewById(R.id.button1);
            ImageView imageView = (ImageView) rateDialog.findViewById(R.id.img_close);
            imageView.setVisibility(View.VISIBLE);
            textView.setTypeface(fonts.typeface);
            textView2.setTypeface(fonts.typeface);
            button.setTypeface(fonts.typeface);
            textView.setText(String.valueOf("Rate Us"));
            textView2.setText(
                    String.valueOf("If you love our game, please take a moment to Rate it in the Play " + "Store."));
            button.setText(String.valueOf("Rate Now"));
            button.setOnClickListener(
                    new RateDialogListener());
            imageView.setOnClickListener(
                    new OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            try {
                                // The finishing check avoids dismissing a dialog of an activity
                                // that is already closing.
                                if (!isFinishing()) {
                                    soundManager.playClick();
                                    rateDialog.dismiss();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
            if (!isFinishing()) {
                rateDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                rateDialog.show();
                rateDialog
                        .getWindow()
                        .getDecorView()
                        .setSystemUiVisibility(
                                getWindow().getDecorView().getSystemUiVisibility());
                rateDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            }
        } catch (OutOfMemoryError | Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Copies each object of the bundled leaderboard array into database as a string map keyed by
     * gameState's key names, then adds the current player with id, name, profile image path, chip
     * count and zero counters. Every listed field must be present. The first missing field stops
     * the rest, including the player's own record, and only a trace is printed.
     */
    private void syncLeaderboard() {
        try {
            // If readLeaderFile returns null, parsing throws here and nothing is added.
            JSONArray jSONArray = new JSONArray(readLeaderFile());
            for (int i = 0; i < jSONArray.length(); i++) {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put(gameState.keyId, jSONArray.getJSONObject(i).getString("_id"));
                hashMap.put(gameState.keyName, jSONArray.getJSONObject(i).getString("un"));
                hashMap.put(
                        gameState.keyPassword, jSONArray.getJSONObject(i).getString("pp"));
                hashMap.put(
                        gameState.keyChips, jSONArray.getJSONObject(i).getString("chip"));
                hashMap.put(gameState.keyWgp, jSONArray.getJSONObject(i).getString("WGP"));
                hashMap.put(gameState.keyWgw, jSONArray.getJSONObject(i).getString("WGW"));
                hashMap.put(
                        ScreenScaler.keyWhistBostonWon, jSONArray.getJSONObject(i).getString("WBGW"));
                hashMap.put(gameState.keyBwgp, jSONArray.getJSONObject(i).getString("BWGP"));
                hashMap.put(gameState.keyBwgw, jSONArray.getJSONObject(i).getString("BWGW"));
                hashMap.put(
                        ScreenScaler.keyBidWhistBostonWon, jSONArray.getJSONObject(i).getString("BWBGW"));
                database.addRecord(hashMap);
            }
            HashMap hashMap2 = new HashMap();
            hashMap2.put(gameState.keyId, PreferenceManager.getUserId());
            hashMap2.put(gameState.keyName, PreferenceManager.getUserName());
            // The keyPassword slot holds the profile image path, the same slot that receives each
            // entry's pp field above.
            hashMap2.put(gameState.keyPassword, PreferenceManager.getProfileImagePath());
            hashMap2.put(gameState.keyChips, "" + PreferenceManager.getChips());
            hashMap2.put(gameState.keyWgp, "0");
            hashMap2.put(gameState.keyWgw, "0");
            hashMap2.put(ScreenScaler.keyWhistBostonWon, "0");
            hashMap2.put(gameState.keyBwgp, "0");
            hashMap2.put(gameState.keyBwgw, "0");
            hashMap2.put(ScreenScaler.keyBidWhistBostonWon, "0");
            database.addRecord(hashMap2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the whole leaderboard asset into a buffer sized by available() with a single read,
     * then decodes it as UTF-8. It relies on available() reporting the full asset length. Returns
     * null on IOException.
     */
    private String readLeaderFile() {
        try {
            InputStream open = getAssets().open("tutorial/leader.json");
            byte[] bArr = new byte[open.available()];
            open.read(bArr);
            open.close();
            return new String(bArr, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Prefixes the text with Error and shows a platform alert whose OK button dismisses it;
     * nothing is shown while finishing.
     */
    final void showError(String str) {
        String str2 = "Error: " + str;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(str2);
        builder.setNeutralButton("OK", new DismissClickListener(this));
        if (!isFinishing()) {
            builder.create().show();
        }
    }

    /**
     * Returns true when any network reported by getAllNetworkInfo is CONNECTED. It returns false
     * when the connectivity service or the list is unavailable.
     */
    public final boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) getSystemService("connectivity");
        if (connectivityManager != null) {
            NetworkInfo[] allNetworkInfo = connectivityManager.getAllNetworkInfo();
            if (allNetworkInfo != null) {
                for (NetworkInfo networkInfo : allNetworkInfo) {
                    if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Results go to billingHelper.a first; the default handling runs only when that call returns
     * false.
     */
    @Override
    protected void onActivityResult(int i, int i2, Intent intent) {
        if (!billingHelper.a(i, i2, intent)) {
            super.onActivityResult(i, i2, intent);
        }
    }

    /**
     * Has three cases. With no exit dialog yet, it builds and shows one through
     * ExitDialogRunnable, but only after onCreate has set exitArmed. A showing dialog is
     * dismissed. An existing hidden dialog is shown again with the unfocusable sequence. Both
     * opening paths set backPressed 500 ms later.
     */
    @Override
    public void onBackPressed() {
        Dialog dialog = exitDialog;
        if (dialog == null) {
            if (exitArmed) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        backPressed = true;
                    }
                }, 500);
                // ExitDialogRunnable stores the new dialog in exitDialog, so later presses take
                // the dismiss or reshow branches instead of building another.
                runOnUiThread(new ExitDialogRunnable(this));
            }
        } else if (dialog.isShowing()) {
            exitDialog.dismiss();
        } else if (!isFinishing()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public final void run() {
                    backPressed = true;
                }
            }, 500);
            if (exitDialog.getWindow() != null) {
                exitDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            }
            exitDialog.show();
            exitDialog
                    .getWindow()
                    .getDecorView()
                    .setSystemUiVisibility(
                            getWindow().getDecorView().getSystemUiVisibility());
            exitDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
    }

    /**
     * Accepts a click only when at least 1000 ms have passed since the last accepted one, then
     * dispatches by view identity. Example: with lastClickTime 5000, a click at 5800 is ignored
     * and one at 6000 is handled.
     */
    @Override
    public void onClick(View view) {
        clickHandled = false;
        // The timestamp is updated only for accepted clicks, so a burst of rapid taps still lets
        // one through per second.
        if (SystemClock.elapsedRealtime() - lastClickTime >= 1000) {
            lastClickTime = SystemClock.elapsedRealtime();
            if (view == playNowButton) {
                isWhistMode = true;
                ScreenScaler.playing = true;
                gameState.gameMode = "bidwhist_mode";
                // highest table the player can cover three times
                int length = gameState.tableNames.length - 1;
                while (true) {
                    if (length < 0) {
                        length = -1;
                        break;
                    }
                    long j = gameState.bidBets[length];
                    // Example: bid bets 100, 500 and 2000 with 1600 chips: 3 times 2000 exceeds
                    // 1600, 3 times 500 is 1500, which fits, so index 1 is chosen.
                    if (3 * j <= PreferenceManager.getChips()) {
                        break;
                    }
                    length--;
                }
                // An empty table list also ends here, because the search starts at index -1.
                if (length < 0) {
                    showOutOfChipsDialog();
                    return;
                }
                // settingsList is cleared on every pass, so it holds only the chosen table. That
                // is why Playingtwo receives tablePosition 0. The current balance is stored as the
                // last stake before launching.
                for (int i = 0; i < gameState.tableNames.length; i++) {
                    gameState.settingsList.clear();
                    BidSettings bidSettings = new BidSettings();
                    if (length == i) {
                        bidSettings.bet = gameState.bidBets[i];
                        bidSettings.title = gameState.tableNames[i];
                        bidSettings.size = gameState.bidSizes[i];
                        bidSettings.reward = gameState.bidRewards[i];
                        // selectedBet carries the chosen stake to the game screen alongside the
                        // single-entry settingsList.
                        gameState.selectedBet = gameState.bidBets[i];
                        gameState.settingsList.add(bidSettings);
                        PreferenceManager.setLastStake(PreferenceManager.getChips());
                        Intent intent = new Intent(getApplicationContext(), Playingtwo.class);
                        intent.putExtra("tablePosition", 0);
                        startActivity(intent);
                        return;
                    }
                }
            } else if (view == playWhistButton) {
                isWhistMode = true;
                ScreenScaler.playing = true;
                gameState.gameMode = "whist_mode";
                // Same downward search as Play Now, but over whistBets and with the whist sizes
                // and rewards.
                int length2 = gameState.tableNames.length - 1;
                while (true) {
                    if (length2 < 0) {
                        length2 = -1;
                        break;
                    }
                    long j2 = gameState.whistBets[length2];
                    if (3 * j2 <= PreferenceManager.getChips()) {
                        break;
                    }
                    length2--;
                }
                if (length2 < 0) {
                    showOutOfChipsDialog();
                    return;
                }
                // Unlike the bid loop, non-matching passes append a blank BidSettings, but the
                // clear at the start of the matching pass still leaves only the chosen table at
                // index 0.
                for (int i2 = 0; i2 < gameState.tableNames.length; i2++) {
                    gameState.settingsList.clear();
                    BidSettings bidSettings2 = new BidSettings();
                    if (length2 == i2) {
                        bidSettings2.bet = gameState.whistBets[i2];
                        bidSettings2.title = gameState.tableNames[i2];
                        bidSettings2.size = gameState.whistSizes[i2];
                        bidSettings2.reward = gameState.whistRewards[i2];
                        gameState.selectedBet = gameState.whistBets[i2];
                        gameState.settingsList.add(bidSettings2);
                        PreferenceManager.setLastStake(PreferenceManager.getChips());
                        Intent intent2 = new Intent(getApplicationContext(), Playingtwo.class);
                        intent2.putExtra("tablePosition", 0);
                        startActivity(intent2);
                        return;
                    }
                    gameState.settingsList.add(bidSettings2);
                }
            } else if (view == privateTableButton) {
                startActivity(new Intent(getApplicationContext(), PrivateTable.class));
                overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
            } else if (view == profileImage || view == profileName) {
                soundManager.playClick();
                gameState.logEvent("Dashboard", "onclick", "Profile Image");
                Intent intent3 = new Intent(getApplicationContext(), Profile.class);
                profileOpened = true;
                startActivity(intent3);
                overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
            } else if (view == chipButton) {
                soundManager.playClick();
                startActivity(new Intent(getApplicationContext(), Store.class));
                overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
            } else if (view == shareButton) {
                soundManager.playClick();
                // Only the active network is checked here, unlike isNetworkAvailable, which scans
                // all networks.
                boolean z = false;
                ConnectivityManager connectivityManager =
                        (ConnectivityManager) getSystemService("connectivity");
                NetworkInfo activeNetworkInfo =
                        connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
                if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                    z = true;
                }
                if (z) {
                    shareApp();
                } else {
                    // Without a connection the no-internet details go in as the message and the
                    // short string as the title.
                    showResultDialog(
                            getApplicationContext().getResources().getString(R.string.NoInternetDetails),
                            getApplicationContext().getResources().getString(R.string.NoInternetAvailable));
                }
            } else if (view == rateButton) {
                soundManager.playClick();
                gameState.logEvent("Dashboard", "ONCLICK", "Rate Button click");
                try {
                    // Opens the store page of this package; a missing handler is caught and
                    // printed.
                    startActivity(
                            new Intent(
                                    "android.intent.action.VIEW",
                                    Uri.parse(
                                            "https://play.google.com/store/apps/details?id="
                                                    + getApplicationContext().getPackageName())));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (view == settingButton) {
                soundManager.playClick();
                gameState.logEvent("Dashboard", "onclick", "settingButton");
                startActivity(new Intent(getApplicationContext(), Setting.class));
                overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
            }
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dashboard);
        // gameState is attached to this activity before any other setup reads it.
        gameState.attach(this);
        // Image loading uses memory and disk caching with a weak-reference memory cache; onCreate
        // calls init again below with a configuration that also denies multiple sizes of one image
        // in memory.
        DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder();
        optionsBuilder.cacheInMemory(true);
        optionsBuilder.cacheOnDisk(true);
        optionsBuilder.displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer());
        imageOptions = optionsBuilder.build();
        ImageLoaderConfiguration.Builder configBuilder = new ImageLoaderConfiguration.Builder(getApplicationContext());
        configBuilder.defaultDisplayImageOptions(imageOptions);
        ImageLoaderConfiguration config = configBuilder.memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache()).build();
        ImageLoader.getInstance().init(config);
        // Closes the splash screen if it is still referenced, so Back from here does not return to
        // it.
        if (Splash.splashActivity != null) {
            Splash.splashActivity.finish();
        }
        try {
            // Calls this activity's own trim callback with level 10, the running-low level; level
            // 20 is used in onStop and 80 in onDestroy.
            onTrimMemory(10);
        } catch (Exception e) {
            e.printStackTrace();
        }
        appContext = this;
        fonts = new FontSet(getAssets());
        getApplicationContext();
        soundManager = SoundManager.getInstance();
        // Sound is set up here, released in onPause and set up again in onResume.
        SoundManager.init();
        database = new CardDealer(getApplicationContext());
        gameState.typeface = fonts.typeface;
        statsStore = new StatsStore(getApplicationContext());
        savedStats = statsStore.load();
        // Reset before loadProfileImage so the picture is decoded on every new activity, even
        // though the flag is static.
        firstLoad = true;
        playNowButton = (ImageView) findViewById(R.id.play_now_Btn);
        playWhistButton = (ImageView) findViewById(R.id.play_whist_Btn);
        privateTableButton = (ImageView) findViewById(R.id.private_table_Btn);
        playNowButton.setOnClickListener(this);
        playWhistButton.setOnClickListener(this);
        privateTableButton.setOnClickListener(this);
        chipsIconBuy = (ImageView) findViewById(R.id.chips_icon_buy);
        mainFrame = (ConstraintLayout) findViewById(R.id.main_frame);
        coverFlow = (FancyCoverFlow) findViewById(R.id.db_scroll);
        // The cover flow is hidden, but buildTableList and scrollToBestTable still fill and select
        // it below.
        coverFlow.setVisibility(View.GONE);
        profileName = (TextView) findViewById(R.id.profile_name);
        try {
            profileImage = (CircularImageView) findViewById(R.id.profile_image);
            profileImage.setVisibility(View.VISIBLE);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        editNameCheck = (CheckBox) findViewById(R.id.btn_edit_name);
        editName = (EditText) findViewById(R.id.edit_name_txt);
        editNameCheck.setOnCheckedChangeListener(new EditNameCheckListener(this));
        editName.setOnEditorActionListener(new EditNameActionListener(this));
        // Both chipsIcon and chipsIconBuy are looked up from the same chips_icon_buy view id.
        chipsIcon = (ImageView) findViewById(R.id.chips_icon_buy);
        chipButton = (Button) findViewById(R.id.chip_btn);
        settingButton = (ImageView) findViewById(R.id.setting_btn);
        versionText = (TextView) findViewById(R.id.version);
        PackageManager packageManager = getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e3) {
            e3.printStackTrace();
        }
        TextView textView = versionText;
        Object[] objArr = new Object[1];
        objArr[0] = packageInfo.versionName;
        textView.setText(String.format("%s", objArr));
        profileName.setTypeface(fonts.typeface);
        chipButton.setTypeface(fonts.typeface);
        versionText.setTypeface(fonts.typeface);
        rateButton = (ImageView) findViewById(R.id.rate_bg);
        shareButton = (ImageView) findViewById(R.id.share_bg);
        rateButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        lolakAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.lolak_anim);
        lolakAnim1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.lolak_anim1);
        lolakAnim2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.lolak_anim2);
        try {
            profileImage.setOnClickListener(this);
        } catch (Exception e4) {
            e4.printStackTrace();
        }
        profileName.setOnClickListener(this);
        chipButton.setOnClickListener(this);
        settingButton.setOnClickListener(this);
        loadProfileImage();
        // Both the label and chipCount come from the same stored balance; onResume refreshes them
        // again after a game.
        chipButton.setText(String.format("%s", gameState.formatChips(PreferenceManager.getChips())));
        chipCount = PreferenceManager.getChips();
        exitArmed = true;
        profileImage.setEnabled(true);
        profileName.setEnabled(true);
        chipButton.setEnabled(true);
        settingButton.setEnabled(true);
        // Wraps handleMessage in a callback so this activity's private method receives every
        // message posted to the static handler.
        uiHandler = new Handler(
                new Handler.Callback() {
                    @Override
                    public final boolean handleMessage(Message message) {
                        return Dashboard.this.handleMessage(message);
                    }
                });
        // The loop runs downward and later matches overwrite earlier ones, so minBet ends as the
        // lowest-index bet whose fivefold fits the balance. Example: bets 100, 500 and 1000 with
        // 3000 chips: 5000 fails, 2500 sets 500, 500 sets 100. When none fits, minBet stays 0
        // here.
        for (int length = gameState.whistBets.length - 1; length >= 0; length--) {
            long minBet = 5 * gameState.whistBets[length];
            if (minBet <= PreferenceManager.getChips()) {
                this.minBet = gameState.whistBets[length];
            }
        }
        Calendar instance = Calendar.getInstance();
        // Calendar fields 5, 1, 2 and 6 are day of month, year, month and day of year; month is
        // zero-based, so 1 is added.
        int dayOfMonth = instance.get(5);
        int year = instance.get(1);
        gameState.dayIndex = PreferenceManager.getBonusDayIndex();
        gameState.dayOfMonth = instance.get(5);
        gameState.month = instance.get(2) + 1;
        gameState.year = instance.get(1);
        gameState.dayOfYear = instance.get(6);
        try {
            // On the first run, when no last bonus day is stored, today's day of month seeds the
            // saved date, year and last bonus day.
            if (PreferenceManager.getLastBonusDay() == 0) {
                PreferenceManager.setSavedDate(dayOfMonth);
                PreferenceManager.setSavedYear(year);
                PreferenceManager.setLastBonusDay(dayOfMonth);
            }
        } catch (Exception e5) {
            e5.printStackTrace();
        }
        // Computed before the prompt-day seeding below, and used together with it to decide
        // whether to open the daily bonus.
        boolean limitReached = isLimitReached();
        try {
            // reminder broadcasts at 13:00 and 21:00, rescheduled once per day
            if (gameState.dayOfMonth != PreferenceManager.getLastDayOfMonth()) {
                PreferenceManager.setLastDayOfMonth(gameState.dayOfMonth);
                alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
                Calendar instance2 = Calendar.getInstance();
                instance2.setTimeInMillis(System.currentTimeMillis());
                // Fields 11 and 12 are hour of day and minute; seconds keep the current value. A
                // start time already past today fires the first alarm right away.
                instance2.set(11, 13);
                instance2.set(12, 0);
                Intent intent = new Intent(this, AlarmReceiver.class);
                // Request code 13 identifies this alarm; a matching pending intent that already
                // exists is cancelled before the daily repeat is set again, so reschedules replace
                // rather than add.
                PendingIntent broadcast = PendingIntent.getBroadcast(this, 13, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                if (PendingIntent.getBroadcast(this, 13, intent, PendingIntent.FLAG_NO_CREATE) != null) {
                    alarmManager.cancel(broadcast);
                }
                PendingIntent broadcast2 = PendingIntent.getBroadcast(this, 13, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, instance2.getTimeInMillis(), AlarmManager.INTERVAL_DAY, broadcast2);
                alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
                Calendar instance3 = Calendar.getInstance();
                instance3.setTimeInMillis(System.currentTimeMillis());
                instance3.set(11, 21);
                instance3.set(12, 0);
                Intent intent2 = new Intent(this, AlarmReceiver.class);
                // Request code 21 keeps the evening alarm separate from the 13:00 one.
                PendingIntent broadcast3 = PendingIntent.getBroadcast(this, 21, intent2, PendingIntent.FLAG_UPDATE_CURRENT);
                if (PendingIntent.getBroadcast(this, 21, intent2, PendingIntent.FLAG_NO_CREATE) != null) {
                    alarmManager.cancel(broadcast3);
                }
                PendingIntent broadcast4 = PendingIntent.getBroadcast(this, 21, intent2, PendingIntent.FLAG_UPDATE_CURRENT);
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, instance3.getTimeInMillis(), AlarmManager.INTERVAL_DAY, broadcast4);
            }
        } catch (Exception e6) {
            e6.printStackTrace();
        }
        try {
            // On the first run, today's day is stored as the prompt day and the prompt is marked
            // shown, so the check below does not open the bonus on that launch.
            if (PreferenceManager.getLastPromptDay() == 0) {
                PreferenceManager.setLastPromptDay(dayOfMonth);
                PreferenceManager.markPromptShown();
            }
        } catch (Exception e7) {
            e7.printStackTrace();
        }
        try {
            // On the stored prompt day, or when isLimitReached is true, the bonus opens with
            // pending chips only if the prompt is not yet marked shown. On any other day it opens
            // with zero pending chips. Example: first run seeds today and marks the prompt shown,
            // so no bonus screen appears.
            if (gameState.dayOfMonth == PreferenceManager.getLastPromptDay() || limitReached) {
                if (!PreferenceManager.isPromptShown()) {
                    openDailyBonus(1);
                }
            } else {
                openDailyBonus(0);
            }
        } catch (Exception e8) {
            e8.printStackTrace();
        }
        // Bounces down 40 pixels and back forever (repeat count -1 means infinite, repeat mode 2
        // is reverse) over 500 ms per leg.
        bounceAnim = new TranslateAnimation(0.0f, 0.0f, 0.0f, 40.0f);
        bounceAnim.setDuration(500);
        bounceAnim.setRepeatCount(-1);
        bounceAnim.setRepeatMode(2);
        bounceAnim.setFillAfter(false);
        buttonClickAnim =
                AnimationUtils.loadAnimation(getApplicationContext(), R.anim.button_click);
        try {
            // The order is construct, call a(), then pass BillingSetupListener, whose callback
            // later passes inventoryListener to the helper. Any exception leaves the rest of
            // onCreate running.
            billingHelper = new com.d.a.d(this, getResources().getString(R.string.inapp_key));
            billingHelper.a();
            billingHelper.a(new BillingSetupListener(this));
        } catch (Exception e9) {
            e9.printStackTrace();
        }
        // The table list must be built before scrollToBestTable reads settingsList.
        buildTableList();
        scrollToBestTable();
        try {
            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                // Removes all notifications this app has posted once the menu opens.
                notificationManager.cancelAll();
            }
        } catch (Exception e10) {
            e10.printStackTrace();
        }
        ImageLoaderConfiguration.Builder configBuilder2 = new ImageLoaderConfiguration.Builder(getApplicationContext());
        configBuilder2.defaultDisplayImageOptions(imageOptions);
        ImageLoaderConfiguration.Builder cachedBuilder = configBuilder2.memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache());
        cachedBuilder.denyCacheImageMultipleSizesInMemory();
        ImageLoaderConfiguration config2 = cachedBuilder.build();
        ImageLoader.getInstance().init(config2);
        rateDate = PreferenceManager.getCurrentDate();
        // Skipped when openDailyBonus already ran in this onCreate, so at most one of the bonus
        // screen and the rating dialogs appears per launch.
        if (!bonusOpened) {
            Date savedRateDate = PreferenceManager.getSavedRateDate();
            if (savedRateDate != null) {
                try {
                    DebugLog.log("DATE", "GET LAST RATE US DATE: " + savedRateDate);
                    Date parseDate = PreferenceManager.parseDate(savedRateDate.toString());
                    Calendar instance4 = Calendar.getInstance();
                    instance4.setTime(parseDate);
                    Calendar instance5 = Calendar.getInstance();
                    instance5.setTime(rateDate);
                    Calendar instance6 = Calendar.getInstance();
                    instance6.setTime(PreferenceManager.getCurrentDate());
                    // Days from the saved rating date to today, as counted by
                    // PreferenceManager.daysBetween.
                    int daysBetween = PreferenceManager.daysBetween(instance4, instance5);
                    // Example: a date saved 3 days ago takes this branch; 9 days ago takes the
                    // else branch, which saves today's date. Exactly one day with a different day
                    // of year also goes to the else branch, as does any gap of 7 days or more.
                    if (daysBetween < 7 && (daysBetween != 1 || instance4.get(6) == instance6.get(6))) {
                        // ratePromptChecked is still false here, because openDailyBonus is the
                        // only earlier setter and it also sets bonusOpened. The block therefore
                        // runs and marks the check done.
                        if (!ratePromptChecked || (daysBetween >= 0 && instance4.get(6) != instance6.get(6))) {
                            ratePromptChecked = true;
                            HashMap hashMap = new HashMap();
                            HashMap<String, String> loadRecord =
                                    database.loadRecord(PreferenceManager.getUserId());
                            // Counts are read only when both counters exist; otherwise
                            // totalGamesPlayed stays 0 and no dialog follows.
                            if (loadRecord.containsKey("played_whist")
                                    && loadRecord.containsKey("played_bidwhist")) {
                                totalGamesPlayed =
                                        Long.parseLong(loadRecord.get("played_whist"))
                                                + Long.parseLong(loadRecord.get("played_bidwhist"));
                            }
                            if (totalGamesPlayed >= 25) {
                                runOnUiThread(new ShowRateRunnable(this));
                            }
                        }
                    } else {
                        // Saving today's date restarts the seven-day window before the dialog is
                        // considered.
                        PreferenceManager.setRateDate(rateDate);
                        if (!PreferenceManager.isRated() && !ratePromptChecked) {
                            ratePromptChecked = true;
                            HashMap<String, String> loadRecord2 = database.loadRecord(PreferenceManager.getUserId());
                            if (loadRecord2.containsKey("played_whist")
                                    && loadRecord2.containsKey("played_bidwhist")) {
                                totalGamesPlayed =
                                        Long.parseLong(loadRecord2.get("played_whist"))
                                                + Long.parseLong(loadRecord2.get("played_bidwhist"));
                            }
                            // Unlike the other branch, this one also requires the app to be
                            // unrated and the bonus day index not to be 3 before posting
                            // RateDialogRunnable.
                            if (!PreferenceManager.isRated()
                                    && PreferenceManager.getBonusDayIndex() != 3
                                    && totalGamesPlayed >= 25) {
                                runOnUiThread(new RateDialogRunnable(this));
                            }
                        }
                    }
                } catch (NumberFormatException e11) {
                    e11.printStackTrace();
                }
            } else {
                // With no saved rating date, the first launch only stores today's date and shows
                // no rating dialog.
                PreferenceManager.setRateDate(rateDate);
                DebugLog.log("DATE", "SET LAST RATE US DATE: " + rateDate.toString());
            }
        }
        // Runs once per install: the launch counter is raised and the bundled leaderboard is
        // copied into database.
        if (PreferenceManager.getLaunchCount() == 0) {
            PreferenceManager.incrementLaunchCount();
            syncLeaderboard();
        }
    }

    /**
     * Releases the billing helper, clears view backgrounds, dismisses every dialog still on screen
     * so no window outlives the activity, then releases ScreenScaler. Each group is wrapped
     * separately, so a failure in one still lets the next run.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (billingHelper != null) {
                billingHelper.b();
            }
            // Set to null even when the release call threw, so no later code reuses it.
            billingHelper = null;
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        try {
            // gameState is a shared singleton, so this flag tells other holders of it that the
            // menu is gone.
            gameState.isActive = false;
            // A resource id of 0 removes the background drawable from these views.
            findViewById(R.id.chip_btn).setBackgroundResource(0);
            chipsIconBuy = (ImageView) findViewById(R.id.chips_icon_buy);
            chipsIconBuy.setBackgroundResource(0);
            findViewById(R.id.main_frame).setBackgroundResource(0);
            settingButton.setImageResource(0);
            if (exitDialog != null && exitDialog.isShowing()) {
                exitDialog.dismiss();
            }
            if (rateUsDialog != null && rateUsDialog.isShowing()) {
                rateUsDialog.dismiss();
            }
            if (pauseDialog != null && pauseDialog.isShowing()) {
                pauseDialog.dismiss();
            }
            if (resultDialog != null && resultDialog.isShowing()) {
                resultDialog.dismiss();
            }
            if (outOfChipsDialog != null && outOfChipsDialog.isShowing()) {
                outOfChipsDialog.dismiss();
            }
            if (rateDialog != null) {
                if (rateDialog.isShowing()) {
                    rateDialog.dismiss();
                }
            }
            if (gameDialog != null) {
                if (gameDialog.isShowing()) {
                    gameDialog.dismiss();
                }
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        try {
            ScreenScaler.release();
            // Level 80 is the complete level, the strongest trim request.
            onTrimMemory(80);
        } catch (Exception e4) {
            e4.printStackTrace();
        }
    }

    /**
     * Pairs with SoundManager.init in onResume, so sound is held only while the menu is in front.
     */
    @Override
    protected void onPause() {
        super.onPause();
        SoundManager.release();
    }

    /**
     * Restores sound, reselects the best table, reloads the profile picture, reattaches the
     * handler and consumes any pending game result. It then refreshes the balance and minimum bet
     * and stops the share timer.
     */
    @Override
    protected void onResume() {
        super.onResume();
        SoundManager.init();
        try {
            scrollToBestTable();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        // After the first load this call only refreshes the name, so the block below reloads the
        // picture on every resume.
        loadProfileImage();
        try {
            if (PreferenceManager.getProfileImagePath().equals("")) {
                profileImage.setImageResource(PreferenceManager.getDefaultImageRes());
            } else {
                String profileImagePath = PreferenceManager.getProfileImagePath();
                File file = new File(profileImagePath);
                if (file.exists()) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    try {
                        FileInputStream fileInputStream = new FileInputStream(file);
                        // Unlike loadProfileImage, the stream is closed after scaling, and a
                        // failed decode is caught by the outer handler.
                        profileImage.setImageBitmap(
                                Bitmap.createScaledBitmap(
                                        BitmapFactory.decodeStream(fileInputStream, null, options),
                                        256,
                                        256,
                                        false));
                        fileInputStream.close();
                    } catch (FileNotFoundException e3) {
                        e3.printStackTrace();
                    }
                } else {
                    PreferenceManager.setProfileImagePath("");
                    profileImage.setImageResource(PreferenceManager.getDefaultImageRes());
                }
            }
        } catch (Exception e4) {
            e4.printStackTrace();
        }
        // Game screens post through gameState.gameHandler, so it must point at the current handler
        // whenever this activity is in front.
        gameState.gameHandler = uiHandler;
        // A result is consumed once: the flag is cleared and pendingChips is zeroed. Both flags
        // stay set while pendingChips is 0.
        if ((ScreenScaler.wonFlag || ScreenScaler.lostFlag)
                && ScreenScaler.pendingChips != 0) {
            if (ScreenScaler.wonFlag) {
                ScreenScaler.wonFlag = false;
                gameResult = "Win";
            } else if (ScreenScaler.lostFlag) {
                ScreenScaler.lostFlag = false;
                gameResult = "Lost";
            }
            gameChips = (int) ScreenScaler.pendingChips;
            ScreenScaler.pendingChips = 0;
            // Compares the last wager with the balance minus the last bonus. Example: wager 1000,
            // 1300 chips and bonus 100 give 1200 > 1000, the win branch.
            // When they are equal, neither branch runs and the magic box is kept.
            if (PreferenceManager.getLastWager() > PreferenceManager.getChips() - PreferenceManager.getLastBonus()) {
                PreferenceManager.clearMagicBox();
            } else if (PreferenceManager.getLastWager() < PreferenceManager.getChips() - PreferenceManager.getLastBonus()) {
                PreferenceManager.clearMagicBox();
            }
        }
        chipCount = PreferenceManager.getChips();
        chipButton.setText(String.format("%s", gameState.formatChips(chipCount)));
        // Records the balance shown, so the same number is available outside this activity.
        PreferenceManager.setLastChipsSeen(chipCount);
        Log.e("KKKKKKKKKKKKK", "111111111111" + chipCount);
        // Reset first so a balance that has fallen since onCreate does not keep the old stake.
        minBet = 0;
        for (int length = gameState.whistBets.length - 1; length >= 0; length--) {
            long minBet = 5 * gameState.whistBets[length];
            if (minBet <= PreferenceManager.getChips()) {
                this.minBet = gameState.whistBets[length];
            }
        }
        if (minBet == 0) {
            // Fallback when no whist bet fits: 500 above 500 chips, else 100; 800 chips gives 500,
            // 300 gives 100.
            this.minBet = PreferenceManager.getChips() > 500 ? 500 : 100;
        }
        // Stops the tick timer that shareApp started when the player comes back from the share
        // target.
        if (timerRunning) {
            timerRunning = false;
            if (timer != null) {
                timer.cancel();
                timer.purge();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            // Level 20 is the level for a hidden user interface.
            onTrimMemory(20);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Saves today's day, month, year and day of year as one map through statsStore on a background
     * thread, with errors printed, so later launches find the date in savedStats.
     */
    @SuppressLint("StaticFieldLeak")
    final class StatsLoadTask extends AsyncTask {
        @Override
        protected final Object doInBackground(Object[] objArr) {
            try {
                HashMap hashMap = new HashMap();
                hashMap.put(gameState.keyDay, "" + gameState.dayOfMonth);
                hashMap.put(gameState.keyMonth, "" + gameState.month);
                hashMap.put(gameState.keyYear, "" + gameState.year);
                hashMap.put(gameState.keyDayOfYear, "" + gameState.dayOfYear);
                statsStore.save(hashMap);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Handles Rate Now in rateDialog. After the shared one-second debounce it dismisses the dialog
     * and sets rateClicked. With a network it opens the store page and marks the app rated;
     * without one nothing is recorded.
     */
    final class RateDialogListener implements View.OnClickListener {
        @Override
        public final void onClick(View view) {
            try {
                if (!isFinishing()) {
                    if (SystemClock.elapsedRealtime() - lastRateClick < 1000) {
                        return;
                    }
                    lastRateClick = SystemClock.elapsedRealtime();
                    soundManager.playClick();
                    rateDialog.dismiss();
                    rateClicked = true;
                    if (isNetworkAvailable()) {
                        try {
                            // The market scheme is tried first; if starting it throws, the web
                            // store address is used instead.
                            startActivity(
                                    new Intent(
                                            "android.intent.action.VIEW",
                                            Uri.parse("market://details?id=" + "com.dradaza.bidwhist")));
                        } catch (Exception e) {
                            startActivity(
                                    new Intent(
                                            "android.intent.action.VIEW",
                                            Uri.parse(
                                                    "http://play.google.com/store/apps/details?id="
                                                            + "com.dradaza.bidwhist")));
                        }
                        // Reached only after one of the two launches succeeds; if the fallback
                        // also throws, the outer catch skips marking the app rated.
                        PreferenceManager.markRated();
                    }
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }
}
