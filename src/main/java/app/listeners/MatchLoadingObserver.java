package app.listeners;

import b.p.q;

import com.renroza.arrmangoalscore.activity.SearchMatchs;

public class MatchLoadingObserver implements q {
    public final SearchMatchs activity;
    public MatchLoadingObserver(SearchMatchs activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object o) {
        String string = (String) o;
        // Only "loading" turns the refresh indicator on; every other string, "loaded" included,
        // turns it off. A null value throws here.
        if (string.equals("loading")){
            activity.swipeRefresh.setRefreshing(true);
        } else {
            string.equals("loaded");
            activity.swipeRefresh.setRefreshing(false);
        }
    }

}
