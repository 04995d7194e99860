/*
 * Shows each emitted message as a short toast on the application context; string concatenation
 * makes a null message appear as the text "null".
 */
package app.listeners;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.renroza.arrmangoalscore.activity.SearchMatchs;

public class MatchToastObserver implements Observer {
    public final SearchMatchs activity;
    public MatchToastObserver(SearchMatchs activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        String string = (String) o;
        Toast.makeText(activity.getApplicationContext(), ""+string, Toast.LENGTH_SHORT).show();
    }

}
