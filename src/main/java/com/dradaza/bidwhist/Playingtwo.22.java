package com.dradaza.bidwhist;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.constraint.ConstraintLayout;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dradaza.game.CardDealer;
import com.dradaza.game.GameState;
import com.utils.AnimationHelper;
import com.utils.BaseActivity;
import com.utils.FlipImageView;
import com.utils.FontSet;
import com.utils.PreferenceManager;
import com.utils.ScreenScaler;
import com.utils.SoundManager;
import com.model.BidSettings;
import com.model.RoundScore;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Game table screen: routes taps, steps the tutorial hint sequence and releases view resources on
 * destroy.
 */
public class Playingtwo extends BaseActivity implements View.OnClickListener {

    public static boolean animationRunning;
    public static Handler handler;
    public static int cardCount;
    public static int trickCount;
    public static boolean autoPlay2;
    public static int bidTarget;
    public static int bidIndex;
    public static int passCount;
    public static TextView scoreLabelA,
            bottomLabel,
            infoText2,
            bottomBidLabel;
    /**
     * Default animation delay in milliseconds. It is replaced by gameSettings.animationDelay on
     * every start path except the tutorial without tablePosition.
     */
    public static long delayMillis2 = 100L;
    private boolean isAnimating2;
    private long lastClickTime;
    final int kittyLimit;
    final String[] cardNames2;
    FrameLayout topPanel;
    ImageView[] handViews,
            bidImagesB,
            handCards,
            greenDeckCards,
            redDeckWinnerCards,
            greenDeckWinnerCards,
            bidViews,
            handViewsOne,
            handViewsTwo,
            diamondCardViews,
            clubCardViews;
    TextView[] handLabels,
            greenDeckCounters,
            redDeckWinnerCounters,
            greenDeckWinnerCounters;

    ArrayList<HashMap<String, String>> playerHands;
    int slotIndex,
            bidStep,
            tempPlayCount,
            turnIndex,
            currentBid,
            speedLevel;
    ImageView playerCardOne,
            partnerCard,
            leftCard,
            bottomCard,
            bootCardA,
            bootCardB,
            bootCardC,
            bootCardD,
            actionImage;
    ImageView actionImageB,
            actionImageC,
            actionImageD,
            leftCardLeft,
            rightCardRight,
            bidImage,
            kittyOverlayImage,
            seatCardF,
            leftCardTurn,
            rightCardTurn,
            bottomCardTurn,
            seatCardA;

    Button skipButton,
            hintButton,
            bidButton;

    ImageView deckImageOne,
            deckImageTwo,
            chipsIcon,
            backButton,
            centerIcon,
            cardFlipImage;
    FlipImageView flipCardView;

    LinearLayout actionPanel,
            menuPanel,
            resultPanel,
            bidPanel2,
            contentLayout;
    FrameLayout bidFrame2,
            redHathWinnerFrame,
            greenHathWinnerFrame,
            playerFrame,
            animatedCardFrame,
            hintLayout;
    TextView cardCountLabelA,
            cardCountLabelB,
            playerNameA,
            betView,
            messageText2,
            chatBox,
            bigScoreText,
            hintText,
            redHathCounter,
            bidLabel2,
            largeTitleText;

    LinearLayout redDeckLinear,
            redDeckWinnerLinear,
            greenDeckWinnerLinear;
    ConstraintLayout discardPopup;
    SoundManager gameController;
    ScreenScaler gameSettings;
    TranslateAnimation slideAnimOne, slideAnimTwo, slideAnimThree, slideAnimFour;
    Animation fadeInAnim,
            fadeOutAnim,
            shakeAnim;

    HashMap<String, String> cardRules;
    boolean autoPlay;
    boolean isTablet;

    int screenHeight,
            screenHeight2;
    ObjectAnimator hukumRotateAnimator;
    Dialog exitDialog,
            secondDialog;
    Dialog thirdDialog;
    BidSettings gameSettings2;
    boolean canPlay;
    ScoreAdapter scoreAdapter;
    ListView scoreList;
    ArrayList<RoundScore> scoreEntries;
    boolean animateEnabled;

    FrameLayout hiddenFrame,
            mainBackground;

    CardDealer dataStore;
    GameState gameState;
    AnimationHelper animationHelper;
    FontSet fontHolder;
    boolean inputEnabled;

    @Override
    public void onClick(View paramView) {
        // Background taps return before the debounce, so they never use up the one-second window.
        if (paramView == mainBackground) {
            return;
        }

        // Clicks within 1000 ms of the last accepted one are dropped. elapsedRealtime keeps
        // counting through sleep and ignores wall-clock changes, so the window can't be skewed by
        // a clock change.
        if (SystemClock.elapsedRealtime() - this.lastClickTime < 1000L) {
            return;
        }
        // The timestamp is taken before the animation and overlay checks below. A click rejected
        // by those checks still starts a new one-second window.
        this.lastClickTime = SystemClock.elapsedRealtime();
        this.actionPanel.setEnabled(true);

        if (this.isAnimating2) {
            return;
        }
        // 0 and 8 are View.VISIBLE and View.GONE. The content layout is hidden by any click that
        // gets past the debounce and animation checks, even one the overlay checks below then
        // reject.
        if (this.contentLayout.getVisibility() == 0) {
            this.contentLayout.setVisibility(8);
        }

        // While the popup, the menu or the hidden frame is showing, every other click is ignored.
        if (this.discardPopup.getVisibility() == 0) {
            return;
        }
        if (this.menuPanel.getVisibility() == 0) {
            return;
        }
        if (this.hiddenFrame.getVisibility() == 0) {
            return;
        } else {
            if (paramView == this.backButton) {
                this.gameController.playClick();
                showExitDialog();
                enableControls();
                // actionPanel was enabled above for every accepted click. For the back button it
                // is turned off again once the exit dialog is shown.
                this.actionPanel.setEnabled(false);
            } else {

                if (paramView == this.bidButton) {
                    this.gameController.playClick();
                    this.gameSettings.logEvent("PLAYINSCREEN", "On CLICK", "CHIP BUTTON");
                    startActivity(new Intent(this.getApplicationContext(), Store.class));
                    overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
                } else {

                    // In autoPlay mode a profile tap does nothing. Without an else, a non-autoPlay
                    // tap also falls through to the checks below, which don't match this view.
                    if (paramView == this.actionImage)
                        if (this.autoPlay) {
                            return;
                        } else {
                            this.gameController.playClick();
                            Intent localIntent7 = new Intent(getApplicationContext(), Profile.class);
                            localIntent7.putExtra("MyProfile", true);
                            localIntent7.putExtra("FromWhere", true);
                            startActivity(localIntent7);
                            overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
                        }


                    if (paramView == skipButton) {
                        // The tutorial is cleared both in memory and in preferences before
                        // finishing, so the walkthrough is recorded as done.
                        this.gameSettings.tutorialActive = false;
                        PreferenceManager.markTutorialDone();
                        this.gameController.playClick();
                        this.gameSettings.logEvent("PLAYINSCREEN", "On CLICK", "SKIP BUTTON");
                        finish();
                    } else

                        if (paramView == this.hintButton) {
                            // Disabled at once so a double tap can't advance two tutorial steps.
                            // Only the branches that show the button again re-enable it.
                            this.hintButton.setEnabled(false);
                            this.gameController.playClick();

                            // tutorial walkthrough steps
                            if (this.speedLevel == 1) {
                                this.speedLevel = 2;
                                this.hintText.setText(String.valueOf("The player with the highest card will win the round and will get a chance to hide HUKUM card."));

                                this.hintLayout.setVisibility(View.VISIBLE);
                                this.hintButton.setVisibility(View.VISIBLE);
                                this.hintButton.setEnabled(true);
                            } else if (this.speedLevel == 2) {
                                this.hintLayout.setVisibility(View.GONE);

                                sendMessage(1014, "TC");
                                selectCard(loadTutorialJson("TC"));
                            } else if (this.speedLevel == 3) {
                                this.hintLayout.setVisibility(View.GONE);
                            } else if (this.speedLevel == 4) {
                                this.hintText.setText(String.valueOf("You have to throw your highest card (Ace of Diamond) to win MINDI. Double tap on highlighted card to play."));

                                this.hintLayout.setVisibility(View.VISIBLE);
                                this.hintButton.setVisibility(View.GONE);
                            } else if (this.speedLevel == 5) {
                                this.speedLevel = 6;
                                this.hintText.setText(String.valueOf("This indicates number of Hands they have won."));

                                this.hintLayout.setVisibility(View.VISIBLE);
                                this.hintButton.setVisibility(View.VISIBLE);
                                this.hintButton.setEnabled(true);

                                final int TARGET_WIDTH_S = 227;
                                final int TARGET_HEIGHT_S = 146;

                                // Worked on a 1280-pixel base width: with screenWidth 1920,
                                // finalWidth = 227 * 1920 / 1280 = 340 (340.5 truncated).
                                // Multiplying before dividing keeps the fraction from being lost
                                // early.
                                int finalWidth = (TARGET_WIDTH_S * gameSettings.screenWidth) / 1280;
                                // Height keeps the 227:146 aspect from the scaled width, so 1920
                                // wide gives 146 * 340 / 227 = 218 (integer division truncates).
                                int finalHeight = (TARGET_HEIGHT_S * finalWidth) / TARGET_WIDTH_S;

                                // The panel is laid out at twice the scaled size, so 1920 wide
                                // gives 680 x 436.
                                FrameLayout.LayoutParams sizeParam = new FrameLayout.LayoutParams(finalWidth * 2, finalHeight * 2, Gravity.TOP | Gravity.END);
                                sizeParam.rightMargin = 105 * gameSettings.screenWidth / 1280;
                                // panel sits above the score row
                                sizeParam.topMargin = (420 * gameSettings.screenHeight / 720) - finalHeight * 2;

                                hintLayout.setLayoutParams(sizeParam);

                                final int BUTTON_ORIGINAL_WIDTH = 90;
                                final int BUTTON_ORIGINAL_HEIGHT = 33;

                                // Same base-width scaling for the button: at 1920 wide, 90 * 1920
                                // / 1280 = 135 and 33 * 135 / 90 = 49, so the button is 270 x 98
                                // after doubling.
                                int buttonFinalWidth = (BUTTON_ORIGINAL_WIDTH * gameSettings.screenWidth) / 1280;
                                int buttonFinalHeight = (BUTTON_ORIGINAL_HEIGHT * buttonFinalWidth) / BUTTON_ORIGINAL_WIDTH;

                                FrameLayout.LayoutParams buttonSizeParam = new FrameLayout.LayoutParams(buttonFinalWidth * 2, buttonFinalHeight * 2, Gravity.BOTTOM | Gravity.START);

                                this.hintButton.setLayoutParams(buttonSizeParam);
                            } else if (this.speedLevel == 6) {
                                this.speedLevel = 7;
                                this.hintText.setText(String.valueOf("This indicates MINDI they have won. There are total 8 MINDIs in playing 52 card deck."));

                                this.hintLayout.setVisibility(View.VISIBLE);
                                this.hintButton.setVisibility(View.VISIBLE);
                                this.hintButton.setEnabled(true);

                                final int TARGET_WIDTH_S = 227;
                                final int TARGET_HEIGHT_S = 146;

                                int finalWidth = (TARGET_WIDTH_S * gameSettings.screenWidth) / 1280;
                                int finalHeight = (TARGET_HEIGHT_S * finalWidth) / TARGET_WIDTH_S;

                                FrameLayout.LayoutParams sizeParam = new FrameLayout.LayoutParams(finalWidth * 2, finalHeight * 2, Gravity.TOP | Gravity.END);
                                sizeParam.rightMargin = 175 * gameSettings.screenWidth / 1280;
                                sizeParam.topMargin = (420 * gameSettings.screenHeight / 720) - finalHeight * 2;

                                hintLayout.setLayoutParams(sizeParam);

                                final int BUTTON_ORIGINAL_WIDTH = 90;
                                final int BUTTON_ORIGINAL_HEIGHT = 33;

                                int buttonFinalWidth = (BUTTON_ORIGINAL_WIDTH * gameSettings.screenWidth) / 1280;
                                int buttonFinalHeight = (BUTTON_ORIGINAL_HEIGHT * buttonFinalWidth) / BUTTON_ORIGINAL_WIDTH;

                                FrameLayout.LayoutParams buttonSizeParam = new FrameLayout.LayoutParams(buttonFinalWidth * 2, buttonFinalHeight * 2, Gravity.BOTTOM | Gravity.START);

                                this.hintButton.setLayoutParams(buttonSizeParam);
                            } else if (this.speedLevel == 7) {
                                this.speedLevel = 8;
                                this.hintText.setText(String.valueOf("This indicates number of Hands you have won."));

                                this.hintLayout.setVisibility(View.VISIBLE);
                                this.hintButton.setVisibility(View.VISIBLE);
                                this.hintButton.setEnabled(true);

                                final int TARGET_WIDTH_S = 227;
                                final int TARGET_HEIGHT_S = 146;

                                int finalWidth = (TARGET_WIDTH_S * gameSettings.screenWidth) / 1280;
                                int finalHeight = (TARGET_HEIGHT_S * finalWidth) / TARGET_WIDTH_S;

                                // Steps 7 and 8 anchor the panel to the top-left with a left
                                // margin and move the button to the bottom-right. Steps 5 and 6
                                // mirror this on the right.
                                FrameLayout.LayoutParams sizeParam = new FrameLayout.LayoutParams(finalWidth * 2, finalHeight * 2, Gravity.TOP | Gravity.START);
                                sizeParam.leftMargin = 117 * gameSettings.screenWidth / 1280;

                                sizeParam.topMargin = (420 * gameSettings.screenHeight / 720) - finalHeight * 2;

                                hintLayout.setLayoutParams(sizeParam);

                                final int BUTTON_ORIGINAL_WIDTH = 90;
                                final int BUTTON_ORIGINAL_HEIGHT = 33;

                                int buttonFinalWidth = (BUTTON_ORIGINAL_WIDTH * gameSettings.screenWidth) / 1280;
                                int buttonFinalHeight = (BUTTON_ORIGINAL_HEIGHT * buttonFinalWidth) / BUTTON_ORIGINAL_WIDTH;

                                FrameLayout.LayoutParams buttonSizeParam = new FrameLayout.LayoutParams(buttonFinalWidth * 2, buttonFinalHeight * 2, Gravity.BOTTOM | Gravity.END);

                                this.hintButton.setLayoutParams(buttonSizeParam);

                            } else if (this.speedLevel == 8) {
                                this.speedLevel = 9;
                                this.hintText.setText(String.valueOf("This indicates MINDI you have won."));

                                this.hintLayout.setVisibility(View.VISIBLE);
                                this.hintButton.setVisibility(View.VISIBLE);
                                this.hintButton.setEnabled(true);

                                final int TARGET_WIDTH_S = 227;
                                final int TARGET_HEIGHT_S = 146;

                                int finalWidth = (TARGET_WIDTH_S * gameSettings.screenWidth) / 1280;
                                int finalHeight = (TARGET_HEIGHT_S * finalWidth) / TARGET_WIDTH_S;

                                FrameLayout.LayoutParams sizeParam = new FrameLayout.LayoutParams(finalWidth * 2, finalHeight * 2, Gravity.TOP | Gravity.START);
                                sizeParam.leftMargin = 60 * gameSettings.screenWidth / 1280;

                                sizeParam.topMargin = (420 * gameSettings.screenHeight / 720) - finalHeight * 2;

                                hintLayout.setLayoutParams(sizeParam);

                                final int BUTTON_ORIGINAL_WIDTH = 90;
                                final int BUTTON_ORIGINAL_HEIGHT = 33;

                                int buttonFinalWidth = (BUTTON_ORIGINAL_WIDTH * gameSettings.screenWidth) / 1280;
                                int buttonFinalHeight = (BUTTON_ORIGINAL_HEIGHT * buttonFinalWidth) / BUTTON_ORIGINAL_WIDTH;

                                FrameLayout.LayoutParams buttonSizeParam = new FrameLayout.LayoutParams(buttonFinalWidth * 2, buttonFinalHeight * 2, Gravity.BOTTOM | Gravity.END);

                                this.hintButton.setLayoutParams(buttonSizeParam);

                            } else if (this.speedLevel == 9) {
                                this.updateHintText();

                            } else if (this.speedLevel == 10) {
                                this.updateHintText();

                            } else if (this.speedLevel == 11) {
                                this.hintLayout.setVisibility(View.GONE);
                                this.messageText2.setVisibility(View.GONE);
                                // new Handler() here binds to the looper of the thread running
                                // onClick. Any exception from sendMessage is printed and
                                // swallowed, so a failure ends this step quietly.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            sendMessage(1016, "PC");
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                    }
                                }, 2000L);

                            } else if (this.speedLevel == 12) {
                                final int TARGET_WIDTH_S = 227;
                                final int TARGET_HEIGHT_S = 146;

                                int finalWidth = (TARGET_WIDTH_S * gameSettings.screenWidth) / 1280;
                                int finalHeight = (TARGET_HEIGHT_S * finalWidth) / TARGET_WIDTH_S;

                                // Step 12 drops the margins and centres the panel for the closing
                                // message.
                                FrameLayout.LayoutParams sizeParam = new FrameLayout.LayoutParams(finalWidth * 2, finalHeight * 2, Gravity.CENTER);

                                hintLayout.setLayoutParams(sizeParam);
                                hintLayout.setVisibility(View.VISIBLE);

                                this.hintButton.setVisibility(View.VISIBLE);
                                this.hintButton.setEnabled(true);
                                this.hintText.setText(String.valueOf("Great! You are going good and game continues likewise. Let's check the final scorecard!"));

                                this.speedLevel = 13;

                            } else if (this.speedLevel == 13) {

                                // The Winner screen is started before finish(), so the slide
                                // transition applies to it. resetTable runs in between.
                                Intent dashIntent = new Intent(getApplicationContext(), Winner.class);
                                dashIntent.putExtra("Tutorial", true);
                                startActivity(dashIntent);
                                overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
                                resetTable();
                                finish();

                            }
                        }
                }
            }
        }
    }


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.playingtwo);
        // Sets the legacy merge sort property for java.util sorts. It only affects sorts run after
        // this point.
        System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
        // Without Dashboard.uiHandler the screen closes before any view or state set-up. The
        // return keeps the rest of onCreate from running.
        if (Dashboard.uiHandler == null) {
            this.finish();
            return;
        }
        try {
            // 10, 20 and 80 are the ComponentCallbacks2 levels TRIM_MEMORY_RUNNING_LOW,
            // TRIM_MEMORY_UI_HIDDEN and TRIM_MEMORY_COMPLETE. Calling onTrimMemory directly runs
            // this activity's own handler at that level.
            this.onTrimMemory(10);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        this.gameSettings.logEvent("PLAYINSCREEN", "On CREATE", "START UP");
        try {
            // When there are no extras, getExtras() is null and the resulting exception is caught,
            // so start-up carries on. Only a true ReloadData closes the screen.
            if (this.getIntent().getExtras().getBoolean("ReloadData", false)) {
                this.finish();
                return;
            }
        } catch (Exception ex2) {
            ex2.printStackTrace();
        }

        // Seats are numbered 1 to 4.
        this.gameState.seatOne = 1;
        this.gameState.seatTwo = 2;
        this.gameState.seatThree = 3;
        this.gameState.seatFour = 4;
        this.screenHeight = this.getResources().getDisplayMetrics().heightPixels;
        // screenHeight2 holds the display width, not a height.
        this.screenHeight2 = this.getResources().getDisplayMetrics().widthPixels;
        this.isTablet = ScreenScaler.isTablet(this.getApplicationContext());
        // Only the presence of TUT is checked, not its value.
        if (this.getIntent().hasExtra("TUT")) {
            this.autoPlay = true;
        }
        if (this.getIntent().hasExtra("tablePosition")) {
            // hasExtra guarantees extras are non-null here. The position indexes
            // gameSettings.tables directly, and an out-of-range value throws. When this extra is
            // absent, gameSettings2 stays unset and the bet and points labels below are skipped.
            this.currentBid = this.getIntent().getExtras().getInt("tablePosition");
            this.gameSettings2 = this.gameSettings.tables.get(this.currentBid);
            Playingtwo.delayMillis2 = this.gameSettings.animationDelay;
        }
        this.fontHolder = new FontSet(this.getAssets());
        this.getApplicationContext();
        this.gameController = SoundManager.getInstance();
        this.dataStore = new CardDealer(this.getApplicationContext());

        this.initViews();
        this.createMessageHandler();

        try {
            final NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                notificationManager.cancelAll();
            }
        } catch (Exception ex3) {
            ex3.printStackTrace();
        }
        this.setSeat(0);

        new StringBuilder(">>>>,..... type = ").append(this.gameSettings.gameMode);

        // Three start paths: tutorial, a normal table with extras, and no extras at all. Only the
        // last forces playerCount to "4".
        if (this.getIntent().getExtras() != null) {
            if (this.getIntent().hasExtra("TUT")) {
                try {
                    this.autoPlay = true;

                    Playingtwo.scoreLabelA.setText(String.valueOf("" + PreferenceManager.formatName(PreferenceManager.getUserName())));

                    Playingtwo.infoText2.setText(R.string.uday);

                    Playingtwo.bottomLabel.setText(R.string.ghoonghroo);

                    Playingtwo.bottomBidLabel.setText(R.string.majnu);

                    try {

                        // An empty stored path means no custom picture, so the default image is
                        // shown.
                        if (PreferenceManager.getProfileImagePath().equals("")) {
                            actionImage.setImageResource(R.drawable.user_default);
                        } else {
                            // The image is scaled to 256 x 256 whatever its aspect. A decode that
                            // yields no bitmap ends in the catch below, leaving the view
                            // unchanged.
                            Bitmap bm = BitmapFactory.decodeFile(PreferenceManager.getProfileImagePath());
                            Bitmap resizedBitmap = Bitmap.createScaledBitmap(bm, 256, 256, false);

                            actionImage.setImageBitmap(resizedBitmap);
                        }

                    } catch (Exception ex2) {
                        ex2.printStackTrace();
                    }

                    this.bigScoreText.setVisibility(View.VISIBLE);
                    this.skipButton.setVisibility(View.VISIBLE);
                    this.resultPanel.setVisibility(View.GONE);

                    // The first hint appears 3 s after start. Setting speedLevel to 1 makes the
                    // first hint tap run step 1.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // show the first tutorial hint
                            Playingtwo.this.speedLevel = 1;
                            Playingtwo.this.hintLayout.setVisibility(View.VISIBLE);
                            Playingtwo.this.hintButton.setVisibility(View.VISIBLE);
                            Playingtwo.this.hintButton.setEnabled(true);
                        }
                    }, 3000L);

                } catch (OutOfMemoryError ex) {
                    ex.printStackTrace();
                }
            } else {
                Playingtwo.delayMillis2 = this.gameSettings.animationDelay;

                this.loadTable();
            }
        } else {
            Playingtwo.delayMillis2 = this.gameSettings.animationDelay;
            this.gameSettings.playerCount = "4";
            this.loadTable();
        }

        this.animatedCardFrame.setVisibility(View.INVISIBLE);
        PreferenceManager.setPlayCount(PreferenceManager.getPlayCount() + 1);

        if (this.gameSettings2 != null) {

            // whist_mode shows a fixed 7 points. Other modes show the table points as a range, for
            // example points 250 gives "-250/250". Only the value part is coloured white through
            // Html.fromHtml.
            if (this.gameSettings.gameMode.equals("whist_mode")) {

                final String s5 = "Bet :<font color=\"#ffffff\"> " + this.gameSettings.formatAmount(this.gameSettings2.betAmount) + "</font>";

                this.betView.setText(Html.fromHtml(s5));

                final String s6 = "Points : <font color=\"#ffffff\">7</font>";

                this.playerNameA.setText(Html.fromHtml(s6));

                this.playerNameA.setVisibility(View.VISIBLE);

                return;

            } else {

                final String s7 = "Points : <font color=\"#ffffff\">-" + this.gameSettings2.points + "/" + this.gameSettings2.points + "</font>";
                final String s8 = "Bet :<font color=\"#ffffff\"> " + this.gameSettings.formatAmount(this.gameSettings2.betAmount) + "</font>";

                this.playerNameA.setText(Html.fromHtml(s7));
                this.betView.setText(Html.fromHtml(s8));

                this.playerNameA.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    protected void onDestroy() {
        // Image resources and animations are released so the drawables are no longer referenced
        // from this screen's views.
        super.onDestroy();
        PreferenceManager.setExitCount(PreferenceManager.getExitCount() + 1);
        try {
            this.actionImage.setImageBitmap((Bitmap) null);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // One try covers the whole release sequence, so the first view that throws skips every
        // step after it.
        try {
            this.topPanel.setBackgroundResource(0);
            for (final ImageView imageView : this.handViews) {
                imageView.setImageResource(0);
            }
            if (this.playerCardOne.getAnimation() != null) {
                this.playerCardOne.clearAnimation();
            }
            if (this.partnerCard.getAnimation() != null) {
                this.partnerCard.clearAnimation();
            }
            if (this.leftCard.getAnimation() != null) {
                this.leftCard.clearAnimation();
            }
            if (this.bottomCard.getAnimation() != null) {
                this.bottomCard.clearAnimation();
            }

            this.playerCardOne.setBackgroundResource(0);
            this.partnerCard.setBackgroundResource(0);
            this.leftCard.setBackgroundResource(0);
            this.bottomCard.setBackgroundResource(0);

            if (this.seatCardA.getAnimation() != null) {
                this.seatCardA.clearAnimation();
            }
            if (this.leftCardLeft.getAnimation() != null) {
                this.leftCardLeft.clearAnimation();
            }
            if (this.rightCardRight.getAnimation() != null) {
                this.rightCardRight.clearAnimation();
            }

            this.seatCardA.setBackgroundResource(0);
            this.leftCardLeft.setBackgroundResource(0);
            this.rightCardRight.setBackgroundResource(0);

            if (this.bidImage.getAnimation() != null) {
                this.bidImage.clearAnimation();
            }
            this.bidImage.setImageResource(0);
            this.kittyOverlayImage.setImageResource(0);

            if (this.bottomCardTurn.getAnimation() != null) {
                this.bottomCardTurn.clearAnimation();
            }
            if (this.leftCardTurn.getAnimation() != null) {
                this.leftCardTurn.clearAnimation();
            }
            if (this.seatCardF.getAnimation() != null) {
                this.seatCardF.clearAnimation();
            }
            if (this.rightCardTurn.getAnimation() != null) {
                this.rightCardTurn.clearAnimation();
            }

            this.seatCardF.setBackgroundResource(0);
            this.leftCardTurn.setBackgroundResource(0);
            this.rightCardTurn.setBackgroundResource(0);
            this.bottomCardTurn.setBackgroundResource(0);

            try {
                this.actionImage.setImageResource(0);
                this.actionImageB.setImageResource(0);
                this.actionImageC.setImageResource(0);
                this.actionImageD.setImageResource(0);

                this.actionImage.setImageDrawable(null);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            if (this.bootCardA.getAnimation() != null) {
                this.bootCardA.clearAnimation();
            }
            if (this.bootCardB.getAnimation() != null) {
                this.bootCardB.clearAnimation();
            }
            if (this.bootCardC.getAnimation() != null) {
                this.bootCardC.clearAnimation();
            }
            if (this.bootCardD.getAnimation() != null) {
                this.bootCardD.clearAnimation();
            }

            this.bootCardA.setBackgroundResource(0);
            this.bootCardB.setBackgroundResource(0);
            this.bootCardC.setBackgroundResource(0);
            this.bootCardD.setBackgroundResource(0);

            if (this.flipCardView.getAnimation() != null) {
                this.flipCardView.clearAnimation();
            }
            this.flipCardView.setImageResource(0);
            this.redDeckLinear.setBackgroundResource(0);
            this.bidPanel2.setBackgroundResource(0);

            // greenDeckCards and greenDeckCounters are indexed by handCards.length, so each must
            // be at least that long.
            for (int idx = 0; idx < handCards.length; idx++) {
                handCards[idx].setImageResource(0);
                greenDeckCards[idx].setImageResource(0);
            }

            for (int idx = 0; idx < handCards.length; idx++) {
                handLabels[idx].setBackgroundResource(0);
                greenDeckCounters[idx].setBackgroundResource(0);
            }

            playerFrame.setBackgroundResource(0);
            redHathCounter.setBackgroundResource(0);
            bidFrame2.setBackgroundResource(0);
            bidLabel2.setBackgroundResource(0);

            redDeckWinnerLinear.setBackgroundResource(0);
            greenDeckWinnerLinear.setBackgroundResource(0);
            // The red and green winner arrays are walked in pairs and must be at least as long as
            // the red ones.
            for (int idx = 0; idx < redDeckWinnerCards.length; idx++) {
                redDeckWinnerCards[idx].setImageResource(0);
                greenDeckWinnerCards[idx].setImageResource(0);
            }

            for (int idx = 0; idx < redDeckWinnerCounters.length; idx++) {
                redDeckWinnerCounters[idx].setBackgroundResource(0);
                greenDeckWinnerCounters[idx].setBackgroundResource(0);
            }

            redHathWinnerFrame.setBackgroundResource(0);
            greenHathWinnerFrame.setBackgroundResource(0);

            cardCountLabelA.setBackgroundResource(0);
            cardCountLabelB.setBackgroundResource(0);
            backButton.setImageResource(0);
            deckImageOne.setImageResource(0);
            deckImageTwo.setImageResource(0);
            bidButton.setBackgroundResource(0);
            chipsIcon.setBackgroundResource(0);
            hukumRotateAnimator = null;
            cardRules = null;
            largeTitleText.setBackgroundResource(0);
            slideAnimOne = null;
            slideAnimTwo = null;
            slideAnimThree = null;
            slideAnimFour = null;
            if (cardFlipImage.getAnimation() != null) {
                cardFlipImage.clearAnimation();
            }
            cardFlipImage.setImageResource(0);
            fadeInAnim = null;
            fadeOutAnim = null;
            chatBox.setBackgroundResource(0);

            hintLayout.setBackgroundResource(0);
            hintButton.setBackgroundResource(0);
            skipButton.setBackgroundResource(0);

            animationHelper = null;

            for (final ImageView imageView : bidViews) {
                if (imageView.getAnimation() != null) {
                    imageView.clearAnimation();
                }
                imageView.setImageResource(0);
            }
            shakeAnim = null;

            // The four hand arrays are indexed by the length of handViewsOne.
            for (int idx1 = 0; idx1 < handViewsOne.length; idx1++) {
                handViewsOne[idx1].setImageResource(0);
                handViewsTwo[idx1].setImageResource(0);
                diamondCardViews[idx1].setImageResource(0);
                clubCardViews[idx1].setImageResource(0);
                handViewsOne[idx1].setBackgroundResource(0);
                handViewsTwo[idx1].setBackgroundResource(0);
                diamondCardViews[idx1].setBackgroundResource(0);
                clubCardViews[idx1].setBackgroundResource(0);
            }

            playerHands = null;

            animatedCardFrame.setBackgroundResource(0);
            centerIcon.setImageResource(0);
        } catch (Exception ex2) {
            ex2.printStackTrace();
        }

        ScreenScaler.cleanUp();
        try {
            // onTrimMemory exists only from API 14.
            if (Build.VERSION.SDK_INT >= 14) {
                this.onTrimMemory(80);
            }
            // Any dialog still showing is dismissed so it doesn't outlive the activity's window.
            if (this.exitDialog != null && this.exitDialog.isShowing()) {
                this.exitDialog.dismiss();
            }
            if (secondDialog != null && secondDialog.isShowing()) {
                secondDialog.dismiss();
            }
            if (thirdDialog != null && thirdDialog.isShowing()) {
                thirdDialog.dismiss();
            }
        } catch (Exception ex3) {
            ex3.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // canPlay is cleared on pause and is not set again in onResume.
        this.canPlay = false;
        this.animateEnabled = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.animateEnabled = true;
        // The chip count is refreshed on every resume, so it reflects changes made while another
        // screen, such as Store, was in front.
        this.bidButton.setText(String.valueOf("" + this.gameSettings.formatChips(PreferenceManager.getChips())));
        if (this.inputEnabled) {
            this.arrangeTrick();
        }
        // The static flag is consumed once. It adds one zero-score row labelled by mode, for
        // example "(-250/250)" for points 250, then rebuilds the adapter so the list shows it.
        if (Playingtwo.animationRunning) {
            Playingtwo.animationRunning = false;
            final RoundScore presentData = new RoundScore();
            if (this.gameSettings.gameMode.equals("bidwhist_mode")) {
                presentData.label = "(" + "-" + this.gameSettings2.points + "/" + this.gameSettings2.points + ")";
            } else {
                presentData.label = "(7)";
            }
            presentData.roundNumber = this.gameState.roundCount;
            presentData.scoreA = 0;
            presentData.scoreB = 0;
            this.scoreEntries.add(presentData);
            this.scoreAdapter = new ScoreAdapter();
            this.scoreList.setAdapter(this.scoreAdapter);
        }
        try {
            // Notifications are cleared on every return to this screen, not only at creation.
            final NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                notificationManager.cancelAll();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            if (Build.VERSION.SDK_INT >= 14) {
                this.onTrimMemory(20);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
