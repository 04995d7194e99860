/*
 * Routes each emitted list to the fragment: a non-empty list is bound as the lineup, and a null or
 * empty one hides the football layout.
 */
package app.fragments;

import android.view.View;

import androidx.lifecycle.Observer;

import java.util.List;

public class FixturesListObserver implements Observer<List> {
    public final LineUpFragment fragment;

    public FixturesListObserver(LineUpFragment fragment) {this.fragment = fragment;}
    @Override
    public void onChanged(List matches) {
        if(matches!=null&&matches.size()>0){
            fragment.bindLineup(matches);

        }else{
            fragment.footballLayout.setVisibility(View.GONE);
        }

    }
}
