/*
 * Puts the squad on screen: each non-null player response gets a new PositionAdapter set on the
 * fragment's recycler. A null value leaves the current list as it is.
 */
package app.fragments;

import app.adapter.PositionAdapter;

import androidx.lifecycle.Observer;

import com.renroza.arrmangoalscore.model.PlayerResponseModel;

public class SquadPlayersObserver implements Observer {
    public final SquadFragment fragment;

    public SquadPlayersObserver(SquadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object o) {
        PlayerResponseModel playerResponseModel = (PlayerResponseModel) o;
        if (playerResponseModel != null) {
            PositionAdapter adapter = new PositionAdapter(fragment, playerResponseModel);
            fragment.playersRecycler.setAdapter(adapter);
        }
    }
}
