/*
 * Renames the inherited loading and reading methods for the team overview; both delegate directly,
 * so they share the inherited LiveData, request and handling of null bodies and failures.
 */
package app.viewmodel;

import androidx.lifecycle.LiveData;

import com.renroza.arrmangoalscore.model.FixturesModel;

/**
 * A team's last five matches and next matches: the same lastfivematch call as FixturesViewModel,
 * sent for one team (and the away team when given).
 */
public class TeamOverviewViewModel extends FixturesViewModel {

    public void loadOverview(String teamId, String awayTeamId) {
        loadFixtures(teamId, awayTeamId);
    }

    public LiveData<FixturesModel> getOverview() {
        return getFixtures();
    }
}
