/*
 * Exercises the main screen and the screens a user reaches from it: drawer switching, the date
 * tabs of matches, the chosen-day match search, the team and league search, the leagues and teams
 * lists with favourites, and the PaukKyay entries. Activities are built with Robolectric, and
 * every started screen is read from the application's shadow through next(), which waits until an
 * intent is recorded and consumes it. Rows are read through row(), which measures a list tall
 * enough that every position gets a bound holder. Tests read fragment and activity fields such as
 * items, adapter, viewModel and searchView directly, and store favourites through FavoriteDbHelper
 * before building a screen so its first load already sees them.
 */
package com.renroza.arrmangoalscore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;
import com.renroza.arrmangoalscore.activity.LeagueOrCupDetailActivity;
import com.renroza.arrmangoalscore.activity.MainActivity;
import com.renroza.arrmangoalscore.activity.MatchDetailActivity;
import com.renroza.arrmangoalscore.activity.PaukkyayDescriptionActivity;
import com.renroza.arrmangoalscore.activity.SearchMatchs;
import com.renroza.arrmangoalscore.activity.TeamDetailActivity;
import com.renroza.arrmangoalscore.activity.TeamLeagueSearchActivity;
import com.renroza.arrmangoalscore.fragment.AllTeamFragment;
import com.renroza.arrmangoalscore.fragment.LeagueFragment;
import com.renroza.arrmangoalscore.fragment.MainMatchesFragment;
import com.renroza.arrmangoalscore.fragment.PaukKyaeFragment;
import com.renroza.arrmangoalscore.model.MatchCategoryModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import app.adapter.MainMatchesAdapter;
import app.favorite.FavoriteDbHelper;
import app.fragments.MatchesFragment;

/** The main screen, its drawer, and the screens a user reaches from it. */
@RunWith(AppTestRunner.class)
public class MainJobsTest {
    /**
     * Set in setUp before every test; used to open FavoriteDbHelper and to read started intents
     * from its shadow.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        app = RuntimeEnvironment.getApplication();
    }

    // ---- helpers ----

    private static MainActivity main() {
        // setup() takes the activity through create, start, resume and visible, so its first
        // fragment is already in place.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static Fragment shown(MainActivity main) {
        // The fragment currently in the container, i.e. the top screen the drawer chose.
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Taps a drawer item, as the user does after opening the drawer. */
    private static Fragment drawerItem(MainActivity main, int id) {
        NavigationView nav = main.findViewById(R.id.nav_view);
        // Acts like a tap on the drawer item; the new fragment's view exists only after the
        // transaction runs, hence the wait.
        nav.getMenu().performIdentifierAction(id, 0);
        return Screens.waitFor(() -> shown(main).getView() != null ? shown(main) : null);
    }

    /** Lays a list out tall enough for every row and returns the row's view. */
    private static View row(RecyclerView list, int position) {
        // Measures at exactly 720 by 20000 pixels so every row of these short lists fits and is
        // bound; each call lays the list out again, so rows reflect the adapter's current
        // contents.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static RecyclerView listWithRows(View root, int id) {
        // Waits for adapter items only; rows are bound later by row().
        return Screens.waitFor(() -> {
            RecyclerView list = root.findViewById(id);
            return list.getAdapter() != null && list.getAdapter().getItemCount() > 0 ? list : null;
        });
    }

    /** Texts of the shown TextViews under a view. */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // Checks only the view's own visibility, so a GONE or INVISIBLE view drops its whole
        // subtree; an ancestor's visibility is not consulted.
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // Depth-first in child order: returns the first match, or null when the tree has none.
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private Intent next() {
        // Waits for a non-null intent, so it cannot express "nothing started"; that check reads
        // the shadow directly.
        return Screens.waitFor(() -> shadowOf(app).getNextStartedActivity());
    }

    /** Pulls the list down: SwipeRefreshLayout calls its listener. */
    private static void pull(SwipeRefreshLayout swipe) {
        // Calls the private listener directly, skipping the pull gesture and its animation.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
    }

    private static MatchesFragment page(MainMatchesFragment top, int section) {
        // Pages are matched by sectionNumber, which in these tests equals the tab position (4 is
        // Today, 3 the day before, 5 the day after); a page counts only once its adapter has
        // items.
        return Screens.waitFor(() -> {
            for (Fragment f : top.getChildFragmentManager().getFragments()) {
                if (f instanceof MatchesFragment && ((MatchesFragment) f).sectionNumber == section
                        && ((MatchesFragment) f).adapter != null && ((MatchesFragment) f).adapter.getItemCount() > 0) {
                    return (MatchesFragment) f;
                }
            }
            return null;
        });
    }

    /** Runs the drawer's slide (a device does it while drawing) until it is open or closed. */
    private static boolean drawerOpen(boolean open) {
        return Screens.waitFor(() -> {
            // computeScroll advances the drawer's slide one step per poll; without it the drawer
            // would stay mid-slide.
            MainActivity.drawer.computeScroll();
            return MainActivity.drawer.isDrawerOpen(GravityCompat.START) == open;
        });
    }

    // ---- main screen and drawer ----

    @Test
    public void eachTopScreenOpensTheDrawerWhoseItemsSwitchScreens() {
        MainActivity main = main();
        assertTrue(shown(main) instanceof MainMatchesFragment);
        int[] items = {R.id.nav_leagues, R.id.nav_teams, R.id.nav_paukkyay, R.id.nav_matches};
        Class<?>[] screens = {LeagueFragment.class, AllTeamFragment.class, PaukKyaeFragment.class, MainMatchesFragment.class};
        for (int i = 0; i < items.length; i++) {
            // Each top screen has its own toolbar inside its fragment's view; its first
            // ImageButton is taken as the drawer button.
            Toolbar toolbar = find(shown(main).getView(), Toolbar.class);
            find(toolbar, ImageButton.class).performClick();
            assertTrue(drawerOpen(true));
            Fragment screen = drawerItem(main, items[i]);
            assertEquals(screens[i], screen.getClass());
            // The loop's last item returns to MainMatchesFragment, so the next run of the loop
            // starts from a known screen.
            assertTrue(drawerOpen(false));
        }
    }

    // ---- matches by date ----

    @Test
    public void matchesByDateWithFavoriteFirstBannersSlidesRefreshAndTaps() {
        // Stored before the main screen is built, so the first load of the day already includes
        // the Favorite section.
        new FavoriteDbHelper(app).addFavorite("1");
        MainActivity main = main();
        MainMatchesFragment top = (MainMatchesFragment) shown(main);
        // The matches screen opens on tab 4, labelled Today.
        assertEquals(4, top.tabLayout.getSelectedTabPosition());
        assertEquals("Today", top.tabLayout.getTabAt(4).getText().toString());
        MatchesFragment today = page(top, 4);
        // Favorite (team 1 plays 111), a banner, the two leagues of today, a second banner
        List<Object> items = today.items;
        assertEquals(5, items.size());
        assertEquals("Favorite", ((MatchCategoryModel) items.get(0)).match_catagory_name);
        // Banners sit in the same List<Object> as the categories, so each item's type decides its
        // row.
        assertTrue(items.get(1) instanceof AdView);
        assertEquals("Golden Valley League", ((MatchCategoryModel) items.get(2)).match_catagory_name);
        assertEquals("Royal Shield Cup", ((MatchCategoryModel) items.get(3)).match_catagory_name);
        assertTrue(items.get(4) instanceof AdView);
        assertTrue(texts(today.rootView.findViewById(R.id.card_slider)).contains("Derby week in Yangon"));
        // rows: match 113 finished 0-1 (FT), 111 at half time 1-1 (HT)
        RecyclerView league = row(today.matchesRecycler, 2).findViewById(R.id.main_matches_sub_rv);
        List<String> finished = texts(row(league, 0)), halfTime = texts(row(league, 1));
        assertTrue(finished.toString(), finished.containsAll(List.of("Bago Eagles", "Shan Hills", "0 - 1", "FT")));
        assertTrue(halfTime.toString(), halfTime.containsAll(List.of("Yangon Lions", "1 - 1", "HT")));
        // pull to refresh loads the day again in place of the old rows
        pull(today.swipeRefresh);
        Screens.waitFor(() -> !today.swipeRefresh.isRefreshing());
        // Still five items, so the reload does not add to the previous rows.
        assertEquals(5, today.items.size());
        // a category tap opens its league, a match tap the match
        row(today.matchesRecycler, 2).findViewById(R.id.leagueorcuptv).performClick();
        Intent league1 = next();
        assertEquals(LeagueOrCupDetailActivity.class.getName(), league1.getComponent().getClassName());
        // Golden Valley League travels as match_catagory_id 1.
        assertEquals(1, league1.getIntExtra("match_catagory_id", 0));
        row(league, 1).performClick();
        Intent match = next();
        assertEquals(MatchDetailActivity.class.getName(), match.getComponent().getClassName());
        assertEquals(111, match.getIntExtra("match_id", 0));
    }

    @Test
    public void dateTabsShowPostponedAndKickOffAndKeepTheirRowsWhenMadeAgain() {
        MainMatchesFragment top = (MainMatchesFragment) shown(main());
        // yesterday: 110 postponed, 109 won 2-0; one league, so one banner after it
        MatchesFragment yesterday = page(top, 3);
        // One category plus one banner.
        assertEquals(2, yesterday.items.size());
        RecyclerView played = row(yesterday.matchesRecycler, 0).findViewById(R.id.main_matches_sub_rv);
        assertTrue(texts(row(played, 0)).contains("PP"));
        assertTrue(texts(row(played, 1)).containsAll(List.of("2 - 0", "FT")));
        // tomorrow: no favourites, no banners on this tab; 302 kicks off at 15:00
        MatchesFragment tomorrow = page(top, 5);
        assertEquals("Golden Valley League", ((MatchCategoryModel) tomorrow.items.get(0)).match_catagory_name);
        assertEquals(2, tomorrow.items.size());
        // Item 1 is the second category of that day.
        RecyclerView second = row(tomorrow.matchesRecycler, 1).findViewById(R.id.main_matches_sub_rv);
        assertTrue(texts(row(second, 0)).toString(), texts(row(second, 0)).contains("03:00 PM"));
        // the pager drops tomorrow's view on the first tab and makes it again: same rows, also after a refresh
        top.tabLayout.getTabAt(0).select();
        // Selecting tab 0 moves far enough away that the pager destroys tomorrow's view while
        // keeping the fragment.
        Screens.waitFor(() -> tomorrow.getView() == null);
        // Holds only if the loading state's observers went with the view.
        assertFalse(tomorrow.viewModel.getLoadingState().hasObservers());
        top.tabLayout.getTabAt(5).select();
        // Waits for the recreated view and its rows before counting items.
        Screens.waitFor(() -> tomorrow.getView() != null && tomorrow.adapter.getItemCount() > 0);
        assertEquals(2, tomorrow.items.size());
        pull(tomorrow.swipeRefresh);
        Screens.waitFor(() -> !tomorrow.swipeRefresh.isRefreshing());
        // A refresh on the recreated view still leaves two items, so nothing is duplicated.
        assertEquals(2, tomorrow.items.size());
    }

    @Test
    public void dayListShowsNoOldRowsAfterAFailedRefreshOrForACategoryWithoutMatches() throws Exception {
        MatchesFragment today = page((MainMatchesFragment) shown(main()), 4);
        // a holder that showed a category's matches, bound again to a category sent without matches
        MatchCategoryModel bare = new MatchCategoryModel();
        bare.match_catagory_name = "Second Division";
        // A new adapter over one category taken from today's list and the bare one, so the same
        // holder can be bound to each in turn.
        MainMatchesAdapter adapter = new MainMatchesAdapter(new ArrayList<>(List.of(today.items.get(0), bare)), app, 0);
        MainMatchesAdapter.CategoryViewHolder holder = (MainMatchesAdapter.CategoryViewHolder) adapter.createViewHolder(today.matchesRecycler, 0);
        adapter.bindViewHolder(holder, 0);
        // Rebinding the holder that showed matches to a category with none must clear its nested
        // adapter to null, so none of the previous category's rows remain.
        adapter.bindViewHolder(holder, 1);
        assertNull(holder.matchesRecyclerView.getAdapter());
        // the day's reload fails: the emptied list keeps none of the old rows on screen
        assertTrue(today.matchesRecycler.getChildCount() > 0);
        // Replaces the view model's service so the next reload cannot reach the server.
        today.viewModel.apiService = Screens.unreachable();
        pull(today.swipeRefresh);
        Screens.waitFor(() -> !today.swipeRefresh.isRefreshing());
        // After the failed reload the list must have no child views left.
        assertEquals(0, today.matchesRecycler.getChildCount());
    }

    // ---- matches of a chosen day ----

    @Test
    public void calendarItemOpensSearchMatchsWhichNeedsADayAndListsIt() {
        MainActivity main = main();
        shadowOf(main).clickMenuItem(R.id.menu_calender);
        Intent intent = next();
        assertEquals(SearchMatchs.class.getName(), intent.getComponent().getClassName());
        SearchMatchs search = Robolectric.buildActivity(SearchMatchs.class, intent).setup().get();
        // button2 is the dialog's show button; pressed before any day is picked it toasts "Choose
        // date" and leaves the dialog open.
        Button show = ShadowDialog.getLatestDialog().findViewById(R.id.button2);
        show.performClick();
        assertEquals("Choose date", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // the user picks the day 40 days ago: 210 went to extra time, 3-2
        CalendarView calendarView = ShadowDialog.getLatestDialog().findViewById(R.id.calendarView);
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, -40);
        // CalendarView keeps its listener in a private delegate; both field names are private and
        // read by reflection to call the listener as a real pick would.
        Object delegate = ReflectionHelpers.getField(calendarView, "mDelegate");
        CalendarView.OnDateChangeListener picked = ReflectionHelpers.getField(delegate, "mOnDateChangeListener");
        // Calendar.MONTH counts from 0, as does the month the OnDateChangeListener receives, so
        // the values pass through unchanged.
        picked.onSelectedDayChange(calendarView, day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        show.performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        RecyclerView list = listWithRows(search.getWindow().getDecorView(), R.id.main_matches_rv);
        // The chosen day has one category followed by a banner.
        assertEquals("Royal Shield Cup", ((MatchCategoryModel) search.items.get(0)).match_catagory_name);
        assertTrue(search.items.get(1) instanceof AdView);
        RecyclerView matches = row(list, 0).findViewById(R.id.main_matches_sub_rv);
        assertTrue(texts(row(matches, 0)).containsAll(List.of("Dagon Rovers", "Ayeyar Stars", "3 - 2", "AET")));
        // the calendar item opens the dialog again, which again asks for a day
        shadowOf(search).clickMenuItem(R.id.menu_calender);
        ShadowDialog.getLatestDialog().findViewById(R.id.button2).performClick();
        // A second toast means the reopened dialog no longer holds the day chosen before.
        assertEquals(2, ShadowToast.shownToastCount());
        // its other menu item opens the team and league search
        shadowOf(search).clickMenuItem(R.id.menu_search);
        assertEquals(TeamLeagueSearchActivity.class.getName(), next().getComponent().getClassName());
    }

    // ---- team and league search ----

    @Test
    public void eachEditSearchesTournamentsAndTeams() {
        TeamLeagueSearchActivity search = Robolectric.buildActivity(TeamLeagueSearchActivity.class).setup().get();
        search.searchEdit.setText("sh");
        // "sh" matches one tournament and one team, so two sections appear.
        RecyclerView list = Screens.waitFor(() -> search.results.size() == 2 ? search.resultsRecycler : null);
        assertEquals("Tournaments", texts(row(list, 0)).get(0));
        assertTrue(texts(row(list, 0)).contains("Royal Shield Cup"));
        assertEquals("Teams", texts(row(list, 1)).get(0));
        assertTrue(texts(row(list, 1)).contains("Shan Hills"));
        RecyclerView leagues = row(list, 0).findViewById(R.id.allsearchSubRv);
        row(leagues, 0).performClick();
        Intent league = next();
        assertEquals(LeagueOrCupDetailActivity.class.getName(), league.getComponent().getClassName());
        // Royal Shield Cup travels as match_catagory_id 2, and Shan Hills below as team_home_id 4.
        assertEquals(2, league.getIntExtra("match_catagory_id", 0));
        RecyclerView teams = row(list, 1).findViewById(R.id.allsearchSubRv);
        row(teams, 0).performClick();
        Intent team = next();
        assertEquals(TeamDetailActivity.class.getName(), team.getComponent().getClassName());
        assertEquals(4, team.getIntExtra("team_home_id", 0));
        // the next edit searches again: only teams now
        search.searchEdit.setText("shan");
        Screens.waitFor(() -> search.results.size() == 1);
        // The same list is reused, so position 0 now holds the Teams section.
        assertEquals("Teams", texts(row(list, 0)).get(0));
    }

    // ---- leagues and teams lists ----

    @Test
    public void leaguesFavouriteFirstWithStarFilterByNameAndTap() {
        // League id 2 is stored as a favourite, which puts Royal Shield Cup first with its mark.
        new FavoriteDbHelper(app).addLeagueFavorite("2");
        MainActivity main = main();
        LeagueFragment leagues = (LeagueFragment) drawerItem(main, R.id.nav_leagues);
        RecyclerView list = listWithRows(leagues.getView(), R.id.teamrecycler);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.favimg).getVisibility());
        assertEquals("Royal Shield Cup", texts(row(list, 0)).get(0));
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.favimg).getVisibility());
        assertEquals("Golden Valley League", texts(row(list, 1)).get(0));
        // the name filter ignores case and surrounding blanks; an empty box shows all again
        leagues.searchView.setQuery(" DIV ", false);
        Screens.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Second Division", texts(row(list, 0)).get(0));
        row(list, 0).performClick();
        Intent league = next();
        assertEquals(LeagueOrCupDetailActivity.class.getName(), league.getComponent().getClassName());
        assertEquals(3, league.getIntExtra("match_catagory_id", 0));
        leagues.searchView.setQuery("", false);
        // Clearing the query restores all three leagues with the favourite first.
        Screens.waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("Royal Shield Cup", texts(row(list, 0)).get(0));
    }

    @Test
    public void teamsFavouritesFirstWithStarFilterByNameAndTap() {
        FavoriteDbHelper db = new FavoriteDbHelper(app);
        // Two favourites: their teams must come first and be the only rows with a shown mark.
        db.addFavorite("7");
        db.addFavorite("3");
        MainActivity main = main();
        AllTeamFragment teams = (AllTeamFragment) drawerItem(main, R.id.nav_teams);
        RecyclerView list = listWithRows(teams.getView(), R.id.teamrecycler);
        assertEquals(8, list.getAdapter().getItemCount());
        String[] order = {"Bago Eagles", "Dagon Rovers", "Yangon Lions"};
        for (int i = 0; i < 3; i++) {
            assertEquals(order[i], texts(row(list, i)).get(0));
            assertEquals(i < 2 ? View.VISIBLE : View.GONE, row(list, i).findViewById(R.id.favimg).getVisibility());
        }
        // "AN" matches three names regardless of case; the list keeps its favourites-first order
        // within the filtered rows.
        teams.searchView.setQuery("AN", false);
        Screens.waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("Yangon Lions", texts(row(list, 0)).get(0));
        assertEquals("Shan Hills", texts(row(list, 2)).get(0));
        row(list, 2).performClick();
        Intent team = next();
        assertEquals(TeamDetailActivity.class.getName(), team.getComponent().getClassName());
        assertEquals(4, team.getIntExtra("team_home_id", 0));
        // a row tapped while the list is being refreshed, before its next layout, opens nothing
        View tapped = row(list, 0);
        // After notifyDataSetChanged the old holder has no adapter position until the next layout,
        // and the test expects such a tap to start nothing.
        list.getAdapter().notifyDataSetChanged();
        tapped.performClick();
        // Reads the shadow directly because next() would wait for an intent that never comes.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    // ---- PaukKyay ----

    @Test
    public void paukKyayEntriesOpenTheirDescription() {
        MainActivity main = main();
        PaukKyaeFragment pauk = (PaukKyaeFragment) drawerItem(main, R.id.nav_paukkyay);
        RecyclerView list = listWithRows(pauk.getView(), R.id.paukkyayrecycler);
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(texts(row(list, 0)).containsAll(List.of("Mandalay Tigers", "Rakhine Waves", "11:30 PM", "Mandalay 1/2")));
        row(list, 0).performClick();
        Intent intent = next();
        // Builds the description screen from the tapped entry's intent, so it shows the text for
        // the first entry.
        PaukkyayDescriptionActivity description = Robolectric.buildActivity(PaukkyayDescriptionActivity.class, intent).setup().get();
        assertEquals("Mandalay Tigers give half a goal at the start; the line closed at one goal.",
                description.descriptionText.getText().toString());
    }
}
