/*
 * Opens the description screen for a tapped row, handing it the row's description text under the
 * "desc" extra.
 */
package app.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.renroza.arrmangoalscore.activity.PaukkyayDescriptionActivity;

public class DescriptionClickListener implements View.OnClickListener{
    public final String description;

    public DescriptionClickListener(PaukKyayAdapter paukKyayAdapter, String description) {
        this.description = description;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("desc",description);
        Intent intent = new Intent(v.getContext(), PaukkyayDescriptionActivity.class);
        intent.putExtras(bundle);
        // Launches from the tapped view's own context, so the hosting activity starts the screen.
        v.getContext().startActivity(intent);
    }
}
