package com.dradaza.bidwhist;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import java.util.ArrayList;

public class Playingtwo extends com.utils.BaseActivity implements View.OnClickListener {

    public static Handler handler;
    public static int cardCount;
    public static int trickCount;
    public static int roundNumber;
    public static int bidTarget;

    int sortRank;
    com.utils.AppFonts fontHolder;
    com.utils.ScreenScaler gameSettings;
    ArrayList<com.model.RoundScore> scoreEntries;

    /**
     * Shows one row per entry in scoreEntries: both teams' points and an icon for that round's
     * trump suit.
     */
    final class ScoreAdapter extends BaseAdapter {

        @Override
        public final int getCount() {
            return scoreEntries.size();
        }

        @Override
        public final Object getItem(int i) {
            return null;
        }

        @Override
        public final long getItemId(int i) {
            return 0;
        }

        @Override
        public final View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;

            // A new row is inflated and set up only when there is no view to recycle. Recycled
            // rows reuse the holder stored in their tag.
            if (view == null) {
                viewHolder = new ViewHolder();
                view = getLayoutInflater().inflate(R.layout.scorepopup, viewGroup, false);
                viewHolder.myScore = (TextView)view.findViewById(R.id.txtMyScoreNumber);
                viewHolder.opponentScore = (TextView)view.findViewById(R.id.txtOpponentScoreNumber);
                viewHolder.mainLayout = (LinearLayout)view.findViewById(R.id.mainLayout);
                viewHolder.trumpImage = (ImageView) view.findViewById(R.id.imgTrump);

                // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the scaled size is applied as raw
                // pixels.
                viewHolder.myScore.setTextSize(0, gameSettings.scaleFont(24.0F));
                viewHolder.myScore.setTypeface(fontHolder.mainFont);

                viewHolder.opponentScore.setTextSize(0, gameSettings.scaleFont(24.0F));
                viewHolder.opponentScore.setTypeface(fontHolder.mainFont);

                // These params are edited in place before the row is laid out, so the scaled 230
                // by 30 size applies on first layout.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)viewHolder.mainLayout.getLayoutParams();
                params.width = gameSettings.scaleWidth(230);
                params.height = gameSettings.scaleHeight(30);

                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }

            // Text is set on every call because a recycled row still shows the previous row's
            // values.
            viewHolder.myScore.setText(String.valueOf(""+scoreEntries.get(i).ourPoints));
            viewHolder.opponentScore.setText(String.valueOf(""+scoreEntries.get(i).theirPoints));

            // Debug text is built but never printed.
            new StringBuilder("_Hukam ............  round ").append(i).append(" ...... ")
                    .append(scoreEntries.get(i).trumpSuit).append("  .....  ").append(scoreEntries.get(i).theirPoints);

            // Any code other than L, S, K or F shows the no-trump icon. A null trumpSuit throws
            // NullPointerException.
            switch (scoreEntries.get(i).trumpSuit){
                case "L": viewHolder.trumpImage.setImageResource(R.drawable.icn_heart_color);
                    break;
                case "S": viewHolder.trumpImage.setImageResource(R.drawable.icn_diamond_color);
                    break;
                case "K": viewHolder.trumpImage.setImageResource(R.drawable.icn_spade_color);
                    break;
                case "F": viewHolder.trumpImage.setImageResource(R.drawable.icn_club_color);
                    break;
                default: viewHolder.trumpImage.setImageResource(R.drawable.icn_nt_color);
                    break;
            }
            return view;
        }

        final class ViewHolder {
            TextView myScore;
            TextView opponentScore;
            LinearLayout mainLayout;
            ImageView trumpImage;
        }
    }




}
