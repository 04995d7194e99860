/*
 * Turns the squad spinner on while the state string is "loading" and off for any other state.
 */
package app.fragments;

import androidx.lifecycle.Observer;

public class SquadLoadingObserver implements Observer {
    public final SquadFragment fragment;

    public SquadLoadingObserver(SquadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object o) {
        String state = (String) o;
        if (state.equals("loading")) {
            fragment.swipeRefresh.setRefreshing(true);
        } else {
            fragment.swipeRefresh.setRefreshing(false);
        }
    }
}
