/*
 * Maps the activity's loading-status strings to the swipe-refresh spinner: exactly "loading" shows
 * it, and any other value hides it.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import com.renroza.arrmangoalscore.activity.SearchMatchs;

public class MatchLoadingObserver implements Observer {
    public final SearchMatchs activity;
    public MatchLoadingObserver(SearchMatchs activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        String string = (String) o;
        // A null value would throw here, because equals is called on it.
        if (string.equals("loading")){
            activity.swipeRefresh.setRefreshing(true);
        } else {
            string.equals("loaded");
            activity.swipeRefresh.setRefreshing(false);
        }
    }

}
