/*
 * Maps loading-state strings onto the fragment's refresh spinner: "loading" turns it on, and
 * "loaded" or any other value turns it off.
 */
package app.fragments;

import androidx.lifecycle.Observer;

public class LoadingStateObserver implements Observer<String> {
    public final LineUpFragment fragment;

    public LoadingStateObserver(LineUpFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onChanged(String s) {
        if (s.equals("loading")){
            fragment.refreshLayout.setRefreshing(true);
        }else if (s.equals("loaded")){
            fragment.refreshLayout.setRefreshing(false);
        }else {
            fragment.refreshLayout.setRefreshing(false);
        }

    }
}
