package com.dradaza.bidwhist;

import android.graphics.Typeface;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.model.BidRecord;
import com.dradaza.game.GameState;
import com.utils.BaseActivity;
import com.utils.FontSet;
import com.utils.ScreenScaler;
import com.utils.SoundManager;
import java.util.HashMap;

/**
 * Bidding screen for seat 1. playerStates holds one BidRecord per seat; seat 1 is edited by the
 * buttons below and seat 4 bids next.
 */
public class Playingtwo extends BaseActivity implements View.OnClickListener {
	final int seatCount;
	int bidRounds;
    FrameLayout bidFrame;
    LinearLayout bidLayoutA;
    int bidStep;
    int bidTutorialStep;
    TextView bidLabel;
    TextView bidInfoText;
    ImageView bidArrow;

    boolean bidOpened, bidLocked, hasSavedOrder;

    public static Handler handler;
    FontSet soundPlayer;
    ScreenScaler imageCache;
    int highestBid;
    public static TextView bottomBidLabel;
    TextView rankingText;
    String defaultOrder;

    SoundManager gameController;
    GameState gameState;
    int colIndex;

    public static int cardCount;
    public static int trickCount;
    public static boolean autoPlay2;
    public static int bidTarget;

    Button[] bidButtons;
    HashMap<Integer, BidRecord> playerStates;

	Button noButton,downtownButton,confirmButton,bidButton2,passButton;

	View.OnClickListener bidClickListener;

    /**
     * new Handler() binds to the calling thread's Looper. On a thread without one it throws, and
     * the exception is only printed, so DelayedTask never runs.
     */
    static void postDelayedTask(Playingtwo playingtwo) {
        try {
            // DelayedTask runs 600 ms after this call.
            new Handler().postDelayed(new DelayedTask(playingtwo), 600L);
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
		      bidButtons[i].setTypeface(soundPlayer.typeface);  
		      
		    }
		    
		    noButton=(Button) findViewById(com.dradaza.bidwhist.R.id.btnUptown);
           downtownButton=(Button) findViewById(com.dradaza.bidwhist.R.id.btnDowntown);
           confirmButton=(Button) findViewById(com.dradaza.bidwhist.R.id.btnNoTrump);
           bidButton2=(Button) findViewById(com.dradaza.bidwhist.R.id.btnBid);
           passButton=(Button) findViewById(com.dradaza.bidwhist.R.id.btnPass);
           
           noButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, imageCache.scaleTextSize(30.0F)); 
           noButton.setTypeface(soundPlayer.typeface);  

           rankingText.setTextSize(TypedValue.COMPLEX_UNIT_PX, imageCache.scaleTextSize(22.0F));//text size set for ranking text
           rankingText.setTypeface(soundPlayer.typeface);//font type set for ranking text
           
           downtownButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, imageCache.scaleTextSize(30.0F)); 
           downtownButton.setTypeface(soundPlayer.typeface);  

           confirmButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, imageCache.scaleTextSize(30.0F)); 
           confirmButton.setTypeface(soundPlayer.typeface);  
           
           bidButton2.setTextSize(TypedValue.COMPLEX_UNIT_PX, imageCache.scaleTextSize(30.0F)); 
           bidButton2.setTypeface(soundPlayer.typeface);  

           passButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, imageCache.scaleTextSize(30.0F)); 
           passButton.setTypeface(soundPlayer.typeface);  

           
            refreshBidButtons(true);
		    
		    
		    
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
		        playerStates.get(1).order = "order_up";
		      
		        		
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
		        playerStates.get(1).order = "order_down";
		        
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
		        new StringBuilder("on click of no trump ....ELECTION BID CONDITION FJGFN.........").append(playerStates.get(1).order).append(" .. /  ").append(gameState.trumpOrder);
		        // bidLocked keeps the noTrump value from before the first no-trump press since the
		        // last up, down or pass. Later presses do not overwrite it.
		        if(!hasSavedOrder){
		         bidLocked=playerStates.get(1).noTrump;
		         hasSavedOrder=true;
		        }
		        playerStates.get(1).order = "order_no_trump";
		        playerStates.get(1).noTrump=true;
		        new StringBuilder("on click of no trump ....ELECTION BID CONDITION FJGFN.........111   ").append(playerStates.get(1).order).append(" .. /  ").append(defaultOrder);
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
		        else if( !playerStates.get(1).order.equals("")||playerStates.get(1).amount<highestBid)
		        {
		        
		        gameController.playClick();
		        new StringBuilder("on click of no trump ....ELECTION BID CONDITION FJGFN.....ONCLICK BID....").append(playerStates.get(1).order);
		        if(playerStates.get(1).amount>=highestBid){
			       		gameState.bidWinner = 1;
		        }
		        rankingText.setVisibility(View.GONE);
		        rankingText.setText("");
		        Playingtwo.applyPlayerBid(Playingtwo.this, playerStates.get(1).amount);
		        
		       
		        // 0 is View.VISIBLE.
		        Playingtwo.this.bidLayoutA.setVisibility(0);
		         
		        Playingtwo.this.bidFrame.bringToFront();
		        Playingtwo.this.bidLayoutA.bringToFront();
		        bidInfoText.setText("Bid " + playerStates.get(1).amount + " : ");
		        bidLabel.setText("Bid " + playerStates.get(1).amount + " : ");
		        
		        if(playerStates.get(1).order.equals("order_up")){
		        	 bidArrow.setImageResource(R.drawable.uparrow); 
		        	 bidArrow.setVisibility(0);
		           
		         } else if(playerStates.get(1).order.equals("order_down")){
		        	 bidArrow.setImageResource(R.drawable.downarrow);
		        	 bidArrow.setVisibility(0);
		         }else if(playerStates.get(1).order.equals("order_no_trump")){
		        	 // For no trump, highestBid takes this amount before the comparison below.
		        	 // That comparison therefore always passes for NT, so NT wins even with a
		        	 // lower number.
		        	 highestBid=playerStates.get(1).amount;
			        	gameState.trumpOrder=playerStates.get(1).order;
			        	gameState.bidWinner = 1;
		        	 bidArrow.setImageResource(0);
		        	 bidLabel.setText("Bid " + playerStates.get(1).amount + ": (NT)");
		        	 bidArrow.setVisibility(View.GONE);
		        }
		        // Both halves reduce to amount >= highestBid. Ties go to seat 1.
		        if((playerStates.get(1).amount>=highestBid&&
		        	   !playerStates.get(1).order.equals("order_no_trump"))
		        	   ||(playerStates.get(1).amount>=highestBid&&
		        	   playerStates.get(1).order.equals("order_no_trump"))){
			        	highestBid=playerStates.get(1).amount;
			        	gameState.trumpOrder=playerStates.get(1).order;
			        	gameState.bidWinner = 1;
		        	
			        	if(gameState.trumpOrder.equals("order_up")){
				        	 bidArrow.setImageResource(R.drawable.uparrow);
				        	 bidArrow.setVisibility(0);
				           
				         } else if(gameState.trumpOrder.equals("order_down")){
				        	 bidArrow.setImageResource(R.drawable.downarrow);
				        	 bidArrow.setVisibility(0);
				         }else if(gameState.trumpOrder.equals("order_no_trump")){
				        	
				        	 bidArrow.setImageResource(0);
				        	 bidLabel.setText("Bid " + playerStates.get(1).amount + ": (NT)");
				        	 bidArrow.setVisibility(View.GONE);
				        }
		        }else{
		        	// When the bid does not win, the record's order is replaced by the winning
		        	// order, so the shown record matches gameState.
		        	playerStates.get(1).order=gameState.trumpOrder;
		        }
		        
		        // a bid of 7 no trump ends the bidding at once
		        if((highestBid == 7  && gameState.trumpOrder.equals("order_no_trump")))
		        {
		          Playingtwo.markTurn(Playingtwo.this, -1);
		          Playingtwo.endBidding(Playingtwo.this, gameState.bidWinner);       
		        }else {
		        	// Seat 4 answers after seat 1. If seat 4 already has a record, the round is
		        	// complete and bidding ends with the current winner.
		        	if (playerStates.containsKey(4)&&playerStates.get(4)!=null){ 
		        		Playingtwo.endBidding(Playingtwo.this, gameState.bidWinner);
		        	}else{
		        		Playingtwo.markTurn(Playingtwo.this, 4);
					        	Playingtwo.requestComputerBid(Playingtwo.this, 4);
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
		        Playingtwo.this.bidLayoutA.setVisibility(0);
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
		        b.amount=getEnabledBidIndex();
		        b.passed=true;
		        playerStates.put(1,b);
		        // Resets both the record and gameState.trumpOrder to defaultOrder, so a pass also
		        // clears the winning order.
		        playerStates.get(1).order = gameState.trumpOrder=defaultOrder;
		        // The record is new, so noTrump is already false here. Clearing hasSavedOrder lets
		        // the next no-trump press save bidLocked again.
		        if(hasSavedOrder){
		       	 playerStates.get(1).noTrump =false;
		       	 hasSavedOrder=false;
		        }
		        if(bidOpened){
		       	 bidOpened=false;
		       	 playerStates.get(1).amount=bidRounds;
		       	 playerStates.get(1).passed=true;
		        }
		        
		        // A non-zero bidRounds always wins over getEnabledBidIndex(). A zero leaves that
		        // value in place.
		        if(bidRounds!=0){
		        	bidOpened=false;
		        	playerStates.get(1).amount=bidRounds;
		        	
		       }
		        bidArrow.setImageResource(0); 
		        bidArrow.setVisibility(View.GONE);
		        // Same seat 4 handoff as a bid: ask seat 4 if it has no record yet, otherwise end
		        // bidding.
		        if ((!Playingtwo.this.playerStates.containsKey(Integer.valueOf(4))) || (Playingtwo.this.playerStates.get(Integer.valueOf(4)) == null))
		        {
		        	Playingtwo.markTurn(Playingtwo.this, 4);
		        	Playingtwo.requestComputerBid(Playingtwo.this, 4);
		        }else {
		        	Playingtwo.endBidding(Playingtwo.this, gameState.bidWinner);
		        }
		        Playingtwo.this.menuPanel.setVisibility(View.GONE);       
		       
		      }
		    });
	
	 TextView tutor_select1 = (TextView) findViewById(com.dradaza.bidwhist.R.id.titleSelectBid);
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
           tutor_select1.setTypeface(soundPlayer.typeface, Typeface.BOLD);
    }

    LinearLayout menuPanel;
}
