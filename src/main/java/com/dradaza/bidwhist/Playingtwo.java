package com.dradaza.bidwhist;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.constraint.ConstraintLayout;
import android.text.Html;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradaza.game.CardDealer;
import com.dradaza.game.GameState;
import com.dradaza.game.PlayerSeat;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.model.BidRecord;
import com.model.BidSettings;
import com.model.RoundScore;
import com.utils.AnimationHelper;
import com.utils.BaseActivity;
import com.utils.DebugLog;
import com.utils.FlipImageView;
import com.utils.FontSet;
import com.utils.PreferenceManager;
import com.utils.ScreenScaler;
import com.utils.SoundManager;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener, so the class must define onClick(View), and every view that
 * registers this activity as its listener is handled by that one method.
 */
public class Playingtwo extends BaseActivity implements View.OnClickListener {

    /**
     * Static fields belong to the class, not to an activity instance. Every instance in the
     * process sees the same values, and a new instance starts with whatever an earlier one left
     * unless something resets them.
     */
    public static boolean animationRunning;

    /**
     * This Handler is shared by all instances. Anything posted to it runs on the Looper the
     * Handler was bound to when it was created, whichever instance posted it.
     */
    /**
     * Static, so sendMessage and other code reach whichever instance last set these fields.
     */
    public static Handler handler;

    public static int currentPlayer;

    public static int dealerIndex;

    public static boolean isDealing;

    public static boolean isBidding;

    public static boolean isGameOver;

    public static int bidValue;

    public static int trumpSelection;

    public static int teamScoreA;

    public static int teamScoreB;

    /**
     * These static view references point at the views of whichever instance assigned them last,
     * not necessarily the activity currently on screen.
     */
    public static TextView bottomNameText;

    public static TextView leftNameText;

    public static TextView topNameText;

    public static TextView rightNameText;

    /**
     * This is the only static field with a non-default start value. It is set once when the class
     * initializes, not each time an activity is created.
     */
    public static long animationDelay = 100L;

    public static boolean isPaused;

    FrameLayout rootFrame;

    FrameLayout tableFrame;

    LinearLayout handLayout;

    FrameLayout centerFrame;

    LinearLayout menuLayout;

    int screenWidth;

    int screenHeight;

    int cardWidth;

    int cardHeight;

    int cardMargin;

    int handStartX;

    int handStartY;

    int bottomX;

    int bottomY;

    int leftX;

    int leftY;

    int topX;

    ImageView trumpImage;

    ImageView deckImage;

    ImageView dealerImage;

    ImageView bottomBidImage;

    ImageView leftBidImage;

    ImageView topBidImage;

    ImageView rightBidImage;

    ImageView bottomTurnImage;

    ImageView leftTurnImage;

    ImageView topTurnImage;

    ImageView rightTurnImage;

    TextView infoText;

    LinearLayout bidLayout;

    FrameLayout bidFrame;

    ImageView bidBackground;

    RelativeLayout bottomPlayerLayout;

    RelativeLayout leftPlayerLayout;

    RelativeLayout topPlayerLayout;

    RelativeLayout rightPlayerLayout;

    int topY;

    int rightX;

    int rightY;

    int centerX;

    int centerY;

    int bottomTargetX;

    int bottomTargetY;

    int leftTargetX;

    int leftTargetY;

    int topTargetX;

    int topTargetY;

    int rightTargetX;

    int rightTargetY;

    int cardGap;

    int handOffset;

    int bidAmount;

    int highestBid;

    int highBidder;

    int winnerSeat;

    ImageView bottomCardImage;

    ImageView leftCardImage;

    ImageView topCardImage;

    ImageView rightCardImage;

    ImageView rightBidSuit;

    ImageView bottomTrickSuit;

    LinearLayout bottomTrickLayout;

    LinearLayout leftTrickLayout;

    LinearLayout topTrickLayout;

    LinearLayout rightTrickLayout;

    TextView bottomTrickText;

    TextView leftTrickText;

    TextView topTrickText;

    TextView rightTrickText;

    ImageView bottomTrickIcon;

    ImageView leftTrickIcon;

    ImageView topTrickIcon;

    ImageView rightTrickIcon;

    ImageView bottomHighlight;

    ImageView leftHighlight;

    ImageView topHighlight;

    ImageView rightHighlight;

    int trickCountA;

    int trickCountB;

    ImageView kittyImage;

    int kittySize;

    ImageView bottomAvatar;

    ImageView leftAvatar;

    ImageView topAvatar;

    ImageView rightAvatar;

    ImageView bottomAvatarFrame;

    ImageView leftAvatarFrame;

    ImageView topAvatarFrame;

    ImageView rightAvatarFrame;

    TextView bottomPlayerName;

    TextView leftPlayerName;

    TextView topPlayerName;

    TextView rightPlayerName;

    ImageView bottomDealerIcon;

    ImageView leftDealerIcon;

    ImageView topDealerIcon;

    ImageView rightDealerIcon;

    LinearLayout bottomBidLayout;

    LinearLayout leftBidLayout;

    LinearLayout topBidLayout;

    LinearLayout rightBidLayout;

    TextView bottomBidText;

    TextView leftBidText;

    TextView topBidText;

    TextView rightBidText;

    ImageView bottomBidSuit;

    ImageView leftBidSuit;

    TextView leftPanelTitle;

    FrameLayout leftPanelFrame;

    LinearLayout leftPanelLayout;

    FrameLayout leftPanelHolder;

    TextView topPanelTitle;

    FrameLayout topPanelFrame;

    LinearLayout topPanelLayout;

    FrameLayout topPanelHolder;

    TextView rightPanelTitle;

    FrameLayout rightPanelFrame;

    LinearLayout rightPanelLayout;

    FrameLayout rightPanelHolder;

    TextView panelFooterText;

    ImageView closeImage;

    ImageView backImage;

    ImageView settingsImage;

    int scoreA;

    int scoreB;

    int bagsA;

    int bagsB;

    int roundCount;

    int targetScore;

    int playedCount;

    FrameLayout scoreFrame;

    FlipImageView flipCard;

    int flipStartX;

    int flipStartY;

    TextView bottomPanelTitle;

    FrameLayout bottomPanelFrame;

    LinearLayout bottomPanelLayout;

    FrameLayout bottomPanelHolder;

    FrameLayout.LayoutParams cardParams;

    FrameLayout messageFrame;

    TextView messageTitle;

    TextView messageText;

    TranslateAnimation bottomMoveAnimation;

    TranslateAnimation leftMoveAnimation;

    TranslateAnimation topMoveAnimation;

    TranslateAnimation rightMoveAnimation;

    ImageView movingCard;

    Animation fadeInAnimation;

    Animation fadeOutAnimation;

    TextView hintText;

    FrameLayout.LayoutParams bottomParams;

    FrameLayout.LayoutParams leftParams;

    FrameLayout.LayoutParams topParams;

    FrameLayout.LayoutParams rightParams;

    FrameLayout hintFrame;

    Button hintButton;

    TextView hintTitle;

    TextView resultText;

    Button resultButton;

    FrameLayout resultFrame;

    ImageView resultImage;

    ObjectAnimator resultAnimator;

    LinearLayout resultLayout;

    TextView resultTitle;

    Button continueButton;

    Animation slideInAnimation;

    Animation slideOutAnimation;

    Animation scaleAnimation;

    /**
     * A java.util.Timer runs its tasks on its own background thread. Code in those tasks that
     * touches views must hand off to the main thread. After cancel() a Timer cannot schedule
     * again, and a new one has to be created.
     */
    Timer dealTimer;

    CardDealer cardDealer;

    FrameLayout turnFrame;

    ImageView turnImage;

    boolean turnShown;

    int turnSeat;

    int turnTime;

    int turnLimit;

    ImageView teamAImage;

    ImageView teamBImage;

    TextView teamAText;

    TextView teamBText;

    FrameLayout chatFrame;

    TextView chatText;

    LinearLayout chatLayout;

    ImageView chatIcon;

    ImageView emojiIcon;

    Button playButton;

    LinearLayout teamALayout;

    LinearLayout teamBLayout;

    TextView teamAScore;

    TextView teamBScore;

    FrameLayout winnerFrame;

    Animation winnerAnimation;

    SoundManager soundManager;

    FontSet fontSet;

    FrameLayout loadingFrame;

    Animation loadingAnimation;

    LinearLayout bottomHandLayout;

    LinearLayout leftHandLayout;

    LinearLayout topHandLayout;

    LinearLayout rightHandLayout;

    Timer turnTimer;

    int touchX;

    int touchY;

    TextView roundText;

    TextView gameText;

    ScoreAdapter scoreAdapter;

    LinearLayout scoreLayout;

    TextView scoreTitle;

    Button uptownButton;

    Button downtownButton;

    Button noTrumpButton;

    Button passButton;

    Button bidButton;

    ConstraintLayout tutorialLayout;

    ImageView leftArrow;

    ImageView rightArrow;

    BidSettings bidSettings;

    FrameLayout settingsFrame;

    TextView settingsText;

    Animation shakeAnimation;

    String[] suitNames;

    LinearLayout exitLayout;

    Button exitButton;

    ListView scoreList;

    Dialog exitDialog;

    Dialog scoreDialog;

    Dialog settingsDialog;

    private ImageView soundImage;

    private ImageView musicImage;

    ScreenScaler screenScaler = ScreenScaler.getInstance();

    private long lastClickTime;

    ImageView tutorialHand;

    ImageView tutorialArrow;

    ConstraintLayout tutorialBidLayout;

    ConstraintLayout tutorialPlayLayout;

    FrameLayout tutorialFrame;

    ImageView[] tutorialCards;

    Button tutorialNextButton;

    TextView tutorialTitle;

    TextView tutorialText;

    ImageView tutorialImage;

    LinearLayout tutorialButtonLayout;

    /**
     * These blank finals have no initializer, so each constructor path must assign every one of
     * them exactly once. The compiler rejects a path that leaves one unset or sets it twice.
     */
    int maxBid;

    int minBid;

    int cardsPerHand;

    int playerCount;

    String modeKey;

    String levelKey;

    /**
     * Final fixes only the array reference. The elements can still be overwritten, so code that
     * treats the letters as constant must not write into this array.
     */
    String[] suitLetters;

    int kittyCount;

    public ArrayList<Integer> playedCards;

    boolean gameStarted;

    int selectedIndex;

    int dealIndex;

    int[] cardIds;

    int turnIndex;

    ImageView[] bidImages;

    ImageView[] trumpImages;

    int kittyIndex;

    int[] cardValues;

    int bottomPoints;

    int leftPoints;

    int topPoints;

    int rightPoints;

    int bookCountA;

    int bookCountB;

    ImageView[] kittyCards;

    boolean kittyShown;

    boolean discardMode;

    boolean flipping;

    int flipCardId;

    FrameLayout[] bottomPanelFrames;

    ImageView[] bottomPanelImages;

    TextView[] bottomPanelTexts;

    float panelScale;

    FrameLayout[] leftPanelFrames;

    ImageView[] leftPanelImages;

    TextView[] leftPanelTexts;

    FrameLayout[] topPanelFrames;

    ImageView[] topPanelImages;

    TextView[] topPanelTexts;

    FrameLayout[] rightPanelFrames;

    ImageView[] rightPanelImages;

    TextView[] rightPanelTexts;

    int[] cardResources;

    boolean dealing;

    int dealCount;

    boolean canBid;

    boolean soundOn;

    int elapsedTime;

    long startTime;

    String playerName;

    boolean isUptown;

    boolean isDowntown;

    boolean isNoTrump;

    HashMap<String, String> gameData;

    int trickSeat;

    boolean hintShown;

    int hintCard;

    int hintStep;

    boolean tutorialMode;

    boolean tutorialDone;

    AnimationHelper animationHelper;

    ImageView[] trickCards;

    ImageView[] bottomCards;

    ImageView[] leftCards;

    ImageView[] topCards;

    ImageView[] rightCards;

    String trumpName;

    int bidWinner;

    ArrayList<HashMap<String, String>> historyList;

    int historyIndex;

    int historySize;

    boolean paused;

    boolean resumed;

    int winnerTeam;

    TextView[] bidTexts;

    ImageView[] bidIcons;

    int[] bidSeats;

    boolean bidDone;

    boolean trumpChosen;

    int bottomBid;

    int leftBid;

    int topBid;

    int rightBid;

    String[] suitKeys;

    String[] rankKeys;

    String[] seatKeys;

    int[] suitOrder;

    int[] rankOrder;

    int[] seatOrder;

    int[][] cardPositions;

    String lastBid;

    ArrayList<BidRecord> bidRecords;

    ArrayList<String> bidHistory;

    int selectedBid;

    /**
     * Keys are boxed Integers. get and put with an int autobox, and an absent round number makes
     * get return null.
     */
    HashMap<Integer, RoundScore> roundScores;

    boolean scoresShown;

    float touchStartX;

    float touchStartY;

    TranslateAnimation handAnimation;

    int dragX;

    int dragY;

    boolean dragging;

    String bidSuit;

    int bidLevel;

    /**
     * When false, layoutViews shifts the hidden frame and banner down by readyCount and uses the
     * smaller banner.
     */
    boolean autoPlay;

    boolean fastPlay;

    boolean showHints;

    boolean tutorialShown;

    int[][] bottomPositions;

    int[][] sidePositions;

    int[][] topPositions;

    boolean clickLocked;

    int[] teamAScores;

    int[] teamBScores;

    int dialogType;

    int gameCount;

    private long lastBidTime;

    boolean exitShown;

    View.OnClickListener menuClickListener;

    private boolean closing;

    private View.OnClickListener dialogClickListener;

    private long lastPlayTime;

    private String[] botNames;

    private View.OnClickListener settingsClickListener;

    ImageView[] bottomTrickCards;

    ImageView[] leftTrickCards;

    ImageView[] topTrickCards;

    ImageView[] rightTrickCards;

    /**
     * These fields are static, so every instance of this activity shares them, and they persist
     * while the class stays loaded.
     */
    public static boolean gameRunning;

    public static int gameMode;

    public static boolean gameOver;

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

    /**
     * These are lists of boxed Integer. list.remove(int) removes by position, while
     * list.remove(Integer.valueOf(x)) removes the first element equal to x. Passing a card value
     * as a plain int removes the wrong entry, or throws if the value is past the end.
     */
    public ArrayList<Integer> selectedCards = new ArrayList<>();

    public ArrayList<Integer> oppoScoreHistory = new ArrayList<>();

    boolean bidding = true;

    ImageView[] handViews = new ImageView[13];

    ImageView[] bidImagesB = new ImageView[6];

    /**
     * layoutViews reads index 12, so this needs at least 13 entries.
     */
    int[] cardXPositions = new int[13];

    int playerTurn = 0;

    ImageView[] opponentCardViews = new ImageView[6];

    ImageView[] bottomSlots = new ImageView[6];

    int cardOffset = 48;

    int[] teamScores = {0, 0};

    /**
     * Array.newInstance(Integer.TYPE, 6, 2) builds the same array as new int[6][2]: six rows of
     * two ints.
     */
    int[][] bidTable = (int[][]) Array.newInstance(Integer.TYPE, 6, 2);

    int tallyCountB = 0;

    int tallyCountD = 0;

    int lastBidIndex = 0;

    int lastPlayIndex = 0;

    ImageView[] playedCardViews = new ImageView[13];

    boolean canPlay = true;

    boolean bidding2 = false;

    boolean animating = false;

    int pendingAction = 0;

    FrameLayout[] seatFrames = new FrameLayout[4];

    /**
     * Array fields start as null. They must be allocated before any element is read or written, or
     * the access throws NullPointerException.
     */
    ImageView[] handCards = new ImageView[4];

    TextView[] handLabels = new TextView[4];

    /**
     * Multiplies every winner-deck size in layoutViews. It must be set first.
     */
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

    boolean biddingDone = false;

    long animationDuration = 300;

    String currentSuit = "";

    boolean forceBid = false;

    boolean allowPass = true;

    HashMap<String, String> cardRules = new HashMap<>();

    /**
     * dimColor is grey at alpha 150 of 255, about 59% opaque. dimColor2 has alpha 0 and is fully
     * transparent.
     */
    int dimColor = Color.argb(150, 77, 77, 77);

    int dimColor2 = Color.argb(0, 0, 0, 0);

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

    /**
     * Each row of a two-dimensional int array is a separate array and can differ in length, so
     * code must not assume every row has the same size.
     */
    ArrayList<HashMap<String, String>> playerHands = new ArrayList<>();

    int timeoutMillis = 15000000;

    int roundNumber = 1;

    TextView[] bidLabels = new TextView[6];

    ImageView[] suitIcons = new ImageView[5];

    int[] bidValues = {3, 6, 2, 2, 5, 7};

    int[] bidPoints = {100, 250, 500, 1000, 2500, 5000};

    boolean bidEnabled = false;

	/**
	 * Holds the bid amount of the seat whose winning bid was last shown.
	 */
    int currentBid = 0;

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
	/**
	 * Rotation of each card in a fanned hand, one row per hand size.
	 */
    /**
     * Offset tables indexed [row][card]. Row 1 places the seat icons and row 7 the fanned bid
     * cards. Points are in 720ths of the scaled height.
     */
    int[][] cardRotations = {new int[]{-13, -11, -9, -7, -5, -3, 0, 3, 5, 7, 9, 11, 13}, new int[]{-13, -11, -9, -7, -5, -3, 0, 3, 5, 7, 9, 11}, new int[]{-11, -9, -7, -5, -3, 0, 3, 5, 7, 9, 11}, new int[]{-11, -9, -7, -5, -3, 0, 3, 5, 7, 9}, new int[]{-9, -7, -5, -3, 0, 3, 5, 7, 9}, new int[]{-9, -7, -5, -3, 0, 3, 5, 7}, new int[]{-7, -5, -3, 0, 3, 5, 7}, new int[]{-7, -5, -3, 0, 3, 5}, new int[]{-5, -3, 0, 3, 5}, new int[]{-6, -4, 3, 4}, new int[]{-3, 0, 3}, new int[]{0, 0}, new int[]{0}};

    /**
     * Values are mirrored around the middle card: 0 at the centre rising to 195 at both ends of
     * row 0.
     */
	/**
	 * Top margin factor of each card in a fanned hand, one row per hand size.
	 */
    int[][] cardPoints = {new int[]{195, 130, 85, 55, 30, 11, 0, 11, 30, 55, 85, 130, 195}, new int[]{195, 130, 85, 55, 30, 11, 0, 11, 30, 55, 85, 130}, new int[]{130, 85, 55, 30, 11, 0, 11, 30, 55, 85, 130}, new int[]{130, 85, 55, 30, 11, 0, 11, 30, 55, 85}, new int[]{85, 55, 30, 11, 0, 11, 30, 55, 85}, new int[]{85, 55, 30, 11, 0, 11, 30, 55}, new int[]{55, 30, 11, 0, 11, 30, 55}, new int[]{55, 30, 11, 0, 11, 30}, new int[]{30, 11, 0, 11, 30}, new int[]{30, 11, 0, 11}, new int[]{11, 0, 11}, new int[]{0, 0}, new int[]{0}};

    String trumpSuit = "";

    ArrayList<RoundScore> scoreEntries = new ArrayList<>();

    ArrayList<String> selectedCards2 = new ArrayList<>();

    Button[] bidButtons = new Button[5];

	/**
	 * Keyed by seat number. showWinningBid reads the entry for the winning seat, so that seat
	 * needs an entry with a non-null bidOrder.
	 */
    HashMap<Integer, BidRecord> playerStates = new HashMap<>();

    boolean bidConfirmed = false;

    float emptyTargetX = 0f;

    float emptyTargetY = 0f;

    TranslateAnimation moveAnimation = null;

    int cardStartX = 0;

    int cardStartY = 0;

    boolean animFlip = true;

    String defaultOrder = "";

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
                    // A raise records the level, keeps the previous highest in bidRounds and
                    // re-opens bid input.
                    if (i3 > Playingtwo.this.highestBid) {
                        bidRecord.bidAmount = i3;
                        Playingtwo.this.bidRounds = Playingtwo.this.highestBid;
                        Playingtwo.this.bidOpened = true;
                        Playingtwo.this.updateBidButtons(true);
                    } else if (i3 == Playingtwo.this.highestBid) {
                        bidRecord.bidAmount = i3;
                        Playingtwo.this.updateBidButtons(false);
                        String str = Playingtwo.this.gameState.bidOrder;
                        if (str.equals("order_up")) {
                            Playingtwo.this.downtownButton.setBackgroundResource(R.drawable.btn_yes);
                            Playingtwo.this.downtownButton.setEnabled(true);
                            Playingtwo.this.noButton.setBackgroundResource(R.drawable.btn_no);
                            Playingtwo.this.noButton.setEnabled(false);
                        } else if (Playingtwo.this.gameState.bidOrder.equals("order_down")) {
                            Playingtwo.this.noButton.setBackgroundResource(R.drawable.btn_no);
                            Playingtwo.this.noButton.setEnabled(false);
                            Playingtwo.this.downtownButton.setBackgroundResource(R.drawable.btn_no);
                            Playingtwo.this.downtownButton.setEnabled(false);
                        }
                        Playingtwo.this.confirmButton.setBackgroundResource(R.drawable.btn_yes);
                        Playingtwo.this.confirmButton.setEnabled(true);
                        bidRecord.bidOrder = Playingtwo.this.gameState.bidOrder;
                    } else {
                        bidRecord.bidOrder = Playingtwo.this.gameState.bidOrder;
                        Playingtwo.this.bidButton2.setEnabled(true);
                        Playingtwo.this.bidButton2.setBackgroundResource(R.drawable.btn_yes);
                        Playingtwo.this.updateBidButtons(false);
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
                        Playingtwo.moveCardToDiscard(Playingtwo.this, false, i);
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
                            layoutParams.width = (int) Playingtwo.this.cardWidth;
                            layoutParams.height = (int) Playingtwo.this.cardHeight;
                            // Every slot after the first overlaps its left neighbour by half a
                            // card width. For example, a 100 px card gets a -50 px left margin.
                            if (i2 > 0) {
                                layoutParams.leftMargin = (int) -Playingtwo.this.cardWidth / 2;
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

	    /**
	     * Only indices 0 and 1 are read here. They are passed to the coin translations together
	     * with the screen centre.
	     */
    int[] slotMargins = new int[2];

    int[] endPos = new int[2];

    int animationStep = 0;

    int animDuration = 350;

    private long lastTrumpTime = 0;

    View.OnClickListener trumpClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
            // The clicked view's tag is the suit letter, and it becomes scoreView.
            Playingtwo.this.gameState.trumpSuit = view.getTag().toString();
            Playingtwo.this.trumpChooser.setVisibility(View.GONE);
            Playingtwo.this.gameController.playClickSound();
            Playingtwo.this.bidLabel.setText(R.string.trump);
            String str = Playingtwo.this.gameState.trumpSuit;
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
            String str2 = Playingtwo.this.gameState.trumpSuit;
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
                Playingtwo.this.trumpSuitIcon.setImageResource(R.drawable.icn_heart_color);
            } else if (c2 == 1) {
                Playingtwo.this.trumpIcon.setBackgroundResource(R.drawable.trump_spade);
                Playingtwo.this.dealerIcon.setBackgroundResource(R.drawable.icn_spade_color);
                Playingtwo.this.trumpBackground.setBackgroundResource(R.drawable.trump_spade);
                Playingtwo.this.trumpSuitIcon.setImageResource(R.drawable.icn_spade_color);
            } else if (c2 == 2) {
                Playingtwo.this.trumpIcon.setBackgroundResource(R.drawable.trump_diamond);
                Playingtwo.this.dealerIcon.setBackgroundResource(R.drawable.icn_diamond_color);
                Playingtwo.this.trumpBackground.setBackgroundResource(R.drawable.trump_diamond);
                Playingtwo.this.trumpSuitIcon.setImageResource(R.drawable.icn_diamond_color);
            } else if (c2 == 3) {
                Playingtwo.this.trumpIcon.setBackgroundResource(R.drawable.trump_club);
                Playingtwo.this.dealerIcon.setBackgroundResource(R.drawable.icn_club_color);
                Playingtwo.this.trumpBackground.setBackgroundResource(R.drawable.trump_club);
                Playingtwo.this.trumpSuitIcon.setImageResource(R.drawable.icn_club_color);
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
                            Playingtwo.this.gameState.trumpSuit = "F";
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
                        Playingtwo.this.gameState.trumpSuit = "L";
                        Playingtwo.this.gameSettings.keyList = "L";
                        Playingtwo.this.hiddenFrame.setVisibility(View.VISIBLE);
                        Playingtwo.this.submitTrumpSuit();
                        return;
                    } else if (view == Playingtwo.this.bidButtonThree) {
                        if (!Playingtwo.this.autoPlay) {
                            Playingtwo.this.gameController.playClickSound();
                            Playingtwo.this.bidButtonThree.startAnimation(Playingtwo.this.buttonClickAnimation);
                            Playingtwo.this.bidButtonThree.setEnabled(false);
                            Playingtwo.this.gameState.trumpSuit = "K";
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
                    Playingtwo.this.gameState.trumpSuit = "S";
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
                            Playingtwo.moveCardToDiscard(Playingtwo.this, true, i);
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
                                    // myCards, whose exception is caught below.
                                    if (Playingtwo.this.gameState.myCards.get(i).contains(Playingtwo.this.handCardIds[Playingtwo.this.hintType])) {
                                        Playingtwo.selectHandCard(Playingtwo.this, i);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // bidView "N" means nothing has been led in this trick, so any
                                // card may be played. Otherwise a card that fails the follow rule
                                // below is skipped with continue; each view appears only once in
                                // handViews, so the click then plays nothing.
                                if (!Playingtwo.this.gameState.leadSuit.equals("N")) {
                                    // When the hand holds a card of the led suit, a card is
                                    // accepted if it carries the led suit, or is a joker when
                                    // trump was led, or is trump when a joker was led. All checks
                                    // use contains on the card id, so a suit is matched by its
                                    // letter anywhere in the id.
                                    if (Playingtwo.this.hasMatchingCard()) {
                                        // A card must follow the led suit, with jokers counted as trump
                                        if (!Playingtwo.this.gameState.myCards.get(i).contains(Playingtwo.this.gameState.leadSuit)
                                                && (!Playingtwo.this.gameState.leadSuit.equals(Playingtwo.this.gameState.trumpSuit)
                                                || !Playingtwo.this.gameState.myCards.get(i).contains("J"))
                                                && (!Playingtwo.this.gameState.leadSuit.equals("J")
                                                || !Playingtwo.this.gameState.myCards.get(i).contains(Playingtwo.this.gameState.trumpSuit))) {
                                            continue;
                                        }
                                    } else if (Playingtwo.this.forceBid) {
                                        GameState.followingSuit = false;
                                        if (!Playingtwo.this.allowPass) {
                                            if (Playingtwo.hasTrumpInHand(Playingtwo.this)) {
                                                if (!Playingtwo.this.gameState.myCards.get(i).contains(Playingtwo.this.gameState.trumpSuit)) {
                                                    continue;
                                                }
                                            }
                                        }
                                    }
                                }
                                Playingtwo.selectHandCard(Playingtwo.this, i);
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

/**
 * Four-seat game screen that deals the hands, shows play animations and passes results to the
 * scoreboard through static handlers.
 */

	public static int trickCount;

	public static int cardCount;

	public static int teamScore;

	public static TextView messageView;


	FrameLayout boardFrame;

	ImageView animationImage;

	ImageView overlayImage;

	CardDealer dataStore;

	FrameLayout overlayFrame;

	/* Remaining 6 kitty cards */

	public ArrayList<Integer> cardOrder;

	boolean roundOver;

	String lastName;


	/* Hides the animation overlays and, unless the round is over, continues the game after a short delay. */
	static void hideOverlays(final Playingtwo activity) {
		if (activity.animationImage.getAnimation() != null) {
			activity.animationImage.clearAnimation();
		}
		activity.animationImage.setVisibility(View.GONE);
		activity.leftTrickCard.setVisibility(View.GONE);
		activity.setButtonsEnabled(true);
		activity.invalidateLayout();
		// The status text stays up while the player's hand is empty.
		if (activity.gameState.myCards.size() != 0) {
			activity.statusText.setVisibility(View.GONE);
		}
		if (activity.overlayFrame.getAnimation() != null) {
			activity.overlayFrame.clearAnimation();
		}
		activity.overlayFrame.setVisibility(View.GONE);
		activity.overlayFrame.setVisibility(View.GONE);
		if (!activity.roundOver) {
			// new Handler() binds to the looper of the calling thread, so this must run on a
			// thread that has one; continueGame then runs there 2500 ms later.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					activity.nextTurn();
				}
			}, 2500L);
		}
	}


	/* Returns whether the keyguard is locked. */
	private boolean isKeyguardLocked() {
		// getSystemService can return null, and that case counts as not locked.
		KeyguardManager km = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
		return km != null && km.inKeyguardRestrictedInputMode();
	}


	static String getRightSeatName(Playingtwo activity) {
		return activity.cardRules.get("right_user_name");
	}


	private void dealCards() {
		try {
			ArrayList<String> totalcardLength = new ArrayList<String>();

			for (int i = 0; i < allCards.length; i++) {
				totalcardLength.add(allCards[i]);
			}

			// Hands are cleared first so a redeal never adds to cards left over from the previous
			// round.
			gameState.myCards.clear();
			gameState.rightCards.clear();
			gameState.topCards.clear();
			gameState.leftCards.clear();

			if (gameSettings.gameMode.equals("whist_mode")) {

				Collections.shuffle(totalcardLength);
				// The straight block deal is used only once the stored total count reaches 5;
				// below that the shuffled list goes to redistributeCards instead.
				if (PreferenceManager.getPlayCount() >= 5) {

					// Each seat takes a fixed block of the shuffled list: player 0-12, right
					// 13-25, top 26-38, left 39-51, so allCards must hold at least 52 entries.
					for (int j = 0; j < 13; j++) {
						gameState.myCards.add(totalcardLength.get(j));
						gameState.rightCards.add(totalcardLength.get(j + 13));
						gameState.topCards.add(totalcardLength.get(j + 26));
						gameState.leftCards.add(totalcardLength.get(j + 39));
					}
				} else {
					dealCards(totalcardLength);
				}
				HashMap<String, String> playedGameList = dataStore.loadRecord(PreferenceManager.getUserId());

				/* Give new players a better hand for their first games. */
				if (Integer.parseInt(playedGameList.get(gameSettings.whistKey))
						+ Integer.parseInt(playedGameList.get(gameSettings.bidWhistKey)) < 5) {
					swapCardValues(1, pickLowestCard(gameState.myCards), pickHighestCard(gameState.rightCards));
					swapCardValues(1, pickLowestCard(gameState.myCards), pickHighestCard(gameState.rightCards));
					swapCardValues(2, pickLowestCard(gameState.myCards), pickHighestCard(gameState.leftCards));
					swapCardValues(2, pickLowestCard(gameState.myCards), pickHighestCard(gameState.leftCards));
				}

				/* Count aces and kings in the player's hand. */
				int KingCount = 0;
				for (int i = 0; i < gameState.myCards.size(); i++) {
					if (gameState.myCards.get(i).contains("14") || gameState.myCards.get(i).contains("13")) {
						KingCount++;
					}
				}

				if (KingCount == 0) {
					String lowCard = pickLowestCard(gameState.myCards);
					String setString;
					GameState.getCardOfRank(gameState.rightCards, "14");
					if (GameState.hasCardOfRank(gameState.rightCards, "14")) {
						setString = GameState.getCardOfRank(gameState.rightCards, "14");
						swapCardValues(1, lowCard, setString);
					} else if (GameState.hasCardOfRank(gameState.rightCards, "13")) {
						setString = GameState.getCardOfRank(gameState.rightCards, "13");
						swapCardValues(1, lowCard, setString);
					}

					lowCard = pickLowestCard(gameState.myCards);
					GameState.getCardOfRank(gameState.rightCards, "14");
					if (GameState.hasCardOfRank(gameState.rightCards, "14")) {
						setString = GameState.getCardOfRank(gameState.rightCards, "14");
						swapCardValues(1, lowCard, setString);
					} else if (GameState.hasCardOfRank(gameState.rightCards, "13")) {
						setString = GameState.getCardOfRank(gameState.rightCards, "13");
						swapCardValues(1, lowCard, setString);
					}

					lowCard = pickLowestCard(gameState.myCards);
					GameState.getCardOfRank(gameState.leftCards, "14");
					if (GameState.hasCardOfRank(gameState.leftCards, "14")) {
						setString = GameState.getCardOfRank(gameState.leftCards, "14");
						swapCardValues(2, lowCard, setString);
					} else if (GameState.hasCardOfRank(gameState.leftCards, "13")) {
						setString = GameState.getCardOfRank(gameState.leftCards, "13");
						swapCardValues(2, lowCard, setString);
					}

					lowCard = pickLowestCard(gameState.myCards);
					GameState.getCardOfRank(gameState.leftCards, "14");
					if (GameState.hasCardOfRank(gameState.leftCards, "14")) {
						setString = GameState.getCardOfRank(gameState.leftCards, "14");
						swapCardValues(2, lowCard, setString);
					} else if (GameState.hasCardOfRank(gameState.leftCards, "13")) {
						setString = GameState.getCardOfRank(gameState.leftCards, "13");
						swapCardValues(2, lowCard, setString);
					}
				} else if (KingCount == 1) {
					String lowCard = pickLowestCard(gameState.myCards);
					String setString;
					GameState.getCardOfRank(gameState.rightCards, "14");
					if (GameState.hasCardOfRank(gameState.rightCards, "14")) {
						setString = GameState.getCardOfRank(gameState.rightCards, "14");
						swapCardValues(1, lowCard, setString);
					} else if (GameState.hasCardOfRank(gameState.rightCards, "13")) {
						setString = GameState.getCardOfRank(gameState.rightCards, "13");
						swapCardValues(1, lowCard, setString);
					}

					lowCard = pickLowestCard(gameState.myCards);
					GameState.getCardOfRank(gameState.rightCards, "14");
					if (GameState.hasCardOfRank(gameState.rightCards, "14")) {
						setString = GameState.getCardOfRank(gameState.rightCards, "14");
						swapCardValues(1, lowCard, setString);
					} else if (GameState.hasCardOfRank(gameState.rightCards, "13")) {
						setString = GameState.getCardOfRank(gameState.rightCards, "13");
						swapCardValues(1, lowCard, setString);
					}
					lowCard = pickLowestCard(gameState.myCards);
					GameState.getCardOfRank(gameState.leftCards, "14");
					if (GameState.hasCardOfRank(gameState.leftCards, "14")) {
						setString = GameState.getCardOfRank(gameState.leftCards, "14");
						swapCardValues(2, lowCard, setString);
					} else if (GameState.hasCardOfRank(gameState.leftCards, "13")) {
						setString = GameState.getCardOfRank(gameState.leftCards, "13");
						swapCardValues(2, lowCard, setString);
					}
				} else if (KingCount == 2) {

					String lowCard = pickLowestCard(gameState.myCards);
					String setString;
					GameState.getCardOfRank(gameState.rightCards, "14");
					if (GameState.hasCardOfRank(gameState.rightCards, "14")) {
						setString = GameState.getCardOfRank(gameState.rightCards, "14");
						swapCardValues(1, lowCard, setString);
					} else if (GameState.hasCardOfRank(gameState.rightCards, "13")) {
						setString = GameState.getCardOfRank(gameState.rightCards, "13");
						swapCardValues(1, lowCard, setString);
					}

					lowCard = pickLowestCard(gameState.myCards);
					GameState.getCardOfRank(gameState.leftCards, "14");
					if (GameState.hasCardOfRank(gameState.leftCards, "14")) {
						setString = GameState.getCardOfRank(gameState.leftCards, "14");
						swapCardValues(2, lowCard, setString);
					} else if (GameState.hasCardOfRank(gameState.leftCards, "13")) {
						setString = GameState.getCardOfRank(gameState.leftCards, "13");
						swapCardValues(2, lowCard, setString);
					}
				} else if (KingCount == 3) {
					String lowCard = pickLowestCard(gameState.myCards);
					String setString;
					GameState.getCardOfRank(gameState.rightCards, "14");
					if (GameState.hasCardOfRank(gameState.rightCards, "14")) {
						setString = GameState.getCardOfRank(gameState.rightCards, "14");
						swapCardValues(1, lowCard, setString);
					} else if (GameState.hasCardOfRank(gameState.rightCards, "13")) {
						setString = GameState.getCardOfRank(gameState.rightCards, "13");
						swapCardValues(1, lowCard, setString);
					}

				}
			} else {
				// Both jokers join the deck before the shuffle, so they can land in any hand or in
				// the kitty.
				totalcardLength.add(0, jokerIds[0]);
				totalcardLength.add(0, jokerIds[1]);
				Collections.shuffle(totalcardLength);
				// Joker mode deals 12 cards to each of the four hands from indices 0-11, 12-23,
				// 24-35 and 36-47 of the shuffled list.
				for (int k = 0; k < 12; k++) {
					gameState.myCards.add(totalcardLength.get(k));
					gameState.rightCards.add(totalcardLength.get(k + 12));
					gameState.topCards.add(totalcardLength.get(k + 24));
					gameState.leftCards.add(totalcardLength.get(k + 36));
				}

				cards = new String[6];

				// With exactly 52 entries in allCards plus the two jokers the list holds 54 cards,
				// so indices 48 to 53 fill the six kitty slots; any more entries would overrun the
				// array and the exception ends the deal through the outer catch.
				for (int k = 48; k < totalcardLength.size(); k++) {
					cards[k - 48] = totalcardLength.get(k);
				}
				// Bid Whist's deal goes on to the boost for new players below; Whist has its own above

			HashMap<String, String> playedGameList = dataStore.loadRecord(PreferenceManager.getUserId());

			/* Give new players a better hand for their first games. */
			if (Integer.parseInt(playedGameList.get(gameSettings.whistKey))
					+ Integer.parseInt(playedGameList.get(gameSettings.bidWhistKey)) < 5) {
				// Each call passes 1 with a right-hand card and 2 with a left-hand card; the
				// lowest card is picked again for every swap so each one starts from the hand left
				// by the previous swap.
				swapCardValues(1, pickLowestCard(gameState.myCards), pickHighestCard(gameState.rightCards));
				swapCardValues(1, pickLowestCard(gameState.myCards), pickHighestCard(gameState.rightCards));
				swapCardValues(2, pickLowestCard(gameState.myCards), pickHighestCard(gameState.leftCards));
				swapCardValues(2, pickLowestCard(gameState.myCards), pickHighestCard(gameState.leftCards));
			}

			/* Count aces and kings in the player's hand. */
			int KingCount = 0;
			for (int i = 0; i < gameState.myCards.size(); i++) {
				if (gameState.myCards.get(i).contains("14") || gameState.myCards.get(i).contains("13")) {
					KingCount++;
				}
			}

			// Fewer aces and kings in the hand mean more swaps: 0 gives up to four (two from
			// right, two from left), 1 gives up to three, 2 gives up to two, 3 gives one, and 4 or
			// more gives none. A swap only happens when that neighbour holds a 14 or, failing
			// that, a 13.
			if (KingCount == 0) {
				String lowCard = pickLowestCard(gameState.myCards);
				String setString;
				GameState.getCardOfRank(gameState.rightCards, "14");
				// An ace from the neighbour is preferred; a king is taken only when no ace is
				// there, and with neither the step is skipped.
				if (GameState.hasCardOfRank(gameState.rightCards, "14")) {
					setString = GameState.getCardOfRank(gameState.rightCards, "14");
					swapCardValues(1, lowCard, setString);
				} else if (GameState.hasCardOfRank(gameState.rightCards, "13")) {
					setString = GameState.getCardOfRank(gameState.rightCards, "13");
					swapCardValues(1, lowCard, setString);
				}

				lowCard = pickLowestCard(gameState.myCards);
				GameState.getCardOfRank(gameState.rightCards, "14");
				if (GameState.hasCardOfRank(gameState.rightCards, "14")) {
					setString = GameState.getCardOfRank(gameState.rightCards, "14");
					swapCardValues(1, lowCard, setString);
				} else if (GameState.hasCardOfRank(gameState.rightCards, "13")) {
					setString = GameState.getCardOfRank(gameState.rightCards, "13");
					swapCardValues(1, lowCard, setString);
				}

				lowCard = pickLowestCard(gameState.myCards);
				GameState.getCardOfRank(gameState.leftCards, "14");
				if (GameState.hasCardOfRank(gameState.leftCards, "14")) {
					setString = GameState.getCardOfRank(gameState.leftCards, "14");
					swapCardValues(2, lowCard, setString);
				} else if (GameState.hasCardOfRank(gameState.leftCards, "13")) {
					setString = GameState.getCardOfRank(gameState.leftCards, "13");
					swapCardValues(2, lowCard, setString);
				}

				lowCard = pickLowestCard(gameState.myCards);
				GameState.getCardOfRank(gameState.leftCards, "14");
				if (GameState.hasCardOfRank(gameState.leftCards, "14")) {
					setString = GameState.getCardOfRank(gameState.leftCards, "14");
					swapCardValues(2, lowCard, setString);
				} else if (GameState.hasCardOfRank(gameState.leftCards, "13")) {
					setString = GameState.getCardOfRank(gameState.leftCards, "13");
					swapCardValues(2, lowCard, setString);
				}
			} else if (KingCount == 1) {
				String lowCard = pickLowestCard(gameState.myCards);
				String setString;
				GameState.getCardOfRank(gameState.rightCards, "14");
				if (GameState.hasCardOfRank(gameState.rightCards, "14")) {
					setString = GameState.getCardOfRank(gameState.rightCards, "14");
					swapCardValues(1, lowCard, setString);
				} else if (GameState.hasCardOfRank(gameState.rightCards, "13")) {
					setString = GameState.getCardOfRank(gameState.rightCards, "13");
					swapCardValues(1, lowCard, setString);
				}

				lowCard = pickLowestCard(gameState.myCards);
				GameState.getCardOfRank(gameState.rightCards, "14");
				if (GameState.hasCardOfRank(gameState.rightCards, "14")) {
					setString = GameState.getCardOfRank(gameState.rightCards, "14");
					swapCardValues(1, lowCard, setString);
				} else if (GameState.hasCardOfRank(gameState.rightCards, "13")) {
					setString = GameState.getCardOfRank(gameState.rightCards, "13");
					swapCardValues(1, lowCard, setString);
				}
				lowCard = pickLowestCard(gameState.myCards);
				GameState.getCardOfRank(gameState.leftCards, "14");
				if (GameState.hasCardOfRank(gameState.leftCards, "14")) {
					setString = GameState.getCardOfRank(gameState.leftCards, "14");
					swapCardValues(2, lowCard, setString);
				} else if (GameState.hasCardOfRank(gameState.leftCards, "13")) {
					setString = GameState.getCardOfRank(gameState.leftCards, "13");
					swapCardValues(2, lowCard, setString);
				}
			} else if (KingCount == 2) {

				String lowCard = pickLowestCard(gameState.myCards);
				String setString;
				GameState.getCardOfRank(gameState.rightCards, "14");
				if (GameState.hasCardOfRank(gameState.rightCards, "14")) {
					setString = GameState.getCardOfRank(gameState.rightCards, "14");
					swapCardValues(1, lowCard, setString);
				} else if (GameState.hasCardOfRank(gameState.rightCards, "13")) {
					setString = GameState.getCardOfRank(gameState.rightCards, "13");
					swapCardValues(1, lowCard, setString);
				}

				lowCard = pickLowestCard(gameState.myCards);
				GameState.getCardOfRank(gameState.leftCards, "14");
				if (GameState.hasCardOfRank(gameState.leftCards, "14")) {
					setString = GameState.getCardOfRank(gameState.leftCards, "14");
					swapCardValues(2, lowCard, setString);
				} else if (GameState.hasCardOfRank(gameState.leftCards, "13")) {
					setString = GameState.getCardOfRank(gameState.leftCards, "13");
					swapCardValues(2, lowCard, setString);
				}
			} else if (KingCount == 3) {
				String lowCard = pickLowestCard(gameState.myCards);
				String setString;
				GameState.getCardOfRank(gameState.rightCards, "14");
				if (GameState.hasCardOfRank(gameState.rightCards, "14")) {
					setString = GameState.getCardOfRank(gameState.rightCards, "14");
					swapCardValues(1, lowCard, setString);
				} else if (GameState.hasCardOfRank(gameState.rightCards, "13")) {
					setString = GameState.getCardOfRank(gameState.rightCards, "13");
					swapCardValues(1, lowCard, setString);
				}

			}
				// end of Bid Whist's deal
			}
			// Seats are reset only after all swaps, so seat state never reflects a hand that is
			// still changing.
			for (int i = 0; i < gameState.playerSuits.length; i++) gameState.playerSuits[i] = new PlayerSeat();

			updateBidState();

			// The hand is wrapped as {"data":{"card":[...]},"en":"PC"} and loaded through the same
			// JSON path, in the player's current card order after the swaps.
			try {
				JSONObject jobject = new JSONObject();
				JSONArray array = new JSONArray();

				for (int index = 0; index < gameState.myCards.size(); index++) {
					array.put(gameState.myCards.get(index));
				}

				jobject.put("card", array);

				JSONObject jobj = new JSONObject();
				jobj.put("data", jobject);
				jobj.put("en", "PC");

				loadHandFromJson(jobj.toString());
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	static void notifyScoreboard() {
		Message msg = new Message();
		msg.what = 2012;
		// The message is dropped when no scoreboard handler is registered.
		if (Scoreboard.finishHandler != null)
			Scoreboard.finishHandler.sendMessage(msg);
	}


	static int getDefaultScaledSize(Playingtwo activity) {
		return activity.scaleWidth(50);
	}

    public static boolean autoPlay2;

    public static int bidLevel2;

    public static int bidIndex;

    public static TextView scoreLabelA;

    public static TextView bottomLabel;

    /**
     * Represents the bid or message shown to player
     */
    public static TextView infoText2;

    public static TextView bottomBidLabel;


    FrameLayout tableLayout;

    LinearLayout discardLayout;

    int roundIndex;


    ImageView rightCardRight;

    ImageView kittyOverlayImage;

    ImageView bottomCardTurn;

    ImageView modeLogo;


    LinearLayout playButtonLayout;


    FrameLayout cardsBunchFrame;

    ImageView cardBackSide;


    RelativeLayout rightUserFrame;


    ImageView playerCardOne;


    ImageView arrowSeat2;

    LinearLayout bidLayoutBottom;

    TextView rightInfoText;

    ImageView suitImageSeat3;

    ImageView crownUser;

    ImageView rightDealer;

    TextView bidLabelOne, bidLabelTwo, bidLabelThree, bidLabelFour;


    ImageView bottomGlow, topGlow, leftGlow, rightGlow;

    LinearLayout bidLayout2;

    TextView bidInfoText;

    ImageView arrowSeat1, arrowSeat3;



    TextView redHathCounter;


    FrameLayout  greenDeckFrame;

    LinearLayout bidPanel2;


    FrameLayout  bidFrame2;

    TextView bidLabel2;


    FrameLayout bottomTarget;

    //Player Winning Deck
    LinearLayout redDeckWinnerLinear;

    FrameLayout redHathWinnerFrame;

    TextView cardCountLabelA;


    FrameLayout greenDeckWinnerFrame;

    LinearLayout greenDeckWinnerLinear;

    FrameLayout greenHathWinnerFrame;

    TextView cardCountLabelB;


    ImageView backButton;


    ImageView deckImageTwo;

    FrameLayout spareFrame;

    TextView spareHands;


    FlipImageView flipCardView;

    TextView bigScoreText;

    FrameLayout redDeckFrameHolder;

    LinearLayout redDeckLinear;

    FrameLayout playerFrame;

    TextView midTitleText;

    TextView chatBox;

    FrameLayout hintLayout;

    TextView hukumText;

    FrameLayout chipsFrame;

    ImageView chipsIcon;

    ObjectAnimator hukumRotateAnimator;


    LinearLayout messageLinear;

    TextView messageText2;


    Animation slideInRight;

    Animation fadeOutAnim2;

    Animation progressRingAnimation;


    ImageView adsTagImage;

    ImageView adsPlaceholder;

    TextView roundCounter;


    //Select Rung popup

    TextView selectRungTitle;

    LinearLayout selectRungButtonLinear;

    Button skipButton;


    LinearLayout resultPanel;

    LinearLayout topMenuRight;

    TextView playerNameA;

    FrameLayout modeSetFrame;


    Animation winnerUserAnimation;

    FontSet fontHolder;

    FrameLayout magicBoxFrame;


    LinearLayout bottomHand;

    LinearLayout leftUserCardLinear, rightUserCardLinear, bottomUserCardLinear;


    ConstraintLayout rankSelectionPopup;

    TextView bidPrompt;

    ImageView upTownImage, downTownImage;


    /**
     * Binds and sizes every view of the table screen. Before it runs, the view arrays,
     * gameSettings, fontHolder, discardLayout and the click listener fields must already be set.
     * The arrays are filled by index, not created here. Each listener is handed to its views by
     * value, so assigning a listener field later does not reach the views wired here.
     */
    private void initViews() {

        infoText = (TextView) findViewById(R.id.message_text_rung_frame);
        spareFrame = (FrameLayout) findViewById(R.id.spare_frame);
        spareHands = (TextView) findViewById(R.id.spare_hands);

        // These card views exist only in code. Added to a FrameLayout without LayoutParams, each
        // gets MATCH_PARENT in both directions, so they all stack in the same spot. Calling
        // initViews again would add another full set.
        for (int i = 0; i < playedCardViews.length; i++) {
            playedCardViews[i] = new ImageView(getApplicationContext());
            playedCardViews[i].setBackgroundResource(R.drawable.back_card);
            spareFrame.addView(playedCardViews[i]);
            playedCardViews[i].setVisibility(View.GONE);
        }
        roundCounter = (TextView) findViewById(R.id.txtRoundNo);
        hiddenFrame = (FrameLayout) findViewById(R.id.select_rung_frame);
        selectRungTitle = (TextView) findViewById(R.id.select_rung_title);

        selectRungButtonLinear = (LinearLayout) findViewById(R.id.select_rung_btn_linear);
        bidButtonOne = (ImageView) findViewById(R.id.circut_btn);
        bidButtonTwo = (ImageView) findViewById(R.id.fully_btn);
        bidButtonFour = (ImageView) findViewById(R.id.lal_btn);
        bidButtonThree = (ImageView) findViewById(R.id.kaali_btn);

        bidButtonOne.setOnClickListener(rungClickListener);
        bidButtonTwo.setOnClickListener(rungClickListener);
        bidButtonFour.setOnClickListener(rungClickListener);
        bidButtonThree.setOnClickListener(rungClickListener);


        tableLayout = (FrameLayout) findViewById(R.id.main_frame);
        // onClick must handle the main_frame view, as well as the back, chip, skip, hint and
        // avatar views registered below.
        tableLayout.setOnClickListener(this);
        tableLayout2 = (FrameLayout) findViewById(R.id.playing_frame);
        bidLayout = (LinearLayout) findViewById(R.id.CardsFrame);


        playerCardOne = (ImageView) findViewById(R.id.top_card);
        partnerCard = (ImageView) findViewById(R.id.right_card);
        leftCard = (ImageView) findViewById(R.id.left_card);
        bottomCard = (ImageView) findViewById(R.id.bottom_card);
        bidImage = (ImageView) findViewById(R.id.middle_card);
        kittyOverlayImage = (ImageView) findViewById(R.id.middle_card2);

        seatCardA = (ImageView) findViewById(R.id.top_card_top);
        rightCardRight = (ImageView) findViewById(R.id.right_card_right);
        leftCardLeft = (ImageView) findViewById(R.id.left_card_left);
        seatCardF = (ImageView) findViewById(R.id.top_card_turn);
        leftCardTurn = (ImageView) findViewById(R.id.left_card_turn);
        rightCardTurn = (ImageView) findViewById(R.id.right_card_turn);
        bottomCardTurn = (ImageView) findViewById(R.id.bottom_card_turn);

        trumpIcon= (ImageView) findViewById(R.id.imgTrumpbg);
        messageText= (TextView) findViewById(R.id.txtWinOrLossMsg);

        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so scaleText must return pixels; no density
        // scaling is added on top. The same holds for every setTextSize(0, ...) call in this
        // method.
        messageText.setTextSize(0, gameSettings.scaleText(25.0F));
        messageText.setTypeface(fontHolder.secondaryFont);
        bidLayout.bringToFront();

        leftAnimCards[0]=(ImageView) findViewById(R.id.left_anim_card0);
        leftAnimCards[1]=(ImageView) findViewById(R.id.left_anim_card1);
        leftAnimCards[2]=(ImageView) findViewById(R.id.left_anim_card2);
        leftAnimCards[3]=(ImageView) findViewById(R.id.left_anim_card3);
        leftAnimCards[4]=(ImageView) findViewById(R.id.left_anim_card4);
        leftAnimCards[5]=(ImageView) findViewById(R.id.left_anim_card5);
        leftAnimCards[6]=(ImageView) findViewById(R.id.left_anim_card6);
        leftAnimCards[7]=(ImageView) findViewById(R.id.left_anim_card7);
        leftAnimCards[8]=(ImageView) findViewById(R.id.left_anim_card8);
        leftAnimCards[9]=(ImageView) findViewById(R.id.left_anim_card9);
        leftAnimCards[10]=(ImageView) findViewById(R.id.left_anim_card10);
        leftAnimCards[11]=(ImageView) findViewById(R.id.left_anim_card11);
        leftAnimCards[12]=(ImageView) findViewById(R.id.left_anim_card12);


        slidingCards[0]=(ImageView) findViewById(R.id.top_anim_card0);
        slidingCards[1]=(ImageView) findViewById(R.id.top_anim_card1);
        slidingCards[2]=(ImageView) findViewById(R.id.top_anim_card2);
        slidingCards[3]=(ImageView) findViewById(R.id.top_anim_card3);
        slidingCards[4]=(ImageView) findViewById(R.id.top_anim_card4);
        slidingCards[5]=(ImageView) findViewById(R.id.top_anim_card5);
        slidingCards[6]=(ImageView) findViewById(R.id.top_anim_card6);
        slidingCards[7]=(ImageView) findViewById(R.id.top_anim_card7);
        slidingCards[8]=(ImageView) findViewById(R.id.top_anim_card8);
        slidingCards[9]=(ImageView) findViewById(R.id.top_anim_card9);
        slidingCards[10]=(ImageView) findViewById(R.id.top_anim_card10);
        slidingCards[11]=(ImageView) findViewById(R.id.top_anim_card11);
        slidingCards[12]=(ImageView) findViewById(R.id.top_anim_card12);


        animatedViews[0]=(ImageView) findViewById(R.id.right_anim_card0);
        animatedViews[1]=(ImageView) findViewById(R.id.right_anim_card1);
        animatedViews[2]=(ImageView) findViewById(R.id.right_anim_card2);
        animatedViews[3]=(ImageView) findViewById(R.id.right_anim_card3);
        animatedViews[4]=(ImageView) findViewById(R.id.right_anim_card4);
        animatedViews[5]=(ImageView) findViewById(R.id.right_anim_card5);
        animatedViews[6]=(ImageView) findViewById(R.id.right_anim_card6);
        animatedViews[7]=(ImageView) findViewById(R.id.right_anim_card7);
        animatedViews[8]=(ImageView) findViewById(R.id.right_anim_card8);
        animatedViews[9]=(ImageView) findViewById(R.id.right_anim_card9);
        animatedViews[10]=(ImageView) findViewById(R.id.right_anim_card10);
        animatedViews[11]=(ImageView) findViewById(R.id.right_anim_card11);
        animatedViews[12]=(ImageView) findViewById(R.id.right_anim_card12);


        bottomAnimCards[0]=(ImageView) findViewById(R.id.bottom_anim_card0);
        bottomAnimCards[1]=(ImageView) findViewById(R.id.bottom_anim_card1);
        bottomAnimCards[2]=(ImageView) findViewById(R.id.bottom_anim_card2);
        bottomAnimCards[3]=(ImageView) findViewById(R.id.bottom_anim_card3);
        bottomAnimCards[4]=(ImageView) findViewById(R.id.bottom_anim_card4);
        bottomAnimCards[5]=(ImageView) findViewById(R.id.bottom_anim_card5);
        bottomAnimCards[6]=(ImageView) findViewById(R.id.bottom_anim_card6);
        bottomAnimCards[7]=(ImageView) findViewById(R.id.bottom_anim_card7);
        bottomAnimCards[8]=(ImageView) findViewById(R.id.bottom_anim_card8);
        bottomAnimCards[9]=(ImageView) findViewById(R.id.bottom_anim_card9);
        bottomAnimCards[10]=(ImageView) findViewById(R.id.bottom_anim_card10);
        bottomAnimCards[11]=(ImageView) findViewById(R.id.bottom_anim_card11);
        bottomAnimCards[12]=(ImageView) findViewById(R.id.bottom_anim_card12);

        // Edited in place. The negative bottom margin hangs bidLayout partly below the bottom edge
        // of its parent, centred horizontally.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) bidLayout.getLayoutParams();
        layoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;
        layoutParams.width = FrameLayout.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity=Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL;

        layoutParams.leftMargin=scaleHeight(70);
        layoutParams.bottomMargin=-scaleWidth(70);

        flipCardView= (FlipImageView)findViewById(R.id.flip_imageview);
        adsTagImage= (ImageView)findViewById(R.id.ads_greedy_unit_tag);
        adsPlaceholder=new ImageView(Playingtwo.this);

        // The flip runs for 400 ms around the Y axis only, and the view starts hidden.
        flipCardView.setDuration(400);
        flipCardView.setRotationYEnabled(true);
        flipCardView.setRotationXEnabled(false);
        flipCardView.setRotationZEnabled(false);
        flipCardView.setVisibility(View.GONE);

        bigScoreText= (TextView)findViewById(R.id.tutorial_label);

        bidImage.setVisibility(View.GONE);
        kittyOverlayImage.setVisibility(View.GONE);

        // The loop bound comes from leftAnimCards alone. slidingCards, animatedViews and
        // bottomAnimCards must be at least as long, and every slot up to that length must have
        // been filled above, or this throws. Only indices 0 to 12 are filled above.
        for (int i = 0; i < leftAnimCards.length; i++) {
            slidingCards[i].setVisibility(View.GONE);
            leftAnimCards[i].setVisibility(View.GONE);
            animatedViews[i].setVisibility(View.GONE);
            bottomAnimCards[i].setVisibility(View.GONE);
        }
        setCardSlotsVisible(false);

        for (int i = 0; i < handViews.length; i++) {
            // The ids my_card_1 to my_card_N are looked up by name at run time. A missing name
            // leaves a null slot, and the listener loop near the end of this method then throws on
            // it.
            handViews[i]=(ImageView)findViewById(getResources().getIdentifier("my_card_"+(i+1), "id", getPackageName()));
        }

        for (int i = 0; i < bidImagesB.length; i++) {
            bidImagesB[i]=(ImageView)findViewById(getResources().getIdentifier("my_extra_card_"+(i+1), "id", getPackageName()));
        }

        // Any exception in this block is only logged, and the rest of the block is skipped. Every
        // field assigned after the failing line stays null. The lines after the block use
        // bidPanel, the name labels and the boot images without a guard.
        try {

            bidPanel = (RelativeLayout) findViewById(R.id.bottom_user_frame);

            actionImage = (ImageView) findViewById(R.id.bottom_user_image);
            scoreLabelA = (TextView) findViewById(R.id.bottom_user_name);
            bidLabelOne = (TextView) findViewById(R.id.bottom_user_hands);
            bottomDealer = (ImageView) findViewById(R.id.bottom_user_dealer);
            bottomGlow = (ImageView) findViewById(R.id.bottom_user_glow);
            bidLayoutSeat1 = (LinearLayout) findViewById(R.id.bottom_user_bid_linear);
            bidInfoText = (TextView) findViewById(R.id.txtBottomBid);
            arrowSeat1 = (ImageView) findViewById(R.id.imgBottomOrder);

            bidLayoutA = (LinearLayout) findViewById(R.id.bottom_user_info_linear);
            bidLabel = (TextView) findViewById(R.id.txtBottomInfo);
            bidArrow = (ImageView) findViewById(R.id.imgBottomInfo);
            // The bid badge size is derived from a 1280 x 720 reference. It is 105 x 37 at that
            // size and 157 x 55 on a 1920 x 1080 screen. Multiplying before dividing keeps the
            // rounding to one truncation per value.
            int iRang = (gameSettings.screenWidth * 105) / 1280;
            int height = (iRang * 37) / 105;
            // The cast requires the badge's parent in the layout to be a RelativeLayout; otherwise
            // a ClassCastException aborts the rest of this try block. The params are edited in
            // place with no requestLayout, so the change shows at the next layout pass.
            RelativeLayout.LayoutParams bottVLayout = (RelativeLayout.LayoutParams) bidLayoutSeat1.getLayoutParams();
            bottVLayout.width = iRang;
            bottVLayout.height = height;
            // The negative margin lifts the badge 35 px at a 720 px height. At 1080 px it is -52,
            // because integer division truncates toward zero.
            bottVLayout.topMargin = (gameSettings.screenHeight * -35) / 720;
            bidInfoText.setTextSize(0, gameSettings.scaleText(24.0F));
            bidInfoText.setTypeface(fontHolder.primaryFont);
            bidLabel.setTextSize(0, gameSettings.scaleText(24.0F));
            bidLabel.setTypeface(fontHolder.primaryFont);
            bidPanel.bringToFront();


            bootCardA = (ImageView) findViewById(R.id.bottom_user_boot_amount);
            crownUser=(ImageView)findViewById(R.id.crown_user);
            crownUser.setVisibility(View.INVISIBLE);

            topUserFrame = (RelativeLayout) findViewById(R.id.top_user_frame);
            actionImageB = (ImageView) findViewById(R.id.top_user_image);
            bottomLabel = (TextView) findViewById(R.id.top_user_name);
            bidLabelTwo = (TextView) findViewById(R.id.top_user_hands);
            topDealer = (ImageView) findViewById(R.id.top_user_dealer);
            topGlow = (ImageView) findViewById(R.id.top_user_glow);
            bidLayoutSeat3 = (LinearLayout) findViewById(R.id.top_user_bid_linear);
            bidTextSeat3 = (TextView) findViewById(R.id.txtTopBid);
            arrowSeat3 = (ImageView) findViewById(R.id.imgTopOrder);
            int iTopAndLeft = (gameSettings.screenWidth * 105) / 1280;
            int height2 = (iTopAndLeft * 37) / 105;
            RelativeLayout.LayoutParams topVLayout = (RelativeLayout.LayoutParams) bidLayoutSeat3.getLayoutParams();
            topVLayout.width = iTopAndLeft;
            topVLayout.height = height2;
            topVLayout.topMargin = (gameSettings.screenHeight * -35) / 720;
            bidTextSeat3.setTextSize(0, gameSettings.scaleText(24.0F));
            bidTextSeat3.setTypeface(fontHolder.primaryFont);

            bidLayoutB = (LinearLayout) findViewById(R.id.top_user_info_linear);
            topInfoText = (TextView) findViewById(R.id.txtTopInfo);
            topInfoImage = (ImageView) findViewById(R.id.imgTopInfo);
            topInfoText.setTextSize(0, gameSettings.scaleText(24.0F));
            topInfoText.setTypeface(fontHolder.primaryFont);

            bootCardB=(ImageView)findViewById(R.id.top_user_boot_amount);


            leftUserFrame = (RelativeLayout) findViewById(R.id.left_user_frame);
            actionImageC = (ImageView) findViewById(R.id.left_user_image);
            infoText2 = (TextView) findViewById(R.id.left_user_name);
            bidLabelThree = (TextView) findViewById(R.id.left_user_hands);
            leftDealer = (ImageView) findViewById(R.id.left_user_dealer);
            leftGlow = (ImageView) findViewById(R.id.left_user_glow);
            bidLayout2 = (LinearLayout) findViewById(R.id.left_user_bid_linear);
            bidTextSeat4 = (TextView) findViewById(R.id.txtLeftBid);
            arrowSeat4 = (ImageView) findViewById(R.id.imgLeftOrder);
            bidLayoutC = (LinearLayout) findViewById(R.id.left_user_info_linear);
            leftInfoText = (TextView) findViewById(R.id.txtLeftInfo);
            leftInfoImage = (ImageView) findViewById(R.id.imgLeftInfo);
            int bidWidth = (gameSettings.screenWidth * 105) / 1280;
            int bidImageWidth = (bidWidth * 37) / 105;
            RelativeLayout.LayoutParams leftVLayout = (RelativeLayout.LayoutParams) bidLayout2.getLayoutParams();
            leftVLayout.width = bidWidth;
            leftVLayout.height = bidImageWidth;
            leftVLayout.topMargin = (gameSettings.screenHeight * -35) / 720;
            bidTextSeat4.setTextSize(0, gameSettings.scaleText(24.0F));
            bidTextSeat4.setTypeface(fontHolder.primaryFont);
            leftInfoText.setTextSize(0, gameSettings.scaleText(24.0F));
            leftInfoText.setTypeface(fontHolder.primaryFont);
            // Kept in its own try so that a failed cast on one of these info layouts is only
            // logged. The right-seat setup below still runs.
            try {

                // These casts need FrameLayout parents for the info layouts, unlike the
                // RelativeLayout parents of the bid badges.
                FrameLayout.LayoutParams leftVSubLayout = (FrameLayout.LayoutParams) bidLayoutC.getLayoutParams();
                leftVSubLayout.height = FrameLayout.LayoutParams.WRAP_CONTENT;
                leftVSubLayout.width = FrameLayout.LayoutParams.WRAP_CONTENT;
                leftVSubLayout.leftMargin = scaleHeight(20);
                leftVSubLayout.topMargin = scaleWidth(145);
                leftVSubLayout.gravity = Gravity.TOP;

                FrameLayout.LayoutParams topVSubLayout = (FrameLayout.LayoutParams) bidLayoutB.getLayoutParams();
                topVSubLayout.height = FrameLayout.LayoutParams.WRAP_CONTENT;
                topVSubLayout.width = FrameLayout.LayoutParams.WRAP_CONTENT;
                topVSubLayout.leftMargin = scaleHeight(220);
                topVSubLayout.topMargin = scaleWidth(-40);
                topVSubLayout.gravity = Gravity.CENTER_VERTICAL;


                FrameLayout.LayoutParams bottomVSubLayout = (FrameLayout.LayoutParams) bidLayoutA.getLayoutParams();
                bottomVSubLayout.height = FrameLayout.LayoutParams.WRAP_CONTENT;
                bottomVSubLayout.width = FrameLayout.LayoutParams.WRAP_CONTENT;
                bottomVSubLayout.leftMargin = scaleHeight(140);
                bottomVSubLayout.bottomMargin = scaleWidth(10);
                bottomVSubLayout.gravity = Gravity.BOTTOM | Gravity.START;

            } catch (Exception e) {
                e.printStackTrace();
            }
            leftUserFrame.bringToFront();
            bootCardC=(ImageView)findViewById(R.id.left_user_boot_amount);


            rightUserFrame = (RelativeLayout) findViewById(R.id.right_user_frame);
            actionImageD = (ImageView) findViewById(R.id.right_user_image);
            bottomBidLabel = (TextView) findViewById(R.id.right_user_name);
            bidLabelFour = (TextView) findViewById(R.id.right_user_hands);
            rightDealer = (ImageView) findViewById(R.id.right_user_dealer);
            rightGlow = (ImageView) findViewById(R.id.right_user_glow);
            bidLayoutSeat2 = (LinearLayout) findViewById(R.id.right_user_bid_linear);
            bidTextSeat2 = (TextView) findViewById(R.id.txtRightBid);
            arrowSeat2 = (ImageView) findViewById(R.id.imgRightOrder);
            bidLayoutBottom = (LinearLayout) findViewById(R.id.right_user_info_linear);
            rightInfoText = (TextView) findViewById(R.id.txtRightInfo);
            rightInfoImage = (ImageView) findViewById(R.id.imgRightInfo);
            int iTopAndLeft2 = (gameSettings.screenWidth * 105) / 1280;
            int height3 = (iTopAndLeft2 * 37) / 105;
            RelativeLayout.LayoutParams rightVLayout = (RelativeLayout.LayoutParams) bidLayoutSeat2.getLayoutParams();
            rightVLayout.width = iTopAndLeft2;
            rightVLayout.height = height3;
            rightVLayout.topMargin = (gameSettings.screenHeight * -35) / 720;

            // This cast sits outside the inner try, unlike the three info layouts above. A failure
            // here skips the bootCardD lookup, and bootCardD is used without a guard further down.
            FrameLayout.LayoutParams rightVSubLayout = (FrameLayout.LayoutParams) bidLayoutBottom.getLayoutParams();
            rightVSubLayout.height = FrameLayout.LayoutParams.WRAP_CONTENT;
            rightVSubLayout.width = FrameLayout.LayoutParams.WRAP_CONTENT;
            rightVSubLayout.rightMargin = scaleHeight(20);
            rightVSubLayout.topMargin = scaleWidth(145);
            rightVSubLayout.gravity = Gravity.TOP;

            bidTextSeat2.setTextSize(0, gameSettings.scaleText(24.0F));
            bidTextSeat2.setTypeface(fontHolder.primaryFont);
            rightInfoText.setTextSize(0, gameSettings.scaleText(24.0F));
            rightInfoText.setTypeface(fontHolder.primaryFont);
            rightUserFrame.bringToFront();
            bidLayoutBottom.bringToFront();

            bootCardD=(ImageView)findViewById(R.id.right_user_boot_amount);

        }catch (Exception e) { e.printStackTrace(); }



        bidPanel.setVisibility(View.VISIBLE);
        topUserFrame.setVisibility(View.VISIBLE);
        leftUserFrame.setVisibility(View.VISIBLE);
        rightUserFrame.setVisibility(View.VISIBLE);


        bidLabelTwo.setTypeface(fontHolder.primaryFont);
        bidLabelOne.setTypeface(fontHolder.primaryFont);
        bidLabelFour.setTypeface(fontHolder.primaryFont);
        bidLabelThree.setTypeface(fontHolder.primaryFont);

        bidLabelTwo.setTextSize(0, gameSettings.scaleText(25.0F));
        bidLabelOne.setTextSize(0, gameSettings.scaleText(25.0F));
        bidLabelFour.setTextSize(0, gameSettings.scaleText(25.0F));
        bidLabelThree.setTextSize(0, gameSettings.scaleText(25.0F));

        //Red Deck
        modeLogo = (ImageView) findViewById(R.id.img_logo_Mode);
        redDeckFrameHolder = (FrameLayout) findViewById(R.id.deck_red_frame);
        redDeckLinear = (LinearLayout) findViewById(R.id.deck_red_linear);
        greenDeckFrame = (FrameLayout) findViewById(R.id.deck_green_frame);
        bidPanel2 = (LinearLayout) findViewById(R.id.deck_green_linear);

        hintLayout = (FrameLayout) findViewById(R.id.tutorial_frame);
        hintText = (TextView) findViewById(R.id.tutorial_text);
        hintButton = (Button) findViewById(R.id.next_tutorial);
        hintLayout.setVisibility(View.GONE);


        chatBox= (TextView)findViewById(R.id.chat_box);
        chatBox.setVisibility(View.INVISIBLE);

        // One index walks twelve arrays, so each must be at least seatFrames.length long. Ids are
        // built 1-based, so index 0 binds deck_red_card_frame_1 and its matching card, counter and
        // winner views. A name with no matching id resolves to 0 and leaves a null entry rather
        // than failing here.
        for (int i = 0; i < seatFrames.length; i++) {
            seatFrames[i] = (FrameLayout) findViewById(getResources().getIdentifier("deck_red_card_frame_" + (i + 1), "id", getPackageName()));
            handCards[i] = (ImageView) findViewById(getResources().getIdentifier("deck_red_card_" + (i + 1), "id", getPackageName()));
            handLabels[i] = (TextView) findViewById(getResources().getIdentifier("deck_red_counter_" + (i + 1), "id", getPackageName()));

            greenDeckCardFrames[i] = (FrameLayout) findViewById(getResources().getIdentifier("deck_green_card_frame_" + (i + 1), "id", getPackageName()));
            greenDeckCards[i] = (ImageView) findViewById(getResources().getIdentifier("deck_green_card_" + (i + 1), "id", getPackageName()));
            greenDeckCounters[i] = (TextView) findViewById(getResources().getIdentifier("deck_green_counter_" + (i + 1), "id", getPackageName()));

            redDeckWinnerCardFrames[i] = (FrameLayout) findViewById(getResources().getIdentifier("deck_red_card_frame_" + (i + 1) + "_winner", "id", getPackageName()));
            redDeckWinnerCards[i] = (ImageView) findViewById(getResources().getIdentifier("deck_red_card_" + (i + 1) + "_winner", "id", getPackageName()));
            redDeckWinnerCounters[i] = (TextView) findViewById(getResources().getIdentifier("deck_red_counter_" + (i + 1) + "_winner", "id", getPackageName()));

            greenDeckWinnerCardFrames[i] = (FrameLayout) findViewById(getResources().getIdentifier("deck_green_card_frame_" + (i + 1) + "_winner", "id", getPackageName()));
            greenDeckWinnerCards[i] = (ImageView) findViewById(getResources().getIdentifier("deck_green_card_" + (i + 1) + "_winner", "id", getPackageName()));
            greenDeckWinnerCounters[i] = (TextView) findViewById(getResources().getIdentifier("deck_green_counter_" + (i + 1) + "_winner", "id", getPackageName()));

        }
        playerFrame = (FrameLayout) findViewById(R.id.deck_red_card_frame_hath);
        redHathCounter = (TextView) findViewById(R.id.deck_red_counter_hath);
        bidFrame2 = (FrameLayout) findViewById(R.id.deck_green_card_frame_hath);
        bidLabel2 = (TextView) findViewById(R.id.deck_green_counter_hath);

        leftUserCardLinear = (LinearLayout) findViewById(R.id.left_user_card_linear);
        bottomHand = (LinearLayout) findViewById(R.id.top_user_card_linear);
        rightUserCardLinear = (LinearLayout) findViewById(R.id.right_user_card_linear);
        bottomUserCardLinear=(LinearLayout) findViewById(R.id.bottom_user_card_linear);


        magicBoxFrame= (FrameLayout) findViewById(R.id.magic_box_frame);
        // Same pattern as the spare cards. The coin views are created here, stacked full size in
        // magicBoxFrame and hidden.
        for (int i = 0; i < bidViews.length; i++) {
            bidViews[i] = new ImageView(getApplicationContext());
            bidViews[i].setImageResource(R.drawable.coin_icon);
            magicBoxFrame.addView(bidViews[i]);
            bidViews[i].setVisibility(View.GONE);
        }


        animatedCardFrame=(FrameLayout)findViewById(R.id.hukam_middle_back);
        trumpSuitIcon= (ImageView)findViewById(R.id.hukum_middle_icon);
        cardFlipImage=(ImageView)findViewById(R.id.rung_declared_image);
        cardFlipImage.setVisibility(View.INVISIBLE);

        overlayFrame = (FrameLayout) findViewById(R.id.winner_frame);
        largeTitleText = (TextView) findViewById(R.id.winner_text);
        midTitleText = (TextView) findViewById(R.id.winner_description);

        bottomTarget=(FrameLayout)findViewById(R.id.deck_red_frame_winner);
        redDeckWinnerLinear = (LinearLayout) findViewById(R.id.deck_red_linear_winner);
        greenDeckWinnerFrame = (FrameLayout) findViewById(R.id.deck_green_frame_winner);
        greenDeckWinnerLinear = (LinearLayout) findViewById(R.id.deck_green_linear_winner);
        redHathWinnerFrame = (FrameLayout) findViewById(R.id.deck_red_card_frame_hath_winner);
        cardCountLabelA = (TextView) findViewById(R.id.deck_red_counter_hath_winner);

        greenHathWinnerFrame = (FrameLayout) findViewById(R.id.deck_green_card_frame_hath_winner);
        cardCountLabelB = (TextView) findViewById(R.id.deck_green_counter_hath_winner);


        overlayFrame.setVisibility(View.INVISIBLE);
        adsPlaceholder.setVisibility(View.GONE);


        // cardFlipImage is repointed from rung_declared_image to mindi_image. The earlier view
        // stays INVISIBLE and no field keeps it. The fadeInAnim listener reads the field when it
        // fires, so it acts on mindi_image.
        cardFlipImage= (ImageView)findViewById(R.id.mindi_image);
        cardFlipImage.setVisibility(View.GONE);

        chipsFrame = (FrameLayout) findViewById(R.id.chips_frame);
        chipsIcon= (ImageView)findViewById(R.id.chips_icon_buy);



        backButton = (ImageView) findViewById(R.id.back_btn);


        bidButton = (Button) findViewById(R.id.chip_btn);

        deckImageOne= (ImageView)findViewById(R.id.hukum_back);
        deckImageTwo=(ImageView)findViewById(R.id.hukum_icon);
        hukumText= (TextView)findViewById(R.id.hukum_txt);


        skipButton=(Button)findViewById(R.id.skip);


        resultPanel = (LinearLayout) findViewById(R.id.top_menu_left);

        topMenuRight = (LinearLayout) findViewById(R.id.top_menu_right);

        topMenuRight.setVisibility(View.GONE);

        deckImageTwo.setVisibility(View.GONE);
        hukumText.setVisibility(View.GONE);


        hukumText.setTypeface(fontHolder.primaryFont);
        hukumText.setTextSize(0, gameSettings.scaleText(55.0F));

        playButtonLayout= (LinearLayout) findViewById(R.id.table_cards_linear);
        cardsBunchFrame= (FrameLayout)findViewById(R.id.cardsBunchFrame);
        // These card backs start visible, unlike the spare cards and the coins. setImageResource
        // makes the drawable follow the view's scaleType, while the spare cards use a background
        // that stretches to the view bounds.
        for (int i = 0; i < opponentCardViews.length; i++) {
            opponentCardViews[i] = new ImageView(getApplicationContext());
            opponentCardViews[i].setImageResource(R.drawable.back_card);
            cardsBunchFrame.addView(opponentCardViews[i]);
            opponentCardViews[i].setVisibility(View.VISIBLE);
        }


        cardBackSide=(ImageView)findViewById(R.id.imgCardBackSide);


        messageLinear=(LinearLayout)findViewById(R.id.message_linear);
        tutorialNextButton= (Button) findViewById(R.id.tutorial_next);
        messageText2= (TextView)findViewById(R.id.message_text);

        messageText2.setVisibility(View.GONE);

        // Dealer markers are 42 x 43 scaled units. The negative margin hangs each one 15 units
        // outside its seat frame. The right seat mirrors this with rightMargin.
        RelativeLayout.LayoutParams topImageLayout = (RelativeLayout.LayoutParams) topDealer.getLayoutParams();
        topImageLayout.width = scaleHeight(42);
        topImageLayout.height = scaleWidth(43);
        topImageLayout.leftMargin = -scaleHeight(15);
        topImageLayout.topMargin = scaleWidth(70);

        RelativeLayout.LayoutParams bottomTop = (RelativeLayout.LayoutParams) bottomDealer.getLayoutParams();
        bottomTop.width = scaleHeight(42);
        bottomTop.height = scaleWidth(43);
        bottomTop.leftMargin = -scaleHeight(15);
        bottomTop.topMargin = scaleWidth(70);

        RelativeLayout.LayoutParams leftTop = (RelativeLayout.LayoutParams) leftDealer.getLayoutParams();
        leftTop.width = scaleHeight(42);
        leftTop.height = scaleWidth(43);
        leftTop.leftMargin = -scaleHeight(15);
        leftTop.topMargin = scaleWidth(70);


        RelativeLayout.LayoutParams rightTop = (RelativeLayout.LayoutParams) rightDealer.getLayoutParams();
        rightTop.width = scaleHeight(42);
        rightTop.height = scaleWidth(43);
        rightTop.rightMargin = -scaleHeight(15);
        rightTop.topMargin = scaleWidth(70);

        RelativeLayout.LayoutParams bottomHukamText = (RelativeLayout.LayoutParams) bidLabelTwo.getLayoutParams();
        bottomHukamText.bottomMargin = scaleWidth(2);
        bottomHukamText.height = scaleWidth(28);

        RelativeLayout.LayoutParams botomVText = (RelativeLayout.LayoutParams) bidLabelOne.getLayoutParams();
        botomVText.bottomMargin = scaleWidth(2);
        botomVText.height = scaleWidth(28);


        RelativeLayout.LayoutParams bottomMidVText = (RelativeLayout.LayoutParams) bidLabelFour.getLayoutParams();
        bottomMidVText.bottomMargin = scaleWidth(2);
        bottomMidVText.height = scaleWidth(28);


        RelativeLayout.LayoutParams bottomVText_2 = (RelativeLayout.LayoutParams) bidLabelThree.getLayoutParams();
        bottomVText_2.bottomMargin = scaleWidth(2);
        bottomVText_2.height = scaleWidth(28);



        slideInRight=AnimationUtils.loadAnimation(getApplicationContext(),R.anim.slide_in_right);
        // fadeOutAnim2 holds the slide_in_left animation.
        fadeOutAnim2=AnimationUtils.loadAnimation(getApplicationContext(),R.anim.slide_in_left);
        progressRingAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.profile_progress_ring_scale);
        progressRingAnimation.setRepeatCount(1);
        // Repeats until cancelled; this replaces the count of 1 set just above.
        progressRingAnimation.setRepeatCount(Animation.INFINITE);

        // Whatever their names say, fadeInAnim holds the mindi scale-down and fadeOutAnim holds
        // the hukam rotation.
        fadeInAnim=AnimationUtils.loadAnimation(getApplicationContext(),R.anim.mindi_scale_down);
        fadeOutAnim=AnimationUtils.loadAnimation(getApplicationContext(),R.anim.card_hukam_rotate);

        winnerUserAnimation=AnimationUtils.loadAnimation(getApplicationContext(),R.anim.winner_user_animation);

        shakeAnim=AnimationUtils.loadAnimation(getApplicationContext(),R.anim.shake_anim);
        buttonClickAnimation=AnimationUtils.loadAnimation(getApplicationContext(),R.anim.button_click);




        fadeInAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {}
            @Override
            public void onAnimationRepeat(Animation arg0) {}
            @Override
            public void onAnimationEnd(Animation arg0) {
                try {
                    // Detaching the finished animation keeps it from applying to the view when the
                    // view is shown again.
                    if (cardFlipImage.getAnimation()!= null) {
                        cardFlipImage.clearAnimation();
                    }
                    cardFlipImage.setVisibility(View.GONE);

                    // restore the image to its default size once the scale-down ends
                    int width = (gameSettings.screenWidth * 514) / 1280;
                    int height = (width * 265) / 514;
                    FrameLayout.LayoutParams bidCardLayoutparam = new FrameLayout.LayoutParams(width, height);
                    cardFlipImage.setLayoutParams(bidCardLayoutparam);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        hukumRotateAnimator = ObjectAnimator.ofFloat(deckImageTwo, "rotationY", 0.0f, 360.0f);
        hukumRotateAnimator.setDuration(3600);
        hukumRotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        hukumRotateAnimator.setInterpolator(new LinearInterpolator());



        // This replaces the animator just built for deckImageTwo, so the field refers only to this
        // one. It turns hukumText a full 360 degrees every 3.6 s at constant speed and repeats
        // until cancelled. It is configured here, not started.
        hukumRotateAnimator = ObjectAnimator.ofFloat(hukumText, "rotationY", 0.0f, 360.0f);
        hukumRotateAnimator.setDuration(3600);
        hukumRotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        hukumRotateAnimator.setInterpolator(new LinearInterpolator());


        modeSetFrame= (FrameLayout)findViewById(R.id.mode_set_frm);
        playerNameA= (TextView)findViewById(R.id.point_msg);
        betView= (TextView)findViewById(R.id.prize_msg);


        trumpBackground = (FrameLayout) findViewById(R.id.info_frame);
        bidPrompt = (TextView) findViewById(R.id.txt_info);


        bidPrompt.setTextSize(0, gameSettings.scaleText(40.0F));


        FrameLayout.LayoutParams roundParams = (FrameLayout.LayoutParams) roundCounter.getLayoutParams();

        roundParams.topMargin = gameSettings.scaleHeight(90);
        roundParams.leftMargin = gameSettings.scaleWidth(15);
        roundCounter.setTextSize(0, gameSettings.scaleText(30.0F));
        roundCounter.setTypeface(fontHolder.primaryFont);
        bidPrompt.setTypeface(fontHolder.secondaryFont);

        applyTextStyles();

        layoutViews();


        spareFrame.setVisibility(View.GONE);

        bottomLabel.setText(String.valueOf("TopUser"));
        bottomBidLabel.setText(String.valueOf("RightUser"));
        infoText2.setText(String.valueOf("LeftUser"));

        scoreLabelA.setText(String.valueOf("Me"));

        bootCardA.setVisibility(View.INVISIBLE);
        bootCardB.setVisibility(View.INVISIBLE);
        bootCardC.setVisibility(View.INVISIBLE);
        bootCardD.setVisibility(View.INVISIBLE);



        redDeckFrameHolder.setVisibility(View.GONE);
        greenDeckFrame.setVisibility(View.GONE);
        tableLayout2.setVisibility(View.GONE);

        backButton.setOnClickListener(this);
        bidButton.setOnClickListener(this);

        // These avatars are bound inside the try block above. If that block aborted, the null here
        // is logged instead of thrown.
        try {
            actionImage.setOnClickListener(this);
            actionImageC.setOnClickListener(this);
            actionImageB.setOnClickListener(this);
            actionImageD.setOnClickListener(this);

        }catch(Exception e){
            e.printStackTrace();
        }


        skipButton.setOnClickListener(this);
        hintButton.setOnClickListener(this);

        // Every hand and extra card view must be non-null here. cardClickListener and
        // extraCardClickListener are read at this point, so they must already be assigned.
        for (ImageView cardView : handViews) {
            cardView.setOnClickListener(cardClickListener);
        }

        for (ImageView cardView : bidImagesB) {
            cardView.setOnClickListener(extraCardClickListener);
        }

        // Shows the stored chip count on the chip button. Nothing in this method refreshes it
        // later.
        bidButton.setText(String.valueOf("" + gameSettings.formatChips(PreferenceManager.getChips())));

        setupBidViews();
        setupScoreViews();
        setupDiscardView();
        resetTable();

        trumpChooser= (ConstraintLayout)findViewById(R.id.trumpSelectionLinear);
        TextView trumpTitle= (TextView)findViewById(R.id.titleSelectTrump);
        trumpChooser.setVisibility(View.GONE);

        trumpTitle.setTextSize(0, gameSettings.scaleText(50.0F));
        trumpTitle.setTypeface(fontHolder.primaryFont,Typeface.BOLD);


        Button trumpLal= (Button)findViewById(R.id.btnTrumpH);
        Button trumpKali=(Button)findViewById(R.id.btnTrumpC);
        Button trumpOne=(Button)findViewById(R.id.btnTrumpD);
        Button trumpTwo=(Button)findViewById(R.id.btnTrumpS);

        trumpLal.setOnClickListener(trumpClickListener);
        trumpKali.setOnClickListener(trumpClickListener);
        trumpOne.setOnClickListener(trumpClickListener);
        trumpTwo.setOnClickListener(trumpClickListener);

        // One listener serves all four trump buttons, and these tags are the per-button value it
        // can read at click time. The tag letters do not follow the H/C/D/S in the ids. Setting
        // the tags after the listeners does no harm, because no click can be delivered before this
        // method returns on the main thread.
        trumpLal.setTag("L");
        trumpKali.setTag("F");
        trumpOne.setTag("S");
        trumpTwo.setTag("K");


        //RANK_SELECTION popup ids

        rankSelectionPopup= (ConstraintLayout)findViewById(R.id.rankSelectionPopup);

        upTownImage= (ImageView)findViewById(R.id.upTownLinear);
        downTownImage= (ImageView)findViewById(R.id.downTownLinear);

        TextView titleChooseRank= (TextView)findViewById(R.id.titleChooseRank);

        Button upTownButton= (Button)findViewById(R.id.btnUpTownRank);
        Button downTownButton= (Button)findViewById(R.id.btnDonwTownRank);

        ImageView upArrow= (ImageView)findViewById(R.id.imgUpArrow);
        ImageView downArrow= (ImageView)findViewById(R.id.imgDownArrow);


        rankSelectionPopup.setVisibility(View.GONE);

        // The six handlers below keep the rank choice exclusive. The image, button and arrow of
        // each side all select that side and clear the other. Until one of them is clicked, this
        // code marks neither image as selected.
        upTownImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upTownImage.setSelected(true);
                downTownImage.setSelected(false);
                chooseNoTrumpOrder("order_up");
            }
        });

        upTownButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upTownImage.setSelected(true);
                downTownImage.setSelected(false);
                chooseNoTrumpOrder("order_up");
            }
        });

        upArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upTownImage.setSelected(true);
                downTownImage.setSelected(false);
                chooseNoTrumpOrder("order_up");
            }
        });


        downTownImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upTownImage.setSelected(false);
                downTownImage.setSelected(true);
                chooseNoTrumpOrder("order_down");
            }
        });

        downTownButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upTownImage.setSelected(false);
                downTownImage.setSelected(true);
                chooseNoTrumpOrder("order_down");
            }
        });

        downArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upTownImage.setSelected(false);
                downTownImage.setSelected(true);
                chooseNoTrumpOrder("order_down");
            }
        });


        titleChooseRank.setTypeface(fontHolder.primaryFont,Typeface.BOLD);

        upTownButton.setTypeface(fontHolder.primaryFont,Typeface.BOLD);
        downTownButton.setTypeface(fontHolder.primaryFont,Typeface.BOLD);


        bidLayoutSeat2.setVisibility(View.GONE);
        bidLayoutSeat3.setVisibility(View.GONE);

        bidLayoutSeat1.setVisibility(View.GONE);
        bidLayout2.setVisibility(View.GONE);

        bidLayoutC.setVisibility(View.GONE);
        bidLayoutBottom.setVisibility(View.GONE);

        bidLayoutB.setVisibility(View.GONE);
        bidLayoutA.setVisibility(View.GONE);

        // discardLayout is not bound in this method, so it must be assigned before initViews runs.
        // INVISIBLE keeps its space in the layout, unlike GONE.
        discardLayout.setVisibility(View.INVISIBLE);


        // Raised last so that the playing frame draws above its siblings once it becomes visible.
        // bringToFront only reorders within the view's own parent, and the frame is still GONE at
        // this point.
        tableLayout2.bringToFront();
    }

/**
 * Table screen for a game round. Trump display, entry-fee coin animation and per-seat hand
 * summaries all share the fields below, and several of them are static.
 */

	    public static int lastWinner;

    /**
     * layoutViews compares this against 250000 to choose the mode frame width.
     */
    /**
     * Default animation delay in milliseconds. It is replaced by gameSettings.animationDelay on
     * every start path except the tutorial without tablePosition.
     */
	    public static long betAmount = 100L;

	    public static boolean animating2;

	    int bidStep;

		int cardRow;

	    boolean awaitingCards;

		ImageView[] coinViews;


	// Records, for every seat, which aces and tens it holds, which suits it lacks,
	// how many cards of each suit it has and whether it holds a trump.
	private void updateBidState(){
		
        // Every flag is reset before scanning, because the scan below only ever sets flags true
        // and increments counts. Skipping the reset would carry the previous deal into this one.
        // With an empty hand the seat keeps these values: no suits, zero counts, no trump.
        for (int p = 0; p < gameState.playerSuits.length; p++){
   		 gameState.playerSuits[p].aceDiamonds = false;
   		 gameState.playerSuits[p].aceClubs = false;
   		 gameState.playerSuits[p].aceSpades = false;
   		 gameState.playerSuits[p].aceHearts = false;
   		 gameState.playerSuits[p].tenDiamonds = false;
   		 gameState.playerSuits[p].tenClubs = false;
   		 gameState.playerSuits[p].tenSpades = false;
   		 gameState.playerSuits[p].tenHearts = false;
   		 gameState.playerSuits[p].noDiamonds = true;
   		 gameState.playerSuits[p].noClubs = true;
   		 gameState.playerSuits[p].noSpades = true;
   		 gameState.playerSuits[p].noHearts = true;
   		 gameState.playerSuits[p].hasTrump = false;	
   		 gameState.playerSuits[p].diamondCount = 0;
   		 gameState.playerSuits[p].clubCount = 0;
   		 gameState.playerSuits[p].spadeCount = 0;
   		 gameState.playerSuits[p].heartCount = 0;
   	 }
     // Seat 0 reads firstHand, 1 secondHand, 2 thirdHand and 3 fourthHand. Any seat index above 3
     // keeps only the reset values.
     for (int i = 0; i < gameState.playerSuits.length; i++) {
   	    if(i == 0)
   	    {

 	    for (int r = 0; r < gameState.firstHand.size(); r++){
 	        // Rank 14 is the ace and rank 10 is the ten. Suit letters map as S diamonds, F clubs,
 	        // K spades and L hearts, the same pairing showTrumpSuit uses for its images.
 	        if (gameState.firstHand.get(r).contains("14")){
 	            if (gameState.firstHand.get(r).contains("S"))
 	                    	 gameState.playerSuits[i].aceDiamonds = true;
 	            if (gameState.firstHand.get(r).contains("F"))
 	                    	 gameState.playerSuits[i].aceClubs = true;
 	            if (gameState.firstHand.get(r).contains("K"))
 	                    	 gameState.playerSuits[i].aceSpades = true;
 	            if (gameState.firstHand.get(r).contains("L"))
 	                    	 gameState.playerSuits[i].aceHearts = true;    
 	        }
 	        
 	        if (gameState.firstHand.get(r).contains("10")){
 	            if (gameState.firstHand.get(r).contains("S"))
 	            	 gameState.playerSuits[i].tenDiamonds = true;
 	            if (gameState.firstHand.get(r).contains("F"))
 	            	 gameState.playerSuits[i].tenClubs = true;
 	            if (gameState.firstHand.get(r).contains("K"))
 	            	 gameState.playerSuits[i].tenSpades = true;
 	            if (gameState.firstHand.get(r).contains("L"))
 	            	 gameState.playerSuits[i].tenHearts = true;	                        
 	        }
 	        // These checks are independent, so a card string holding more than one suit letter is
 	        // counted in each of those suits.
 	        if (gameState.firstHand.get(r).contains("S")){
 	        	 gameState.playerSuits[i].noDiamonds = false;
 	        	 gameState.playerSuits[i].diamondCount++;
 	        }
 	        if (gameState.firstHand.get(r).contains("F")){
 	        	 gameState.playerSuits[i].noClubs = false;
 	        	 gameState.playerSuits[i].clubCount++;
 	        }
 	        if (gameState.firstHand.get(r).contains("K")){
 	        	 gameState.playerSuits[i].noSpades = false;
 	        	 gameState.playerSuits[i].spadeCount++;
 	        }
 	        if (gameState.firstHand.get(r).contains("L")){
 	        	 gameState.playerSuits[i].noHearts = false;
 	        	 gameState.playerSuits[i].heartCount++;
 	        }
 	        
 	        // "N" means there is no trump suit, so hasTrump stays false for every seat.
 	        if (!gameState.trumpSuit.equals("N")){
 		        if (gameState.firstHand.get(r).contains(gameState.trumpSuit)){
 		        	gameState.playerSuits[i].hasTrump = true;
 		        }
 	        }
 	    }
   	    }
   	    else if(i == 1)
   	    {
 	 	    // Same scan as seat 0, applied to secondHand.
 	 	    for (int d = 0; d < gameState.secondHand.size(); d++){
 	 	        if (gameState.secondHand.get(d).contains("14")){
 	 	            if (gameState.secondHand.get(d).contains("S"))
 	 	            	 gameState.playerSuits[i].aceDiamonds = true;
 	 	            if (gameState.secondHand.get(d).contains("F"))
 	 	            	 gameState.playerSuits[i].aceClubs = true;
 	 	            if (gameState.secondHand.get(d).contains("K"))
 	 	            	 gameState.playerSuits[i].aceSpades = true;
 	 	            if (gameState.secondHand.get(d).contains("L"))
 	 	            	 gameState.playerSuits[i].aceHearts = true;    
 	 	        }
 	 	        
 	 	        if (gameState.secondHand.get(d).contains("10")){
 	 	            if (gameState.secondHand.get(d).contains("S"))
 	 	            	 gameState.playerSuits[i].tenDiamonds = true;
 	 	            if (gameState.secondHand.get(d).contains("F"))
 	 	            	 gameState.playerSuits[i].tenClubs = true;
 	 	            if (gameState.secondHand.get(d).contains("K"))
 	 	            	 gameState.playerSuits[i].tenSpades = true;
 	 	            if (gameState.secondHand.get(d).contains("L"))
 	 	            	 gameState.playerSuits[i].tenHearts = true;	                        
 	 	        }
				if (gameState.secondHand.get(d).contains("S")) {
					gameState.playerSuits[i].noDiamonds = false;
					gameState.playerSuits[i].diamondCount++;
				}
			if (gameState.secondHand.get(d).contains("F")) {
					gameState.playerSuits[i].noClubs = false;
					gameState.playerSuits[i].clubCount++;
				}
 	 	        if (gameState.secondHand.get(d).contains("K")){
 	 	        	 gameState.playerSuits[i].noSpades = false;
 	 	        	 gameState.playerSuits[i].spadeCount++;
 	 	        }
 	 	        if (gameState.secondHand.get(d).contains("L")){
 	 	        	 gameState.playerSuits[i].noHearts = false;
 	 	        	 gameState.playerSuits[i].heartCount++;
 	 	        }
 	 	        
 	 	        if (!gameState.trumpSuit.equals("N")){
 	 		        if (gameState.secondHand.get(d).contains(gameState.trumpSuit)){
 	 		        	gameState.playerSuits[i].hasTrump = true;
 	 		        }
 	 	        }
 	 	    }
   	    }
   	    else if(i == 2)
   	    {
 	 	    // Same scan as seat 0, applied to thirdHand.
 	 	    for (int u = 0; u < gameState.thirdHand.size(); u++){
 	 	        if (gameState.thirdHand.get(u).contains("14")){
 	 	            if (gameState.thirdHand.get(u).contains("S"))
 	 	            	 gameState.playerSuits[i].aceDiamonds = true;
 	 	            if (gameState.thirdHand.get(u).contains("F"))
 	 	            	 gameState.playerSuits[i].aceClubs = true;
 	 	            if (gameState.thirdHand.get(u).contains("K"))
 	 	            	 gameState.playerSuits[i].aceSpades = true;
 	 	            if (gameState.thirdHand.get(u).contains("L"))
 	 	            	 gameState.playerSuits[i].aceHearts = true;    
 	 	        }
 	 	        
 	 	        if (gameState.thirdHand.get(u).contains("10")){
 	 	            if (gameState.thirdHand.get(u).contains("S"))
 	 	            	 gameState.playerSuits[i].tenDiamonds = true;
 	 	            if (gameState.thirdHand.get(u).contains("F"))
 	 	            	 gameState.playerSuits[i].tenClubs = true;
 	 	            if (gameState.thirdHand.get(u).contains("K"))
 	 	            	 gameState.playerSuits[i].tenSpades = true;
 	 	            if (gameState.thirdHand.get(u).contains("L"))
 	 	            	 gameState.playerSuits[i].tenHearts = true;	                        
 	 	        }
 	 	        
 	 	        if (gameState.thirdHand.get(u).contains("S")){
 	 	        	 gameState.playerSuits[i].noDiamonds = false;
 	 	        	 gameState.playerSuits[i].diamondCount++;
 	 	        }
 	 	        if (gameState.thirdHand.get(u).contains("F")){
 	 	        	 gameState.playerSuits[i].noClubs = false;
 	 	        	 gameState.playerSuits[i].clubCount++;
 	 	        }
 	 	        if (gameState.thirdHand.get(u).contains("K")){
 	 	        	 gameState.playerSuits[i].noSpades = false;
 	 	        	 gameState.playerSuits[i].spadeCount++;
 	 	        }
 	 	        if (gameState.thirdHand.get(u).contains("L")){
 	 	        	 gameState.playerSuits[i].noHearts = false;
 	 	        	 gameState.playerSuits[i].heartCount++;
 	 	        }
 	 	     if (!gameState.trumpSuit.equals("N")){
  		        if (gameState.thirdHand.get(u).contains(gameState.trumpSuit)){
  		        	gameState.playerSuits[i].hasTrump = true;
  		        }
  	        }
 	 	    }
   	    }
   	    else if(i == 3)
   	    {
 	 	    // Same scan as seat 0, applied to fourthHand.
 	 	    for (int f = 0; f < gameState.fourthHand.size(); f++){
 	 	        if (gameState.fourthHand.get(f).contains("14")){
 	 	            if (gameState.fourthHand.get(f).contains("S"))
 	 	            	 gameState.playerSuits[i].aceDiamonds = true;
 	 	            if (gameState.fourthHand.get(f).contains("F"))
 	 	            	 gameState.playerSuits[i].aceClubs = true;
 	 	            if (gameState.fourthHand.get(f).contains("K"))
 	 	            	 gameState.playerSuits[i].aceSpades = true;
 	 	            if (gameState.fourthHand.get(f).contains("L"))
 	 	            	 gameState.playerSuits[i].aceHearts = true;    
 	 	        }
 	 	        
 	 	        if (gameState.fourthHand.get(f).contains("10")){
 	 	            if (gameState.fourthHand.get(f).contains("S"))
 	 	            	 gameState.playerSuits[i].tenDiamonds = true;
 	 	            if (gameState.fourthHand.get(f).contains("F"))
 	 	            	 gameState.playerSuits[i].tenClubs = true;
 	 	            if (gameState.fourthHand.get(f).contains("K"))
 	 	            	 gameState.playerSuits[i].tenSpades = true;
 	 	            if (gameState.fourthHand.get(f).contains("L"))
 	 	            	 gameState.playerSuits[i].tenHearts = true;	                        
 	 	        }
 	 	        if (gameState.fourthHand.get(f).contains("S")){
 	 	        	 gameState.playerSuits[i].noDiamonds = false;
 	 	        	 gameState.playerSuits[i].diamondCount++;
 	 	        }
 	 	        if (gameState.fourthHand.get(f).contains("F")){
 	 	        	 gameState.playerSuits[i].noClubs = false;
 	 	        	 gameState.playerSuits[i].clubCount++;
 	 	        }
 	 	        if (gameState.fourthHand.get(f).contains("K")){
 	 	        	 gameState.playerSuits[i].noSpades = false;
 	 	        	 gameState.playerSuits[i].spadeCount++;
 	 	        }
 	 	        if (gameState.fourthHand.get(f).contains("L")){
 	 	        	 gameState.playerSuits[i].noHearts = false;
 	 	        	 gameState.playerSuits[i].heartCount++;
 	 	        }
 	 	     if (!gameState.trumpSuit.equals("N")){
  		        if (gameState.fourthHand.get(f).contains(gameState.trumpSuit)){
  		        	gameState.playerSuits[i].hasTrump = true;
  		        }
  	        }	 	        
 	 	    }
   	    }
     }
	}

	
	/**
	 * Redraws the stored coin balance on the bid button about 600 ms later. Any failure is only
	 * printed, never rethrown.
	 */
	final void refreshBalance() 
    {
           try 
        {
               Handler handler = new Handler();
               handler.postDelayed(new Runnable() {
                     public final void run() 
                  {
                           try {
                               // The delayed run goes through runOnUiThread, so the button text is
                               // always set on the UI thread.
                               runOnUiThread(new Runnable() {
                                   public final void run() {
                                       bidButton.setText(""+gameSettings.formatChips(PreferenceManager.getChips())+"");
                                   }
                               });
                           } catch (Exception localException) {
                               localException.printStackTrace();
                           }
                     }
                  }, 600L);
        } 
           	catch (Exception localException) {
        	   localException.printStackTrace();
           }
      }


	/**
	 * Chooses the plain and the alternate image for the trump suit. If trumpSuit matches none of
	 * K, L, S or F, cardStartX and cardStartY keep their earlier values.
	 */
	final void showTrumpSuit(){
		if (gameState.trumpSuit.equalsIgnoreCase("K")) {
			cardStartX = R.drawable.trump_spade;
			cardStartY = R.drawable.trump_s;
		} 
		else if (gameState.trumpSuit.equalsIgnoreCase("L")) {
			cardStartX = R.drawable.trump_heart;
			cardStartY = R.drawable.trump_h;
		} 		
		else if (gameState.trumpSuit.equalsIgnoreCase("S")) {
			cardStartX = R.drawable.trump_diamond;
			cardStartY = R.drawable.trump_d;
		} 
		else if (gameState.trumpSuit.equalsIgnoreCase("F")) {
			cardStartX = R.drawable.trump_club;
			cardStartY = R.drawable.trump_c;
		}
		// Pulses from 60% to full size around the view's centre, where type 1 means relative to
		// the view itself.
		ScaleAnimation localScaleAnimation = new ScaleAnimation(0.6F, 1.0F,
				0.6F, 1.0F, 1, 0.5F, 1, 0.5F);
		localScaleAnimation.setDuration(1000L);
		localScaleAnimation.setFillAfter(false);
		// Six repeats in reverse mode give seven runs of 1000 ms, about 7 seconds in total.
		localScaleAnimation.setRepeatCount(6);
		localScaleAnimation.setRepeatMode(Animation.REVERSE);
		this.trumpIcon.setVisibility(View.VISIBLE);
		this.trumpIcon.startAnimation(localScaleAnimation);
		this.trumpBackground.setVisibility(View.GONE);
		// animFlip must be true while the plain image shows, so that the first repeat switches to
		// the alternate image.
		animFlip = true;
		trumpIcon.setBackgroundResource(cardStartX);
		localScaleAnimation
				.setAnimationListener(new Animation.AnimationListener() {
					public final void onAnimationEnd(Animation animation) {
						// After six toggles the icon is already back on the plain image. Setting
						// it again keeps the final frame fixed regardless of the toggle count.
						trumpIcon.setBackgroundResource(cardStartX);
						// The uptown/downtown display follows 2 seconds after the suit pulse ends.
						new Handler().postDelayed(new Runnable() {
							public final void run() {
								showTrumpAnimation();
							}
						}, 2000L);
					}

					// Alternates the two images on each repeat, giving six swaps in all.
					public final void onAnimationRepeat(
							Animation paramAnonymousAnimation) {
						if (animFlip) {
							animFlip = false;
							trumpIcon.setBackgroundResource(cardStartY);
						} else {
							animFlip = true;
							trumpIcon.setBackgroundResource(cardStartX);
						}
					}

					public final void onAnimationStart(
							Animation paramAnonymousAnimation) {
					}
				});
	}


	// Takes the entry fee from every seat, records the game and animates the coins to the pot.
	private void startRound() {
		// Set before any other step, so it is already true even if a later step throws.
		animating2 = true;
		try {
			tableLayout.invalidate();
			gameController.stopSounds();
			animationHelper = new AnimationHelper();
			animationHelper.createAnimations(7);
			// Coin size scales with screen width against a 1280 px base. For example, a 1920 px
			// width gives 1920 * 48 / 1280 = 72 px.
			int coinSize = gameSettings.screenWidth * 48 / 1280;
			// All seven coins share this one params object, so every coin starts at the same spot
			// with its top-left corner at the screen centre.
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(coinSize, coinSize);
			params.leftMargin = gameSettings.screenWidth / 2;
			params.topMargin = gameSettings.screenHeight / 2;
			for (int coin = 0; coin < 7; coin++) {
				bidViews[coin].setLayoutParams(params);
			}
			// One game is recorded for the local player and one for each of the three opponents,
			// whose names come from playerHands 0 to 2 under nameKey.
			dataStore.addGame(PreferenceManager.getUserName(), gameSettings.gameMode.equals("bidwhist_mode"));
			dataStore.addGame(playerHands.get(0).get(gameSettings.nameKey), gameSettings.gameMode.equals("bidwhist_mode"));
			dataStore.addGame(playerHands.get(1).get(gameSettings.nameKey), gameSettings.gameMode.equals("bidwhist_mode"));
			dataStore.addGame(playerHands.get(2).get(gameSettings.nameKey), gameSettings.gameMode.equals("bidwhist_mode"));
			// The amount recorded per seat is betAmount, which is 100 unless it has been
			// reassigned. The same value is subtracted from the stored balance just below.
			dataStore.addPrize(PreferenceManager.getUserName(), betAmount, false);
			dataStore.addPrize(playerHands.get(0).get(gameSettings.nameKey), betAmount, false);
			dataStore.addPrize(playerHands.get(1).get(gameSettings.nameKey), betAmount, false);
			dataStore.addPrize(playerHands.get(2).get(gameSettings.nameKey), betAmount, false);
			// Only the local player's stored balance changes here. The button text is updated
			// immediately afterwards, so the deduction shows at once.
			PreferenceManager.setChips(PreferenceManager.getChips() - betAmount);
			isBootValueCollected = true;
			bidButton.setText(String.valueOf("" + gameSettings.formatChips(PreferenceManager.getChips())));
			ScreenScaler.roundsPlayed++;
			// This has its own try block, so a failure while saving the round total does not stop
			// the coin animation.
			try {
				PreferenceManager.setTotalRounds(PreferenceManager.getTotalRounds() + 1L);
			} catch (Exception localException) {
				localException.printStackTrace();
			}
			animationHelper.setupTranslations(gameSettings.screenWidth / 2, slotMargins[0], gameSettings.screenHeight / 2, slotMargins[1]);
			for (int coin = 0; coin < 7; coin++) {
				final int index = coin;
				bidViews[coin].setVisibility(View.VISIBLE);
				bidViews[coin].startAnimation(animationHelper.animations[coin]);
				// Each coin hides itself when its own animation ends, leaving the coin views
				// invisible for the next round.
				animationHelper.animations[coin].setAnimationListener(new Animation.AnimationListener() {
					public final void onAnimationEnd(Animation animation) {
						bidViews[index].setVisibility(View.INVISIBLE);
					}

					public final void onAnimationRepeat(Animation animation) {
					}

					public final void onAnimationStart(Animation animation) {
					}
				});
			}
			// The shared static handler is created only once, on the first round that finds it
			// null.
			if (handler == null) {
				createMessageHandler();
			}
		} catch (Exception localException) {
			localException.printStackTrace();
		}
		// This runs even if the block above threw. After 1200 ms the round moves on either to
		// dealing, when cards are still awaited, or to bidding.
		try {
			if (awaitingCards) {
				new Handler().postDelayed(new Runnable() {
					public final void run() {
						dealCards();
					}
				}, 1200L);
				return;
			}
			new Handler().postDelayed(new Runnable() {
				public final void run() {
					startBidding();
				}
			}, 1200L);
		} catch (Exception localException) {
			localException.printStackTrace();
		}
	}


	/**
	 * Picks the uptown or downtown image for the trump suit from bidOrder. When bidOrder is
	 * order_no_trump, noTrumpOrder decides the direction instead. If no branch matches, the images
	 * chosen by showTrumpSuit stay in place.
	 */
	final void showTrumpAnimation() {
		if (gameState.trumpSuit.equalsIgnoreCase("K")) {
			if ((gameState.bidOrder.equals("order_up"))
					|| ((gameState.bidOrder.equals("order_no_trump")) && (gameState.noTrumpOrder
							.equals("order_up")))) {
				cardStartX = R.drawable.uptown_spade;
				cardStartY = R.drawable.uptown_s;
			} else if ((gameState.bidOrder.equals("order_down"))
					|| ((gameState.bidOrder.equals("order_no_trump")) && (gameState.noTrumpOrder
							.equals("order_down")))) {
				cardStartX = R.drawable.downtown_spade;
				cardStartY = R.drawable.downtown_s;
			}
		} else if (gameState.trumpSuit.equalsIgnoreCase("L")) {
			if ((gameState.bidOrder.equals("order_up"))
					|| ((gameState.bidOrder.equals("order_no_trump")) && (gameState.noTrumpOrder
							.equals("order_up")))) {
				cardStartX = R.drawable.uptown_heart;
				cardStartY = R.drawable.uptown_h;
			} else if ((gameState.bidOrder.equals("order_down"))
					|| ((gameState.bidOrder.equals("order_no_trump")) && (gameState.noTrumpOrder
							.equals("order_down")))) {
				cardStartX = R.drawable.downtown_heart;
				cardStartY = R.drawable.downtown_h;
			}
		} else if (gameState.trumpSuit.equalsIgnoreCase("S")) {
			if ((gameState.bidOrder.equals("order_up"))
					|| ((gameState.bidOrder.equals("order_no_trump")) && (gameState.noTrumpOrder
							.equals("order_up")))) {
				cardStartX = R.drawable.uptown_diamond;
				cardStartY = R.drawable.uptown_d;
			} else if ((gameState.bidOrder.equals("order_down"))
					|| ((gameState.bidOrder.equals("order_no_trump")) && (gameState.noTrumpOrder
							.equals("order_down")))) {
				cardStartX = R.drawable.downtown_diamond;
				cardStartY = R.drawable.downtown_d;
			}
		} else if (gameState.trumpSuit.equalsIgnoreCase("F")) {
			if ((gameState.bidOrder.equals("order_up"))
					|| ((gameState.bidOrder.equals("order_no_trump")) && (gameState.noTrumpOrder
							.equals("order_up")))) {
				cardStartX = R.drawable.uptown_club;
				cardStartY = R.drawable.uptown_c;
			} else if ((gameState.bidOrder.equals("order_down"))
					|| ((gameState.bidOrder.equals("order_no_trump")) && (gameState.noTrumpOrder
							.equals("order_down")))) {
				cardStartX = R.drawable.downtown_club;
				cardStartY = R.drawable.downtown_c;
			}
		} else if (gameState.noTrump
				&& ((gameState.bidOrder.equals("order_up")) || (gameState.bidOrder
						.equals("order_down")))) {
			// Reached only when trumpSuit is none of the four suit letters, noTrump is set, and
			// bidOrder is order_up or order_down.
			if ((gameState.bidOrder.equals("order_up"))) {
				cardStartX = R.drawable.nt_uptown;
				cardStartY = R.drawable.nt_uptown_anim;
			} else if ((gameState.bidOrder.equals("order_down"))) {
				cardStartX = R.drawable.nt_downtown;
				cardStartY = R.drawable.nt_down_anim;
			}
		} else {
			// Fallback for a non-suit trump when the direction comes from noTrumpOrder.
			if (((gameState.bidOrder.equals("order_no_trump")) && (gameState.noTrumpOrder
					.equals("order_up")))) {
				cardStartX = R.drawable.nt_uptown;
				cardStartY = R.drawable.nt_uptown_anim;
			} else if ((gameState.bidOrder.equals("order_no_trump"))
					&& (gameState.noTrumpOrder.equals("order_down"))) {
				cardStartX = R.drawable.nt_downtown;
				cardStartY = R.drawable.nt_down_anim;
			}
		}

		// Same pulse as in showTrumpSuit, seven runs over about 7 seconds, but nothing is
		// scheduled after it ends.
		ScaleAnimation localScaleAnimation = new ScaleAnimation(0.6F, 1.0F,
				0.6F, 1.0F, 1, 0.5F, 1, 0.5F);
		localScaleAnimation.setDuration(1000L);
		localScaleAnimation.setFillAfter(false);
		localScaleAnimation.setRepeatCount(6);
		localScaleAnimation.setRepeatMode(Animation.REVERSE);
		trumpIcon.setVisibility(View.VISIBLE);
		trumpIcon.startAnimation(localScaleAnimation);
		trumpBackground.setVisibility(View.GONE);
		trumpIcon.setBackgroundResource(cardStartX);
		// Reset here because showTrumpSuit may have left animFlip in any state. The first repeat
		// must switch to cardStartY.
		animFlip = true;
		localScaleAnimation
				.setAnimationListener(new Animation.AnimationListener() {
					public final void onAnimationEnd(Animation animation) {
						trumpIcon.setBackgroundResource(cardStartX);
					}

					public final void onAnimationRepeat(
							Animation paramAnonymousAnimation) {
						if (animFlip) {
							animFlip = false;
							trumpIcon.setBackgroundResource(cardStartY);
						} else {
							animFlip = true;
							trumpIcon.setBackgroundResource(cardStartX);
						}
					}

					public final void onAnimationStart(
							Animation paramAnonymousAnimation) {
					}
				});
	}

/**
 * Bidding screen for seat 1. playerStates holds one BidRecord per seat; seat 1 is edited by the
 * buttons below and seat 4 bids next.
 */

	int bidRounds;

    LinearLayout bidLayoutA;

    int bidTutorialStep;

    FontSet soundPlayer;

    ScreenScaler imageCache = ScreenScaler.getInstance();

    TextView rankingText;

    public static int bidTarget;


    /**
     * new Handler() binds to the calling thread's Looper. On a thread without one it throws, and
     * the exception is only printed, so DelayedTask never runs.
     */
    static void postDelayedTask(Playingtwo playingtwo) {
        try {
            // DelayedTask runs 600 ms after this call.
            new Handler().postDelayed(new EmptyUiTaskB(playingtwo), 600L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Looks up the bid panel views, sizes them with imageCache and attaches the click handlers.
     * imageCache, soundPlayer and bidButtons must already be set. bidClickListener is read once
     * here, so if it is still null the number buttons get no handler.
     */
    private void setupBidViews() {
	 menuPanel = (LinearLayout) findViewById(com.dradaza.bidwhist.R.id.bidSelectionLinear);
		
		 rankingText = (TextView) findViewById(com.dradaza.bidwhist.R.id.tool1);
		 rankingText.setVisibility(View.GONE);
		
		 findViewById(com.dradaza.bidwhist.R.id.bidNumButtonsLinear);
		 findViewById(com.dradaza.bidwhist.R.id.orderSelectionLinear);
		 findViewById(com.dradaza.bidwhist.R.id.actionLinear);
		 
		 menuPanel.bringToFront();
		 
		    // bid buttons are laid out as btnBid3, btnBid4, ...
		    for (int i = 0; i < this.bidButtons.length; i++)
		    {
		      // Index i resolves to the view named btnBid(i+3); with five buttons that is btnBid3
		      // to btnBid7. If a name is missing, getIdentifier returns 0 and getLayoutParams
		      // below fails on the null view.
		      int resId = getResources().getIdentifier("btnBid" + (i + 3), "id", getPackageName());
		      
		      this.bidButtons[i] = ((Button)findViewById(resId));
		         
		      LinearLayout.LayoutParams params=(LinearLayout.LayoutParams) this.bidButtons[i].getLayoutParams();
		      // Width uses scaleHeight as well, so the buttons stay square at any screen ratio.
		      params.width = imageCache.scaleHeight(146); 
		      params.height = imageCache.scaleHeight(146);
		      
		      bidButtons[i].setOnClickListener(bidClickListener);
		      // Inner buttons get 2 on each side, which leaves a gap of 4 between neighbours. The
		      // first and last buttons have no margin on their outer side, so the row sits flush.
		      if(i!=0&&i!=bidButtons.length-1){
		    	  params.rightMargin = imageCache.scaleWidth(2); 
		    	  params.leftMargin = imageCache.scaleWidth(2); 
		      }
		      else if(i==0){
		    	  params.rightMargin = imageCache.scaleWidth(2); 
		    	  
		      }else if(i==bidButtons.length-1){
		    	  params.leftMargin = imageCache.scaleWidth(2);
		    	  
		      }
		      
		      bidButtons[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, imageCache.scaleTextSize(35.0F)); 
		      bidButtons[i].setTypeface(fontHolder.typeface);  
		      
		    }
		    
		    noButton=(Button) findViewById(com.dradaza.bidwhist.R.id.btnUptown);
           downtownButton=(Button) findViewById(com.dradaza.bidwhist.R.id.btnDowntown);
           confirmButton=(Button) findViewById(com.dradaza.bidwhist.R.id.btnNoTrump);
           bidButton2=(Button) findViewById(com.dradaza.bidwhist.R.id.btnBid);
           passButton=(Button) findViewById(com.dradaza.bidwhist.R.id.btnPass);
           
           noButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, imageCache.scaleTextSize(30.0F)); 
           noButton.setTypeface(fontHolder.typeface);  

           rankingText.setTextSize(TypedValue.COMPLEX_UNIT_PX, imageCache.scaleTextSize(22.0F));//text size set for ranking text
           rankingText.setTypeface(fontHolder.typeface);//font type set for ranking text
           
           downtownButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, imageCache.scaleTextSize(30.0F)); 
           downtownButton.setTypeface(fontHolder.typeface);  

           confirmButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, imageCache.scaleTextSize(30.0F)); 
           confirmButton.setTypeface(fontHolder.typeface);  
           
           bidButton2.setTextSize(TypedValue.COMPLEX_UNIT_PX, imageCache.scaleTextSize(30.0F)); 
           bidButton2.setTypeface(fontHolder.typeface);  

           passButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, imageCache.scaleTextSize(30.0F)); 
           passButton.setTypeface(fontHolder.typeface);  

           
            updateBidButtons(true);
		    
		    
		    
		    noButton.setOnClickListener(new View.OnClickListener()
		    {
		      public void onClick(View v)
		      {
		        Playingtwo.prepareBidInput(Playingtwo.this);
		        
		        // Entry 1 must already hold a record, because these handlers edit it in place.
		        // Without one, the click does nothing.
		        if ((!Playingtwo.this.playerStates.containsKey(Integer.valueOf(1))) || (Playingtwo.this.playerStates.get(Integer.valueOf(1)) == null)) {
		          return;
		        }
		        gameController.playClick();
		        Playingtwo.this.bidButton2.setEnabled(true);
		        Playingtwo.this.bidButton2.setBackgroundResource(R.drawable.btn_yes);
		        Playingtwo.this.rankingText.bringToFront();
		        Playingtwo.this.rankingText.setBackgroundResource(R.drawable.tool1);
		        Playingtwo.this.rankingText.setVisibility(View.VISIBLE);
		        String tester = "Card Ranking (High to Low): Big joker, little joker, A, K, Q, J, 10, 9, 8, 7, 6, 5, 4, 3, 2";
		        Playingtwo.this.rankingText.setText((tester));
		        playerStates.get(1).noTrump=false;
		        // Choosing up clears hasSavedOrder, so the next no-trump press stores noTrump into
		        // bidLocked again.
		        hasSavedOrder=false;
		        playerStates.get(1).bidOrder = "order_up";
		      
		        		
		        noButton.setBackgroundResource(R.drawable.btn_yes);
		        // A disabled downtown button keeps its current background.
		        if(downtownButton.isEnabled()){
		        	downtownButton.setBackgroundResource(R.drawable.btn_yes);
		        }
		        confirmButton.setBackgroundResource(R.drawable.btn_yes);
		      }
		    });
		    downtownButton.setOnClickListener(new View.OnClickListener()
		    {
		      public void onClick(View v)
		      {
		        Playingtwo.prepareBidInput(Playingtwo.this);
		        if ((!Playingtwo.this.playerStates.containsKey(Integer.valueOf(1))) || (Playingtwo.this.playerStates.get(Integer.valueOf(1)) == null)) {
		          return;
		        }
		        
		        gameController.playClick();
		        Playingtwo.this.bidButton2.setEnabled(true);
		        Playingtwo.this.bidButton2.setBackgroundResource(R.drawable.btn_yes);
		        // Same steps as up, with the reversed ranking and tool2 background.
		        Playingtwo.this.rankingText.setBackgroundResource(R.drawable.tool2);
		        Playingtwo.this.rankingText.bringToFront();
		        Playingtwo.this.rankingText.setVisibility(View.VISIBLE);
		       String tester = "Card Ranking (High to Low): Big joker, little joker, A, 2, 3, 4, 5, 6, 7, 8, 9, 10, J, Q, K";
		        Playingtwo.this.rankingText.setText((tester));
		        playerStates.get(1).noTrump=false;
			    hasSavedOrder=false;
		        playerStates.get(1).bidOrder = "order_down";
		        
		        downtownButton.setBackgroundResource(R.drawable.btn_yes);
		        if(noButton.isEnabled()){
		        noButton.setBackgroundResource(R.drawable.btn_yes);
		        }
		        confirmButton.setBackgroundResource(R.drawable.btn_yes);
		      }
		    });
		    confirmButton.setOnClickListener(new View.OnClickListener()
		    {
		      public void onClick(View v)
		      {
		        Playingtwo.prepareBidInput(Playingtwo.this);
		        if ((!Playingtwo.this.playerStates.containsKey(Integer.valueOf(1))) || (Playingtwo.this.playerStates.get(Integer.valueOf(1)) == null)) {
		          return;
		        }
		        gameController.playClick();
		        Playingtwo.this.bidButton2.setEnabled(true);
		        Playingtwo.this.bidButton2.setBackgroundResource(R.drawable.btn_yes);
		        // bidLocked keeps the noTrump value from before the first no-trump press since the
		        // last up, down or pass. Later presses do not overwrite it.
		        if(!hasSavedOrder){
		         bidLocked=playerStates.get(1).noTrump;
		         hasSavedOrder=true;
		        }
		        playerStates.get(1).bidOrder = "order_no_trump";
		        playerStates.get(1).noTrump=true;
		        confirmButton.setBackgroundResource(R.drawable.btn_yes);
		        rankingText.setVisibility(View.GONE);
		        rankingText.setText("");
		        // Unlike up and down, this press also gives a disabled order button the btn_no
		        // background.
		        if(downtownButton.isEnabled()){
		        	downtownButton.setBackgroundResource(R.drawable.btn_yes);
		        }else if(!downtownButton.isEnabled()){
		        	downtownButton.setBackgroundResource(R.drawable.btn_no);
		        }
		        
		        if(noButton.isEnabled()){
		        	noButton.setBackgroundResource(R.drawable.btn_yes);
		        }else if(!noButton.isEnabled()){
		        	noButton.setBackgroundResource(R.drawable.btn_no);
		        }
		        // Resource 0 removes the arrow's background.
		        bidArrow.setBackgroundResource(0); 
		        bidArrow.setVisibility(View.INVISIBLE);
		      }
		    });
		    bidButton2.setOnClickListener(new View.OnClickListener()
		    {
		      public void onClick(View v)
		      { 
		        Playingtwo.prepareBidInput(Playingtwo.this);
		       
		        if ((!Playingtwo.this.playerStates.containsKey(Integer.valueOf(1))) || (Playingtwo.this.playerStates.get(Integer.valueOf(1)) == null))
		        {
		          return; 
		        }
		        else if( !playerStates.get(1).bidOrder.equals("")||playerStates.get(1).bidAmount<highestBid)
		        {
		        
		        gameController.playClick();
		        if(playerStates.get(1).bidAmount>=highestBid){
			       		gameState.bidWinner = 1;
		        }
		        rankingText.setVisibility(View.GONE);
		        rankingText.setText("");
		        Playingtwo.this.disableLowerBids(playerStates.get(1).bidAmount);
		        
		       
		        // 0 is View.VISIBLE.
		        Playingtwo.this.bidLayoutA.setVisibility(View.VISIBLE);
		         
		        Playingtwo.this.bidFrame.bringToFront();
		        Playingtwo.this.bidLayoutA.bringToFront();
		        bidInfoText.setText("Bid " + playerStates.get(1).bidAmount + " : ");
		        bidLabel.setText("Bid " + playerStates.get(1).bidAmount + " : ");
		        
		        if(playerStates.get(1).bidOrder.equals("order_up")){
		        	 bidArrow.setImageResource(R.drawable.uparrow); 
		        	 bidArrow.setVisibility(View.VISIBLE);
		           
		         } else if(playerStates.get(1).bidOrder.equals("order_down")){
		        	 bidArrow.setImageResource(R.drawable.downarrow);
		        	 bidArrow.setVisibility(View.VISIBLE);
		         }else if(playerStates.get(1).bidOrder.equals("order_no_trump")){
		        	 bidArrow.setImageResource(0);
		        	 bidLabel.setText("Bid " + playerStates.get(1).bidAmount + ": (NT)");
		        	 bidArrow.setVisibility(View.GONE);
		        }
		        // Both halves reduce to amount >= highestBid. Ties go to seat 1.
		        if((playerStates.get(1).bidAmount>=highestBid&&
		        	   !playerStates.get(1).bidOrder.equals("order_no_trump"))
		        	   ||(playerStates.get(1).bidAmount>=highestBid&&
		        	   playerStates.get(1).bidOrder.equals("order_no_trump"))){
			        	highestBid=playerStates.get(1).bidAmount;
			        	gameState.bidOrder=playerStates.get(1).bidOrder;
			        	gameState.bidWinner = 1;
		        	
			        	if(gameState.bidOrder.equals("order_up")){
				        	 bidArrow.setImageResource(R.drawable.uparrow);
				        	 bidArrow.setVisibility(View.VISIBLE);
				           
				         } else if(gameState.bidOrder.equals("order_down")){
				        	 bidArrow.setImageResource(R.drawable.downarrow);
				        	 bidArrow.setVisibility(View.VISIBLE);
				         }else if(gameState.bidOrder.equals("order_no_trump")){
				        	
				        	 bidArrow.setImageResource(0);
				        	 bidLabel.setText("Bid " + playerStates.get(1).bidAmount + ": (NT)");
				        	 bidArrow.setVisibility(View.GONE);
				        }
		        }else{
		        	// When the bid does not win, the record's order is replaced by the winning
		        	// order, so the shown record matches gameState.
		        	playerStates.get(1).bidOrder=gameState.bidOrder;
		        }
		        
		        // a bid of 7 no trump ends the bidding at once
		        if((highestBid == 7  && gameState.bidOrder.equals("order_no_trump")))
		        {
		          Playingtwo.this.showSeatGlow(-1);
		          Playingtwo.showWinningBid(Playingtwo.this, gameState.bidWinner);       
		        }else {
		        	// Seat 4 answers after seat 1. If seat 4 already has a record, the round is
		        	// complete and bidding ends with the current winner.
		        	if (playerStates.containsKey(4)&&playerStates.get(4)!=null){ 
		        		Playingtwo.showWinningBid(Playingtwo.this, gameState.bidWinner);
		        	}else{
		        		Playingtwo.this.showSeatGlow(4);
					        	Playingtwo.showBidOptions(Playingtwo.this, 4);
		        	}
		        }
		        
		        Playingtwo.this.menuPanel.setVisibility(View.GONE);
		        // Static field, visible outside this activity.
		        trickCount=1;
		        }
		       
		      }
		    });
		    passButton.setOnClickListener(new View.OnClickListener()
		    {
		      public void onClick(View v)
		      { 
		        rankingText.setVisibility(View.GONE);
		        rankingText.setText("");
		        Playingtwo.prepareBidInput(Playingtwo.this);
		        Playingtwo.this.bidLayoutA.setVisibility(View.VISIBLE);
			    Playingtwo.this.bidFrame.bringToFront();
			    Playingtwo.this.bidLayoutA.bringToFront();
		        gameController.playClick();
		        bidLabel.setText("Pass");
		        bidArrow.setVisibility(View.GONE);
		        // A pass replaces the whole record, so any amount, order or noTrump chosen earlier
		        // is dropped.
		        BidRecord b=new BidRecord();
		        // The amount starts from getEnabledBidIndex(). It is overwritten below whenever
		        // bidOpened is set or bidRounds is non-zero.
		        b.bidAmount=getEnabledBidIndex();
		        b.passed=true;
		        playerStates.put(1,b);
		        // defaultOrder is the winning order from when the bid panel opened, so a pass keeps
		        // it in the record and in gameState.
		        playerStates.get(1).bidOrder = gameState.bidOrder=defaultOrder;
		        // The record is new, so noTrump is already false here. Clearing hasSavedOrder lets
		        // the next no-trump press save bidLocked again.
		        if(hasSavedOrder){
		       	 playerStates.get(1).noTrump =false;
		       	 hasSavedOrder=false;
		        }
		        if(bidOpened){
		       	 bidOpened=false;
		       	 playerStates.get(1).bidAmount=bidRounds;
		       	 playerStates.get(1).passed=true;
		        }
		        
		        // A non-zero bidRounds always wins over getEnabledBidIndex(). A zero leaves that
		        // value in place.
		        if(bidRounds!=0){
		        	bidOpened=false;
		        	playerStates.get(1).bidAmount=bidRounds;
		        	
		       }
		        bidArrow.setImageResource(0); 
		        bidArrow.setVisibility(View.GONE);
		        // Same seat 4 handoff as a bid: ask seat 4 if it has no record yet, otherwise end
		        // bidding.
		        if ((!Playingtwo.this.playerStates.containsKey(Integer.valueOf(4))) || (Playingtwo.this.playerStates.get(Integer.valueOf(4)) == null))
		        {
		        	Playingtwo.this.showSeatGlow(4);
		        	Playingtwo.showBidOptions(Playingtwo.this, 4);
		        }else {
		        	Playingtwo.showWinningBid(Playingtwo.this, gameState.bidWinner);
		        }
		        Playingtwo.this.menuPanel.setVisibility(View.GONE);       
		       
		      }
		    });
	
	 TextView tutor_select1 = (TextView) findViewById(com.dradaza.bidwhist.R.id.titleSelectBid);
	 bidPromptText = tutor_select1;
	 // Sizes are in design units that imageCache converts. For example, the panel is 818 by 475
	 // with a 20 bottom margin.
	 FrameLayout.LayoutParams lilBidLayoutParams = (FrameLayout.LayoutParams) menuPanel.getLayoutParams();
	 lilBidLayoutParams.width = imageCache.scaleWidth(818);
	 lilBidLayoutParams.height=imageCache.scaleHeight(475);
	 lilBidLayoutParams.bottomMargin=imageCache.scaleHeight(20);
	 
	 LinearLayout.LayoutParams lineEffectparams = (LinearLayout.LayoutParams) findViewById(com.dradaza.bidwhist.R.id.bidline1).getLayoutParams();
	    lineEffectparams.width = imageCache.scaleWidth(768); 
	    lineEffectparams.height = imageCache.scaleHeight(15); 
	    lineEffectparams.setMargins(0, imageCache.scaleHeight(15), 0, imageCache.scaleHeight(15));
	    
	    LinearLayout.LayoutParams lineEffectparams2 = (LinearLayout.LayoutParams) findViewById(com.dradaza.bidwhist.R.id.bidline2).getLayoutParams();
	    lineEffectparams2.width = imageCache.scaleWidth(768); 
	    lineEffectparams2.height = imageCache.scaleHeight(15); 
	    lineEffectparams2.setMargins(0, imageCache.scaleHeight(15), 0, imageCache.scaleHeight(15));
  
           LinearLayout.LayoutParams paramsNo = (LinearLayout.LayoutParams) noButton.getLayoutParams(); 
           paramsNo.width = imageCache.scaleWidth(263);
           paramsNo.height = imageCache.scaleHeight(112);
          
           LinearLayout.LayoutParams paramsDown = (LinearLayout.LayoutParams) downtownButton.getLayoutParams(); 
           paramsDown.width = imageCache.scaleWidth(263);
           paramsDown.height = imageCache.scaleHeight(112);
           // Only the middle order button gets side margins, which spaces the row of three evenly.
           paramsDown.setMargins(imageCache.scaleWidth(2), 0, imageCache.scaleWidth(2), 0);
           
           LinearLayout.LayoutParams paramsNoTramp = (LinearLayout.LayoutParams) confirmButton.getLayoutParams(); 
           paramsNoTramp.width = imageCache.scaleWidth(263);
           paramsNoTramp.height = imageCache.scaleHeight(112);
           
           LinearLayout.LayoutParams paramsBid = (LinearLayout.LayoutParams) bidButton2.getLayoutParams(); 
           paramsBid.width = imageCache.scaleWidth(163);
           paramsBid.height = imageCache.scaleHeight(80);
          
           
           LinearLayout.LayoutParams paramsPass = (LinearLayout.LayoutParams) passButton.getLayoutParams(); 
           paramsPass .width = imageCache.scaleWidth(163);
           paramsPass .height = imageCache.scaleHeight(80);
           // Separates pass from the bid button.
           paramsPass .leftMargin = imageCache.scaleWidth(40);
           
           
           FrameLayout.LayoutParams paramsRanking = (FrameLayout.LayoutParams) rankingText.getLayoutParams(); 
           paramsRanking .width = imageCache.scaleWidth(950);
           paramsRanking .height = imageCache.scaleHeight(140);
           paramsRanking .bottomMargin=imageCache.scaleHeight(80);
           
           
           tutor_select1.setTextSize(TypedValue.COMPLEX_UNIT_PX, imageCache.scaleTextSize(26.0F)); 
           tutor_select1.setTypeface(fontHolder.typeface, Typeface.BOLD);
    }


    LinearLayout menuPanel;

    public static int cardSlotE;

    FrameLayout tableLayout2;

    TextView myTotalScoreView;

    TextView oppoTotalText;

    TextView myScoreView;

    TextView oppoTotalLabel;

    LinearLayout contentLayout;

    BidSettings gameSettings2;

    ConstraintLayout discardPopup;

    FrameLayout mainBackground;

    // layouts to add bid results

    LinearLayout bidLayoutB;

    LinearLayout bidLayoutC;

    LinearLayout actionPanel;

    Button detailButton;

    ArrayList<HashMap<String, String>> resultRows;

    int resultCount;

    int winningTeam;

    int myTeamBid;

    int opponentTeamBid;

    HashMap<String, String> stateMap;

    GameState rulesEngine;

    int bidSeat;

    int rowOffset;

    int startY;

    boolean extraScoreAdded;

    HashMap<Integer, BidRecord> cardMap;
  // round scores recorded so far
    int myRoundScore;

    int oppoRoundScore;

    int lastIndexA;

    int lastIndexB;

    // handler for card click


    /**
     * Binds the discard popup, wires the confirm button, and sizes the card slots after the first
     * layout. fontHolder, gameSettings, selectedCards2, opponentCardViews, bidImagesB,
     * bottomSlots, cardBackSide and cardsBunchFrame must already be set, since all of them are
     * dereferenced here.
     */
    private void setupDiscardView() {
        discardPopup = findViewById(R.id.discardPopupLinear);
        mainBackground = findViewById(R.id.main_bg1);
        mainBackground.setOnClickListener(this);
        TextView discardLabel = findViewById(R.id.titleDiscard);
        confirmButton2 = findViewById(R.id.btnDiscard);
        confirmButton2.setTypeface(fontHolder.typeface);
        discardCards = new ImageView[6];
        discardLabel.setTypeface(fontHolder.typeface, Typeface.BOLD);

        // Slots are looked up by the ids "card0" to "card5". An id that does not exist gives 0,
        // findViewById returns null, and the next line throws.
        for (int dcIdx = 0; dcIdx < discardCards.length; dcIdx++) {
            int id = getResources().getIdentifier("card" + dcIdx, "id",
                    getPackageName());
            discardCards[dcIdx] = findViewById(id);
            // The "empty" tag marks a slot with no card in it; applyBidResult resets the same tag
            // before each discard.
            discardCards[dcIdx].setTag("empty");
            discardCards[dcIdx].setOnClickListener(cardClickListener2);
        }
        confirmButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Bottom slots are made visible first, because showDiscardedCards then fills them
                // and hides them one by one.
                for (ImageView slot : bottomSlots) {
                    slot.setVisibility(View.VISIBLE);
                }
                gameController.playClickSound();
                showDiscardedCards(Playingtwo.this);
                isDiscarding = false;
                try {

                    ShowBid(Playingtwo.this, 1);
                    // After 3.5 s the opponent cards are cleared. The loop runs to
                    // bottomSlots.length, so opponentCardViews must be at least that long.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            for (int a = 0; a < bottomSlots.length; a++) {
                                opponentCardViews[a].setImageResource(0);
                                opponentCardViews[a].setVisibility(View.GONE);
                            }
                        }
                    }, 3500);

                    // Reached only if ShowBid and the post do not throw; an exception skips this
                    // label.
                    bidLabelOne.setText("1");
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

        });
        discardPopup.setVisibility(View.INVISIBLE);
        confirmButton2.setBackgroundResource(R.drawable.btn_no);
        // Confirm is enabled only when at least six cards are selected.
        if (selectedCards2.size() >= 6) {
            confirmButton2.setBackgroundResource(R.drawable.btn_yes);
            confirmButton2.setEnabled(true);
        } else {
            confirmButton2.setBackgroundResource(R.drawable.btn_no);
            confirmButton2.setEnabled(false);
        }

        // size the discard, opponent, bid and bottom card slots once laid out
        for (int cIdx = 0; cIdx < discardCards.length; cIdx++) {
            final int finalF = cIdx;
            discardCards[cIdx].getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {

                            ViewGroup.LayoutParams lp = discardCards[finalF]
                                    .getLayoutParams();
                            lp.width = gameSettings.screenWidth * 229 / 1280;
                            lp.height = gameSettings.screenHeight * 320 / 720;
                            discardCards[finalF].refreshDrawableState();
                            discardCards[finalF].setLayoutParams(lp);
                            // The listener removes itself so the size is set on the first layout
                            // pass only. Otherwise setLayoutParams would request another layout
                            // and run it again.
                            discardCards[finalF]
                                    .getViewTreeObserver()
                                    .removeGlobalOnLayoutListener(this);

                        }
                    });

            opponentCardViews[cIdx].getViewTreeObserver()
                    .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            ViewGroup.LayoutParams lp = opponentCardViews[finalF]
                                    .getLayoutParams();
                            lp.width = gameSettings.screenWidth * 229 / 1280;
                            lp.height = gameSettings.screenHeight * 320 / 720;
                            opponentCardViews[finalF].refreshDrawableState();
                            opponentCardViews[finalF].setLayoutParams(lp);
                            opponentCardViews[finalF]
                                    .getViewTreeObserver()
                                    .removeGlobalOnLayoutListener(this);
                        }
                    });

            bidImagesB[cIdx].getViewTreeObserver()
                    .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            ViewGroup.LayoutParams lp = bidImagesB[finalF]
                                    .getLayoutParams();
                            lp.width = gameSettings.screenWidth * 229 / 1280;
                            lp.height = gameSettings.screenHeight * 320 / 720;
                            bidImagesB[finalF].refreshDrawableState();
                            bidImagesB[finalF].setLayoutParams(lp);
                            bidImagesB[finalF].getViewTreeObserver()
                                    .removeGlobalOnLayoutListener(this);
                        }

                    });

            bottomSlots[cIdx].getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            final ViewGroup.LayoutParams lp = bottomSlots[finalF]
                                    .getLayoutParams();
                            lp.width = gameSettings.screenWidth * 220 / 1280;
                            lp.height = gameSettings.screenHeight * 307 / 720;
                            bottomSlots[finalF].refreshDrawableState();
                            bottomSlots[finalF].setLayoutParams(lp);
                            bottomSlots[finalF].getViewTreeObserver()
                                    .removeGlobalOnLayoutListener(this);
                        }
                    });

        }

        cardBackSide.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {

                        ViewGroup.LayoutParams lp = cardBackSide.getLayoutParams();
                        lp.width = gameSettings.screenWidth * 220 / 1280;
                        lp.height = gameSettings.screenHeight * 307 / 720;
                        cardBackSide.refreshDrawableState();
                        cardBackSide.setLayoutParams(lp);
                        cardBackSide.getViewTreeObserver()
                                .removeGlobalOnLayoutListener(this);
                    }
                });

        cardsBunchFrame.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {

                        ViewGroup.LayoutParams lp = cardsBunchFrame.getLayoutParams();
                        lp.height = gameSettings.screenHeight * 195 / 720;
                        cardsBunchFrame.refreshDrawableState();
                        cardsBunchFrame.setLayoutParams(lp);
                        cardsBunchFrame.getViewTreeObserver()
                                .removeGlobalOnLayoutListener(this);
                    }
                });

    }


    // create round score results

    private void setupScoreViews() {
        // Binds the round score panel, sizes it from the 1280x720 reference and wires the toggle
        // and detail buttons. scoreEntries, selectedCards and oppoScoreHistory must be non-null.
        actionPanel = findViewById(R.id.score_button_linear);
        dealerIcon = findViewById(R.id.imgTrumpOfBtn);
        myTotalScoreView = findViewById(R.id.txtMyTotalScore);
        oppoTotalText = findViewById(R.id.txtOpponentTotalScore);

        myTotalScoreView.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameSettings.scaledTextSize(20.0f));
        myTotalScoreView.setTypeface(fontHolder.typeface);
        oppoTotalText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameSettings.scaledTextSize(20.0f));
        oppoTotalText.setTypeface(fontHolder.typeface);
        dealerIcon.setBackgroundResource(0);

        // prepare layout size
        int boxWidth = gameSettings.screenWidth * 200 / 1280;
        int boxHeight = gameSettings.screenHeight * 80 / 720;
        // size of the total score box
        LinearLayout.LayoutParams halfPortraitScale = (LinearLayout.LayoutParams)
                actionPanel.getLayoutParams();
        halfPortraitScale.height = boxHeight;
        halfPortraitScale.width = boxWidth;
        halfPortraitScale.leftMargin = gameSettings.scaledWidth(15);

        LinearLayout.LayoutParams halfLandscapeScale = (LinearLayout.LayoutParams) myTotalScoreView
                .getLayoutParams();

        halfLandscapeScale.height = gameSettings.scaledHeight(46);
        halfLandscapeScale.width = gameSettings.scaledWidth(49);
        halfLandscapeScale.leftMargin = gameSettings.scaledWidth(6);
        halfLandscapeScale.rightMargin = gameSettings.scaledWidth(6);

        LinearLayout.LayoutParams fullPortraitScale = (LinearLayout.LayoutParams) oppoTotalText
                .getLayoutParams();

        fullPortraitScale.height = gameSettings.scaledHeight(46);
        fullPortraitScale.width = gameSettings.scaledWidth(49);
        fullPortraitScale.leftMargin = gameSettings.scaledWidth(6);
        fullPortraitScale.rightMargin = gameSettings.scaledWidth(6);

        LinearLayout.LayoutParams fullLandscapeScale = (LinearLayout.LayoutParams) dealerIcon
                .getLayoutParams();

        fullLandscapeScale.height = gameSettings.scaledHeight(35);
        fullLandscapeScale.width = gameSettings.scaledWidth(25);

        myTotalScoreView.setText(myRoundScore + "");
        oppoTotalText.setText(oppoRoundScore + "");

        contentLayout = findViewById(R.id.mainLayout);
        LinearLayout headerButtonsLayout = findViewById(R.id.headerButtons);
        // prepare 2 buttons viz. Our Score and Opp. score
        LinearLayout.LayoutParams halfPortrait;
        LinearLayout.LayoutParams halfLandscape;
        LinearLayout scoreTotalLayout = findViewById(R.id.scoreTotal);
        Button ourScoreButton = findViewById(R.id.btnYourTeam);
        Button oppoScoreButton = findViewById(R.id.btnOpponents);
        detailButton = findViewById(R.id.btnTapForDetail);
        // The detail button starts disabled, and nothing in this method enables it.
        detailButton.setEnabled(false);

        ourScoreButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameSettings.scaledTextSize(25.0f));
        ourScoreButton.setTypeface(fontHolder.typeface);
        oppoScoreButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameSettings.scaledTextSize(25.0f));
        oppoScoreButton.setTypeface(fontHolder.typeface);

        LinearLayout.LayoutParams fullPortrait;
        findViewById(R.id.txtTitle);

        myScoreView = findViewById(R.id.txtMyScore);
        oppoTotalLabel = findViewById(R.id.txtOpponentScore);
        myScoreView.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameSettings.scaledTextSize(25.0f));
        myScoreView.setTypeface(fontHolder.typeface);
        oppoTotalLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameSettings.scaledTextSize(25.0f));
        oppoTotalLabel.setTypeface(fontHolder.typeface);
        scoreList = findViewById(R.id.scoreList);
        int scoreListWidth;
        int scoreListHeight;
        FrameLayout.LayoutParams scoreListPort = (FrameLayout.LayoutParams) scoreList
                .getLayoutParams();
        scoreListWidth = 230;
        scoreListHeight = 120;

        scoreListPort.width = gameSettings.scaledWidth(scoreListWidth);
        scoreListPort.height = gameSettings.scaledHeight(scoreListHeight);

        FrameLayout.LayoutParams contentLand = (FrameLayout.LayoutParams) contentLayout
                .getLayoutParams();

        contentLand.width = scaleHeight(320);
        contentLand.height = scaleWidth(390);
        contentLand.topMargin = (gameSettings.scaledHeight(100));
        contentLand.leftMargin = gameSettings.scaledWidth(100);
        LinearLayout.LayoutParams halfPortraittxt = (LinearLayout.LayoutParams) headerButtonsLayout
                .getLayoutParams();

        halfPortraittxt.topMargin = gameSettings.scaledHeight(10);
        halfPortrait = (LinearLayout.LayoutParams) scoreTotalLayout
                .getLayoutParams();
        halfPortrait.leftMargin = halfPortrait.rightMargin = gameSettings
                .scaledHeight(17);
        halfPortrait.bottomMargin = gameSettings.scaledHeight(20);
        halfPortrait.topMargin = gameSettings.scaledHeight(20);
        halfPortrait = (LinearLayout.LayoutParams) ourScoreButton
                .getLayoutParams();
        halfPortrait.height = gameSettings.scaledHeight(40);
        halfPortrait.setMargins(gameSettings.scaledWidth(5),
                gameSettings.scaledWidth(5), gameSettings.scaledWidth(5),
                gameSettings.scaledWidth(5));
        ourScoreButton.setPadding(0, 0, 0, gameSettings.scaledHeight(5));
        halfLandscape = (LinearLayout.LayoutParams) oppoScoreButton
                .getLayoutParams();
        halfLandscape.height = gameSettings.scaledHeight(40);
        halfLandscape.setMargins(gameSettings.scaledWidth(5),
                gameSettings.scaledWidth(5), gameSettings.scaledWidth(5),
                gameSettings.scaledWidth(5));
        oppoScoreButton.setPadding(0, 0, 0, gameSettings.scaledHeight(5));
        int detailHeight;
        fullPortrait = (LinearLayout.LayoutParams) detailButton
                .getLayoutParams();
        detailHeight = 50;
        fullPortrait.height = gameSettings.scaledHeight(detailHeight);
        fullPortrait.setMargins(gameSettings.scaledWidth(30),
                scaleWidth(10), gameSettings.scaledWidth(30),
                -gameSettings.scaledHeight(20));
        detailButton.setPadding(0, 0, 0, gameSettings.scaledHeight(5));
        detailButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameSettings.scaledTextSize(25.0f));
        detailButton.setTypeface(fontHolder.typeface);

        contentLayout.bringToFront();
        myScoreView.setText(myRoundScore + "");
        oppoTotalLabel.setText(oppoRoundScore + "");
        actionPanel.setOnClickListener(new View.OnClickListener() {
            // toggle the round score panel

            @Override
            public void onClick(View view) {
                gameController.playClickSound();
                // On reopening, bringToFront puts the panel back above any views brought forward
                // since it was hidden.
                if (contentLayout.getVisibility() == View.VISIBLE) {
                    contentLayout.setVisibility(View.GONE);
                } else {
                    contentLayout.setVisibility(View.VISIBLE);
                    contentLayout.bringToFront();
                }
            }
        });

        detailButton.setOnClickListener(new View.OnClickListener() {
            // button to see the completed scoreboard
            @Override
            public void onClick(View view) {
                addScoreEntry(Playingtwo.this);
                scoreEntries.remove(scoreEntries.size() - 1);
                gameController.playClickSound();
                Intent scoreboardView = new Intent(
                        getApplicationContext(), Scoreboard.class);
                // animationRunning is set before the scoreboard opens.
                animationRunning = true;
                Gson gson = new Gson();
                // The TypeToken keeps the element type so the list can be read back as
                // ArrayList<RoundScore>. toJson builds the string now, so changes to scoreEntries
                // after this line do not reach Scoreboard.
                Type listType = new TypeToken<ArrayList<RoundScore>>() {
                }.getType();
                scoreboardView.putExtra("DATA", gson.toJson(scoreEntries, listType));
                startActivity(scoreboardView);
                overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
                if (scoreEntries.size() > 0) {
                    scoreEntries.remove(scoreEntries.size() - 1);
                }

            }
        });
        // set score adapter
        selectedCards.clear();
        oppoScoreHistory.clear();

        scoreAdapter = new ScoreAdapter();
        scoreList.setAdapter(scoreAdapter);

    }


    // shows the trump, opens the discard popup for the player or takes the kitty for a computer seat
    static void applyBidResult(Playingtwo playingtwo) {
        // All four bid panels are hidden and dealerIcon is shown so it can carry the trump icon
        // set below.
        playingtwo.bidLayoutC.setVisibility(View.GONE);
        playingtwo.bidLayoutB.setVisibility(View.GONE);
        playingtwo.bidLayoutBottom.setVisibility(View.GONE);
        playingtwo.bidLayoutA.setVisibility(View.GONE);
        playingtwo.dealerIcon.setVisibility(View.VISIBLE);
        // K shows spade, L heart, S diamond and F club. Any other value is shown as no-trump, and
        // that branch may also add a zero score row.
        switch (playingtwo.gameState.trumpSuit) {
            case "K":
                playingtwo.trumpIcon.setBackgroundResource(R.drawable.trump_spade);
                playingtwo.dealerIcon.setBackgroundResource(R.drawable.icn_spade_color);
                break;
            case "L":
                playingtwo.trumpIcon.setBackgroundResource(R.drawable.trump_heart);
                playingtwo.dealerIcon.setBackgroundResource(R.drawable.icn_heart_color);
                break;
            case "S":
                playingtwo.trumpIcon.setBackgroundResource(R.drawable.trump_diamond);
                playingtwo.dealerIcon.setBackgroundResource(R.drawable.icn_diamond_color);
                break;
            case "F":
                playingtwo.trumpIcon.setBackgroundResource(R.drawable.trump_club);
                playingtwo.dealerIcon.setBackgroundResource(R.drawable.icn_club_color);
                break;
            default:
                playingtwo.trumpIcon.setBackgroundResource(R.drawable.trump_no);
                playingtwo.dealerIcon.setBackgroundResource(R.drawable.icn_nt_color);
                // The first no-trump row is added only when the list is empty. Later ones need
                // resultCount above 1 and are added once, because extraScoreAdded blocks every row
                // after it is set.
                if (playingtwo.scoreEntries.size() == 0) {
                    RoundScore entry = new RoundScore();
                    entry.trump = playingtwo.gameState.trumpSuit;
                    entry.myPoints = 0;
                    entry.oppoPoints = 0;
                    // With bidAmount 4 this gives "(-4/4)"; outside bidwhist_mode it is always
                    // "(7)".
                    entry.label = playingtwo.gameSettings.gameMode.equals("bidwhist_mode")
                            ? "(-" + playingtwo.gameSettings2.size + "/" + playingtwo.gameSettings2.size + ")" : "(7)";
                    playingtwo.scoreEntries.add(entry);
                } else {
                    if (playingtwo.roundNumber <= 1 || playingtwo.extraScoreAdded) {
                        break;
                    }
                    playingtwo.extraScoreAdded = true;
                    RoundScore entry = new RoundScore();
                    entry.label = playingtwo.gameSettings.gameMode.equals("bidwhist_mode")
                            ? "(-" + playingtwo.gameSettings2.size + "/" + playingtwo.gameSettings2.size + ")" : "(7)";
                    entry.trump = playingtwo.gameState.trumpSuit;
                    entry.myPoints = 0;
                    entry.oppoPoints = 0;
                    playingtwo.scoreEntries.add(entry);
                }
                // A new adapter is attached so the list shows the row just added.
                playingtwo.scoreAdapter = playingtwo.new ScoreAdapter();
                playingtwo.scoreList.setAdapter(playingtwo.scoreAdapter);
                break;
        }
        // After the clear the list is empty, so the else branch always runs and confirm starts
        // disabled with btn_no until six cards are chosen again.
        playingtwo.selectedCards2.clear();
        if (playingtwo.selectedCards2.size() >= 6) {
            playingtwo.confirmButton2.setBackgroundResource(R.drawable.btn_yes);
            playingtwo.confirmButton2.setEnabled(true);
        } else {
            playingtwo.confirmButton2.setBackgroundResource(R.drawable.btn_no);
            playingtwo.confirmButton2.setEnabled(false);
        }
        // Only bidWinner 1 gets the discard popup; the other seats exchange through exchangeKitty
        // below. Each bringToFront call draws its view above the earlier ones, so tableLayout2 and
        // bidFrame end up over the popup until the delayed call at 546 lifts it again after 600
        // ms.
        if (playingtwo.gameState.bidWinner == 1) {
            playingtwo.layoutHand();
            String[] kittyCards = new String[6];
            playingtwo.isDiscarding = true;
            playingtwo.mainBackground.setVisibility(View.VISIBLE);
            playingtwo.mainBackground.bringToFront();
            playingtwo.discardPopup.setVisibility(View.VISIBLE);
            playingtwo.discardLayout.setVisibility(View.VISIBLE);
            playingtwo.discardPopup.bringToFront();
            playingtwo.discardLayout.bringToFront();
            playingtwo.tableLayout2.bringToFront();
            playingtwo.bidFrame.bringToFront();
            playingtwo.showHand(true, false);
            // Each kitty slot shows the backIcons entry whose cardNames entry its card string
            // contains; if several names match, the last one wins. cardNames needs at least
            // backIcons.length entries, and cards and discardCards at least bidImagesB.length.
            for (int slot = 0; slot < playingtwo.bidImagesB.length; slot++) {
                playingtwo.discardCards[slot].setTag("empty");
                playingtwo.discardCards[slot].setBackgroundResource(0);
                playingtwo.bidImagesB[slot].setVisibility(View.VISIBLE);
                for (int nameIdx = 0; nameIdx < playingtwo.backIcons.length; nameIdx++) {
                    String[] kitty = playingtwo.cards;
                    if (kitty[slot] != null && kitty[slot].contains(playingtwo.cardNames[nameIdx])) {
                        kittyCards[slot] = playingtwo.cards[slot];
                        playingtwo.bidImagesB[slot].setImageResource(playingtwo.backIcons[nameIdx]);
                        playingtwo.bidImagesB[slot].setVisibility(View.VISIBLE);
                    }
                }
            }
            playingtwo.myTeamBid = 1;
            playingtwo.winningTeam = 1;
            final Playingtwo game = playingtwo;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    game.discardPopup.bringToFront();
                }
            }, 600L);
        }
        // Seats 2 and 4 count for winningTeam 2, seats 1 and 3 for team 1. Each sets its team's
        // bid flag and its own bid label.
        if (playingtwo.gameState.bidWinner == 4) {
            GameState engine = playingtwo.gameState;
            playingtwo.cards = engine.exchangeKitty(playingtwo.cards, engine.leftCards);
            // jokers go to the first two kitty slots
            for (int idx = 0; idx < playingtwo.gameState.leftCards.size() && playingtwo.playerStates.get(4).holdsJokers; idx++) {
                if (playingtwo.gameState.leftCards.get(idx).contains("J-15")) {
                    String joker = playingtwo.gameState.leftCards.get(idx);
                    String swapped = playingtwo.cards[0];
                    playingtwo.gameState.leftCards.set(idx, swapped);
                    playingtwo.cards[0] = joker;
                } else if (playingtwo.gameState.leftCards.get(idx).contains("J-16")) {
                    String joker = playingtwo.gameState.leftCards.get(idx);
                    String swapped = playingtwo.cards[1];
                    playingtwo.gameState.leftCards.set(idx, swapped);
                    playingtwo.cards[1] = joker;
                }
            }
            playingtwo.opponentTeamBid = 1;
            playingtwo.winningTeam = 2;
            playingtwo.bidLabelThree.setText("1");
        }
        if (playingtwo.gameState.bidWinner == 2) {
            GameState engine = playingtwo.gameState;
            playingtwo.cards = engine.exchangeKitty(playingtwo.cards, engine.rightCards);
            playingtwo.winningTeam = 2;
            // Same joker swap for rightCards, gated on cardMap entry 2.
            for (int idx = 0; idx < playingtwo.gameState.rightCards.size() && playingtwo.playerStates.get(2).holdsJokers; idx++) {
                if (playingtwo.gameState.rightCards.get(idx).contains("J-15")) {
                    String joker = playingtwo.gameState.rightCards.get(idx);
                    String swapped = playingtwo.cards[0];
                    playingtwo.gameState.rightCards.set(idx, swapped);
                    playingtwo.cards[0] = joker;
                } else if (playingtwo.gameState.rightCards.get(idx).contains("J-16")) {
                    String joker = playingtwo.gameState.rightCards.get(idx);
                    String swapped = playingtwo.cards[1];
                    playingtwo.gameState.rightCards.set(idx, swapped);
                    playingtwo.cards[1] = joker;
                }
            }
            playingtwo.opponentTeamBid = 1;
            playingtwo.bidLabelFour.setText("1");
        }
        if (playingtwo.gameState.bidWinner == 3) {
            GameState engine = playingtwo.gameState;
            playingtwo.cards = engine.exchangeKitty(playingtwo.cards, engine.topCards);
            playingtwo.winningTeam = 1;
            // Same joker swap for topCards, gated on cardMap entry 3.
            for (int idx = 0; idx < playingtwo.gameState.topCards.size() && playingtwo.playerStates.get(3).holdsJokers; idx++) {
                if (playingtwo.gameState.topCards.get(idx).contains("J-15")) {
                    String joker = playingtwo.gameState.topCards.get(idx);
                    String swapped = playingtwo.cards[0];
                    playingtwo.gameState.topCards.set(idx, swapped);
                    playingtwo.cards[0] = joker;
                } else if (playingtwo.gameState.topCards.get(idx).contains("J-16")) {
                    String joker = playingtwo.gameState.topCards.get(idx);
                    String swapped = playingtwo.cards[1];
                    playingtwo.gameState.topCards.set(idx, swapped);
                    playingtwo.cards[1] = joker;
                }
            }
            playingtwo.myTeamBid = 1;
            playingtwo.bidLabelTwo.setText("1");
        }
        // bidTarget is stored before the round starts. Only a winner other than seat 1 starts the
        // round here; seat 1 goes on from the confirm button.
        try {
            bidTarget = playingtwo.gameState.bidWinner;
            if (playingtwo.gameState.bidWinner != 1) {
                try {
                    playingtwo.animateKittyCards(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    static void scheduleNextTurn(final Playingtwo playingtwo) {
        Handler delayHandler = handler;
        // If the static handler has not been set, nothing is posted and the trump icon stays
        // visible; otherwise it is hidden after 7 s.
        if (delayHandler != null) {
            delayHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    playingtwo.trumpIcon.setVisibility(View.GONE);
                }
            }, 7000L);
        }
    }


    static void showDiscardedCards(final Playingtwo playingtwo) {
        try {
            // Closes the popup and its backdrop, then shows the chosen cards on the bottom slots
            // before hiding them in turn.
            playingtwo.discardPopup.setVisibility(View.GONE);
            playingtwo.mainBackground.setVisibility(View.GONE);
            playingtwo.playButtonLayout.setVisibility(View.VISIBLE);
            playingtwo.cardBackSide.setVisibility(View.VISIBLE);

            int delayCounter = 0;
            for (int cardIdx = 0; cardIdx < playingtwo.selectedCards2.size(); cardIdx++) {
                for (int nameIdx = 0; nameIdx < playingtwo.cardNames.length; nameIdx++) {
                    if (playingtwo.selectedCards2.get(cardIdx).contains(
                            playingtwo.cardNames[nameIdx])) {
                        // bottomSlots is indexed by position in selectedCards2. If more cards are
                        // selected than there are slots, this throws, and the catch skips the
                        // rest.
                        playingtwo.bottomSlots[cardIdx]
                                .setImageResource(playingtwo.backIcons[nameIdx]);
                        final int finalCardIdx = cardIdx;
                        // Each matched card is hidden 500 ms after the one before: the first at 0,
                        // the second at 500, the third at 1000. delayCounter counts matched names,
                        // not cards, so a card that matches two names pushes the later ones back.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                playingtwo.bottomSlots[finalCardIdx]
                                        .setVisibility(View.GONE);
                            }
                        }, delayCounter * 500);
                        delayCounter++;

                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // adds a placeholder round for the scoreboard
    static void addScoreEntry(Playingtwo playingtwo) {
        // The entry is flagged temporary so the scoreboard can tell it apart. resultRows needs at
        // least three rows or the reads below throw, and a name missing from stateMap is stored as
        // null.
        RoundScore rs = new RoundScore();
        rs.label = (playingtwo.gameSettings.gameMode.equals("bidwhist_mode") ? "(-" + playingtwo.gameSettings2.size + "/" + playingtwo.gameSettings2.size + ")" : "(7)");
        rs.trump = playingtwo.gameState.trumpSuit;
        rs.bidOne = 0;
        rs.bidTwo = 0;
        rs.bidThree = 0;
        rs.bidFour = 0;
        rs.leftName = playingtwo.cardRules.get("left_user_name");
        rs.topName = playingtwo.cardRules.get("top_user_name");
        rs.rightName = playingtwo.cardRules.get("right_user_name");
        rs.bottomName = playingtwo.cardRules.get("bottom_user_name");
        // Each result is read from its row under gameSettings.scoreKey.
        rs.leftImage = playingtwo.playerHands.get(0).get(playingtwo.gameSettings.scoreKey);
        rs.topImage = playingtwo.playerHands.get(1).get(playingtwo.gameSettings.scoreKey);
        rs.rightImage = playingtwo.playerHands.get(2).get(playingtwo.gameSettings.scoreKey);
        rs.temporary = true;
        playingtwo.scoreEntries.add(rs);
    }

	
	TranslateAnimation slideAnimOne,slideAnimTwo,slideAnimThree,slideAnimFour;

	

	/**
	 * Left position of the view, summed over its parents up to the root view.
	 */
	private int getAbsoluteLeft(View myView) {
		// Adds each parent's left offset until the parent is the root view, so the result is
		// relative to the root; every ancestor up to it must be a View.
		if (myView.getParent() == myView.getRootView())
			return myView.getLeft();
		else
			return myView.getLeft() + getAbsoluteLeft((View)myView.getParent());
	}


	/**
	 * Returns 0 when the card is "N" or is held by the given seat,
	 * otherwise 1.
	 * 
	 * @param card
	 * @param seatNo
	 * @return
	 */
	private int isCardUnavailable(String card, int seatNo) {
		
		
		// "N" counts as available for any seat.
		if(card.equals("N")) {
			return 0;
		}
		
		if(seatNo==1) {
			for(int i=0;i<gameState.oneCards.size();i++) {
				// Matches by substring, not equality, so a card id contained in a longer held id
				// also counts as held.
				if(gameState.oneCards.get(i).contains(card)) {
					return 0;
				}
			}
			
		}else if(seatNo==4) {
			for(int i=0;i<gameState.fourCards.size();i++) {
				if(gameState.fourCards.get(i).contains(card)) {
					return 0;
				}
			}
			
		}else if(seatNo==3) {
			for(int i=0;i<gameState.threeCards.size();i++) {
				if(gameState.threeCards.get(i).contains(card)) {
					return 0;
				}
			}
			
		}else if(seatNo==2) {
			for(int i=0;i<gameState.twoCards.size();i++) {
				if(gameState.twoCards.get(i).contains(card)) {
					return 0;
				}
			}
			
		}
		return 1;
	}

	/**
	 * Orders a hand by suit, highest card first, with the trump suit last
	 * and the jokers after it.
	 */
	private ArrayList<String> groupCardsBySuit(ArrayList<String> handCards){
		
		ArrayList<String> tempList = new ArrayList<String>();
		
		// Sorts the caller's list in place, so the hand passed in is reordered as a side effect.
		Collections.sort(handCards);
		
		StringBuilder sb = new StringBuilder();
		sb.append("HHHHHHHH Hukum color::::::");
		sb.append(gameState.trumpSuit);
		
		ArrayList<Integer> spadesList = new ArrayList<Integer>();
		// The trump suit is skipped here and appended after the other suits.
		if(!gameState.trumpSuit.equals("S")) {
			for(int i=0;i<handCards.size();i++) {
				if(handCards.get(i).startsWith("S")) {
					// A card like "S-12-3" becomes 123, so sorting by number orders by the leading
					// rank; a duplicate card is kept twice.
					spadesList.add(Integer.valueOf(handCards.get(i).replace("-", "").replace("S", "")));
				}
				
			}
			Collections.sort(spadesList);
			Collections.reverse(spadesList);
			
			
			for(int i=0;i<spadesList.size();i++) {
				String val = String.valueOf(spadesList.get(i));
				String cardStr ="";
				// Rebuilds the id from the number: 123 gives "12-3" and 92 gives "9-2"; the last
				// digit is always split off.
				if(val.length()==3) {
					cardStr = val.substring(0,2)+"-"+val.charAt(2);
				}else {
					cardStr = val.charAt(0)+"-"+val.charAt(1);
				}
				tempList.add("S-"+cardStr);
			}
			
		}
		ArrayList<Integer> diamondsList = new ArrayList<Integer>();
		if(!gameState.trumpSuit.equals("F")) {
			for(int i=0;i<handCards.size();i++) {
				if(handCards.get(i).startsWith("F")) {
					diamondsList.add(Integer.valueOf(handCards.get(i).replace("-", "").replace("F", "")));
				}
				
			}
			Collections.sort(diamondsList);
			Collections.reverse(diamondsList);
			
			
			for(int i=0;i<diamondsList.size();i++) {
				String val = String.valueOf(diamondsList.get(i));
				String cardStr="";
				if(val.length()==3) {
					cardStr = val.substring(0,2)+"-"+val.charAt(2);
				}else {
					cardStr = val.charAt(0)+"-"+val.charAt(1);
				}
				
				tempList.add("F-"+cardStr);
			}
			
		}
		
		ArrayList<Integer> clubsList = new ArrayList<Integer>();
		if(!gameState.trumpSuit.equals("L")) {
			for(int i=0;i<handCards.size();i++) {
				if(handCards.get(i).startsWith("L")) {
					clubsList.add(Integer.valueOf(handCards.get(i).replace("-", "").replace("L", "")));
				}
				
			}
			Collections.sort(clubsList);
			Collections.reverse(clubsList);
			
			
			for(int i=0;i<clubsList.size();i++) {
				String val = String.valueOf(clubsList.get(i));
				String cardStr="";
				if(val.length()==3) {
					cardStr = val.substring(0,2)+"-"+val.charAt(2);
				}else {
					cardStr = val.charAt(0)+"-"+val.charAt(1);
				}
				tempList.add("L-"+cardStr);
			}
			
		}
		
		
		ArrayList<Integer> heartsList = new ArrayList<Integer>();
		if(!gameState.trumpSuit.equals("K")) {
			for(int i=0;i<handCards.size();i++) {
				if(handCards.get(i).startsWith("K")) {
					heartsList.add(Integer.valueOf(handCards.get(i).replace("-", "").replace("K", "")));
				}
				
			}
			Collections.sort(heartsList);
			Collections.reverse(heartsList);
			
			
			for(int i=0;i<heartsList.size();i++) {
				String val = String.valueOf(heartsList.get(i));
				String cardStr="";
				if(val.length()==3) {
					cardStr = val.substring(0,2)+"-"+val.charAt(2);
				}else {
					cardStr = val.charAt(0)+"-"+val.charAt(1);
				}
				tempList.add("K-"+cardStr);
			}
			
		}
		
		ArrayList<Integer> hukumList = new ArrayList<Integer>();
		for(int i=0;i<handCards.size();i++) {
			if(handCards.get(i).startsWith(gameState.trumpSuit)) {
				// Non-digits are stripped too, since the trump code can be longer than one letter.
				hukumList.add(Integer.valueOf(handCards.get(i).replace("-", "").replace(gameState.trumpSuit, "").replaceAll("\\D+","")));
			}
			
		}
		Collections.sort(hukumList);
		Collections.reverse(hukumList);
		
		for(int i=0;i<hukumList.size();i++) {
			String val = String.valueOf(hukumList.get(i));
			String cardStr="";
			if(val.length()==3) {
				cardStr = val.substring(0,2)+"-"+val.charAt(2);
			}else {
				cardStr = val.charAt(0)+"-"+val.charAt(1);
			}
			tempList.add(gameState.trumpSuit+"-"+cardStr);
		}
		// Jokers go last, after the trump suit, and only the two ids in jokerIds are kept.
		if(handCards.contains(jokerIds[0])) {
			tempList.add(jokerIds[0]);
		}
		if(handCards.contains(jokerIds[1])) {
			tempList.add(jokerIds[1]);
		}
		
		return tempList;
	}

	private void sendHukamChoice(int seatNo) {

		// The trump is stored in game state before the message is built, so the delayed steps read
		// the same value.
		gameState.trumpSuit = updateTrumpOrSeat(0);

		JSONObject dataObj = null;

		dataObj = new JSONObject();
		JSONObject obj = new JSONObject();
		try {
			// Same {"data":{"hukam":...}} shape that scheduleRoundReveal parses back.
			obj.put("hukam", gameState.trumpSuit);
			dataObj.put("data", obj);
		} catch (JSONException e) {

			e.printStackTrace();
		}

		scheduleRoundReveal(seatNo,dataObj.toString());

	}

	private void scheduleRoundReveal(final int seatNo,final String jSonObjStr) {
		
		// The shared static handler is created on first use.
		if(handler == null) {
			createMessageHandler();

		}
		
		// Timeline from this call: 2.5 s re-render hands, 8 s hukumSelectionCompleted, 8.5 s
		// reveal, then 9.5 s, 10 s and 10.5 s for the steps posted inside the reveal.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				// Hands are redrawn only when extraPlay is set.
				if(extraPlay) {
					renderPlayerHand(4, gameState.fourCards);
					renderPlayerHand(3, gameState.threeCards);
					renderPlayerHand(2, gameState.twoCards);

					renderPlayerHand(1, gameState.oneCards);
				}

				
			}
		}, 2500);

		// Runs at 8 s, before the 8.5 s reveal below, so selection completion does not wait for
		// the animation.
		handler.postDelayed(new Runnable(){
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {	
						
						hukumSelectionCompleted();	
					}
				});
			}}, 8000);
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {

				forceBid = true;
				
				
				hiddenFrame.setVisibility(View.GONE);
				hiddenFrame.startAnimation(fadeOutAnim2);

				arrangeTrick();
				
				
				final String trumpText;
				JSONObject json;
				try {
					json = new JSONObject(jSonObjStr);

					
						JSONObject obj = json.getJSONObject("data");


						trumpText = obj.getString("hukam");



					// Sets the trump icon only on a matching name; for "NT" the centre icon is set
					// on a non-matching pass. An unknown name leaves both icons as they were.
					for(int i=0;i<hukamNames.length;i++) {
						if(trumpText.equals(hukamNames[i])) {
							deckImageTwo.setImageResource(hukamIcons[i]);
							trumpSuitIcon.setImageResource(hukamIcons[i]);
						}else if(trumpText.equals("NT")) {
							trumpSuitIcon.setImageResource(R.drawable.icn_nt_color);
						}
					}
					animatedCardFrame.setVisibility(View.GONE);
					

					// Each seat uses its own slide animation: 4 one, 3 two, 1 three, 2 four.
					if(seatNo==4) {
						cardFlipImage.setVisibility(View.VISIBLE);
						cardFlipImage.startAnimation(slideAnimOne);
					}else if(seatNo==2) {
						if(cardFlipImage != null) {
							cardFlipImage.setVisibility(View.VISIBLE);
							cardFlipImage.startAnimation(slideAnimFour);
						}
					}else if(seatNo==1) {
						cardFlipImage.setVisibility(View.VISIBLE);
						cardFlipImage.startAnimation(slideAnimThree);
					}else if(seatNo==3) {
						cardFlipImage.setVisibility(View.VISIBLE);
						cardFlipImage.startAnimation(slideAnimTwo);
					}

					handler.postDelayed(new Runnable(){
						@Override
						public void run() {
							if(cardFlipImage.getAnimation() != null) {
								cardFlipImage.clearAnimation();
							}
							cardFlipImage.setVisibility(View.GONE);
							
							// Scales from a 1280 reference: indexA 1280 gives 370x110, indexA 1920
							// gives 555x165.
							int bigWidth = gameSettings.screenWidth * 370/1280;
							int bigHeight = bigWidth * 110 /370;
							FrameLayout.LayoutParams flipParams = new FrameLayout.LayoutParams(bigWidth, bigHeight);
							cardFlipImage.setLayoutParams(flipParams);

							ScaleAnimation animationForwards = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
							animationForwards.setDuration(500);
							animationForwards.setFillAfter(false);
							animatedCardFrame.setVisibility(View.VISIBLE);
							hiddenFrame.setVisibility(View.GONE);
							animatedCardFrame.startAnimation(animationForwards);

							
						}}, 1000);

					handler.postDelayed(new Runnable(){
						@Override
						public void run() {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {						
									// Offsets are read when the step runs, so they follow the
									// layout at that moment and move the frame onto the dealer
									// icon.
									float startX = getAbsoluteLeft(dealerIcon)-getAbsoluteLeft(animatedCardFrame);
									float startY = getViewTop(dealerIcon)-getViewTop(animatedCardFrame);
									TranslateAnimation animation = new TranslateAnimation(0.0f,startX,0.0f,startY);
									animation.setDuration(500);
									animation.setFillAfter(false);
									hiddenFrame.setVisibility(View.GONE);
									if(animatedCardFrame.getAnimation() != null) {
										animatedCardFrame.clearAnimation();
									}
									if(cardFlipImage.getAnimation() != null) {
										cardFlipImage.clearAnimation();
									}
									animatedCardFrame.startAnimation(animation);
								}
							});
						}}, 1500);

					handler.postDelayed(new Runnable(){
						@Override
						public void run() {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									try {
										hukumRotateAnimator.start();
										deckImageOne.setVisibility(View.GONE);
										

										// "NT" shows the text label instead of the trump card
										// image.
										if(gameState.trumpSuit.equals("NT")) {
											hukumText.setVisibility(View.VISIBLE);
											trumpBackground.setVisibility(View.VISIBLE);
										}else {
											deckImageTwo.setVisibility(View.VISIBLE);
											trumpBackground.setVisibility(View.VISIBLE);
										}
										if(animatedCardFrame.getAnimation() != null) {
											animatedCardFrame.clearAnimation();
										}
										if(cardFlipImage.getAnimation() != null) {
											cardFlipImage.clearAnimation();
										}
										animatedCardFrame.setVisibility(View.GONE);
										hiddenFrame.setVisibility(View.GONE);
										// Bid buttons are re-enabled only once the reveal ends.
										bidButtonOne.setEnabled(true);
										bidButtonThree.setEnabled(true);
										bidButtonTwo.setEnabled(true);
										bidButtonFour.setEnabled(true);
										if(gameSettings.gameMode.equals("whist_mode")) {
											setCardSlotsVisible(false);
										}

										
										// The first entry of a game is always added; its
										// roundNumber field holds the trump suit.
										if(scoreEntries.size()==0) {
											RoundScore scoreEntry = new RoundScore();

											scoreEntry.trump = gameState.trumpSuit;
											scoreEntry.myPoints = 0;
											scoreEntry.oppoPoints = 0;

											if(gameSettings.gameMode.equals("bidwhist_mode")) {
												// A bid amount of 5 gives "(-5/5)".
												scoreEntry.label = "(-"+gameSettings2.size+"/"+gameSettings2.size+")";
											}else {
												scoreEntry.label = "(7)";
											}

									

											scoreEntries.add(scoreEntry);

											scoreAdapter = new ScoreAdapter();


											scoreList.setAdapter(scoreAdapter);
										}else {
											// After round one, at most one more entry is added
											// while this object lives, because extraScoreAdded is
											// never reset here.
											if(roundNumber>1) {
												if(!extraScoreAdded) {
													extraScoreAdded = true;
													RoundScore scoreEntry = new RoundScore();

													if(gameSettings.gameMode.equals("bidwhist_mode")) {
														scoreEntry.label = "(-"+gameSettings2.size+"/"+gameSettings2.size+")";
													}else {
														scoreEntry.label = "(7)";
													}
													scoreEntry.trump = gameState.trumpSuit;
													scoreEntry.myPoints = 0;
													scoreEntry.oppoPoints = 0;
													scoreEntries.add(scoreEntry);

													scoreAdapter = new ScoreAdapter();

													scoreList.setAdapter(scoreAdapter);
												}

											}
										}
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							});
						}}, 2000);
					
					if(autoPlay) {
						// Fires with the 1.5 s translate step, 10 s after the call.
						handler.postDelayed(new Runnable(){
							@Override
							public void run() {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {						
										sendMessage(1016, "PC1");
									}
								});
							}}, 1500);

					}

				} catch (Exception e) {
					e.printStackTrace();
				}     


			}
		}, 8500);
		// The sound starts immediately and only while the app is in the foreground and the screen
		// is unlocked.
		if(isAppInForeground() && !isKeyguardLocked()) {
		if(gameController!=null)
		gameController.playTurnSound();
		}
	}

	private void swapCardValues(int seatNo, String card1, String card2) {


		// As the callers pass them, 1 swaps with the right hand (twoCards) and 2 with the left
		// hand (fourCards); any other value changes nothing. Every matching entry is replaced.
		if(seatNo==2) {

			for(int i=0;i<gameState.oneCards.size();i++) {
				if(gameState.oneCards.get(i).equals(card1)) {
					gameState.oneCards.set(i, card2);
				}
			}
			for(int i=0;i<gameState.fourCards.size();i++) {
				if(gameState.fourCards.get(i).equals(card2)) {
					gameState.fourCards.set(i, card1);
				}
			}

		}else if(seatNo==1) {
			for(int i=0;i<gameState.oneCards.size();i++) {
				if(gameState.oneCards.get(i).equals(card1)) {
					gameState.oneCards.set(i, card2);
				}
			}
			for(int i=0;i<gameState.twoCards.size();i++) {
				if(gameState.twoCards.get(i).equals(card2)) {
					gameState.twoCards.set(i, card1);
				}
			}
		}

	}

	private void renderPlayerHand(int seatNo,ArrayList<String> handCards){
		// The caller's list is also sorted in place by groupCardsBySuit.
		handCards = groupCardsBySuit(handCards);


		if(seatNo==4) {
			// All views are hidden first, so slots left over from a larger hand disappear.
			for(ImageView iView:handViewsOne) {
				iView.setVisibility(View.GONE);
			}
			for(int i=0;i<handCards.size();i++) {
				for(int j=0;j< cardNames.length;j++) {
					// Substring match; if several names match, the last one's image wins.
					if(handCards.get(i).contains(cardNames[j])) {
						handViewsOne[i].setVisibility(View.VISIBLE);
						// Trump cards take the alternate image set.
						if(handCards.get(i).contains(gameState.trumpSuit)) {

							handViewsOne[i].setImageResource(altCardResIds[j]);

						}else {

							handViewsOne[i].setImageResource(backIcons[j]);
						}

					}
				}

			}
		}else if(seatNo==3) {
			for(ImageView iView:handViewsTwo) {
				iView.setVisibility(View.GONE);
			}
			for(int i=0;i<handCards.size();i++) {
				for(int j=0;j< cardNames.length;j++) {
					if(handCards.get(i).contains(cardNames[j])) {
						handViewsTwo[i].setVisibility(View.VISIBLE);
						if(handCards.get(i).contains(gameState.trumpSuit)) {

							handViewsTwo[i].setImageResource(altCardResIds[j]);

						}else {

							handViewsTwo[i].setImageResource(backIcons[j]);
						}

					}
				}

			}
		}else if(seatNo==2) {
			for(ImageView iView:diamondCardViews) {
				iView.setVisibility(View.GONE);
			}
			for(int i=0;i<handCards.size();i++) {
				for(int j=0;j< cardNames.length;j++) {
					if(handCards.get(i).contains(cardNames[j])) {
						diamondCardViews[i].setVisibility(View.VISIBLE);
						if(handCards.get(i).contains(gameState.trumpSuit)) {

							diamondCardViews[i].setImageResource(altCardResIds[j]);

						}else {

							diamondCardViews[i].setImageResource(backIcons[j]);
						}

					}
				}


			}
		}else if(seatNo==1) {
			for(ImageView iView:clubCardViews) {
				iView.setVisibility(View.GONE);
			}
			for(int i=0;i<handCards.size();i++) {
				for(int j=0;j< cardNames.length;j++) {
					if(handCards.get(i).contains(cardNames[j])) {
						clubCardViews[i].setVisibility(View.VISIBLE);
						if(handCards.get(i).contains(gameState.trumpSuit)) {

							clubCardViews[i].setImageResource(altCardResIds[j]);

						}else {

							clubCardViews[i].setImageResource(backIcons[j]);
						}

					}
				}

			}
		}

		int cardIndex = 0;
		for(int i=0;i<handCards.size();i++) {

			// At indexA 1280 a card is 45 wide and 78 high, since 45*70/40 rounds down.
			int cardWidth = gameSettings.screenWidth * 45/ 1280;
			int cardHeight = cardWidth * 70 /40;

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(cardWidth, cardHeight);

			// Rows are picked from the end: a hand of cardPoints.length cards uses row 0, and each
			// card fewer moves one row down. Hand size must stay between 1 and cardPoints.length
			// and within each view array.
			cardIndex = cardPoints.length -  handCards.size();

			// A negative left margin of half the card width makes the cards overlap.
			int rotY = -(cardWidth / 2);
			// Factor 36 with height 78 gives 78*36/720, which rounds down to 3.
			int margK = cardHeight * cardPoints[cardIndex][i] / 720;
			params.leftMargin = rotY;
			params.topMargin = margK;
			// Only the drawn seat's views take this hand's rotation and layout.
			ImageView[] seatViews = seatNo == 4 ? handViewsOne : seatNo == 3 ? handViewsTwo
					: seatNo == 2 ? diamondCardViews : clubCardViews;
			seatViews[i].setRotation(cardRotations[cardIndex][i]);
			seatViews[i].setLayoutParams(params);

		}
		// The last view brought to front draws on top, so the left row covers the others.
		bottomUserCardLinear.bringToFront();
		bottomHand.bringToFront();
		rightUserCardLinear.bringToFront();
		leftUserCardLinear.bringToFront();
		// The rows are rotated 90, 180 and 270 degrees so each faces its side of the table.
		bottomUserCardLinear.setRotation(90);
		bottomHand.setRotation(180);
		rightUserCardLinear.setRotation(270);
		tableLayout.invalidate();

	}

/**
 * Table screen: hand selection, the kitty discard of six cards, and trick flow driven by turn
 * messages.
 */

    public static int opponentScore;

    public static TextView trumpView, scoreView, bidView, roundView;


    FrameLayout midPanel;

    LinearLayout handPanel;

    RelativeLayout bidPanel;

    String tag;

    public ArrayList<Integer> myScoreHistory;

    boolean cardsDealt;

    boolean pendingPlay, anySuitAllowed;

    boolean isFinished;

    int cardsDealt2;


    // first tap selects a hand card, a second tap on the same card plays it
    static void selectHandCard(Playingtwo playingtwo, int index) {
        GameState state = playingtwo.gameState;
        // A tap on a different card only selects it and clears biddingDone. A second tap on the
        // same index plays it.
        if (playingtwo.lastPlayed != index) {
            playingtwo.biddingDone = false;
            playingtwo.lastPlayed = index;
            // In autoPlay only the tapped card's face changes. The other cards keep their images
            // and filters.
            if (playingtwo.autoPlay) {
                for (int j = 0; j < playingtwo.cardNames.length; j++) {
                    if (state.hand.get(index).contains(playingtwo.cardNames[j])) {
                        playingtwo.handViews[index].setImageResource(playingtwo.selectedCardResources[j]);
                    }
                }
                return;
            }
            try {
                for (int c = 0; c < state.hand.size(); c++) {
                    for (int j = 0; j < playingtwo.cardNames.length; j++) {
                        if (state.hand.get(c).contains(playingtwo.cardNames[j])) {
                            playingtwo.handViews[c].setImageResource(playingtwo.backIcons[j]);
                        }
                    }
                }

                if (!state.trumpSuit.equals("N")) {
                    for (int c = 0; c < state.hand.size(); c++) {
                        for (int j = 0; j < playingtwo.cardNames.length; j++) {
                            if (state.hand.get(c).contains(state.trumpSuit)
                                    && state.hand.get(c).contains(playingtwo.cardNames[j])) {
                                playingtwo.handViews[c].setImageResource(playingtwo.altCardResIds[j]);
                            }
                        }
                    }
                }

                // colour each card by whether it may be played on the led suit
                if (!state.leadSuit.equals("N")) {
                    for (int c = 0; c < state.hand.size(); c++) {
                        String handCard = state.hand.get(c);
                        // A card is playable if it holds the led suit, if it is a "J" while trump
                        // was led, or if it holds the trump suit while "J" was led. It is dimmed
                        // only when unplayable and the hand still has a lead-suit card.
                        boolean playable = handCard.contains(state.leadSuit)
                                || (state.leadSuit.equals(state.trumpSuit) && handCard.contains("J"))
                                || (state.leadSuit.equals("J") && handCard.contains(state.trumpSuit));
                        int color = !playable && playingtwo.hasMatchingCard() ? playingtwo.dimColor : playingtwo.dimColor2;
                        playingtwo.handViews[c].setColorFilter(color);
                    }
                }

                // This pass runs after the lead-suit pass and overwrites its filters: trump cards
                // get dimColor2 and all others get dimColor.
                if (!playingtwo.allowPass) {
                    for (int c = 0; c < state.hand.size(); c++) {
                        int color = state.hand.get(c).contains(state.trumpSuit) ? playingtwo.dimColor2 : playingtwo.dimColor;
                        playingtwo.handViews[c].setColorFilter(color);
                    }
                }

                if (index != -1) {
                    for (int c = 0; c < state.hand.size(); c++) {
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(playingtwo.scaleHeight(132),
                                playingtwo.getCardHeight());
                        // The layout params are rebuilt for every card so that a previously
                        // selected card loses its layout. Each card after the first overlaps its
                        // neighbour by width/2.5, truncated toward zero. If scaledSize(132)
                        // returns 132, the margin is -52.
                        params.leftMargin = c > 0 ? (int) -(playingtwo.scaleHeight(132) / 2.5F) : 0;
                        playingtwo.handViews[c].setLayoutParams(params);
                    }
                    // show the selected card with its selected face
                    for (int j = 0; j < playingtwo.cardNames.length; j++) {
                        if (state.hand.get(index).contains(playingtwo.cardNames[j])) {
                            playingtwo.handViews[index].setImageResource(playingtwo.selectedCardResources[j]);
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(playingtwo.scaleHeight(132),
                                    playingtwo.getCardHeight());
                            if (index != 0) {
                                params.leftMargin = (int) -(playingtwo.scaleHeight(132) / 2.5F);
                            }
                            playingtwo.handViews[index].setLayoutParams(params);
                        }
                    }
                }
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        // Turn flags are cleared before playHandCard so the hand does not accept another play
        // while this one is in progress.
        if (!playingtwo.biddingDone) {
            playingtwo.awaitingTrump = true;
            playingtwo.humanTurn = false;
            playingtwo.pendingPlay = false;
            playingtwo.sendTransferCard(index);
            playingtwo.gameController.playCardSound();
        }
    }


    /**
     * Returns at once when six cards are already discarded. The target is the first discard slot
     * tagged "empty"; when no slot is empty, emptyTargetX and emptyTargetY keep their values from
     * the previous call.
     */
    static void moveCardToDiscard(final Playingtwo playingtwo, final boolean fromHand, final int index) {
        if (playingtwo.selectedCards2.size() == 6) {
            return;
        }
        for (int slot = 0; slot < playingtwo.discardCards.length; slot++) {
            if (playingtwo.discardCards[slot].getTag().toString().equals("empty")) {
                playingtwo.emptyTargetX = playingtwo.cardTargets[slot][0];
                playingtwo.emptyTargetY = playingtwo.cardTargets[slot][1];
                break;
            }
        }

        if (fromHand) {
            TranslateAnimation animation = new TranslateAnimation(0.0F,
                    playingtwo.emptyTargetX - playingtwo.cardXPositions[index], 0.0F,
                    playingtwo.emptyTargetY - playingtwo.rowOffset);
            animation.setDuration(350L);
            // Without fill-after, the view snaps back when the animation ends. The final images
            // come from finishDiscard, not from the animation.
            animation.setFillAfter(false);
            playingtwo.handViews[index].setRotation(0.0F);
            playingtwo.handViews[index].startAnimation(animation);
            // the first remaining kitty card moves into the freed hand position
            for (int k = 0; k < playingtwo.bidImagesB.length; k++) {
                if (playingtwo.cards[k] != null) {
                    int startX = playingtwo.cardStartPositions[k][0];
                    int startY = playingtwo.cardStartPositions[k][1];
                    TranslateAnimation swap = new TranslateAnimation(0.0F, playingtwo.cardXPositions[index] - startX,
                            0.0F, playingtwo.rowOffset - startY);
                    swap.setDuration(350L);
                    swap.setFillAfter(false);
                    playingtwo.bidImagesB[k].startAnimation(swap);
                    swap.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation anim) {
                        }

                        @Override
                        public void onAnimationEnd(Animation anim) {
                            finishDiscard(playingtwo, fromHand, index);
                        }

                        @Override
                        public void onAnimationRepeat(Animation anim) {
                        }
                    });
                    return;
                }
            }
            return;
        }

        int startX = playingtwo.cardStartPositions[index][0];
        int startY = playingtwo.cardStartPositions[index][1];
        TranslateAnimation animation = new TranslateAnimation(0.0F, playingtwo.emptyTargetX - startX, 0.0F,
                playingtwo.emptyTargetY - startY);
        animation.setDuration(350L);
        animation.setFillAfter(false);
        playingtwo.bidImagesB[index].setRotation(0.0F);
        playingtwo.bidImagesB[index].startAnimation(animation);
        // Disabling the view keeps it from taking clicks during the 350 ms flight.
        playingtwo.bidImagesB[index].setEnabled(false);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation anim) {
            }

            @Override
            public void onAnimationEnd(Animation anim) {
                finishDiscard(playingtwo, fromHand, index);
            }

            @Override
            public void onAnimationRepeat(Animation anim) {
            }
        });
    }


    private void handleTurnMessage(String t) {
        try {
            // A lead suit of "N" resets the round before the incoming card is applied. The lead
            // suit is then replaced by the message's "cs".
            if (gameState.leadSuit.equals("N")) {
                resetRound();
            }

            gameState.trickFinished = false;
            JSONObject data = new JSONObject(t).getJSONObject("data");

            int seat = data.getInt("seat");
            String card = data.getString("card");

            gameState.leadSuit = data.getString("cs");

            if (turnTimer != null) {
                turnTimer.cancel();
                turnTimer = null;
            }

            chatBox.setVisibility(View.GONE);
            hintLayout.setVisibility(View.GONE);
            int handScore = data.has("hs") ? data.getInt("hs") : 0;

            // Seat 1 uses the last hand index equal to card, or 0 if none matches. biddingDone
            // blocks a second animation of the same play.
            if (seat == 1) {
                if (!biddingDone) {
                    int position = 0;
                    for (int i = 0; i < gameState.hand.size(); i++) {
                        if (card.equals(gameState.hand.get(i))) {
                            position = i;
                        }
                    }

                    biddingDone = true;
                    awaitingTrump = true;
                    humanTurn = false;
                    playCardAnimation(position);

                    gameState.seatOneCard = card;
                    gameState.trickCards.add(card);
                }

            } else if (seat == 4) {
                animatePlay(card);

                gameState.seatFourCard = card;
                gameState.trickCards.add(card);

            } else if (seat == 2) {
                animateSideCard(card);

                gameState.seatTwoCard = card;
                gameState.trickCards.add(card);
            } else if (seat == 3) {
                animateTopCard(card);
                gameState.seatThreeCard = card;
                gameState.trickCards.add(card);
            }

            if (isFinishing()) return;
            if (animateEnabled) {
                gameController.playCardSound();
            }

            // In autoPlay the card is drawn but never added to playedCards, and no next turn is
            // scheduled.
            if (autoPlay) return;
            gameState.playedCards.add(card);
            if (isFinished) return;
            if (!card.equals("N")) {
                // Built on the calling thread's Looper, so this method must run on a thread that
                // has one. The one-second delay lets the played card stay visible before the trick
                // is resolved or the next seat is asked.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        try {
                            if (Playingtwo.isTrickComplete(Playingtwo.this)) {
                                Playingtwo.this.showSeatGlow(0);
                                int winner = Playingtwo.getTrickWinnerSeat(Playingtwo.this);

                                if (!isFinishing()) {
                                    Playingtwo.handleTrickWon(Playingtwo.this, winner);
                                }

                                // The winner is recorded even when the activity is finishing and
                                // the pile animation was skipped.
                                gameState.trickWinner = winner;
                                gameState.trickFinished = true;
                            } else {
                                if (!isFinishing()) {
                                    // Turn order runs 1, 4, 3, 2, 1: each seat hands the turn to
                                    // the seat numbered one below it, with 1 wrapping to 4.
                                    if (seat == 1) {
                                        sendPlayingTurn(4);
                                    } else if (seat == 2) {
                                        sendPlayingTurn(1);
                                    } else if (seat == 3) {
                                        sendPlayingTurn(2);
                                    } else if (seat == 4) {
                                        sendPlayingTurn(3);
                                    }
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }

                }, 1000);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Removes only the first equal element. An absent card leaves the list unchanged.
     */
    private static void removeCard(String cardToMatch, ArrayList<String> list) {
        int l = 0;
        for (int l1 = list.size(); l < l1; l++) {
            if (cardToMatch.equals(list.get(l))) {
                list.remove(l);
                break;
            }
        }
    }


    private void setButtonsEnabled(boolean b) {
        bidPanel.setEnabled(b);
        chipsFrame.setEnabled(b);
        backButton.setEnabled(b);
    }


    /**
     * With cards false, all hand views are hidden. flag1 shows every view face down. Otherwise the
     * hand is regrouped by suit before faces are drawn, so indices in gameState.hand change here.
     */
    private void showHand(boolean cards, boolean flag1) {
        if (cards) {
            if (flag1) {
                for (ImageView imgView : handViews) imgView.setImageResource(R.drawable.back_card);

            } else {

                ArrayList<String> grouped = groupCardsBySuit(gameState.hand);
                gameState.hand.clear();
                gameState.hand.addAll(grouped);
                for (int i = 0; i < gameState.hand.size(); i++) {

                    for (int j = 0; j < cardNames.length; j++) {
                        if (gameState.hand.get(i).contains(cardNames[j]))
                            handViews[i]
                                    .setImageResource(backIcons[j]);
                    }

                }
            }
            for (ImageView imgView : handViews) imgView.setVisibility(View.VISIBLE);
        } else {
            for (ImageView imgView : handViews) imgView.setVisibility(View.GONE);
        }

    }


    /**
     * Index mapping: "K" to 0, "L" to 1, "F" to 2, "S" to 3. Other strings leave safeSuits
     * unchanged.
     */
    private void markSuit(boolean[] safeSuits, String suite) {
        switch (suite) {
            case "K":
                safeSuits[0] = true;
                break;
            case "F":
                safeSuits[2] = true;
                break;
            case "L":
                safeSuits[1] = true;
                break;
            case "S":
                safeSuits[3] = true;
                break;
            default:
                break;
        }
    }


    /**
     * Sums getTop up the parent chain, giving v's y offset inside the root view. v must be
     * attached, with the root view as an ancestor.
     */
    private int getViewTop(View v) {
        if (v.getParent() == v.getRootView())
            return v.getTop();
        else
            return v.getTop() + getViewTop((View) v.getParent());
    }


    private String updateTrumpOrSeat(int n) {
        String card = "";
        // With n == 0, this returns the next cardNames2 entry in a cycle. With a length of 4,
        // index 3 is followed by index 0.
        if (n == 0) {
            card = cardNames2[cardsDealt2++];
            if (cardsDealt2 == cardNames2.length) {
                cardsDealt2 = 0;
            }
        }

        if (n == 1) {
            dealerIcon.setVisibility(View.VISIBLE);
            switch (gameState.trumpSuit) {
                case "K":
                    trumpIcon.setBackgroundResource(R.drawable.trump_spade);
                    dealerIcon.setBackgroundResource(R.drawable.icn_spade_color);
                    trumpBackground.setBackgroundResource(R.drawable.trump_spade);

                    break;
                case "S":
                    trumpIcon.setBackgroundResource(R.drawable.trump_diamond);
                    dealerIcon.setBackgroundResource(R.drawable.icn_diamond_color);
                    trumpBackground.setBackgroundResource(R.drawable.trump_diamond);
                    break;
                case "L":
                    trumpIcon.setBackgroundResource(R.drawable.trump_heart);
                    dealerIcon.setBackgroundResource(R.drawable.icn_heart_color);
                    trumpBackground.setBackgroundResource(R.drawable.trump_heart);

                    break;
                case "F":
                    trumpIcon.setBackgroundResource(R.drawable.trump_club);
                    dealerIcon.setBackgroundResource(R.drawable.icn_club_color);
                    trumpBackground.setBackgroundResource(R.drawable.trump_club);

                    break;
                // Any trump value not listed, including "N", shows the no-trump images.
                default:
                    trumpIcon.setBackgroundResource(R.drawable.trump_no);
                    dealerIcon.setBackgroundResource(R.drawable.icn_nt_color);
                    trumpBackground.setBackgroundResource(R.drawable.trum_noo);

                    break;

            }
        }
        // The trump background and the bid prompt are hidden for every n. Values of n other than 0
        // return "".
        trumpBackground.setVisibility(View.INVISIBLE);

        bidPrompt.setVisibility(View.GONE);
        return card;

    }


    /**
     * Shuffles the caller's list in place. Only a strictly lower rank replaces the pick, so ties
     * are settled by the shuffle order. An empty list throws IndexOutOfBoundsException.
     */
    private static String pickLowestCard(ArrayList<String> list) {
        Collections.shuffle(list);
        String string1 = list.get(0);
        int l = convertToNumber(string1);
        int i1 = 0;
        for (int j1 = list.size(); i1 < j1; i1++) {
            if (convertToNumber(list.get(i1)) < l) {
                string1 = list.get(i1);
                l = convertToNumber(string1);
            }
        }
        return string1;
    }


    final void sendMessage(int i, String s) {
        try {
            String tutorialJson = loadTutorialJson(s);
            Message msg = new Message();
            msg.what = i;
            msg.obj = tutorialJson;
            // The message is dropped without notice while handler is null.
            if (handler != null) {
                handler.sendMessage(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * With fromHand, the hand card at index becomes a discard and the first remaining kitty card
     * takes its place in the hand. The kitty view is collapsed to 0x0 and tagged "empty", and its
     * cards entry is nulled, so later searches skip it.
     */
    static void finishDiscard(final Playingtwo playingtwo, boolean fromHand, int index) {
        if (fromHand) {
            playingtwo.selectedCards2.add(playingtwo.gameState.hand.get(index));
            for (int k = 0; k < playingtwo.bidImagesB.length; k++) {
                if (playingtwo.cards[k] != null) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) playingtwo.bidImagesB[k].getLayoutParams();
                    params.width = 0;
                    params.height = 0;
                    params.leftMargin = 0;
                    playingtwo.bidImagesB[k].setImageResource(0);
                    playingtwo.bidImagesB[k].setTag("empty");
                    playingtwo.gameState.hand.set(index, playingtwo.cards[k]);
                    for (int j = 0; j < playingtwo.cardNames.length; j++) {
                        if (playingtwo.cards[k].contains(playingtwo.cardNames[j])) {
                            playingtwo.handViews[index].setImageResource(playingtwo.backIcons[j]);
                            playingtwo.handViews[index].setRotation(playingtwo.cardRotations[0][index]);
                        }
                    }
                    playingtwo.cards[k] = null;
                    break;
                }
            }
            // The 100 ms delay lets the new card appear in the freed position before showHand
            // regroups the whole hand by suit, within the 500 ms before the next discard tap.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    playingtwo.showHand(true, false);
                }
            }, 100L);
        } else {
            playingtwo.selectedCards2.add(playingtwo.cards[index]);
            playingtwo.cards[index] = null;
        }
        playingtwo.layoutHand();

        // confirming is allowed once six cards are discarded
        if (playingtwo.selectedCards2.size() >= 6) {
            playingtwo.confirmButton2.setBackgroundResource(R.drawable.btn_yes);
            playingtwo.confirmButton2.setEnabled(true);
        } else {
            playingtwo.confirmButton2.setBackgroundResource(R.drawable.btn_no);
            playingtwo.confirmButton2.setEnabled(false);
        }

        // show the last discarded card in the first empty slot
        for (ImageView slot : playingtwo.discardCards) {
            if (slot.getTag().toString().equals("empty")) {
                String lastCard = playingtwo.selectedCards2.get(playingtwo.selectedCards2.size() - 1);
                for (int j = 0; j < playingtwo.cardNames.length; j++) {
                    if (lastCard != null && lastCard.contains(playingtwo.cardNames[j])) {
                        slot.setTag(lastCard + "@" + playingtwo.backIcons[j]);
                        slot.setBackgroundResource(playingtwo.backIcons[j]);
                        slot.setVisibility(View.VISIBLE);
                        return;
                    }
                }
                return;
            }
        }
    }

/**
 * Activity for the offline table. Seats are numbered 1 bottom, 2 right, 3 top, 4 left throughout,
 * and message handlers log exceptions instead of throwing.
 */

    public static int approvalRung;

    public static int roundNo;

    public static int passCount;

    public static TextView statusText;

    public static TextView scoreText;

    public static TextView bidText;

    int pendingCount;

    int startX;

    ImageView seatCardF;

    ImageView leftCardTurn;

    ImageView rightCardTurn;

    int startX2;

    int altStartX;

    int startX3;

    int startY2;

    int altStartY;

    int bidD;

    int tricksA;

    int tricksB;

    int tricksC;

    int tricksD;

    int pointsA;

    int pointsB;

    ImageView bottomDealer;

    ImageView topDealer;

    ImageView leftDealer;

    int initialHeight;

    int initialX;

    int trickNumber1;

    int bonusCount;

    int hintType;

    int lastSelectedCard;


    private void handleSeatMessage(String json) {
        try {
            // Clears the previous trick's fillAfter animations and hides the four slots before the
            // new turn is shown.
            setCardSlotsVisible(false);

            // A missing "data" or "seat" throws, and the rest of the update is skipped with the
            // slots already hidden.
            JSONObject jsonObject = new JSONObject(json);
            JSONObject dataObj = jsonObject.getJSONObject("data");
            final int winnerSeat = dataObj.getInt("seat");

            // A lead suit of "N" resets the round before the turn flags below are set.
            if (gameState.leadSuit.equals("N")) {
                resetRound();
            }

            cardsDealt = false;
            allowPass = true;
            int hs = dataObj.has("hs") ? dataObj.getInt("hs") : 0;
            if (!autoPlay) {
                // Only in manual play: for any seat but 1, and unless "hs" is 1, access$4700 runs
                // for that seat after one second. A missing "hs" counts as 0.
                if (hs != 1 && winnerSeat != 1) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            try {
                                playBotCard(Playingtwo.this, winnerSeat);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, 1000);
                }
            }

            if (winnerSeat == 1) {

                cardsDealt = true;

                // Notify the player when the game is not in front
                if ((!isAppInForeground() || isKeyguardLocked()) && gameState.bottomHand.size() != 1) {
                    if (PreferenceManager.isNotificationEnabled()) {
                        try {
                            Intent intent = new Intent(this, Playingtwo.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                            intent.putExtra("ReloadData", true);
                            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
                            long when = System.currentTimeMillis() + 1000;
                            Notification.Builder builder;

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                Notification notification = new Notification(R.mipmap.ic_launcher, "Bid", when);
                                notification.flags |= Notification.FLAG_AUTO_CANCEL;
                                builder = new Notification.Builder(this)
                                        .setSmallIcon(R.mipmap.ic_launcher)
                                        .setContentTitle("Bid")
                                        .setContentText("Take your turn...");
                            } else {
                                Notification notification2 = new Notification(R.mipmap.ic_launcher, "Bid", when);
                                notification2.flags |= Notification.FLAG_AUTO_CANCEL;
                                builder = new Notification.Builder(this)
                                        .setSmallIcon(R.mipmap.ic_launcher)
                                        .setContentTitle("Bid")
                                        .setContentText("Take your turn...");
                            }
                            builder.setContentIntent(pendingIntent);
                            // from Android 8 a notification without a channel is not shown
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(new NotificationChannel("turn", "Turn", NotificationManager.IMPORTANCE_DEFAULT));
                                builder.setChannelId("turn");
                            }
                            Notification n = builder.getNotification();
                            // 16 is Notification.FLAG_AUTO_CANCEL, so tapping the notification
                            // dismisses it.
                            n.flags |= Notification.FLAG_AUTO_CANCEL;
                            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                            if (notificationManager != null) {
                                // A fixed id of 0 makes each new turn notification replace the
                                // previous one.
                                notificationManager.notify(0, n);
                            }

                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                }

                if (animateEnabled && !isFinishing()) {
                    gameController.playTurnSound();
                    if (PreferenceManager.isTurnAlertEnabled()) {
                        new Thread(new VibrationTask(this)).start();
                    }
                }
                // With one card left the player gets no turn: the input flags are cleared,
                // setPlayerTurn(0) is called and the last-card sound plays.
                if (gameState.bottomHand.size() == 1) {
                    awaitingTrump = true;
                    humanTurn = false;
                    cardsDealt = false;
                    setPlayerTurn(0);
                    gameController.playLastCardSound();
                }
            }

            showSeatGlow(winnerSeat);
            if (winnerSeat == 1) {
                // Dim the cards that may not be played on this trick
                for (int i = 0; i < gameState.bottomHand.size(); i++) {
                    // A card stays lit when it holds the lead suit, when the lead is the trump
                    // suit and the card holds "J", or when the lead is "J" and the card holds the
                    // trump suit. Every other card is dimmed, but only while hasMatchingCard() is
                    // true; otherwise the whole hand stays at dimColor2.
                    if (!gameState.bottomHand.get(i).contains(gameState.leadSuit) && (!gameState.leadSuit.equals(gameState.trumpSuit) || !gameState.bottomHand.get(i).contains("J"))
                            && (!gameState.leadSuit.equals("J") || !gameState.bottomHand.get(i).contains(gameState.trumpSuit)) && hasMatchingCard()) {
                        this.handViews[i].setColorFilter(this.dimColor);
                    } else {
                        this.handViews[i].setColorFilter(this.dimColor2);
                    }
                }

                // With trump "N", a hand that holds a "J" card but nothing of the lead suit adds
                // to bonusCount, and every card is re-lit, undoing the dimming just applied.
                if(gameState.trumpSuit.equals("N") && GameState.hasSuit(gameState.bottomHand, "J") && !GameState.hasSuit(gameState.bottomHand, gameState.leadSuit))
                {
                    bonusCount++;

                    for (int i = 0; i < gameState.bottomHand.size(); i++) {
                        if (gameState.trumpSuit.equals("N")) {
                            this.handViews[i].setColorFilter(this.dimColor2);
                        }
                    }
                }
                this.tableLayout2.invalidate();
            } else {
                for (int i2 = 0; i2 < gameState.bottomHand.size(); i2++) {
                    this.handViews[i2].setColorFilter(this.dimColor2);
                }
            }

            if (autoPlay) {
                // cardsDealt is held false for 350 ms. It is restored only when hintType is not 3;
                // with hintType 3 it stays false and the hint panel is shown instead.
                if (cardsDealt) {
                    cardsDealt = false;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            try {
                                if (Playingtwo.this.hintType != 3) {
                                    Playingtwo.this.cardsDealt = true;
                                    Playingtwo.this.updateHintText();
                                } else {
                                    // The panel size is a 227×146 box scaled to a 1280-wide
                                    // screen, then doubled, with integer division at each step. At
                                    // 1280 it is 454×292; at 1920 it is 680×436. Gravity 17 is
                                    // Gravity.CENTER.
                                    Playingtwo.this.hintLayout.setLayoutParams(new FrameLayout.LayoutParams((gameSettings.screenWidth * 227) / 1280 * 2, (((gameSettings.screenWidth * 227) / 1280) * 146 / 227) * 2, 17));
                                    Playingtwo.this.messageText2.setVisibility(View.GONE);
                                    Playingtwo.this.hintLayout.setVisibility(View.VISIBLE);
                                    Playingtwo.this.hintText.setText(String.valueOf("Oops! You don't have a card of Club. It's times to open Suprem color card."));
                                    Playingtwo.this.hintLayout.bringToFront();
                                    Playingtwo.this.tableLayout.invalidate();
                                    Playingtwo.this.invalidateLayout();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, 350);
                } else {
                    for (int i3 = 0; i3 < gameState.bottomHand.size(); i3++) {
                        this.handViews[i3].setColorFilter(this.dimColor2);
                    }
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    void setCardSlotsVisible(boolean visible)
    {
        // Animations are cleared first so the fillAfter positions from the last trick do not
        // survive the visibility change.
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

        if (visible) {
            this.bottomCardTurn.setVisibility(View.VISIBLE);
            this.leftCardTurn.setVisibility(View.VISIBLE);
            this.seatCardF.setVisibility(View.VISIBLE);
            this.rightCardTurn.setVisibility(View.VISIBLE);
        }
        else {
            this.bottomCardTurn.setVisibility(View.GONE);
            this.leftCardTurn.setVisibility(View.GONE);
            this.seatCardF.setVisibility(View.GONE);
            this.rightCardTurn.setVisibility(View.GONE);
        }
    }


    /**
     * Sums getLeft() up the parent chain, giving the view's x relative to its root view. The view
     * must sit below that root.
     */
    private int getLeftOffset(View view) {
        if (view.getParent() == view.getRootView()) {
            return view.getLeft();
        }
        return view.getLeft() + getLeftOffset((View) view.getParent());
    }


    /**
     * Ties go to the last card of the highest rank, because the comparison is >=. A non-empty hand
     * never returns "N", since the first card always passes the test.
     */
    private static String findHighestCard(ArrayList<String> hand) {
        String highest = "N";
        if (hand.size() == 0) {
            highest = pickHighestCard(hand);
        } else {
            int bestVal = convertToNumber(hand.get(0));
            for (int i = 0; i < hand.size(); i++) {
                if (convertToNumber(hand.get(i)) >= bestVal) {
                    bestVal = convertToNumber(hand.get(i));
                    highest = hand.get(i);
                }
            }
        }
        return highest;
    }



    /**
     * Seat 1 is bottom, 2 right, 3 top, 4 left. The seat is also stored in animationStep, and any
     * other value hides all four markers.
     */
    private void showDealer(int dealerPos) {
        this.animationStep = dealerPos;
        this.bottomDealer.setVisibility(View.GONE);
        this.leftDealer.setVisibility(View.GONE);
        this.rightDealer.setVisibility(View.GONE);
        this.topDealer.setVisibility(View.GONE);
        if (dealerPos == 1) {
            this.bottomDealer.setVisibility(View.VISIBLE);
        }
        if (dealerPos == 4) {
            this.leftDealer.setVisibility(View.VISIBLE);
        }
        if (dealerPos == 2) {
            this.rightDealer.setVisibility(View.VISIBLE);
        }
        if (dealerPos == 3) {
            this.topDealer.setVisibility(View.VISIBLE);
        }
    }


    private void showTrickWinner(String json) {
        try {
            tableLayout2.setVisibility(View.VISIBLE);
            JSONObject jsonObject = new JSONObject(json);
            JSONObject dataObj = jsonObject.getJSONObject("data");

            int winnerSeat = dataObj.getInt("W");

            JSONArray jArray = dataObj.getJSONArray("card");
            // The "card" array is ordered by seat minus one: index 0 bottom, 1 right, 2 top, 3
            // left. This matches the seat numbers used by showDealer and the name messages below.
            String bottomCard = jArray.getString(0);
            String leftCard = jArray.getString(3);
            String topCard = jArray.getString(2);
            String tappCard = jArray.getString(1);

            setCardSlotsVisible(true);

            for (int i = 0; i < cardNames.length; i++) {
                if (bottomCard.equals(cardNames[i])) {
                    bottomCardTurn.setBackgroundResource(this.backIcons[i]);
                }
                if (leftCard.equals(cardNames[i])) {
                    leftCardTurn.setBackgroundResource(this.backIcons[i]);
                }
                if (topCard.equals(cardNames[i])) {
                    seatCardF.setBackgroundResource(this.backIcons[i]);
                }
                if (tappCard.equals(cardNames[i])) {
                    rightCardTurn.setBackgroundResource(this.backIcons[i]);
                }
            }

            // Each card moves by its target minus startX/startY, and the top card moves only
            // vertically. fillAfter keeps all four at their targets until setCardSlotsVisible
            // clears the animations.
            TranslateAnimation a1 = new TranslateAnimation(0.0F, 0.0F, 0, topDealY - dealCardY);
            a1.setFillAfter(true);
            a1.setDuration(250L);

            TranslateAnimation a2 = new TranslateAnimation(0.0F, leftDealX - dealCardX, 0.0F, leftDealY - dealCardY);
            a2.setFillAfter(true);
            a2.setDuration(250L);

            TranslateAnimation a3 = new TranslateAnimation(0.0F, rightDealX - dealCardX, 0.0F, rightDealY - dealCardY);
            a3.setFillAfter(true);
            a3.setDuration(250L);

            TranslateAnimation a4 = new TranslateAnimation(0.0F, bottomDealX - dealCardX, 0.0F, bottomDealY - dealCardY);
            a4.setFillAfter(true);
            a4.setDuration(250L);

            seatCardF.startAnimation(a1);
            leftCardTurn.startAnimation(a2);
            rightCardTurn.startAnimation(a3);
            bottomCardTurn.startAnimation(a4);

            if(this.autoPlay)
            {
                // In auto play the winner hint appears after 2 s and lastSelectedCard is set to
                // 11. beginRound is not called on this path.
                new Handler().postDelayed(new Runnable() {
                    public final void run() {
                        try {
                            Playingtwo.this.hintLayout.setVisibility(View.VISIBLE);
                            Playingtwo.this.hintButton.setVisibility(View.GONE);
                            Playingtwo.this.hintText.setText(String.valueOf("Congratulation! You are the winner! You get a chance to decide RUNG."));
                            Playingtwo.this.hintButton.setVisibility(View.VISIBLE);
                            Playingtwo.this.hintButton.setEnabled(true);
                            speedLevel = 11;

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 2000);
            }
            else
            {
                new Handler().postDelayed(new Runnable() {
                    public final void run() {
                        try {
                            messageText2.setVisibility(View.VISIBLE);
                            if (winnerSeat == 4) {
                                messageText2.setText(String.valueOf(cardRules.get("left_user_name") + " will take first turn."));
                            } else if (winnerSeat == 2) {
                                messageText2.setText(String.valueOf(cardRules.get("right_user_name") + " will take first turn."));
                            } else if (winnerSeat == 1) {
                                messageText2.setText(String.valueOf(cardRules.get("bottom_user_name") + " will take first turn."));
                            } else if (winnerSeat == 3) {
                                messageText2.setText(String.valueOf(cardRules.get("top_user_name") + " will take first turn."));
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 750);

                // beginRound runs at once, so the "first turn" message appears 750 ms after the
                // round has already begun.
                beginRound();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * For seats 2 to 4 the offset runs from that seat's anchor to endPos. Seat 1 uses a fixed
     * point 30 px from the left and 100 px above the screen bottom. Any other bidderSeat leaves
     * both offsets at 0 and the prompt unchanged.
     */
    private void animateKittyCards(boolean isWinner) {
        int bottomX = 0;
        int bottomY = 0;

        if (gameState.bidWinner == 4) {
            bottomX = this.leftCardX - this.endPos[0];
            bottomY = this.leftCardY - this.endPos[1];
            this.bidPrompt.setText(String.valueOf("CHOOSE KITTY CARDS " + this.cardRules.get("left_user_name")));
        } else if (gameState.bidWinner == 2) {
            bottomX = this.rightCardX - this.endPos[0];
            bottomY = this.rightCardY - this.endPos[1];

            this.bidPrompt.setText(String.valueOf("CHOOSE KITTY CARDS " + this.cardRules.get("right_user_name")));
        } else if (gameState.bidWinner == 3) {
            bottomX = this.topCardX - this.endPos[0];
            bottomY = this.topCardY - this.endPos[1];

            this.bidPrompt.setText(String.valueOf("CHOOSE KITTY CARDS " + this.cardRules.get("top_user_name")));
        } else if (gameState.bidWinner == 1) {
            bottomX = 30 - this.endPos[0];
            bottomY = (this.gameSettings.screenHeight - 100) - this.endPos[1];

            this.bidPrompt.setText(String.valueOf("CHOOSE KITTY CARDS " + PreferenceManager.getUserName()));
        }

        // The first score row is added when the list is empty. One more is added only once, on a
        // round after the first, guarded by extraScoreAdded. In bidwhist_mode a bidValue of 5
        // gives the label "(-5/5)"; other modes use "(7)".
        if (this.scoreEntries.size() == 0) {
            RoundScore item = new RoundScore();
            item.trump = gameState.trumpSuit;
            item.myPoints = 0;
            item.oppoPoints = 0;
            if(this.gameSettings.gameMode.equals("bidwhist_mode"))
            {
                item.label = "(-" + this.gameSettings2.size + "/" + this.gameSettings2.size + ")";
            }
            else
                item.label = "(7)";
            this.scoreEntries.add(item);
            this.scoreAdapter = new ScoreAdapter();
            this.scoreList.setAdapter(this.scoreAdapter);
        } else if (this.roundNumber > 1 && !this.extraScoreAdded) {
            this.extraScoreAdded = true;
            RoundScore item2 = new RoundScore();
            if(this.gameSettings.gameMode.equals("bidwhist_mode"))
            {
                item2.label = "(-" + this.gameSettings2.size + "/" + this.gameSettings2.size + ")";
            }
            else
                item2.label = "(7)";
            item2.trump = gameState.trumpSuit;
            item2.myPoints = 0;
            item2.oppoPoints = 0;
            this.scoreEntries.add(item2);
            this.scoreAdapter = new ScoreAdapter();
            this.scoreList.setAdapter(this.scoreAdapter);
        }

        this.cardsBunchFrame.setVisibility(View.VISIBLE);

        this.playButtonLayout.bringToFront();

        for (int i = 0; i < this.opponentCardViews.length; i++) {
            this.opponentCardViews[i].setVisibility(View.VISIBLE);

            TranslateAnimation a = null;
            // A winner's cards move from the seat to their place; otherwise they move from their
            // place to the seat.
            if (isWinner) {
                a = new TranslateAnimation((float) bottomX, 0.0F, (float) bottomY, 0.0F);
            } else {
                a = new TranslateAnimation(0.0F, (float) bottomX, 0.0F, (float) bottomY);
            }

            // Each card starts 25 ms after the previous one and runs 2000 ms. Its hide callback
            // fires when its own animation ends: index 3 starts at 75 ms and is hidden at 2075 ms.
            a.setStartOffset((long) (i * 25));
            a.setDuration(2000);
            this.opponentCardViews[i].startAnimation(a);
            final int finalI = i;
            new Handler().postDelayed(new Runnable() {
                public final void run() {
                    opponentCardViews[finalI].setVisibility(View.INVISIBLE);
                    // Only the last card's callback hides the bundle and makes the follow-up
                    // calls, so they run after every card has finished moving.
                    if (finalI == Playingtwo.this.opponentCardViews.length - 1) {
                        cardsBunchFrame.setVisibility(View.INVISIBLE);
                        if (isWinner) {
                            if (gameState.bidWinner != 1) {
                                startPlayingTurn(Playingtwo.this, gameState.bidWinner);
                            }
                        } else if (gameState.bidWinner == 1) {
                            applyBidResult(Playingtwo.this);
                        } else {
                            showChoosingKittyCards(Playingtwo.this, gameState.bidWinner);
                            applyBidResult(Playingtwo.this);
                        }
                    }
                }
            }, (long) ((i * 25) + 2000));
        }
    }


    /**
     * Sums getTop() up the parent chain, giving the view's y relative to its root view. The view
     * must sit below that root.
     */
    private int getTopOffset(View view) {
        if (view.getParent() == view.getRootView()) {
            return view.getTop();
        }
        return view.getTop() + getTopOffset((View) view.getParent());
    }


    private void showSeatGlow(int seatPos) {
        try {
            // handViewsTwo and diamondCardViews must be at least as long as handViewsOne.
            for (int i = 0; i < this.handViewsOne.length; i++) {
                this.handViewsOne[i].setVisibility(View.GONE);
                this.handViewsTwo[i].setVisibility(View.GONE);
                this.diamondCardViews[i].setVisibility(View.GONE);
            }

            // Pulses from 1.3× down to 1× about the view's own centre, reversing every 500 ms
            // without end.
            ScaleAnimation a = new ScaleAnimation(1.3f, 1.0f, 1.3f, 1.0f, 1, 0.5f, 1, 0.5f);
            a.setDuration(500);
            a.setRepeatMode(Animation.REVERSE);
            a.setRepeatCount(Animation.INFINITE);
            // The pulse never stops by itself, so the old one is cleared before another seat
            // lights up.
            if (this.bottomGlow.getAnimation() != null) {
                this.bottomGlow.clearAnimation();
            }
            if (this.rightGlow.getAnimation() != null) {
                this.rightGlow.clearAnimation();
            }
            if (this.leftGlow.getAnimation() != null) {
                this.leftGlow.clearAnimation();
            }
            if (this.topGlow.getAnimation() != null) {
                this.topGlow.clearAnimation();
            }
            this.bottomGlow.setVisibility(View.GONE);
            this.rightGlow.setVisibility(View.GONE);
            this.leftGlow.setVisibility(View.GONE);
            this.topGlow.setVisibility(View.GONE);
            if (seatPos == 1) {
                // When the glowing seat has one card left, the detail button is disabled. If the
                // Scoreboard is active and has a handler, it is sent message 770077.
                if (gameState.bottomHand.size() == 1) {
                    this.detailButton.setEnabled(false);
                    if (Scoreboard.active && gameState.bottomHand.size() == 1) {
                        Message message = new Message();
                        message.what = 770077;
                        if (Scoreboard.finishHandler != null) {
                            Scoreboard.finishHandler.sendMessage(message);
                        }
                    }
                }
                this.bottomGlow.setVisibility(View.VISIBLE);
                this.bottomGlow.startAnimation(a);
            } else if (seatPos == 2) {
                this.rightGlow.setVisibility(View.VISIBLE);
                this.rightGlow.startAnimation(a);
                if (gameState.rightHand.size() == 1) {
                    this.detailButton.setEnabled(false);
                    if (Scoreboard.active && gameState.rightHand.size() == 1) {
                        Message message = new Message();
                        message.what = 770077;
                        if (Scoreboard.finishHandler != null) {
                            Scoreboard.finishHandler.sendMessage(message);
                        }

                    }
                }
            } else if (seatPos == 4) {
                this.leftGlow.setVisibility(View.VISIBLE);
                this.leftGlow.startAnimation(a);
                if (gameState.leftHand.size() == 1) {
                    this.detailButton.setEnabled(false);
                    if (Scoreboard.active && gameState.leftHand.size() == 1) {
                        Message message = new Message();
                        message.what = 770077;
                        if (Scoreboard.finishHandler != null) {
                            Scoreboard.finishHandler.sendMessage(message);
                        }
                    }
                }
            } else if (seatPos == 3) {
                this.topGlow.setVisibility(View.VISIBLE);
                this.topGlow.startAnimation(a);
                if (gameState.topHand.size() == 1) {
                    this.detailButton.setEnabled(false);
                    if (Scoreboard.active && gameState.topHand.size() == 1) {
                        Message message = new Message();
                        message.what = 770077;
                        if (Scoreboard.finishHandler != null) {
                            Scoreboard.finishHandler.sendMessage(message);
                        }
                    }
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }



	int oneWinCount;

	int twoWinCount;


	int threeWinCount;

	int fourWinCount;


	// seat that won the bid
	public static int bidWinnerSeat;

	ImageView partnerCard;

	ImageView leftCard;

	ImageView rightCard;

	ImageView bottomCard;

	boolean bostonMade;

	// animation
	boolean animationRunning2;

	private boolean handFinished;
 // animation time in milliseconds

	int tricksPlayed;

	int teamTricks;

	int opponentTricks;


	// Records a won trick, sweeps the played cards to the winner and checks whether the hand is over.
	static void handleTrickWon(Playingtwo playingtwo, int winner) {
		try {
			JSONObject data = new JSONObject();
			data.put("w", winner);
			// Seats 1 and 3 form the player's team and every other seat counts for the opponents,
			// so "hc" holds the winning team's running book count, not the seat's.
			if (winner != 1 && winner != 3) {
				playingtwo.opponentTricks++;
				data.put("hc", playingtwo.opponentTricks);
			} else {
				playingtwo.teamTricks++;
				data.put("hc", playingtwo.teamTricks);
			}
			data.put("m", new JSONArray());
			JSONObject message = new JSONObject();
			message.put("data", data);
			message.put("en", "WOR");
			// The result is serialized and parsed back below, so the winner and count used from
			// here on are the values read out of this JSON.
			String json = message.toString();
			playingtwo.tricksPlayed++;
			// Sent only when player one holds a single card, the scoreboard is showing and its
			// handler exists.
			if (playingtwo.gameState.playerOneHand.size() == 1 && Scoreboard.active) {
				Message scoreMessage = new Message();
				scoreMessage.what = 770077;
				if (Scoreboard.finishHandler != null) {
					Scoreboard.finishHandler.sendMessage(scoreMessage);
				}
			}
			// Trick state is cleared before the sweep animation starts, so the next trick begins
			// empty; playedCount is reset again below.
			playingtwo.gameState.playedCount = 0;
			playingtwo.gameState.trickCards.clear();
			playingtwo.animationRunning2 = false;
			playingtwo.humanTurn = true;
			playingtwo.forceBid = false;
			playingtwo.cardsDealt = false;
			playingtwo.gameState.leadSuit = "N";
			playingtwo.gameState.seatOneCard = "";
			playingtwo.gameState.seatTwoCard = "";
			playingtwo.gameState.seatThreeCard = "";
			playingtwo.gameState.seatFourCard = "";
			GameState.trickInProgress = false;
			// Playable cards are refreshed only when a human is playing.
			if (!playingtwo.autoPlay) {
				playingtwo.arrangeTrick();
			}
			try {
				JSONObject received = new JSONObject(json).getJSONObject("data");
				final int trickWinner = received.getInt("w");
				// The value is not used; the call only requires "m" to be present, otherwise the
				// catch below skips the rest.
				received.getJSONArray("m");
				final int handCount = received.getInt("hc");
				playingtwo.showSeatGlow(0);
				if (trickWinner == 1) {
					playingtwo.oneWinCount++;
				} else if (trickWinner == 2) {
					playingtwo.twoWinCount++;
				} else if (trickWinner == 3) {
					playingtwo.threeWinCount++;
				} else if (trickWinner == 4) {
					playingtwo.fourWinCount++;
				}
				// each seat's hands label counts its books
				TextView seatBooks = trickWinner == 1 ? playingtwo.bidLabelOne : trickWinner == 2 ? playingtwo.bidLabelFour : trickWinner == 3 ? playingtwo.bidLabelTwo : playingtwo.bidLabelThree;
				seatBooks.setText(String.valueOf(Integer.parseInt(seatBooks.getText().toString()) + 1));
				playingtwo.lastPlayed = -1;
				playingtwo.gameState.playedCount = 0;

				if (trickWinner >= 1 && trickWinner <= 4) {
					// Card width scales from 132 px on a 1280-wide screen. For example, a
					// 1920-wide screen gives 198, and cardHeight becomes 198 * 182 / 132 = 273.
					int cardWidth = playingtwo.gameSettings.screenWidth * 132 / 1280;
					int targetX;
					int targetY;
					// Seat 1 sweeps to bottom-left, seat 3 to top centre (the negative Y is above
					// the view), seat 4 to left-middle and seat 2 to the right.
					if (trickWinner == 1) {
						targetX = (int) (cardWidth / 1.5);
						targetY = (int) (playingtwo.gameSettings.screenHeight - cardWidth * 1.33);
					} else if (trickWinner == 3) {
						targetX = playingtwo.gameSettings.screenWidth / 2 - cardWidth / 2;
						targetY = (int) -(cardWidth / 1.2);
					} else if (trickWinner == 4) {
						targetX = (int) (cardWidth / 1.5);
						targetY = (int) (playingtwo.gameSettings.screenHeight / 2 - cardWidth * 1.33);
					} else {
						int cardHeight = cardWidth * 182 / 132;
						targetX = (int) (playingtwo.gameSettings.screenWidth - cardHeight - cardWidth / 1.5);
						targetY = (int) (playingtwo.gameSettings.screenHeight / 2 - cardWidth * 1.33);
					}

					AnimationSet partnerSet = new AnimationSet(true);
					// The rotation starts 50 ms late and runs 50 ms shorter, so it ends together
					// with the move.
					RotateAnimation partnerRotate = new RotateAnimation(0.0F, 180.0F,
							Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
					partnerRotate.setStartOffset(50L);
					partnerRotate.setDuration(playingtwo.animationDuration - 50L);
					partnerSet.addAnimation(partnerRotate);
					// The deltas are measured from each card's own layout position, so all four
					// cards end at the same target.
					TranslateAnimation partnerMove = new TranslateAnimation(0.0F,
							targetX - playingtwo.playerCardOne.getLeft(), 0.0F,
							targetY - playingtwo.playerCardOne.getTop());
					partnerMove.setDuration(playingtwo.animationDuration);
					partnerSet.addAnimation(partnerMove);
					// Without fill-after the cards snap back when the animation ends; the delayed
					// runnable below hides them after the same duration.
					partnerSet.setFillAfter(false);

					AnimationSet leftSet = new AnimationSet(true);
					RotateAnimation leftRotate = new RotateAnimation(0.0F, 90.0F,
							Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
					leftRotate.setStartOffset(50L);
					leftRotate.setDuration(playingtwo.animationDuration - 50L);
					leftSet.addAnimation(leftRotate);
					TranslateAnimation leftMove = new TranslateAnimation(0.0F,
							targetX - playingtwo.leftCard.getLeft(), 0.0F,
							targetY - playingtwo.leftCard.getTop());
					leftMove.setDuration(playingtwo.animationDuration);
					leftSet.addAnimation(leftMove);
					leftSet.setFillAfter(false);

					TranslateAnimation bottomMove = new TranslateAnimation(0.0F,
							targetX - playingtwo.bottomCard.getLeft(), 0.0F,
							targetY - playingtwo.bottomCard.getTop());
					bottomMove.setDuration(playingtwo.animationDuration);
					bottomMove.setFillAfter(false);

					AnimationSet rightSet = new AnimationSet(true);
					RotateAnimation rightRotate = new RotateAnimation(0.0F, -90.0F,
							Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
					rightRotate.setStartOffset(50L);
					rightRotate.setDuration(playingtwo.animationDuration - 50L);
					rightSet.addAnimation(rightRotate);
					TranslateAnimation rightMove = new TranslateAnimation(0.0F,
							targetX - playingtwo.partnerCard.getLeft(), 0.0F,
							targetY - playingtwo.partnerCard.getTop());
					rightMove.setDuration(playingtwo.animationDuration);
					rightSet.addAnimation(rightMove);
					rightSet.setFillAfter(false);

					playingtwo.playerCardOne.startAnimation(partnerSet);
					playingtwo.leftCard.startAnimation(leftSet);
					playingtwo.bottomCard.startAnimation(bottomMove);
					playingtwo.partnerCard.startAnimation(rightSet);
					final Playingtwo activity = playingtwo;
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							// the swept cards leave the table
							activity.playerCardOne.setVisibility(View.INVISIBLE);
							activity.leftCard.setVisibility(View.INVISIBLE);
							activity.bottomCard.setVisibility(View.INVISIBLE);
							activity.partnerCard.setVisibility(View.INVISIBLE);
						}
					}, playingtwo.animationDuration);
				}

				final Playingtwo activity = playingtwo;
				playingtwo.gameController.playTrickSound();
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						// show the winning team's book count
						if (trickWinner == 1 || trickWinner == 3) {
							activity.redHathCounter.setText(String.valueOf(handCount));
						} else {
							activity.bidLabel2.setText(String.valueOf(handCount));
						}
					}
				}, 600L);
				// Auto-play skips every end-of-hand check and only schedules the next turn.
				if (playingtwo.autoPlay) {
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							activity.nextTurn();
						}
					}, 1300L);
					return;
				}
				// Taking all 13 books by either team sets bostonMade.
				if (playingtwo.teamTricks >= 13) {
					playingtwo.bostonMade = true;
				}
				if (playingtwo.opponentTricks >= 13) {
					playingtwo.bostonMade = true;
				}
				// a bid counts the books above the first six
				boolean handOver;
				boolean decided = false;
				// A bid counts books above six. With highestBid 4, the bidders need 10, and the
				// defenders set them once they pass 13 - 10 = 3, at their fourth book.
				if (playingtwo.gameSettings.gameMode.equals("bidwhist_mode")) {
					if (bidWinnerSeat == 1 || bidWinnerSeat == 3) {
						StringBuilder builder = new StringBuilder(">>>>>>>>>>.....total tricks to be done::::");
						builder.append(playingtwo.highestBid + 6);
						// Success is declared only once both of the bidding team's hands are
						// empty, but a set can end the hand early.
						if (playingtwo.teamTricks >= playingtwo.highestBid + 6
								&& playingtwo.gameState.playerOneHand.size() == 0
								&& playingtwo.gameState.playerThreeHand.size() == 0) {
							playingtwo.messageText.setText(String.valueOf(" Your team made \n" + playingtwo.teamTricks
									+ " book(s) Opponents lose! "));
							stopTimers();
							playingtwo.detailButton.setEnabled(false);
							decided = true;
						} else if (playingtwo.opponentTricks > 13 - (playingtwo.highestBid + 6)) {
							playingtwo.messageText.setText(String.valueOf("You lost, bidwhist cannot be\n obtained! Opponents made\n "
									+ playingtwo.opponentTricks + " book(s)\n"));
							stopTimers();
							playingtwo.detailButton.setEnabled(false);
							decided = true;
						}
					} else if (bidWinnerSeat == 4 || bidWinnerSeat == 2) {
						if (playingtwo.opponentTricks >= playingtwo.highestBid + 6
								&& playingtwo.gameState.playerFourHand.size() == 0
								&& playingtwo.gameState.playerTwoHand.size() == 0) {
							stopTimers();
							playingtwo.detailButton.setEnabled(false);
							decided = true;
						} else if (playingtwo.teamTricks > 13 - (playingtwo.highestBid + 6)) {
							stopTimers();
							playingtwo.detailButton.setEnabled(false);
							playingtwo.messageText.setText(String.valueOf(" Your team made \n"
									+ playingtwo.teamTricks + " book(s) Opponents lose! "));
							decided = true;
						}
					}
				} else {
					// In the other mode, a side wins with its book threshold and the other side
					// holding at least one book, and only after seats 2 and 4 are out of cards.
					if (playingtwo.opponentTricks >= 6 && playingtwo.teamTricks > 0
							&& playingtwo.gameState.playerFourHand.size() == 0
							&& playingtwo.gameState.playerTwoHand.size() == 0) {
						stopTimers();
						playingtwo.detailButton.setEnabled(false);
						decided = true;
					} else if (playingtwo.teamTricks > 6 && playingtwo.opponentTricks > 0
							&& playingtwo.gameState.playerFourHand.size() == 0
							&& playingtwo.gameState.playerTwoHand.size() == 0) {
						stopTimers();
						playingtwo.detailButton.setEnabled(false);
						decided = true;
					}
				}
				// The hand also ends when player one has no cards left, even if no result was
				// declared.
				if (decided) {
					handOver = true;
				} else if (playingtwo.gameState.playerOneHand.size() > 0) {
					handOver = false;
				} else {
					stopTimers();
					handOver = true;
				}
				if (handOver) {
					stopTimers();
					playingtwo.handFinished = true;
					playingtwo.setButtonsEnabled(false);
					// In bidwhist mode the hands that are left are revealed and the trump icon is
					// cleared.
					if (playingtwo.gameSettings.gameMode.equals("bidwhist_mode")) {
						stopTimers();
						playingtwo.trumpIcon.setImageResource(0);
						playingtwo.trumpIcon.setVisibility(View.INVISIBLE);
						playingtwo.messageText.bringToFront();
						playingtwo.renderPlayerHand(4, playingtwo.gameState.playerFourHand);
						playingtwo.renderPlayerHand(3, playingtwo.gameState.playerThreeHand);
						playingtwo.renderPlayerHand(2, playingtwo.gameState.playerTwoHand);
						playingtwo.renderPlayerHand(1, playingtwo.gameState.playerOneHand);
					}
					// The result text appears 2 s later, after the sweep and count update have
					// played.
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							activity.messageText.setVisibility(View.VISIBLE);
							showRoundResult(activity);
						}
					}, 2000L);
					return;
				}
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						activity.nextTurn();
					}
				}, 1000L);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

/**
 * Offline bid whist table screen. Seat 1 is the local player: its hand is tempMyCardsArray and its
 * moves go out as seat 1. The first three entries of playerHands fill the left, top and right
 * seats.
 */


    public static Handler uiHandler;

    public static long delayMillis = 100L;

    public static boolean gamePaused;

    LinearLayout cardsLayout;

    int endX;

    int endY;

    int altTargetX;

    int cardOffsetY;

    int opponentBidIndex;

    int circleX;

    ImageView arrowSeat4;

    ImageView actionImage;

    ImageView actionImageB;

    ImageView actionImageC;

    ImageView actionImageD;

    LinearLayout bidLayoutSeat2;

    LinearLayout bidLayoutSeat3;

    LinearLayout bidLayoutSeat4;

    LinearLayout messageLayout;

    String bidLevelKey;

    int reloadDelay;


    // Splits the deck into high (rank 11 and up) and low cards and deals them alternately into the four hands.
    private void dealCards(ArrayList<String> list) {
        ArrayList<String> highCards = new ArrayList<>();
        ArrayList<String> lowCards = new ArrayList<>();
        ArrayList<String> myAndTopCards = new ArrayList<>();
        ArrayList<String> rightAndLeftCards = new ArrayList<>();
        int i = 0;
        for (int i1 = 0; i1 < list.size(); i1++) {
            // Cards are "suit-rank" strings. A rank that isn't an integer throws
            // NumberFormatException.
            if (Integer.parseInt(list.get(i1).split("-")[1]) >= 11) {
                highCards.add(list.get(i1));
            }
        }
        for (int i1 = 0; i1 < list.size(); i1++) {
            if (Integer.parseInt(list.get(i1).split("-")[1]) < 11) {
                lowCards.add(list.get(i1));
            }
        }
        // Only the first 16 high and 36 low cards are used. The deck needs at least that many of
        // each or get() throws, and any further cards are not dealt. That gives 52 cards, 13 per
        // hand.
        for (int i1 = 0; i1 < 10; i1++) {
            myAndTopCards.add(highCards.get(i1));
        }
        for (int i1 = 0; i1 < 6; i1++) {
            rightAndLeftCards.add(highCards.get(i1 + 10));
        }
        for (int i1 = 0; i1 < 16; i1++) {
            myAndTopCards.add(lowCards.get(i1));
        }
        for (int i1 = 0; i1 < 20; i1++) {
            rightAndLeftCards.add(lowCards.get(i1 + 16));
        }
        // High cards sit at the front of both lists, so alternating gives my and top 5 high cards
        // each (indices 0-9) and right and left 3 each (indices 0-5). The hand lists are appended
        // to, not cleared first.
        for (int i1 = 0; i1 < rightAndLeftCards.size(); i1++) {
            (i1 % 2 == 0 ? gameState.tempRightCardsArray : gameState.tempLeftCardsArray).add(rightAndLeftCards.get(i1));
        }
        for (; i < myAndTopCards.size(); i++) {
            (i % 2 == 0 ? gameState.tempMyCardsArray : gameState.tempTopCardsArray).add(myAndTopCards.get(i));
        }
    }


    /**
     * All three bid buttons always switch together. The ranking text is hidden and cleared either
     * way.
     */
    private void updateBidButtons(final boolean enabled) {
        rankingText.setVisibility(View.GONE);
        rankingText.setText("");
        if (enabled) {
            noButton.setBackgroundResource(R.drawable.btn_yes);
            downtownButton.setBackgroundResource(R.drawable.btn_yes);
            confirmButton.setBackgroundResource(R.drawable.btn_yes);
        } else {
            noButton.setBackgroundResource(R.drawable.btn_no);
            downtownButton.setBackgroundResource(R.drawable.btn_no);
            confirmButton.setBackgroundResource(R.drawable.btn_no);
        }
        noButton.setEnabled(enabled);
        downtownButton.setEnabled(enabled);
        confirmButton.setEnabled(enabled);
    }


    // Checks the card against the cards already on the table; "J-15" and "J-16" are the two jokers.
    private boolean canPlayCard(final String s) {
        boolean playable;
        // With one card down, a lead-suit card must rank at or above it, and an off-suit card
        // passes only if it is in the trump suit. After that, J-15 passes unless the table card is
        // J-16, and J-16 passes over J-15.
        if (gameState.tableCards.size() == 1) {
            playable = s.contains(this.getLeadSuit())
                    ? convertToNumber(s) >= convertToNumber(gameState.tableCards.get(0))
                    : s.contains(gameState.trumpSuit);
            if (s.contains("J-15") && !gameState.tableCards.get(0).contains("J-16")
                    || s.contains("J-16") && gameState.tableCards.get(0).contains("J-15")) {
                return true;
            }
            if (s.contains("J-15") && gameState.tableCards.get(0).contains("J-16")) {
                return false;
            }
        } else if (gameState.tableCards.size() == 2) {
            // With two or three cards down, the checks run in the same order: the
            // isFirstCardTrump() case, then lead suit, then trump. The joker overrides are reached
            // only by a card whose string contains the trump suit and not the lead suit.
            if (this.isFirstCardTrump()) {
                return s.contains(this.getLeadSuit()) && convertToNumber(s) >= this.getMaxTrumpRank();
            }
            if (s.contains(this.getLeadSuit())) {
                return !this.hasTrumpInTrick() && convertToNumber(s) >= this.getHighestBid();
            }
            if (!s.contains(gameState.trumpSuit)) {
                return false;
            }
            playable = !this.hasTrumpInTrick() || convertToNumber(s) >= this.getMaxTrumpRank();
            // Checks against earlier table cards only set playable, so a later table card can
            // change it. The check against the last card played returns at once.
            if (s.contains("J-16") && gameState.tableCards.get(0).contains("J-15")) {
                playable = true;
            } else if (s.contains("J-15") && gameState.tableCards.get(0).contains("J-16")) {
                playable = false;
            }
            if (s.contains("J-16") && gameState.tableCards.get(1).contains("J-15")) {
                return true;
            }
            if (s.contains("J-15") && gameState.tableCards.get(1).contains("J-16")) {
                return false;
            }
        } else {
            // An empty table, or four or more cards, always gives false here.
            if (gameState.tableCards.size() != 3) {
                return false;
            }
            if (this.isFirstCardTrump()) {
                return s.contains(this.getLeadSuit()) && convertToNumber(s) >= this.getMaxTrumpRank();
            }
            if (s.contains(this.getLeadSuit())) {
                return !this.hasTrumpInTrick() && convertToNumber(s) >= this.getHighestBid();
            }
            if (!s.contains(gameState.trumpSuit)) {
                return false;
            }
            playable = !this.hasTrumpInTrick() || convertToNumber(s) >= this.getMaxTrumpRank();
            if (s.contains("J-16") && gameState.tableCards.get(0).contains("J-15")) {
                playable = true;
            } else if (s.contains("J-15") && gameState.tableCards.get(0).contains("J-16")) {
                playable = false;
            }
            if (s.contains("J-16") && gameState.tableCards.get(1).contains("J-15")) {
                playable = true;
            } else if (s.contains("J-15") && gameState.tableCards.get(1).contains("J-16")) {
                playable = false;
            }
            if (s.contains("J-16") && gameState.tableCards.get(2).contains("J-15")) {
                return true;
            }
            if (s.contains("J-15") && gameState.tableCards.get(2).contains("J-16")) {
                return false;
            }
        }
        return playable;
    }


    /**
     * Reads the number after the first "-". A string without "-" throws
     * ArrayIndexOutOfBoundsException.
     */
    private static int convertToNumber(final String s) {
        return Integer.parseInt(s.split("-")[1]);
    }


    /**
     * Among cards tied for the lowest rank, the earliest is returned. An empty list throws
     * IndexOutOfBoundsException.
     */
    private static String findLowestCard(final ArrayList<String> list) {
        int seatSlot = convertToNumber(list.get(0));
        String str = list.get(0);
        for (int i = 0; i < list.size(); ++i) {
            if (convertToNumber(list.get(i)) < seatSlot) {
                seatSlot = convertToNumber(list.get(i));
                str = list.get(i);
            }
        }
        return str;
    }


    /**
     * Replaces playerHands with the list from dataStore and shuffles it in place. Errors are only
     * printed.
     */
    private void shufflePlayers() {
        try {
            this.playerHands = this.dataStore.getPlayers();
            Collections.shuffle(this.playerHands);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    private void sendTransferCard(final int n) {
        Log.e("Bug Finding>>index111>>", new StringBuilder(String.valueOf(n)).toString());
        String exchangeCard = "";
        String[] cardNames;
        // If several names match, the last match wins. If none does, the card sent stays empty.
        for (int length = (cardNames = this.cardNames).length, i = 0; i < length; ++i) {
            final String value = cardNames[i];
            if (gameState.tempMyCardsArray.get(n).contains(value)) {
                exchangeCard = gameState.tempMyCardsArray.get(n);
                Log.e("Bug Finding>>Card111>>", exchangeCard);
            }
        }
        // These flags are set before handleTurnMessage runs, so that handler already sees them
        // changed.
        this.allowPass = true;
        GameState.isMyTurn = false;
        try {
            final JSONObject jsonObject = new JSONObject();
            jsonObject.put("seat", 1);
            jsonObject.put("card", exchangeCard);
            // Leading a trick sends "N" as the color; otherwise the current color is sent.
            jsonObject.put("cs", gameState.tableCards.size() == 0 ? "N" : gameState.leadSuit);
            final JSONObject jsonObject2 = new JSONObject();
            jsonObject2.put("data", jsonObject);
            jsonObject2.put("en", "TOC");
            // The move is handled locally through handleTurnMessage as seat 1, in the same TOC
            // shape as a bot move.
            this.handleTurnMessage(jsonObject2.toString());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    static void hideMessageLayout(Playingtwo playingtwo) {
        if (playingtwo.messageLinear.getVisibility() == View.VISIBLE) {
            playingtwo.messageLinear.setVisibility(View.GONE);
        }
    }


    // Picks the card a computer-controlled seat plays and sends it as a TOC event.
    static void playBotCard(Playingtwo playingtwo, int seat) {
        try {
            JSONObject object = new JSONObject();
            object.put("seat", seat);
            // checkSuit runs on the color before the card is chosen. Its result is only sent, as
            // "hs", when no trump suit is set.
            int suitFlag = playingtwo.isCardUnavailable(playingtwo.gameState.leadSuit, seat);
            String card = "N";
            if (playingtwo.gameSettings.gameMode.equals("bidwhist_mode")) {
                // A saved selectedOrder decides first. The no-trump order counts only when
                // isNoTrump is set.
                if (playingtwo.gameState.bidOrder.equals("order_up")) {
                    card = playingtwo.gameState.orderUpPlayer.chooseCard(seat);
                } else if (playingtwo.gameState.bidOrder.equals("order_down")) {
                    card = playingtwo.gameState.orderDownPlayer.chooseCard(seat);
                } else if (playingtwo.gameState.noTrumpOrder.equals("order_up") && playingtwo.gameState.noTrump) {
                    card = playingtwo.gameState.orderUpPlayer.chooseCard(seat);
                } else if (playingtwo.gameState.noTrumpOrder.equals("order_down") && playingtwo.gameState.noTrump) {
                    card = playingtwo.gameState.orderDownPlayer.chooseCard(seat);
                } else if (playingtwo.gameState.noTrump && playingtwo.gameState.bidOrder.equals("order_up")) {
                    card = playingtwo.gameState.orderUpPlayer.chooseCard(seat);
                } else if (playingtwo.gameState.noTrump && playingtwo.gameState.bidOrder.equals("order_down")) {
                    card = playingtwo.gameState.orderDownPlayer.chooseCard(seat);
                } else if (playingtwo.bidLayout2.getVisibility() == View.VISIBLE) {
                    if (playingtwo.arrowSeat4.getTag().toString().equalsIgnoreCase("up")) {
                        playingtwo.gameState.bidOrder = "order_up";
                        card = playingtwo.gameState.orderUpPlayer.chooseCard(seat);
                    } else {
                        playingtwo.gameState.bidOrder = "order_down";
                        card = playingtwo.gameState.orderDownPlayer.chooseCard(seat);
                    }
                } else if (playingtwo.bidLayoutSeat2.getVisibility() == View.VISIBLE) {
                    if (playingtwo.arrowSeat2.getTag().toString().equalsIgnoreCase("up")) {
                        playingtwo.gameState.bidOrder = "order_up";
                        card = playingtwo.gameState.orderUpPlayer.chooseCard(seat);
                    } else {
                        playingtwo.gameState.bidOrder = "order_down";
                        card = playingtwo.gameState.orderDownPlayer.chooseCard(seat);
                    }
                } else if (playingtwo.bidLayoutSeat3.getVisibility() == View.VISIBLE) {
                    if (playingtwo.arrowSeat3.getTag().toString().equalsIgnoreCase("up")) {
                        playingtwo.gameState.bidOrder = "order_up";
                        card = playingtwo.gameState.orderUpPlayer.chooseCard(seat);
                    } else {
                        playingtwo.gameState.bidOrder = "order_down";
                        card = playingtwo.gameState.orderDownPlayer.chooseCard(seat);
                    }
                }
            } else {
                card = playingtwo.gameState.defaultModePlayer.chooseCard(seat);
            }
            // A seat that trumps instead of following the current color has none of that color left.
            if (!playingtwo.gameState.leadSuit.equals(getCardSuit(card))
                    && getCardSuit(card).equals(playingtwo.gameState.trumpSuit)) {
                if (seat == 1) {
                    playingtwo.markSuit(playingtwo.gameState.seat1MissingSuits, playingtwo.gameState.leadSuit);
                } else if (seat == 4) {
                    playingtwo.markSuit(playingtwo.gameState.seat4MissingSuits, playingtwo.gameState.leadSuit);
                } else if (seat == 2) {
                    playingtwo.markSuit(playingtwo.gameState.seat2MissingSuits, playingtwo.gameState.leadSuit);
                } else if (seat == 3) {
                    playingtwo.markSuit(playingtwo.gameState.seat3MissingSuits, playingtwo.gameState.leadSuit);
                }
            }
            object.put("card", card);
            String trump;
            // hs and hukam carry real values only when trumpSuit is "N". Then hukam is the played
            // card's suit when checkSuit returned 1, else "N".
            if (playingtwo.gameState.trumpSuit.equals("N")) {
                object.put("hs", suitFlag);
                trump = suitFlag == 1 ? getCardSuit(card) : "N";
            } else {
                object.put("hs", 0);
                trump = "N";
            }
            object.put("hukam", trump);
            StringBuilder builder;
            // With no color set yet this card leads the trick, so its own suit is sent as the
            // color.
            if (playingtwo.gameState.leadSuit.equals("N")) {
                object.put("cs", getCardSuit(card));
                builder = new StringBuilder("     RIGHT CARDS AFTER CHOOSING KITTY CARDS:::::hehehehehehehehehe ");
                builder.append(playingtwo.gameState.leadSuit);
                builder.append(" . . . ");
            } else {
                object.put("cs", playingtwo.gameState.leadSuit);
                builder = new StringBuilder("_NULL CARD THROWED . . . . . .2 ");
                builder.append(playingtwo.gameState.leadSuit);
                builder.append(" . . . ");
            }
            builder.append(card);
            JSONObject message = new JSONObject();
            message.put("data", object);
            message.put("en", "TOC");
            // Once finished, a card is still chosen and missing suits are still recorded, but
            // nothing is sent.
            if (!playingtwo.isFinished) {
                playingtwo.handleTurnMessage(message.toString());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Returns the text before the first "-", or the whole string when it has none, so "N" comes
     * back as "N".
     */
    private static String getCardSuit(final String s) {
        String[] s2 = new String[0];
        try {
            s2 = s.split("-");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return s2[0];
    }


    private void loadPlayers() {
        try {
            this.playerHands = this.dataStore.getPlayers();
            Collections.shuffle(this.playerHands);

            // With fewer than three other players, the reload delay grows by 5000 ms and the list
            // is reshuffled, but the game is not started here.
            if (playerHands.size() < 3) {
                reloadDelay = reloadDelay + 5000;
                this.shufflePlayers();
                return;
            }
            try {
                scoreLabelA.setText(String.valueOf(new StringBuilder(String.valueOf(PreferenceManager.formatName(PreferenceManager.getUserName()))).toString()));
                this.cardRules.put("bottom_user_name", PreferenceManager.getUserName());
                this.cardRules.put("bottom_user_id", PreferenceManager.getUserId());
                // An empty path, or a file that doesn't decode, uses the built-in avatar resource.
                // Otherwise the file is decoded and scaled to 256x256.
                Bitmap getImage = PreferenceManager.getProfileImagePath().equals("") ? null
                        : BitmapFactory.decodeFile(PreferenceManager.getProfileImagePath());
                if (getImage == null) {
                    actionImage.setImageResource(PreferenceManager.getDefaultImageRes());
                } else {
                    Bitmap resized = Bitmap.createScaledBitmap(getImage, 256, 256, false);
                    actionImage.setImageBitmap(resized);
                }
                // Player 0 fills the left seat, 1 the top and 2 the right. Each gets a name label,
                // name and id entries in cardRules, and an avatar.
                infoText2.setText(String.valueOf(new StringBuilder(String.valueOf(PreferenceManager.formatName(this.playerHands.get(0).get(gameSettings.tableZ)))).toString()));
                this.cardRules.put("left_user_name", this.playerHands.get(0).get(gameSettings.tableZ));
                this.cardRules.put("left_user_id", this.playerHands.get(0).get(gameSettings.tableX));
                if (playerHands.get(0).get(gameSettings.tableY).equals("")) {
                    actionImageC.setImageResource(gameSettings.bidC[0]);
                    bidIndex = gameSettings.bidC[0];
                } else {
                    // The stored avatar number is 1-based: "3" picks bidC[2]. An empty value falls
                    // back to bidC[0], [1] or [2] by seat. A non-numeric value throws and skips
                    // everything after it, including the game start.
                    int zero = Integer.valueOf(playerHands.get(0).get(gameSettings.tableY)).intValue();
                    int one = zero - 1;
                    actionImageC.setImageResource(gameSettings.bidC[one]);
                    bidIndex = gameSettings.bidC[one];
                }
                bottomLabel.setText(
                        String.valueOf(new StringBuilder(String.valueOf(PreferenceManager.formatName(this.playerHands.get(1).get(gameSettings.tableZ)))).toString()));
                this.cardRules.put("top_user_name", this.playerHands.get(1).get(gameSettings.tableZ));
                this.cardRules.put("top_user_id", this.playerHands.get(1).get(gameSettings.tableX));
                if (playerHands.get(1).get(gameSettings.tableY).equals("")) {
                    actionImageB.setImageResource(gameSettings.bidC[1]);
                    cardSlotE = gameSettings.bidC[1];
                } else {
                    int one = Integer.valueOf(playerHands.get(1).get(gameSettings.tableY)).intValue();
                    int two = one - 1;
                    actionImageB.setImageResource(gameSettings.bidC[two]);
                    cardSlotE = gameSettings.bidC[two];
                }
                bottomBidLabel.setText(String.valueOf(new StringBuilder(String.valueOf(PreferenceManager.formatName(this.playerHands.get(2).get(gameSettings.tableZ)))).toString()));
                this.cardRules.put("right_user_name", this.playerHands.get(2).get(gameSettings.tableZ));
                this.cardRules.put("right_user_id", this.playerHands.get(2).get(gameSettings.tableX));
                if (playerHands.get(2).get(gameSettings.tableY).equals(
                        "")) {
                    actionImageD.setImageResource(gameSettings.bidC[2]);
                    bidLevel2 = gameSettings.bidC[2];
                } else {
                    int one = Integer.valueOf(playerHands.get(2).get(gameSettings.tableY)).intValue();
                    int two = one - 1;
                    actionImageD.setImageResource(gameSettings.bidC[two]);
                    bidLevel2 = gameSettings.bidC[two];
                }
                final Handler handler = new Handler();
                // The game starts 1.5 s later, and only after all three seats are filled.
                handler.postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        try {
                            Playingtwo.this.startRound();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }, 1500L);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } catch (Exception ex2) {
            ex2.printStackTrace();
        }
    }


    private void playCardAnimation(final int index) {
        // Any running animation is cleared and the rotation reset, so the new animation starts
        // from an upright card.
        if (this.handViews[index].getAnimation() != null) {
            this.handViews[index].clearAnimation();
        }
        this.handViews[index].setRotation(0.0f);
        hintLayout.setVisibility(View.GONE);
        // awaitingTrump makes removeCard run once: right away when animation is off, or when the
        // animation ends.
        this.awaitingTrump = true;
        bottomCard.setVisibility(View.INVISIBLE);
        for (int i = 0; i < this.cardNames.length; ++i) {
            if (gameState.tempMyCardsArray.get(index).contains(this.cardNames[i])) {
                // cardNames, altCardResIds and backIcons are parallel arrays. Trump-suit cards use
                // altCardResIds.
                if (gameState.tempMyCardsArray.get(index).contains(gameState.trumpSuit)) {
                    this.handViews[index].setImageResource(this.altCardResIds[i]);
                    this.bottomCard.setBackgroundResource(this.altCardResIds[i]);
                } else {
                    this.handViews[index].setImageResource(this.backIcons[i]);
                    this.bottomCard.setBackgroundResource(this.backIcons[i]);
                }
                // The first card of a trick sets the current color to its suit.
                if (gameState.leadSuit.equals("N")) {
                    final String[] cardSuit = this.cardNames[i].split("-");
                    gameState.leadSuit = cardSuit[0];
                }
            }
        }
        final AnimationSet set = new AnimationSet(true);
        // The rotation turns about the card's own center. It starts 50 ms late and runs 50 ms
        // shorter, so both animations end together. An animationDuration below 50 makes
        // setDuration throw.
        final RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 180.0f, 1, 0.5f, 1, 0.5f);
        rotateAnimation.setStartOffset(50L);
        rotateAnimation.setDuration(this.animationDuration - 50L);
        set.addAnimation(rotateAnimation);
        // The offset moves the hand card onto bottomCard. For example, a card at x=100 with
        // bottomCard at x=400 moves 300 px right.
        final float n = (float) (this.getAbsoluteLeft(this.bottomCard) - this.getAbsoluteLeft(this.handViews[index]));
        final float n2 = (float) (this.getViewTop(this.bottomCard) - this.getViewTop(this.handViews[index]));
        final TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, n, 0.0f, n2);
        translateAnimation.setDuration(this.animationDuration);
        set.addAnimation(translateAnimation);
        // With fillAfter false the view jumps back once the animation ends, and the card is
        // removed at that point.
        set.setFillAfter(false);
        if (this.animateEnabled) {
            this.handViews[index].startAnimation(set);
        } else if (this.awaitingTrump) {
            this.awaitingTrump = false;
            this.removeCard(index);
        }
        // With animation off, the card is already removed here. With it on, the views are arranged
        // before removeCard runs.
        this.arrangeCardViews();
        // startAnimation only schedules the animation, so the listener set here still receives its
        // end.
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public final void onAnimationEnd(final Animation animation) {
                try {
                    if (Playingtwo.this.awaitingTrump) {
                        Playingtwo.this.awaitingTrump = false;
                        Playingtwo.this.removeCard(index);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public final void onAnimationRepeat(final Animation animation) {
            }

            @Override
            public final void onAnimationStart(final Animation animation) {
            }
        });
    }


    /**
     * Sends the current trumpSuit as "hukam" through sendEvent as seat 1. If a put fails, the
     * partly built object is still sent.
     */
    static void sendTrumpDeclaration(Playingtwo playingtwo) {
        JSONObject object = null;
        try {
            object = new JSONObject();
            JSONObject data = new JSONObject();
            data.put("hukam", playingtwo.gameState.trumpSuit);
            object.put("data", data);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        playingtwo.scheduleRoundReveal(1, object.toString());
    }


	public static final int MESSAGE_FINISH_ACTIVITY = 2009;

	public static final int MESSAGE_ERROR = 2010;

	static int seatTurn;

	static int dealerSeat;

	static int leadSeat;

	static TextView statusLabel;

	static TextView timerLabel;


	ImageView leftCardLeft;

	ImageView bidImage;


	LinearLayout bidLayoutSeat1;

	TextView scoreLabelB;


	ImageView bidWinnerIcon;

	ImageView kittyIcon;

	TextView kittyLabel;


	Timer roundTimer;

	TextView bidPromptText;


	private ImageView leftTrickCard;


	private ImageView overlayImageRight;


	int totalCards;

	String classicModeKey;


	int selectedCardIndex;

	ImageView seatIcons[];

	TextView seatCounters[];


	boolean playStarted;


	int elapsedSeconds;

	String ledCard;

	boolean readyForDeal;


	int playCount;

	ImageView handViewsThree[];

	ImageView handViewsFour[];


	boolean extraPlay;


	boolean inputEnabled;


	/**
	 * Seat 1 gets the on-screen bid panel; any other seat bids through a BotBidTask posted on the
	 * shared static handler. Callers must run this on the thread that owns the views.
	 */
	static void showBidOptions(Playingtwo playingtwo, int seat) {

		if (seat == 1) {

			playingtwo.menuPanel.bringToFront();
			playingtwo.defaultOrder = playingtwo.gameState.bidOrder;

			for (Button button : playingtwo.bidButtons) {
				button.setBackgroundResource(R.drawable.btnbid1);
				button.setEnabled(true);
			}

			// Pass stays enabled while any of seats 2, 3 or 4 has no BidRecord yet, or a bid suit
			// is already set. When all three have a record and no suit is set, the else branch
			// disables pass.
			if (!playingtwo.playerStates.containsKey(4)
					|| !playingtwo.playerStates.containsKey(3)
					|| !playingtwo.playerStates.containsKey(2)
					|| !playingtwo.gameState.bidOrder.equals("")) {

				// The null checks keep this from throwing when a seat has not bid yet. When all
				// three other seats have passed, the highlighted bid goes back to 0.
				if (playingtwo.playerStates.get(4) != null
						&& playingtwo.playerStates.get(3) != null
						&& playingtwo.playerStates.get(2) != null
						&& playingtwo.playerStates.get(4).passed
						&& playingtwo.playerStates.get(3).passed
						&& playingtwo.playerStates.get(2).passed) {
					playingtwo.selectedBid = 0;
				}

				playingtwo.highlightBid(playingtwo.selectedBid);

				playingtwo.passButton.setEnabled(true);
				playingtwo.passButton.setBackgroundResource(R.drawable.btn_no);

				if (playingtwo.playerStates.containsKey(4)
						&& playingtwo.playerStates.containsKey(3)
						&& playingtwo.playerStates.containsKey(2)
						&& playingtwo.gameState.bidOrder.equals("")
						&& playingtwo.playerStates.get(4).passed
						&& playingtwo.playerStates.get(3).passed
						&& playingtwo.playerStates.get(2).passed) {
					playingtwo.passButton.setEnabled(false);
					playingtwo.passButton.setBackgroundResource(R.drawable.btn_no);
				}

			} else {
				playingtwo.passButton.setEnabled(false);
				playingtwo.passButton.setBackgroundResource(R.drawable.btn_no);
			}

			// When seats 2, 3 and 4 have all passed, pass is disabled whatever the branches above
			// set, so seat 1 has to pick a bid.
			if (playingtwo.playerStates.containsKey(4)
					&& playingtwo.playerStates.containsKey(3)
					&& playingtwo.playerStates.containsKey(2)
					&& playingtwo.playerStates.get(4).passed
					&& playingtwo.playerStates.get(3).passed
					&& playingtwo.playerStates.get(2).passed) {

				playingtwo.passButton.setEnabled(false);
				playingtwo.passButton.setBackgroundResource(R.drawable.btn_no);
			}

			playingtwo.bidPromptText.setText(String.valueOf("Select your bidwhist \n"
					+ PreferenceManager.getBidMessage()));
			playingtwo.menuPanel.setVisibility(View.VISIBLE);
			playingtwo.menuPanel.bringToFront();
			return;
		}

		// other seats bid after a short delay
		Handler delayHandler = handler;
		// The handler is null until createMessageHandler runs; if it is null, no bot bid is
		// scheduled and bidding stops at this seat.
		if (delayHandler != null) {
			delayHandler.postDelayed(new BotBidTask(playingtwo, seat), 1500L);
		}

	}


	/**
	 * Every step sits in one try block, so if one view is null the exception is only printed and
	 * the steps after it are skipped.
	 */
	final void resetTable() {

		try {
			int index = 0;

			bidding = false;
			highestBid = 0;

			redHathCounter.setText("0");
			bidLabel2.setText("0");
			cardCountLabelA.setText("0");
			cardCountLabelB.setText("0");

			bidLabelOne.setText("0");
			bidLabelTwo.setText("0");
			bidLabelThree.setText("0");
			bidLabelFour.setText("0");

			spareHands.setText("0");

			oneWinCount = 0;
			tallyCountB = 0;
			tallyCountD = 0;
			fourWinCount = 0;

			passCount = 0;
			playCount = 0;
			lastPlayIndex = -1;
			bidSeat = 0;
			lastPlayedSeat = 0;

			leftTrickCard.setVisibility(View.GONE);
			overlayImageRight.setVisibility(View.GONE);
			bidArrow.setVisibility(View.INVISIBLE);

			// seatCounters sets the bound here, so each array indexed in this loop must be at
			// least as long as it.
			for (int seat = 0; seat < handLabels.length; seat++) {
				handLabels[seat].setText("0");
				greenDeckCounters[seat].setText("0");
				handCards[seat].setColorFilter(dimColor);
				greenDeckCards[seat].setColorFilter(dimColor);
				redDeckWinnerCounters[seat].setText("0");
				greenDeckWinnerCounters[seat].setText("0");
			}

			for (int seat = 0; seat < greenDeckCardFrames.length; seat++) {
				greenDeckCardFrames[seat].setVisibility(View.GONE);
				seatFrames[seat].setVisibility(View.GONE);
				greenDeckWinnerCardFrames[seat].setVisibility(View.GONE);
				redDeckWinnerCardFrames[seat].setVisibility(View.GONE);
			}

			cardBackSide.setVisibility(View.GONE);
			bidPrompt.setVisibility(View.GONE);
			dealerIcon.setVisibility(View.INVISIBLE);
			hintLayout.setVisibility(View.GONE);

			gameState.leadSuit = "N";
			ledCard = "";
			gameState.trumpSuit = "N";

			crownUser.setVisibility(View.GONE);
			readyForDeal = true;

			// The timer is cancelled and dropped so it cannot fire into the freshly reset table.
			if (roundTimer != null) {
				roundTimer.cancel();
				roundTimer = null;
			}

			bidLayoutSeat3.setVisibility(View.GONE);
			bidLayout2.setVisibility(View.GONE);
			bidLayoutSeat2.setVisibility(View.GONE);
			bidLayoutSeat1.setVisibility(View.GONE);

			playerStates.clear();
			selectedCards2.clear();
			selectedBid = 0;

			// handViewsTwo sets the bound here, so the other four hand arrays must be at least as
			// long as it.
			for (; index < handViewsTwo.length; index++) {
				handViews[index].setVisibility(View.GONE);
				handViewsTwo[index].setVisibility(View.GONE);
				handViewsOne[index].setVisibility(View.GONE);
				diamondCardViews[index].setVisibility(View.GONE);
				clubCardViews[index].setVisibility(View.GONE);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}


	/**
	 * This removes by position, so cardIndex must lie within handCards or remove throws.
	 */
	private void removeCard(int cardIndex) {
		bottomCard.setVisibility(View.VISIBLE);
		bottomCard.bringToFront();
		invalidateLayout();

		gameState.handCards.remove(cardIndex);
		arrangeTrick();

	}


	/**
	 * For any seat other than 1, the seat argument is ignored and the turn goes to
	 * gameState.nextSeat.
	 */
	static void startPlayingTurn(Playingtwo playingtwo, int seat) {

		playingtwo.detailButton.setEnabled(true);

		if (seat == 1) {
			playingtwo.cardsDealt = true;
			playingtwo.playStarted = true;
			playingtwo.sendPlayingTurn(1);
			return;
		}

		playingtwo.sendPlayingTurn(playingtwo.gameState.currentSeat);

	}


	private void animatePlay(String cardToPlay) {

		if (leftCard.getAnimation() != null) {

			leftCard.clearAnimation();

		}
		
		leftCard.setVisibility(View.GONE);
		leftCardLeft.setBackgroundResource(R.drawable.back_card);
		leftCard.setBackgroundResource(R.drawable.back_card);

		// The match is by substring and the loop does not break, so when several names match, the
		// last one picks the face. Cards containing the trump suit use altCardResIds. With no
		// match, the card keeps the back image.
		for (int index = 0; index < cardNames.length; index++) {

			if (cardToPlay.contains(cardNames[index])) {

				if (cardToPlay.contains(gameState.trumpSuit)) {
					leftCardLeft.setBackgroundResource(altCardResIds[index]);
					leftCard.setBackgroundResource(altCardResIds[index]);

				} else {
					leftCardLeft.setBackgroundResource(backIcons[index]);
					leftCard.setBackgroundResource(backIcons[index]);

				}

			}

		}

		AnimationSet set2 = new AnimationSet(true);

		final RotateAnimation animation = new RotateAnimation(0, 180,
				Animation.RELATIVE_TO_SELF, (float) 0.50,
				Animation.RELATIVE_TO_SELF, (float) 0.50);

		animation.setStartOffset(50);
		animation.setDuration(animationDuration - 50);

		set2.addAnimation(animation);

		// Translation offsets are relative to the view's own position. For example, startX2 = 100
		// and endX = 400 move it 300 px right.
		int animOne = centerCardX - leftCardX;
		int animTwo = centerCardY - leftCardY;

		final TranslateAnimation animTran = new TranslateAnimation(0, animOne,
				0, animTwo);

		animTran.setDuration(animationDuration);
		set2.addAnimation(animTran);

		// With fill-after off, the flying copy snaps back when the animation ends. The end
		// listener hides it and shows leftCard at the destination instead.
		set2.setFillAfter(false);

		tableLayout2.bringToFront();
		tableLayout.invalidate();

		leftCardLeft.bringToFront();
		tableLayout2.invalidate();

		leftCardLeft.setVisibility(View.VISIBLE);
		

		if (animateEnabled) {

			leftCardLeft.startAnimation(set2);

		} else {
			leftCardLeft.setVisibility(View.GONE);
			leftCard.setVisibility(View.VISIBLE);
			leftCard.bringToFront();
			tableLayout2.invalidate();

			arrangeCardViews();
		}

		// The played card is taken out of the hand right away, without waiting for the animation
		// to end.
		removeCard(cardToPlay, gameState.leftCards);

		if (extraPlay == true) {
			renderPlayerHand(4, gameState.leftCards);
		}

		invalidateLayout();

		set2.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationEnd(Animation animation) {

				try {
					leftCardLeft.setVisibility(View.GONE);
					leftCard.setVisibility(View.VISIBLE);
					leftCard.bringToFront();
					tableLayout2.invalidate();

					arrangeCardViews();
				} catch (Exception ex) {

					ex.printStackTrace();
				}

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationStart(Animation animation) {

			}
		});

	}


	/**
	 * Every call replaces the static handler, so the last instance to call this receives all later
	 * messages, including bot bids.
	 */
	final void createMessageHandler() {

		handler = new Handler(new Handler.Callback() {

			@Override
			public boolean handleMessage(Message msg) {

				// 2026 is ignored here. The callback always returns false, so
				// Handler.handleMessage still runs afterwards.
				if (msg.what == 2026) {
					return false;
				}

				if (msg.what == MESSAGE_FINISH_ACTIVITY) {

					// These flags are set before finish() so the next screen can read them.
					ScreenScaler.lostFlag = true;
					ScreenScaler.pendingChips = betAmount;

					finish();

				} else if (msg.what == 1017) {

					// arg1 11111 starts a new game from scratch, and 22222 moves on to the next
					// round.
					if (msg.arg1 == 11111) {

						try {
							
							playerStates.clear();

							PreferenceManager
									.setGamesPlayed(PreferenceManager.getGamesPlayed() + 1);

							clearScoreLabels(Playingtwo.this);
							tallyDisplay(Playingtwo.this, false, false);
							resetCounters(Playingtwo.this);

							gameState.trickHistory.clear();

							resetTrickState(Playingtwo.this);

							trickIndex = 0;
							bonusCount = 0;

							roundNumber = 1;

							roundCounter.setText("");

							defaultOrder = "";
							bidRounds = 0;
							bidLocked = false;

							inputEnabled = false;

							leftTrickCard.setVisibility(View.GONE);
							overlayImageRight.setVisibility(View.GONE);

							leftTrickCard.setBackgroundResource(0);
							overlayImageRight.setBackgroundResource(0);

							tableLayout2.invalidate();

							elapsedSeconds = 0;
							cardsDealt2 = 0;

							Playingtwo.this.actionImage.setEnabled(false);
							Playingtwo.this.detailButton.setEnabled(false);

							Playingtwo.this.overlayFrame
									.setVisibility(View.INVISIBLE);
							Playingtwo.this.actionImage
									.setVisibility(View.VISIBLE);

							Playingtwo.this.actionImageB
									.setVisibility(View.VISIBLE);
							Playingtwo.this.actionImageC
									.setVisibility(View.VISIBLE);
							Playingtwo.this.actionImageD
									.setVisibility(View.VISIBLE);

							elapsedSeconds = elapsedSeconds / 1000;
							elapsedSeconds = (int) Math
									.round(elapsedSeconds);

							gameState.tableCards.clear();

							gameState.handCards.clear();

							Playingtwo.animating2 = false;
							resetTable();
							Playingtwo.this.messageText.setText("");

							Playingtwo.this.trumpIcon.setImageResource(0);

							Playingtwo.this.trumpIcon
									.setVisibility(View.INVISIBLE);

							Playingtwo.this.dealerIcon.setImageResource(0);

							Playingtwo.this.dealerIcon
									.setVisibility(View.INVISIBLE);

							// When the coin balance still covers betAmount, the activity stays
							// open and returns here. Otherwise the dashboard is told to finish
							// with arg1 = 1, and this activity closes.
							if (PreferenceManager
									.getChips() >= betAmount) {

								startNewGameCountdown(Playingtwo.this);

								return false;
							}

							Message message = new Message();
							message.what = MESSAGE_FINISH_ACTIVITY;
							message.arg1 = 1;

							if (Dashboard.uiHandler != null) {
								Dashboard.uiHandler
										.sendMessage(message);
							}

							finish();

						} catch (Exception e) {

							e.printStackTrace();

						}

					} else if (msg.arg1 == 22222) {
						// The round number goes up before the reset, so the label already shows
						// the new round.
						roundNumber++;
						roundCounter.setText(getString(R.string.round) + "-"
								+ String.valueOf(roundNumber));
						try {

							PreferenceManager
									.setGamesPlayed(PreferenceManager.getGamesPlayed() + 1);

							clearScoreLabels(Playingtwo.this);
							tallyDisplay(Playingtwo.this, false, false);
							resetCounters(Playingtwo.this);

							gameState.trickHistory.clear();

							resetTrickState(Playingtwo.this);

							hasSavedOrder = false;

							bonusCount = 0;

							defaultOrder = "";
							bidRounds = 0;
							bidLocked = false;

							trickIndex = 0;

							leftTrickCard.setVisibility(View.GONE);
							overlayImageRight.setVisibility(View.GONE);

							leftTrickCard.setBackgroundResource(0);
							overlayImageRight.setBackgroundResource(0);

							tableLayout2.invalidate();

							elapsedSeconds = 0;

							inputEnabled = false;

							Playingtwo.this.actionImage.setEnabled(false);
							Playingtwo.this.detailButton.setEnabled(false);

							Playingtwo.this.overlayFrame
									.setVisibility(View.INVISIBLE);
							Playingtwo.this.actionImage
									.setVisibility(View.VISIBLE);

							Playingtwo.this.actionImageB
									.setVisibility(View.VISIBLE);
							Playingtwo.this.actionImageC
									.setVisibility(View.VISIBLE);
							Playingtwo.this.actionImageD
									.setVisibility(View.VISIBLE);

							elapsedSeconds = elapsedSeconds / 1000;
							elapsedSeconds = (int) Math
									.round(elapsedSeconds);

							gameState.tableCards.clear();

							gameState.handCards.clear();

							Playingtwo.animating2 = false;
							resetTable();

							Playingtwo.this.extraScoreAdded = false;
							Playingtwo.this.messageText.setText("");

							Playingtwo.this.trumpIcon.setImageResource(0);

							Playingtwo.this.trumpIcon
									.setVisibility(View.INVISIBLE);

							Playingtwo.this.dealerIcon.setImageResource(0);

							Playingtwo.this.dealerIcon
									.setVisibility(View.INVISIBLE);

							// Unlike the new-game path, this always goes on to play without
							// checking coins.
							startNextRoundCountdown(Playingtwo.this);

						} catch (Exception e) {

							e.printStackTrace();
						}

					}
				} else if (msg.what == MESSAGE_ERROR) {

					resetTable();
					int counter = msg.arg2;
					int status = msg.arg1;
					try {

						Message message = new Message();
						message.what = MESSAGE_FINISH_ACTIVITY;
						message.arg1 = status;

						// For status 100, betAmount (a long) is cut down to an int for arg2.
						// Any other status forwards the counter it arrived with.
						if (status == 100) {
							message.arg2 = (int) betAmount;
						} else {
							message.arg2 = counter;
						}

						if (Dashboard.uiHandler != null) {
							Dashboard.uiHandler.sendMessage(message);
						}

					} catch (Exception e) {

						e.printStackTrace();
					}

					finish();

				} else if (msg.what == 1083) {

					// Bid state and the trump icon are cleared before beginRound, so the new round
					// starts without the old bid.
					defaultOrder = "";
					bidRounds = 0;
					bidLocked = false;
					trumpIcon.setImageResource(0);
					trumpIcon.setVisibility(View.INVISIBLE);

					beginRound();

				} else if (msg.what == 1013) {

					// msg.obj must be non-null here; a null obj throws, and nothing catches it in
					// this branch.
					animating = true;
					sendPayload(msg.obj.toString());

				} else if (msg.what == 1008) {

					animating = true;
					handleTurnMessage(msg.obj.toString());

				} else if (msg.what == 1062) {

					Intent intent = new Intent(getApplicationContext(),
							Winner.class);
					intent.putExtra("Tutorial", true);

					Playingtwo.this.startActivity(intent);
					Playingtwo.this.overridePendingTransition(
							R.anim.from_righttoleft, R.anim.none);

					resetTable();

					finish();

				} else if (msg.what == 1016) {

					try {
						for (ImageView imageView : handViews) {

							imageView.setColorFilter(dimColor2);
						}

						clearScoreLabels(Playingtwo.this);

						// The payload must look like {"data":{"card":[...],"hukam":n}}. A parse
						// error is only printed and may leave the hand partly rebuilt.
						JSONObject json = new JSONObject(msg.obj.toString())
								.getJSONObject("data");

						JSONArray jsonString = json.getJSONArray("card");

						// The hand is cleared first, so the server's list fully replaces it.
						gameState.handCards.clear();

						for (int index = 0; index < jsonString.length(); index++) {

							String cardName = jsonString.getString(index);

							gameState.handCards.add(cardName);

						}

						animating = true;

						awaitingCards = false;

						if (bidImage.getAnimation() != null) {
							bidImage.clearAnimation();
						}

						// A 12-card hand is padded to 13 with the "U-0-0" entry, so the layout
						// always gets 13 entries.
						if (gameState.handCards.size() == 12) {

							gameState.handCards.add("U-0-0");

						}

						arrangeTrick();

						bidImage.setVisibility(View.GONE);
						kittyOverlayImage.setVisibility(View.GONE);
						// hukam is read after arrangeTrick. If it is missing, the cards are
						// already laid out but the hint and tally steps below are skipped.
						int hukam = json.getInt("hukam");

						messageText2.setVisibility(View.GONE);

						if (hukam == 1) {

							cardsDealt = true;

							hintLayout.setVisibility(View.VISIBLE);

							hintButton.setVisibility(View.GONE);
							hintText.setText(R.string.hide_one_card);

							tallyDisplay(Playingtwo.this, true, true);

						} else {
							cardsDealt = false;
							tallyDisplay(Playingtwo.this, true, false);
						}

					} catch (Exception error) {

						error.printStackTrace();
					}

				}

				return false;
			}
		});

	}


	/**
	 * This builds {"data":{"seat","cs","time":12000,"hs":0},"en":"PT"} and hands it to
	 * sendPayload. Exceptions are only printed.
	 */
	private void sendPlayingTurn(int seat) {

		try {

			JSONObject json = new JSONObject();
			json.put("seat", seat);

			json.put("cs", gameState.leadSuit);
			json.put("time", 12000);
			json.put("hs", 0);

			JSONObject object = new JSONObject();

			object.put("data", json);
			object.put("en", "PT");

			sendPayload(object.toString());

		}

		catch (Exception e) {
			e.printStackTrace();
		}

	}

	public static TextView leftTeamLabel;

	int targetX;

	int targetY;

	ImageView seatCardA;

	LinearLayout cardLayout;

	int displayWidth;

	String bidRoundsKey;

	String numberOfCardsKey;

	String[] playCardNames;

	int[] backDrawables;

	int[] altDrawables;


	/**
	 * Shows topCard flying from its start to playerCardOne's spot, turning half a turn on the way.
	 * When the animation ends, or at once if animation is off, the moving copy is swapped for the
	 * resting card.
	 */
	private void animateTopCard(String topCard) {

		// Clear any running animation so an earlier flight can't finish later and swap views under
		// this one.
		if (playerCardOne.getAnimation() != null) {
			playerCardOne.clearAnimation();
		}

		playerCardOne.setVisibility(View.GONE);
		// back_card stays shown when no name in playCardNames matches topCard.
		seatCardA.setBackgroundResource(R.drawable.back_card);
		playerCardOne.setBackgroundResource(R.drawable.back_card);
		// The loop doesn't break, so if several names match, the last one wins.
		for (int i = 0; i < cardNames.length; i++) {

			if (topCard.contains(cardNames[i])) {
				// Cards containing the score-view marker take their face from altDrawables instead
				// of backDrawables.
				if (topCard.contains(gameState.trumpSuit)) {
					seatCardA.setBackgroundResource(altCardResIds[i]);
					playerCardOne.setBackgroundResource(altCardResIds[i]);
				} else {
					seatCardA.setBackgroundResource(backIcons[i]);
					playerCardOne.setBackgroundResource(backIcons[i]);
				}

			}

		}
		AnimationSet moveCardTopBack = new AnimationSet(true);
		RotateAnimation rotateAnim = new RotateAnimation(0.0f, 180.0f,
                1, 0.5f, 1, 0.5f);
		// The rotation starts 50 ms late and runs 50 ms shorter, so it ends with the move. That
		// holds only while animationDuration is at least 50.
		rotateAnim.setStartOffset(50);
		rotateAnim.setDuration(animationDuration - 50);
		moveCardTopBack.addAnimation(rotateAnim);

		// Moves are relative to where the view is placed. For example, targetX 400 and startX3 100
		// give a 300 px shift right; bidLevel is the start Y here.
		float newX = playerCardX - topCardX;
		float newY = playerCardY - topCardY;

		TranslateAnimation trAnimation = new TranslateAnimation(0 , newX, 0,
				newY);
		trAnimation.setDuration(animationDuration);
		moveCardTopBack.addAnimation(trAnimation);

		// Without fill-after the moving copy snaps back when done, so the end handler hides it.
		moveCardTopBack.setFillAfter(false);
		tableLayout2.bringToFront();
		tableLayout.invalidate();
		seatCardA.bringToFront();
		tableLayout2.invalidate();

		seatCardA.setVisibility(View.VISIBLE);
		if (animateEnabled == true) {
			seatCardA.startAnimation(moveCardTopBack);
		} else {
			seatCardA.setVisibility(View.GONE);
			playerCardOne.setVisibility(View.VISIBLE);
			playerCardOne.bringToFront();
			tableLayout2.invalidate();
			arrangeCardViews();
		}
		removeCard(topCard, gameState.topCards);
		if (extraPlay == true) {
			renderPlayerHand(3, gameState.topCards);

		}
		invalidateLayout();
		moveCardTopBack.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {

				try {
					seatCardA.setVisibility(View.GONE);
					playerCardOne.setVisibility(View.VISIBLE);
					playerCardOne.bringToFront();
					tableLayout2.invalidate();
					arrangeCardViews();
				} catch (Exception e) {

					e.printStackTrace();
				}
			}
		});

	}


	// Scales by the screen height: a size given for a 720-px-high reference screen.
	private int scaleWidth(int width) {
		return screenHeight * width / 720;
	}


	private void invalidateLayout() {
		try {
			tableLayout.invalidate();
		} catch (Exception e) {

			e.printStackTrace();
		}
	}


	/**
	 * Same flow as animateTopCard, but for the side seat. It uses the alt coordinates and passes
	 * seat 2 with rightCards.
	 */
	private void animateSideCard(String topCard) {

		if (partnerCard.getAnimation() != null) {
			partnerCard.clearAnimation();
		}

		partnerCard.setVisibility(View.GONE);
		rightCardRight.setBackgroundResource(R.drawable.back_card);
		partnerCard.setBackgroundResource(R.drawable.back_card);
		for (int i = 0; i < cardNames.length; i++) {

			if (topCard.contains(cardNames[i])) {
				if (topCard.contains(gameState.trumpSuit)) {

					rightCardRight.setBackgroundResource(altCardResIds[i]);
					partnerCard.setBackgroundResource(altCardResIds[i]);
				} else {
					rightCardRight.setBackgroundResource(backIcons[i]);
					partnerCard.setBackgroundResource(backIcons[i]);
				}

			}

		}
		AnimationSet moveCardSideBack = new AnimationSet(true);
		RotateAnimation rotateAnim = new RotateAnimation(0.0f, 180.0f,
                1, 0.5f, 1, 0.5f);
		// The rotation is offset by 50 ms and shortened by 50 ms, so it ends with the move.
		rotateAnim.setStartOffset(50);
		rotateAnim.setDuration(animationDuration - 50);
		moveCardSideBack.addAnimation(rotateAnim);

		float newX = partnerCardX - rightCardX;
		float newY = partnerCardY - rightCardY;

		TranslateAnimation trAnimation = new TranslateAnimation(0,  newX, 0, newY);
		trAnimation.setDuration(animationDuration);
		moveCardSideBack.addAnimation(trAnimation);

		moveCardSideBack.setFillAfter(false);
		tableLayout2.bringToFront();
		tableLayout.invalidate();
		rightCardRight.bringToFront();
		tableLayout2.invalidate();

		rightCardRight.setVisibility(View.VISIBLE);

		if (animateEnabled == true) {
			rightCardRight.startAnimation(moveCardSideBack);

		} else {

			rightCardRight.setVisibility(View.GONE);
			partnerCard.setVisibility(View.VISIBLE);
			partnerCard.bringToFront();
			tableLayout2.invalidate();
			arrangeCardViews();
		}
		removeCard(topCard, gameState.rightCards);
		if (extraPlay == true) {
			renderPlayerHand(2, gameState.rightCards);

		}
		invalidateLayout();
		// The listener is attached after startAnimation. This still works because the animation
		// only runs on later frames.
		moveCardSideBack.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {

				try {
					rightCardRight.setVisibility(View.GONE);
					partnerCard.setVisibility(View.VISIBLE);
					partnerCard.bringToFront();
					tableLayout2.invalidate();
					arrangeCardViews();

				} catch (Exception e) {

					e.printStackTrace();
				}
			}
		});

	}


	// True if any card in the player's hand is of the trump suit.
	static boolean hasTrumpInHand(Playingtwo playingtwo) {
		for (int i = 0; i < playingtwo.gameState.cards.size(); i++) {
			if (playingtwo.gameState.cards.get(i).contains(playingtwo.gameState.trumpSuit)) {
				return true;
			}
		}
		return false;
	}


	// Scales by the display width: a size given for a 1280-px-wide reference screen.
	private int scaleHeight(int height) {
		return displayWidth * height / 1280;
	}


	/**
	 * Reads assets/tutorial/<key>.json as UTF-8. Returns null on any IOException, so callers must
	 * handle null.
	 */
	private String loadTutorialJson(String key) {
		try {
			InputStream inputStream = getAssets().open("tutorial/" + key + ".json");
			int readCharCount = inputStream.available();
			byte[] readCharBuffer = new byte[readCharCount];
			inputStream.read(readCharBuffer);
			inputStream.close();
			return new String(readCharBuffer, "UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

    int handTopY;

    int playerCardX;

    int partnerCardX;

    int centerCardX;

    int bottomCardX;

    int playerCardY;

    int partnerCardY;

    int centerCardY;

    int bottomCardY;

    int dealCardX;

    int dealCardY;

    int handCenterX;

    ImageView topCard;

    ImageView dealCardA;

    ImageView dealCardB;

    RelativeLayout topUserFrame;

    RelativeLayout leftUserFrame;

    int leftCardX;

    int rightCardX;

    int topCardX;

    int leftCardY;

    int rightCardY;

    int topCardY;

    int topDealX;

    int topDealY;

    int leftDealX;

    int leftDealY;

    int rightDealX;

    int rightDealY;

    int bottomDealX;

    int bottomDealY;

    int topBidX;

    int topBidY;

    int leftBidX;

    int leftBidY;

    int rightBidX;

    int rightBidY;

    int bottomBidX;

    int bottomBidY;

    ImageView centerCard;

    ImageView bootCardA;

    ImageView bootCardB;

    ImageView bootCardC;

    ImageView bootCardD;

    int crownWidth;

    int crownHeight;

    int offsetD;

    ImageView deckImageOne;

    int offsetA;

    int offsetB;

    int offsetC;

    int offsetE;

    int offsetF;

    int offsetG;

    int offsetH;

    TextView bannerText;

    int cursorX;

    int cursorY;

    FrameLayout redDeckFrame;

    FrameLayout.LayoutParams tipParams;

    TextView largeTitleText;

    FrameLayout.LayoutParams paramsA;

    FrameLayout.LayoutParams paramsB;

    FrameLayout.LayoutParams paramsC;

    FrameLayout.LayoutParams paramsD;

    float scaleY;

    float scaleX;

    int readyCount;

    LinearLayout topUserCardLinear;

    private ImageView overlayImageLeft;

    ImageView[] iconsK;

    ImageView[] iconsL;

    ImageView[] iconsM;

    ImageView[] iconsN;


    /**
     * Sizes and positions every table view from screenScaler, scaling values from a 1280x720
     * reference (x * screenWidth / 1280, y * screenHeight / 720). Views, arrays, scaleFactor and
     * readyCount must be set before this runs. Each call appends a new set of icon views to the
     * four card rows. It also adds adsPlaceholder to overlayFrame, which throws if the view
     * already has a parent, so this runs once per layout.
     */
    private void layoutViews() {
        ((FrameLayout.LayoutParams) resultPanel.getLayoutParams()).topMargin =
                readyCount / 100 + screenScaler.screenHeight * 5 / 720;
        ((FrameLayout.LayoutParams) topMenuRight.getLayoutParams()).topMargin =
                readyCount / 100 + screenScaler.screenHeight * 5 / 720;

        FrameLayout.LayoutParams parmasA = (FrameLayout.LayoutParams) messageLinear
                .getLayoutParams();
        // The cast truncates: readyCount 170 gives a 100 px margin.
        parmasA.topMargin = (int) (readyCount / 1.7);

        int height = screenScaler.screenHeight * 527 / 720;
        FrameLayout.LayoutParams parms = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        // The hidden frame drops by readyCount only when autoPlay is off.
        if (!autoPlay)
            parms.topMargin = readyCount;
        hiddenFrame.setLayoutParams(parms);
        // The title is 459 wide and keeps a 459:100 ratio, so 100 tall at 1280 wide.
        int height1 = screenScaler.screenWidth * 459 / 1280;
        height = height1 * 100 / 459;
        parms = new FrameLayout.LayoutParams(height1, height,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        parms.topMargin = screenScaler.screenHeight * 61 / 720;
        selectRungTitle.setLayoutParams(parms);
        parms = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        parms.topMargin = screenScaler.screenHeight * 250 / 720;
        selectRungButtonLinear.setLayoutParams(parms);
        // gameMode must be non-null. The logo params are edited in place, and any other mode
        // string keeps them as inflated.
        if (screenScaler.gameMode.equals("whist_mode")) {
            parms = (FrameLayout.LayoutParams) modeLogo.getLayoutParams();
            parms.width = screenScaler.scaleWidth(251);
            parms.height = screenScaler.scaleHeight(65);
            parms.rightMargin = screenScaler.scaleWidth(280);
            parms.topMargin = screenScaler.scaleHeight(90);
            parms.gravity = Gravity.TOP | Gravity.END;
        } else if (screenScaler.gameMode.equals("bidwhist_mode")) {
            parms = (FrameLayout.LayoutParams) modeLogo.getLayoutParams();
            parms.width = screenScaler.scaleWidth(251);
            parms.height = screenScaler.scaleHeight(127);
            parms.rightMargin = screenScaler.scaleWidth(250);
            parms.topMargin = screenScaler.scaleHeight(90);
            parms.gravity = Gravity.TOP | Gravity.END;
        }
        // Square bid buttons, 169 px at 1280 wide. Buttons two to four share one params object, so
        // changing its margin moves all three. Only the first button has no left gap.
        height = screenScaler.screenWidth * 169 / 1280;
        LinearLayout.LayoutParams parms1 = new LinearLayout.LayoutParams(
                height, height);
        bidButtonOne.setLayoutParams(parms1);
        parms1 = new LinearLayout.LayoutParams(height, height);
        parms1.leftMargin = screenScaler.screenWidth * 23 / 1280;
        bidButtonTwo.setLayoutParams(parms1);
        bidButtonFour.setLayoutParams(parms1);
        bidButtonThree.setLayoutParams(parms1);
        height = screenScaler.screenHeight * 125 / 720;
        parms = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                height, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        infoText.setLayoutParams(parms);

        // Size of one played card
        int width = screenScaler.screenWidth * 101 / 1280;
        // The card keeps a 105:137 aspect ratio. At 1280 wide that gives 101x131, with integer
        // division truncating 131.78 to 131.
        height = width * 137 / 105;
        cardHeight = height;
        cardWidth = width;
        // The card starts one card height left of centre: 640 - 131 = 509 when deviceWidth is
        // 1280.
        playerCardX = screenScaler.screenWidth / 2 - height;
        playerCardY = screenScaler.screenHeight * 331 / 720;
        FrameLayout.LayoutParams parmsA1 = new FrameLayout.LayoutParams(width, height);
        parmsA1.leftMargin = playerCardX;
        parmsA1.topMargin = playerCardY;
        playerCardOne.setLayoutParams(parmsA1);
        double sideOffset = width / 1.5;
        leftCardX = (int) sideOffset;
        // One card below 1.33 widths above mid-height: 360 - 134.33 = 225.67, truncated to 225.
        leftCardY = (int) (screenScaler.screenHeight / 2 - 1.33 * width);
        parmsA1 = new FrameLayout.LayoutParams(width, height);
        parmsA1.leftMargin = leftCardX;
        parmsA1.topMargin = leftCardY;
        leftCardLeft.setLayoutParams(parmsA1);
        partnerCardX = screenScaler.screenWidth / 2;
        partnerCardY = screenScaler.screenHeight * 325 / 720;
        parmsA1 = new FrameLayout.LayoutParams(width, height);
        parmsA1.leftMargin = partnerCardX;
        parmsA1.topMargin = partnerCardY;
        partnerCard.setLayoutParams(parmsA1);
        // Mirror of the left card: 1280 - 131 - 67.33 = 1081 after truncation.
        rightCardX = (int) ((screenScaler.screenWidth - height) - sideOffset);
        rightCardY = leftCardY;
        parmsA1 = new FrameLayout.LayoutParams(width, height);
        parmsA1.leftMargin = rightCardX;
        parmsA1.topMargin = rightCardY;
        rightCardRight.setLayoutParams(parmsA1);

        bottomCardX = (int) (screenScaler.screenWidth / 2 - sideOffset);
        // Half the screen plus a fifth of a card height: 360 + 26 = 386.
        bottomCardY = screenScaler.screenHeight / 2 + height / 5;
        parmsA1 = new FrameLayout.LayoutParams(width, height);
        parmsA1.leftMargin = bottomCardX;
        parmsA1.topMargin = bottomCardY;
        bottomCard.setLayoutParams(parmsA1);

        centerCardX = bottomCardX;
        centerCardY = screenScaler.screenHeight * 255 / 720;
        parmsA1 = new FrameLayout.LayoutParams(width, height);
        parmsA1.topMargin = centerCardY;
        parmsA1.leftMargin = centerCardX;
        leftCard.setLayoutParams(parmsA1);

        int halfWidth = width / 2;
        topCardX = screenScaler.screenWidth / 2 - halfWidth;
        // A negative margin places the top card partly above the screen edge, -(101 / 1.2) = -84.
        topCardY = (int) -(width / 1.2);
        parmsA1 = new FrameLayout.LayoutParams(width, height);
        parmsA1.leftMargin = topCardX;
        parmsA1.topMargin = topCardY;
        seatCardA.setLayoutParams(parmsA1);

        // The first card starts at deviceWidth / 5.3 (241 at 1280). Each next card steps width /
        // 1.8 = 56.1 px, and the product is truncated, so index 12 lands at 914.
        int firstX = (int) (screenScaler.screenWidth / 5.3);
        cardXPositions[0] = firstX;
        for (int kittyE = 1; kittyE < cardXPositions.length; kittyE++) {
            cardXPositions[kittyE] = (int) (cardXPositions[0] + (kittyE * (width / 1.8)));
        }
        // Centre of the hand span minus half a card. This reads cardXPositions[12], so the array
        // needs at least 13 entries. At 1280 wide the span is 914 + 101 - 241 = 774, so 241 + 387
        // - 50 = 578.
        handCenterX = firstX + (cardXPositions[12] + width - firstX) / 2 - halfWidth;
        // The hand card hangs below the bottom edge: 720 - 131 + 18 = 607, so 18 px of a 131 px
        // card are cut off.
        handTopY = screenScaler.screenHeight - height + height / 7;

        for (int kittyE = 0; kittyE < handViews.length; kittyE++) {
            int widthVAL = scaleHeight(132);
            int heightVAL = getCardHeight();
            parms1 = new LinearLayout.LayoutParams(widthVAL, heightVAL);
            if (kittyE > 0) {
                // Every hand card after the first overlaps the previous one by 40% of its scaled
                // width.
                parms1.leftMargin = -(int) (scaleHeight(132) / 2.5f);
            }
            handViews[kittyE].setLayoutParams(parms1);
        }

        discardLayout = (LinearLayout) findViewById(R.id.extraCardsFrame);
        FrameLayout.LayoutParams parmsA11 = (FrameLayout.LayoutParams) discardLayout
                .getLayoutParams();
        parmsA11.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        parmsA11.leftMargin = screenScaler.scaleWidth(15);
        // Uses the card height here: 131 - 131 * 210 / 720 = 131 - 38 = 93.
        parmsA11.bottomMargin = height - height * 210 / 720;

        // Fanned cards overlap by half a width. Row 7 of cardPoints gives the offset in 720ths of
        // the card height, and row 7 of cardRotations gives the angle. Both rows need
        // bidImagesB.length entries.
        for (int kittyE = 0; kittyE < bidImagesB.length; kittyE++) {
            parms1 = new LinearLayout.LayoutParams(width, height);
            if (kittyE > 0) {
                parms1.leftMargin = -halfWidth;
            }
            parms1.topMargin = cardPoints[7][kittyE] * height / 720;
            bidImagesB[kittyE].setRotation(cardRotations[7][kittyE]);
            bidImagesB[kittyE].setLayoutParams(parms1);
        }
        int halfHeight = height / 2;
        dealCardX = screenScaler.screenWidth / 2 - halfWidth;
        dealCardY = screenScaler.screenHeight / 2 - halfHeight;
        // Top of the deal origin: (720 - 131) / 2 + 131 - 65 = 360 on a 720-tall screen.
        dealCardY = (screenScaler.screenHeight - height) / 2
                + height - halfHeight;
        parmsA1 = new FrameLayout.LayoutParams(width, height);
        parmsA1.leftMargin = dealCardX;
        parmsA1.topMargin = dealCardY;
        bidImage.setLayoutParams(parmsA1);
        kittyOverlayImage.setLayoutParams(parmsA1);
        // animatedViews, slidingCards and bottomAnimCards are indexed up to leftAnimCards.length,
        // so they must be at least as long. All share the deal params.
        for (int kittyE = 0; kittyE < leftAnimCards.length; kittyE++) {
            animatedViews[kittyE].setLayoutParams(parmsA1);
            leftAnimCards[kittyE].setLayoutParams(parmsA1);
            slidingCards[kittyE].setLayoutParams(parmsA1);
            bottomAnimCards[kittyE].setLayoutParams(parmsA1);
        }

        flipCardView.setLayoutParams(parmsA1);
        // A fresh params object keeps the face-down seat cards apart from the deal and flip views,
        // which share the previous one.
        parmsA1 = new FrameLayout.LayoutParams(width, height);
        parmsA1.leftMargin = dealCardX;
        parmsA1.topMargin = dealCardY;
        seatCardF.setLayoutParams(parmsA1);
        leftCardTurn.setLayoutParams(parmsA1);
        rightCardTurn.setLayoutParams(parmsA1);
        bottomCardTurn.setLayoutParams(parmsA1);
        // Targets the dealt cards fly to, one per seat
        topDealX = dealCardX;
        topDealY = height;
        bottomDealX = topDealX;
        bottomDealY = screenScaler.screenHeight - height;
        // Left seat target: 50 + 131 = 181, and y = 360 - 65 - 50 = 245.
        leftDealX = halfWidth + height;
        leftDealY = screenScaler.screenHeight / 2 - halfHeight - halfWidth;
        // Right seat target: 1280 - 2.4 * 131 = 965.6, truncated to 965.
        rightDealX = (int) (screenScaler.screenWidth - 2.4 * height);
        rightDealY = leftDealY;
        seatCardF.setBackgroundResource(R.drawable.back_card);
        leftCardTurn.setBackgroundResource(R.drawable.back_card);
        rightCardTurn.setBackgroundResource(R.drawable.back_card);
        bottomCardTurn.setBackgroundResource(R.drawable.back_card);
        // The flip image is 514x265 at 1280 wide.
        int flipWidth = screenScaler.screenWidth * 514 / 1280;
        int flipHeight = flipWidth * 265 / 514;
        cardFlipImage.setLayoutParams(new FrameLayout.LayoutParams(flipWidth, flipHeight));
        // Gap of a tenth of a card (10 px). fHeight = 65 + 10 = 75 is reused as the bottom-left x
        // offset.
        int space = width / 10;
        int fHeight = halfHeight + space;
        // Top-left that centres the flip image. The integer halves are taken before the float
        // conversion: 640 - 257 = 383 and 360 - 132 = 228.
        float s = screenScaler.screenWidth / 2 - flipWidth / 2;
        float s2 = screenScaler.screenHeight / 2 - flipHeight / 2;
        try {

            // Each TranslateAnimation moves the flip image by absolute pixel deltas from where it
            // is laid out. All four end at (s, s2) and take 800 ms. This one starts near the
            // bottom-left, at (75, 655) on a 1280x720 screen.
            slideAnimThree = new TranslateAnimation(fHeight, s,
                    screenScaler.screenHeight - halfHeight, s2);
            slideAnimThree.setDuration(800L);

            // Starts at the top centre, at (383, 65) on a 1280x720 screen.
            slideAnimTwo = new TranslateAnimation(
                    screenScaler.screenWidth / 2 - flipWidth / 2, s,
                    height / 2, s2);
            slideAnimTwo.setDuration(800L);

            // Starts at the left middle, at (115, 295) on a 1280x720 screen.
            slideAnimOne = new TranslateAnimation(
                    height / 2 + width / 2, s,
                    screenScaler.screenHeight / 2 - height / 2, s2);
            slideAnimOne.setDuration(800L);

            // Starts at the right edge, at (766, 295) on a 1280x720 screen.
            slideAnimFour = new TranslateAnimation(
                    screenScaler.screenWidth - flipWidth, s,
                    screenScaler.screenHeight / 2 - height / 2, s2);
            slideAnimFour.setDuration(800L);

        } catch (Exception e) {
            e.printStackTrace();
        }

        final FrameLayout.LayoutParams parmF = new FrameLayout.LayoutParams(
                flipWidth, flipHeight, Gravity.CENTER);

        slideAnimThree.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                try {
                    // The finished translate is cleared before the params swap. Then the fade
                    // starts from the centred layout and not from the translated position. The
                    // other three listeners repeat this and share the final parmF.
                    if (cardFlipImage.getAnimation() != null) {
                        cardFlipImage.clearAnimation();
                    }
                    cardFlipImage.setLayoutParams(parmF);
                    cardFlipImage.startAnimation(fadeInAnim);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        slideAnimTwo.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

                try {
                    if (cardFlipImage.getAnimation() != null) {
                        cardFlipImage.clearAnimation();
                    }
                    cardFlipImage.setLayoutParams(parmF);
                    cardFlipImage.startAnimation(fadeInAnim);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        slideAnimOne.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                try {
                    if (cardFlipImage.getAnimation() != null) {
                        cardFlipImage.clearAnimation();
                    }
                    cardFlipImage.setLayoutParams(parmF);
                    cardFlipImage.startAnimation(fadeInAnim);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        slideAnimFour.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                try {
                    if (cardFlipImage.getAnimation() != null) {
                        cardFlipImage.clearAnimation();
                    }
                    cardFlipImage.setLayoutParams(parmF);
                    cardFlipImage.startAnimation(fadeInAnim);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        int iconWidth = screenScaler.screenWidth * 45 / 1280;
        int iconHeight = iconWidth * 70 / 40;

        // Four new views are made per index and share one params object. All but the last index
        // take rotation and top margin from row 1 of cardRotations and cardPoints, so those rows
        // need at least iconsL.length - 1 entries. The last index keeps the scaleHeight(100) top
        // margin and no rotation. Every icon starts GONE.
        for (int kittyE = 0; kittyE < handViewsTwo.length; kittyE++) {
            if (kittyE == 0) {
                parms1 = new LinearLayout.LayoutParams(iconWidth, iconHeight);
            } else {
                parms1 = new LinearLayout.LayoutParams(iconWidth, iconHeight);
                parms1.leftMargin = -(iconWidth / 2);
            }
            parms1.topMargin = screenScaler.scaleHeight(100);
            handViewsTwo[kittyE] = new ImageView(
                    getApplicationContext());
            handViewsOne[kittyE] = new ImageView(
                    getApplicationContext());
            diamondCardViews[kittyE] = new ImageView(
                    getApplicationContext());
            clubCardViews[kittyE] = new ImageView(
                    getApplicationContext());
            if (kittyE < (handViewsTwo.length - 1)) {
                parms1.leftMargin = -(iconWidth / 2);
                parms1.topMargin = cardPoints[1][kittyE] * iconHeight / 720;
                handViewsTwo[kittyE]
                        .setRotation(cardRotations[1][kittyE]);
                handViewsOne[kittyE]
                        .setRotation(cardRotations[1][kittyE]);
                diamondCardViews[kittyE]
                        .setRotation(cardRotations[1][kittyE]);
                clubCardViews[kittyE]
                        .setRotation(cardRotations[1][kittyE]);
            }
            handViewsTwo[kittyE].setLayoutParams(parms1);
            handViewsOne[kittyE].setLayoutParams(parms1);
            diamondCardViews[kittyE].setLayoutParams(parms1);
            clubCardViews[kittyE].setLayoutParams(parms1);
            bottomHand.addView(handViewsTwo[kittyE]);
            leftUserCardLinear.addView(handViewsOne[kittyE]);
            rightUserCardLinear.addView(diamondCardViews[kittyE]);
            bottomUserCardLinear.addView(clubCardViews[kittyE]);
            handViewsTwo[kittyE].setVisibility(View.GONE);
            handViewsOne[kittyE].setVisibility(View.GONE);
            diamondCardViews[kittyE].setVisibility(View.GONE);
            clubCardViews[kittyE].setVisibility(View.GONE);
        }

        FrameLayout.LayoutParams parm3 = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        parm3.topMargin = screenScaler.screenHeight * 240 / 720;
        parm3.rightMargin = screenScaler.screenWidth * 25 / 1280;
        bottomHand.setLayoutParams(parm3);

        parm3 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
        parm3.topMargin = screenScaler.screenHeight * 370 / 720;
        parm3.leftMargin = screenScaler.screenWidth * 270 / 1280;
        leftUserCardLinear.setLayoutParams(parm3);

        parm3 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
        parm3.topMargin = screenScaler.screenHeight * 350 / 720;
        parm3.rightMargin = screenScaler.screenWidth * 280 / 1280;
        rightUserCardLinear.setLayoutParams(parm3);

        parm3 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        parm3.topMargin = screenScaler.screenHeight * 450 / 720;
        bottomUserCardLinear.setLayoutParams(parm3);

        // widthA is 129 scaled and then times 1.3: 165 * 1.3 = 167. heightA is derived from the
        // card width: 101 * 61 / 129 = 47, times 1.5 gives 70.
        int widthA = (screenScaler.screenWidth * 129 / 1280);
        widthA = (int) ((widthA) * 1.3);
        int heightA = (width * 61 / 129);
        heightA = (int) ((heightA) * 1.5);
        paramsB = new FrameLayout.LayoutParams(widthA,
                heightA, Gravity.START | Gravity.BOTTOM);
        paramsB.bottomMargin = height;
        paramsB.leftMargin = fHeight;

        chatBox.setPadding(screenScaler.screenWidth * 5 / 1280,
                screenScaler.screenHeight * 5 / 720,
                screenScaler.screenWidth * 5 / 1280,
                screenScaler.screenHeight * 20 / 720);

        int frameWidth = screenScaler.screenWidth * 124 / 1280;
        int frameHeight = frameWidth * 168 / 124;
        FrameLayout.LayoutParams pa = new FrameLayout.LayoutParams(
                frameWidth, frameHeight, Gravity.START | Gravity.BOTTOM);
        // The chained assignment keeps the left margin (124 / 7 = 17) so bidFrame lines up with
        // bidPanel.
        int frameMargin = pa.leftMargin = frameWidth / 7;
        bidPanel.setLayoutParams(pa);
        bidFrame = (FrameLayout) findViewById(R.id.frm_btm);
        FrameLayout.LayoutParams pas = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.BOTTOM);
        pas.leftMargin = frameMargin;
        bidFrame.setLayoutParams(pas);

        paramsC = new FrameLayout.LayoutParams(widthA,
                heightA, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        double heightOffset = height / 1.5;
        paramsC.leftMargin = (int) heightOffset;

        pa = new FrameLayout.LayoutParams(frameWidth, frameHeight,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        pa.rightMargin = width / 6;
        pa.topMargin = screenScaler.screenHeight * 50 / 720;
        topUserFrame.setLayoutParams(pa);

        paramsA = new FrameLayout.LayoutParams(widthA,
                heightA, Gravity.START | Gravity.CENTER_VERTICAL);
        paramsA.leftMargin = halfHeight + halfWidth;
        paramsA.bottomMargin = height;

        pa = new FrameLayout.LayoutParams(frameWidth, frameHeight,
                Gravity.START | Gravity.CENTER_VERTICAL);
        pa.leftMargin = width / 3;
        pa.bottomMargin = halfWidth;

        leftUserFrame.setLayoutParams(pa);

        paramsD = new FrameLayout.LayoutParams(widthA,
                heightA, Gravity.END | Gravity.CENTER_VERTICAL);
        paramsD.rightMargin = halfWidth;
        paramsD.bottomMargin = height;

        pa = new FrameLayout.LayoutParams(frameWidth, frameHeight,
                Gravity.END | Gravity.CENTER_VERTICAL);
        pa.rightMargin = halfWidth;
        pa.bottomMargin = halfWidth;

        if (screenScaler.gameMode.equals("whist_mode")) {
            pa.topMargin = scaleWidth(30);
        }

        rightUserFrame.setLayoutParams(pa);

        parm3 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);
        parm3.topMargin = screenScaler.screenHeight / 5;
        largeTitleText.setLayoutParams(parm3);

        parm3 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);
        parm3.topMargin = screenScaler.screenHeight * 260 / 720;
        midTitleText.setLayoutParams(parm3);

        // Tip size is a card height / 1.15, so 113 at 1280 wide.
        int tipSize = (int) (height / 1.15);
        tipParams = new FrameLayout.LayoutParams(tipSize,
                tipSize, Gravity.TOP | Gravity.END);

        RelativeLayout.LayoutParams parmsA1A = (RelativeLayout.LayoutParams) actionImageD
                .getLayoutParams();
        RelativeLayout.LayoutParams parmsA1B = (RelativeLayout.LayoutParams) actionImageB
                .getLayoutParams();
        RelativeLayout.LayoutParams parmsA1C = (RelativeLayout.LayoutParams) actionImageC
                .getLayoutParams();
        RelativeLayout.LayoutParams parmsA1D = (RelativeLayout.LayoutParams) actionImage
                .getLayoutParams();
        actionImage.setEnabled(false);
        int actionWidth = screenScaler.screenWidth * 98 / 1280;
        int actionHeight = actionWidth * 100 / 98;
        try {
            parmsA1A.height = actionHeight;
            parmsA1C.height = actionHeight;
            parmsA1D.height = actionHeight;
            parmsA1B.height = actionHeight;
            parmsA1A.width = actionWidth;
            parmsA1C.width = actionWidth;
            parmsA1D.width = actionWidth;
            parmsA1B.width = actionWidth;
            int actionTop = actionHeight * 2 / 100;
            parmsA1A.topMargin = actionTop;
            parmsA1C.topMargin = actionTop;
            parmsA1D.topMargin = actionTop;
            parmsA1B.topMargin = actionTop;
        } catch (Exception e) {
            e.printStackTrace();
        }
        parms = new FrameLayout.LayoutParams(height, height,
                Gravity.TOP | Gravity.END);
        parms.rightMargin = parms.topMargin = -(height / 10);

        double labelWidth = height / 1.2;
        RelativeLayout.LayoutParams parmsA2 = new RelativeLayout.LayoutParams(
                (int) labelWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
        scoreLabelA.setLayoutParams(parmsA2);
        bottomLabel.setLayoutParams(parmsA2);
        infoText2.setLayoutParams(parmsA2);
        bottomBidLabel.setLayoutParams(parmsA2);

        // Bid marker height is a card height / 1.7, truncated to 77. Width keeps a 130:178 ratio,
        // so about 56.2.
        scaleY = (int) (height / 1.7);
        scaleX = 130.0F * scaleY / 178.0F;
        FrameLayout.LayoutParams bidParams = new FrameLayout.LayoutParams((int) scaleX, (int) scaleY);
        // The bottom marker sits at x = 10 + 87.33 = 97 and y = 720 - 21.83 - 38.5 - 54.58,
        // truncated to 605.
        bottomBidX = (int) (space + heightOffset);
        double labelGap = height - labelWidth;
        double halfLabel = labelWidth / 2.0;
        bottomBidY = (int) (screenScaler.screenHeight - labelGap - scaleY / 2.0F - halfLabel);
        bidParams.leftMargin = bottomBidX;
        bidParams.topMargin = bottomBidY;
        bidParams = new FrameLayout.LayoutParams((int) scaleX, (int) scaleY);
        // The left marker sits at x = 50 + 87.33 = 137 and y = 360 - 38.5 - 57.46, truncated to
        // 264.
        leftBidX = (int) (halfWidth + heightOffset);
        double labelShift = labelWidth / 1.9;
        leftBidY = (int) (screenScaler.screenHeight / 2 - scaleY / 2.0F - labelShift);
        bidParams.leftMargin = leftBidX;
        bidParams.topMargin = leftBidY;
        bidParams = new FrameLayout.LayoutParams((int) scaleX, (int) scaleY);
        // The top marker sits at x = 640 + 8 = 648 and y = 131 - 21.83 - 38.5 - 54.58, truncated
        // to 16.
        topBidX = screenScaler.screenWidth / 2 + width / 12;
        topBidY = (int) (height - labelGap - scaleY / 2.0F - halfLabel);
        bidParams.leftMargin = topBidX;
        bidParams.topMargin = topBidY;
        bidParams = new FrameLayout.LayoutParams((int) scaleX, (int) scaleY);
        // The right marker sits at x = 1280 - 101 - 31.56, truncated to 1147.
        rightBidX = (int) (screenScaler.screenWidth - width - width / 3.2);
        rightBidY = (int) (screenScaler.screenHeight / 2 - scaleY / 2.0F - labelShift);
        bidParams.leftMargin = rightBidX;
        bidParams.topMargin = rightBidY;
        int bootSize = screenScaler.screenWidth * 48 / 1280;
        RelativeLayout.LayoutParams bootImg = new RelativeLayout.LayoutParams(bootSize, bootSize);
        bootCardA.setLayoutParams(bootImg);
        bootCardC.setLayoutParams(bootImg);
        bootCardB.setLayoutParams(bootImg);
        bootCardD.setLayoutParams(bootImg);
        widthA = screenScaler.screenWidth * 110 / 1280;
        heightA = widthA * 94 / 110;
        new FrameLayout.LayoutParams(widthA, heightA,
                Gravity.START | Gravity.BOTTOM);
        widthA = screenScaler.screenWidth * 650 / 1280;
        heightA = widthA * 300 / 650;
        FrameLayout.LayoutParams parmaA = new FrameLayout.LayoutParams(widthA, heightA,
                Gravity.CENTER);
        adsTagImage.setLayoutParams(parmaA);
        widthA = screenScaler.screenWidth * 404 / 1280;
        heightA = widthA * 126 / 404;
        new FrameLayout.LayoutParams(widthA, heightA, Gravity.CENTER);
        int widthB = screenScaler.screenWidth * 290 / 1280;
        int widthC = widthB * 150 / 290;
        FrameLayout.LayoutParams parre = new FrameLayout.LayoutParams(widthB, widthC,
                Gravity.START | Gravity.BOTTOM);
        int deckLeft = parre.leftMargin = space;
        parre.bottomMargin = height;
        redDeckFrameHolder.setLayoutParams(parre);
        // The winner target is the deck size times scaleFactor. A scaleFactor of 0 would collapse
        // it to nothing.
        parre = new FrameLayout.LayoutParams((int) (scaleFactor * widthB),
                (int) (scaleFactor * widthC), Gravity.START | Gravity.CENTER_VERTICAL);
        int halfDeckWidth = widthB / 2;
        parre.leftMargin = halfDeckWidth;
        int halfDeckHeight = parre.topMargin = widthC / 2;
        bottomTarget.setLayoutParams(parre);
        // Horizontal centre of the red deck frame: 10 + 145 = 155 at 1280 wide.
        cursorX = deckLeft + halfDeckWidth;

        parre = new FrameLayout.LayoutParams(widthB, widthC,
                Gravity.END | Gravity.BOTTOM);
        int deckRight = parre.rightMargin = width / 4;
        parre.bottomMargin = height;
        greenDeckFrame.setLayoutParams(parre);
        parre = new FrameLayout.LayoutParams(
                (int) (widthB * scaleFactor),
                (int) (scaleFactor * widthC), Gravity.END | Gravity.CENTER_VERTICAL);
        parre.rightMargin = halfDeckWidth;
        parre.topMargin = halfDeckHeight;
        greenDeckWinnerFrame.setLayoutParams(parre);

        widthA = screenScaler.screenWidth * 1000 / 1280;
        heightA = widthA * 100 / 1000;
        parre = new FrameLayout.LayoutParams(widthA, heightA, Gravity.CENTER);
        // The ads placeholder is 1000x100 at 1280 wide and sits three deck heights (450 px) below
        // centre.
        parre.topMargin = widthC * 3;
        overlayFrame.addView(adsPlaceholder, parre);
        // This holds an x coordinate, the horizontal centre of the green deck frame measured from
        // the left: 1280 - 25 - 145 = 1110.
        cursorY = screenScaler.screenWidth - deckRight - halfDeckWidth;

        parre = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        redDeckLinear.setLayoutParams(parre);

        parre = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        redDeckWinnerLinear.setLayoutParams(parre);

        parre = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        bidPanel2.setLayoutParams(parre);

        parre = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        greenDeckWinnerLinear.setLayoutParams(parre);

        int spSC = screenScaler.screenWidth * 48 / 1280;
        int spSR = spSC * 64 / 48;
        int ssSC = screenScaler.screenWidth * 54 / 1280;
        int ssSR = ssSC * 45 / 54;

        // The loop runs to handCards.length but also indexes seatFrames, the greenDeck arrays and
        // both winner arrays, so each of those must be at least as long. Frames are 54 wide and
        // widthC / 1.3 = 115 tall at 1280 wide.
        for (int kittyE = 0; kittyE < handCards.length; kittyE++) {
            parms1 = new LinearLayout.LayoutParams(ssSC, (int) (widthC / 1.3));
            seatFrames[kittyE].setLayoutParams(parms1);
            greenDeckCardFrames[kittyE].setLayoutParams(parms1);
            parms1 = new LinearLayout.LayoutParams((int) (scaleFactor * ssSC), (int) (scaleFactor * widthC / 1.3));
            redDeckWinnerCardFrames[kittyE]
                    .setLayoutParams(parms1);
            greenDeckWinnerCardFrames[kittyE]
                    .setLayoutParams(parms1);

            parre = new FrameLayout.LayoutParams(spSC, spSR,
                    Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            handCards[kittyE].setLayoutParams(parre);
            greenDeckCards[kittyE].setLayoutParams(parre);
            parre = new FrameLayout.LayoutParams(
                    (int) (spSC * scaleFactor),
                    (int) (scaleFactor * spSR),
                    Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            redDeckWinnerCards[kittyE]
                    .setLayoutParams(parre);
            greenDeckWinnerCards[kittyE]
                    .setLayoutParams(parre);
            parre = new FrameLayout.LayoutParams(
                    ssSC, ssSR, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            handLabels[kittyE].setLayoutParams(parre);
            greenDeckCounters[kittyE].setLayoutParams(parre);
            greenDeckCounters[kittyE].setPadding(0, 0, 0, ssSR / 8);
            handLabels[kittyE].setPadding(0, 0, 0, ssSR / 8);
            parre = new FrameLayout.LayoutParams(
                    (int) (ssSC * scaleFactor),
                    (int) (scaleFactor * ssSR),
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            redDeckWinnerCounters[kittyE]
                    .setLayoutParams(parre);
            greenDeckWinnerCounters[kittyE]
                    .setLayoutParams(parre);
            greenDeckWinnerCounters[kittyE].setPadding(0, 0, 0,
                    (int) (scaleFactor * ssSR / 8.0F));
            redDeckWinnerCounters[kittyE].setPadding(0, 0, 0,
                    (int) (scaleFactor * ssSR / 8.0F));
        }
        spSC = screenScaler.screenWidth * 77 / 1280;
        spSR = spSC * 111 / 77;
        parms1 = new LinearLayout.LayoutParams(spSC, spSR);
        playerFrame.setLayoutParams(parms1);
        bidFrame2.setLayoutParams(parms1);
        parms1 = new LinearLayout.LayoutParams((int) (spSC * scaleFactor),
                (int) (scaleFactor * spSR));
        redHathWinnerFrame.setLayoutParams(parms1);
        greenHathWinnerFrame.setLayoutParams(parms1);
        ssSC = screenScaler.screenWidth * 45 / 1280;
        parre = new FrameLayout.LayoutParams(ssSC, ssSC, Gravity.CENTER);
        redHathCounter.setLayoutParams(parre);
        bidLabel2.setLayoutParams(parre);
        parre = new FrameLayout.LayoutParams(
                (int) (scaleFactor * ssSC),
                (int) (scaleFactor * ssSC), Gravity.CENTER);
        cardCountLabelA.setLayoutParams(parre);
        cardCountLabelB.setLayoutParams(parre);

        int bannerWidth;
        int bannerHeight;
        // Without autoPlay the banner is 65x88 and is pushed down by readyCount. With it the
        // banner is 76x109.
        if (!autoPlay) {
            bannerWidth = screenScaler.screenWidth * 65 / 1280;
            bannerHeight = bannerWidth * 88 / 65;
        } else {
            bannerWidth = screenScaler.screenWidth * 76 / 1280;
            bannerHeight = bannerWidth * 109 / 76;
        }

        parre = new FrameLayout.LayoutParams(bannerWidth, bannerHeight,
                Gravity.TOP | Gravity.START);
        parre.leftMargin = screenScaler.screenWidth * 357 / 1280;
        if (!autoPlay) {
            parre.topMargin = screenScaler.screenHeight * 124 / 720 + readyCount;
        } else {
            parre.topMargin = screenScaler.screenHeight * 124 / 720;
        }
        spareHands.setLayoutParams(parre);
        // Played-card views reuse the banner params, so they take its size and position.
        for (int kittyE = 0; kittyE < playedCardViews.length; kittyE++) {
            playedCardViews[kittyE].setLayoutParams(parre);
        }
        offsetD = screenScaler.screenWidth * 47 / 1280;
        offsetA = screenScaler.screenHeight * 539 / 720;
        offsetE = screenScaler.screenWidth * 99 / 1280;
        offsetF = screenScaler.screenHeight * 202 / 720;
        offsetB = screenScaler.screenWidth * 552 / 1280;
        offsetC = 0;
        offsetG = screenScaler.screenWidth * 1011 / 1280;
        offsetH = screenScaler.screenHeight * 207 / 720;
        int bW = screenScaler.screenWidth * 84 / 1280;
        int bH = bW * 83 / 84;
        LinearLayout.LayoutParams parm2 = new LinearLayout.LayoutParams(bW, bH);
        backButton.setLayoutParams(parm2);
        // The skip button is 2.5 back-button widths, 210x83 at 1280 wide. Its equal top and left
        // margins come from the height: 15.
        parre = new FrameLayout.LayoutParams((int) (bW * 2.5), bH, Gravity.TOP | Gravity.START);
        parre.topMargin = parre.leftMargin = screenScaler.screenHeight * 15 / 720;
        skipButton.setLayoutParams(parre);
        bW = screenScaler.screenWidth * 240 / 1280;
        bH = bW * 80 / 240;
        parre = new FrameLayout.LayoutParams(bW, bH,
                Gravity.TOP | Gravity.END);
        parre.topMargin = screenScaler.screenHeight * 5 / 720;
        parre.rightMargin = screenScaler.screenWidth * 220 / 1280;
        chipsFrame.setLayoutParams(parre);
        parre = new FrameLayout.LayoutParams(bW, bH, Gravity.CENTER);
        bidButton.setLayoutParams(parre);
        bW = screenScaler.screenWidth * 37 / 1280;
        bH = bW * 34 / 37;
        parre = new FrameLayout.LayoutParams(bW, bH, Gravity.START
                | Gravity.CENTER_VERTICAL);
        parre.leftMargin = screenScaler.screenWidth * 22 / 1280;
        chipsIcon.setLayoutParams(parre);
        bW = screenScaler.screenWidth * 80 / 1280;
        parre = new FrameLayout.LayoutParams(bW, bW);
        parre.topMargin = bW / 17;
        deckImageOne.setLayoutParams(parre);
        deckImageTwo.setLayoutParams(parre);
        // hukumText receives the same params object as both deck images, so setting gravity here
        // also gives deckImageOne and deckImageTwo centre gravity.
        parre.gravity = Gravity.CENTER;
        hukumText.setLayoutParams(parre);

        bW = screenScaler.screenWidth * 227 / 1280;
        bH = bW * 146 / 227;
        // The hint panel is twice 227x146, that is 454x292.
        parre = new FrameLayout.LayoutParams(bW * 2, bH * 2,
                Gravity.CENTER);
        hintLayout.setLayoutParams(parre);
        parre = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER_HORIZONTAL);
        parre.leftMargin = parre.rightMargin = bW / 15;
        parre.topMargin = bW / 22;
        // The bottom margin of bW / 3.1 = 73 leaves room under the hint text.
        parre.bottomMargin = (int) (bW / 3.1);
        hintText.setLayoutParams(parre);

        bW = screenScaler.screenWidth * 90 / 1280;
        bH = bW * 33 / 90;
        parre = new FrameLayout.LayoutParams(bW * 2, bH * 2,
                Gravity.BOTTOM | Gravity.END);
        hintButton.setLayoutParams(parre);

        bW = screenScaler.screenWidth * 100 / 1280;
        parre = new FrameLayout.LayoutParams(bW, bW, Gravity.CENTER);
        animatedCardFrame.setLayoutParams(parre);
        trumpSuitIcon.setLayoutParams(parre);
        bW = screenScaler.screenWidth * 620 / 1280;
        parm2 = new LinearLayout.LayoutParams(bW,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        messageText2.setLayoutParams(parm2);
        bW = screenScaler.screenWidth * 10 / 1280;
        messageText2.setPadding(bW, bW, bW, bW);

        bW = screenScaler.screenWidth * 90 / 1280;
        bH = bW * 33 / 90;
        parm2 = new LinearLayout.LayoutParams(bW * 2, bH * 2);
        tutorialNextButton.setLayoutParams(parm2);
        parre = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
        parre.topMargin = screenScaler.screenHeight * 15 / 720;
        parre.rightMargin = screenScaler.screenWidth * 135 / 1280;
        bigScoreText.setLayoutParams(parre);
        width = screenScaler.screenWidth * 437 / 1280;
        height = width * 168 / 437;
        parre = new FrameLayout.LayoutParams(width, height,
                Gravity.CENTER_HORIZONTAL);
        parre.topMargin = screenScaler.screenHeight * 60 / 720;
        // This replaces the params given to largeTitleText earlier, so the 60/720 top margin and
        // the 437x168 size are what apply.
        largeTitleText.setLayoutParams(parre);
        crownWidth = screenScaler.screenWidth * 59 / 1280;
        crownHeight = crownWidth * 49 / 59;
        parre = new FrameLayout.LayoutParams(crownWidth, crownHeight);
        crownUser.setLayoutParams(parre);

        width = screenScaler.screenWidth * 399 / 1280;
        height = width * 97 / 399;
        FrameLayout.LayoutParams lp1 = new FrameLayout.LayoutParams(
                width, height);
        leftTrickCard = (ImageView) findViewById(R.id.c52);
        overlayImageRight = (ImageView) findViewById(R.id.ccourt);
        leftTrickCard.setLayoutParams(lp1);
        leftTrickCard.setVisibility(View.GONE);
        overlayImageRight.setLayoutParams(lp1);
        overlayImageRight.setVisibility(View.GONE);
        FrameLayout.LayoutParams lp10 = (FrameLayout.LayoutParams) trumpBackground
                .getLayoutParams();
        lp10.width = screenScaler.scaleWidth(300);
        lp10.height = screenScaler.scaleHeight(225);
        lp10.bottomMargin = screenScaler.scaleHeight(20);
        lp10 = (FrameLayout.LayoutParams) trumpIcon.getLayoutParams();
        lp10.width = screenScaler.scaleWidth(300);
        lp10.height = screenScaler.scaleHeight(225);
        lp10.bottomMargin = screenScaler.scaleHeight(20);
        lp10.gravity = Gravity.CENTER;
        lp10 = (FrameLayout.LayoutParams) cardsBunchFrame.getLayoutParams();
        lp10.topMargin = screenScaler.screenHeight * 70 / 720;
        lp10.leftMargin = screenScaler.screenWidth * 110 / 1280;
        cardsBunchFrame.setVisibility(View.INVISIBLE);
        lp10 = (FrameLayout.LayoutParams) playButtonLayout.getLayoutParams();
        lp10.gravity = Gravity.CENTER;
        lp10.topMargin = screenScaler.screenHeight * 40 / 720;
        lp10.leftMargin = screenScaler.screenWidth * 20 / 1280;
        playButtonLayout.setVisibility(View.INVISIBLE);
        FrameLayout.LayoutParams lp100 = (FrameLayout.LayoutParams) cardBackSide
                .getLayoutParams();
        // cardWidth and cardHeight still hold the played-card size from the start of this method,
        // because the local width and height were reused later for other views.
        lp100.width = (int) cardWidth;
        lp100.height = (int) cardHeight;
        cardBackSide.setVisibility(View.INVISIBLE);
        // The slots are looked up by resource name, so the layout must hold ids table_card0 up to
        // one less than bottomSlots.length. A missing id resolves to 0, findViewById returns null
        // and the cast line then fails. opponentCardViews is indexed with the same i, so it must
        // be at least as long.
        for (int i = 0; i < bottomSlots.length; i++) {
            int resId = getResources().getIdentifier("table_card" + i, "id",
                    getPackageName());
            bottomSlots[i] = (ImageView) findViewById(resId);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) bottomSlots[i]
                    .getLayoutParams();
            // Table slots are the card size divided by 1.4: 72x93.
            lp.width = (int) (cardWidth / 1.4);
            lp.height = (int) (cardHeight / 1.4);
            lp.leftMargin = (int) cardWidth / 10;
            FrameLayout.LayoutParams lp2 = (FrameLayout.LayoutParams) opponentCardViews[i]
                    .getLayoutParams();
            // Stacked opponent cards are the card size divided by 1.7: 59x77.
            lp2.width = (int) (cardWidth / 1.7);
            lp2.height = (int) (cardHeight / 1.7);
            // Each stacked card is shifted a little further up and left
            lp2.bottomMargin = screenScaler.screenWidth * (i * 5) / 1280;
            // For i = 3 on a 1280-wide screen this is 15 px.
            lp2.rightMargin = screenScaler.screenWidth * (i * 5) / 1280;
        }
        // At or above 250000 ms the mode frame uses the wider 230 reference width.
        if (betAmount >= 250000L) {
            bW = screenScaler.screenWidth * 230 / 1280;
        } else {
            bW = screenScaler.screenWidth * 200 / 1280;
        }
        // The height always uses the 155:200 ratio, so a 230 width gives 178 and a 200 width gives
        // 155.
        bH = bW * 155 / 200;
        lp10 = (FrameLayout.LayoutParams) findViewById(R.id.mode_set_frm)
                .getLayoutParams();
        if (screenScaler.gameMode.equals("whist_mode")) {
            lp10.topMargin = readyCount;
        } else {
            lp10.topMargin = readyCount;
        }

        lp10.rightMargin = screenScaler.screenHeight * 15 / 720;
        lp10.width = bW;
        lp10.height = bH;

        lp10 = (FrameLayout.LayoutParams) findViewById(R.id.mode_lin)
                .getLayoutParams();
        lp10.topMargin = screenScaler.screenHeight * 55 / 720;
        lp10.leftMargin = screenScaler.screenHeight * 10 / 720;

        LinearLayout.LayoutParams lp14 = (LinearLayout.LayoutParams) findViewById(R.id.point_msg)
                .getLayoutParams();
        lp14.topMargin = screenScaler.screenHeight * 3
                / 720;
        lp14.bottomMargin = screenScaler.screenHeight * 3
                / 720;

    }

/**
 * Game table screen covering dealing, bidding and trick resolution. The static fields are shared
 * by every instance of this class.
 */

	public static int leadSuit;

	public static TextView bottomBidLabel2;

	ImageView dealAnimation;

	TextView betView;

	TextView playerNameB;

	String currentName;


	// Shows the four boot cards and slides each of them to the centre of the screen
	private void collectBootValues() {
		bidPrompt.setText(String.valueOf("COLLECTING BOOT VALUES"));
		try {
			bootCardA.setVisibility(View.VISIBLE);
			bootCardC.setVisibility(View.VISIBLE);
			bootCardB.setVisibility(View.VISIBLE);
			bootCardD.setVisibility(View.VISIBLE);
			// Each offset is the screen centre minus the card's own left or top, so the card ends
			// centred relative to its start position.
			float toXA = gameSettings.screenWidth / 2 - getAbsoluteLeft(bootCardA);
			float toYA = gameSettings.screenHeight / 2 - getViewTop(bootCardA);
			TranslateAnimation animationA = new TranslateAnimation(0.0F, toXA, 0.0F, toYA);
			animationA.setDuration(500L);
			// Without fill-after, the cards would jump back when the animation ends. Hiding them
			// at the same 500 ms prevents that.
			animationA.setFillAfter(false);
			float toXC = gameSettings.screenWidth / 2 - getAbsoluteLeft(bootCardC);
			float toYC = gameSettings.screenHeight / 2 - getViewTop(bootCardC);
			TranslateAnimation animationC = new TranslateAnimation(0.0F, toXC, 0.0F, toYC);
			animationC.setDuration(500L);
			animationC.setFillAfter(false);
			float toXB = gameSettings.screenWidth / 2 - getAbsoluteLeft(bootCardB);
			float toYB = gameSettings.screenHeight / 2 - getViewTop(bootCardB);
			TranslateAnimation animationB = new TranslateAnimation(0.0F, toXB, 0.0F, toYB);
			animationB.setDuration(500L);
			animationB.setFillAfter(false);
			float toXD = gameSettings.screenWidth / 2 - getAbsoluteLeft(bootCardD);
			float toYD = gameSettings.screenHeight / 2 - getViewTop(bootCardD);
			TranslateAnimation animationD = new TranslateAnimation(0.0F, toXD, 0.0F, toYD);
			animationD.setDuration(500L);
			animationD.setFillAfter(false);
			bootCardA.startAnimation(animationA);
			bootCardC.startAnimation(animationC);
			bootCardB.startAnimation(animationB);
			bootCardD.startAnimation(animationD);
			dealAnimation.setImageResource(0);
			dealAnimation.setVisibility(View.INVISIBLE);
			// new Handler() binds to the calling thread's looper, so this must run on a thread
			// that has one.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					bootCardA.setVisibility(View.GONE);
					bootCardC.setVisibility(View.GONE);
					bootCardB.setVisibility(View.GONE);
					bootCardD.setVisibility(View.GONE);
				}
			}, 500L);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	// Forces the given seat to take the bid as an "order up" of 3
	private void forceOrderUp(int seat) {
		// Both the seat's bid and highestBid become 3, so the forced seat holds the top bid.
		// playerStates must already hold a record for the seat, or these lookups throw.
		playerStates.get(seat).bidAmount = 3;
		highestBid = 3;
		gameState.currentSeat = seat;
		playerStates.get(seat).active = false;
		gameState.bidOrder = "order_up";
		BidRecord record = playerStates.get(seat);
		record.bidOrder = gameState.ORDER_UP;
		playerStates.get(seat).won = true;
		// Trump is taken from the suit stored in the seat's own record.
		gameState.trumpSuit = playerStates.get(seat).trumpSuit;
		if (playerStates.get(seat).passed) {
			gameState.awaitingBid = false;
			playerStates.get(seat).passed = false;
		}
	}


	final void beginRound() {
		resetTable();
		gameState.currentSeat = gameState.firstSeatIndex;
		try {

			// With autoPlay set, the table is neither cleared nor dealt here, but the delayed step
			// below still runs.
			if (!autoPlay) {
				clearBidViews();
				messageText2.setVisibility(View.GONE);
				messageText2.bringToFront();
				tableLayout.invalidate();

				if (gameSettings.gameMode.equals("bidwhist_mode")) {
					cardOffset = 48;
				} else {
					cardOffset = 52;
				}

				// the hands are dealt, then the deal is shown
				dealCards();
				dealCards(gameState.firstSeatIndex);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// This uses a separate try so that a failure while clearing or dealing above still lets
		// the delayed step be scheduled.
		try {
			if (gameSettings.gameMode.equals("whist_mode")) {
				sendHukamChoice(gameState.currentSeat);
				// If the static handler is null, no delayed step runs, and inputEnabled and the
				// action image stay as they were.
				if (handler != null) {
					handler.postDelayed(new Runnable() {
						@Override
						public final void run() {
							// runOnUiThread keeps the view changes on the UI thread, whatever
							// looper the shared handler posts to.
							runOnUiThread(new Runnable() {
								@Override
								public final void run() {
									if (bidImage.getAnimation() != null) {
										bidImage.clearAnimation();
									}
									bidImage.setVisibility(View.GONE);
									kittyOverlayImage.setVisibility(View.GONE);
									inputEnabled = true;

									actionImage.setEnabled(true);
								}
							});
						}
					}, 3500);
				}
			} else {
				if (handler != null) {
					handler.postDelayed(new Runnable() {
						@Override
						public final void run() {
							runOnUiThread(new Runnable() {

								@Override
								public final void run() {
									inputEnabled = true;
									if (bidImage.getAnimation() != null) {
										bidImage.clearAnimation();
									}
									bidImage.setVisibility(View.GONE);
									kittyOverlayImage.setVisibility(View.GONE);

									// The bid winner is shown before the hand is redrawn and the
									// play area opened. After that, the second bid button is
									// disabled.
									showSeatGlow(gameState.currentSeat);
									messageText2.setVisibility(View.GONE);

									bidLayoutC.setVisibility(View.GONE);
									bidLayoutBottom.setVisibility(View.GONE);

									bidLayoutB.setVisibility(View.GONE);
									bidLayoutA.setVisibility(View.GONE);

									showHand(true, false);
									arrangeTrick();

									actionImage.setEnabled(true);

									showPlayArea(true);

									bidButton2.setBackgroundResource(R.drawable.btn_no);
									bidButton2.setEnabled(false);

									showBidOptions(Playingtwo.this, gameState.currentSeat);
								}
							});
						}
					}, 3500);

				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	private void disableLowerBids(int selectedBid) {
		// For example, selectedBid 5 disables buttons 0 and 1. If the bid is confirmed and equals
		// highestBid, button 2 is disabled as well. A selectedBid below 3 disables nothing in the
		// first loop.
		int minimumIndex = selectedBid - 3;
		for (int i = 0; i < minimumIndex; i++) {
			bidButtons[i].setEnabled(false);
			bidButtons[i].setBackgroundResource(R.drawable.btnbid_dis1);
		}

		// Each pass does the same work. The player count only matters when it is zero, in which
		// case the confirmed case disables nothing extra.
		for (int i = 0; i < playerStates.size(); i++) {
			if (bidConfirmed && (selectedBid == highestBid)) {

				for (int j = 0; j <= minimumIndex; j++) {
					bidButtons[j].setEnabled(false);
					bidButtons[j].setBackgroundResource(R.drawable.btnbid_dis1);
				}
			}
		}

	}


	private void loadHandFromJson(String jsonString) {
		try {

			for (ImageView handView : handViews) {
				handView.setColorFilter(dimColor2);
			}
			setButtonsEnabled(true);
			// Parsing happens before seatHand1 is cleared, so malformed JSON leaves the previous
			// hand in place. By that point, though, the views are already dimmed and input is
			// unlocked.
			JSONArray myArray = new JSONObject(jsonString).getJSONObject("data").getJSONArray("card");
			// The hand is replaced rather than appended to.
			gameState.seatHand1.clear();
			for (int i = 0; i < myArray.length(); i++) {
				String str = myArray.getString(i);
				gameState.seatHand1.add(str);
			}

			animating = true;
			awaitingCards = false;
			if (bidImage.getAnimation() != null) {
				bidImage.clearAnimation();
			}
			// A 12-card hand gets the entry "U-0-0" added, so it holds 13 before being arranged.
			if (gameState.seatHand1.size() == 12) {
				gameState.seatHand1.add("U-0-0");
			}
			arrangeTrick();

			bidImage.setVisibility(View.GONE);
			kittyOverlayImage.setVisibility(View.GONE);
			messageText2.setVisibility(View.GONE);

			// All four hands are redrawn, with seat 1 drawn last.
			if (extraPlay) {
				renderPlayerHand(4, gameState.seatHand4);
				renderPlayerHand(3, gameState.seatHand3);
				renderPlayerHand(2, gameState.seatHand2);
				renderPlayerHand(1, gameState.seatHand1);
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}


	/**
	 * Returns the seat that won the current trick, and records the trick in thrownCards and
	 * remainingCards as a side effect. Matching is by substring, so any card whose string contains
	 * trickingSuit counts as that suit.
	 */
	private int findHighCardSeat(String trickingSuit) {

		int seatId = 1;

		for (int i = 0; i < gameState.trickCards.size(); i++) {
			// Every card of the trick is added to thrownCards before the winner is decided,
			// whatever the outcome.
			gameState.thrownCards.add(gameState.trickCards.get(i));

		}
		ArrayList<String> sameColorCards = new ArrayList<String>();

		String whoWinTheTrick = "N";
		if (gameSettings.gameMode.equals("bidwhist_mode")) {
			DebugLog.log("11440 >>>>>>> BIDWHIST_MODE >>>>> ");
			for (int i = 0; i < gameState.trickCards.size(); i++) {
				// Compare the suit of each card with the trickingSuit
				if (gameState.trickCards.get(i).contains(trickingSuit) ||
						gameState.trickCards.get(i).contains("J")) {
					sameColorCards.add(gameState.trickCards.get(i));
					DebugLog.log("11443 >>>>>>> Card Add of Same Color >>>>> " + gameState.trickCards.get(i));
				}
			}

			// At least one card must match the suit or contain "J". An empty list makes get(0)
			// throw, and the enclosing method has no catch.
			int maximumNumber = convertToNumber(sameColorCards.get(0));
			if (gameState.bidOrder.equals(gameState.ORDER_UP)) {
				DebugLog.log("11452 >>>>>>> sosyo.ORDER_UP >>>>> ");
				for (int i = 0; i < sameColorCards.size(); i++) {

					// Ties use >=, so a later card of equal value replaces an earlier one as the
					// winner.
					if (convertToNumber(sameColorCards.get(i)) >= maximumNumber) {
						maximumNumber = convertToNumber(sameColorCards.get(i));
						whoWinTheTrick = sameColorCards.get(i);
					}
				}

			} else if (gameState.bidOrder.equals(gameState.ORDER_DOWN)) {
				DebugLog.log("11462 >>>>>>> sosyo.ORDER_DOWN >>>>> ");

				// J-16 is checked before J-15, so when both are present together with a trump rank
				// of 14, the J-16 result wins.
				if (gameState.containsCard(gameState.trickCards, "J-16")
						&& gameState.hasTrumpRank(gameState.trickCards, gameState.trumpSuit, "14")) {
					whoWinTheTrick =
							gameState.findTrumpRank(gameState.trickCards, "J", "16");

				} else if (gameState.containsCard(gameState.trickCards, "J-15")
						&& gameState.hasTrumpRank(gameState.trickCards, gameState.trumpSuit, "14")) {
					whoWinTheTrick =
							gameState.findTrumpRank(gameState.trickCards, "J", "15");

				} else {
					for (int i = 0; i < sameColorCards.size(); i++) {

						// Order down means a lower card beats the current best until a card of 14
						// or more appears. After that, only cards of 14 or more can replace it.
						// For values 5, 3, 14 the best goes 5, then 3, then 14, and a later 2
						// would not take it.
						if (maximumNumber < 14) {

							if ((convertToNumber(sameColorCards.get(i)) <= maximumNumber || convertToNumber(sameColorCards.get(i)) >= 14)) {
								maximumNumber = convertToNumber(sameColorCards.get(i));
								whoWinTheTrick = sameColorCards.get(i);
							}

						} else if (convertToNumber(sameColorCards.get(i)) >= 14) {
							maximumNumber = convertToNumber(sameColorCards.get(i));
							whoWinTheTrick = sameColorCards.get(i);
						}
					}

					int jokerC = 0;
					for (int i = 0; i < gameState.trickCards.size(); i++) {
						if (gameState.trickCards.get(i).contains("J")) {
							jokerC++;
						}
					}
					// When both cards containing "J" are in the trick, the one containing "J-16"
					// wins, overriding the comparison above.
					if (jokerC == 2) {
						for (int j = 0; j < gameState.trickCards.size(); j++) {

							if (gameState.trickCards.get(j).contains("J-16")) {
								whoWinTheTrick = gameState.trickCards.get(j);
							}
						}
					}
				}
			} else if (gameState.bidOrder.equals(gameState.ORDER_NO_TRUMP)) {
				DebugLog.log("11502 >>>>>>> sosyo.ORDER_NO_TRUMP >>>>> ");
				// In no trump, a card containing "J" cannot set the suit. The suit comes from the
				// first card without one, and those cards are left out of the comparison.
				if (gameState.containsCard(gameState.trickCards, "J")) {
					DebugLog.log("11506 >>>>>>> Contain joker in Utter acrds >>>>> ");
					for (int i = 0; i < gameState.trickCards.size(); i++) {
						if (!gameState.trickCards.get(i).contains("J")) {
							DebugLog.log("11512 >>>>>>> No Contain joker >>>>> ");
							trickingSuit = gameState.suitOf(gameState.trickCards.get(i));
							break;
						} else {
							DebugLog.log("11509 >>>>>>> Contain joker >>>>> ");
						}
					}

					sameColorCards.clear();

					// Loop through the cards again and add cards that match the trickingSuit
					for (int j = 0; j < gameState.trickCards.size(); j++) {
						if (!gameState.trickCards.get(j).contains("J") && gameState.trickCards.get(j).contains(trickingSuit)) {
							sameColorCards.add(gameState.trickCards.get(j));
						}
					}

				}
				if (gameState.noTrumpOrder.equals(gameState.ORDER_UP)) {

					if (gameState.trickCards.get(0).contains("J")) {
						maximumNumber = convertToNumber(sameColorCards.get(0));
						for (int e = 0; e < sameColorCards.size(); e++) {
							if (convertToNumber(sameColorCards.get(e)) >= maximumNumber) {
								maximumNumber = convertToNumber(sameColorCards.get(e));
								whoWinTheTrick = sameColorCards.get(e);
							}
						}

					}
					for (int w = 0; w < sameColorCards.size(); w++) {
						if (convertToNumber(sameColorCards.get(w)) >= maximumNumber) {
							maximumNumber = convertToNumber(sameColorCards.get(w));
							whoWinTheTrick = sameColorCards.get(w);
						}
					}

				} else if (gameState.noTrumpOrder.equals(gameState.ORDER_DOWN)) {

					if (gameState.trickCards.get(0).contains("J")) {
						maximumNumber = convertToNumber(sameColorCards.get(0));
						for (int i = 0; i < sameColorCards.size(); i++) {
							if (maximumNumber < 14) {
								if ((convertToNumber(sameColorCards.get(i)) <= maximumNumber || convertToNumber(sameColorCards.get(i)) >= 14)) {
									maximumNumber = convertToNumber(sameColorCards.get(i));
									whoWinTheTrick = sameColorCards.get(i);
								}
							} else if (convertToNumber(sameColorCards.get(i)) >= 14) {
								maximumNumber = convertToNumber(sameColorCards.get(i));
								whoWinTheTrick = sameColorCards.get(i);
							}
						}

					}
					for (int i = 0; i < sameColorCards.size(); i++) {
						if (maximumNumber < 14) {
							if ((convertToNumber(sameColorCards.get(i)) <= maximumNumber || convertToNumber(sameColorCards.get(i)) >= 14)) {
								maximumNumber = convertToNumber(sameColorCards.get(i));
								whoWinTheTrick = sameColorCards.get(i);
							}
						} else if (convertToNumber(sameColorCards.get(i)) >= 14) {
							maximumNumber = convertToNumber(sameColorCards.get(i));
							whoWinTheTrick = sameColorCards.get(i);
						}
					}

				}

			}
		} else {
			for (int j = 0; j < gameState.trickCards.size(); j++) {
				// Compare the suit of each card with the trickingSuit
				if (gameState.trickCards.get(j).contains(trickingSuit)) {
					sameColorCards.add(gameState.trickCards.get(j));
				}
			}

			// Outside bidwhist mode only cards containing the led suit compete, and the highest
			// wins, with ties going to the later card.
			int maximumNumber2 = convertToNumber(sameColorCards.get(0));
			whoWinTheTrick = "N";
			for (int e = 0; e < sameColorCards.size(); e++) {
				if (convertToNumber(sameColorCards.get(e)) >= maximumNumber2) {
					maximumNumber2 = convertToNumber(sameColorCards.get(e));
					whoWinTheTrick = sameColorCards.get(e);
				}
			}

		}

		currentName = whoWinTheTrick;

		if (gameState.remainingCards.size() == 0) {
			for (int i = 0; i < gameState.trickCards.size(); i++) {
				gameState.remainingCards.add(gameState.trickCards.get(i));
			}
		}
		// Copies the trick cards over the first entries of remainingCards, appending one while the
		// list holds exactly 3. An empty list was filled just above, so both cases end up holding
		// the trick.
		for (int i = 0; i < gameState.trickCards.size(); i++) {
			if (gameState.remainingCards.size() == 3) {
				gameState.remainingCards.add(gameState.trickCards.get(i));
			}
			gameState.remainingCards.set(i, gameState.trickCards.get(i));
		}

		{
			// This is remove(Object), so it drops the first entry equal to the winning card
			// string. If no winner was found, whoWinTheTrick is still "N" and nothing is removed.
			gameState.remainingCards.remove(whoWinTheTrick);
		}

		// The trick list is in play order starting at currentSeat, and each following card belongs
		// to the next lower seat, wrapping from 1 to 4. For example, with currentSeat 3, indices
		// 0, 1, 2 and 3 map to seats 3, 2, 1 and 4. A winner that matches no card falls back to
		// seat 1, and the lookups expect four trick cards.
		if (gameState.currentSeat == 1) {
			if (!gameState.trickCards.get(1).equals(whoWinTheTrick)) {
				if (gameState.trickCards.get(2).equals(whoWinTheTrick)) {

					seatId = 3;
				} else if (gameState.trickCards.get(3).equals(whoWinTheTrick)) {

					seatId = 2;

				} else if (gameState.trickCards.get(0).equals(whoWinTheTrick)) {

					seatId = 1;

				}
			} else {

				seatId = 4;
			}
		} else if (gameState.currentSeat == 4) {

			if (gameState.trickCards.get(1).equals(whoWinTheTrick)) {

				seatId = 3;
			} else if (gameState.trickCards.get(2).equals(whoWinTheTrick)) {

				seatId = 2;

			} else if (gameState.trickCards.get(3).equals(whoWinTheTrick)) {

				seatId = 1;

			} else if (gameState.trickCards.get(0).equals(whoWinTheTrick)) {

				seatId = 4;

			} else {

				seatId = 1;

			}
		} else if (gameState.currentSeat == 3) {

			if (gameState.trickCards.get(1).equals(whoWinTheTrick)) {

				seatId = 2;
			} else if (gameState.trickCards.get(2).equals(whoWinTheTrick)) {

				seatId = 1;

			} else if (gameState.trickCards.get(3).equals(whoWinTheTrick)) {

				seatId = 4;

			} else if (gameState.trickCards.get(0).equals(whoWinTheTrick)) {

				seatId = 3;

			} else {

				seatId = 1;

			}
		} else if (gameState.currentSeat == 2) {

			if (!gameState.trickCards.get(1).equals(whoWinTheTrick)) {

				if (gameState.trickCards.get(2).equals(whoWinTheTrick)) {

					seatId = 4;
				} else if (gameState.trickCards.get(3).equals(whoWinTheTrick)) {

					seatId = 3;

				} else if (gameState.trickCards.get(0).equals(whoWinTheTrick)) {

					seatId = 2;

				} else {

					seatId = 1;

				}
			} else {

				seatId = 1;
			}
		}

		return seatId;

	}


	/**
	 * Sizes are in pixels scaled by gameSettings, so text follows the screen size. A single try
	 * covers everything, so one null view stops the styling of all views after it.
	 */
	private void applyTextStyles() {
		try {
			bottomLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameSettings.scale(25.0F));
			infoText2.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameSettings.scale(25.0F));
			bottomBidLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameSettings.scale(25.0F));
			redHathCounter.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameSettings.scale(25.0F));
			scoreLabelA.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameSettings.scale(25.0F));
			betView.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameSettings.scale(25.0F));
			bidButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameSettings.scale(30.0F));
			cardCountLabelA.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameSettings.scale(25.0F));
			cardCountLabelB.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameSettings.scale(25.0F));
			// greenDeckCounters, redDeckWinnerCounters and greenDeckWinnerCounters must be at
			// least as long as handLabels.
			for (int i = 0; i < handLabels.length; i++) {
				handLabels[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, gameSettings.scale(25.0F));
				greenDeckCounters[i]
						.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameSettings.scale(25.0F));
				redDeckWinnerCounters[i].setTextSize(TypedValue.COMPLEX_UNIT_PX,
						gameSettings.scale(25.0F));
				greenDeckWinnerCounters[i].setTextSize(TypedValue.COMPLEX_UNIT_PX,
						gameSettings.scale(25.0F));

				handLabels[i].setTypeface(fontHolder.regularFont);
				greenDeckCounters[i].setTypeface(fontHolder.regularFont);
				redDeckWinnerCounters[i].setTypeface(fontHolder.regularFont);
				greenDeckWinnerCounters[i].setTypeface(fontHolder.regularFont);
			}
			cardCountLabelA.setTypeface(fontHolder.regularFont);
			cardCountLabelB.setTypeface(fontHolder.regularFont);

			infoText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameSettings.scale(30.0F));
			messageText2.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameSettings.scale(30.0F));

			bigScoreText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameSettings.scale(55.0F));
			largeTitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameSettings.scale(75.0F));
			midTitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameSettings.scale(45.0F));

			chatBox.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameSettings.scale(22.0F));

			hintText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameSettings.scale(30.0F));
			hintButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameSettings.scale(30.0F));
			skipButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameSettings.scale(35.0F));

			bottomLabel.setTypeface(fontHolder.regularFont);
			infoText2.setTypeface(fontHolder.regularFont);
			bottomBidLabel.setTypeface(fontHolder.regularFont);
			redHathCounter.setTypeface(fontHolder.regularFont);
			scoreLabelA.setTypeface(fontHolder.regularFont);
			betView.setTypeface(fontHolder.regularFont);
			bidButton.setTypeface(fontHolder.regularFont);

			bigScoreText.setTypeface(fontHolder.regularFont);
			messageText2.setTypeface(fontHolder.regularFont);
			largeTitleText.setTypeface(fontHolder.regularFont);
			midTitleText.setTypeface(fontHolder.regularFont);

			chatBox.setTypeface(fontHolder.regularFont);
			hintText.setTypeface(fontHolder.regularFont);
			hintButton.setTypeface(fontHolder.regularFont);
			skipButton.setTypeface(fontHolder.regularFont);

			bidPrompt.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameSettings.scale(40.0F));
			bidPrompt.setTypeface(fontHolder.titleFont);

			playerNameA.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameSettings.scale(28.0F));
			playerNameA.setTypeface(fontHolder.regularFont, Typeface.BOLD);

			betView.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameSettings.scale(28.0F));
			betView.setTypeface(fontHolder.regularFont, Typeface.BOLD);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


    /**
     * Resets the four card stacks, shows the dialog for the given deal mode, then plays one
     * staggered deal animation per card slot. Every array must be at least as long as
     * bottomAnimCards.
     */
    private void dealCards(int paramInt) {
        setButtonsEnabled(true);
        // The player's hand stays hidden until dealing has finished.
        for (ImageView imageView : this.handViews)
            imageView.setVisibility(View.INVISIBLE);

        this.messageText2.setText(String.valueOf("Dealing cards"));
        this.messageText2.setVisibility(View.VISIBLE);
        setButtonsEnabled(true);

        // First seat 1 puts the dealer marker on seat 2, 2 on 3, 3 on 4 and 4 on 1. Any other
        // value shows no marker, but dealing still goes ahead.
        if (paramInt == 1) {
            gameController.playSound();
            showDealer(2);
        } else if (paramInt != 4) {
            if (paramInt == 3) {
                gameController.playSound();
                showDealer(4);
            } else if (paramInt == 2) {
                gameController.playSound();
                showDealer(3);
            }
        } else {
            gameController.playSound();
            showDealer(1);
        }

        for (int i = 0; i < this.bottomAnimCards.length; i++) {
            if (this.bottomAnimCards[i].getAnimation() != null)
                this.bottomAnimCards[i].clearAnimation();

            if (this.leftAnimCards[i].getAnimation() != null)
                this.leftAnimCards[i].clearAnimation();

            if (this.slidingCards[i].getAnimation() != null)
                this.slidingCards[i].clearAnimation();

            if (this.animatedViews[i].getAnimation() != null)
                this.animatedViews[i].clearAnimation();


            // Clearing any earlier animation and detaching it puts each card back at its layout
            // position and makes it visible before the next round starts.
            this.bottomAnimCards[i].setAnimation(null);
            this.bottomAnimCards[i].setVisibility(View.VISIBLE);
            this.leftAnimCards[i].setAnimation(null);
            this.leftAnimCards[i].setVisibility(View.VISIBLE);
            this.slidingCards[i].setAnimation(null);
            this.slidingCards[i].setVisibility(View.VISIBLE);
            this.animatedViews[i].setAnimation(null);
            this.animatedViews[i].setVisibility(View.VISIBLE);
        }

        this.tableLayout2.invalidate();
        this.animating = false;

        int i;
        for (i = 0; i < this.bottomAnimCards.length; i++) {
            // With no handler, nothing is animated.
            if (handler == null) continue;
            // Anonymous classes can capture only effectively final locals, so the loop counter is
            // copied here.
            int index = i;

            Runnable roundRunnable = new Runnable() {
                @Override
                public final void run() {
                    AnimationSet animationSet = new AnimationSet(true);
                    Animation animationmoveToRightOfScreen = new ScaleAnimation(
                            1.0f,
                            0.1f,
                            1.0f,
                            0.1f,
                            Animation.RELATIVE_TO_SELF,
                            0.5f,
                            Animation.RELATIVE_TO_SELF,
                            0.5f);


                    animationmoveToRightOfScreen.setFillAfter(true);
                    animationmoveToRightOfScreen.setDuration(Playingtwo.this.animDuration);
                    animationSet.addAnimation(animationmoveToRightOfScreen);

                    // Pixel offset from the card's start to cardOffsetY. For example, startY 300
                    // and cardOffsetY 800 move the card 500 px down while it shrinks to a tenth of
                    // its size.
                    float deltaY = Playingtwo.this.bottomDealY - Playingtwo.this.dealCardY;

                    Animation animationmoveToRightOfScreen2 = new TranslateAnimation(
                            0,
                            0,
                            0,
                            deltaY);

                    animationmoveToRightOfScreen2.setDuration(300);
                    animationSet.addAnimation(animationmoveToRightOfScreen2);
                    animationSet.setFillAfter(false);
                    // The set's duration applies to its children, so the shrink also runs 300 ms
                    // whatever animDuration holds.
                    animationSet.setDuration(300);
                    Playingtwo.this.bottomAnimCards[index].startAnimation(animationSet);

                    ((Animation) animationSet.getAnimations().get(0)).setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationEnd(Animation arg0) {
                        }

                        @Override
                        public void onAnimationRepeat(Animation arg0) {
                        }

                        @Override
                        public void onAnimationStart(Animation arg0) {
                            Playingtwo.this.gameController.playSound();
                        }
                    });
                }
            };

            // Slots are staggered 100 ms apart, so slot 3 starts at 300 ms. The four tasks for one
            // slot share this delay and start together, and neighbouring slots overlap because
            // each animation runs 200–300 ms.
            long delay = index * 100L;

            handler.postDelayed(roundRunnable, delay);
            handler.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    int index2 = index;


                    AnimationSet animationSet = new AnimationSet(true);


                    // A quarter turn counterclockwise about the card's centre, while it travels
                    // from (startX, startY) to (startX2, startY2). For example, startX 500 and
                    // startX2 100 give deltaX -400.
                    Animation animationSmallerAndMoveToLeftOfScreen = new RotateAnimation(
                            0.0f,
                            -90.0f,
                            Animation.RELATIVE_TO_SELF,
                            0.5f,
                            Animation.RELATIVE_TO_SELF,
                            0.5f);

                    animationSmallerAndMoveToLeftOfScreen.setDuration(200);
                    animationSet.addAnimation(animationSmallerAndMoveToLeftOfScreen);

                    float deltaX = Playingtwo.this.leftDealX - Playingtwo.this.dealCardX;
                    float deltaY = Playingtwo.this.leftDealY - Playingtwo.this.dealCardY;

                    Animation animationmoveToRightOfScreen = new TranslateAnimation(
                            0,
                            deltaX,
                            0,
                            deltaY);

                    animationmoveToRightOfScreen.setDuration(200);
                    animationSet.addAnimation(animationmoveToRightOfScreen);
                    animationSet.setFillAfter(false);
                    animationSet.setDuration(200);
                    Playingtwo.this.leftAnimCards[index2].startAnimation(animationSet);

                    ((Animation) animationSet.getAnimations().get(0)).setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationEnd(Animation arg0) {
                        }

                        @Override
                        public void onAnimationRepeat(Animation arg0) {
                        }

                        @Override
                        public void onAnimationStart(Animation arg0) {
                            Playingtwo.this.gameController.playSound();
                        }
                    });
                }
            }, delay);

            handler.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    int index2 = index;


                    float deltaY = Playingtwo.this.topDealY - Playingtwo.this.dealCardY;

                    Animation animationCenter = new TranslateAnimation(
                            0,
                            0,
                            0,
                            deltaY);
                    animationCenter.setDuration(200);
                    animationCenter.setFillAfter(false);

                    Playingtwo.this.slidingCards[index2].startAnimation(animationCenter);

                    animationCenter.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationEnd(Animation arg0) {
                        }

                        @Override
                        public void onAnimationRepeat(Animation arg0) {
                        }

                        @Override
                        public void onAnimationStart(Animation arg0) {
                            Playingtwo.this.gameController.playSound();
                        }
                    });
                }
            }, delay);

            handler.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    // This runs at the same moment the slot's animations begin, not after they
                    // end.
                    Playingtwo.animateKittyCard(Playingtwo.this, index);
                }
            }, delay);
        }
    }

/**
 * Game screen activity that also handles clicks on its own views. Its static fields belong to the
 * class, not to one screen instance.
 */


	TextView bidTextSeat1, bidTextSeat2, bidTextSeat3, bidTextSeat4;

	ImageView trumpBannerImage;

	ImageView trumpSuitTarget;

	ImageView trumpSuitIcon;

	ImageView movingCardImage;

	TextView topInfoText;

	TextView leftInfoText;


	ImageView leftInfoImage;

	ImageView rightInfoImage;

	ImageView topInfoImage;


	public static TextView bottomTrickLabel;


	// Shows the winning bid of the given seat (1 bottom, 2 right, 3 top, 4 left), its direction and trump,
	// then moves the bid card onto the trump slot and continues the game.
	static void showWinningBid(Playingtwo playingtwo, int seat) {
		// Seat 1 keeps the trump gameState already holds, while every other seat copies its bid's
		// suit into it. Either way gameState.trumpSuit must be non-null by the suit checks below,
		// or they throw.
		if (seat != 1) {
			playingtwo.gameState.trumpSuit = playingtwo.playerStates.get(seat).trumpSuit;
		}
		if (seat == 4) {
			playingtwo.bidTextSeat4.setText(String.valueOf("Bid " + playingtwo.playerStates.get(4).bidAmount + " : "));
			playingtwo.currentBid = playingtwo.playerStates.get(4).bidAmount;
			if (playingtwo.playerStates.get(4).bidOrder.equals("order_up")) {
				playingtwo.arrowSeat4.setImageResource(R.drawable.uparrow);
				playingtwo.arrowSeat4.setTag("up");
			} else if (!playingtwo.playerStates.get(4).bidOrder.equals("order_down")) {
				if (playingtwo.playerStates.get(4).noTrump) {
					if (playingtwo.playerStates.get(4).bidOrder.equals("order_up")) {
						playingtwo.arrowSeat4.setImageResource(R.drawable.uparrow);
						playingtwo.arrowSeat4.setTag("up");
					} else if (playingtwo.playerStates.get(4).bidOrder.equals("order_down")) {
						playingtwo.arrowSeat4.setImageResource(R.drawable.downarrow);
						playingtwo.arrowSeat4.setTag("down");
					}
				}
				// A zero amount leaves the side label as it was.
				if (playingtwo.playerStates.get(4).bidAmount != 0) {
					playingtwo.leftInfoText.setText(String.valueOf("Bid " + playingtwo.playerStates.get(4).bidAmount + " : "));
				}
			} else {
				playingtwo.arrowSeat4.setImageResource(R.drawable.downarrow);
				playingtwo.arrowSeat4.setTag("down");
			}
			playingtwo.bidLayout2.setVisibility(View.VISIBLE);
			// For no-trump the side label shows the direction with an arrow; otherwise it shows
			// "TRUMP " with the suit icon. A no-trump bid whose order is neither direction changes
			// neither the label nor the image here.
			if (playingtwo.playerStates.get(seat).noTrump) {
				if (playingtwo.playerStates.get(seat).bidOrder.equals("order_up")) {
					playingtwo.leftInfoText.setText(String.valueOf("UPTOWN : "));
					playingtwo.leftInfoImage.setImageResource(R.drawable.uparrow);
					playingtwo.arrowSeat4.setImageResource(R.drawable.uparrow);
					playingtwo.leftInfoImage.setVisibility(View.VISIBLE);
				} else if (playingtwo.playerStates.get(seat).bidOrder.equals("order_down")) {
					playingtwo.leftInfoText.setText(String.valueOf("DOWNTOWN : "));
					playingtwo.leftInfoImage.setImageResource(R.drawable.downarrow);
					playingtwo.arrowSeat4.setImageResource(R.drawable.downarrow);
					playingtwo.leftInfoImage.setVisibility(View.VISIBLE);
				}
			} else {
				playingtwo.leftInfoText.setText(String.valueOf("TRUMP "));
				// A switch on a String throws NullPointerException on null. Codes outside the four
				// cases leave the previous icon in place.
				switch (playingtwo.gameState.trumpSuit) {
					case "K":
						playingtwo.leftInfoImage.setImageResource(R.drawable.icn_spade);
						break;
					case "L":
						playingtwo.leftInfoImage.setImageResource(R.drawable.icn_heart);
						break;
					case "S":
						playingtwo.leftInfoImage.setImageResource(R.drawable.icn_diamond);
						break;
					case "F":
						playingtwo.leftInfoImage.setImageResource(R.drawable.icn_club);
						break;
					default:
						break;
				}
			}
			// The four suit codes are checked before the no-trump flag, so a suit code wins even
			// if gameState.noTrump is set. With neither, the banner and icons stay as they were.
			if (playingtwo.gameState.trumpSuit.equals("L")) {
				playingtwo.trumpIcon.setBackgroundResource(R.drawable.trump_heart);
				playingtwo.dealerIcon.setBackgroundResource(R.drawable.icn_heart_color);
				playingtwo.trumpBackground.setBackgroundResource(R.drawable.trump_heart);
				playingtwo.trumpSuitIcon.setImageResource(R.drawable.icn_heart_color);
			} else if (playingtwo.gameState.trumpSuit.equals("K")) {
				playingtwo.trumpIcon.setBackgroundResource(R.drawable.trump_spade);
				playingtwo.dealerIcon.setBackgroundResource(R.drawable.icn_spade_color);
				playingtwo.trumpBackground.setBackgroundResource(R.drawable.trump_spade);
				playingtwo.trumpSuitIcon.setImageResource(R.drawable.icn_spade_color);
			} else if (playingtwo.gameState.trumpSuit.equals("S")) {
				playingtwo.trumpIcon.setBackgroundResource(R.drawable.trump_diamond);
				playingtwo.dealerIcon.setBackgroundResource(R.drawable.icn_diamond_color);
				playingtwo.trumpBackground.setBackgroundResource(R.drawable.trump_diamond);
				playingtwo.trumpSuitIcon.setImageResource(R.drawable.icn_diamond_color);
			} else if (playingtwo.gameState.trumpSuit.equals("F")) {
				playingtwo.trumpIcon.setBackgroundResource(R.drawable.trump_club);
				playingtwo.dealerIcon.setBackgroundResource(R.drawable.icn_club_color);
				playingtwo.trumpBackground.setBackgroundResource(R.drawable.trump_club);
				playingtwo.trumpSuitIcon.setImageResource(R.drawable.icn_club_color);
			} else if (playingtwo.gameState.noTrump) {
				playingtwo.trumpSuitIcon.setImageResource(R.drawable.icn_nt_color);
			}
			// TranslateAnimation offsets are relative to the view's current place, so each delta
			// is target minus start. For example, a target left of 620 and a frame left of 180
			// give deltaX 440.
			float deltaX = playingtwo.getAbsoluteLeft(playingtwo.dealerIcon) - playingtwo.getAbsoluteLeft(playingtwo.animatedCardFrame);
			float deltaY = playingtwo.getViewTop(playingtwo.dealerIcon) - playingtwo.getViewTop(playingtwo.animatedCardFrame);
			TranslateAnimation animation = new TranslateAnimation(0.0F, deltaX, 0.0F, deltaY);
			animation.setDuration(500L);
			// Without fill-after the frame snaps back to its layout position when the 500 ms run
			// ends, so the move is visual only.
			animation.setFillAfter(false);
			playingtwo.hiddenFrame.setVisibility(View.GONE);
			// Cancelling any running animation on the frame and on the card image first keeps an
			// earlier move from overlapping this one.
			if (playingtwo.animatedCardFrame.getAnimation() != null) {
				playingtwo.animatedCardFrame.clearAnimation();
			}
			if (playingtwo.cardFlipImage.getAnimation() != null) {
				playingtwo.cardFlipImage.clearAnimation();
			}
			playingtwo.animatedCardFrame.startAnimation(animation);
		} else if (seat == 2) {
			playingtwo.bidTextSeat2.setText(String.valueOf("Bid " + playingtwo.playerStates.get(2).bidAmount + " : "));
			playingtwo.currentBid = playingtwo.playerStates.get(2).bidAmount;
			playingtwo.bidLayoutSeat2.setVisibility(View.VISIBLE);
			if (playingtwo.playerStates.get(2).bidOrder.equals("order_up")) {
				playingtwo.arrowSeat2.setImageResource(R.drawable.uparrow);
				playingtwo.arrowSeat2.setTag("up");
			} else if (!playingtwo.playerStates.get(2).bidOrder.equals("order_down")) {
				if (playingtwo.playerStates.get(2).noTrump) {
					if (playingtwo.playerStates.get(2).bidOrder.equals("order_up")) {
						playingtwo.arrowSeat2.setImageResource(R.drawable.uparrow);
						playingtwo.arrowSeat2.setTag("up");
					} else if (playingtwo.playerStates.get(2).bidOrder.equals("order_down")) {
						playingtwo.arrowSeat2.setImageResource(R.drawable.downarrow);
						playingtwo.arrowSeat2.setTag("down");
					}
				}
				if (playingtwo.playerStates.get(2).bidAmount != 0) {
					playingtwo.rightInfoText.setText(String.valueOf("Bid " + playingtwo.playerStates.get(2).bidAmount + " : "));
				}
			} else {
				playingtwo.arrowSeat2.setImageResource(R.drawable.downarrow);
				playingtwo.arrowSeat2.setTag("down");
			}
			if (playingtwo.playerStates.get(seat).noTrump) {
				if (playingtwo.playerStates.get(seat).bidOrder.equals("order_up")) {
					playingtwo.rightInfoText.setText(String.valueOf("UPTOWN : "));
					playingtwo.rightInfoImage.setImageResource(R.drawable.uparrow);
					playingtwo.arrowSeat2.setImageResource(R.drawable.uparrow);
					playingtwo.rightInfoImage.setVisibility(View.VISIBLE);
				} else if (playingtwo.playerStates.get(seat).bidOrder.equals("order_down")) {
					playingtwo.rightInfoText.setText(String.valueOf("DOWNTOWN : "));
					playingtwo.rightInfoImage.setImageResource(R.drawable.downarrow);
					playingtwo.arrowSeat2.setImageResource(R.drawable.downarrow);
					playingtwo.rightInfoImage.setVisibility(View.VISIBLE);
				}
			} else {
				playingtwo.rightInfoText.setText(String.valueOf("TRUMP "));
				switch (playingtwo.gameState.trumpSuit) {
					case "K":
						playingtwo.rightInfoImage.setImageResource(R.drawable.icn_spade);
						break;
					case "L":
						playingtwo.rightInfoImage.setImageResource(R.drawable.icn_heart);
						break;
					case "S":
						playingtwo.rightInfoImage.setImageResource(R.drawable.icn_diamond);
						break;
					case "F":
						playingtwo.rightInfoImage.setImageResource(R.drawable.icn_club);
						break;
					default:
						break;
				}
			}
			if (playingtwo.gameState.trumpSuit.equals("L")) {
				playingtwo.trumpIcon.setBackgroundResource(R.drawable.trump_heart);
				playingtwo.dealerIcon.setBackgroundResource(R.drawable.icn_heart_color);
				playingtwo.trumpBackground.setBackgroundResource(R.drawable.trump_heart);
				playingtwo.trumpSuitIcon.setImageResource(R.drawable.icn_heart_color);
			} else if (playingtwo.gameState.trumpSuit.equals("K")) {
				playingtwo.trumpIcon.setBackgroundResource(R.drawable.trump_spade);
				playingtwo.dealerIcon.setBackgroundResource(R.drawable.icn_spade_color);
				playingtwo.trumpBackground.setBackgroundResource(R.drawable.trump_spade);
				playingtwo.trumpSuitIcon.setImageResource(R.drawable.icn_spade_color);
			} else if (playingtwo.gameState.trumpSuit.equals("S")) {
				playingtwo.trumpIcon.setBackgroundResource(R.drawable.trump_diamond);
				playingtwo.dealerIcon.setBackgroundResource(R.drawable.icn_diamond_color);
				playingtwo.trumpBackground.setBackgroundResource(R.drawable.trump_diamond);
				playingtwo.trumpSuitIcon.setImageResource(R.drawable.icn_diamond_color);
			} else if (playingtwo.gameState.trumpSuit.equals("F")) {
				playingtwo.trumpIcon.setBackgroundResource(R.drawable.trump_club);
				playingtwo.dealerIcon.setBackgroundResource(R.drawable.icn_club_color);
				playingtwo.trumpBackground.setBackgroundResource(R.drawable.trump_club);
				playingtwo.trumpSuitIcon.setImageResource(R.drawable.icn_club_color);
			} else if (playingtwo.gameState.noTrump) {
				playingtwo.trumpSuitIcon.setImageResource(R.drawable.icn_nt_color);
			}
			float deltaX = playingtwo.getAbsoluteLeft(playingtwo.dealerIcon) - playingtwo.getAbsoluteLeft(playingtwo.animatedCardFrame);
			float deltaY = playingtwo.getViewTop(playingtwo.dealerIcon) - playingtwo.getViewTop(playingtwo.animatedCardFrame);
			TranslateAnimation animation = new TranslateAnimation(0.0F, deltaX, 0.0F, deltaY);
			animation.setDuration(500L);
			animation.setFillAfter(false);
			playingtwo.hiddenFrame.setVisibility(View.GONE);
			if (playingtwo.animatedCardFrame.getAnimation() != null) {
				playingtwo.animatedCardFrame.clearAnimation();
			}
			if (playingtwo.cardFlipImage.getAnimation() != null) {
				playingtwo.cardFlipImage.clearAnimation();
			}
			playingtwo.animatedCardFrame.startAnimation(animation);
		} else if (seat != 3) {
			if (seat == 1) {
				playingtwo.bidInfoText.setText(String.valueOf("Bid " + playingtwo.playerStates.get(1).bidAmount + " : "));
				playingtwo.currentBid = playingtwo.playerStates.get(1).bidAmount;
				// Seat 1 hides its arrow for any other order and, unlike the other seats, sets no
				// arrow tag.
				if (playingtwo.playerStates.get(1).bidOrder.equals("order_up")) {
					playingtwo.arrowSeat1.setImageResource(R.drawable.uparrow);
				} else if (playingtwo.playerStates.get(1).bidOrder.equals("order_down")) {
					playingtwo.arrowSeat1.setImageResource(R.drawable.downarrow);
				} else {
					playingtwo.arrowSeat1.setVisibility(View.GONE);
				}
				playingtwo.bidLayoutSeat1.setVisibility(View.VISIBLE);
				// Only a no-trump bid by seat 1 animates the card here; a suit bid by seat 1 moves
				// nothing in this method.
				if (playingtwo.playerStates.get(seat).noTrump) {
					playingtwo.applyNoTrumpBid(seat);
					playingtwo.trumpSuitIcon.setImageResource(R.drawable.icn_nt_color);
					float deltaX = playingtwo.getAbsoluteLeft(playingtwo.dealerIcon) - playingtwo.getAbsoluteLeft(playingtwo.animatedCardFrame);
					float deltaY = playingtwo.getViewTop(playingtwo.dealerIcon) - playingtwo.getViewTop(playingtwo.animatedCardFrame);
					TranslateAnimation animation = new TranslateAnimation(0.0F, deltaX, 0.0F, deltaY);
					animation.setDuration(500L);
					animation.setFillAfter(false);
					playingtwo.hiddenFrame.setVisibility(View.GONE);
					if (playingtwo.animatedCardFrame.getAnimation() != null) {
						playingtwo.animatedCardFrame.clearAnimation();
					}
					if (playingtwo.cardFlipImage.getAnimation() != null) {
						playingtwo.cardFlipImage.clearAnimation();
					}
					playingtwo.animatedCardFrame.startAnimation(animation);
					// The 800 ms delay outlasts the 500 ms move, so the reveal runs after the card
					// lands. new Handler() binds to the calling thread's Looper, so this method
					// must run on a thread that has one, such as the main thread.
					new Handler().postDelayed(new NoTrumpRevealTask(playingtwo), 800L);
				}
			}
		} else {
			// Top seat: the same steps as the side seats, with the bid text also written to the
			// top label when the amount is non-zero.
			playingtwo.bidTextSeat3.setText(String.valueOf("Bid " + playingtwo.playerStates.get(3).bidAmount + " : "));
			playingtwo.currentBid = playingtwo.playerStates.get(3).bidAmount;
			if (playingtwo.playerStates.get(3).bidAmount != 0) {
				playingtwo.topInfoText.setText(String.valueOf("Bid " + playingtwo.playerStates.get(3).bidAmount + " : "));
			}
			playingtwo.bidLayoutSeat3.setVisibility(View.VISIBLE);
			if (playingtwo.playerStates.get(3).bidOrder.equals("order_up")) {
				playingtwo.arrowSeat3.setImageResource(R.drawable.uparrow);
				playingtwo.arrowSeat3.setTag("up");
			} else if (!playingtwo.playerStates.get(3).bidOrder.equals("order_down")) {
				if (playingtwo.playerStates.get(3).noTrump) {
					if (playingtwo.playerStates.get(3).bidOrder.equals("order_up")) {
						playingtwo.arrowSeat3.setImageResource(R.drawable.uparrow);
						playingtwo.arrowSeat3.setTag("up");
					} else if (playingtwo.playerStates.get(3).bidOrder.equals("order_down")) {
						playingtwo.arrowSeat3.setImageResource(R.drawable.downarrow);
						playingtwo.arrowSeat3.setTag("down");
					}
				}
				if (playingtwo.playerStates.get(3).bidAmount != 0) {
					playingtwo.topInfoText.setText(String.valueOf("Bid " + playingtwo.playerStates.get(3).bidAmount + " : "));
				}
			} else {
				playingtwo.arrowSeat3.setImageResource(R.drawable.downarrow);
				playingtwo.arrowSeat3.setTag("down");
			}
			if (playingtwo.playerStates.get(seat).noTrump) {
				if (playingtwo.playerStates.get(seat).bidOrder.equals("order_up")) {
					playingtwo.topInfoText.setText(String.valueOf("UPTOWN : "));
					playingtwo.topInfoImage.setImageResource(R.drawable.uparrow);
					playingtwo.arrowSeat3.setImageResource(R.drawable.uparrow);
					playingtwo.topInfoImage.setVisibility(View.VISIBLE);
				} else if (playingtwo.playerStates.get(seat).bidOrder.equals("order_down")) {
					playingtwo.topInfoText.setText(String.valueOf("DOWNTOWN : "));
					playingtwo.topInfoImage.setImageResource(R.drawable.downarrow);
					playingtwo.arrowSeat3.setImageResource(R.drawable.downarrow);
					playingtwo.topInfoImage.setVisibility(View.VISIBLE);
				}
			} else {
				playingtwo.topInfoText.setText(String.valueOf("TRUMP "));
				// Suit matching here ignores case, while the banner checks below are
				// case-sensitive.
				if (playingtwo.gameState.trumpSuit.equalsIgnoreCase("K")) {
					playingtwo.topInfoImage.setImageResource(R.drawable.icn_spade);
				} else if (playingtwo.gameState.trumpSuit.equalsIgnoreCase("L")) {
					playingtwo.topInfoImage.setImageResource(R.drawable.icn_heart);
				} else if (playingtwo.gameState.trumpSuit.equalsIgnoreCase("S")) {
					playingtwo.topInfoImage.setImageResource(R.drawable.icn_diamond);
				} else if (playingtwo.gameState.trumpSuit.equalsIgnoreCase("F")) {
					playingtwo.topInfoImage.setImageResource(R.drawable.icn_club);
				}
			}
			if (playingtwo.gameState.trumpSuit.equals("L")) {
				playingtwo.trumpIcon.setBackgroundResource(R.drawable.trump_heart);
				playingtwo.dealerIcon.setBackgroundResource(R.drawable.icn_heart_color);
				playingtwo.trumpBackground.setBackgroundResource(R.drawable.trump_heart);
				playingtwo.trumpSuitIcon.setImageResource(R.drawable.icn_heart_color);
			} else if (playingtwo.gameState.trumpSuit.equals("K")) {
				playingtwo.trumpIcon.setBackgroundResource(R.drawable.trump_spade);
				playingtwo.dealerIcon.setBackgroundResource(R.drawable.icn_spade_color);
				playingtwo.trumpBackground.setBackgroundResource(R.drawable.trump_spade);
				playingtwo.trumpSuitIcon.setImageResource(R.drawable.icn_spade_color);
			} else if (playingtwo.gameState.trumpSuit.equals("S")) {
				playingtwo.trumpIcon.setBackgroundResource(R.drawable.trump_diamond);
				playingtwo.dealerIcon.setBackgroundResource(R.drawable.icn_diamond_color);
				playingtwo.trumpBackground.setBackgroundResource(R.drawable.trump_diamond);
				playingtwo.trumpSuitIcon.setImageResource(R.drawable.icn_diamond_color);
			} else if (playingtwo.gameState.trumpSuit.equals("F")) {
				playingtwo.trumpIcon.setBackgroundResource(R.drawable.trump_club);
				playingtwo.dealerIcon.setBackgroundResource(R.drawable.icn_club_color);
				playingtwo.trumpBackground.setBackgroundResource(R.drawable.trump_club);
				playingtwo.trumpSuitIcon.setImageResource(R.drawable.icn_club_color);
			} else if (playingtwo.gameState.noTrump) {
				playingtwo.trumpSuitIcon.setImageResource(R.drawable.icn_nt_color);
			}
			float deltaX = playingtwo.getAbsoluteLeft(playingtwo.dealerIcon) - playingtwo.getAbsoluteLeft(playingtwo.animatedCardFrame);
			float deltaY = playingtwo.getViewTop(playingtwo.dealerIcon) - playingtwo.getViewTop(playingtwo.animatedCardFrame);
			TranslateAnimation animation = new TranslateAnimation(0.0F, deltaX, 0.0F, deltaY);
			animation.setDuration(500L);
			animation.setFillAfter(false);
			playingtwo.hiddenFrame.setVisibility(View.GONE);
			if (playingtwo.animatedCardFrame.getAnimation() != null) {
				playingtwo.animatedCardFrame.clearAnimation();
			}
			if (playingtwo.cardFlipImage.getAnimation() != null) {
				playingtwo.cardFlipImage.clearAnimation();
			}
			playingtwo.animatedCardFrame.startAnimation(animation);
		}
		// Play starts here only when gameMode isn't 1. The four suit codes contain no "N", so they
		// go to trump play, and any trump string containing "N" goes to no-trump play. Either
		// starts at once, while the card is still moving.
		if (playingtwo.gameState.gameMode != 1) {
			if (playingtwo.gameState.trumpSuit.contains("N")) {
				playingtwo.showTrumpAnimation();
			} else {
				playingtwo.showTrumpSuit();
			}
		}
		// Scheduled for every seat, including seats that changed no views. At 2500 ms it runs
		// after the 800 ms no-trump reveal.
		new Handler().postDelayed(new BidRevealDoneTask(playingtwo, seat), 2500L);
	}

    ImageView cardSlotA;

    ImageView cardIconA;

    ScreenScaler myGameSettings;

    ImageView cardIconB;

    ImageView cardIconC;

    ImageView cardIconD;

    int tableX;

    int tableY;

    int kittyX;

    int kittyY;

    LinearLayout sidePanelB;

    LinearLayout sidePanelC;

    LinearLayout sidePanelD;

    TextView nameViewB;

    TextView nameViewC;

    TextView nameViewD;

    FrameLayout topPanel;

    ImageView cardImageB;

    ImageView cardImageC;

    ImageView cardImageD;

    private boolean isAnimating2;


    private void enableControls() {
        backButton.setEnabled(true);
        bidButton.setEnabled(true);
        // The buttons are enabled before this block, so a failing icon cannot stop them. A failure
        // here leaves the icons after it disabled.
        try {
            bidButtonOne.setEnabled(true);
            bidButtonThree.setEnabled(true);
            bidButtonTwo.setEnabled(true);
            bidButtonFour.setEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    static void showChoosingKittyCards(Playingtwo playingtwo, int seat) {
        // Seats 4, 2 and 3 map to panels C, D and B; any other seat changes nothing.
        if (seat == 4) {
            playingtwo.bidLayoutC.setVisibility(View.VISIBLE);
            playingtwo.leftInfoImage.setVisibility(View.GONE);
            playingtwo.leftInfoText.setText("Choosing\nkitty cards...");
        } else if (seat == 2) {
            playingtwo.bidLayoutBottom.setVisibility(View.VISIBLE);
            playingtwo.rightInfoImage.setVisibility(View.GONE);
            playingtwo.rightInfoText.setText("Choosing\nkitty cards... ");
        } else if (seat == 3) {
            playingtwo.bidLayoutB.setVisibility(View.VISIBLE);
            playingtwo.topInfoImage.setVisibility(View.GONE);
            playingtwo.topInfoText.setText("Choosing\nkitty cards...");
        }
    }


    // Rotates and slides a card from the table position towards the kitty position.
    static void animateKittyCard(Playingtwo playingtwo, int index) {
        // All parts last 200 ms, so the listener on the rotation alone fires when the whole set
        // ends. Fill-after is off, so the view snaps back to its layout position afterwards.
        AnimationSet set = new AnimationSet(true);
        RotateAnimation rotate = new RotateAnimation(0.0f, 90.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(200);
        set.addAnimation(rotate);
        float deltaX = playingtwo.rightDealX - playingtwo.dealCardX;
        float deltaY = playingtwo.rightDealY - playingtwo.dealCardY;
        TranslateAnimation translate = new TranslateAnimation(0.0f, deltaX, 0.0f, deltaY);
        translate.setDuration(200);
        set.addAnimation(translate);
        set.setFillAfter(false);
        set.setDuration(200);
        playingtwo.animatedViews[index].startAnimation(set);
        ((Animation) set.getAnimations().get(0))
                .setAnimationListener(new HandAnimationListener(playingtwo, index));
    }


    private void layoutHand() {
        // On a 1280-wide screen this gives 101, and the other value is 101 * 137 / 105 = 131. The
        // first value is passed as the layout width and the second as the height.
        int height = (this.gameSettings.screenWidth * 101) / 1280;
        int width = (height * 137) / 105;
        this.cardXPositions[0] = (int) (this.gameSettings.screenWidth / 5.3d);
        // This local count shadows the static cardCount field.
        int cardCount = 0;
        for (String str : this.cards) {
            if (str != null) {
                cardCount++;
            }
        }
        int drawn = 0;
        for (int index = 0; index < this.cards.length; index++) {
            if (this.cards[index] != null) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(height, width);
                if (drawn > 0) {
                    // Every card after the first overlaps the previous one by half its size.
                    params.leftMargin = -(height / 2);
                }
                // Rows are picked from the end of the tables by card count, so fewer cards use
                // later rows. Offsets are in 1/720 units of the card size.
                params.topMargin = (this.cardPoints[this.cardPoints.length - cardCount][drawn] * width) / 720;
                this.bidImagesB[index].setRotation(this.cardRotations[this.cardRotations.length - cardCount][drawn]);
                this.bidImagesB[index].setLayoutParams(params);
                for (int i = 0; i < this.cardNames.length; i++) {
                    if (this.cards[index].contains(this.cardNames[i])) {
                        this.bidImagesB[index].setVisibility(View.VISIBLE);
                        this.bidImagesB[index].setImageResource(this.backIcons[i]);
                    }
                }
                drawn++;
            }
        }
    }


    final void arrangeTrick() {
        if (this.leftTrickCard.getAnimation() != null) {
            this.leftTrickCard.clearAnimation();
        }
        this.leftTrickCard.setVisibility(View.GONE);
        this.overlayImageRight.setVisibility(View.GONE);
        this.lastPlayed = -1;
        int whiteSpace = (int) (this.gameSettings.screenWidth / 5.3);
        int cardSpacing2 = (int) (this.cardWidth / 4.0f);
        int unplayed = this.gameState.handCards.size();
        try {
            // Each card already played shifts the first card right by a quarter of cardSpacing, so
            // a shorter hand stays centred. With 13 cards the offset is 0; with 9 cards it is 4 *
            // cardSpacing/4, one full cardSpacing.
            int spaceCount = 13 - unplayed;
            // On an empty hand the array is not reallocated, so the previous positions are kept.
            if (this.gameState.handCards.size() > 0) {
                this.cardXPositions = new int[this.gameState.handCards.size()];
                this.cardXPositions[0] = whiteSpace + (spaceCount * cardSpacing2);
                for (int cardXCount = 1; cardXCount < this.cardXPositions.length; cardXCount++) {
                    this.cardXPositions[cardXCount] = (int) ((double) this.cardXPositions[0] + (cardXCount * (this.cardWidth / 1.8d)));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (ImageView imageView : this.handViews) {
            if (imageView.getAnimation() != null) {
                imageView.clearAnimation();
            }
            imageView.setRotation(0.0f);
            imageView.bringToFront();
            this.tableLayout2.invalidate();
            imageView.setVisibility(View.GONE);
        }
        invalidateLayout();
        try {
            for (int index = 0; index < this.gameState.handCards.size(); index++) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(scaleHeight(132), getCardHeight());
                if (index > 0) {
                    // A negative margin overlaps each card on the one before it by 1/2.5 of its
                    // width.
                    params.leftMargin = (int) (-(((float) scaleHeight(132)) / 2.5f));
                }
                this.handViews[index].setLayoutParams(params);
                this.handViews[index].bringToFront();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        // Sorting happens after the layout params are set but before images are bound, so each
        // image index follows the grouped order.
        ArrayList<String> grouped = groupCardsBySuit(this.gameState.handCards);
        this.gameState.handCards.clear();
        this.gameState.handCards.addAll(grouped);
        try {
            for (int i = 0; i < this.gameState.handCards.size(); i++) {
                for (int i2 = 0; i2 < this.cardNames.length; i2++) {
                    if (this.gameState.handCards.get(i).contains(this.cardNames[i2])) {
                        try {
                            if (i < this.handViews.length) {
                                this.handViews[i].setColorFilter(this.dimColor2);
                                this.handViews[i].setImageResource(this.backIcons[i2]);
                            }
                        } catch (Exception e3) {
                            e3.printStackTrace();
                        }
                    }
                }
            }
        } catch (NumberFormatException e4) {
            e4.printStackTrace();
        }
        // Trump cards get the alternate artwork; a no-trump round ("N") keeps the plain images.
        if (!this.gameState.trumpSuit.equals("N")) {
            for (int i3 = 0; i3 < this.gameState.handCards.size(); i3++) {
                for (int i4 = 0; i4 < this.cardNames.length; i4++) {
                    if (this.gameState.handCards.get(i3).contains(this.gameState.trumpSuit) && this.gameState.handCards.get(i3).contains(this.cardNames[i4])) {
                        try {
                            if (i3 < this.handViews.length) {
                                this.handViews[i3].setImageResource(this.altCardResIds[i4]);
                            }
                        } catch (Exception e5) {
                            e5.printStackTrace();
                        }
                    }
                }
            }
        }
        boolean z = this.cardsDealt;
        try {
            if (z) {
                for (int i5 = 0; i5 < this.gameState.handCards.size(); i5++) {
                    if (i5 < this.handViews.length) {
                        // A card can follow if it carries the lead suit, if trump was led and the
                        // card is a "J", or if "J" was led and the card is trump.
                        if (this.gameState.handCards.get(i5).contains(this.gameState.leadSuit) || ((this.gameState.leadSuit.equals(this.gameState.trumpSuit) && this.gameState.handCards.get(i5).contains("J")) || (this.gameState.leadSuit.equals("J") && this.gameState.handCards.get(i5).contains(this.gameState.trumpSuit)))) {
                            this.handViews[i5].setColorFilter(this.dimColor2);
                        } else if (hasMatchingCard()) {
                            this.handViews[i5].setColorFilter(this.dimColor);
                        } else {
                            this.handViews[i5].setColorFilter(this.dimColor2);
                        }
                    }
                }
                // With no trump ("N"), holding a "J" and no card of the lead suit counts as a
                // bonus, and the whole hand is shown undimmed.
                if (this.gameState.trumpSuit.equals("N") && GameState.hasSuit(this.gameState.handCards, "J") && !GameState.hasSuit(this.gameState.handCards, this.gameState.leadSuit)) {
                    this.bonusCount++;
                    for (int i6 = 0; i6 < this.gameState.handCards.size(); i6++) {
                        if (this.gameState.trumpSuit.equals("N")) {
                            this.handViews[i6].setColorFilter(this.dimColor2);
                        }
                    }
                }
            } else {
                for (int i7 = 0; i7 < this.gameState.handCards.size(); i7++) {
                    if (i7 < this.handViews.length) {
                        this.handViews[i7].setColorFilter(this.dimColor2);
                    }
                }
            }
        } catch (Exception e6) {
            e6.printStackTrace();
        }
        try {
            for (int i8 = 0; i8 < this.gameState.handCards.size(); i8++) {
                if (i8 < this.handViews.length) {
                    this.handViews[i8].bringToFront();
                    this.handViews[i8].setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e7) {
            e7.printStackTrace();
        }
        // After 500 ms the sizes are applied again to every hand view, not just the occupied ones.
        // The panel is pinned bottom-centre (81 is BOTTOM | CENTER_HORIZONTAL), and a negative
        // bottom margin pushes it partly below the screen edge.
        new Handler().postDelayed(new Runnable() {
            public final void run() {
                for (int i = 0; i < Playingtwo.this.handViews.length; i++) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Playingtwo.this.scaleHeight(132), Playingtwo.this.getCardHeight());
                    if (i > 0) {
                        params.leftMargin = (int) (-(((float) Playingtwo.this.scaleHeight(132)) / 2.5f));
                    }
                    Playingtwo.this.handViews[i].setLayoutParams(params);
                }
                FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(-2, -2, 81);
                params2.leftMargin = Playingtwo.this.scaleHeight(70);
                params2.bottomMargin = -Playingtwo.getDefaultScaledSize(Playingtwo.this);
                Playingtwo.this.bidLayout.setLayoutParams(params2);
            }
        }, 500);
        this.tableLayout2.invalidate();
    }


    static void startNewRoundTimer(Playingtwo playingtwo) {
        playingtwo.leftTrickCard.setVisibility(View.GONE);
        playingtwo.overlayImageRight.setVisibility(View.GONE);
        // Cancelling the previous timer keeps only one countdown running.
        Timer timer = playingtwo.roundTimer;
        if (timer != null) {
            timer.cancel();
            playingtwo.roundTimer = null;
        }
        playingtwo.messageText2.bringToFront();
        playingtwo.tableLayout.invalidate();
        playingtwo.messageText2.setVisibility(View.VISIBLE);
        playingtwo.messageText2.setText(String.valueOf("New round will start in " + playingtwo.elapsedSeconds));
        playingtwo.roundTimer = new Timer();
        // The first tick runs at once, then one every 1000 ms.
        playingtwo.roundTimer.scheduleAtFixedRate(new NewRoundTimerTask(playingtwo), 0, 1000);
    }


    private boolean isFirstCardTrump() {
        // Matches the trump letter anywhere in the card string and does not exclude "N".
        return this.gameState.trickCards.size() > 0 && this.gameState.trickCards.get(0).contains(this.gameState.trumpSuit);
    }

    private String getLeadSuit() {
        // Cards are "suit-rank" strings, so the suit is the text before '-'. An empty trick yields
        // "N".
        return this.gameState.trickCards.size() > 0 ? this.gameState.trickCards.get(0).split("-")[0] : "N";
    }

    /**
     * Always false when trumpSuit is "N".
     */
    private boolean hasTrumpInTrick() {
        boolean z = false;
        for (int i = 0; i < this.gameState.trickCards.size(); i++) {
            if (!this.gameState.trumpSuit.equals("N") && this.gameState.trickCards.get(i).contains(this.gameState.trumpSuit)) {
                z = true;
            }
        }
        return z;
    }

    /**
     * Returns 0 when no trump is in the trick or trumpSuit is "N". A non-numeric rank after '-'
     * throws NumberFormatException.
     */
    private int getMaxTrumpRank() {
        int i = 0;
        for (int i2 = 0; i2 < this.gameState.trickCards.size(); i2++) {
            if (!this.gameState.trumpSuit.equals("N") && this.gameState.trickCards.get(i2).contains(this.gameState.trumpSuit)) {
                int parseInt = Integer.parseInt(this.gameState.trickCards.get(i2).split("-")[1]);
                if (parseInt >= i) {
                    i = parseInt;
                }
            }
        }
        return i;
    }

    /**
     * Uses the same three follow rules as the dimming in arrangeTrick.
     */
    private boolean hasMatchingCard() {
        for (int i = 0; i < this.gameState.handCards.size(); i++) {
            if (this.gameState.handCards.get(i).contains(this.gameState.leadSuit)) {
                return true;
            }
            if (this.gameState.leadSuit.equals("J") && this.gameState.handCards.get(i).contains(this.gameState.trumpSuit)) {
                return true;
            }
            if (this.gameState.leadSuit.equals(this.gameState.trumpSuit) && this.gameState.handCards.get(i).contains("J")) {
                return true;
            }
        }
        return false;
    }

	int playerTurn2;

	int extraCount;

	Button coinsButton;

	int myTotalScore, oppoTotalScore;

	int lastRoundScore;

	HashMap<String, String> userNames;

	int myTricks, oppoTricks;

	ArrayList<HashMap<String, String>> players;


	// Scores the finished hand, updates the score list and totals, and opens the scoreboard or winner screen.
	static void updateRoundScore(Playingtwo playingtwo) {
		RoundScore roundScore = new RoundScore();
		// In this mode seats 1 and 3 score into the my-side total and seats 2 and 4 into the
		// opponent total. Any other value of bidWinnerSeat changes neither total and leaves
		// lastRoundScore at the previous hand's value.
		if (playingtwo.gameSettings.gameMode.equals("bidwhist_mode")) {
			roundScore.label = "(-" + playingtwo.gameSettings2.size + "/" + playingtwo.gameSettings2.size + ")";
			int winnerSeat = bidWinnerSeat;
			if (winnerSeat != 1 && winnerSeat != 3) {
				if (winnerSeat == 4 || winnerSeat == 2) {
					// The bidding side makes its contract with at least bidLevel + 6 tricks. With
					// bidLevel 4 it needs 10 tricks.
					if (playingtwo.opponentTricks >= playingtwo.highestBid + 6) {
						roundScore.myPoints = 0;
						int points;
						if (playingtwo.gameState.doubled) {
							// Doubled scores twice the bid plus each trick over the contract. With
							// bidLevel 4 and 12 tricks that is 8 + (12 - 6 - 4) = 10. Undoubled,
							// the same hand scores 12 - 6 = 6.
							points = playingtwo.highestBid * 2 + (playingtwo.opponentTricks - 6 - playingtwo.highestBid);
						} else {
							points = playingtwo.opponentTricks - 6;
						}
						roundScore.oppoPoints = points;
						playingtwo.lastRoundScore = points;
					} else {
						roundScore.myPoints = 0;
						// A missed contract costs the bid, or twice the bid when doubled. With
						// bidLevel 4 that is -4, or -8 doubled.
						playingtwo.lastRoundScore = 0 - (playingtwo.gameState.doubled ? playingtwo.highestBid * 2 : playingtwo.highestBid);
						roundScore.oppoPoints = 0 - (playingtwo.gameState.doubled ? playingtwo.highestBid * 2 : playingtwo.highestBid);
					}
					playingtwo.oppoTotalScore += roundScore.oppoPoints;
				}
			} else {
				if (playingtwo.teamTricks >= playingtwo.highestBid + 6) {
					String scoreMessage = ">>>>>>>0000 MY SCORE TO UPDATE  USER MyScore = " + (playingtwo.teamTricks - 6)
							+ " OppoScore = " + (playingtwo.opponentTricks - 6);
					String finalScoreMessage = "MYHATH _  --   final my score 1 "
							+ (playingtwo.gameState.doubled ? (playingtwo.teamTricks - 6) * 2 : playingtwo.teamTricks - 6);
					int points;
					if (playingtwo.gameState.doubled) {
						points = playingtwo.highestBid * 2 + (playingtwo.teamTricks - 6 - playingtwo.highestBid);
					} else {
						points = playingtwo.teamTricks - 6;
					}
					roundScore.myPoints = points;
					roundScore.oppoPoints = 0;
					playingtwo.lastRoundScore = points;
				} else {
					String finalScoreMessage = "MYHATH _  --   final my score 2 "
							+ (0 - (playingtwo.gameState.doubled ? playingtwo.highestBid * 2 : playingtwo.highestBid));
					roundScore.myPoints = 0 - (playingtwo.gameState.doubled ? playingtwo.highestBid * 2 : playingtwo.highestBid);
					playingtwo.lastRoundScore = 0 - (playingtwo.gameState.doubled ? playingtwo.highestBid * 2 : playingtwo.highestBid);
					roundScore.oppoPoints = 0;
				}
				playingtwo.myTotalScore += roundScore.myPoints;
			}
		} else {
			roundScore.label = "(7)";
			// The Winner screen shows these points in whist mode: each side's total with this hand.
			playingtwo.gameSettings.myPoints = playingtwo.myTotalScore + Math.max(playingtwo.teamTricks - 6, 0);
			playingtwo.gameSettings.opponentPoints = playingtwo.oppoTotalScore + Math.max(playingtwo.opponentTricks - 6, 0);
			// Outside bidwhist_mode, a side scores the tricks it took beyond 6 and the other
			// side's running total is set to 0. If neither side took more than 6 tricks, the hand
			// scores nothing.
			if (playingtwo.teamTricks > 6) {
				roundScore.myPoints = playingtwo.teamTricks - 6;
				roundScore.oppoPoints = 0;
				playingtwo.myTotalScore += roundScore.myPoints;
				playingtwo.oppoTotalScore = 0;
			} else if (playingtwo.opponentTricks > 6) {
				roundScore.myPoints = 0;
				roundScore.oppoPoints = playingtwo.opponentTricks - 6;
				playingtwo.oppoTotalScore += roundScore.oppoPoints;
				playingtwo.myTotalScore = 0;
			} else {
				roundScore.myPoints = 0;
				roundScore.oppoPoints = 0;
			}
		}
		roundScore.trump = playingtwo.gameState.trumpSuit;
		// Each bid label must hold integer text, or parseInt throws NumberFormatException.
		roundScore.bidOne = Integer.parseInt(playingtwo.bidLabelOne.getText().toString());
		roundScore.bidThree = Integer.parseInt(playingtwo.bidLabelThree.getText().toString());
		roundScore.bidTwo = Integer.parseInt(playingtwo.bidLabelTwo.getText().toString());
		roundScore.bidFour = Integer.parseInt(playingtwo.bidLabelFour.getText().toString());
		roundScore.leftName = playingtwo.cardRules.get("left_user_name");
		roundScore.topName = playingtwo.cardRules.get("top_user_name");
		roundScore.rightName = playingtwo.cardRules.get("right_user_name");
		roundScore.bottomName = playingtwo.cardRules.get("bottom_user_name");
		// players needs at least three entries. Index 0 is left, 1 is top and 2 is right.
		roundScore.leftImage = playingtwo.playerHands.get(0).get(playingtwo.gameSettings.imageKey);
		roundScore.topImage = playingtwo.playerHands.get(1).get(playingtwo.gameSettings.imageKey);
		roundScore.rightImage = playingtwo.playerHands.get(2).get(playingtwo.gameSettings.imageKey);
		roundScore.bid = playingtwo.highestBid;
		roundScore.bidTeam = bidWinnerSeat == 1 || bidWinnerSeat == 3 ? 1 : 2;
		playingtwo.gameState.trumpSuit.equals("N");
		roundScore.roundScore = playingtwo.lastRoundScore;
		roundScore.myTotal = playingtwo.myTotalScore;
		roundScore.oppoTotal = playingtwo.oppoTotalScore;
		playingtwo.gameSettings.gameMode.equals("bidwhist_mode");
		ArrayList<RoundScore> entries = playingtwo.scoreEntries;
		// This replaces the last recorded entry with this hand's score, so scoreEntries must not
		// be empty here. On an empty list, remove(-1) throws.
		entries.remove(entries.size() - 1);
		playingtwo.scoreEntries.add(roundScore);
		ScoreAdapter adapter = playingtwo.scoreAdapter;
		// The adapter is null-checked here, but the winner branches below call it without a check.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		JSONObject object = new JSONObject();
		try {
			object.put("LeftName", playingtwo.cardRules.get("left_user_name"));
			object.put("RightName", playingtwo.cardRules.get("right_user_name"));
			object.put("TopName", playingtwo.cardRules.get("top_user_name"));
			object.put("LeftImage", playingtwo.playerHands.get(0).get(playingtwo.gameSettings.imageKey));
			object.put("RightImage", playingtwo.playerHands.get(2).get(playingtwo.gameSettings.imageKey));
			object.put("TopImage", playingtwo.playerHands.get(1).get(playingtwo.gameSettings.imageKey));
			object.put("prize", playingtwo.gameSettings2.reward);
			object.put("myTricks", playingtwo.teamTricks - 6);
			object.put("opponentTricks", playingtwo.opponentTricks);
			if (!playingtwo.gameSettings.gameMode.equals("bidwhist_mode")) {
				// Outside bidwhist_mode the game ends once either running total exceeds 6,
				// matching the "(7)" target label.
				if (playingtwo.myTotalScore <= 6 && playingtwo.oppoTotalScore <= 6) {
					playingtwo.resetTable();
					Intent intent = new Intent(playingtwo.getApplicationContext(), Scoreboard.class);
					animationRunning = false;
					Gson gson = new Gson();
					Type type = new TypeToken<ArrayList<RoundScore>>() {
					}.getType();
					intent.putExtra("DATA", gson.toJson(playingtwo.scoreEntries, type));
					playingtwo.startActivity(intent);
					playingtwo.overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
				} else {
					// A my-side win credits the local user and players.get(1), and adds the prize
					// to the stored coins. An opponent win only credits players.get(0) and
					// players.get(2).
					if (playingtwo.myTotalScore > 6) {
						playingtwo.dataStore.addWin(PreferenceManager.getUserName(),
								playingtwo.gameSettings.gameMode.equals("bidwhist_mode"));
						playingtwo.dataStore.addWin(playingtwo.playerHands.get(1).get(playingtwo.gameSettings.nameKey),
								playingtwo.gameSettings.gameMode.equals("bidwhist_mode"));
						playingtwo.dataStore.addPrize(PreferenceManager.getUserName(), playingtwo.gameSettings2.reward, true);
						playingtwo.dataStore.addPrize(playingtwo.playerHands.get(1).get(playingtwo.gameSettings.nameKey),
								playingtwo.gameSettings2.reward, true);
						PreferenceManager.setChips(PreferenceManager.getChips() + playingtwo.gameSettings2.reward);
						playingtwo.bidButton.setText(String.valueOf("" + playingtwo.gameSettings.formatChips(PreferenceManager.getChips())));
					} else {
						playingtwo.dataStore.addWin(playingtwo.playerHands.get(0).get(playingtwo.gameSettings.nameKey),
								playingtwo.gameSettings.gameMode.equals("bidwhist_mode"));
						playingtwo.dataStore.addWin(playingtwo.playerHands.get(2).get(playingtwo.gameSettings.nameKey),
								playingtwo.gameSettings.gameMode.equals("bidwhist_mode"));
						playingtwo.dataStore.addPrize(playingtwo.playerHands.get(0).get(playingtwo.gameSettings.nameKey),
								playingtwo.gameSettings2.reward, true);
						playingtwo.dataStore.addPrize(playingtwo.playerHands.get(2).get(playingtwo.gameSettings.nameKey),
								playingtwo.gameSettings2.reward, true);
					}
					Intent intent = new Intent(playingtwo.getApplicationContext(), Winner.class);
					intent.putExtra("DATA", object.toString());
					playingtwo.startActivity(intent);
					playingtwo.overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
					// After a win the table, the score list and both totals are reset, so the
					// recount below gives 0 and 0.
					playingtwo.resetTable();
					playingtwo.scoreEntries.clear();
					playingtwo.scoreAdapter.notifyDataSetChanged();
					playingtwo.myTotalScore = 0;
					playingtwo.oppoTotalScore = 0;
				}
			} else {
				// My side wins when its total reaches targetScore or the opponent total falls to
				// -targetScore. This test runs first, so my side wins if both sides meet a winning
				// condition at once.
				if (playingtwo.myTotalScore < playingtwo.gameSettings2.size
						&& playingtwo.oppoTotalScore > -playingtwo.gameSettings2.size) {
					// The opponents win when my total falls to -targetScore or theirs reaches
					// targetScore. If neither holds, winnerGroup stays unset and the scoreboard
					// opens instead.
					if (playingtwo.myTotalScore <= -playingtwo.gameSettings2.size
							|| playingtwo.oppoTotalScore >= playingtwo.gameSettings2.size) {
						object.put("SCORE_my", playingtwo.myTotalScore);
						object.put("SCORE_oppo", playingtwo.oppoTotalScore);
						object.put("winnerGroup", "oppo");
					}
				} else {
					object.put("SCORE_my", playingtwo.myTotalScore);
					object.put("SCORE_oppo", playingtwo.oppoTotalScore);
					object.put("winnerGroup", "mine");
				}
				// Only a set winnerGroup ends the game. Its value picks which side is credited.
				if (object.has("winnerGroup")) {
					if (object.getString("winnerGroup").equals("mine")) {
						playingtwo.dataStore.addWin(PreferenceManager.getUserName(),
								playingtwo.gameSettings.gameMode.equals("bidwhist_mode"));
						playingtwo.dataStore.addWin(playingtwo.playerHands.get(1).get(playingtwo.gameSettings.nameKey),
								playingtwo.gameSettings.gameMode.equals("bidwhist_mode"));
						playingtwo.dataStore.addPrize(PreferenceManager.getUserName(), playingtwo.gameSettings2.reward, true);
						playingtwo.dataStore.addPrize(playingtwo.playerHands.get(1).get(playingtwo.gameSettings.nameKey),
								playingtwo.gameSettings2.reward, true);
						PreferenceManager.setChips(PreferenceManager.getChips() + playingtwo.gameSettings2.reward);
						playingtwo.bidButton.setText(String.valueOf("" + playingtwo.gameSettings.formatChips(PreferenceManager.getChips())));
					} else {
						playingtwo.dataStore.addWin(playingtwo.playerHands.get(0).get(playingtwo.gameSettings.nameKey),
								playingtwo.gameSettings.gameMode.equals("bidwhist_mode"));
						playingtwo.dataStore.addWin(playingtwo.playerHands.get(2).get(playingtwo.gameSettings.nameKey),
								playingtwo.gameSettings.gameMode.equals("bidwhist_mode"));
						playingtwo.dataStore.addPrize(playingtwo.playerHands.get(0).get(playingtwo.gameSettings.nameKey),
								playingtwo.gameSettings2.reward, true);
						playingtwo.dataStore.addPrize(playingtwo.playerHands.get(2).get(playingtwo.gameSettings.nameKey),
								playingtwo.gameSettings2.reward, true);
					}
					Intent intent = new Intent(playingtwo.getApplicationContext(), Winner.class);
					intent.putExtra("DATA", object.toString());
					playingtwo.startActivity(intent);
					playingtwo.overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
					playingtwo.resetTable();
					playingtwo.scoreEntries.clear();
					playingtwo.scoreAdapter.notifyDataSetChanged();
					playingtwo.myTotalScore = 0;
					playingtwo.oppoTotalScore = 0;
				} else {
					playingtwo.resetTable();
					Intent intent = new Intent(playingtwo.getApplicationContext(), Scoreboard.class);
					animationRunning = false;
					Gson gson = new Gson();
					Type type = new TypeToken<ArrayList<RoundScore>>() {
					}.getType();
					intent.putExtra("DATA", gson.toJson(playingtwo.scoreEntries, type));
					playingtwo.startActivity(intent);
					playingtwo.overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		playingtwo.myScoreView.setText(String.valueOf("" + playingtwo.myTotalScore));
		playingtwo.oppoTotalLabel.setText(String.valueOf("" + playingtwo.oppoTotalScore));
		playingtwo.selectedCards.clear();
		playingtwo.oppoScoreHistory.clear();
		// Recompute both totals from the recorded rounds
		int oppoSum = 0;
		int mySum = 0;
		if (playingtwo.scoreEntries != null) {
			for (int index = 0; index < playingtwo.scoreEntries.size(); index++) {
				playingtwo.selectedCards.add(Integer.valueOf(playingtwo.scoreEntries.get(index).myPoints));
				playingtwo.oppoScoreHistory.add(Integer.valueOf(playingtwo.scoreEntries.get(index).oppoPoints));
				mySum += playingtwo.scoreEntries.get(index).myPoints;
				oppoSum += playingtwo.scoreEntries.get(index).oppoPoints;
			}
		}
		playingtwo.myTotalScoreView.setText(String.valueOf(mySum));
		playingtwo.oppoTotalText.setText(String.valueOf(oppoSum));
		playingtwo.myScoreView.setText(String.valueOf(mySum));
		playingtwo.oppoTotalLabel.setText(String.valueOf(oppoSum));
		playingtwo.myTotalScore = mySum;
		playingtwo.oppoTotalScore = oppoSum;
		// Clearing this flag ends the bidding state for the finished hand.
		playingtwo.bidding = false;
	}


	// Bids are stored as "<suit>-<value>"; returns the highest value among bids with the first bid's suit.
	private int getHighestBid() {
		String suit = "N";
		int highest = 0;
		if (gameState.bidList.size() > 0) {
			String[] parts = gameState.bidList.get(0).split("-");
			suit = parts[0];
			highest = Integer.parseInt(parts[1]);
		}
		// Starts at 1 because the first bid already seeded suit and highest. Bids whose text does
		// not contain the first bid's suit are ignored.
		for (int index = 1; index < gameState.bidList.size(); index++) {
			// This is a substring match on the whole bid text, not a comparison of the suit part
			// alone.
			if (gameState.bidList.get(index).contains(suit)) {
				int value = Integer.parseInt(gameState.bidList.get(index).split("-")[1]);
				if (value >= highest) {
					highest = value;
				}
			}
		}
		return highest;
	}

	public static int bidderSeat;

	public static TextView scoreBoard;

	public static TextView trumpLabel;

	public static TextView messageLabel;

	public static boolean isBootValueCollected;

	FrameLayout baseLayout;

	LinearLayout hintBox;

	int playerOnLeft;

	int eastWestTeam;

	ImageView extraCard1;

	ImageView extraCard2;

	ImageView extraCard3;

	int northSouthTeam;

	ImageView topTableCard;

	ImageView rightTableCard;

	ImageView leftTableCard;

	ImageView userTableCard;

	FrameLayout trickPile2;

	FrameLayout trickPileTarget1;

	FrameLayout trickPileTarget2;

	FrameLayout trickPile1;

	FrameLayout trickLayout;

	TextView resultBanner;

	TextView resultLabel;

	FrameLayout hintPlate;

	TextView idleLabel;

	FrameLayout overlayLayout;

	LinearLayout settingsLayout;

	ConstraintLayout popupLayout;

	int minBidCount;

	int maxBidCount;

	String modePrefKey;

	String modeName;

	int totalTricks;

	ImageView[] cardViews;

	int[] handCardXPos;

	String[] suitCodes;

	boolean yourTurn;

	boolean forceHint;

	boolean isExiting;

	boolean revealHands;

	String[] deck;

	Button[] bidUpButton;


	static void showRoundResult(Playingtwo playingtwo) {
		try {
			playingtwo.tableLayout2.setVisibility(View.INVISIBLE);
			if (playingtwo.revealHands) {
				playingtwo.renderPlayerHand(4, playingtwo.gameState.leftCards);
				playingtwo.renderPlayerHand(3, playingtwo.gameState.topCards);
				playingtwo.renderPlayerHand(2, playingtwo.gameState.rightCards);
				playingtwo.renderPlayerHand(1, playingtwo.gameState.userCards);
			}
			// The bidding side needs its bid plus the six-trick book
			boolean won;
			// Seats 1 and 3 are the user's side. Example: bid 4 needs 10 tricks, so if the
			// opponents bid 4 the user's side wins when they take 9 or fewer.
			if (playingtwo.gameSettings.gameMode.equals("bidwhist_mode")) {
				if (bidWinnerSeat != 1 && bidWinnerSeat != 3) {
					won = playingtwo.opponentTricks < playingtwo.highestBid + 6;
				} else {
					StringBuilder builder = new StringBuilder(">>>>>>>>>>.....total tricks to be done::::");
					builder.append(playingtwo.highestBid + 6);
					won = playingtwo.teamTricks >= playingtwo.highestBid + 6;
				}
			} else {
				// Outside bidwhist_mode there is no bid, and the user's side wins while the
				// opponents take at most 6 of the 13 tricks.
				won = playingtwo.opponentTricks <= 6;
			}
			if (won) {
				playingtwo.largeTitleText.setBackgroundResource(R.drawable.you_are_winner);
				playingtwo.midTitleText.setText(R.string.you_won);
				// The first seat moves 1→4→3→2→1, the same play order that arrangeCardViews uses.
				// Any other value stays unchanged.
				if (playingtwo.gameState.firstSeatIndex == 1) {
					playingtwo.gameState.firstSeatIndex = 4;
				} else if (playingtwo.gameState.firstSeatIndex == 3) {
					playingtwo.gameState.firstSeatIndex = 2;
				} else if (playingtwo.gameState.firstSeatIndex == 4) {
					playingtwo.gameState.firstSeatIndex = 3;
				} else if (playingtwo.gameState.firstSeatIndex == 2) {
					playingtwo.gameState.firstSeatIndex = 1;
				}
				// 13 tricks means every trick of the hand. The all-tricks record goes to the user
				// and the player at index 1.
				if (playingtwo.teamTricks == 13) {
					playingtwo.dataStore.recordAllTricksWin(PreferenceManager.getUserName(),
							playingtwo.gameSettings.gameMode.equals("bidwhist_mode"));
					playingtwo.dataStore.recordAllTricksWin(playingtwo.playerHands.get(1).get(playingtwo.gameSettings.nameKey),
							playingtwo.gameSettings.gameMode.equals("bidwhist_mode"));
				}
				PreferenceManager.recordWin();
				playingtwo.afterRoundWon();
			} else {
				playingtwo.largeTitleText.setBackgroundResource(R.drawable.you_lost);
				playingtwo.midTitleText.setText(R.string.opponents);
				// This is the same rotation as the winning branch, so the first seat advances
				// whatever the result.
				if (playingtwo.gameState.firstSeatIndex == 1) {
					playingtwo.gameState.firstSeatIndex = 4;
				} else if (playingtwo.gameState.firstSeatIndex == 3) {
					playingtwo.gameState.firstSeatIndex = 2;
				} else if (playingtwo.gameState.firstSeatIndex == 4) {
					playingtwo.gameState.firstSeatIndex = 3;
				} else if (playingtwo.gameState.firstSeatIndex == 2) {
					playingtwo.gameState.firstSeatIndex = 1;
				}
				// On a sweep by the other side, the players at indexes 0 and 2 are recorded.
				if (playingtwo.opponentTricks == 13) {
					playingtwo.dataStore.recordAllTricksWin(playingtwo.playerHands.get(0).get(playingtwo.gameSettings.nameKey),
							playingtwo.gameSettings.gameMode.equals("bidwhist_mode"));
					playingtwo.dataStore.recordAllTricksWin(playingtwo.playerHands.get(2).get(playingtwo.gameSettings.nameKey),
							playingtwo.gameSettings.gameMode.equals("bidwhist_mode"));
				}
			}
			// Each trick pile slides to its target in 400 ms. With fillAfter false it snaps back
			// once the animation ends.
			float deltaX1 = playingtwo.getAbsoluteLeft(playingtwo.bottomTarget) - playingtwo.getAbsoluteLeft(playingtwo.redDeckFrameHolder);
			float deltaY1 = playingtwo.getViewTop(playingtwo.bottomTarget) - playingtwo.getViewTop(playingtwo.redDeckFrameHolder);
			TranslateAnimation animation = new TranslateAnimation(0.0F, deltaX1, 0.0F, deltaY1);
			animation.setDuration(400L);
			animation.setFillAfter(false);
			float deltaX2 = playingtwo.getAbsoluteLeft(playingtwo.greenDeckWinnerFrame) - playingtwo.getAbsoluteLeft(playingtwo.greenDeckFrame);
			float deltaY2 = playingtwo.getViewTop(playingtwo.greenDeckWinnerFrame) - playingtwo.getViewTop(playingtwo.greenDeckFrame);
			TranslateAnimation animation1 = new TranslateAnimation(0.0F, deltaX2, 0.0F, deltaY2);
			animation1.setDuration(400L);
			animation1.setFillAfter(false);
			// Running animations are cleared before the cards are hidden, so no card starts the
			// next round mid-animation.
			if (playingtwo.seatCardA.getAnimation() != null)
				playingtwo.seatCardA.clearAnimation();
			if (playingtwo.leftCardLeft.getAnimation() != null)
				playingtwo.leftCardLeft.clearAnimation();
			if (playingtwo.rightCardRight.getAnimation() != null)
				playingtwo.rightCardRight.clearAnimation();
			if (playingtwo.bottomCard.getAnimation() != null)
				playingtwo.bottomCard.clearAnimation();
			if (playingtwo.leftCard.getAnimation() != null)
				playingtwo.leftCard.clearAnimation();
			if (playingtwo.playerCardOne.getAnimation() != null)
				playingtwo.playerCardOne.clearAnimation();
			if (playingtwo.partnerCard.getAnimation() != null)
				playingtwo.partnerCard.clearAnimation();
			playingtwo.seatCardA.setVisibility(View.GONE);
			playingtwo.leftCardLeft.setVisibility(View.GONE);
			playingtwo.rightCardRight.setVisibility(View.GONE);
			playingtwo.bottomCard.setVisibility(View.GONE);
			playingtwo.leftCard.setVisibility(View.GONE);
			playingtwo.playerCardOne.setVisibility(View.GONE);
			playingtwo.partnerCard.setVisibility(View.GONE);
			playingtwo.redDeckFrameHolder.startAnimation(animation);
			playingtwo.greenDeckFrame.startAnimation(animation1);
			// This delay matches the 400 ms pile animation, so the collected-trick step runs once
			// the piles arrive. The next round follows at 3 s.
			new Handler().postDelayed(new ShowBoardTask(playingtwo), 400L);
			Handler delayHandler = new Handler();
			NextRoundTask nextRoundTask = new NextRoundTask(playingtwo);
			playingtwo.gameSettings.gameMode.endsWith("bidwhist_mode");
			delayHandler.postDelayed(nextRoundTask, 3000L);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	private void updateHintText() {
		String str1;
		int j = 0;
		// Finds where the hinted card sits in the hand and dims every other card. If no card
		// matches, j stays 0 and the plate points at the first card.
		for (int i=0; i < gameState.userCards.size(); i++) {
			if(((String)gameState.userCards.get(i)).equals(handCardIds[hintType])) {
				j = i;
			} else {
				(handViews[i]).setColorFilter(dimColor);
			}
		}


		// The plate is scaled from a 1280-wide layout. On a 1280 px screen width is 227 and height
		// is 146, and the plate is drawn at twice both sizes.
		int width 	= gameSettings.screenWidth * 227 / 1280;
		int height	= width * 146 / 227;

		FrameLayout.LayoutParams params	= new FrameLayout.LayoutParams(2 * width,
				2 * height,
				Gravity.START
						| Gravity.BOTTOM);
		// The plate is shifted left of the hinted card by width/1.5, about 151 px when width is
		// 227.
		params.leftMargin 	= (int) (cardXPositions[j] - width / 1.5);
		params.bottomMargin = (int) (cardHeight / 1.2);
		
		FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
				Gravity.CENTER_HORIZONTAL);

		// With width 227 the text is inset 18 px on each side, 10 px at the top and 73 px at the
		// bottom.
		params1.leftMargin 		= width / 12;
		params1.rightMargin 	= width / 12;
		params1.topMargin 		= width / 22;
		params1.bottomMargin    = (int) (width / 3.1);

		hintLayout.setLayoutParams(params);
		hintText.setLayoutParams(params1);

		// Hint type 3 shows the plate only when forceHint is set. Type 2 shows it unconditionally
		// below.
		if(hintType != 3 || forceHint) {
			hintLayout.setVisibility(View.VISIBLE);
		}

		if(hintType == 0)
		{
			messageText2.setVisibility(View.GONE);
			hintButton.setVisibility(View.GONE);
			str1 = "You have only one card of Club. Let's start trick with Q of Club so in next trick of club we " +
                    "can open Suprem color card. Double tap on highlighted card to play.";
			hintText.setText(String.valueOf(str1));
		}
		else if(hintType == 1)
		{
			messageText2.setVisibility(View.GONE);
			str1 = "If there are two Ace (or King/Queen/Jack) in played trick then person who played last Ace " +
                    "will win that Hand.";
			hintText.setText(String.valueOf(str1));
			hintButton.setVisibility(View.VISIBLE);
			hintButton.setEnabled(true);
			// Only type 1 keeps the hint button enabled, and it records 4 as the last selected
			// card.
			speedLevel = 4;
		}
		else if(hintType == 2)
		{
			messageText2.setVisibility(View.GONE);
			hintLayout.setVisibility(View.VISIBLE);
			hintButton.setVisibility(View.GONE);
			str1 = "You got first turn as you played highest card in last trick. Double tap on highlighted " +
                    "card to play.";
			hintText.setText(String.valueOf(str1));
		}
		else if(hintType == 3)
		{
			messageText2.setVisibility(View.GONE);
			hintButton.setVisibility(View.GONE);
			str1 = "Let's play 10 of Spades to win Hands with MINDI. Double tap on highlighted " +
                    "card to play.";
			hintText.setText(String.valueOf(str1));
		}
		else if(hintType == 6)
		{
			// Types 6, 8 and 11 change only the text and leave the button and idle label as they
			// were.
			str1 = "Always remember already played cards, Our Partner played MINDI because he knows that " +
                    "2 Ace & 1 King of Diamond already gone so our King will become highest card.";
			hintText.setText(String.valueOf(str1));
		}
		else if(hintType == 8)
		{
			str1 = "You don't have card of Club. Let's play HUKUM card 10 of Spades to win Hands with " +
                    "MINDI. Double tap on highlighted card to play.";
			hintText.setText(String.valueOf(str1));
		}
		else if(hintType == 11)
		{
			str1 = "Our partner don't have Diamond cards. Let's start trick with Diamond so our partner can use " +
                    "HUKUM card and we can win more Hands. Double tap on highlighted card to play.";
			hintText.setText(String.valueOf(str1));
		}
		else
		{
			str1 = "Double tap on highlighted card to play.";
			hintText.setText(String.valueOf(str1));
			hintButton.setVisibility(View.GONE);
		}
		hintLayout.bringToFront();
		tableLayout.invalidate();
		invalidateLayout();
	}


	static boolean isTrickComplete(Playingtwo playingtwo) {
		// A trick is complete once each of the four seats has played one card.
		return playingtwo.gameState.trickCards.size() == 4;
	}


	static int getTrickWinnerSeat(Playingtwo playingtwo) {
		// Scores the trump suit when useTrumpSuit() is true, otherwise the suit that was led.
		return playingtwo.findHighCardSeat(playingtwo.hasTrumpInTrick() ? playingtwo.gameState.trumpSuit : playingtwo.gameState.leadSuit);
	}


	// Stacks the played cards so the one played last lies on top, starting from the leading seat
	private void arrangeCardViews() {
		if(gameState.currentSeat == 1) {
			bottomCard.bringToFront();
			leftCard.bringToFront();
			playerCardOne.bringToFront();
			partnerCard.bringToFront();
		} else if(gameState.currentSeat == 4) {
			leftCard.bringToFront();
			playerCardOne.bringToFront();
			partnerCard.bringToFront();
			bottomCard.bringToFront();
		} else if(gameState.currentSeat == 3) {
			playerCardOne.bringToFront();
			partnerCard.bringToFront();
			bottomCard.bringToFront();
			leftCard.bringToFront();
		} else if(gameState.currentSeat == 2) {
			partnerCard.bringToFront();
			bottomCard.bringToFront();
			leftCard.bringToFront();
			playerCardOne.bringToFront();
		} else {
			// Any seat other than 1 to 4 leaves the stacking and the layout untouched.
			return;
		}
		tableLayout.invalidate();
	}


	final void resetRound() {
		try {
			forceHint = false;
			yourTurn = true;
			isDealing = false;
			isBidding = false;
			gameState.leadSuit = "N";
			if(seatCardA.getAnimation() != null)
				seatCardA.clearAnimation();
			if(leftCardLeft.getAnimation() != null)
				leftCardLeft.clearAnimation();
			if(rightCardRight.getAnimation() != null)
				rightCardRight.clearAnimation();
			if(bottomCard.getAnimation() != null)
				bottomCard.clearAnimation();
			if(leftCard.getAnimation() != null)
				leftCard.clearAnimation();
			if(playerCardOne.getAnimation() != null)
				playerCardOne.clearAnimation();
			if(partnerCard.getAnimation() != null)
				partnerCard.clearAnimation();
			seatCardA.setVisibility(View.GONE);
			leftCardLeft.setVisibility(View.GONE);
			rightCardRight.setVisibility(View.GONE);
			bottomCard.setVisibility(View.GONE);
			leftCard.setVisibility(View.GONE);
			playerCardOne.setVisibility(View.GONE);
			partnerCard.setVisibility(View.GONE);
			// This replaces the dimColor filter that updateHintText put on non-hinted cards.
			for(int i = 0; i < gameState.userCards.size(); i++)
				(handViews[i]).setColorFilter(dimColor2);
		} catch (Exception _ex) {
			_ex.printStackTrace();
		}
	}


	private void showExitDialog() {
		try {
			exitDialog = new Dialog(Playingtwo.this, R.style.Theme_Transparent);
			// It has to be requested before setContentView.
			exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

			exitDialog.setContentView(R.layout.alert_dialog1);
			// Back and outside touches do not close the dialog, so only Yes or No dismiss it.
			exitDialog.setCancelable(false);
			if(exitDialog.getWindow() != null)
				exitDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
			TextView title = (TextView) exitDialog.findViewById(R.id.title);
			TextView message = (TextView) exitDialog.findViewById(R.id.message);
			Button yes = (Button) exitDialog.findViewById(R.id.button1);
			Button no = (Button) exitDialog.findViewById(R.id.button2);
			no.setVisibility(View.VISIBLE);

			title.setTypeface(fontHolder.typeface);
			message.setTypeface(fontHolder.typeface);
			yes.setTypeface(fontHolder.typeface);
			no.setTypeface(fontHolder.typeface);

			yes.setText(String.valueOf( "Yes"));
			no.setText(String.valueOf( "No"));
			title.setText(String.valueOf( "Exit"));
			// The warning about losing the bet is shown only after the boot value has been
			// collected.
			message.setText(isBootValueCollected ? String.valueOf( "If you leave, you will lose your bet amount. Are you sure?") : String.valueOf( "Are you sure you want to quit ?"));

			yes.setOnClickListener(new View.OnClickListener() {
				@Override
				public final void onClick(View view) {
					try {
						if (!isFinishing()) {
							gameController.playClickSound();
							exitDialog.dismiss();
							isExiting = true;
							// A non-zero delay is handed to ScreenScaler as a pending value before
							// leaving for the Dashboard.
							if (Playingtwo.delayMillis != 0) {
								ScreenScaler.lostFlag = true;
								ScreenScaler.pendingChips = Playingtwo.delayMillis;
							}
							Intent intent = new Intent(Playingtwo.this.getApplicationContext(), Dashboard.class);
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
							Playingtwo.this.startActivity(intent);
							Playingtwo.stopTimers();
							Playingtwo.this.finish();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
			no.setOnClickListener(new View.OnClickListener() {
				@Override
				public final void onClick(View view) {
					try {
						if (!isFinishing()) {
							gameController.playClickSound();
							exitDialog.dismiss();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
			if (!isFinishing()) {
				// Show without focus so the dialog keeps the activity's system UI flags
				exitDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
						WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
				exitDialog.show();
				// The activity's system UI flags are copied after show(), because the decor view
				// exists by then. Clearing FLAG_NOT_FOCUSABLE afterwards lets the buttons take
				// input.
				exitDialog.getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility());
				exitDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
			}
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	// Each seat draws a card of one random suit; the highest card takes the first turn
	static void decideFirstTurn(Playingtwo playingtwo) {
		playingtwo.tableLayout.setVisibility(View.VISIBLE);
		playingtwo.setButtonsEnabled(false);
		// Needs at least four cards of the chosen suit in deck. cards.get(i) would throw with
		// fewer.
		String suit = playingtwo.cardNames2[playingtwo.gameState.random.nextInt(4)];
		ArrayList<String> cards = new ArrayList<>();
		for (String card : playingtwo.cardNames) {
			if (card.contains(suit)) {
				cards.add(card);
			}
		}
		Collections.shuffle(cards);
		// Seeding with card 0's rank means seat 1 is always the provisional winner. Because the
		// comparison is >=, an equal rank passes the turn to the later seat.
		int bestRank = convertToNumber(cards.get(0));
		int winner = 0;
		for (int i = 0; i < 4; i++) {
			int rank = convertToNumber(cards.get(i));
			if (rank >= bestRank) {
				winner = i + 1;
				bestRank = rank;
			}
		}
		GameState gameState = playingtwo.gameState;
		// The winner is both the seat to play and the first seat index. These are set before the
		// event is sent, so a JSON failure does not undo them.
		gameState.currentSeat = winner;
		gameState.firstSeatIndex = winner;
		try {
			// The cards go into the array in seat order 1 to 4, with W holding the winning seat.
			JSONArray array = new JSONArray();
			for (int i = 0; i < 4; i++) {
				array.put(cards.get(i));
			}
			JSONObject data = new JSONObject();
			data.put("W", winner);
			data.put("card", array);
			JSONObject event = new JSONObject();
			event.put("en", "TC");
			event.put("data", data);
			playingtwo.sendPayload(event.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	private boolean isAppInForeground() {
		ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> runningTasks = null;
		if (activityManager != null) {
			runningTasks = activityManager.getRunningTasks(Integer.MAX_VALUE);

		}
		// True only when the first reported task's top activity belongs to this package, compared
		// ignoring case.
		return runningTasks != null && runningTasks.get(0).topActivity.getPackageName()
				.equalsIgnoreCase(getPackageName());
	}


	/**
	 * Returns 3 plus the index of the first enabled bid button, so the second button gives 4. It
	 * returns 0 when none is enabled, which no button index can produce.
	 */
	public final int getEnabledBidIndex() {
		for(int i = 0; i < bidButtons.length; i++)
		{
			if(bidButtons[i].isEnabled()) {
				return 3 + i;
			}
		}
		return 0;
	}


	public final int getCardHeight() {
		// In integer arithmetic this is 182·j/132. A 1280 px wide screen gives j = 132 and height
		// 182, and a 1920 px screen gives 198 and 273.
		int j = 132 * getResources().getDisplayMetrics().widthPixels / 1280;
		return 182 * j / 132 * 182 / 182;
	}


	@Override
	public void finish() {
		super.finish();
		try {
			// Clearing the shared static handler stops queued game steps from running after the
			// activity is gone. When there is no handler, the app's launch activity is started
			// instead.
			if(handler != null) {
				handler.removeCallbacksAndMessages(null);
				handler = null;
			}
			else {
				Intent intent = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
	}


	@Override
	public void onBackPressed()
	{

		// Back is ignored while the settings, overlay or popup layout is showing. Otherwise it
		// opens the exit dialog.
		if(menuPanel.getVisibility() == View.VISIBLE)
			return;
		if(hiddenFrame.getVisibility() == View.VISIBLE)
			return;
		if(discardPopup.getVisibility() == View.VISIBLE)
			return;

			gameController.playClickSound();
			showExitDialog();
			enableControls();

	}

/**
 * Game table screen: routes taps, steps the tutorial hint sequence and releases view resources on
 * destroy.
 */

    int slotIndex,
            tempPlayCount,
            speedLevel;

    Animation fadeInAnim,
            fadeOutAnim,
            shakeAnim;

    boolean isTablet;

    Dialog secondDialog;

    Dialog thirdDialog;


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
            this.contentLayout.setVisibility(View.GONE);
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
                                showTrickWinner(loadTutorialJson("TC"));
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
                                PreferenceManager.markTutorialDone();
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
        this.displayWidth = this.getResources().getDisplayMetrics().widthPixels;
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
            this.gameSettings2 = this.gameSettings.settingsList.get(this.currentBid);
            Playingtwo.betAmount = this.gameSettings.selectedBet;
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
        this.showDealer(0);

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
                            Playingtwo.this.hintText.setText(String.valueOf("To decide turn, All player will get 1 card."));
                            Playingtwo.this.hintLayout.setVisibility(View.VISIBLE);
                            Playingtwo.this.hintButton.setVisibility(View.VISIBLE);
                            Playingtwo.this.hintButton.setEnabled(true);
                        }
                    }, 3000L);

                } catch (OutOfMemoryError ex) {
                    ex.printStackTrace();
                }
            } else {
                Playingtwo.betAmount = this.gameSettings.selectedBet;

                this.loadPlayers();
            }
        } else {
            Playingtwo.betAmount = this.gameSettings.selectedBet;
            this.gameSettings.playerCount = "4";
            this.loadPlayers();
        }

        this.animatedCardFrame.setVisibility(View.INVISIBLE);
        PreferenceManager.setPlayCount(PreferenceManager.getPlayCount() + 1);

        if (this.gameSettings2 != null) {

            // whist_mode shows a fixed 7 points. Other modes show the table points as a range, for
            // example points 250 gives "-250/250". Only the value part is coloured white through
            // Html.fromHtml.
            if (this.gameSettings.gameMode.equals("whist_mode")) {

                final String s5 = "Bet :<font color=\"#ffffff\"> " + this.gameSettings.formatChips(this.gameSettings2.bet) + "</font>";

                this.betView.setText(Html.fromHtml(s5));

                final String s6 = "Points : <font color=\"#ffffff\">7</font>";

                this.playerNameA.setText(Html.fromHtml(s6));

                this.playerNameA.setVisibility(View.VISIBLE);

                return;

            } else {

                final String s7 = "Points : <font color=\"#ffffff\">-" + this.gameSettings2.size + "/" + this.gameSettings2.size + "</font>";
                final String s8 = "Bet :<font color=\"#ffffff\"> " + this.gameSettings.formatChips(this.gameSettings2.bet) + "</font>";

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
            this.tableLayout.setBackgroundResource(0);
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
            trumpSuitIcon.setImageResource(0);
        } catch (Exception ex2) {
            ex2.printStackTrace();
        }

        ScreenScaler.release();
        try {
            // onTrimMemory exists only from API 14.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                this.onTrimMemory(TRIM_MEMORY_COMPLETE);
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
                presentData.label = "(" + "-" + this.gameSettings2.size + "/" + this.gameSettings2.size + ")";
            } else {
                presentData.label = "(7)";
            }
            presentData.trump = this.gameState.trumpSuit;
            presentData.myPoints = 0;
            presentData.oppoPoints = 0;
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
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                this.onTrimMemory(20);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    int sortRank;


    /**
     * Shows one row per entry in scoreEntries: both teams' points and an icon for that round's
     * trump suit.
     */
    final class ScoreAdapter extends BaseAdapter {

        @Override
        public final int getCount() {
            return scoreEntries.size();
        }

        @Override
        public final Object getItem(int i) {
            return null;
        }

        @Override
        public final long getItemId(int i) {
            return 0;
        }

        @Override
        public final View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;

            // A new row is inflated and set up only when there is no view to recycle. Recycled
            // rows reuse the holder stored in their tag.
            if (view == null) {
                viewHolder = new ViewHolder();
                view = getLayoutInflater().inflate(R.layout.scorepopup, viewGroup, false);
                viewHolder.myScore = (TextView)view.findViewById(R.id.txtMyScoreNumber);
                viewHolder.opponentScore = (TextView)view.findViewById(R.id.txtOpponentScoreNumber);
                viewHolder.mainLayout = (LinearLayout)view.findViewById(R.id.mainLayout);
                viewHolder.trumpImage = (ImageView) view.findViewById(R.id.imgTrump);

                // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the scaled size is applied as raw
                // pixels.
                viewHolder.myScore.setTextSize(0, gameSettings.scaleFont(24.0F));
                viewHolder.myScore.setTypeface(fontHolder.mainFont);

                viewHolder.opponentScore.setTextSize(0, gameSettings.scaleFont(24.0F));
                viewHolder.opponentScore.setTypeface(fontHolder.mainFont);

                // These params are edited in place before the row is laid out, so the scaled 230
                // by 30 size applies on first layout.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)viewHolder.mainLayout.getLayoutParams();
                params.width = gameSettings.scaleWidth(230);
                params.height = gameSettings.scaleHeight(30);

                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }

            // Text is set on every call because a recycled row still shows the previous row's
            // values.
            viewHolder.myScore.setText(String.valueOf(""+scoreEntries.get(i).myPoints));
            viewHolder.opponentScore.setText(String.valueOf(""+scoreEntries.get(i).oppoPoints));
            // Any code other than L, S, K or F shows the no-trump icon. A null trumpSuit throws
            // NullPointerException.
            switch (scoreEntries.get(i).trump){
                case "L": viewHolder.trumpImage.setImageResource(R.drawable.icn_heart_color);
                    break;
                case "S": viewHolder.trumpImage.setImageResource(R.drawable.icn_diamond_color);
                    break;
                case "K": viewHolder.trumpImage.setImageResource(R.drawable.icn_spade_color);
                    break;
                case "F": viewHolder.trumpImage.setImageResource(R.drawable.icn_club_color);
                    break;
                default: viewHolder.trumpImage.setImageResource(R.drawable.icn_nt_color);
                    break;
            }
            return view;
        }

        final class ViewHolder {
            TextView myScore;
            TextView opponentScore;
            LinearLayout mainLayout;
            ImageView trumpImage;
        }
    }

    // Screen positions filled by the location listeners and read by the card flip
    int[][] handLocations = new int[13][2];
    int[][] playedLocations = new int[13][2];
    int[][] flipLocations = new int[13][2];
    int[] centerLocation = new int[2];
    int[] bottomLocation = new int[2];

    /**
     * Counterpart of pickLowestCard: shuffles the caller's list in place and returns its highest
     * card.
     */
    private static String pickHighestCard(ArrayList<String> list) {
        Collections.shuffle(list);
        String highest = list.get(0);
        for (int i = 0; i < list.size(); i++) {
            if (convertToNumber(list.get(i)) > convertToNumber(highest)) {
                highest = list.get(i);
            }
        }
        return highest;
    }

    /**
     * Hands a table message to its handler by its "en" type: PT a seat's turn, TOC a played card,
     * TC the first-turn draw, PC the player's cards.
     */
    private void sendPayload(String payload) {
        try {
            String type = new JSONObject(payload).getString("en");
            if (type.equals("PT")) {
                handleSeatMessage(payload);
            } else if (type.equals("TOC")) {
                handleTurnMessage(payload);
            } else if (type.equals("TC")) {
                showTrickWinner(payload);
            } else if (type.equals("PC")) {
                loadHandFromJson(payload);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static void stopTimers() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    // The winner of the last trick leads the next one
    void nextTurn() {
        gameState.currentSeat = gameState.trickWinner;
        sendPlayingTurn(gameState.trickWinner);
    }

    // The player's last card needs no tap: the card at this hand index goes out by itself
    private void setPlayerTurn(final int index) {
        biddingDone = false;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showSeatGlow(0);
                sendTransferCard(index);
            }
        }, 1000L);
    }

    private void onPlayerAction() {
        if (turnTimer != null) {
            turnTimer.cancel();
            turnTimer = null;
        }
    }

    static void prepareBidInput(Playingtwo playingtwo) {
        playingtwo.onPlayerAction();
    }

    private void submitTrumpSuit() {
        gameState.trumpSuit = gameState.trumpSuit;
        sendTrumpDeclaration(this);
    }

    private void updateTrumpIcons() {
        gameState.trumpSuit = gameState.trumpSuit;
        updateTrumpOrSeat(1);
    }

    // Seat 1 has named its trump, so it leads the first trick
    private void onTrumpChosen() {
        startPlayingTurn(this, 1);
    }

    /**
     * After seat 1 has put down its discards: a no-trump bid opens the uptown/downtown popup, a
     * suit bid the trump popup.
     */
    static void ShowBid(Playingtwo playingtwo, int seat) {
        if (playingtwo.playerStates.get(seat).noTrump) {
            playingtwo.rankSelectionPopup.setVisibility(View.VISIBLE);
            playingtwo.rankSelectionPopup.bringToFront();
        } else {
            playingtwo.trumpChooser.setVisibility(View.VISIBLE);
            playingtwo.trumpChooser.bringToFront();
        }
    }

    // The no-trump bidder has chosen uptown or downtown in the rank popup, and leads
    private void chooseNoTrumpOrder(String order) {
        gameState.noTrumpOrder = order;
        rankSelectionPopup.setVisibility(View.GONE);
        startPlayingTurn(this, 1);
    }

    // Bids below the highest one so far can no longer be chosen
    private void highlightBid(int bid) {
        disableLowerBids(Math.max(bid, highestBid));
    }

    private boolean isRoundCard(String card) {
        return gameState.trickCards.contains(card);
    }

    // The trump is revealed, so the first seat starts the play
    private void hukumSelectionCompleted() {
        gameState.currentSeat = gameState.currentSeat;
        startPlayingTurn(this, gameState.currentSeat);
    }

    private void afterRoundWon() {
        crownUser.setVisibility(View.VISIBLE);
    }

    private void applyNoTrumpBid(int seat) {
        gameState.noTrump = true;
        gameState.trumpSuit = "N";
        gameState.bidOrder = playerStates.get(seat).bidOrder;
    }

    // Clears the bid panels of the previous round
    private void clearBidViews() {
        bidLayoutA.setVisibility(View.GONE);
        bidLayoutB.setVisibility(View.GONE);
        bidLayoutC.setVisibility(View.GONE);
        bidLayoutBottom.setVisibility(View.GONE);
        gameState.bidWinner = 0;
        gameState.bidOrder = "";
        gameState.noTrumpOrder = "";
        gameState.noTrump = false;
    }

    private void showPlayArea(boolean visible) {
        tableLayout2.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    static void clearScoreLabels(Playingtwo playingtwo) {
        playingtwo.redHathCounter.setText("0");
        playingtwo.bidLabel2.setText("0");
        playingtwo.cardCountLabelA.setText("0");
        playingtwo.cardCountLabelB.setText("0");
    }

    // Shows or hides the two trick piles, and with winnerPiles their winner places
    static void tallyDisplay(Playingtwo playingtwo, boolean visible, boolean winnerPiles) {
        playingtwo.redDeckFrameHolder.setVisibility(visible ? View.VISIBLE : View.GONE);
        playingtwo.greenDeckFrame.setVisibility(visible ? View.VISIBLE : View.GONE);
        playingtwo.bottomTarget.setVisibility(winnerPiles ? View.VISIBLE : View.GONE);
        playingtwo.greenDeckWinnerFrame.setVisibility(winnerPiles ? View.VISIBLE : View.GONE);
    }

    static void resetCounters(Playingtwo playingtwo) {
        playingtwo.teamTricks = 0;
        playingtwo.opponentTricks = 0;
        playingtwo.tricksPlayed = 0;
        playingtwo.oneWinCount = 0;
        playingtwo.twoWinCount = 0;
        playingtwo.threeWinCount = 0;
        playingtwo.fourWinCount = 0;
    }

    static void resetTrickState(Playingtwo playingtwo) {
        playingtwo.gameState.trickCards.clear();
        playingtwo.gameState.leadSuit = "N";
        playingtwo.handFinished = false;
    }

    // A new game at the same table: after the countdown checkRoundPlayers takes the entry fee and deals
    static void startNewGameCountdown(Playingtwo playingtwo) {
        playingtwo.awaitingCards = false;
        startNewRoundTimer(playingtwo);
    }

    // The next round of the same game: after the countdown beginRound deals again (no new fee)
    static void startNextRoundCountdown(Playingtwo playingtwo) {
        playingtwo.awaitingCards = true;
        startNewRoundTimer(playingtwo);
    }

    // Draws one card per seat to decide who plays first; beginRound deals
    private void startBidding() {
        decideFirstTurn(this);
    }

    void checkRoundPlayers() {
        startRound();
    }

    void hideOtherPlayersCards() {
        for (int i = 0; i < handViewsOne.length; i++) {
            handViewsOne[i].setVisibility(View.GONE);
            handViewsTwo[i].setVisibility(View.GONE);
            diamondCardViews[i].setVisibility(View.GONE);
            clubCardViews[i].setVisibility(View.GONE);
        }
    }

    void opponentBidValue(TextView label) {
        label.setText(String.valueOf("Bid " + highestBid + " : "));
    }

    void unknownPlayerBidValue(TextView label) {
        label.setVisibility(View.VISIBLE);
    }

    void drawFlippingCard() {
        flipCardView.setVisibility(View.VISIBLE);
        flipCardView.bringToFront();
    }

    void showPlayerWinnerText() {
        overlayFrame.setVisibility(View.VISIBLE);
        overlayFrame.bringToFront();
    }

    /**
     * A computer seat bids once: with enough high cards (jokers, aces, kings) it raises the
     * highest bid in its longest suit, otherwise it passes. Bidding goes 1, 4, 3, 2 and ends when
     * the next seat has already bid; if every seat passed, the last one is forced to bid 3.
     */
    static final class BotBidTask implements Runnable {
        final Playingtwo playingtwo;
        final int seat;

        BotBidTask(Playingtwo playingtwo, int seat) {
            this.playingtwo = playingtwo;
            this.seat = seat;
        }

        @Override
        public void run() {
            try {
                GameState state = playingtwo.gameState;
                ArrayList<String> hand = seat == 2 ? state.rightCards : seat == 3 ? state.topCards : state.leftCards;
                String[] suits = {"S", "F", "L", "K"};
                int[] suitCount = new int[4];
                int high = 0;
                int low = 0;
                for (String card : hand) {
                    if (card.contains("J") || convertToNumber(card) >= 13) {
                        high++;
                    } else if (convertToNumber(card) <= 5) {
                        low++;
                    }
                    for (int i = 0; i < suits.length; i++) {
                        if (card.startsWith(suits[i])) {
                            suitCount[i]++;
                        }
                    }
                }
                int best = 0;
                for (int i = 1; i < suits.length; i++) {
                    if (suitCount[i] > suitCount[best]) {
                        best = i;
                    }
                }
                int amount = Math.min(7, high - 2);
                BidRecord record = new BidRecord();
                record.trumpSuit = suits[best];
                record.bidOrder = high >= low ? "order_up" : "order_down";
                record.noTrump = false;
                record.bidAmount = amount;
                record.passed = amount < 3 || amount <= playingtwo.highestBid;
                TextView info = seat == 2 ? playingtwo.rightInfoText : seat == 3 ? playingtwo.topInfoText : playingtwo.leftInfoText;
                LinearLayout panel = seat == 2 ? playingtwo.bidLayoutBottom : seat == 3 ? playingtwo.bidLayoutB : playingtwo.bidLayoutC;
                if (record.passed) {
                    info.setText("Pass");
                } else {
                    playingtwo.highestBid = amount;
                    state.bidWinner = seat;
                    state.bidOrder = record.bidOrder;
                    info.setText(String.valueOf("Bid " + amount + " : "));
                }
                panel.setVisibility(View.VISIBLE);
                playingtwo.playerStates.put(seat, record);
                int next = seat == 1 ? 4 : seat - 1;
                if (!playingtwo.playerStates.containsKey(next)) {
                    playingtwo.showSeatGlow(next);
                    showBidOptions(playingtwo, next);
                    return;
                }
                if (playingtwo.highestBid == 0) {
                    playingtwo.forceOrderUp(seat);
                    record.bidAmount = 3;
                    record.bidOrder = "order_up";
                    state.bidWinner = seat;
                }
                playingtwo.showSeatGlow(-1);
                showWinningBid(playingtwo, state.bidWinner);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // After the winning bid is shown, the kitty goes to the bidder
    static final class BidRevealDoneTask implements Runnable {
        final Playingtwo playingtwo;
        final int seat;

        BidRevealDoneTask(Playingtwo playingtwo, int seat) {
            this.playingtwo = playingtwo;
            this.seat = seat;
        }

        @Override
        public void run() {
            bidWinnerSeat = seat;
            playingtwo.gameState.bidWinner = seat;
            playingtwo.gameState.currentSeat = seat;
            // the kitty is the bidding side's first book (the bidder's hands label shows it as 1)
            if (seat == 1 || seat == 3) {
                playingtwo.teamTricks++;
            } else {
                playingtwo.opponentTricks++;
            }
            playingtwo.animateKittyCards(false);
        }
    }

    // The no-trump card has reached the trump place
    static final class NoTrumpRevealTask implements Runnable {
        final Playingtwo playingtwo;

        NoTrumpRevealTask(Playingtwo playingtwo) {
            this.playingtwo = playingtwo;
        }

        @Override
        public void run() {
            playingtwo.animatedCardFrame.setVisibility(View.GONE);
            playingtwo.dealerIcon.setVisibility(View.VISIBLE);
        }
    }
}
