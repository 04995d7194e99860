/*
 * Mirrors the view model's refreshing flag onto the swipe-refresh spinner; a null Boolean would
 * throw when it is unboxed for setRefreshing.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import com.renroza.arrmangoalscore.activity.TeamLeagueSearchActivity;

public class TeamLeagueRefreshObserver implements Observer {
    public final TeamLeagueSearchActivity activity;
    public TeamLeagueRefreshObserver(TeamLeagueSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        Boolean aBoolean = (Boolean) o;

        activity.swipeRefresh.setRefreshing(aBoolean);
    }


}
