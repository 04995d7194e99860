package app.fragments;

import android.widget.Toast;

import b.p.q;

public class ErrorToastObserver implements q<String> {
    public final LineUpFragment fragment;

    public ErrorToastObserver(LineUpFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void a(String s) {
        // Shows the same toast whatever message arrives. The string itself is ignored.
        Toast.makeText(fragment.w(),"Try Again",Toast.LENGTH_LONG).show();
    }
}
