package app.fragments;

import b.p.q;

public class SquadLoadingObserver implements q {
    public final SquadFragment fragment;

    public SquadLoadingObserver(SquadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(Object o) {
        String state = (String) o;
        // Only the exact string "loading" shows the spinner; any other state hides it, and a null
        // state would throw.
        if (state.equals("loading")) {
            fragment.swipeRefresh.setRefreshing(true);
        } else {
            fragment.swipeRefresh.setRefreshing(false);
        }
    }
}
