/*
 * Routes a click on the team screen's back control to the activity's own onBackPressed, so it
 * takes the same path as a system back press.
 */
package app.listeners;

import android.view.View;

import com.renroza.arrmangoalscore.activity.TeamDetailActivity;

public class TeamBackClickListener implements View.OnClickListener {
    public final TeamDetailActivity activity;
    public TeamBackClickListener(TeamDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();

    }

}
