/*
 * Toggles the current team in the activity's favorites: the star icon is switched first, then the
 * team id, as a string, is removed or added. The check and both updates use the same string form
 * of teamId, so the key format has to stay the same across all three.
 */
package app.listeners;

import android.view.View;

import com.renroza.arrmangoalscore.R;
import com.renroza.arrmangoalscore.activity.TeamDetailActivity;

public class TeamFavoriteClickListener implements View.OnClickListener{
    public final TeamDetailActivity activity;
    public TeamFavoriteClickListener(TeamDetailActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        if (activity.isFavorite("" +activity.teamId)){
            activity.favoriteIcon.setImageResource(R.drawable.ic_star_border_black_24dp);
            activity.removeFavorite( ""+activity.teamId);
        }else{
            activity.favoriteIcon.setImageResource(R.drawable.ic_star_full24dp);
            activity.addFavorite(""+activity.teamId);
        }
    }

}
