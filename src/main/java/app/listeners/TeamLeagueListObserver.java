package app.listeners;

import b.p.q;

import com.renroza.arrmangoalscore.activity.TeamLeagueSearchActivity;

import java.util.List;

public class TeamLeagueListObserver implements q {
    public final TeamLeagueSearchActivity activity;
    public TeamLeagueListObserver(TeamLeagueSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object o) {
        List teamLeagueModels = (List) o;
        // Replaces rather than appends. A null list throws at addAll, after teams has already been
        // emptied.
        activity.teams.clear();

        activity.teams.addAll(teamLeagueModels);
        activity.adapterHolder.b_4.a();
    }


}
