/*
 * Hosts the top-level screens: a navigation drawer picks one of four fragments, each shown by
 * replacing whatever the container holds. The drawer is also kept in a static field so the
 * screens' toolbars can open it without a reference to this activity, which needs onCreate to have
 * run first.
 */
package com.renroza.arrmangoalscore.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;
import com.renroza.arrmangoalscore.R;
import com.renroza.arrmangoalscore.fragment.AllTeamFragment;
import com.renroza.arrmangoalscore.fragment.LeagueFragment;
import com.renroza.arrmangoalscore.fragment.MainMatchesFragment;
import com.renroza.arrmangoalscore.fragment.PaukKyaeFragment;

/**
 * The main screen: a drawer whose items switch the four top screens shown in the container. Each
 * screen brings its own toolbar, whose button opens the drawer through the static drawer field.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * The drawer of the main screen shown last; the top screens' toolbars open it.
     */
    public static DrawerLayout drawer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Reassigned on every onCreate, so after a recreation the field holds the new drawer.
        drawer = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);

        // drawer item clicks: show that screen in place of the current one and close the drawer
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                Fragment fragment;
                int id = item.getItemId();
                // Any item other than leagues, teams and paukkyay, including matches, shows the
                // matches screen.
                if (id == R.id.nav_leagues) {
                    fragment = new LeagueFragment();
                } else if (id == R.id.nav_teams) {
                    fragment = new AllTeamFragment();
                } else if (id == R.id.nav_paukkyay) {
                    fragment = new PaukKyaeFragment();
                } else {
                    fragment = new MainMatchesFragment();
                }
                // replace removes the current fragment, so the container holds one top screen at a
                // time, and no back stack entry is added, so back leaves the activity instead of
                // returning to the previous screen.
                getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
                drawer.closeDrawer(GravityCompat.START);
                // Returning true marks the clicked item as selected in the drawer.
                return true;
            }
        });

        // the matches screen comes first; after recreation the fragment manager restores the
        // screen that was shown
        if (savedInstanceState == null) {
            // The matches item is checked here because a fragment shown from code does not pass
            // through the selection listener.
            navigationView.setCheckedItem(R.id.nav_matches);
            getSupportFragmentManager().beginTransaction().replace(R.id.container, new MainMatchesFragment()).commit();
        }
    }
}
