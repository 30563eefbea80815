package com.dradaza.bidwhist;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradaza.game.GameState;
import com.utils.BaseActivity;
import com.utils.SoundManager;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Timer;
import org.json.JSONObject;

/**
 * Table screen: hand selection, the kitty discard of six cards, and trick flow driven by turn
 * messages.
 */
public class Playingtwo extends BaseActivity implements View.OnClickListener {

    /**
     * Static, so sendMessage and other code reach whichever instance last set these fields.
     */
    public static Handler handler;
    public static int teamScore;
    public static boolean gameOver;
    public static int opponentScore;
    public static int roundNumber;
    public static int teamTricks;
    public static int opponentTricks;
    public static TextView trumpView, scoreView, bidView, roundView;

    FrameLayout topPanel, midPanel;
    LinearLayout handPanel;
    int rowOffset, cardWidth;
    ImageView trumpIcon;
    RelativeLayout bidPanel;
    ImageView backButton;
    TextView chatBox;
    FrameLayout hintLayout, chipsFrame;
    SoundManager gameController;
    Timer turnTimer;
    FrameLayout trumpBackground;
    TextView bidPrompt;
    String[] cards;
    ImageView[] discardCards;
    Button confirmButton2;
    ImageView dealerIcon;
    final String tag;
    final String[] cardNames2;
    public ArrayList<Integer> myScoreHistory;
    boolean cardsDealt;
    ImageView[] handViews, bidImagesB;
    int[] cardXPositions;
    boolean awaitingTrump;
    int selectedIndex;
    boolean humanTurn, pendingPlay, biddingDone, anySuitAllowed;
    int dimColor, dimColor2;
    boolean autoPlay, animateEnabled;
    GameState gameState;
    boolean isFinished;
    int cardsDealt2;
    String[] cardNames;
    int[] backIcons, selectedCardResources, altCardResIds;
    int[][] cardRotations;
    ArrayList<String> selectedCards2;
    float emptyTargetX, emptyTargetY;
    int[][] cardTargets, cardStartPositions;

    // first tap selects a hand card, a second tap on the same card plays it
    static void selectHandCard(Playingtwo playingtwo, int index) {
        GameState state = playingtwo.gameState;
        // A tap on a different card only selects it and clears biddingDone. A second tap on the
        // same index plays it.
        if (playingtwo.selectedIndex != index) {
            playingtwo.biddingDone = false;
            playingtwo.selectedIndex = index;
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
                        int color = !playable && playingtwo.hasLeadSuitCard() ? playingtwo.dimColor : playingtwo.dimColor2;
                        playingtwo.handViews[c].setColorFilter(color);
                    }
                }

                // This pass runs after the lead-suit pass and overwrites its filters: trump cards
                // get dimColor2 and all others get dimColor.
                if (!playingtwo.anySuitAllowed) {
                    for (int c = 0; c < state.hand.size(); c++) {
                        int color = state.hand.get(c).contains(state.trumpSuit) ? playingtwo.dimColor2 : playingtwo.dimColor;
                        playingtwo.handViews[c].setColorFilter(color);
                    }
                }

                if (index != -1) {
                    for (int c = 0; c < state.hand.size(); c++) {
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(playingtwo.scaledSize(132),
                                playingtwo.getCardHeight());
                        // The layout params are rebuilt for every card so that a previously
                        // selected card loses its layout. Each card after the first overlaps its
                        // neighbour by width/2.5, truncated toward zero. If scaledSize(132)
                        // returns 132, the margin is -52.
                        params.leftMargin = c > 0 ? (int) -(playingtwo.scaledSize(132) / 2.5F) : 0;
                        playingtwo.handViews[c].setLayoutParams(params);
                    }
                    // show the selected card with its selected face
                    for (int j = 0; j < playingtwo.cardNames.length; j++) {
                        if (state.hand.get(index).contains(playingtwo.cardNames[j])) {
                            playingtwo.handViews[index].setImageResource(playingtwo.selectedCardResources[j]);
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(playingtwo.scaledSize(132),
                                    playingtwo.getCardHeight());
                            if (index != 0) {
                                params.leftMargin = (int) -(playingtwo.scaledSize(132) / 2.5F);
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
            playingtwo.playHandCard(index);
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
                    showPlayedHandCard(position);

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
                            new StringBuilder(">>>>>>  in handler checking is last turn....= isLastTurn() = ")
                                    .append(Playingtwo.isLastTurn(Playingtwo.this));
                            if (Playingtwo.isLastTurn(Playingtwo.this)) {
                                Playingtwo.setTurnIndicator(Playingtwo.this, 0);
                                int winner = Playingtwo.findTrickWinner(Playingtwo.this);

                                if (!isFinishing()) {
                                    Playingtwo.moveToHumanPile(Playingtwo.this, winner);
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

                gameState.hand = groupCardsBySuit(gameState.hand);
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

        for (int i = 0; i < gameState.leftKapat.length; i++) {
            new StringBuilder("LEFt KAPAT ARRAY : ").append(gameState.leftKapat[i]);
            new StringBuilder("right KAPAT ARRAY : ").append(gameState.rightKapat[i]);
            new StringBuilder("top KAPAT ARRAY : ").append(gameState.topKapat[i]);
            new StringBuilder("bottom KAPAT ARRAY : ").append(gameState.bottomKapat[i]);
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
        int l = cardRank(string1);
        int i1 = 0;
        for (int j1 = list.size(); i1 < j1; i1++) {
            if (cardRank(list.get(i1)) < l) {
                string1 = list.get(i1);
                l = cardRank(string1);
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
            // The 500 ms delay lets the new card appear in the freed position before showHand
            // regroups the whole hand by suit.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    playingtwo.showHand(true, false);
                }
            }, 500L);
        } else {
            playingtwo.selectedCards2.add(playingtwo.cards[index]);
            playingtwo.cards[index] = null;
        }
        playingtwo.refreshKittyViews();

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

}
