package com.dradaza.bidwhist;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.utils.BaseActivity;
import com.utils.FlipImageView;
import com.utils.ScreenScaler;

public class Playingtwo extends BaseActivity implements View.OnClickListener {
    public static Handler handler;
    public static int cardCount;
    public static int bidIndex;
    public static TextView scoreLabelA;
    public static TextView bottomLabel;
    /**
     * Represents the bid or message shown to player
     */
    public static TextView infoText2;
    public static TextView bottomBidLabel;
    /**
     * layoutViews compares this against 250000 to choose the mode frame width.
     */
    public static long delayMillis2 = 100L;

    FrameLayout bidFrame;
    LinearLayout discardLayout;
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
    ImageView leftCardLeft;
    ImageView rightCardRight;
    ImageView dealCardA;
    ImageView dealCardB;
    ImageView seatCardF;
    ImageView leftCardTurn;
    ImageView rightCardTurn;
    ImageView bottomCardTurn;
    ImageView trumpIcon;
    ImageView modeLogo;
    LinearLayout playButtonLayout;
    FrameLayout cardsBunchFrame;
    ImageView cardBackSide;
    RelativeLayout bidPanel;
    RelativeLayout topUserFrame;
    RelativeLayout leftUserFrame;
    RelativeLayout rightUserFrame;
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
    ImageView partnerCard;
    ImageView playerCardOne;
    ImageView bottomCard;
    ImageView bootCardA;
    ImageView bootCardB;
    ImageView bootCardC;
    ImageView bootCardD;
    int crownWidth;
    int crownHeight;
    ImageView crownUser;
    int offsetD;
    ImageView actionImage;
    ImageView actionImageB;
    ImageView actionImageC;
    ImageView actionImageD;
    TextView redHathCounter;
    FrameLayout greenDeckFrame;
    LinearLayout bidPanel2;
    FrameLayout bidFrame2;
    TextView bidLabel2;
    FrameLayout bottomTarget;
    LinearLayout redDeckWinnerLinear;
    FrameLayout redHathWinnerFrame;
    TextView cardCountLabelA;
    FrameLayout greenDeckWinnerFrame;
    LinearLayout greenDeckWinnerLinear;
    FrameLayout greenHathWinnerFrame;
    TextView cardCountLabelB;
    ImageView backButton;
    ImageView deckImageOne;
    ImageView deckImageTwo;
    int offsetA;
    int offsetB;
    int offsetC;
    int offsetE;
    int offsetF;
    int offsetG;
    int offsetH;
    TextView bannerText;
    FlipImageView flipCardView;
    int cursorX;
    int cursorY;
    TextView bigScoreText;
    FrameLayout redDeckFrame;
    LinearLayout redDeckLinear;
    FrameLayout playerFrame;
    FrameLayout.LayoutParams tipParams;
    FrameLayout overlayFrame;
    TextView largeTitleText;
    TextView midTitleText;
    TranslateAnimation slideAnimOne;
    TranslateAnimation slideAnimTwo;
    TranslateAnimation slideAnimThree;
    TranslateAnimation slideAnimFour;
    ImageView cardFlipImage;
    Animation fadeInAnim;
    TextView chatBox;
    FrameLayout.LayoutParams paramsA;
    FrameLayout.LayoutParams paramsB;
    FrameLayout.LayoutParams paramsC;
    FrameLayout.LayoutParams paramsD;
    FrameLayout hintLayout;
    Button hintButton;
    TextView hintText;
    TextView hukumText;
    Button bidButton;
    FrameLayout chipsFrame;
    ImageView chipsIcon;
    LinearLayout messageLinear;
    TextView messageText2;
    Button tutorialNextButton;
    float cardHeight;
    float cardWidth;
    float scaleY;
    float scaleX;
    FrameLayout animatedCardFrame;
    ImageView centerIcon;
    int readyCount;
    ImageView adsTagImage;
    ImageView adsPlaceholder;
    TextView infoText;
    FrameLayout hiddenFrame;
    TextView selectRungTitle;
    LinearLayout selectRungButtonLinear;
    ImageView bidButtonOne;
    ImageView bidButtonTwo;
    Button skipButton;
    LinearLayout resultPanel;
    LinearLayout topMenuRight;
    LinearLayout topUserCardLinear;
    LinearLayout leftUserCardLinear;
    LinearLayout rightUserCardLinear;
    LinearLayout bottomUserCardLinear;
    ImageView bidButtonFour;
    ImageView bidButtonThree;
    FrameLayout trumpBackground;
    private ImageView overlayImageLeft;
    private ImageView overlayImageRight;
    ImageView[] handViews;
    ImageView[] bidImagesB;
    int bidStep;
    /**
     * layoutViews reads index 12, so this needs at least 13 entries.
     */
    int[] cardXPositions;
    ImageView[] opponentCardViews;
    ImageView[] bottomSlots;
    ImageView[] playedCardViews;
    FrameLayout[] seatFrames;
    ImageView[] handCards;
    TextView[] handLabels;
    /**
     * Multiplies every winner-deck size in layoutViews. It must be set first.
     */
    float scaleFactor;
    FrameLayout[] greenDeckCardFrames;
    ImageView[] greenDeckCards;
    TextView[] greenDeckCounters;
    FrameLayout[] redDeckWinnerCardFrames;
    ImageView[] redDeckWinnerCards;
    TextView[] redDeckWinnerCounters;
    FrameLayout[] greenDeckWinnerCardFrames;
    ImageView[] greenDeckWinnerCards;
    TextView[] greenDeckWinnerCounters;
    /**
     * When false, layoutViews shifts the hidden frame and banner down by readyCount and uses the
     * smaller banner.
     */
    boolean autoPlay;
    ScreenScaler screenScaler;
    ImageView[] iconsK;
    ImageView[] iconsL;
    ImageView[] iconsM;
    ImageView[] iconsN;
    /**
     * Offset tables indexed [row][card]. Row 1 places the seat icons and row 7 the fanned bid
     * cards. Points are in 720ths of the scaled height.
     */
    int[][] cardRotations;
    int[][] cardPoints;
    ImageView[] leftAnimCards;
    ImageView[] slidingCards;
    ImageView[] bottomAnimCards;
    ImageView[] animatedViews;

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
        playerCardX = screenScaler.deviceWidth / 2 - height;
        playerCardY = screenScaler.deviceHeight * 331 / 720;
        FrameLayout.LayoutParams parmsA1 = new FrameLayout.LayoutParams(width, height);
        parmsA1.leftMargin = playerCardX;
        parmsA1.topMargin = playerCardY;
        playerCardOne.setLayoutParams(parmsA1);
        double sideOffset = width / 1.5;
        leftCardX = (int) sideOffset;
        // One card below 1.33 widths above mid-height: 360 - 134.33 = 225.67, truncated to 225.
        leftCardY = (int) (screenScaler.deviceHeight / 2 - 1.33 * width);
        parmsA1 = new FrameLayout.LayoutParams(width, height);
        parmsA1.leftMargin = leftCardX;
        parmsA1.topMargin = leftCardY;
        leftCardLeft.setLayoutParams(parmsA1);
        partnerCardX = screenScaler.deviceWidth / 2;
        partnerCardY = screenScaler.deviceHeight * 325 / 720;
        parmsA1 = new FrameLayout.LayoutParams(width, height);
        parmsA1.leftMargin = partnerCardX;
        parmsA1.topMargin = partnerCardY;
        partnerCard.setLayoutParams(parmsA1);
        // Mirror of the left card: 1280 - 131 - 67.33 = 1081 after truncation.
        rightCardX = (int) ((screenScaler.deviceWidth - height) - sideOffset);
        rightCardY = leftCardY;
        parmsA1 = new FrameLayout.LayoutParams(width, height);
        parmsA1.leftMargin = rightCardX;
        parmsA1.topMargin = rightCardY;
        rightCardRight.setLayoutParams(parmsA1);

        bottomCardX = (int) (screenScaler.deviceWidth / 2 - sideOffset);
        // Half the screen plus a fifth of a card height: 360 + 26 = 386.
        bottomCardY = screenScaler.deviceHeight / 2 + height / 5;
        parmsA1 = new FrameLayout.LayoutParams(width, height);
        parmsA1.leftMargin = bottomCardX;
        parmsA1.topMargin = bottomCardY;
        bottomCard.setLayoutParams(parmsA1);

        centerCardX = bottomCardX;
        centerCardY = screenScaler.deviceHeight * 255 / 720;
        parmsA1 = new FrameLayout.LayoutParams(width, height);
        parmsA1.topMargin = centerCardY;
        parmsA1.leftMargin = centerCardX;
        centerCard.setLayoutParams(parmsA1);

        int halfWidth = width / 2;
        topCardX = screenScaler.deviceWidth / 2 - halfWidth;
        // A negative margin places the top card partly above the screen edge, -(101 / 1.2) = -84.
        topCardY = (int) -(width / 1.2);
        parmsA1 = new FrameLayout.LayoutParams(width, height);
        parmsA1.leftMargin = topCardX;
        parmsA1.topMargin = topCardY;
        topCard.setLayoutParams(parmsA1);

        // The first card starts at deviceWidth / 5.3 (241 at 1280). Each next card steps width /
        // 1.8 = 56.1 px, and the product is truncated, so index 12 lands at 914.
        int firstX = (int) (screenScaler.deviceWidth / 5.3);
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
            int heightVAL = getCardWidth();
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
        dealCardX = screenScaler.deviceWidth / 2 - halfWidth;
        dealCardY = screenScaler.deviceHeight / 2 - halfHeight;
        // Top of the deal origin: (720 - 131) / 2 + 131 - 65 = 360 on a 720-tall screen.
        dealCardY = (screenScaler.deviceHeight - height) / 2
                + height - halfHeight;
        parmsA1 = new FrameLayout.LayoutParams(width, height);
        parmsA1.leftMargin = dealCardX;
        parmsA1.topMargin = dealCardY;
        dealCardA.setLayoutParams(parmsA1);
        dealCardB.setLayoutParams(parmsA1);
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
        for (int kittyE = 0; kittyE < iconsL.length; kittyE++) {
            if (kittyE == 0) {
                parms1 = new LinearLayout.LayoutParams(iconWidth, iconHeight);
            } else {
                parms1 = new LinearLayout.LayoutParams(iconWidth, iconHeight);
                parms1.leftMargin = -(iconWidth / 2);
            }
            parms1.topMargin = screenScaler.scaleHeight(100);
            iconsL[kittyE] = new ImageView(
                    getApplicationContext());
            iconsK[kittyE] = new ImageView(
                    getApplicationContext());
            iconsM[kittyE] = new ImageView(
                    getApplicationContext());
            iconsN[kittyE] = new ImageView(
                    getApplicationContext());
            if (kittyE < (iconsL.length - 1)) {
                parms1.leftMargin = -(iconWidth / 2);
                parms1.topMargin = cardPoints[1][kittyE] * iconHeight / 720;
                iconsL[kittyE]
                        .setRotation(cardRotations[1][kittyE]);
                iconsK[kittyE]
                        .setRotation(cardRotations[1][kittyE]);
                iconsM[kittyE]
                        .setRotation(cardRotations[1][kittyE]);
                iconsN[kittyE]
                        .setRotation(cardRotations[1][kittyE]);
            }
            iconsL[kittyE].setLayoutParams(parms1);
            iconsK[kittyE].setLayoutParams(parms1);
            iconsM[kittyE].setLayoutParams(parms1);
            iconsN[kittyE].setLayoutParams(parms1);
            topUserCardLinear.addView(iconsL[kittyE]);
            leftUserCardLinear.addView(iconsK[kittyE]);
            rightUserCardLinear.addView(iconsM[kittyE]);
            bottomUserCardLinear.addView(iconsN[kittyE]);
            iconsL[kittyE].setVisibility(View.GONE);
            iconsK[kittyE].setVisibility(View.GONE);
            iconsM[kittyE].setVisibility(View.GONE);
            iconsN[kittyE].setVisibility(View.GONE);
        }

        FrameLayout.LayoutParams parm3 = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        parm3.topMargin = screenScaler.screenHeight * 240 / 720;
        parm3.rightMargin = screenScaler.screenWidth * 25 / 1280;
        topUserCardLinear.setLayoutParams(parm3);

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
        redDeckFrame.setLayoutParams(parre);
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
        bannerText.setLayoutParams(parre);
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
        centerIcon.setLayoutParams(parre);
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
        overlayImageLeft = (ImageView) findViewById(R.id.c52);
        overlayImageRight = (ImageView) findViewById(R.id.ccourt);
        overlayImageLeft.setLayoutParams(lp1);
        overlayImageLeft.setVisibility(View.GONE);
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
        if (delayMillis2 >= 250000L) {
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

}
