/*
 * Runs a seven-day daily chip bonus screen. onCreate sizes every view from the screen dimensions
 * held by the shared ScreenScaler singleton. It then reads the stored streak index and last bonus
 * day from PreferenceManager, resets the streak when the last collection was not yesterday, and
 * picks today's amount from chipAmounts. refreshDayViews marks the earlier days as collected and
 * today's and tomorrow's cells. Tapping collect advances and saves the streak, adds the chips to
 * the stored balance, logs the transaction, starts a counting timer, notifies Dashboard.uiHandler
 * when it is set, and finishes the screen 1.8 seconds later. The static uiHandler lets other code
 * send message 4171, which doubles the bonus and collects it automatically.
 */
package com.dradaza.bidwhist;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradaza.game.CardDealer;
import com.utils.AnimationHelper;
import com.utils.FontSet;
import com.utils.PreferenceManager;
import com.utils.ScreenScaler;
import com.utils.SoundManager;

import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Activity that shows the reward track and handles the single collect tap; the collect button is
 * its only registered click source.
 */
public class Dailybonus extends Activity implements View.OnClickListener {
    private Animation shakeAnim;
    private Animation freeChipAnim;
    /**
     * Chips to award on collect, parsed from chipAmounts at todayIndex; the 4171 message can
     * double it before onClick adds it to the balance.
     */
    long bonusAmount;
    FontSet fontLoader;
    LinearLayout mainLayout, winLayout, chipOneLayout,
            centerLayout;
    /**
     * Ten coin icons placed, hidden, in today's reward frame; their count also sets how many
     * animations AnimationHelper creates on collect.
     */
    ImageView[] coinViews=new ImageView[10];
    /**
     * Shared singleton that supplies screen size and dayOfYear and carries dayIndex and totalChips
     * between this screen and the rest of the game.
     */
    ScreenScaler gameState = ScreenScaler.getInstance();
    LinearLayout[] rewardLayouts = new LinearLayout[7];
    FrameLayout[] rewardFrames = new FrameLayout[7];
    ImageView[] rewardIcons = new ImageView[7];

    /**
     * Chip reward for each streak day, index 0 to 6; its length (7) bounds the label loop in
     * onCreate, so it must match the seven-element view arrays.
     */
    String[] chipAmounts = new String[]{"500", "750", "1000", "1250",
            "1500", "1750", "2500"};
    TextView titleText, youWinTitle, youWinChip,
            chipText, collectText, rewardChips[] = new TextView[7],
            dayLabels[] = new TextView[7];
    Button collectButton;
    Dialog resultDialog;
    /**
     * Static so other screens can post to it; it is created anew in each onCreate and is also used
     * to schedule finish() after a collect.
     */
    public static Handler uiHandler;

    private CardDealer rewardLog;

    /**
     * Streak index for today after the cap to 6; refreshDayViews shades days 0 through this value,
     * and onClick runs the coin loop this many times.
     */
    int maxDay;
    /**
     * Always set equal to maxDay in onCreate; it picks the bonus amount, the frame that holds the
     * coins and the cell labelled Today.
     */
    int todayIndex;
    private SoundManager rewardManager;

    /**
     * Scales a size given for a 1280-pixel reference by screenHeight, with integer division; for
     * example 40 on a 1920-pixel height gives 1920*40/1280 = 60.
     */
    private int scaleForWidth(int i) {
        return (gameState.screenHeight * i) / 1280;
    }

    /**
     * Scales a size given for a 720-pixel reference by screenWidth; for example 85 on a 1080-pixel
     * width gives 1080*85/720 = 127 after integer truncation.
     */
    private int scaleForHeight(int i) {
        return (gameState.screenWidth * i) / 720;
    }

    /**
     * Builds the screen in order: window flags, views and their sizes, the message handler, then
     * the streak state, today's amount, the coin views and the day labels. Later steps read fields
     * set by earlier ones, so the order cannot be rearranged freely.
     */
    @SuppressLint("SetTextI18n")
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // requestWindowFeature must be called before setContentView, or Android throws when the
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.dailybonus);
        fontLoader = new FontSet(getAssets());
        FontSet fontSet = this.fontLoader;
        fontSet.typeface = fontSet.typeface;
        this.rewardLog = new CardDealer(getApplicationContext());
        this.rewardManager = SoundManager.getInstance();
        freeChipAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.freechipanim22);
        shakeAnim = AnimationUtils.loadAnimation(getApplicationContext(),  R.anim.shake_anim);
        // Looks up the seven copies of each per-day view into parallel arrays, so index i of every
        // array refers to the same day cell.
        centerLayout = (LinearLayout) findViewById(R.id.lnMaincenter);
        rewardLayouts[0] = (LinearLayout) findViewById(R.id.lnfrmreward1);
        rewardLayouts[1] = (LinearLayout) findViewById(R.id.lnfrmreward2);
        rewardLayouts[2] = (LinearLayout) findViewById(R.id.lnfrmreward3);
        rewardLayouts[3] = (LinearLayout) findViewById(R.id.lnfrmreward4);
        rewardLayouts[4] = (LinearLayout) findViewById(R.id.lnfrmreward5);
        rewardLayouts[5] = (LinearLayout) findViewById(R.id.lnfrmreward6);
        rewardLayouts[6] = (LinearLayout) findViewById(R.id.lnfrmreward7);
        rewardFrames[0] = (FrameLayout) findViewById(R.id.frmInner1);
        rewardFrames[1] = (FrameLayout) findViewById(R.id.frmInner2);
        rewardFrames[2] = (FrameLayout) findViewById(R.id.frmInner3);
        rewardFrames[3] = (FrameLayout) findViewById(R.id.frmInner4);
        rewardFrames[4] = (FrameLayout) findViewById(R.id.frmInner5);
        rewardFrames[5] = (FrameLayout) findViewById(R.id.frmInner6);
        rewardFrames[6] = (FrameLayout) findViewById(R.id.frmInner7);
        rewardChips[0] = (TextView) findViewById(R.id.tvinnerchip1);
        rewardChips[1] = (TextView) findViewById(R.id.tvinnerchip2);
        rewardChips[2] = (TextView) findViewById(R.id.tvinnerchip3);
        rewardChips[3] = (TextView) findViewById(R.id.tvinnerchip4);
        rewardChips[4] = (TextView) findViewById(R.id.tvinnerchip5);
        rewardChips[5] = (TextView) findViewById(R.id.tvinnerchip6);
        rewardChips[6] = (TextView) findViewById(R.id.tvinnerchip7);
        rewardIcons[0] = (ImageView) findViewById(R.id.ivmiddlemain1);
        rewardIcons[1] = (ImageView) findViewById(R.id.ivmiddlemain2);
        rewardIcons[2] = (ImageView) findViewById(R.id.ivmiddlemain3);
        rewardIcons[3] = (ImageView) findViewById(R.id.ivmiddlemain4);
        rewardIcons[4] = (ImageView) findViewById(R.id.ivmiddlemain5);
        rewardIcons[5] = (ImageView) findViewById(R.id.ivmiddlemain6);
        rewardIcons[6] = (ImageView) findViewById(R.id.ivmiddlemain7);
        dayLabels[0] = (TextView) findViewById(R.id.tvday1);
        dayLabels[1] = (TextView) findViewById(R.id.tvday2);
        dayLabels[2] = (TextView) findViewById(R.id.tvday3);
        dayLabels[3] = (TextView) findViewById(R.id.tvday4);
        dayLabels[4] = (TextView) findViewById(R.id.tvday5);
        dayLabels[5] = (TextView) findViewById(R.id.tvday6);
        dayLabels[6] = (TextView) findViewById(R.id.tvday7);
        titleText = (TextView) findViewById(R.id.tvTittle);
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the scaled value is applied as raw pixels and
        // not as sp.
        titleText.setTextSize(0, (float) scaleForWidth(40));
        titleText.setTypeface(fontLoader.typeface);
        // Runs once per entry in chipAmounts and fills each day cell's label font and its
        // "<amount> Chips" text.
        int i = 0;
        while (true) {
            String[] strArr = this.chipAmounts;
            if (i >= strArr.length) {
                break;
            }
            this.dayLabels[i].setTextSize(0, (float) scaleForWidth(28));
            this.dayLabels[i].setTypeface(this.fontLoader.typeface, Typeface.BOLD_ITALIC);
            this.rewardChips[i].setTextSize(0, (float) scaleForWidth(20));
            this.rewardChips[i].setTypeface(this.fontLoader.typeface);
            this.rewardChips[i].setText(strArr[i] + " Chips");
            i++;
        }
        mainLayout = (LinearLayout) findViewById(R.id.linearMAin);
        winLayout = (LinearLayout) findViewById(R.id.lnYouWin);
        chipOneLayout = (LinearLayout) findViewById(R.id.ll_chip_one);
        youWinTitle = (TextView) findViewById(R.id.tvyouwintittle);
        youWinTitle.setTextSize(0, (float) scaleForWidth(28));
        youWinTitle.setTypeface(fontLoader.typeface);
        // The You Win title starts hidden; nothing shown here makes it visible again.
        youWinTitle.setVisibility(View.GONE);
        youWinChip = (TextView) findViewById(R.id.tvyouwinchip);
        youWinChip.setTextSize(0, (float) scaleForWidth(28));
        youWinChip.setTypeface(fontLoader.typeface, Typeface.BOLD);
        chipText = (TextView) findViewById(R.id.tvchiptext);
        chipText.setTextSize(0, (float) scaleForWidth(28));
        chipText.setTypeface(fontLoader.typeface);
        collectText = (TextView) findViewById(R.id.tx_collect_1);
        collectText.setTextSize(0, (float) scaleForWidth(26));
        collectText.setTypeface(fontLoader.typeface);
        collectButton = (Button) findViewById(R.id.btncollect);
        collectButton.setTextSize(0, (float) scaleForWidth(25));
        collectButton.setTypeface(fontLoader.typeface);
        collectButton.setOnClickListener(this);
        ((FrameLayout.LayoutParams) findViewById(R.id.linearMAin).getLayoutParams()).topMargin = scaleForHeight(85);
        ((LinearLayout.LayoutParams) findViewById(R.id.lnMaincenter).getLayoutParams()).topMargin = scaleForHeight(20);
        ((LinearLayout.LayoutParams) findViewById(R.id.lnMaincenter2).getLayoutParams()).topMargin = scaleForHeight(20);
        // Centres each inner reward frame and gives it the same scaled top margin.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) findViewById(R.id.frmInner1).getLayoutParams();
        layoutParams.topMargin = scaleForHeight(10);
        layoutParams.gravity = Gravity.CENTER;
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) findViewById(R.id.frmInner2).getLayoutParams();
        layoutParams2.topMargin = scaleForHeight(10);
        layoutParams2.gravity = Gravity.CENTER;
        LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) findViewById(R.id.frmInner3).getLayoutParams();
        layoutParams3.topMargin = scaleForHeight(10);
        layoutParams3.gravity = Gravity.CENTER;
        LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) findViewById(R.id.frmInner4).getLayoutParams();
        layoutParams4.topMargin = scaleForHeight(10);
        layoutParams4.gravity = Gravity.CENTER;
        LinearLayout.LayoutParams layoutParams5 = (LinearLayout.LayoutParams) findViewById(R.id.frmInner5).getLayoutParams();
        layoutParams5.topMargin = scaleForHeight(10);
        layoutParams5.gravity = Gravity.CENTER;
        LinearLayout.LayoutParams layoutParams6 = (LinearLayout.LayoutParams) findViewById(R.id.frmInner6).getLayoutParams();
        layoutParams6.topMargin = scaleForHeight(10);
        layoutParams6.gravity = Gravity.CENTER;
        LinearLayout.LayoutParams layoutParams7 = (LinearLayout.LayoutParams) findViewById(R.id.frmInner7).getLayoutParams();
        layoutParams7.topMargin = scaleForHeight(10);
        layoutParams7.gravity = Gravity.CENTER;
        ((LinearLayout.LayoutParams) findViewById(R.id.lnfrmreward1).getLayoutParams()).leftMargin = scaleForWidth(20);
        ((LinearLayout.LayoutParams) findViewById(R.id.lnfrmreward2).getLayoutParams()).leftMargin = scaleForWidth(20);
        ((LinearLayout.LayoutParams) findViewById(R.id.lnfrmreward3).getLayoutParams()).leftMargin = scaleForWidth(20);
        ((LinearLayout.LayoutParams) findViewById(R.id.lnfrmreward4).getLayoutParams()).leftMargin = scaleForWidth(20);
        ((LinearLayout.LayoutParams) findViewById(R.id.lnfrmreward5).getLayoutParams()).leftMargin = scaleForWidth(20);
        ((LinearLayout.LayoutParams) findViewById(R.id.lnfrmreward6).getLayoutParams()).leftMargin = scaleForWidth(20);
        ((LinearLayout.LayoutParams) findViewById(R.id.lnfrmreward7).getLayoutParams()).leftMargin = scaleForWidth(20);
        // Every reward image gets the same scaled 200 by 210 size, with width scaled by height and
        // height scaled by width as the helpers define.
        FrameLayout.LayoutParams layoutParams8 = (FrameLayout.LayoutParams) findViewById(R.id.ivmiddlemain1).getLayoutParams();
        layoutParams8.width = scaleForWidth(200);
        layoutParams8.height = scaleForHeight(210);
        layoutParams8.topMargin = scaleForHeight(10);
        FrameLayout.LayoutParams layoutParams9 = (FrameLayout.LayoutParams) findViewById(R.id.ivmiddlemain2).getLayoutParams();
        layoutParams9.width = scaleForWidth(200);
        layoutParams9.height = scaleForHeight(210);
        layoutParams9.topMargin = scaleForHeight(10);
        FrameLayout.LayoutParams layoutParams10 = (FrameLayout.LayoutParams) findViewById(R.id.ivmiddlemain3).getLayoutParams();
        layoutParams10.width = scaleForWidth(200);
        layoutParams10.height = scaleForHeight(210);
        layoutParams10.topMargin = scaleForHeight(10);
        FrameLayout.LayoutParams layoutParams11 = (FrameLayout.LayoutParams) findViewById(R.id.ivmiddlemain4).getLayoutParams();
        layoutParams11.width = scaleForWidth(200);
        layoutParams11.height = scaleForHeight(210);
        layoutParams11.topMargin = scaleForHeight(10);
        FrameLayout.LayoutParams layoutParams12 = (FrameLayout.LayoutParams) findViewById(R.id.ivmiddlemain5).getLayoutParams();
        layoutParams12.width = scaleForWidth(200);
        layoutParams12.height = scaleForHeight(210);
        layoutParams12.topMargin = scaleForHeight(10);
        FrameLayout.LayoutParams layoutParams13 = (FrameLayout.LayoutParams) findViewById(R.id.ivmiddlemain6).getLayoutParams();
        layoutParams13.width = scaleForWidth(200);
        layoutParams13.height = scaleForHeight(210);
        layoutParams13.topMargin = scaleForHeight(10);
        FrameLayout.LayoutParams layoutParams14 = (FrameLayout.LayoutParams) findViewById(R.id.ivmiddlemain7).getLayoutParams();
        layoutParams14.width = scaleForWidth(200);
        layoutParams14.height = scaleForHeight(210);
        layoutParams14.topMargin = scaleForHeight(10);
        // Day labels share a width of 142; the first takes a left margin of 6, the last 12 and the
        // others 8.
        FrameLayout.LayoutParams layoutParams15 = (FrameLayout.LayoutParams) findViewById(R.id.tvday1).getLayoutParams();
        layoutParams15.width = scaleForWidth(142);
        layoutParams15.topMargin = scaleForHeight(20);
        layoutParams15.leftMargin = scaleForWidth(6);
        FrameLayout.LayoutParams layoutParams16 = (FrameLayout.LayoutParams) findViewById(R.id.tvday2).getLayoutParams();
        layoutParams16.width = scaleForWidth(142);
        layoutParams16.topMargin = scaleForHeight(20);
        layoutParams16.leftMargin = scaleForWidth(8);
        FrameLayout.LayoutParams layoutParams17 = (FrameLayout.LayoutParams) findViewById(R.id.tvday3).getLayoutParams();
        layoutParams17.width = scaleForWidth(142);
        layoutParams17.topMargin = scaleForHeight(20);
        layoutParams17.leftMargin = scaleForWidth(8);
        FrameLayout.LayoutParams layoutParams18 = (FrameLayout.LayoutParams) findViewById(R.id.tvday4).getLayoutParams();
        layoutParams18.width = scaleForWidth(142);
        layoutParams18.topMargin = scaleForHeight(20);
        layoutParams18.leftMargin = scaleForWidth(8);
        FrameLayout.LayoutParams layoutParams19 = (FrameLayout.LayoutParams) findViewById(R.id.tvday5).getLayoutParams();
        layoutParams19.width = scaleForWidth(142);
        layoutParams19.topMargin = scaleForHeight(20);
        layoutParams19.leftMargin = scaleForWidth(8);
        FrameLayout.LayoutParams layoutParams20 = (FrameLayout.LayoutParams) findViewById(R.id.tvday6).getLayoutParams();
        layoutParams20.width = scaleForWidth(142);
        layoutParams20.topMargin = scaleForHeight(20);
        layoutParams20.leftMargin = scaleForWidth(8);
        FrameLayout.LayoutParams layoutParams21 = (FrameLayout.LayoutParams) findViewById(R.id.tvday7).getLayoutParams();
        layoutParams21.width = scaleForWidth(142);
        layoutParams21.topMargin = scaleForHeight(20);
        layoutParams21.leftMargin = scaleForWidth(12);
        // Chip labels sit at the bottom of their frame; only the seventh uses a left margin of 30
        // where the rest use 25.
        FrameLayout.LayoutParams layoutParams22 = (FrameLayout.LayoutParams) findViewById(R.id.tvinnerchip1).getLayoutParams();
        layoutParams22.width = scaleForWidth(126);
        layoutParams22.height = scaleForHeight(29);
        layoutParams22.leftMargin = scaleForWidth(25);
        layoutParams22.bottomMargin = scaleForHeight(10);
        layoutParams22.gravity = Gravity.BOTTOM;
        FrameLayout.LayoutParams layoutParams23 = (FrameLayout.LayoutParams) findViewById(R.id.tvinnerchip2).getLayoutParams();
        layoutParams23.width = scaleForWidth(126);
        layoutParams23.height = scaleForHeight(29);
        layoutParams23.leftMargin = scaleForWidth(25);
        layoutParams23.bottomMargin = scaleForHeight(10);
        layoutParams23.gravity = Gravity.BOTTOM;
        FrameLayout.LayoutParams layoutParams24 = (FrameLayout.LayoutParams) findViewById(R.id.tvinnerchip3).getLayoutParams();
        layoutParams24.width = scaleForWidth(126);
        layoutParams24.height = scaleForHeight(29);
        layoutParams24.leftMargin = scaleForWidth(25);
        layoutParams24.bottomMargin = scaleForHeight(10);
        layoutParams24.gravity = Gravity.BOTTOM;
        FrameLayout.LayoutParams layoutParams25 = (FrameLayout.LayoutParams) findViewById(R.id.tvinnerchip4).getLayoutParams();
        layoutParams25.width = scaleForWidth(126);
        layoutParams25.height = scaleForHeight(29);
        layoutParams25.leftMargin = scaleForWidth(25);
        layoutParams25.bottomMargin = scaleForHeight(10);
        layoutParams25.gravity = Gravity.BOTTOM;
        FrameLayout.LayoutParams layoutParams26 = (FrameLayout.LayoutParams) findViewById(R.id.tvinnerchip5).getLayoutParams();
        layoutParams26.width = scaleForWidth(126);
        layoutParams26.height = scaleForHeight(29);
        layoutParams26.leftMargin = scaleForWidth(25);
        layoutParams26.bottomMargin = scaleForHeight(10);
        layoutParams26.gravity = Gravity.BOTTOM;
        FrameLayout.LayoutParams layoutParams27 = (FrameLayout.LayoutParams) findViewById(R.id.tvinnerchip6).getLayoutParams();
        layoutParams27.width = scaleForWidth(126);
        layoutParams27.height = scaleForHeight(29);
        layoutParams27.leftMargin = scaleForWidth(25);
        layoutParams27.bottomMargin = scaleForHeight(10);
        layoutParams27.gravity = Gravity.BOTTOM;
        FrameLayout.LayoutParams layoutParams28 = (FrameLayout.LayoutParams) findViewById(R.id.tvinnerchip7).getLayoutParams();
        layoutParams28.width = scaleForWidth(126);
        layoutParams28.height = scaleForHeight(29);
        layoutParams28.leftMargin = scaleForWidth(30);
        layoutParams28.bottomMargin = scaleForHeight(10);
        layoutParams28.gravity = Gravity.BOTTOM;
        FrameLayout.LayoutParams layoutParams29 = (FrameLayout.LayoutParams) findViewById(R.id.tvTittle).getLayoutParams();
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the title spans the width and keeps its
        // text height.
        layoutParams29.width = -1;
        layoutParams29.height = -2;
        ((FrameLayout.LayoutParams) findViewById(R.id.lnYouWin).getLayoutParams()).bottomMargin = scaleForHeight(90);
        FrameLayout.LayoutParams layoutParams30 = (FrameLayout.LayoutParams) findViewById(R.id.btncollect).getLayoutParams();
        layoutParams30.height = scaleForHeight(60);
        layoutParams30.width = scaleForWidth(186);
        layoutParams30.gravity = Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM;
        FrameLayout.LayoutParams layoutParams31 = (FrameLayout.LayoutParams) findViewById(R.id.ll_chip_one).getLayoutParams();
        layoutParams31.bottomMargin = scaleForHeight(73);
        // This right margin, and the left margin of ll_chip_who below, are scaled with
        // scaleForHeight even though they are horizontal.
        layoutParams31.rightMargin = scaleForHeight(60);
        layoutParams31.gravity = Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM;
        FrameLayout.LayoutParams layoutParams32 = (FrameLayout.LayoutParams) findViewById(R.id.ll_chip_who).getLayoutParams();
        layoutParams32.bottomMargin = scaleForHeight(80);
        layoutParams32.leftMargin = scaleForHeight(160);
        LinearLayout.LayoutParams layoutParams33 = (LinearLayout.LayoutParams) findViewById(R.id.iv_chips1).getLayoutParams();
        layoutParams33.height = scaleForWidth(40);
        layoutParams33.width = scaleForWidth(40);
        LinearLayout.LayoutParams layoutParams34 = (LinearLayout.LayoutParams) findViewById(R.id.iv_chips2).getLayoutParams();
        layoutParams34.height = scaleForWidth(40);
        layoutParams34.width = scaleForWidth(40);
        ((LinearLayout.LayoutParams) findViewById(R.id.tx_collect_2).getLayoutParams()).leftMargin = scaleForWidth(4);
        ((LinearLayout.LayoutParams) findViewById(R.id.tx_collect_1).getLayoutParams()).leftMargin = scaleForWidth(4);
        // Handles messages sent to the static handler on the main thread; returning false lets
        // Handler's own handleMessage run afterward.
        uiHandler = new Handler(new Handler.Callback() {
            public final boolean handleMessage(Message message) {
                // Doubles the bonus and collects it automatically
                if (message.what == 4171) {
                    Dailybonus.this.resultDialog.dismiss();
                    Dailybonus dailybonus = Dailybonus.this;
                    // Takes effect only if it runs before the collect tap, because onClick reads
                    // bonusAmount; for example 1250 becomes 2500.
                    dailybonus.bonusAmount = dailybonus.bonusAmount * 2;
                    Dailybonus.uiHandler.postDelayed(new Runnable() {
                        public final void run() {
                            // Simulates the collect tap after two seconds; if the player has
                            // already collected, the listener is null and the click does nothing.
                            Dailybonus.this.collectButton.performClick();
                        }
                    }, 2000);
                }
                return false;
            }
        });
        // Reset the streak unless the last bonus was collected yesterday (also across a year boundary)
        int y = PreferenceManager.getLastBonusDay();
        // A stored day of 0 means no earlier collection, so the streak check is skipped and the
        // stored index is used as is.
        if (y != 0) {
            // Example: the last bonus was taken on day 48 and today is day 50, so the gap is 2 and
            // the streak index is reset to 0 and saved.
            int dayGap = gameState.dayOfYear - y;
            if (!(dayGap == 1 ||
                    (gameState.dayOfYear == 1 && y == 365) ||
                    (gameState.dayOfYear == 1 && y == 366))) {
                ScreenScaler state = gameState;
                state.dayIndex = 0;
                PreferenceManager.setBonusDayIndex(state.dayIndex);
            }
        }
        // Loads the stored index into both maxDay and the shared dayIndex, so onClick later
        // advances the same value it shows here.
        this.maxDay = gameState.dayIndex = PreferenceManager.getBonusDayIndex();
        StringBuilder sb = new StringBuilder();
        sb.append("_DAY FOR BONUS :  ");
        sb.append(this.maxDay);
        sb.append(" . .. ");
        sb.append(PreferenceManager.getBonusDayIndex());
        sb.append(" . .");
        sb.append(PreferenceManager.getLastBonusDay());
        int savedDay = this.maxDay;
        // A stored 7 is shown as the last cell, index 6, so chipAmounts and the view arrays are
        // never read at index 7.
        if (savedDay == 7) {
            this.maxDay = 6;
            gameState.dayIndex = this.maxDay;
        }
        this.todayIndex = this.maxDay;
        // Parses today's amount from the string table; for example, index 3 gives 1250.
        this.bonusAmount = Long.valueOf(this.chipAmounts[this.todayIndex]);
        StringBuilder sb2 = new StringBuilder();
        sb2.append(this.bonusAmount);
        sb2.append("");
        // Shows the amount on the collect label before any doubling by the 4171 message.
        collectText.setText(sb2.toString());
        // Creates the ten coin views, adds each to today's frame and hides it; todayIndex must
        // already be set because it picks the frame.
        int coinIndex = 0;
        while (true) {
            ImageView[] imageViewArr = this.coinViews;
            if (coinIndex >= imageViewArr.length) {
                break;
            }
            imageViewArr[coinIndex] = new ImageView(getApplicationContext());
            this.coinViews[coinIndex].setImageResource(R.drawable.coin_icon);
            this.rewardFrames[this.todayIndex].addView(this.coinViews[coinIndex]);
            this.coinViews[coinIndex].setVisibility(View.GONE);
            coinIndex++;
        }
        // Coin side length in pixels, the same formula as scaleForWidth(48); for example, a
        // 1280-pixel height gives 48.
        int coinSize = (gameState.screenHeight * 48) / 1280;
        // One LayoutParams object is shared by all ten coins, so changing it resizes every coin at
        // once.
        FrameLayout.LayoutParams layoutParams35 = new FrameLayout.LayoutParams(coinSize, coinSize);
        for (ImageView coinView : this.coinViews) {
            coinView.setLayoutParams(layoutParams35);

        }
        // Called last because it reads todayIndex and maxDay set just above.
        refreshDayViews();
    }

    /**
     * Marks the day cells from 0 through maxDay: each earlier cell reads Collected at 60 percent
     * opacity, and the cell at todayIndex reads Today. With maxDay 2, cells 0 and 1 are Collected,
     * 2 is Today and 3 is Tomorrow.
     */
    private void refreshDayViews() {
        // Fills in today's amount but keeps the view hidden; nothing shown here makes it visible.
        this.youWinChip.setText(" " + this.chipAmounts[this.todayIndex]);
        this.youWinChip.setVisibility(View.GONE);
        int i = 0;
        while (true) {
            int i2 = this.maxDay;
            if (i <= i2) {
                if (i == todayIndex) {
                    dayLabels[i].setText("Today");
                    // On the last day the Tomorrow label wraps to cell 0, matching the index wrap
                    // in onClick; otherwise it goes on the next cell.
                    if (i != 6) {
                        dayLabels[i+1].setText("Tomorrow");
                    } else {
                        dayLabels[0].setText("Tomorrow");
                    }
                    rewardIcons[i].setBackgroundResource(R.drawable.dailyrewardbk);
                    this.rewardChips[i].setBackgroundResource(R.drawable.btn_yes);
                } else {
                    rewardIcons[i].setBackgroundResource(R.drawable.dailyrewardbk);
                    dayLabels[i].setText("Collected");
                    // Dims the whole cell so that collected days stand apart from today's
                    // full-opacity cell.
                    rewardLayouts[i].setAlpha(0.6f);
                    this.rewardChips[i].setBackgroundResource(R.drawable.btn_yes);
                }
                i++;
            } else {
                return;
            }
        }
    }

    /**
     * Resource 0 removes each background, and the timer is cancelled so its task stops posting to
     * this finished activity.
     */
    protected void onDestroy() {
        super.onDestroy();
        for (int i = 0; i < 7; i++) {
            rewardIcons[i].setBackgroundResource(0);
            rewardChips[i].setBackgroundResource(0);
        }
        collectButton.setBackgroundResource(0);
        Timer timer = this.countTimer;
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Reloads the stored chip balance into the shared state each time the screen comes to the
     * front.
     */
    protected void onResume() {
        super.onResume();
        this.gameState.totalChips = PreferenceManager.getChips();
    }

    /**
     * Runs the whole collect sequence: effects and sounds, saving the advanced streak and the new
     * balance, logging, the counting timer, closing after 1.8 seconds and notifying the dashboard.
     */
    public void onClick(View view) {
        if (view == collectButton)  {
            // Collected once: a second tap before the screen closes does nothing.
            collectButton.setOnClickListener(null);
            new com.g.a.d(this, 4, R.drawable.dust).a(-0.025f, 0.025f, -0.06f,
                    -0.08f).a(1.0E-5f, 30).a().a(new com.g.a.b.a()).a(
                    new com.g.a.b.c(0.5f, 1.5f, 1250));
            rewardManager.playCoinSound();
            // Creates one animation per coin view, ten in all.
            coinEffect = new AnimationHelper();
            coinEffect.createAnimations(coinViews.length);
            rewardManager.playCoinSound();
            // Waits 150 ms and then runs on the UI thread, so the coin effects start just after
            // the tap effects.
            new Handler().postDelayed(new Runnable() {
                public final void run() {
                    Dailybonus.this.runOnUiThread(new Runnable() {
                        public final void run() {
                            // Runs maxDay times, so nothing runs on the first day (index 0) and
                            // six times on the last day.
                            for (int i = 0; i < Dailybonus.this.maxDay; i++) {
                                com.g.a.d coinBurst = new com.g.a.d(Dailybonus.this, 10,
                                        R.drawable.coin_icon)
                                        .a(-0.2f, 0.2f, -0.2f, 0.04f)
                                        .a(6.0E-5f, 90).a();
                                coinBurst.k.add(new com.g.a.a.d());
                                LinearInterpolator linearInterpolator = new LinearInterpolator();
                                coinBurst.j.add(new com.g.a.b.a(coinBurst.e - 250,
                                        coinBurst.e, linearInterpolator));
                                coinBurst.a(new com.g.a.b.c(0.0f, 0.75f,
                                        750));
                            }
                        }
                    });
                }
            }, 150);

            // This advances the shared dayIndex on ScreenScaler, which onCreate loads with the
            // stored index (maxDay). After day 6 it wraps to 0, so the
            // stored index stays in 0 to 6.
            ScreenScaler state = gameState;
            state.dayIndex++;
            if (state.dayIndex > 6) {
                gameState.dayIndex = 0;
            }
            // The next index and today's date are saved at once; the same index is saved again
            // below together with the day of year.
            PreferenceManager.setBonusDayIndex(gameState.dayIndex);
            PreferenceManager.setLastBonusDate(PreferenceManager.getCurrentDate());
            rewardManager.playCollectSound();
            // Read before the balance changes, so the counter below starts from the old total.
            long chipsBefore = PreferenceManager.getChips();
            long bonusAmount = this.bonusAmount;
            // Step size for the counter; for example, a bonus of 1250 gives 1250 / 4 = 312 with
            // integer division.
            final long value1 = bonusAmount / 4;
            // Adds the bonus to the stored balance and not to the cached totalChips, then saves
            // the result and keeps it in the shared state.
            gameState.totalChips = PreferenceManager.getChips() + this.bonusAmount;
            PreferenceManager.setChips(gameState.totalChips);
            PreferenceManager.setBonusDayIndex(gameState.dayIndex);
            // Saved as day of the year, the value onCreate compares with dayOfYear to decide
            // whether the streak continues.
            PreferenceManager.setLastBonusDay(gameState.dayOfYear);

            // The bonus is cast to int for the log.
            rewardLog.addTransaction(PreferenceManager.getUserId(), (int) this.bonusAmount, true);

            PreferenceManager.markPromptShown();
            // Saves the day of the month, unlike the day-of-year value saved for the bonus streak.
            PreferenceManager.setLastPromptDay(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
            PreferenceManager.saveBonusState();
            long startValue = chipsBefore;
            this.startChips = startValue;
            // Cancel any earlier counter so that no two timers are left
            // advancing startChips together.
            Timer timer = this.countTimer;
            if (timer != null) {
                timer.cancel();
            }
            // A fresh Timer is needed because a cancelled Timer cannot schedule new tasks.
            this.countTimer = new Timer();
            try {
                // Starts after 300 ms and repeats every 100 ms until the timer is cancelled in
                // onDestroy or by a later collect.
                this.countTimer.scheduleAtFixedRate(new TimerTask() {
                    public final void run() {
                        Dailybonus.this.runOnUiThread(new Runnable() {
                            public final void run() {
                                if (startChips > gameState.totalChips) {

                                }
                            }
                        });
                        Dailybonus dailybonus = Dailybonus.this;
                        // Runs on the timer thread, so startChips changes off the UI thread; with
                        // a bonus of 1000 and 10000 chips before, it reaches 11000 after four
                        // ticks.
                        dailybonus.startChips = dailybonus.startChips + value1;
                    }
                }, 300, 100);
            } catch (Exception e) {
                e.printStackTrace();
                Timer timer2 = this.countTimer;
                if (timer2 != null) {
                    timer2.cancel();
                }
            }
            // Closes the screen after 1.8 seconds, long enough for the sounds and the first timer
            // ticks.
            uiHandler.postDelayed(new Runnable() {
                public final void run() {
                    Dailybonus.this.finish();
                }
            }, 1800);

            // The message is sent only when the Dashboard handler exists, with code 7777 and the
            // awarded amount, cast to int, in arg1.
            if (Dashboard.uiHandler != null) {
                Message message = new Message();
                message.what = 7777;
                message.arg1 = (int) this.bonusAmount;
                Dashboard.uiHandler.sendMessage(message);

            }

        }
    }

    /**
     * Created on each collect tap and held only as a field.
     */
    private AnimationHelper coinEffect;
    /**
     * Created with the activity so that onDestroy always has a timer to cancel; onClick replaces
     * it.
     */
    Timer countTimer = new Timer();
    /**
     * Running chip count for the counter; it starts at the balance before the bonus and grows by a
     * quarter of the bonus on each tick.
     */
    long startChips;
}
