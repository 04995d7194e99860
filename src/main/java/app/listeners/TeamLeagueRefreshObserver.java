package app.listeners;

import b.p.q;

import com.renroza.arrmangoalscore.activity.TeamLeagueSearchActivity;

public class TeamLeagueRefreshObserver implements q {
    public final TeamLeagueSearchActivity activity;
    public TeamLeagueRefreshObserver(TeamLeagueSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object o) {
        Boolean aBoolean = (Boolean) o;

        // Unboxing a null Boolean throws NullPointerException, so the source must emit true or
        // false.
        activity.swipeRefresh.setRefreshing(aBoolean);
    }


}
