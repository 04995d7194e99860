/*
 * On a swipe-to-refresh gesture, re-runs the view model search with the text now in the search
 * field, so the results refresh for the same query.
 */
package app.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renroza.arrmangoalscore.activity.TeamLeagueSearchActivity;

public class TeamLeagueRefreshListener implements SwipeRefreshLayout.OnRefreshListener{
    public final TeamLeagueSearchActivity activity;
    public TeamLeagueRefreshListener(TeamLeagueSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        if (activity.searchEdit.getText().toString() != null){
            // The text is passed through as it is, so an empty field searches with an empty query.
            activity.viewModel.search(activity.searchEdit.getText().toString());
        }
    }
}
