package com.dradaza.bidwhist;

import android.animation.ObjectAnimator;
import android.graphics.Typeface;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.utils.BaseActivity;
import com.utils.FlipImageView;
import com.utils.FontSet;
import com.utils.PreferenceManager;
import com.utils.ScreenScaler;

public class Playingtwo extends BaseActivity implements View.OnClickListener {
    public static Handler handler;
    public static int cardCount;
    public static boolean autoPlay2;
    public static int bidLevel2;
    public static int bidIndex;
    public static TextView scoreLabelA;
    public static TextView bottomLabel;
    public static TextView infoText2;
    public static TextView bottomBidLabel;

    FrameLayout tableLayout,tableLayout2;
    LinearLayout bidLayout;
    LinearLayout discardLayout;
    int roundIndex;

    ImageView seatCardA,leftCardLeft,rightCardRight;
    ImageView bidImage,kittyOverlayImage;
    ImageView seatCardF,leftCardTurn,rightCardTurn,bottomCardTurn;
    ImageView trumpIcon,modeLogo;
    TextView messageText;

    LinearLayout playButtonLayout;

    FrameLayout cardsBunchFrame;
    ImageView cardBackSide;

    RelativeLayout bidPanel,topUserFrame,leftUserFrame,rightUserFrame;

    ImageView playerCardOne,partnerCard,leftCard,bottomCard;

    ImageView arrowSeat4, arrowSeat2;
    LinearLayout bidLayoutA, bidLayoutB, bidLayoutC, bidLayoutBottom;
    TextView bidLabel, topInfoText, leftInfoText, rightInfoText;
    ImageView bidArrow, suitImageSeat3, leftInfoImage, rightInfoImage;

    ImageView  bootCardA, bootCardB, bootCardC, bootCardD;
    ImageView crownUser;
    ImageView actionImage, actionImageB, actionImageC, actionImageD, bottomDealer, topDealer, leftDealer, rightDealer;
    TextView bidLabelOne, bidLabelTwo, bidLabelThree, bidLabelFour;

    ImageView bottomGlow, topGlow, leftGlow, rightGlow;
    LinearLayout bidLayoutSeat1, bidLayoutSeat3, bidLayout2, bidLayoutSeat2;
    TextView bidInfoText, bidTextSeat3, bidTextSeat4, bidTextSeat2;
    ImageView arrowSeat1, arrowSeat3;


    TextView redHathCounter;

    FrameLayout  greenDeckFrame;
    LinearLayout bidPanel2;

    FrameLayout[] greenDeckCardFrames;

    ImageView[] greenDeckCards;

    TextView[] greenDeckCounters;

    FrameLayout  bidFrame2;
    TextView bidLabel2;

    FrameLayout bottomTarget;
    //Player Winning Deck
    LinearLayout redDeckWinnerLinear;
    FrameLayout[] redDeckWinnerCardFrames;
    ImageView[] redDeckWinnerCards;
    TextView[] redDeckWinnerCounters;
    FrameLayout redHathWinnerFrame;
    TextView cardCountLabelA;

    FrameLayout greenDeckWinnerFrame;
    LinearLayout greenDeckWinnerLinear;
    FrameLayout[] greenDeckWinnerCardFrames;
    ImageView[] greenDeckWinnerCards;
    TextView[] greenDeckWinnerCounters;
    FrameLayout greenHathWinnerFrame;
    TextView cardCountLabelB;

    ImageView backButton;

    ImageView deckImageOne,deckImageTwo;
    FrameLayout spareFrame;
    TextView spareHands;
    ImageView[] playedCardViews;

    FlipImageView flipCardView;
    TextView bigScoreText;
    FrameLayout redDeckFrameHolder;
    LinearLayout redDeckLinear;

    FrameLayout[] seatFrames;
    ImageView[] handCards;
    TextView[] handLabels;
    FrameLayout playerFrame;

    FrameLayout overlayFrame;
    TextView largeTitleText,midTitleText;
    ImageView cardFlipImage;
    Animation fadeInAnim,fadeOutAnim;
    TextView chatBox;
    FrameLayout hintLayout;
    Button hintButton;
    TextView hintText;
    TextView hukumText;
    Button bidButton;
    FrameLayout chipsFrame;
    ImageView chipsIcon;
    ObjectAnimator hukumRotateAnimator;

    LinearLayout messageLinear;
    TextView messageText2;
    Button tutorialNextButton;

    Animation slideInRight;
    Animation fadeOutAnim2;
    Animation progressRingAnimation;
    FrameLayout animatedCardFrame;
    ImageView centerIcon;

    ImageView adsTagImage;
    ImageView adsPlaceholder;
    TextView roundCounter,infoText;

    //Select Rung popup
    FrameLayout hiddenFrame;
    TextView selectRungTitle;
    LinearLayout selectRungButtonLinear;
    ImageView bidButtonOne,bidButtonTwo,bidButtonThree;
    Button skipButton;

    LinearLayout resultPanel;
    LinearLayout topMenuRight;
    TextView playerNameA,betView;
    FrameLayout modeSetFrame;

    Animation winnerUserAnimation;
    FontSet fontHolder;


    ImageView[] bidViews;
    FrameLayout magicBoxFrame;
    Animation shakeAnim;

    LinearLayout bottomHand;
    LinearLayout leftUserCardLinear, rightUserCardLinear, bottomUserCardLinear;

    ConstraintLayout rankSelectionPopup;
    ImageView bidButtonFour;
    FrameLayout trumpBackground;
    TextView bidPrompt;
    Animation buttonClickAnimation;
    ImageView upTownImage, downTownImage;
    ConstraintLayout trumpChooser;

    ImageView[] handViews;
    ImageView[] bidImagesB;
    int bidStep, cardHeight, bidSeat;
    ImageView[] opponentCardViews;

    ScreenScaler gameSettings;

    View.OnClickListener extraCardClickListener;
    View.OnClickListener trumpClickListener;
    private View.OnClickListener rungClickListener;
    private View.OnClickListener cardClickListener;
    ImageView[] leftAnimCards, slidingCards, bottomAnimCards, animatedViews;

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
        updateCardVisibility(false);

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
            suitImageSeat3 = (ImageView) findViewById(R.id.imgTopInfo);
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
        centerIcon= (ImageView)findViewById(R.id.hukum_middle_icon);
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

        roundParams.topMargin = gameSettings.toHeightPx(90);
        roundParams.leftMargin = gameSettings.toWidthPx(15);
        roundCounter.setTextSize(0, gameSettings.scaleText(30.0F));
        roundCounter.setTypeface(fontHolder.primaryFont);
        bidPrompt.setTypeface(fontHolder.secondaryFont);

        applyTextStyles();

        initPlayerViews();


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
        bidButton.setText(String.valueOf("" + gameSettings.formatAmount(PreferenceManager.getChipCount())));

        resetTable();
        setupBidViews();
        setupScoreViews();
        setupDiscardView();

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
            }
        });

        upTownButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upTownImage.setSelected(true);
                downTownImage.setSelected(false);
            }
        });

        upArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upTownImage.setSelected(true);
                downTownImage.setSelected(false);
            }
        });


        downTownImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upTownImage.setSelected(false);
                downTownImage.setSelected(true);
            }
        });

        downTownButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upTownImage.setSelected(false);
                downTownImage.setSelected(true);
            }
        });

        downArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upTownImage.setSelected(false);
                downTownImage.setSelected(true);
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




}
