package app.fragments;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Refresh handler for a LineUpFragment. It reloads both lineup and substitutes for its current
 * matchId.
 */
public class FixturesRefreshListener implements SwipeRefreshLayout.h {
    public final LineUpFragment fragment;

    public FixturesRefreshListener(LineUpFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void i() {
        fragment.viewModel.loadLineUp(fragment.matchId);
        fragment.viewModel.loadSubs(fragment.matchId);
    }
}
