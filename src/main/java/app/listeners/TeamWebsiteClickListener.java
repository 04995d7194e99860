/*
 * Opens the team's link from the activity in an app that handles ACTION_VIEW; the link is read at
 * click time, so later changes to activity.link are picked up.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.renroza.arrmangoalscore.activity.TeamDetailActivity;

public class TeamWebsiteClickListener implements View.OnClickListener {
    public final TeamDetailActivity activity;
    public TeamWebsiteClickListener(TeamDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(activity.link)));
    }

}
