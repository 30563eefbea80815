/*
 * Shows a read-only score history: the rounds list arrives as JSON in the "DATA" intent extra,
 * Gson parses it, and an inner PagerAdapter builds one score page per round, opening on the
 * newest. Arrow taps and page selection both update currentPage and then call updateControls,
 * which dims the arrow at each end. Leaving goes through Playingtwo's static handler: continue,
 * and the close icon when no animation is running, send it a message before finishing. The exit
 * dialog's Yes sends it a finish code. The static active flag and finishHandler let other screens
 * close this one.
 */
package com.dradaza.bidwhist;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.model.RoundScore;
import com.utils.BaseActivity;
import com.utils.FontSet;
import com.utils.PreferenceManager;
import com.utils.ScreenScaler;
import com.utils.SoundManager;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Scoreboard screen that pages through the rounds passed in the "DATA" extra, one page per round,
 * and shows either continue/exit buttons or a close icon depending on Playingtwo.animationRunning.
 */
public class Scoreboard extends BaseActivity implements View.OnClickListener {
    /**
     * Static, so it is shared by every Scoreboard instance: set true in onCreate and onResume,
     * false in onPause, and read in onDestroy to decide whether finishHandler is cleared.
     */
    static boolean active = false;
    ConstraintLayout mainLayout;
    ImageView closeButton, prevImg, nextImg, tagYou3Img, trumpImg, userImg1, userImg2, userImg3, userImg4;
    TextView titleText, continueButton, exitButton, nameText1, nameText2, nameText3, nameText4, roundText, roundPointText, roundPointText1, tricksText, pointsText, trumpLabel, pointsGroup1Text, pointsGroup2Text, tricksGroup1Text, tricksGroup2Text, roundPointsGroup1Text, roundPointsGroup2Text;
    ScreenScaler settings = ScreenScaler.getInstance();
    FontSet typefaces;
    ScorePagerAdapter adapter;
    Group buttonGroup;
    ViewPager scorePager;
    /**
     * currentPage mirrors the pager's selected index. lastIndex is the newest round's index, size
     * minus one, so -1 for an empty list. teamScore and oppoScore are scratch totals that each
     * whist page build resets.
     */
    int currentPage = 0, pageCount = 0, lastIndex = 0, teamScore = 0, oppoScore = 0;

    SoundManager gameSession;
    Dialog exitDialog;
    boolean paused = false;
    /**
     * Sent to Playingtwo in milliseconds, so the default of 15 goes out as 15000.
     */
    int timeoutSeconds = 15;
    /**
     * Parallel to suitIcons: a round whose trump equals suitLabels[i] shows suitIcons[i].
     */
    String suitLabels[] = {"S", "F", "L", "K", "NT"};
    int suitIcons[] = {R.drawable.icn_diamond_color, R.drawable.icn_club_color, R.drawable.icn_heart_color, R.drawable.icn_spade_color, R.drawable.icn_nt_color};
    Animation clickAnimation;
    ArrayList<RoundScore> scoreRounds = new ArrayList<>();
    /**
     * Elapsed realtime of the last accepted click; onClick compares against it to drop rapid
     * repeats.
     */
    private long lastClickTime = 0;
    /**
     * Static so code outside this activity can post to it; onCreate installs a new one and
     * onDestroy may clear it.
     */
    public static Handler finishHandler;

    final String modeWhist = "whist_mode";
    final String modeBidwhist = "bidwhist_mode";
    /**
     * Subtracted from a side's trick count to get its round points, with negative results shown as
     * 0.
     */
    final int bidBase = 6;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.scoreboard);

        typefaces = new FontSet(this.getAssets());

        gameSession = SoundManager.getInstance();

        active = true;
        mainLayout = (ConstraintLayout) findViewById(R.id.mainbgfrm);
        buttonGroup = (Group) findViewById(R.id.lin_btn);
        closeButton = (ImageView) findViewById(R.id.close);
        // The close icon starts disabled and the posted runnable re-enables it 1500 ms later, so
        // an early tap does nothing.
        closeButton.setEnabled(false);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                closeButton.setEnabled(true);
            }
        }, 1500);

        titleText = (TextView) findViewById(R.id.title);
        continueButton = (TextView) findViewById(R.id.continue_btn);
        exitButton = (TextView) findViewById(R.id.exit_btn);
        roundText = (TextView) findViewById(R.id.txt_round);
        prevImg = (ImageView) findViewById(R.id.img_prv);
        nextImg = (ImageView) findViewById(R.id.img_next);
        scorePager = findViewById(R.id.score_pager);

        clickAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.button_click);

        titleText.setTypeface(typefaces.typeface);
        roundText.setTypeface(typefaces.typeface);
        continueButton.setTypeface(typefaces.typeface);
        exitButton.setTypeface(typefaces.typeface);

        continueButton.setOnClickListener(this);
        exitButton.setOnClickListener(this);
        scorePager.setEnabled(false);

        // Any page selection, from the arrows or the pager itself, updates the 1-based round
        // label, currentPage and the arrows; index 2 shows "Round 3".
        scorePager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                roundText.setText(String.format("Round %s", String.valueOf(i + 1)));
                currentPage = i;
                updateControls();
            }
        });

        closeButton.setOnClickListener(this);
        nextImg.setOnClickListener(this);
        prevImg.setOnClickListener(this);

        // 770077 finishes unconditionally; 2012 finishes only when the activity is not already
        // finishing. Returning false leaves the message unhandled by this callback.
        finishHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                if (message.what == 770077) {
                    finish();
                } else if (message.what == 2012) {
                    if (!isFinishing()) finish();
                }
                return false;
            }
        });
        // The "DATA" extra must hold a JSON array of RoundScore objects, and the array order sets
        // the page order.
        scoreRounds = (ArrayList) new Gson().fromJson(getIntent().getExtras().getString("DATA"), new TypeToken<ArrayList<RoundScore>>() {
        }.getType());
        Log.e("scoredata ", "scoredata >> " + scoreRounds.toString());
        adapter = new ScorePagerAdapter(scoreRounds);
        scorePager.setAdapter(adapter);
        // Opens on the newest round, the last element, and records that index as lastIndex so
        // updateControls can dim the next arrow there.
        scorePager.setCurrentItem(scoreRounds.size() - 1);
        lastIndex = scoreRounds.size() - 1;
        // The label matches the newest round: with 4 rounds it reads "Round 4".
        roundText.setText(String.format("Round %s", String.valueOf(scoreRounds.size())));
        updateControls();

        // When Playingtwo.animationRunning is false, continue and exit are offered and the close
        // icon is hidden; otherwise only the close icon shows.
        if (!Playingtwo.animationRunning) {
            buttonGroup.setVisibility(View.VISIBLE);
            closeButton.setVisibility(View.INVISIBLE);
        } else {
            buttonGroup.setVisibility(View.INVISIBLE);
            closeButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Not calling super keeps the system back key from finishing the activity, so the close icon
     * and the two buttons are the only ways out.
     */
    @Override
    public void onBackPressed() {
        // back navigation is disabled on the scoreboard
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A dialog still showing when its activity is destroyed would leak its window, so it is
        // dismissed first.
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
        }
        // The static handler lets go of this screen, unless a newer scoreboard is already in front.
        if (!active) finishHandler = null;
        ScreenScaler.release();
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        active = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
        // onDestroy reads this shared flag, so its value at that moment decides whether
        // finishHandler is cleared.
        active = false;
    }

    @Override
    public void onClick(View view) {
        // Clicks within 1000 ms of the last accepted one are ignored. With an accepted tap at 5000
        // ms, a tap at 5600 is dropped and one at 6100 is accepted. Only accepted taps move
        // lastClickTime.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();

        if (view == closeButton) {
            closeButton.startAnimation(clickAnimation);
            // With no animation running, the close icon sends Playingtwo the same message as
            // continue. Either way the activity then finishes and slides out with the to_top
            // animation.
            if (!Playingtwo.animationRunning) {
                try {

                    JSONObject dataObj = new JSONObject();
                    // With the default timeout the message is what 1017, arg1 22222, obj
                    // {"en":"GS","data":{"time":15000}}.
                    dataObj.put("time", timeoutSeconds * 1000);
                    JSONObject msgobj = new JSONObject();
                    msgobj.put("data", dataObj);
                    msgobj.put("en", "GS");

                    Message msg = new Message();
                    msg.what = 1017;
                    msg.obj = msgobj;
                    msg.arg1 = 22222;

                    // Sending is skipped when Playingtwo has no handler; the scoreboard still
                    // closes.
                    if (Playingtwo.handler != null)
                        Playingtwo.handler.sendMessage(msg);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                finish();
            }
            finish();
            overridePendingTransition(R.anim.none, R.anim.to_top);
        }

        else if (view == prevImg) {
            prevImg.startAnimation(clickAnimation);
            // Reachable only while currentPage is above 0, since updateControls removes this
            // listener on the first page.
            currentPage--;
            scorePager.setCurrentItem(currentPage);
            updateControls();
        }

        else if (view == continueButton) {

            try {

                JSONObject dataObj = new JSONObject();
                dataObj.put("time", timeoutSeconds * 1000);
                JSONObject msgobj = new JSONObject();
                msgobj.put("data", dataObj);
                msgobj.put("en", "GS");

                Message msg = new Message();
                msg.what = 1017;
                msg.obj = msgobj;
                msg.arg1 = 22222;

                // Continue notifies Playingtwo. The message is the same as for the close icon.
                if (Playingtwo.handler != null)
                    Playingtwo.handler.sendMessage(msg);

                // finish runs only after the payload is built; a JSONException leaves the screen
                // open.
                finish();
                overridePendingTransition(R.anim.none, R.anim.to_top);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        else if (view == exitButton) {
            try {
                // Each exit tap builds a new dialog. exitDialog holds the latest one for onDestroy
                // and for the Yes and No listeners.
                exitDialog = new Dialog(this, R.style.Theme_Transparent);
                exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                exitDialog.setContentView(R.layout.alert_dialog1);
                // Not cancelable, so only Yes or No closes it.
                exitDialog.setCancelable(false);
                if (exitDialog.getWindow() != null) {
                    exitDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
                }

                TextView title = (TextView) exitDialog.findViewById(R.id.title);
                TextView message = (TextView) exitDialog.findViewById(R.id.message);
                Button btnYes = (Button) exitDialog.findViewById(R.id.button1);
                Button btnNo = (Button) exitDialog.findViewById(R.id.button2);

                title.setTypeface(typefaces.typeface);
                message.setTypeface(typefaces.typeface);
                btnYes.setTypeface(typefaces.typeface);
                btnNo.setTypeface(typefaces.typeface);

                btnNo.setVisibility(View.VISIBLE);
                title.setText(String.valueOf("Exit"));
                // The warning text depends on Playingtwo.isBootValueCollected.
                message.setText(Playingtwo.isBootValueCollected ? String.valueOf("If you leave, you will lose your bet amount. Are you sure?") : String.valueOf("Are you sure you want to quit ?"));
                btnYes.setText(String.valueOf("Yes"));
                btnNo.setText(String.valueOf("No"));

                btnYes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // The isFinishing guard stops a late tap from messaging Playingtwo or
                            // finishing a second time.
                            if (!isFinishing()) {
                                gameSession.stopSounds();
                                exitDialog.dismiss();
                                Message msg = new Message();
                                // Sends Playingtwo's MESSAGE_FINISH_ACTIVITY code, when it has a
                                // handler, before this activity finishes.
                                msg.what = Playingtwo.MESSAGE_FINISH_ACTIVITY;
                                if (Playingtwo.handler != null) {
                                    Playingtwo.handler.sendMessage(msg);
                                }

                                finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                btnNo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // No only stops sounds and closes the dialog; the scoreboard stays
                            // open.
                            if (!isFinishing()) {
                                gameSession.stopSounds();
                                exitDialog.dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                if (!isFinishing()) {
                    // The dialog is shown non-focusable, gets the activity's system UI visibility,
                    // and only then has the flag cleared. It thus takes focus with the same bar
                    // visibility as the screen behind it, so hidden system bars stay hidden.
                    exitDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                    exitDialog.show();
                    exitDialog.getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility());
                    exitDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                }

            } catch (OutOfMemoryError e) {
                // Errors, including OutOfMemoryError, are only logged; nothing else happens beyond
                // the steps that ran before the failure.
                try {
                    e.printStackTrace();
                } catch (Exception es) {
                    es.printStackTrace();
                }
            } catch (Exception ep) {
                try {
                    ep.printStackTrace();
                } catch (Exception es) {
                    es.printStackTrace();
                }
            }
        }

        else if (view == nextImg) {
            nextImg.startAnimation(clickAnimation);
            // Reachable only below lastIndex, because updateControls removes this listener there.
            currentPage++;
            scorePager.setCurrentItem(currentPage);
            updateControls();
        }
    }

    // dims and disables the arrows at either end of the pager
    final void updateControls() {
        // On page 0 the previous arrow stays visible at half alpha with no listener, so taps do
        // nothing; any later page restores full alpha and the listener.
        if (currentPage == 0) {
            prevImg.setAlpha(0.5f);
            prevImg.setVisibility(View.VISIBLE);
            prevImg.setOnClickListener(null);
        } else if (currentPage > 0) {
            prevImg.setAlpha(1.0f);
            prevImg.setVisibility(View.VISIBLE);
            prevImg.setOnClickListener(this);
        }

        if ((pageCount - 1) == currentPage || (pageCount == currentPage)) {
            nextImg.setAlpha(0.5f);
            nextImg.setVisibility(View.VISIBLE);
            nextImg.setOnClickListener(null);
        } else {
            nextImg.setAlpha(1.0f);
            nextImg.setVisibility(View.VISIBLE);
            nextImg.setOnClickListener(this);
        }


        // This check runs after the pageCount one and sets the next arrow again, so lastIndex
        // decides its final state. With three rounds, lastIndex is 2: page 2 dims the arrow, while
        // pages 0 and 1 enable it.
        if (currentPage == lastIndex) {
            nextImg.setAlpha(0.5f);
            nextImg.setVisibility(View.VISIBLE);
            nextImg.setOnClickListener(null);
        } else {
            nextImg.setAlpha(1.0f);
            nextImg.setVisibility(View.VISIBLE);
            nextImg.setOnClickListener(this);
        }
    }

    /**
     * Builds one page view per RoundScore by position. It keeps the list reference passed to its
     * constructor rather than a copy, so getCount follows that list's size.
     */
    final class ScorePagerAdapter extends PagerAdapter {
        private ArrayList<RoundScore> rounds;

        @Override
        public int getCount() {
            // One page per round; an empty list yields no pages.
            return rounds.size();
        }

        public ScorePagerAdapter(ArrayList<RoundScore> arrayList) {
            rounds = arrayList;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LayoutInflater inflater = (LayoutInflater) container.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.scoreboard_final, null);

            // These lookups store into the activity's fields, so after each call the fields refer
            // to the views of the page built most recently. The pager also builds neighbouring
            // pages, so that need not be the page on screen.
            trumpLabel = view.findViewById(R.id.txt_trump);
            nameText1 = view.findViewById(R.id.txt_user_name1);
            nameText2 = view.findViewById(R.id.txt_user_name2);
            nameText3 = view.findViewById(R.id.txt_user_name3);
            nameText4 = view.findViewById(R.id.txt_user_name4);
            tricksText = view.findViewById(R.id.txt_tricks);
            tricksGroup1Text = view.findViewById(R.id.txt_tricks_g1);
            tricksGroup2Text = view.findViewById(R.id.txt_tricks_g2);
            roundPointText = view.findViewById(R.id.txt_round_point);
            roundPointText1 = view.findViewById(R.id.txt_round_point1);
            roundPointsGroup1Text = view.findViewById(R.id.txt_round_points_g1);
            roundPointsGroup2Text = view.findViewById(R.id.txt_round_points_g2);
            pointsText = view.findViewById(R.id.txt_points);
            pointsGroup1Text = view.findViewById(R.id.txt_points_g1);
            pointsGroup2Text = view.findViewById(R.id.txt_points_g2);
            trumpImg = view.findViewById(R.id.trump_img);
            userImg1 = view.findViewById(R.id.img_user1);
            userImg2 = view.findViewById(R.id.img_user2);
            userImg3 = view.findViewById(R.id.img_user3);
            userImg4 = view.findViewById(R.id.img_user4);
            tagYou3Img = view.findViewById(R.id.tag_you3);

            nameText1.setSelected(true);
            nameText2.setSelected(true);
            nameText3.setSelected(true);
            nameText4.setSelected(true);

            trumpLabel.setTypeface(typefaces.typeface);
            nameText1.setTypeface(typefaces.typeface);
            nameText2.setTypeface(typefaces.typeface);
            nameText3.setTypeface(typefaces.typeface);
            nameText4.setTypeface(typefaces.typeface);
            tricksGroup1Text.setTypeface(typefaces.typeface);
            tricksGroup2Text.setTypeface(typefaces.typeface);
            roundPointsGroup1Text.setTypeface(typefaces.typeface);
            roundPointsGroup2Text.setTypeface(typefaces.typeface);
            pointsGroup1Text.setTypeface(typefaces.typeface);
            pointsGroup2Text.setTypeface(typefaces.typeface);
            tricksText.setTypeface(typefaces.typeface);
            roundPointText.setTypeface(typefaces.typeface);
            roundPointText1.setTypeface(typefaces.typeface);
            pointsText.setTypeface(typefaces.typeface);

            // An empty stored path selects the default image resource; otherwise the file is
            // decoded and shown at a fixed size.
            if (PreferenceManager.getProfileImagePath().equals("")) {
                userImg3.setImageResource(PreferenceManager.getDefaultImageRes());
            } else {
                try {
                    String photoPath = PreferenceManager.getProfileImagePath();
                    Bitmap bitmap = BitmapFactory.decodeFile(photoPath);
                    // Scaled to 256 by 256 without filtering. A null decode result throws here and
                    // lands in the catch below.
                    Bitmap scaled = Bitmap.createScaledBitmap(bitmap, 256, 256, false);
                    userImg3.setImageBitmap(scaled);
                } catch (Exception ex) {
                    // the photo could not be loaded; the view keeps its current image
                }
            }

            // Seats 1, 2 and 4 take image resources from static Playingtwo fields, while seat 3
            // shows the local user's stored photo and name.
            userImg4.setImageResource(Playingtwo.bidIndex);
            userImg1.setImageResource(Playingtwo.cardSlotE);
            userImg2.setImageResource(Playingtwo.bidLevel2);
            nameText3.setText(PreferenceManager.getUserName());

            // Names from the live Playingtwo views take priority over the names stored in the round.
            nameText4.setText(Playingtwo.infoText2 != null ? Playingtwo.infoText2.getText() : rounds.get(position).leftName);
            nameText1.setText(Playingtwo.bottomLabel != null ? Playingtwo.bottomLabel.getText() : rounds.get(position).topName);
            nameText2.setText(Playingtwo.bottomBidLabel != null ? Playingtwo.bottomBidLabel.getText() : rounds.get(position).rightName);

            // Each side shows a sum plus its parts: bidOne = 4 and bidTwo = 3 display as "7\n(4+3)".
            int g2TricksScore = rounds.get(position).bidOne + rounds.get(position).bidTwo;
            // Side 2 pairs with myTotal and myPoints below, and side 1 with oppoTotal and
            // oppoPoints.
            int g1TricksScore = rounds.get(position).bidThree + rounds.get(position).bidFour;

            tricksGroup2Text.setText(String.valueOf(g2TricksScore + "\n(" + rounds.get(position).bidOne + "+" + rounds.get(position).bidTwo + ")"));
            tricksGroup1Text.setText(String.valueOf(g1TricksScore + "\n(" + rounds.get(position).bidThree + "+" + rounds.get(position).bidFour + ")"));
            pointsText.setText("Total Points " + rounds.get(position).label);

            if (settings.gameMode.equals(modeBidwhist)) {
                // By default each side's round points are its tricks above 6, floored at 0: 8
                // tricks gives 2 and 5 tricks gives 0.
                int val = (g2TricksScore - bidBase);
                roundPointsGroup2Text.setText(String.valueOf(val > 0 ? val : 0));
                val = (g1TricksScore - bidBase);
                roundPointsGroup1Text.setText(String.valueOf(val > 0 ? val : 0));
                pointsGroup2Text.setText(String.valueOf("" + rounds.get(position).myTotal));
                pointsGroup1Text.setText(String.valueOf("" + rounds.get(position).oppoTotal));

                // When bidTeam is 1 or 2, the values set just above are overwritten: the bidding
                // team shows the points the game gave it (made or set), the other team 0.
                if (rounds.get(position).bidTeam == 1) {
                    // With bidTeam 1 and myPoints 3, side 2 ends up showing 3 and side 1 shows 0,
                    // whatever the trick counts.
                    int bidder = g2TricksScore - bidBase;
                    roundPointsGroup2Text.setText(String.valueOf(bidder > 0 ? rounds.get(position).myTotal : 0));
                    roundPointsGroup1Text.setText(String.valueOf(g1TricksScore - bidBase > 0 ? (g1TricksScore - bidBase) : 0));
                    roundPointsGroup2Text.setText(String.valueOf(rounds.get(position).myPoints));
                    roundPointsGroup1Text.setText(String.valueOf("0"));
                } else if (rounds.get(position).bidTeam == 2) {
                    // Mirrors the case above: with oppoPoints 4, side 1 shows 4 and side 2 shows
                    // 0. Any other bidTeam value keeps the trick-based defaults.
                    int bidder = g1TricksScore - bidBase;
                    roundPointsGroup2Text.setText(String.valueOf(g2TricksScore - bidBase > 0 ? (g2TricksScore - bidBase) : 0));
                    roundPointsGroup1Text.setText(String.valueOf(bidder > 0 ? rounds.get(position).oppoTotal : 0));
                    roundPointsGroup2Text.setText(String.valueOf("0"));
                    roundPointsGroup1Text.setText(String.valueOf(rounds.get(position).oppoPoints));
                }
            } else if (settings.gameMode.equals(modeWhist)) {
                // Whist mode uses the same tricks-minus-6 round points, but its totals come from
                // summing rounds instead of the stored myTotal and oppoTotal.
                roundPointsGroup2Text.setText(String.valueOf(g2TricksScore - bidBase > 0 ? (g2TricksScore - bidBase) : 0));
                roundPointsGroup1Text.setText(String.valueOf(g1TricksScore - bidBase > 0 ? (g1TricksScore - bidBase) : 0));
                // Reset on each page because these activity fields are shared by every page build.
                teamScore = 0;
                oppoScore = 0;

                // running totals of all rounds up to and including this page
                if (rounds != null) {
                    // Totals cover rounds 0 through this page. With myPoints values 2, 0, 3, page 2 shows
                    // 5. Each page rescans from the start.
                    for (int ii = 0; ii <= position; ii++) {
                        teamScore = teamScore + rounds.get(ii).myPoints;
                        oppoScore = oppoScore + rounds.get(ii).oppoPoints;
                    }
                }

                pointsGroup2Text.setText(String.valueOf("" + teamScore));
                pointsGroup1Text.setText(String.valueOf("" + oppoScore));
            }

            String roundTrump = rounds.get(position).trump;

            // A trump equal to a label shows that label's icon, and "N" shows the same icon as
            // "NT", index 4. When nothing matches, trumpImg keeps the visibility set by the
            // layout.
            for (int aa = 0; aa < suitLabels.length; aa++) {
                if (roundTrump.equals(suitLabels[aa])) {
                    trumpImg.setVisibility(View.VISIBLE);
                    trumpImg.setImageResource(suitIcons[aa]);
                }

                if (roundTrump.equals("N")) {
                    trumpImg.setVisibility(View.VISIBLE);
                    trumpImg.setImageResource(suitIcons[4]);
                }
            }

            // The view is inserted at child index 0 and returned as the page key, which
            // isViewFromObject compares by identity.
            container.addView(view, 0);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The key is the page view itself, so removing it from the container drops the page.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == (View) object;
        }

        @Override
        public int getItemPosition(Object object) {
            // Delegates to PagerAdapter's default of POSITION_UNCHANGED, so existing pages are not
            // rebuilt on notifyDataSetChanged.
            return super.getItemPosition(object);
        }
    }
}
