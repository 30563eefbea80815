package com.dradaza.bidwhist;

import android.os.Handler;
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

import com.dradaza.game.GameState;
import com.utils.BaseActivity;
import com.utils.ScreenScaler;
import java.util.Timer;

public class Playingtwo extends BaseActivity implements View.OnClickListener {
    public static Handler handler;
    public static int cardCount;
    public static int bidValue;
    public static int teamScore;
    public static int opponentScore;
    public static TextView scoreView;
    public static TextView bidView;
    public static TextView trumpView;
    public static TextView messageView;
    public static long delayMillis = 100;
    public static boolean isPaused;
    ImageView cardSlotA;
    ImageView overlayImage;
    ImageView backButton;
    Button bidButton;
    String[] cards;
    int[] cardXPositions;
    int[] backIcons;
    int[] altCardResIds;
    ImageView[] bidImagesB;
    ImageView cardIconA;
    int dimColor;
    int dimColor2;
    int bidStep;
    ScreenScaler myGameSettings;
    ImageView cardIconB;
    ImageView cardIconC;
    ImageView cardIconD;
    int bonusCount;
    float cardSpacing;
    GameState gameState;
    ImageView[] animatedViews;
    int lastPlayed;
    Timer roundTimer;
    String[] cardNames;
    int[][] cardRotations;
    int[][] cardPoints;
    int tableX;
    int tableY;
    int kittyX;
    int kittyY;
    boolean cardsDealt;
    int elapsedSeconds;
    LinearLayout sidePanelB;
    LinearLayout sidePanelC;
    LinearLayout sidePanelD;
    TextView nameViewB;
    TextView nameViewC;
    TextView nameViewD;
    FrameLayout topPanel;
    FrameLayout midPanel;
    LinearLayout handPanel;
    ImageView cardImageB;
    ImageView cardImageC;
    ImageView cardImageD;
    ImageView[] handViews;
    private boolean isAnimating2;
    private ImageView leftTrickCard;
    private ImageView overlayImageRight;
    final int seatCount;
    final int maxRounds;
    final String bidwhistModeKey;
    TextView messageText2;

    private void enableControls() {
        backButton.setEnabled(true);
        bidButton.setEnabled(true);
        // The buttons are enabled before this block, so a failing icon cannot stop them. A failure
        // here leaves the icons after it disabled.
        try {
            cardIconA.setEnabled(true);
            cardIconC.setEnabled(true);
            cardIconB.setEnabled(true);
            cardIconD.setEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static void showChoosingKittyCards(Playingtwo playingtwo, int seat) {
        // Seats 4, 2 and 3 map to panels C, D and B; any other seat changes nothing.
        if (seat == 4) {
            playingtwo.sidePanelC.setVisibility(View.VISIBLE);
            playingtwo.cardImageC.setVisibility(View.GONE);
            playingtwo.nameViewC.setText("Choosing\nkitty cards...");
        } else if (seat == 2) {
            playingtwo.sidePanelD.setVisibility(View.VISIBLE);
            playingtwo.cardImageD.setVisibility(View.GONE);
            playingtwo.nameViewD.setText("Choosing\nkitty cards... ");
        } else if (seat == 3) {
            playingtwo.sidePanelB.setVisibility(View.VISIBLE);
            playingtwo.cardImageB.setVisibility(View.GONE);
            playingtwo.nameViewB.setText("Choosing\nkitty cards...");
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
        float deltaX = playingtwo.kittyX - playingtwo.tableX;
        float deltaY = playingtwo.kittyY - playingtwo.tableY;
        TranslateAnimation translate = new TranslateAnimation(0.0f, deltaX, 0.0f, deltaY);
        translate.setDuration(200);
        set.addAnimation(translate);
        set.setFillAfter(false);
        set.setDuration(200);
        playingtwo.animatedViews[index].startAnimation(set);
        ((Animation) set.getAnimations().get(0))
                .setAnimationListener(new KittyCardAnimationListener(playingtwo, index));
    }

    private void layoutHand() {
        // On a 1280-wide screen this gives 101, and the other value is 101 * 137 / 105 = 131. The
        // first value is passed as the layout width and the second as the height.
        int height = (this.myGameSettings.screenWidth * 101) / 1280;
        int width = (height * 137) / 105;
        this.cardXPositions[0] = (int) (this.myGameSettings.screenWidth / 5.3d);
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
        if (this.overlayImage.getAnimation() != null) {
            this.overlayImage.clearAnimation();
        }
        this.overlayImage.setVisibility(View.GONE);
        this.cardSlotA.setVisibility(View.GONE);
        this.lastPlayed = -1;
        int whiteSpace = (int) (this.myGameSettings.screenWidth / 5.3);
        int cardSpacing2 = (int) (this.cardSpacing / 4.0f);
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
                    this.cardXPositions[cardXCount] = (int) ((double) this.cardXPositions[0] + (cardXCount * (this.cardSpacing / 1.8d)));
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
            this.midPanel.invalidate();
            imageView.setVisibility(View.GONE);
        }
        invalidateLayout();
        try {
            for (int index = 0; index < this.gameState.handCards.size(); index++) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(scaleHeight(132), getCardWidth());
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
        this.gameState.handCards = groupCardsBySuit(this.gameState.handCards);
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
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Playingtwo.this.scaleHeight(132), Playingtwo.this.getCardWidth());
                    if (i > 0) {
                        params.leftMargin = (int) (-(((float) Playingtwo.this.scaleHeight(132)) / 2.5f));
                    }
                    Playingtwo.this.handViews[i].setLayoutParams(params);
                }
                FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(-2, -2, 81);
                params2.leftMargin = Playingtwo.this.scaleHeight(70);
                params2.bottomMargin = -Playingtwo.getHandOffset(Playingtwo.this);
                Playingtwo.this.handPanel.setLayoutParams(params2);
            }
        }, 500);
        this.midPanel.invalidate();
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
        playingtwo.topPanel.invalidate();
        playingtwo.messageText2.setVisibility(View.VISIBLE);
        new StringBuilder(">>>  new round timer at start in method= ").append(playingtwo.elapsedSeconds);
        playingtwo.messageText2.setText(String.valueOf("New round will start in " + playingtwo.elapsedSeconds));
        playingtwo.roundTimer = new Timer();
        // The first tick runs at once, then one every 1000 ms.
        playingtwo.roundTimer.scheduleAtFixedRate(new RoundCountdownTask(playingtwo), 0, 1000);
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
}
