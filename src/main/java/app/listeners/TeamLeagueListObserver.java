/*
 * Replaces the activity's search results with each list the observer receives, then redraws the
 * adapter.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import com.renroza.arrmangoalscore.activity.TeamLeagueSearchActivity;

import java.util.List;

public class TeamLeagueListObserver implements Observer {
    public final TeamLeagueSearchActivity activity;
    public TeamLeagueListObserver(TeamLeagueSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        List teamLeagueModels = (List) o;
        // The list is cleared before adding, so only the latest results are shown; a null emission
        // would throw in addAll.
        activity.results.clear();

        activity.results.addAll(teamLeagueModels);
        activity.adapter.notifyDataSetChanged();
    }


}
