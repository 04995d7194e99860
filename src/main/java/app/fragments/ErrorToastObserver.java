/*
 * Shows a fixed long "Try Again" toast on the fragment's context whenever the observed string
 * changes, ignoring the string's value.
 */
package app.fragments;

import android.widget.Toast;

import androidx.lifecycle.Observer;

public class ErrorToastObserver implements Observer<String> {
    public final LineUpFragment fragment;

    public ErrorToastObserver(LineUpFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onChanged(String s) {
        Toast.makeText(fragment.requireContext(),"Try Again",Toast.LENGTH_LONG).show();
    }
}
