package com.dradaza.bidwhist;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.model.BidSettings;
import com.model.RoundScore;
import com.dradaza.game.GameState;
import com.utils.BaseActivity;
import com.utils.PreferenceManager;
import com.utils.ScreenScaler;
import com.utils.SoundManager;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Activity for the offline table. Seats are numbered 1 bottom, 2 right, 3 top, 4 left throughout,
 * and message handlers log exceptions instead of throwing.
 */
public class Playingtwo extends BaseActivity implements View.OnClickListener {
    public static Handler handler;
    public static int approvalRung;
    public static int roundNo;
    public static int cardCount;
    public static int trickCount;
    public static int passCount;
    public static int bidTarget;
    public static TextView statusText;
    public static TextView scoreText;
    public static TextView bidText;
    FrameLayout tableLayout;
    FrameLayout tableLayout2;
    int pendingCount;
    int startX;
    int startY;
    ImageView seatCardF;
    ImageView leftCardTurn;
    ImageView rightCardTurn;
    ImageView bottomCardTurn;
    LinearLayout playButtonLayout;
    FrameLayout cardsBunchFrame;
    int startX2;
    int altStartX;
    int startX3;
    int startY2;
    int altStartY;
    int bidLevel;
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
    ImageView rightDealer;
    ImageView bottomGlow;
    ImageView topGlow;
    ImageView leftGlow;
    ImageView rightGlow;
    FrameLayout hintLayout;
    Button hintButton;
    TextView hintText;
    TextView messageText2;
    SoundManager gameController;
    ScoreAdapter scoreAdapter;
    BidSettings gameSettings2;
    TextView bidPrompt;
    Button detailButton;
    ListView scoreList;
    final int initialHeight;
    final int deckSize;
    final String bidwhistModeKey;
    final int initialX;
    public ArrayList<Integer> selectedCards;
    ImageView[] handViews;
    ImageView[] bidImagesB;
    int trickNumber1;
    int bonusCount;
    ImageView[] opponentCardViews;
    boolean awaitingTrump;
    boolean humanTurn;
    boolean cardsDealt;
    boolean allowPass;
    HashMap<String, String> cardRules;
    int dimColor, dimColor2;
    boolean autoPlay;
    int hintType;
    int lastSelectedCard;
    boolean animateEnabled;
    ScreenScaler gameSettings;
    ImageView[] handViewsOne;
    ImageView[] handViewsTwo;
    ImageView[] diamondCardViews;
    GameState gameState;
    int roundNumber;
    String[] cardNames;
    int[] backIcons;
    ArrayList<RoundScore> scoreEntries;
    int[] endPos;
    int animationStep;
    boolean extraScoreAdded;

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
                                access$4700(Playingtwo.this, winnerSeat);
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
                            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);
                            long when = System.currentTimeMillis() + 1000;
                            Notification.Builder builder;

                            if (Build.VERSION.SDK_INT >= 21) {
                                Notification notification = new Notification(R.mipmap.ic_launcher, "Bid", when);
                                notification.flags |= 16;
                                builder = new Notification.Builder(this)
                                        .setSmallIcon(R.mipmap.ic_launcher)
                                        .setContentTitle("Bid")
                                        .setContentText("Take your turn...");
                            } else {
                                Notification notification2 = new Notification(R.mipmap.ic_launcher, "Bid", when);
                                notification2.flags |= 16;
                                builder = new Notification.Builder(this)
                                        .setSmallIcon(R.mipmap.ic_launcher)
                                        .setContentTitle("Bid")
                                        .setContentText("Take your turn...");
                            }
                            builder.setContentIntent(pendingIntent);
                            Notification n = builder.getNotification();
                            // 16 is Notification.FLAG_AUTO_CANCEL, so tapping the notification
                            // dismisses it.
                            n.flags |= 16;
                            NotificationManager notificationManager = (NotificationManager) getSystemService("notification");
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
                        new Thread(new Playingtwo$41(this)).start();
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

    private void setCardSlotsVisible(boolean visible)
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
            int bestVal = cardRank(hand.get(0));
            for (int i = 0; i < hand.size(); i++) {
                if (cardRank(hand.get(i)) >= bestVal) {
                    bestVal = cardRank(hand.get(i));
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
            TranslateAnimation a1 = new TranslateAnimation(0.0F, 0.0F, 0, bidD - startY);
            a1.setFillAfter(true);
            a1.setDuration(250L);

            TranslateAnimation a2 = new TranslateAnimation(0.0F, tricksA - startX, 0.0F, tricksB - startY);
            a2.setFillAfter(true);
            a2.setDuration(250L);

            TranslateAnimation a3 = new TranslateAnimation(0.0F, tricksC - startX, 0.0F, tricksD - startY);
            a3.setFillAfter(true);
            a3.setDuration(250L);

            TranslateAnimation a4 = new TranslateAnimation(0.0F, pointsA - startX, 0.0F, pointsB - startY);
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
                            lastSelectedCard = 11;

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

        if (gameState.bidderSeat == 4) {
            bottomX = this.startX2 - this.endPos[0];
            bottomY = this.startY2 - this.endPos[1];
            this.bidPrompt.setText(String.valueOf("CHOOSE KITTY CARDS " + this.cardRules.get("left_user_name")));
        } else if (gameState.bidderSeat == 2) {
            bottomX = this.altStartX - this.endPos[0];
            bottomY = this.altStartY - this.endPos[1];

            this.bidPrompt.setText(String.valueOf("CHOOSE KITTY CARDS " + this.cardRules.get("right_user_name")));
        } else if (gameState.bidderSeat == 3) {
            bottomX = this.startX3 - this.endPos[0];
            bottomY = this.bidLevel - this.endPos[1];

            this.bidPrompt.setText(String.valueOf("CHOOSE KITTY CARDS " + this.cardRules.get("top_user_name")));
        } else if (gameState.bidderSeat == 1) {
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
            item.scoreA = 0;
            item.scoreB = 0;
            if(this.gameSettings.gameMode.equals("bidwhist_mode"))
            {
                item.label = "(-" + this.gameSettings2.bidValue + "/" + this.gameSettings2.bidValue + ")";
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
                item2.label = "(-" + this.gameSettings2.bidValue + "/" + this.gameSettings2.bidValue + ")";
            }
            else
                item2.label = "(7)";
            item2.trump = gameState.trumpSuit;
            item2.scoreA = 0;
            item2.scoreB = 0;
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
                            if (gameState.bidderSeat != 1) {
                                access$5000(Playingtwo.this, gameState.bidderSeat);
                            }
                        } else if (gameState.bidderSeat == 1) {
                            access$1600(Playingtwo.this);
                        } else {
                            access$6300(Playingtwo.this, gameState.bidderSeat);
                            access$1700(Playingtwo.this);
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

}
