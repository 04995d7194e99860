package app.fragments;

import b.p.q;

public class LoadingStateObserver implements q<String> {
    public final LineUpFragment fragment;

    public LoadingStateObserver(LineUpFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void a(String s) {
        // The value must not be null. Only "loading" shows the indicator, and every other value
        // hides it.
        if (s.equals("loading")){
            fragment.swipeRefresh.setRefreshing(true);
        }else if (s.equals("loaded")){
            fragment.swipeRefresh.setRefreshing(false);
        }else {
            fragment.swipeRefresh.setRefreshing(false);
        }

    }
}
