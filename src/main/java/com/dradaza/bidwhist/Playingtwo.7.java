package com.dradaza.bidwhist;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.model.BidRecord;
import com.model.BidSettings;
import com.model.RoundScore;
import com.dradaza.engine.GameState;
import com.utils.BaseActivity;
import com.utils.FontSet;
import com.utils.ScreenScaler;
import com.utils.SoundManager;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

public class Playingtwo extends BaseActivity implements View.OnClickListener {
    public static boolean animating2;
    public static boolean animationRunning;
    public static Handler handler;
    public static boolean autoPlay2;
    public static int bidTarget;
    public static int bidIndex;
    public static int bidLevel2;
    public static int trickCount;
    public static int cardSlotE;
    public static int cardCount;
    public static long delayMillis2 = 100L;
    public static TextView scoreLabelA;
    public static TextView infoText2;
    public static TextView bottomBidLabel;
    public static TextView bottomLabel;
    FrameLayout tableLayout2;
    FrameLayout bidFrame;
    TextView myTotalScoreView;
    TextView oppoTotalText;
    TextView myScoreView;
    TextView oppoTotalLabel;
    LinearLayout contentLayout;
    BidSettings gameSettings2;
    SoundManager gameController;
    ScreenScaler gameSettings;
    FontSet fontHolder;
    ListView scoreList;
    ScoreAdapter scoreAdapter;
    String[] cards;
    public ArrayList<Integer> selectedCards;
    public ArrayList<Integer> oppoScoreHistory;
    ConstraintLayout discardPopup;
    FrameLayout mainBackground;
    Button confirmButton2;
    ImageView cardBackSide;
    FrameLayout cardsBunchFrame;
    LinearLayout playButtonLayout;
    // layouts to add bid results
    LinearLayout bidLayoutA;
    LinearLayout bidLayoutB;
    LinearLayout bidLayoutC;
    TextView bidLabelOne;
    TextView bidLabelTwo;
    TextView bidLabelThree;
    TextView bidLabelFour;
    ImageView[] bidImagesB;
    LinearLayout bidLayoutBottom;
    ImageView trumpIcon;
    LinearLayout actionPanel;
    ImageView dealerIcon;
    Button detailButton;
    ArrayList<HashMap<String, String>> resultRows;
    int resultCount;
    int winningTeam;
    int myTeamBid;
    int opponentTeamBid;
    HashMap<String, String> stateMap;
    GameState rulesEngine;
    int bidSeat;
    int playerTurn;
    String[] cardNames;
    int[] backIcons;
    int rowOffset;
    int startY;
    boolean extraScoreAdded;
    LinearLayout discardLayout;
    ImageView[] discardCards;
    boolean isDiscarding;
    ArrayList<String> selectedCards2;
    HashMap<Integer, BidRecord> cardMap;
    ArrayList<RoundScore> scoreEntries;  // round scores recorded so far
    int myRoundScore;
    int oppoRoundScore;
    ImageView[] opponentCardViews;
    ImageView[] bottomSlots;
    int lastIndexA;
    int lastIndexB;
    final int seatCount;
    final int maxRounds;
    final int bidRangeMax;
    final int kittyLimit;
    final String bidWord;
    // handler for card click
    View.OnClickListener cardClickListener2;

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

        new StringBuilder("position of rounds : : : 11111   ").append(scoreEntries.size());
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
        switch (playingtwo.rulesEngine.trumpSuit) {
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
                    entry.trump = playingtwo.rulesEngine.trumpSuit;
                    entry.myScore = 0;
                    entry.opponentScore = 0;
                    // With bidAmount 4 this gives "(-4/4)"; outside bidwhist_mode it is always
                    // "(7)".
                    entry.bidText = playingtwo.gameSettings.gameMode.equals("bidwhist_mode")
                            ? "(-" + playingtwo.gameSettings2.bidAmount + "/" + playingtwo.gameSettings2.bidAmount + ")" : "(7)";
                    playingtwo.scoreEntries.add(entry);
                } else {
                    if (playingtwo.resultCount <= 1 || playingtwo.extraScoreAdded) {
                        break;
                    }
                    playingtwo.extraScoreAdded = true;
                    RoundScore entry = new RoundScore();
                    entry.bidText = playingtwo.gameSettings.gameMode.equals("bidwhist_mode")
                            ? "(-" + playingtwo.gameSettings2.bidAmount + "/" + playingtwo.gameSettings2.bidAmount + ")" : "(7)";
                    entry.trump = playingtwo.rulesEngine.trumpSuit;
                    entry.myScore = 0;
                    entry.opponentScore = 0;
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
        if (playingtwo.rulesEngine.bidWinner == 1) {
            playingtwo.prepareDiscardPhase();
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
            playingtwo.showHandCards();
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
        if (playingtwo.rulesEngine.bidWinner == 4) {
            GameState engine = playingtwo.rulesEngine;
            playingtwo.cards = engine.exchangeKitty(playingtwo.cards, engine.leftCards);
            new StringBuilder("IIIIIIIII LEFT CARDS AFTER CHOOSING KITTY CARDS::::::::::").append(playingtwo.rulesEngine.leftCards);
            // jokers go to the first two kitty slots
            for (int idx = 0; idx < playingtwo.rulesEngine.leftCards.size() && playingtwo.cardMap.get(4).holdsJokers; idx++) {
                if (playingtwo.rulesEngine.leftCards.get(idx).contains("J-15")) {
                    String joker = playingtwo.rulesEngine.leftCards.get(idx);
                    String swapped = playingtwo.cards[0];
                    playingtwo.rulesEngine.leftCards.set(idx, swapped);
                    playingtwo.cards[0] = joker;
                } else if (playingtwo.rulesEngine.leftCards.get(idx).contains("J-16")) {
                    String joker = playingtwo.rulesEngine.leftCards.get(idx);
                    String swapped = playingtwo.cards[1];
                    playingtwo.rulesEngine.leftCards.set(idx, swapped);
                    playingtwo.cards[1] = joker;
                }
            }
            playingtwo.opponentTeamBid = 1;
            playingtwo.winningTeam = 2;
            playingtwo.bidLabelThree.setText("1");
        }
        if (playingtwo.rulesEngine.bidWinner == 2) {
            GameState engine = playingtwo.rulesEngine;
            playingtwo.cards = engine.exchangeKitty(playingtwo.cards, engine.rightCards);
            playingtwo.winningTeam = 2;
            new StringBuilder("IIIIIIIII RIGHT CARDS AFTER CHOOSING KITTY CARDS:::::hehehehehehehehehe:::::")
                    .append(playingtwo.rulesEngine.rightCards);
            // Same joker swap for rightCards, gated on cardMap entry 2.
            for (int idx = 0; idx < playingtwo.rulesEngine.rightCards.size() && playingtwo.cardMap.get(2).holdsJokers; idx++) {
                if (playingtwo.rulesEngine.rightCards.get(idx).contains("J-15")) {
                    String joker = playingtwo.rulesEngine.rightCards.get(idx);
                    String swapped = playingtwo.cards[0];
                    playingtwo.rulesEngine.rightCards.set(idx, swapped);
                    playingtwo.cards[0] = joker;
                } else if (playingtwo.rulesEngine.rightCards.get(idx).contains("J-16")) {
                    String joker = playingtwo.rulesEngine.rightCards.get(idx);
                    String swapped = playingtwo.cards[1];
                    playingtwo.rulesEngine.rightCards.set(idx, swapped);
                    playingtwo.cards[1] = joker;
                }
            }
            playingtwo.opponentTeamBid = 1;
            playingtwo.bidLabelFour.setText("1");
        }
        if (playingtwo.rulesEngine.bidWinner == 3) {
            GameState engine = playingtwo.rulesEngine;
            playingtwo.cards = engine.exchangeKitty(playingtwo.cards, engine.topCards);
            playingtwo.winningTeam = 1;
            // Same joker swap for topCards, gated on cardMap entry 3.
            for (int idx = 0; idx < playingtwo.rulesEngine.topCards.size() && playingtwo.cardMap.get(3).holdsJokers; idx++) {
                if (playingtwo.rulesEngine.topCards.get(idx).contains("J-15")) {
                    String joker = playingtwo.rulesEngine.topCards.get(idx);
                    String swapped = playingtwo.cards[0];
                    playingtwo.rulesEngine.topCards.set(idx, swapped);
                    playingtwo.cards[0] = joker;
                } else if (playingtwo.rulesEngine.topCards.get(idx).contains("J-16")) {
                    String joker = playingtwo.rulesEngine.topCards.get(idx);
                    String swapped = playingtwo.cards[1];
                    playingtwo.rulesEngine.topCards.set(idx, swapped);
                    playingtwo.cards[1] = joker;
                }
            }
            playingtwo.myTeamBid = 1;
            playingtwo.bidLabelTwo.setText("1");
        }
        // bidTarget is stored before the round starts. Only a winner other than seat 1 starts the
        // round here; seat 1 goes on from the confirm button.
        try {
            bidTarget = playingtwo.rulesEngine.bidWinner;
            if (playingtwo.rulesEngine.bidWinner != 1) {
                try {
                    playingtwo.startRound(true);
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
        rs.bidText = (playingtwo.gameSettings.gameMode.equals("bidwhist_mode") ? "(-" + playingtwo.gameSettings2.bidAmount + "/" + playingtwo.gameSettings2.bidAmount + ")" : "(7)");
        rs.trump = playingtwo.rulesEngine.trumpSuit;
        rs.myTricks = 0;
        rs.myBonus = 0;
        rs.opponentTricks = 0;
        rs.opponentBonus = 0;
        rs.leftUserName = playingtwo.stateMap.get("left_user_name");
        rs.topUserName = playingtwo.stateMap.get("top_user_name");
        rs.rightUserName = playingtwo.stateMap.get("right_user_name");
        rs.bottomUserName = playingtwo.stateMap.get("bottom_user_name");
        // Each result is read from its row under gameSettings.scoreKey.
        rs.firstResult = playingtwo.resultRows.get(0).get(playingtwo.gameSettings.scoreKey);
        rs.secondResult = playingtwo.resultRows.get(1).get(playingtwo.gameSettings.scoreKey);
        rs.thirdResult = playingtwo.resultRows.get(2).get(playingtwo.gameSettings.scoreKey);
        rs.temporary = true;
        playingtwo.scoreEntries.add(rs);
    }

}
