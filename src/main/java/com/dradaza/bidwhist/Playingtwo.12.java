package com.dradaza.bidwhist;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradaza.game.CardDealer;
import com.dradaza.game.GameState;
import com.utils.BaseActivity;
import com.utils.PreferenceManager;
import com.utils.ScreenScaler;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Offline bid whist table screen. Seat 1 is the local player: its hand is tempMyCardsArray and its
 * moves go out as seat 1. The first three entries of playerHands fill the left, top and right
 * seats.
 */
public class Playingtwo extends BaseActivity implements View.OnClickListener {

    public static Handler uiHandler;
    public static int cardCount;
    public static int trickCount;
    public static boolean autoPlay;
    public static int passCount;
    public static int bidTarget;
    public static int bidIndex;
    public static int cardSlotE;
    public static int bidLevel2;
    public static TextView scoreLabelA;
    public static TextView bottomLabel;
    public static TextView infoText2;
    public static TextView bottomBidLabel;
    public static long delayMillis = 100L;
    public static boolean gamePaused;
    FrameLayout tableFrame;
    LinearLayout cardsLayout;
    int startX;
    int startY;
    int endX;
    int endY;
    int altTargetX;
    int altTargetY;
    int cardHeight;
    int cardOffsetY;
    int opponentBidIndex;
    int colIndex;
    int circleX;
    ImageView bottomCard;
    ImageView arrowSeat3;
    ImageView arrowSeat4;
    ImageView actionImage;
    ImageView actionImageB;
    ImageView actionImageC;
    ImageView actionImageD;
    LinearLayout bidLayoutSeat2;
    LinearLayout bidLayoutSeat3;
    LinearLayout bidLayoutSeat4;
    ImageView arrowSeat2;
    FrameLayout hintLayout;
    CardDealer dataStore;
    TextView rankingText;
    Button noButton;
    Button downtownButton;
    Button confirmButton;
    LinearLayout messageLayout;
    final int seatCount;
    final int maxRounds;
    final int bidRangeMax;
    final String bidwhistModeKey;
    final String bidLevelKey;
    ImageView[] handViews;
    int bidLevel;
    int bidSeat;
    boolean awaitingTrump;
    long animationDuration;
    boolean allowPass;
    HashMap<String, String> cardRules;
    boolean animateEnabled;
    ScreenScaler gameSettings;
    GameState gameState;
    ArrayList<HashMap<String, String>> playerHands;
    int reloadDelay;
    boolean isFinished;
    String[] cardNames;
    int[] backIcons;
    int[] altCardResIds;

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
        new StringBuilder(">>>> sosyo.tempTopCardsArray size = ").append(gameState.tempTopCardsArray.size())
                .append(":: tempTopCardsArray =").append(gameState.tempTopCardsArray);
        new StringBuilder(">>>> sosyo.tempMyCardsArray size = ").append(gameState.tempMyCardsArray.size())
                .append(":: tempMyCardsArray =").append(gameState.tempMyCardsArray);
        new StringBuilder(">>>> sosyo.tempRightCardsArray size = ").append(gameState.tempRightCardsArray.size())
                .append(":: tempRightCardsArray =").append(gameState.tempRightCardsArray);
        new StringBuilder(">>>> sosyo.tempLeftCardsArray size = ").append(gameState.tempLeftCardsArray.size())
                .append(":: tempLeftCardsArray =").append(gameState.tempLeftCardsArray);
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
                    ? getCardRank(s) >= getCardRank(gameState.tableCards.get(0))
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
                return s.contains(this.getLeadSuit()) && getCardRank(s) >= this.getMaxTrumpRank();
            }
            if (s.contains(this.getLeadSuit())) {
                return !this.hasTrumpInTrick() && getCardRank(s) >= this.findHighestBid();
            }
            if (!s.contains(gameState.trumpSuit)) {
                return false;
            }
            playable = !this.hasTrumpInTrick() || getCardRank(s) >= this.getMaxTrumpRank();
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
                return s.contains(this.getLeadSuit()) && getCardRank(s) >= this.getMaxTrumpRank();
            }
            if (s.contains(this.getLeadSuit())) {
                return !this.hasTrumpInTrick() && getCardRank(s) >= this.findHighestBid();
            }
            if (!s.contains(gameState.trumpSuit)) {
                return false;
            }
            playable = !this.hasTrumpInTrick() || getCardRank(s) >= this.getMaxTrumpRank();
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
    private static int getCardRank(final String s) {
        return Integer.parseInt(s.split("-")[1]);
    }

    /**
     * Among cards tied for the lowest rank, the earliest is returned. An empty list throws
     * IndexOutOfBoundsException.
     */
    private static String findLowestCard(final ArrayList<String> list) {
        int seatSlot = getCardRank(list.get(0));
        String str = list.get(0);
        for (int i = 0; i < list.size(); ++i) {
            if (getCardRank(list.get(i)) < seatSlot) {
                seatSlot = getCardRank(list.get(i));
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
            jsonObject.put("cs", gameState.tableCards.size() == 0 ? "N" : gameState.currentColor);
            final JSONObject jsonObject2 = new JSONObject();
            jsonObject2.put("data", jsonObject);
            jsonObject2.put("en", "TOC");
            new StringBuilder(">>>>>>>>>>>>>>>>>>>>>>>>.. SEND TRANSFER CARD::: ").append(jsonObject2.toString());
            // The move is handled locally through handleTurnMessage as seat 1, in the same TOC
            // shape as a bot move.
            this.handleTurnMessage(jsonObject2.toString());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    static void hideMessageLayout(Playingtwo playingtwo) {
        if (playingtwo.messageLayout.getVisibility() == View.VISIBLE) {
            playingtwo.messageLayout.setVisibility(View.GONE);
        }
    }

    // Picks the card a computer-controlled seat plays and sends it as a TOC event.
    static void playBotCard(Playingtwo playingtwo, int seat) {
        try {
            JSONObject object = new JSONObject();
            object.put("seat", seat);
            new StringBuilder(">>>>>>...  @send Transffer ...current color of card = ").append(playingtwo.gameState.currentColor);
            // checkSuit runs on the color before the card is chosen. Its result is only sent, as
            // "hs", when no trump suit is set.
            int suitFlag = playingtwo.checkSuit(playingtwo.gameState.currentColor, seat);
            String card = "N";
            if (playingtwo.gameSettings.gameMode.equals("bidwhist_mode")) {
                new StringBuilder("<<<<<<<<<<<<< @@ sosyo.selectedOrder ").append(playingtwo.gameState.selectedOrder);
                new StringBuilder("<<<<<<<<<<<<< @@ sosyo.selectedOrder_notrump ").append(playingtwo.gameState.selectedOrderNoTrump);
                new StringBuilder("<<<<<<<<<<<<< @@ sosyo.isNoTrump ").append(playingtwo.gameState.isNoTrump);
                // A saved selectedOrder decides first. The no-trump order counts only when
                // isNoTrump is set.
                if (playingtwo.gameState.selectedOrder.equals("order_up")) {
                    card = playingtwo.gameState.orderUpPlayer.chooseCard(seat);
                } else if (playingtwo.gameState.selectedOrder.equals("order_down")) {
                    card = playingtwo.gameState.orderDownPlayer.chooseCard(seat);
                } else if (playingtwo.gameState.selectedOrderNoTrump.equals("order_up") && playingtwo.gameState.isNoTrump) {
                    card = playingtwo.gameState.orderUpPlayer.chooseCard(seat);
                } else if (playingtwo.gameState.selectedOrderNoTrump.equals("order_down") && playingtwo.gameState.isNoTrump) {
                    card = playingtwo.gameState.orderDownPlayer.chooseCard(seat);
                } else if (playingtwo.gameState.isNoTrump && playingtwo.gameState.selectedOrder.equals("order_up")) {
                    card = playingtwo.gameState.orderUpPlayer.chooseCard(seat);
                } else if (playingtwo.gameState.isNoTrump && playingtwo.gameState.selectedOrder.equals("order_down")) {
                    card = playingtwo.gameState.orderDownPlayer.chooseCard(seat);
                } else if (playingtwo.bidLayoutSeat4.getVisibility() == View.VISIBLE) {
                    if (playingtwo.arrowSeat4.getTag().toString().equalsIgnoreCase("up")) {
                        playingtwo.gameState.selectedOrder = "order_up";
                        card = playingtwo.gameState.orderUpPlayer.chooseCard(seat);
                    } else {
                        playingtwo.gameState.selectedOrder = "order_down";
                        card = playingtwo.gameState.orderDownPlayer.chooseCard(seat);
                    }
                } else if (playingtwo.bidLayoutSeat2.getVisibility() == View.VISIBLE) {
                    if (playingtwo.arrowSeat2.getTag().toString().equalsIgnoreCase("up")) {
                        playingtwo.gameState.selectedOrder = "order_up";
                        card = playingtwo.gameState.orderUpPlayer.chooseCard(seat);
                    } else {
                        playingtwo.gameState.selectedOrder = "order_down";
                        card = playingtwo.gameState.orderDownPlayer.chooseCard(seat);
                    }
                } else if (playingtwo.bidLayoutSeat3.getVisibility() == View.VISIBLE) {
                    if (playingtwo.arrowSeat3.getTag().toString().equalsIgnoreCase("up")) {
                        playingtwo.gameState.selectedOrder = "order_up";
                        card = playingtwo.gameState.orderUpPlayer.chooseCard(seat);
                    } else {
                        playingtwo.gameState.selectedOrder = "order_down";
                        card = playingtwo.gameState.orderDownPlayer.chooseCard(seat);
                    }
                }
            } else {
                card = playingtwo.gameState.defaultModePlayer.chooseCard(seat);
            }
            new StringBuilder(">>>>>>  XOXOXOXO result card = ").append(card).append("      ")
                    .append(playingtwo.gameState.isNoTrump).append("     ").append(playingtwo.gameState.trumpSuit);
            // A seat that trumps instead of following the current color has none of that color left.
            if (!playingtwo.gameState.currentColor.equals(getCardSuit(card))
                    && getCardSuit(card).equals(playingtwo.gameState.trumpSuit)) {
                if (seat == 1) {
                    playingtwo.markMissingSuit(playingtwo.gameState.seat1MissingSuits, playingtwo.gameState.currentColor);
                } else if (seat == 4) {
                    playingtwo.markMissingSuit(playingtwo.gameState.seat4MissingSuits, playingtwo.gameState.currentColor);
                } else if (seat == 2) {
                    playingtwo.markMissingSuit(playingtwo.gameState.seat2MissingSuits, playingtwo.gameState.currentColor);
                } else if (seat == 3) {
                    playingtwo.markMissingSuit(playingtwo.gameState.seat3MissingSuits, playingtwo.gameState.currentColor);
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
            new StringBuilder("_NULL CARD THROWED . . . . . .1 ").append(playingtwo.gameState.currentColor)
                    .append(" . . . ").append(card);
            StringBuilder builder;
            // With no color set yet this card leads the trick, so its own suit is sent as the
            // color.
            if (playingtwo.gameState.currentColor.equals("N")) {
                object.put("cs", getCardSuit(card));
                builder = new StringBuilder("     RIGHT CARDS AFTER CHOOSING KITTY CARDS:::::hehehehehehehehehe ");
                builder.append(playingtwo.gameState.currentColor);
                builder.append(" . . . ");
            } else {
                object.put("cs", playingtwo.gameState.currentColor);
                builder = new StringBuilder("_NULL CARD THROWED . . . . . .2 ");
                builder.append(playingtwo.gameState.currentColor);
                builder.append(" . . . ");
            }
            builder.append(card);
            JSONObject message = new JSONObject();
            message.put("data", object);
            message.put("en", "TOC");
            new StringBuilder(">>>>>>>>>>>>>>>>>>>>>>>>.. SEND TRANSFER CARD::: ").append(message.toString());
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
            new StringBuilder(">>>>>>...>>   playing users = ").append(this.playerHands);

            // With fewer than three other players, the reload delay grows by 5000 ms and the list
            // is reshuffled, but the game is not started here.
            if (playerHands.size() < 3) {
                reloadDelay = reloadDelay + 5000;
                this.shufflePlayers();
                return;
            }
            try {
                new StringBuilder(">>>>>> PLAYERS SIZE:: ").append(this.playerHands.size());
                scoreLabelA.setText(String.valueOf(new StringBuilder(String.valueOf(PreferenceManager.getDisplayName(PreferenceManager.getUserName()))).toString()));
                this.cardRules.put("bottom_user_name", PreferenceManager.getUserName());
                this.cardRules.put("bottom_user_id", PreferenceManager.getUserId());
                // An empty path uses the built-in avatar resource. Otherwise the file is decoded
                // and scaled to 256x256. If decodeFile returns null, the scaling throws and the
                // game is not started.
                if (PreferenceManager.getProfileImagePath().equals("")) {
                    actionImage.setImageResource(PreferenceManager.getProfileImageResource());
                } else {
                    Bitmap getImage = BitmapFactory.decodeFile(PreferenceManager.getProfileImagePath());
                    Bitmap resized = Bitmap.createScaledBitmap(getImage, 256, 256, false);
                    actionImage.setImageBitmap(resized);
                }
                // Player 0 fills the left seat, 1 the top and 2 the right. Each gets a name label,
                // name and id entries in cardRules, and an avatar.
                infoText2.setText(String.valueOf(new StringBuilder(String.valueOf(PreferenceManager.getDisplayName(this.playerHands.get(0).get(gameSettings.tableZ)))).toString()));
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
                        String.valueOf(new StringBuilder(String.valueOf(PreferenceManager.getDisplayName(this.playerHands.get(1).get(gameSettings.tableZ)))).toString()));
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
                bottomBidLabel.setText(String.valueOf(new StringBuilder(String.valueOf(PreferenceManager.getDisplayName(this.playerHands.get(2).get(gameSettings.tableZ)))).toString()));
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
                            Playingtwo.startGame(Playingtwo.this);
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
                if (gameState.currentColor.equals("N")) {
                    final String[] cardSuit = this.cardNames[i].split("-");
                    gameState.currentColor = cardSuit[0];
                    new StringBuilder(">>>>> new current color assingned = sosyo.currentColor").append(gameState.currentColor);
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
        final float n = (float) (this.getViewX(this.bottomCard) - this.getViewX(this.handViews[index]));
        final float n2 = (float) (this.getViewY(this.bottomCard) - this.getViewY(this.handViews[index]));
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
        new StringBuilder(">>>>>>...>  declarehumum,,,,at selectobject.toString() = ").append(object.toString());
        playingtwo.sendEvent(1, object.toString());
    }
}
