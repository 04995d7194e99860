/*
 * When the user pulls to refresh, reloads both the lineup and the substitutes for the fragment's
 * current matchId.
 */
package app.fragments;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class FixturesRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final LineUpFragment fragment;

    public FixturesRefreshListener(LineUpFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onRefresh() {
        fragment.viewModel.loadLineUp(fragment.matchId);
        fragment.viewModel.loadSubMembers(fragment.matchId);
    }
}
