/*
 * On a swipe, reloads the players through the fragment's view model, using the section number as
 * it is at swipe time.
 */
package app.fragments;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class SquadRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final SquadFragment fragment;

    public SquadRefreshListener(SquadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.viewModel.loadPlayers(fragment.sectionNumber);
    }
}
