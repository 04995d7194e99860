/*
 * Shows one date's match categories in a list, with banner ads mixed into some sections and an
 * auto-cycling image slider above it. onCreate reads the date and section number from the
 * arguments and starts the first load through MainMatchViewModel. onCreateView wires the views and
 * observes the model's match, error and loading values. Each match value appends its categories to
 * the shared items list, inserts AdView rows for sections 2 to 4 and updates the slider. The
 * lifecycle callbacks at the end pause, resume and destroy every AdView held in items.
 */
package app.fragments;

import androidx.lifecycle.ViewModelProviders;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.MainMatchesAdapter;
import app.adapter.SlideShowAdapter;
import app.viewmodel.MainMatchViewModel;

import androidx.lifecycle.Observer;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;
import com.smarteist.autoimageslider.SliderAnimations;

import com.renroza.arrmangoalscore.R;
import com.renroza.arrmangoalscore.model.ServerMainMatch;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.smarteist.autoimageslider.SliderView;

import java.util.ArrayList;
import java.util.List;

public class MatchesFragment extends Fragment {
    public RecyclerView matchesRecycler;
    public MainMatchesAdapter adapter;
    public SwipeRefreshLayout swipeRefresh;
    /**
     * Rows for the adapter: category models from the server and AdView banners in one list. The
     * adapter is given this same list object, so changes made here show after a notify call.
     */
    public List<Object> items = new ArrayList<>();
    public MainMatchViewModel viewModel;
    public View rootView;
    public String date;
    /**
     * Read from the "section_number" argument. It decides whether banners are inserted and is
     * passed on to the adapter.
     */
    public int sectionNumber;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the fragment rather than its view, so the model and its last value outlive a
        // rebuilt view.
        viewModel = ViewModelProviders.of(this).get(MainMatchViewModel.class);
        if (getArguments() != null) {
            date = getArguments().getString("date");
            sectionNumber = getArguments().getInt("section_number");
        }

        // Only this first load starts here; later loads come from a swipe. If there is no argument
        // bundle, date is still null and is passed on as it is.
        viewModel.loadMainMatches(date, requireContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_matches_list, container, false);
        swipeRefresh = rootView.findViewById(R.id.loading);
        // The spinner shows from the start; the loading-state observer turns it off.
        swipeRefresh.setRefreshing(true);
        matchesRecycler = rootView.findViewById(R.id.main_matches_rv);
        CardView cardSlider = rootView.findViewById(R.id.card_slider);
        SliderView sliderView = rootView.findViewById(R.id.imageSlider);

        // Starts with no slides; the match observer replaces the adapter's slides list once data
        // arrives.
        SlideShowAdapter slideShowAdapter = new SlideShowAdapter(requireContext(), new ArrayList<>());
        sliderView.setSliderAdapter(slideShowAdapter);
        sliderView.setIndicatorAnimation(IndicatorAnimationType.WORM);
        sliderView.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
        sliderView.setAutoCycleDirection(SliderView.LAYOUT_DIRECTION_LTR);
        sliderView.setIndicatorSelectedColor(Color.WHITE);
        sliderView.setIndicatorUnselectedColor(Color.GRAY);
        // Moves to the next slide every three seconds, cycling left to right.
        sliderView.setScrollTimeInSec(3);
        sliderView.startAutoCycle();

        adapter = new MainMatchesAdapter(items, requireContext(), sectionNumber);
        matchesRecycler.setAdapter(adapter);

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The banners being dropped from the list are destroyed, as onDestroy does.
                for (Object item : items) {
                    if (item instanceof AdView) ((AdView) item).destroy();
                }
                items.clear();
                // The list shows the emptied items even when the reload fails or brings no categories.
                adapter.notifyDataSetChanged();
                viewModel.loadMainMatches(date, requireContext());
            }
        });
        // The pager makes a page's view again when it comes back to it: the old view's observers
        // go with it and the rows are rebuilt from the value the new one receives.
        items.clear();
        // Runs for each new match value. Categories are appended, not swapped in, which is why
        // items is cleared before observing and before each reload.
        viewModel.getMainMatch().observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                ServerMainMatch serverMainMatch = (ServerMainMatch) o;
                if (serverMainMatch != null) {
                    // An empty category list leaves items and the list untouched, but the slider
                    // below is still updated.
                    if (serverMainMatch.matchCategoryModelList.size() > 0) {
                        items.addAll(serverMainMatch.matchCategoryModelList);

                        // Only sections 2, 3 and 4 get ads. Example with five categories c0 to c4:
                        // a banner goes in at 1, giving c0, ad, c1, c2, c3, c4. Six rows is more
                        // than three, so a large banner goes in at 4, giving c0, ad, c1, c2, ad,
                        // c3, c4.
                        if (sectionNumber == 2 | sectionNumber == 3 | sectionNumber == 4) {
                            if (items.size() > 0 & items.size() >= 1) {
                                AdView adView = new AdView(requireActivity());
                                adView.setAdSize(AdSize.BANNER);
                                adView.setAdUnitId(getString(R.string.bannertestid));
                                items.add(1, adView);
                                // Must come after the insert, because loadBannerAd reads the
                                // AdView at that index.
                                loadBannerAd(1);
                            }
                            // Checked after the first insert, so three categories (four rows)
                            // already qualify and the large banner is appended at the end. One or
                            // two categories get only the first banner.
                            if (items.size() > 0 & items.size() > 3) {
                                AdView adView = new AdView(requireActivity());
                                adView.setAdSize(AdSize.LARGE_BANNER);
                                adView.setAdUnitId(getString(R.string.bannertestid));
                                items.add(4, adView);
                                loadBannerAd(4);
                            }
                        }
                        adapter.notifyDataSetChanged();

                    }
                    // Hides the whole slider card when there are no slides.
                    if (serverMainMatch.slideShowList.isEmpty()) {
                        cardSlider.setVisibility(View.GONE);
                    } else {
                        cardSlider.setVisibility(View.VISIBLE);
                        // Points the adapter at the server's list itself rather than at a copy.
                        slideShowAdapter.slides = serverMainMatch.slideShowList;
                        slideShowAdapter.notifyDataSetChanged();
                    }


                }


            }
        });
        viewModel.getErrorMessage().observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                String message = (String) o;
            }
        });
        viewModel.getLoadingState().observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                String state = (String) o;
                // Any state other than "loading" stops the spinner.
                if (state.equals("loading")) {
                    swipeRefresh.setRefreshing(true);
                } else {
                    swipeRefresh.setRefreshing(false);
                }
            }
        });
        return rootView;
    }

    /**
     * Load the banner ad at the position in the items list
     */
    public final void loadBannerAd(final int position) {
        // The index must hold an AdView: any other row throws, and an index past the end fails in
        // List.get.
        Object item = items.get(position);
        if (!(item instanceof AdView)) {
            throw new ClassCastException("Expected item at index " + position + " to be a banner ad"
                    + " ad.");
        }

        // The listener below only logs, tagging each message with the index; nothing is retried or
        // removed from items.
        final AdView adView = (AdView) item;

        // Log whether the banner ad loaded.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.d("ad", "onAdLoaded: " + position);

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e("MainActivity", "The previous banner ad failed to load. Attempting to"
                        + " load the next banner ad in the items list.");
                Log.d("ad", "onAdLoaded:fail " + position);

            }
        });

        // Load the banner ad.
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Releases every banner still in items before the fragment goes away.
     */
    @Override
    public void onDestroy() {
        // Destroy each banner ad in the items list.
        for (Object item : items) {
            if (item instanceof AdView) {
                AdView adView = (AdView) item;
                adView.destroy();
            }
        }

        super.onDestroy();
    }

    /**
     * Pauses every banner while the fragment is not in front; onResume below resumes them.
     */
    @Override
    public void onPause() {
        // Pause each banner ad in the items list.
        for (Object item : items) {
            if (item instanceof AdView) {
                AdView adView = (AdView) item;
                adView.pause();
            }
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        // Resume each banner ad in the items list.
        for (Object item : items) {
            if (item instanceof AdView) {
                AdView adView = (AdView) item;
                adView.resume();
            }
        }

        super.onResume();
    }}
