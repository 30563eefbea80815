package com.dradaza.bidwhist;

import android.graphics.Color;
import android.os.Handler;
import android.os.SystemClock;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.model.BidRecord;
import com.model.RoundScore;
import com.dradaza.game.GameState;
import com.utils.BaseActivity;
import com.utils.ScreenScaler;
import com.utils.SoundManager;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.HashMap;

public class Playingtwo extends BaseActivity implements View.OnClickListener {
    /**
     * These fields are static, so every instance of this activity shares them, and they persist
     * while the class stays loaded.
     */
    public static boolean gameRunning;
    public static Handler handler;
    public static int gameMode;
    public static int dealerIndex;
    public static boolean gameOver;
    public static int targetScore;
    public static TextView teamScoreText;
    public static TextView oppoScoreText;
    public static TextView bidStatusText;
    int rowIndex;
    int colIndex;
    int altTargetY;
    ImageView trumpIcon;
    TextView bidLabel;
    ImageView bidArrow;
    ImageView cardFlipImage;
    float cardHeight2;
    float cardSpacing;
    FrameLayout animatedCardFrame;
    ImageView centerIcon;
    FrameLayout hiddenFrame;
    ImageView bidButtonOne;
    ImageView bidButtonTwo;
    SoundManager gameController;
    Button noButton;
    Button downtownButton;
    Button confirmButton;
    Button bidButton2;
    ImageView bidButtonFour;
    ImageView bidButtonThree;
    FrameLayout trumpBackground;
    Animation buttonClickAnimation;
    String[] cards;
    /**
     * The debounce clock shared by the card and suit listeners. It starts at 0, so the first click
     * always passes.
     */
    private long lastClickTime2;
    ConstraintLayout trumpChooser;
    ImageView[] discardCards;
    Button confirmButton2;
    ImageView dealerIcon;
    final int seatCount = 1;
    final int maxRounds = 4;
    final int bidRangeMax = 3;
    final int kittyLimit = 2;
    final String bidWord = "whist_mode";
    final String bidwhistModeKey = "bidwhist_mode";
    final String[] cardNames2 = {"L", "K", "S", "F", "NT"};
    final int deckSize = 3;
    private final String bottomUserNameKey = "bottom_user_name";
    private final String leftUserNameKey = "left_user_name";
    private final String topUserNameKey = "top_user_name";
    private final String rightUserNameKey = "right_user_name";
    public ArrayList<Integer> selectedCards = new ArrayList<>();
    public ArrayList<Integer> oppoScoreHistory = new ArrayList<>();
    boolean bidding = true;
    ImageView[] handViews = new ImageView[13];
    ImageView[] bidImagesB = new ImageView[6];
    int bidStep = 0;
    int cardHeight = 0;
    int bidSeat = 0;
    int[] cardXPositions = new int[13];
    int playerTurn = 0;
    int bonusCount = 0;
    ImageView[] opponentCardViews = new ImageView[6];
    ImageView[] bottomSlots = new ImageView[6];
    int cardOffset = 48;
    int[] teamScores = {0, 0};
    /**
     * Array.newInstance(Integer.TYPE, 6, 2) builds the same array as new int[6][2]: six rows of
     * two ints.
     */
    int[][] bidTable = (int[][]) Array.newInstance(Integer.TYPE, 6, 2);
    int oneWinCount = 0;
    int tallyCountB = 0;
    int fourWinCount = 0;
    int tallyCountD = 0;
    int lastBidIndex = 0;
    int lastPlayIndex = 0;
    ImageView[] playedCardViews = new ImageView[13];
    boolean canPlay = true;
    boolean bidding2 = false;
    boolean animating = false;
    int pendingAction = 0;
    FrameLayout[] seatFrames = new FrameLayout[4];
    ImageView[] handCards = new ImageView[4];
    TextView[] handLabels = new TextView[4];
    float scaleFactor = 1.4f;
    FrameLayout[] greenDeckCardFrames = new FrameLayout[4];
    ImageView[] greenDeckCards = new ImageView[4];
    TextView[] greenDeckCounters = new TextView[4];
    FrameLayout[] redDeckWinnerCardFrames = new FrameLayout[4];
    ImageView[] redDeckWinnerCards = new ImageView[4];
    TextView[] redDeckWinnerCounters = new TextView[4];
    FrameLayout[] greenDeckWinnerCardFrames = new FrameLayout[4];
    ImageView[] greenDeckWinnerCards = new ImageView[4];
    TextView[] greenDeckWinnerCounters = new TextView[4];
    String[] hukamNames = {"S", "F", "L", "K"};
    int[] hukamIcons = {R.drawable.hukum_chircut_icon, R.drawable.hukum_fully_icon, R.drawable.hukum_heart_icon, R.drawable.hukum_kali_icon, R.drawable.icn_nt_color};
    boolean awaitingTrump = true;
    int lastPlayed = -1;
    boolean humanTurn = true;
    boolean cardsDealt = false;
    boolean biddingDone = false;
    int elapsedSeconds = 0;
    long animationDuration = 300;
    String currentSuit = "";
    boolean awaitingCards = false;
    boolean forceBid = false;
    boolean allowPass = true;
    HashMap<String, String> cardRules = new HashMap<>();
    /**
     * dimColor is grey at alpha 150 of 255, about 59% opaque. dimColor2 has alpha 0 and is fully
     * transparent.
     */
    int dimColor = Color.argb(150, 77, 77, 77);
    int dimColor2 = Color.argb(0, 0, 0, 0);
    boolean autoPlay = false;
    int hintType = 0;
    int lastSelectedCard = 0;
    boolean isAnimating = false;
    boolean animateEnabled = true;
    ScreenScaler gameSettings = ScreenScaler.getInstance();
    ImageView[] bidViews = new ImageView[10];
    ImageView[] handViewsOne = new ImageView[13];
    ImageView[] handViewsTwo = new ImageView[13];
    ImageView[] diamondCardViews = new ImageView[13];
    ImageView[] clubCardViews = new ImageView[13];
    String currentSuit2 = "N";
    int minBidIndex = 0;
    int roundsPlayed = 0;
    GameState gameState = new GameState(this);
    ArrayList<HashMap<String, String>> playerHands = new ArrayList<>();
    int delayMillis = 1000;
    int timeoutMillis = 15000000;
    boolean isFinished = false;
    boolean isPaused = false;
    int roundNumber = 1;
    TextView[] bidLabels = new TextView[6];
    ImageView[] suitIcons = new ImageView[5];
    int[] bidValues = {3, 6, 2, 2, 5, 7};
    int[] bidPoints = {100, 250, 500, 1000, 2500, 5000};
    boolean bidEnabled = false;
    int currentBid = 0;
    boolean inputEnabled = false;
    int cardsDealt2 = 0;
    int highBidder = 0;
    int lastPlayedSeat = -1;
    int trickIndex = 0;
    /**
     * cardNames, backIcons, selectedCardResources and altCardResIds are parallel arrays, so index
     * n is the same card in each. Each has 54 entries in suit order S, F, K, L: the ace (14)
     * first, then 2 to 13, then jokers J-15 and J-16. Reordering one array breaks the others.
     */
    String[] cardNames = {"S-14", "S-2", "S-3", "S-4", "S-5", "S-6", "S-7", "S-8", "S-9", "S-10", "S-11", "S-12", "S-13", "F-14", "F-2", "F-3", "F-4", "F-5", "F-6", "F-7", "F-8", "F-9", "F-10", "F-11", "F-12", "F-13", "K-14", "K-2", "K-3", "K-4", "K-5", "K-6", "K-7", "K-8", "K-9", "K-10", "K-11", "K-12", "K-13", "L-14", "L-2", "L-3", "L-4", "L-5", "L-6", "L-7", "L-8", "L-9", "L-10", "L-11", "L-12", "L-13", "J-15", "J-16"};
    /**
     * These are the 52 non-joker ids of cardNames in the same order, each with a "-0" suffix. The
     * jokers are kept separately in jokerIds.
     */
    String[] allCards = {"S-14-0", "S-2-0", "S-3-0", "S-4-0", "S-5-0", "S-6-0", "S-7-0", "S-8-0", "S-9-0", "S-10-0", "S-11-0", "S-12-0", "S-13-0", "F-14-0", "F-2-0", "F-3-0", "F-4-0", "F-5-0", "F-6-0", "F-7-0", "F-8-0", "F-9-0", "F-10-0", "F-11-0", "F-12-0", "F-13-0", "K-14-0", "K-2-0", "K-3-0", "K-4-0", "K-5-0", "K-6-0", "K-7-0", "K-8-0", "K-9-0", "K-10-0", "K-11-0", "K-12-0", "K-13-0", "L-14-0", "L-2-0", "L-3-0", "L-4-0", "L-5-0", "L-6-0", "L-7-0", "L-8-0", "L-9-0", "L-10-0", "L-11-0", "L-12-0", "L-13-0"};
    String[] jokerIds = {"J-15-0", "J-16-0"};
    int[] backIcons = {R.drawable.card_c_1, R.drawable.card_c_2, R.drawable.card_c_3, R.drawable.card_c_4, R.drawable.card_c_5, R.drawable.card_c_6, R.drawable.card_c_7, R.drawable.card_c_8, R.drawable.card_c_9, R.drawable.card_c_10, R.drawable.card_c_11, R.drawable.card_c_12, R.drawable.card_c_13, R.drawable.card_f_1, R.drawable.card_f_2, R.drawable.card_f_3, R.drawable.card_f_4, R.drawable.card_f_5, R.drawable.card_f_6, R.drawable.card_f_7, R.drawable.card_f_8, R.drawable.card_f_9, R.drawable.card_f_10, R.drawable.card_f_11, R.drawable.card_f_12, R.drawable.card_f_13, R.drawable.card_k_1, R.drawable.card_k_2, R.drawable.card_k_3, R.drawable.card_k_4, R.drawable.card_k_5, R.drawable.card_k_6, R.drawable.card_k_7, R.drawable.card_k_8, R.drawable.card_k_9, R.drawable.card_k_10, R.drawable.card_k_11, R.drawable.card_k_12, R.drawable.card_k_13, R.drawable.card_l_1, R.drawable.card_l_2, R.drawable.card_l_3, R.drawable.card_l_4, R.drawable.card_l_5, R.drawable.card_l_6, R.drawable.card_l_7, R.drawable.card_l_8, R.drawable.card_l_9, R.drawable.card_l_10, R.drawable.card_l_11, R.drawable.card_l_12, R.drawable.card_l_13, R.drawable.card_j_15, R.drawable.card_j_16};
    int[] selectedCardResources = {R.drawable.card_select_c_1, R.drawable.card_select_c_2, R.drawable.card_select_c_3, R.drawable.card_select_c_4, R.drawable.card_select_c_5, R.drawable.card_select_c_6, R.drawable.card_select_c_7, R.drawable.card_select_c_8, R.drawable.card_select_c_9, R.drawable.card_select_c_10, R.drawable.card_select_c_11, R.drawable.card_select_c_12, R.drawable.card_select_c_13, R.drawable.card_select_f_1, R.drawable.card_select_f_2, R.drawable.card_select_f_3, R.drawable.card_select_f_4, R.drawable.card_select_f_5, R.drawable.card_select_f_6, R.drawable.card_select_f_7, R.drawable.card_select_f_8, R.drawable.card_select_f_9, R.drawable.card_select_f_10, R.drawable.card_select_f_11, R.drawable.card_select_f_12, R.drawable.card_select_f_13, R.drawable.card_select_k_1, R.drawable.card_select_k_2, R.drawable.card_select_k_3, R.drawable.card_select_k_4, R.drawable.card_select_k_5, R.drawable.card_select_k_6, R.drawable.card_select_k_7, R.drawable.card_select_k_8, R.drawable.card_select_k_9, R.drawable.card_select_k_10, R.drawable.card_select_k_11, R.drawable.card_select_k_12, R.drawable.card_select_k_13, R.drawable.card_select_l_1, R.drawable.card_select_l_2, R.drawable.card_select_l_3, R.drawable.card_select_l_4, R.drawable.card_select_l_5, R.drawable.card_select_l_6, R.drawable.card_select_l_7, R.drawable.card_select_l_8, R.drawable.card_select_l_9, R.drawable.card_select_l_10, R.drawable.card_select_l_11, R.drawable.card_select_l_12, R.drawable.card_select_l_13, R.drawable.card_j_15, R.drawable.card_j_16};
    int[] altCardResIds = {R.drawable.card_hukum_c_1, R.drawable.card_hukum_c_2, R.drawable.card_hukum_c_3, R.drawable.card_hukum_c_4, R.drawable.card_hukum_c_5, R.drawable.card_hukum_c_6, R.drawable.card_hukum_c_7, R.drawable.card_hukum_c_8, R.drawable.card_hukum_c_9, R.drawable.card_hukum_c_10, R.drawable.card_hukum_c_11, R.drawable.card_hukum_c_12, R.drawable.card_hukum_c_13, R.drawable.card_hukum_f_1, R.drawable.card_hukum_f_2, R.drawable.card_hukum_f_3, R.drawable.card_hukum_f_4, R.drawable.card_hukum_f_5, R.drawable.card_hukum_f_6, R.drawable.card_hukum_f_7, R.drawable.card_hukum_f_8, R.drawable.card_hukum_f_9, R.drawable.card_hukum_f_10, R.drawable.card_hukum_f_11, R.drawable.card_hukum_f_12, R.drawable.card_hukum_f_13, R.drawable.card_hukum_k_1, R.drawable.card_hukum_k_2, R.drawable.card_hukum_k_3, R.drawable.card_hukum_k_4, R.drawable.card_hukum_k_5, R.drawable.card_hukum_k_6, R.drawable.card_hukum_k_7, R.drawable.card_hukum_k_8, R.drawable.card_hukum_k_9, R.drawable.card_hukum_k_10, R.drawable.card_hukum_k_11, R.drawable.card_hukum_k_12, R.drawable.card_hukum_k_13, R.drawable.card_hukum_l_1, R.drawable.card_hukum_l_2, R.drawable.card_hukum_l_3, R.drawable.card_hukum_l_4, R.drawable.card_hukum_l_5, R.drawable.card_hukum_l_6, R.drawable.card_hukum_l_7, R.drawable.card_hukum_l_8, R.drawable.card_hukum_l_9, R.drawable.card_hukum_l_10, R.drawable.card_hukum_l_11, R.drawable.card_hukum_l_12, R.drawable.card_hukum_l_13, R.drawable.card_j_15, R.drawable.card_j_16};
    /**
     * Row r has 13 - r entries, from 13 in row 0 down to 1 in row 12, and rows of the same length
     * in cardRotations and cardPoints pair up.
     */
    int[][] cardRotations = {new int[]{-13, -11, -9, -7, -5, -3, 0, 3, 5, 7, 9, 11, 13}, new int[]{-13, -11, -9, -7, -5, -3, 0, 3, 5, 7, 9, 11}, new int[]{-11, -9, -7, -5, -3, 0, 3, 5, 7, 9, 11}, new int[]{-11, -9, -7, -5, -3, 0, 3, 5, 7, 9}, new int[]{-9, -7, -5, -3, 0, 3, 5, 7, 9}, new int[]{-9, -7, -5, -3, 0, 3, 5, 7}, new int[]{-7, -5, -3, 0, 3, 5, 7}, new int[]{-7, -5, -3, 0, 3, 5}, new int[]{-5, -3, 0, 3, 5}, new int[]{-6, -4, 3, 4}, new int[]{-3, 0, 3}, new int[]{0, 0}, new int[]{0}};
    /**
     * Values are mirrored around the middle card: 0 at the centre rising to 195 at both ends of
     * row 0.
     */
    int[][] cardPoints = {new int[]{195, 130, 85, 55, 30, 11, 0, 11, 30, 55, 85, 130, 195}, new int[]{195, 130, 85, 55, 30, 11, 0, 11, 30, 55, 85, 130}, new int[]{130, 85, 55, 30, 11, 0, 11, 30, 55, 85, 130}, new int[]{130, 85, 55, 30, 11, 0, 11, 30, 55, 85}, new int[]{85, 55, 30, 11, 0, 11, 30, 55, 85}, new int[]{85, 55, 30, 11, 0, 11, 30, 55}, new int[]{55, 30, 11, 0, 11, 30, 55}, new int[]{55, 30, 11, 0, 11, 30}, new int[]{30, 11, 0, 11, 30}, new int[]{30, 11, 0, 11}, new int[]{11, 0, 11}, new int[]{0, 0}, new int[]{0}};
    String trumpSuit = "";
    ArrayList<RoundScore> scoreEntries = new ArrayList<>();
    ArrayList<String> selectedCards2 = new ArrayList<>();
    Button[] bidButtons = new Button[5];
    int highestBid = 0;
    HashMap<Integer, BidRecord> playerStates = new HashMap<>();
    boolean bidConfirmed = false;
    float emptyTargetX = 0f;
    float emptyTargetY = 0f;
    TranslateAnimation moveAnimation = null;
    int cardStartX = 0;
    int cardStartY = 0;
    boolean animFlip = true;
    String defaultOrder = "";
    int bidRounds = 0;
    View.OnClickListener bidClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
            // Every button is first reset to the plain bid look. Buttons left of the pressed one
            // then get the enabled or disabled look that matches their state, and the pressed one
            // is marked selected.
            for (int i = 0; i < Playingtwo.this.bidButtons.length; i++) {
                Playingtwo.this.bidButtons[i].setBackgroundResource(R.drawable.btnbid1);
                if (Playingtwo.this.bidButtons[i] == view) {
                    for (int i2 = 0; i2 < i; i2++) {
                        if (Playingtwo.this.bidButtons[i2].isEnabled()) {
                            Playingtwo.this.bidButtons[i2].setBackgroundResource(R.drawable.btnbid1);
                        } else if (!Playingtwo.this.bidButtons[i2].isEnabled()) {
                            Playingtwo.this.bidButtons[i2].setBackgroundResource(R.drawable.btnbid_dis1);
                        }
                    }
                    Playingtwo.this.gameController.playClickSound();
                    // Bid level is button position plus three: button 0 bids 3 and button 4 bids
                    // 7.
                    int i3 = i + 3;
                    BidRecord bidRecord = new BidRecord();
                    view.setBackgroundResource(R.drawable.btnselectedbid1);
                    new StringBuilder("Log g gg g : : :  ").append(i3).append(" ,,,   ").append(Playingtwo.this.highestBid);
                    // A raise records the level, keeps the previous highest in bidRounds and
                    // re-opens bid input.
                    if (i3 > Playingtwo.this.highestBid) {
                        bidRecord.bidLevel = i3;
                        Playingtwo.this.bidRounds = Playingtwo.this.highestBid;
                        Playingtwo.this.bidOpened = true;
                        Playingtwo.this.setBidInputEnabled(true);
                    } else if (i3 == Playingtwo.this.highestBid) {
                        bidRecord.bidLevel = i3;
                        Playingtwo.this.setBidInputEnabled(false);
                        String str = Playingtwo.this.gameState.seatIndex;
                        if (str.equals("order_up")) {
                            Playingtwo.this.downtownButton.setBackgroundResource(R.drawable.btn_yes);
                            Playingtwo.this.downtownButton.setEnabled(true);
                            Playingtwo.this.noButton.setBackgroundResource(R.drawable.btn_no);
                            Playingtwo.this.noButton.setEnabled(false);
                        } else if (Playingtwo.this.gameState.seatIndex.equals("order_down")) {
                            Playingtwo.this.noButton.setBackgroundResource(R.drawable.btn_no);
                            Playingtwo.this.noButton.setEnabled(false);
                            Playingtwo.this.downtownButton.setBackgroundResource(R.drawable.btn_no);
                            Playingtwo.this.downtownButton.setEnabled(false);
                        }
                        Playingtwo.this.confirmButton.setBackgroundResource(R.drawable.btn_yes);
                        Playingtwo.this.confirmButton.setEnabled(true);
                        bidRecord.bidCall = Playingtwo.this.gameState.seatIndex;
                        new StringBuilder("og g gg g : : : ").append(Playingtwo.this.gameState.dealIndex).append("   ").append(Playingtwo.this.gameState.slotOrder);
                    } else {
                        bidRecord.bidCall = Playingtwo.this.gameState.seatIndex;
                        Playingtwo.this.bidButton2.setEnabled(true);
                        Playingtwo.this.bidButton2.setBackgroundResource(R.drawable.btn_yes);
                        Playingtwo.this.setBidInputEnabled(false);
                    }
                    // This runs after every branch, so bidButton2 is always left disabled after a
                    // bid click, including in the lower-bid branch above.
                    Playingtwo.this.bidButton2.setEnabled(false);
                    Playingtwo.this.bidButton2.setBackgroundResource(R.drawable.btn_no);
                    // Stored under key 1, replacing any earlier record under that key.
                    Playingtwo.this.playerStates.put(1, bidRecord);
                }
            }
        }
    };
    boolean bidLocked = false;
    boolean hasSavedOrder = false;
    boolean bidOpened = false;
    boolean isDiscarding = false;
    /**
     * These hold six x, y pairs. cardStartPositions is indexed by discard slot, and cardTargets by
     * hand slot.
     */
    int[][] cardStartPositions = (int[][]) Array.newInstance(Integer.TYPE, 6, 2);
    int[][] cardEndPositions = (int[][]) Array.newInstance(Integer.TYPE, 6, 2);
    int[][] cardTargets = (int[][]) Array.newInstance(Integer.TYPE, 6, 2);
    View.OnClickListener extraCardClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
            // This is a 500 ms debounce on elapsedRealtime, which is monotonic and ignores
            // wall-clock changes. lastClickTime2 is shared with the other card and suit listeners,
            // so a click on any one of them blocks the rest for the window.
            if (SystemClock.elapsedRealtime() - Playingtwo.this.lastClickTime2 >= 500) {
                Playingtwo.this.lastClickTime2 = SystemClock.elapsedRealtime();
                for (int i = 0; i < Playingtwo.this.bidImagesB.length; i++) {
                    if (view == Playingtwo.this.bidImagesB[i]) {
                        Playingtwo.this.gameController.playCardSound();
                        Playingtwo.this.moveToDiscard(false, i);
                    }
                }
            }
        }
    };
    View.OnClickListener cardClickListener2 = new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
            // Vacated discard slots are tagged "empty" and ignore clicks. Filled slots are tagged
            // "cardId@drawableId", and the tag is split on "@" below.
            if (view.getTag().toString().equals("empty")) {
                return;
            }
            for (int i = 0; i < Playingtwo.this.discardCards.length; i++) {
                if (view == Playingtwo.this.discardCards[i]) {
                    if (SystemClock.elapsedRealtime() - Playingtwo.this.lastClickTime2 < 500) {
                        return;
                    }
                    Playingtwo.this.lastClickTime2 = SystemClock.elapsedRealtime();
                    // Move the picked card into the first free slot
                    for (int i2 = 0; i2 < Playingtwo.this.bidImagesB.length; i2++) {
                        // A null entry in cards marks a free slot. The loop runs to
                        // bidImagesB.length, so cards must be at least that long.
                        if (Playingtwo.this.cards[i2] == null) {
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) Playingtwo.this.bidImagesB[i2].getLayoutParams();
                            layoutParams.width = (int) Playingtwo.this.cardSpacing;
                            layoutParams.height = (int) Playingtwo.this.cardHeight2;
                            // Every slot after the first overlaps its left neighbour by half a
                            // card width. For example, a 100 px card gets a -50 px left margin.
                            if (i2 > 0) {
                                layoutParams.leftMargin = (int) -Playingtwo.this.cardSpacing / 2;
                            }
                            Playingtwo.this.bidImagesB[i2].setVisibility(View.VISIBLE);
                            Playingtwo.this.gameController.playCardSound();
                            Playingtwo.this.emptyTargetX = Playingtwo.this.cardTargets[i2][0];
                            Playingtwo.this.emptyTargetY = Playingtwo.this.cardTargets[i2][1];
                            // The offset is target minus start, so the discard card slides onto
                            // the free slot. With a target x of 400 and a start x of 100, it moves
                            // 300 px right. Indexing cardStartPositions by i allows at most its 6
                            // discard slots.
                            TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, Playingtwo.this.emptyTargetX - Playingtwo.this.cardStartPositions[i][0], 0.0f, Playingtwo.this.emptyTargetY - Playingtwo.this.cardStartPositions[i][1]);
                            translateAnimation.setDuration(350);
                            // Fill-after is off, so the discard view snaps back when the animation
                            // ends. onAnimationEnd then empties it, so the card is not shown in
                            // both places.
                            translateAnimation.setFillAfter(false);
                            Playingtwo.this.discardCards[i].startAnimation(translateAnimation);
                            // The slot takes its image and card id right away, before the slide
                            // finishes. Only the discard slot is cleared later.
                            Playingtwo.this.bidImagesB[i2].setImageResource(Integer.parseInt(Playingtwo.this.discardCards[i].getTag().toString().split("@")[1]));
                            Playingtwo.this.bidImagesB[i2].setTag(null);
                            Playingtwo.this.cards[i2] = Playingtwo.this.discardCards[i].getTag().toString().split("@")[0];
                            final int i3 = i2;
                            final int i4 = i;
                            translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public final void onAnimationEnd(Animation animation) {
                                    Playingtwo.this.bidImagesB[i3].setVisibility(View.VISIBLE);
                                    Playingtwo.this.layoutHand();
                                    Playingtwo.this.selectedCards2.remove(Playingtwo.this.discardCards[i4].getTag().toString().split("@")[0]);
                                    Playingtwo.this.discardCards[i4].setBackgroundResource(R.drawable.scoreinnerbg);
                                    Playingtwo.this.discardCards[i4].setTag("empty");
                                    // Confirm stays disabled while fewer than 6 cards are
                                    // selected. This listener never re-enables it.
                                    if (Playingtwo.this.selectedCards2.size() < 6) {
                                        Playingtwo.this.confirmButton2.setBackgroundResource(R.drawable.btn_no);
                                        Playingtwo.this.confirmButton2.setEnabled(false);
                                    }
                                }

                                @Override
                                public final void onAnimationRepeat(Animation animation) {
                                }

                                @Override
                                public final void onAnimationStart(Animation animation) {
                                    // Confirm is disabled as soon as a card starts moving, so it
                                    // cannot be pressed mid-slide.
                                    Playingtwo.this.confirmButton2.setBackgroundResource(R.drawable.btn_no);
                                    Playingtwo.this.confirmButton2.setEnabled(false);
                                }
                            });
                            // Only the first free slot is filled per click.
                            break;
                        }
                    }
                }
            }
        }
    };
    boolean trumpSet = false;
    int[] slotMargins = new int[2];
    int[] endPos = new int[2];
    int animationStep = 0;
    int animDuration = 350;
    private long lastTrumpTime = 0;
    boolean extraScoreAdded = false;
    View.OnClickListener trumpClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
            // The clicked view's tag is the suit letter, and it becomes scoreView.
            Playingtwo.this.gameState.scoreView = view.getTag().toString();
            Playingtwo.this.trumpChooser.setVisibility(View.GONE);
            Playingtwo.this.gameController.playClickSound();
            Playingtwo.this.bidLabel.setText(R.string.trump);
            String str = Playingtwo.this.gameState.scoreView;
            char c = 65535;
            // A one-character String's hashCode is its char code, so the cases are the codes of
            // "F", "K", "L" and "S", and equals guards each one. Any other tag leaves c at 65535,
            // and no arrow icon is set.
            switch (str.hashCode()) {
                case 70:
                    if (str.equals("F")) {
                        c = 3;
                        break;
                    }
                    break;
                case 75:
                    if (str.equals("K")) {
                        c = 0;
                        break;
                    }
                    break;
                case 76:
                    if (str.equals("L")) {
                        c = 1;
                        break;
                    }
                    break;
                case 83:
                    if (str.equals("S")) {
                        c = 2;
                        break;
                    }
                    break;
            }
            if (c == 0) {
                Playingtwo.this.bidArrow.setImageResource(R.drawable.icn_spade);
            } else if (c == 1) {
                Playingtwo.this.bidArrow.setImageResource(R.drawable.icn_heart);
            } else if (c == 2) {
                Playingtwo.this.bidArrow.setImageResource(R.drawable.icn_diamond);
            } else if (c == 3) {
                Playingtwo.this.bidArrow.setImageResource(R.drawable.icn_club);
            }
            String str2 = Playingtwo.this.gameState.scoreView;
            char c2 = 65535;
            // This covers the same four letters, this time for the coloured trump artwork. The
            // numbering of c2 differs from c, but each letter maps to the same suit as above.
            switch (str2.hashCode()) {
                case 70:
                    if (str2.equals("F")) {
                        c2 = 3;
                        break;
                    }
                    break;
                case 75:
                    if (str2.equals("K")) {
                        c2 = 1;
                        break;
                    }
                    break;
                case 76:
                    if (str2.equals("L")) {
                        c2 = 0;
                        break;
                    }
                    break;
                case 83:
                    if (str2.equals("S")) {
                        c2 = 2;
                        break;
                    }
                    break;
            }
            if (c2 == 0) {
                Playingtwo.this.trumpIcon.setBackgroundResource(R.drawable.trump_heart);
                Playingtwo.this.dealerIcon.setBackgroundResource(R.drawable.icn_heart_color);
                Playingtwo.this.trumpBackground.setBackgroundResource(R.drawable.trump_heart);
                Playingtwo.this.centerIcon.setImageResource(R.drawable.icn_heart_color);
            } else if (c2 == 1) {
                Playingtwo.this.trumpIcon.setBackgroundResource(R.drawable.trump_spade);
                Playingtwo.this.dealerIcon.setBackgroundResource(R.drawable.icn_spade_color);
                Playingtwo.this.trumpBackground.setBackgroundResource(R.drawable.trump_spade);
                Playingtwo.this.centerIcon.setImageResource(R.drawable.icn_spade_color);
            } else if (c2 == 2) {
                Playingtwo.this.trumpIcon.setBackgroundResource(R.drawable.trump_diamond);
                Playingtwo.this.dealerIcon.setBackgroundResource(R.drawable.icn_diamond_color);
                Playingtwo.this.trumpBackground.setBackgroundResource(R.drawable.trump_diamond);
                Playingtwo.this.centerIcon.setImageResource(R.drawable.icn_diamond_color);
            } else if (c2 == 3) {
                Playingtwo.this.trumpIcon.setBackgroundResource(R.drawable.trump_club);
                Playingtwo.this.dealerIcon.setBackgroundResource(R.drawable.icn_club_color);
                Playingtwo.this.trumpBackground.setBackgroundResource(R.drawable.trump_club);
                Playingtwo.this.centerIcon.setImageResource(R.drawable.icn_club_color);
            }
            Playingtwo playingtwo = Playingtwo.this;
            // The offsets are the gap between the two views' absolute positions, so the frame
            // slides onto dealerIcon even when the two have different parents.
            float absoluteLeft = (float) (playingtwo.getAbsoluteLeft(playingtwo.dealerIcon) - Playingtwo.this.getAbsoluteLeft(Playingtwo.this.animatedCardFrame));
            Playingtwo playingtwo2 = Playingtwo.this;
            TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, absoluteLeft, 0.0f, (float) (playingtwo2.getViewTop(playingtwo2.dealerIcon) - Playingtwo.this.getViewTop(Playingtwo.this.animatedCardFrame)));
            translateAnimation.setDuration(500);
            translateAnimation.setFillAfter(false);
            Playingtwo.this.hiddenFrame.setVisibility(View.GONE);
            // Any running animation is cleared first, so the new slide starts from the view's
            // resting position.
            if (Playingtwo.this.animatedCardFrame.getAnimation() != null) {
                Playingtwo.this.animatedCardFrame.clearAnimation();
            }
            if (Playingtwo.this.cardFlipImage.getAnimation() != null) {
                Playingtwo.this.cardFlipImage.clearAnimation();
            }
            Playingtwo.this.animatedCardFrame.startAnimation(translateAnimation);
            Playingtwo.this.updateTrumpIcons();
            // An exception from onTrumpChosen is printed and swallowed, so the icons set above
            // stay and the click does not crash the activity.
            try {
                Playingtwo.this.onTrumpChosen();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    private boolean isAnimating2 = false;
    private View.OnClickListener rungClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
            // This is a 1000 ms debounce on the same lastClickTime2 as the card listeners.
            // onPlayerAction runs only for clicks that pass it.
            if (SystemClock.elapsedRealtime() - Playingtwo.this.lastClickTime2 >= 1000) {
                Playingtwo.this.lastClickTime2 = SystemClock.elapsedRealtime();
                Playingtwo.this.onPlayerAction();
                // Each suit button writes the same letter to scoreView and keyList, disables
                // itself, then submits: One is S, Two is F, Three is K and Four is L. In autoPlay
                // nothing is submitted, and only bidButtonFour still animates and shows
                // hiddenFrame.
                if (view != Playingtwo.this.bidButtonOne) {
                    if (view == Playingtwo.this.bidButtonTwo) {
                        if (!Playingtwo.this.autoPlay) {
                            Playingtwo.this.gameController.playClickSound();
                            Playingtwo.this.bidButtonTwo.startAnimation(Playingtwo.this.buttonClickAnimation);
                            Playingtwo.this.bidButtonTwo.setEnabled(false);
                            Playingtwo.this.gameState.scoreView = "F";
                            Playingtwo.this.gameSettings.keyList = "F";
                            Playingtwo.this.hiddenFrame.setVisibility(View.VISIBLE);
                            Playingtwo.this.submitTrumpSuit();
                            return;
                        }
                        return;
                    } else if (view == Playingtwo.this.bidButtonFour) {
                        Playingtwo.this.bidButtonFour.startAnimation(Playingtwo.this.buttonClickAnimation);
                        if (Playingtwo.this.autoPlay) {
                            Playingtwo.this.hiddenFrame.setVisibility(View.VISIBLE);
                            return;
                        }
                        Playingtwo.this.gameController.playClickSound();
                        Playingtwo.this.bidButtonFour.setEnabled(false);
                        Playingtwo.this.gameState.scoreView = "L";
                        Playingtwo.this.gameSettings.keyList = "L";
                        Playingtwo.this.hiddenFrame.setVisibility(View.VISIBLE);
                        Playingtwo.this.submitTrumpSuit();
                        return;
                    } else if (view == Playingtwo.this.bidButtonThree) {
                        if (!Playingtwo.this.autoPlay) {
                            Playingtwo.this.gameController.playClickSound();
                            Playingtwo.this.bidButtonThree.startAnimation(Playingtwo.this.buttonClickAnimation);
                            Playingtwo.this.bidButtonThree.setEnabled(false);
                            Playingtwo.this.gameState.scoreView = "K";
                            Playingtwo.this.gameSettings.keyList = "K";
                            Playingtwo.this.hiddenFrame.setVisibility(View.VISIBLE);
                            Playingtwo.this.submitTrumpSuit();
                            return;
                        }
                        return;
                    } else {
                        return;
                    }
                } else if (!Playingtwo.this.autoPlay) {
                    Playingtwo.this.gameController.playClickSound();
                    Playingtwo.this.bidButtonOne.startAnimation(Playingtwo.this.buttonClickAnimation);
                    Playingtwo.this.bidButtonOne.setEnabled(false);
                    Playingtwo.this.gameState.scoreView = "S";
                    Playingtwo.this.gameSettings.keyList = "S";
                    Playingtwo.this.hiddenFrame.setVisibility(View.VISIBLE);
                    Playingtwo.this.submitTrumpSuit();
                    return;
                } else {
                    return;
                }
            } else {
                return;
            }
        }
    };
    private long lastClickTime = 0;
    /**
     * This is the fixed hand read by the autoPlay branch of cardClickListener. hintType indexes
     * it, so hintType must stay within 0 to 12.
     */
    private String[] handCardIds = {"F-12-1", "S-14-0", "L-11-0", "K-10-0", "S-8-0", "L-13-0", "S-13-1", "S-11-0", "K-10-1", "K-9-0", "K-13-1", "S-11-1", "K-14-0"};
    private View.OnClickListener cardClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
            // This runs for every card click, including ones rejected below.
            Playingtwo.this.onPlayerAction();
            try {
                for (int i = 0; i < Playingtwo.this.handViews.length; i++) {
                    if (view == Playingtwo.this.handViews[i]) {
                        // In the discard phase a click moves the card to the discard area instead
                        // of playing it, under the shared 500 ms debounce.
                        if (Playingtwo.this.isDiscarding) {
                            if (SystemClock.elapsedRealtime() - Playingtwo.this.lastClickTime2 < 500) {
                                return;
                            }
                            Playingtwo.this.lastClickTime2 = SystemClock.elapsedRealtime();
                            Playingtwo.this.gameController.playCardSound();
                            Playingtwo.this.moveToDiscard(true, i);
                            return;
                        }
                        // Cards can be played only on the human's turn after dealing. Clicks at
                        // other times have no effect.
                        if (Playingtwo.this.humanTurn && Playingtwo.this.cardsDealt) {
                            if (Playingtwo.this.autoPlay) {
                                // Only the card at the current hint may be played
                                try {
                                    // The hint is matched with contains, so each handCardIds entry
                                    // acts as a substring of a hand id. A click on any other card
                                    // plays nothing, and neither does an index past the end of
                                    // subtitleKey, whose exception is caught below.
                                    if (Playingtwo.this.gameState.subtitleKey.get(i).contains(Playingtwo.this.handCardIds[Playingtwo.this.hintType])) {
                                        Playingtwo.this.playCard(i);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // bidView "N" means nothing has been led in this trick, so any
                                // card may be played. Otherwise a card that fails the follow rule
                                // below is skipped with continue; each view appears only once in
                                // handViews, so the click then plays nothing.
                                if (!Playingtwo.this.gameState.bidView.equals("N")) {
                                    // When the hand holds a card of the led suit, a card is
                                    // accepted if it carries the led suit, or is a joker when
                                    // trump was led, or is trump when a joker was led. All checks
                                    // use contains on the card id, so a suit is matched by its
                                    // letter anywhere in the id.
                                    if (Playingtwo.this.hasMatchingCard()) {
                                        // A card must follow the led suit, with jokers counted as trump
                                        if (!Playingtwo.this.gameState.subtitleKey.get(i).contains(Playingtwo.this.gameState.bidView)
                                                && (!Playingtwo.this.gameState.bidView.equals(Playingtwo.this.gameState.scoreView)
                                                || !Playingtwo.this.gameState.subtitleKey.get(i).contains("J"))
                                                && (!Playingtwo.this.gameState.bidView.equals("J")
                                                || !Playingtwo.this.gameState.subtitleKey.get(i).contains(Playingtwo.this.gameState.scoreView))) {
                                            continue;
                                        }
                                    } else if (Playingtwo.this.forceBid) {
                                        GameState.followingSuit = false;
                                        if (!Playingtwo.this.allowPass) {
                                            if (Playingtwo.this.hasTrumpCard()) {
                                                if (!Playingtwo.this.gameState.subtitleKey.get(i).contains(Playingtwo.this.gameState.scoreView)) {
                                                    continue;
                                                }
                                            }
                                        }
                                    }
                                }
                                Playingtwo.this.playCard(i);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception is printed and the click is dropped.
                e.printStackTrace();
            }
        }
    };
    ImageView[] leftAnimCards = new ImageView[13];
    ImageView[] slidingCards = new ImageView[13];
    ImageView[] bottomAnimCards = new ImageView[13];
    ImageView[] animatedViews = new ImageView[13];
}
