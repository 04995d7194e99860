/*
 * Shows the sponsor list with pull-to-refresh, loading it through SponsorViewModel each time the
 * view is created. The fragment owns the sponsors list that the adapter displays. The response
 * observer refills that list on success or shows the server message as a toast on failure, and the
 * loading observer copies the model's boolean onto the spinner. Every load, first or by swipe,
 * passes the class-wide sponsorId.
 */
package app.fragments;

import androidx.lifecycle.ViewModelProviders;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.SponsorAdapter;

import androidx.lifecycle.Observer;

import com.renroza.arrmangoalscore.R;
import com.renroza.arrmangoalscore.model.Sponsor;
import com.renroza.arrmangoalscore.model.SponsorResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * A fragment showing the list of sponsors.
 */
public class SponsorFragment extends Fragment {


    /**
     * Static, so every instance of this fragment shares one value.
     */
    public static int sponsorId;
    public SponsorViewModel viewModel;
    public SwipeRefreshLayout swipeRefresh;
    public RecyclerView sponsorsRecycler;
    public SponsorAdapter adapter;
    public List<Sponsor> sponsors;

    public SponsorFragment() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sponsorship_fragment, container, false);

        // Scoped to the fragment, so a rebuilt view gets the same model and its last values.
        viewModel = ViewModelProviders.of(this).get(SponsorViewModel.class);

        // A new empty list for each view. The adapter keeps this reference, so the list is filled
        // in place rather than replaced.
        sponsors = new ArrayList<>();
        swipeRefresh = view.findViewById(R.id.loading);
        sponsorsRecycler = view.findViewById(R.id.sponsorrv);
        adapter = new SponsorAdapter(sponsors, requireContext());
        sponsorsRecycler.setAdapter(adapter);

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                viewModel.loadSponsors(sponsorId);
            }
        });
        viewModel.getLoading().observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                Boolean aBoolean = (Boolean) o;
                swipeRefresh.setRefreshing(aBoolean);
            }
        });

        viewModel.getSponsorResponse().observe(getViewLifecycleOwner(), new Observer() {

            @Override
            public void onChanged(Object o) {
                SponsorResponse sponsorResponse = (SponsorResponse) o;
                // On success the list is fully replaced: cleared, refilled from value, then
                // redrawn. On failure the current rows stay and only the message is shown.
                if (sponsorResponse.status) {
                    sponsors.clear();
                    sponsors.addAll(sponsorResponse.value);
                    adapter.notifyDataSetChanged();

                } else {
                    Toast.makeText(requireContext(), sponsorResponse.message,
                            Toast.LENGTH_LONG).show();
                }
            }
        });
        // Loads only after both observers are registered.
        viewModel.loadSponsors(sponsorId);
        return view;
    }
}
