package com.dradaza.bidwhist;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.model.BidRecord;
import com.model.BidSettings;
import com.model.RoundScore;
import com.dradaza.game.CardDealer;
import com.dradaza.game.GameState;
import com.utils.AnimationHelper;
import com.utils.BaseActivity;
import com.utils.FlipImageView;
import com.utils.FontSet;
import com.utils.ScreenScaler;
import com.utils.SoundManager;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;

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
    public static Handler handler;
    public static int currentPlayer;
    public static int dealerIndex;
    public static boolean isDealing;
    public static boolean isBidding;
    public static boolean isGameOver;
    public static int roundNumber;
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
    int trumpSuit;
    int leadSuit;
    int winnerSeat;
    int dealerSeat;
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
    TextView scoreText;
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
    float startX;
    float startY;
    float endX;
    float endY;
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
    ScreenScaler screenScaler;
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
    final int maxBid;
    final int minBid;
    final int cardsPerHand;
    final int playerCount;
    final String modeKey;
    final String levelKey;
    /**
     * Final fixes only the array reference. The elements can still be overwritten, so code that
     * treats the letters as constant must not write into this array.
     */
    final String[] suitLetters;
    final int kittyCount;
    private final String bottomUserNameKey;
    private final String leftUserNameKey;
    private final String rightUserNameKey;
    private final String topUserNameKey;
    /**
     * These are lists of boxed Integer. list.remove(int) removes by position, while
     * list.remove(Integer.valueOf(x)) removes the first element equal to x. Passing a card value
     * as a plain int removes the wrong entry, or throws if the value is past the end.
     */
    public ArrayList<Integer> selectedCards;
    public ArrayList<Integer> playedCards;
    boolean gameStarted;
    /**
     * Array fields start as null. They must be allocated before any element is read or written, or
     * the access throws NullPointerException.
     */
    ImageView[] handCards;
    ImageView[] playedCardViews;
    int selectedIndex;
    int cardCount;
    int dealIndex;
    int[] cardIds;
    int turnIndex;
    int bidIndex;
    ImageView[] bidImages;
    ImageView[] trumpImages;
    int kittyIndex;
    int[] cardValues;
    /**
     * Each row of a two-dimensional int array is a separate array and can differ in length, so
     * code must not assume every row has the same size.
     */
    int[][] playerHands;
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
    String[] cardNames;
    int[] cardResources;
    boolean dealing;
    int dealCount;
    boolean canPlay;
    boolean canBid;
    boolean soundOn;
    int elapsedTime;
    long startTime;
    String playerName;
    boolean isUptown;
    boolean isDowntown;
    boolean isNoTrump;
    HashMap<String, String> gameData;
    int leadSeat;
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
    int bidPoints;
    GameState gameState;
    ArrayList<HashMap<String, String>> historyList;
    int historyIndex;
    int historySize;
    boolean paused;
    boolean resumed;
    int winnerTeam;
    TextView[] bidTexts;
    ImageView[] bidIcons;
    int[] bidValues;
    int[] bidSeats;
    boolean bidDone;
    int passCount;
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
    int[][] cardTargets;
    String lastBid;
    ArrayList<BidRecord> bidRecords;
    ArrayList<String> bidHistory;
    Button[] bidButtons;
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
    View.OnClickListener bidClickListener;
    boolean autoPlay;
    boolean fastPlay;
    boolean showHints;
    boolean tutorialShown;
    int[][] bottomPositions;
    int[][] sidePositions;
    int[][] topPositions;
    View.OnClickListener cardClickListener;
    View.OnClickListener trumpClickListener;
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
}
