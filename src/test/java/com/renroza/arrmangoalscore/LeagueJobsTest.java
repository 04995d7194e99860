/*
 * Drives the league or cup detail screen under Robolectric, reaching it either by tapping a row of
 * the main screen's leagues list or by typing into the team and league search. Every route works
 * the same way: the tap only records an intent on the application's shadow, started() pops that
 * intent and checks its target class, and restart() builds a new detail activity from it, so the
 * screen runs with exactly the extras the caller put in. Page checks go through tab(), which
 * selects a tab and waits, via Screens.waitFor, for a lambda that yields null until the page's
 * list has laid-out rows. StubServer.start() runs before every test, and the test that redirects
 * the base URL calls it again when it finishes.
 */
package com.renroza.arrmangoalscore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.favorite.FavoriteDbHelper;
import app.fragments.GroupTableFragment;
import app.fragments.LeagueMatchesFragment;
import app.fragments.SponsorFragment;
import app.network.api.ApiService;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.renroza.arrmangoalscore.activity.LeagueOrCupDetailActivity;
import com.renroza.arrmangoalscore.activity.MainActivity;
import com.renroza.arrmangoalscore.activity.MatchDetailActivity;
import com.renroza.arrmangoalscore.activity.PlayerDetailActivity;
import com.renroza.arrmangoalscore.activity.PlayerStatDetailActivity;
import com.renroza.arrmangoalscore.activity.TeamLeagueSearchActivity;
import com.renroza.arrmangoalscore.api.ApiClient;
import com.renroza.arrmangoalscore.fragment.PlayerStatFragment;
import com.renroza.arrmangoalscore.model.SlideShow;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** League or cup detail, opened from the leagues list or the search, against the stand-in. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LeagueJobsTest {

    /**
     * Runs before each test, so no test depends on another having started the server.
     */
    @Before
    public void server() throws Exception {
        StubServer.start();
    }

    /** The leagues list of a new main screen, opened from its drawer. */
    private static RecyclerView leagues() {
        // A new main screen on each call, so the leagues list built here reflects whatever
        // favourites earlier steps of the same test stored.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_leagues, 0);
        // The list may not exist yet right after the drawer action, so a missing view, a missing
        // adapter or zero items all yield null and keep the wait going.
        RecyclerView list = Screens.waitFor(() -> {
            RecyclerView r = main.findViewById(R.id.teamrecycler);
            return r != null && r.getAdapter() != null && r.getAdapter().getItemCount() > 0 ? r : null;
        });
        // Lays the screen out so the list binds view holders; row() looks rows up by adapter
        // position and finds nothing for an unbound one.
        Screens.layout(main);
        return list;
    }

    /** Taps the league's row in the leagues list and starts the screen it asks for. */
    private static LeagueOrCupDetailActivity open(String league) {
        RecyclerView list = leagues();
        // Compares each row's name exactly; with no match nothing is clicked, started() then has
        // no intent to read and the test fails.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (text(row(list, i), R.id.teamName).equals(league)) row(list, i).performClick();
        }
        // Opening through the real row tap means the detail screen receives the same extras the
        // list adapter sends, not ones built by the test.
        return restart(started(LeagueOrCupDetailActivity.class));
    }

    /** Types in the team and league search and taps the first tournament found. */
    private static LeagueOrCupDetailActivity search(String typed) {
        // Setting the text is what fires the search; nothing is submitted.
        TeamLeagueSearchActivity search = Robolectric.buildActivity(TeamLeagueSearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.editText)).setText(typed);
        // Waits only for adapter items, because the rows are read after the layout below.
        RecyclerView sections = Screens.waitFor(() -> {
            RecyclerView r = search.findViewById(R.id.allRv);
            return r.getAdapter().getItemCount() > 0 ? r : null;
        });
        Screens.layout(search);
        // Position 0 of the outer section list, then position 0 of its inner list: the first
        // result of the first section.
        row(row(sections, 0).findViewById(R.id.allsearchSubRv), 0).performClick();
        return restart(started(LeagueOrCupDetailActivity.class));
    }

    /**
     * Serves both the first opening and reopening from an earlier intent, which the favourite
     * tests use to check that the star's state outlives the activity instance.
     */
    private static LeagueOrCupDetailActivity restart(Intent intent) {
        LeagueOrCupDetailActivity detail = Robolectric.buildActivity(LeagueOrCupDetailActivity.class, intent).setup().get();
        Screens.layout(detail);
        return detail;
    }

    /**
     * getNextStartedActivity removes the intent it returns, so successive calls see successive
     * starts. Passing null expects an intent with no explicit component, such as a link opened
     * with ACTION_VIEW; both sides of the assertion are then null.
     */
    private static Intent started(Class<?> screen) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen == null ? null : screen.getName(), next.getComponent() == null ? null : next.getComponent().getClassName());
        return next;
    }


    /** Selects a tab and waits until its page's list has rows. */
    private static RecyclerView tab(LeagueOrCupDetailActivity detail, int tab, Class<? extends Fragment> page, int listId) {
        ((TabLayout) detail.findViewById(R.id.tabs)).getTabAt(tab).select();
        // Lays out again on every poll because the pager attaches a page's fragment and view only
        // during layout.
        return Screens.waitFor(() -> {
            Screens.layout(detail);
            for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
                // Skips fragments of other pages and fragments the pager keeps without a view.
                if (!page.isInstance(f) || f.getView() == null) continue;
                RecyclerView r = f.getView().findViewById(listId);
                // Requires laid-out children, not just adapter items, so row() can find a bound
                // holder for position 0.
                if (r.getAdapter() != null && r.getChildCount() > 0) return r;
            }
            return null;
        });
    }

    private static View row(RecyclerView list, int position) {
        // Throws NullPointerException when the position has no bound holder, e.g. a row scrolled
        // out of the laid-out area.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        // The id must name a TextView; any other view fails the cast.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The texts shown under a view, by visibility alone (the pager's smooth scroll does not run here). */
    private static List<String> shown(View view, List<String> texts) {
        // isShown() is true only when the view and every ancestor are visible, so texts inside
        // hidden groups are left out; children are walked depth-first, so texts arrive in tree
        // order.
        if (view instanceof TextView && view.isShown()) texts.add(((TextView) view).getText().toString());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            shown(((ViewGroup) view).getChildAt(i), texts);
        }
        return texts;
    }

    private static int drawnFrom(View image) {
        // Yields the resource id the drawable was created from, so a test can compare the image
        // against an R.drawable constant.
        return shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void detailShowsTheLeagueAndItsStarPutsItFirstInTheLeaguesList() {
        // Both screens are built before any assertion, one reached through the list tap and one
        // through the search, so the same checks run on both routes.
        LeagueOrCupDetailActivity[] screens = {open("Golden Valley League"), search("royal")};
        String[][] leagues = {{"Golden Valley League", "https://goldenvalley.example"}, {"Royal Shield Cup", "https://royalshield.example"}};
        for (int i = 0; i < 2; i++) {
            LeagueOrCupDetailActivity detail = screens[i];
            assertEquals(leagues[i][0], text(detail.getWindow().getDecorView(), R.id.cupnametv));
            assertEquals("Myanmar", text(detail.getWindow().getDecorView(), R.id.cupaddresstv));
            // Both leagues are expected to show the nologoyet drawable in the logo view.
            assertEquals(R.drawable.nologoyet, drawnFrom(detail.findViewById(R.id.cupimg)));
            View link = detail.findViewById(R.id.pageimg);
            assertEquals(View.VISIBLE, link.getVisibility());
            link.performClick();
            // The link tap starts an intent with no explicit class, and its data is the league's
            // link.
            assertEquals(leagues[i][1], started(null).getDataString());
            TabLayout tabs = detail.findViewById(R.id.tabs);
            List<String> titles = new ArrayList<>();
            for (int t = 0; t < tabs.getTabCount(); t++) titles.add(tabs.getTabAt(t).getText().toString());
            assertEquals(List.of("Matches", "Table", "Player Stats", "Sponsors"), titles);
        }
        // Stars the cup reached through the search; the rebuilt screen below must read the
        // favourite back as a full star.
        screens[1].findViewById(R.id.imageView4).performClick();
        LeagueOrCupDetailActivity again = restart(screens[1].getIntent());
        assertEquals(R.drawable.ic_star_full24dp, drawnFrom(again.findViewById(R.id.imageView4)));
        // A new leagues list must put the starred cup first with its favourite mark shown, and
        // leave the next row unmarked.
        RecyclerView list = leagues();
        assertEquals("Royal Shield Cup", text(row(list, 0), R.id.teamName));
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.favimg).getVisibility());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.favimg).getVisibility());
    }

    @Test
    public void favouriteLeagueStarAddsAndRemovesItsRow() {
        // League id "1" is the one the assertions below read from FavoriteDbHelper for this
        // league.
        LeagueOrCupDetailActivity detail = open("Golden Valley League");
        View star = detail.findViewById(R.id.imageView4);
        FavoriteDbHelper favorites = new FavoriteDbHelper(detail);
        assertEquals(R.drawable.ic_star_border_black_24dp, drawnFrom(star));
        star.performClick();
        assertTrue(favorites.isLeagueFavorite("1"));
        star.performClick();
        assertFalse(favorites.isLeagueFavorite("1"));
        assertEquals(R.drawable.ic_star_border_black_24dp, drawnFrom(star));
        // Third tap: favourite again, so the rebuilt screen starts with a full star and its tap
        // must remove the favourite that this screen set.
        star.performClick();
        restart(detail.getIntent()).findViewById(R.id.imageView4).performClick();
        assertFalse(favorites.isLeagueFavorite("1"));
        assertEquals(View.GONE, row(leagues(), 0).findViewById(R.id.favimg).getVisibility());
    }

    @Test
    public void matchesTabListsPreviousAndUpcomingMatchesAndATapOpensTheMatch() {
        // Each triple is the league's name, the home team of its first previous match, and the id
        // of its first upcoming match.
        String[][] leagues = {{"Golden Valley League", "Bago Eagles", "110"}, {"Royal Shield Cup", "Shan Hills", "207"}};
        for (String[] league : leagues) {
            LeagueOrCupDetailActivity detail = open(league[0]);
            RecyclerView sections = tab(detail, 0, LeagueMatchesFragment.class, R.id.outerrecycler);
            // Section 1 of the outer list holds the upcoming matches; its inner list's first row
            // is the one tapped.
            assertEquals("Upcoming Matches", text(row(sections, 1), R.id.textView10));
            row(row(sections, 1).findViewById(R.id.innerrecycler), 0).performClick();
            assertEquals(Integer.parseInt(league[2]), started(MatchDetailActivity.class).getIntExtra("match_id", 0));
            // Scrolls back to the top and lays out again so position 0 has a bound holder before
            // it is read.
            sections.scrollToPosition(0);
            Screens.layout(detail);
            assertEquals("Previous Matches", text(row(sections, 0), R.id.textView10));
            assertEquals(league[1], text(row(row(sections, 0).findViewById(R.id.innerrecycler), 0), R.id.homeT));
        }
    }

    @Test
    public void groupTableTabShowsAllTheLeaguesGroups() {
        // a match's table tab leaves its teams in these shared fields; the league's tab must not narrow
        GroupTableFragment.homeTeamId = "1";
        GroupTableFragment.awayTeamId = "2";
        // Only visible texts count, so a group the page hides would be missing from the list even
        // when bound.
        List<String> cup = shown(tab(open("Royal Shield Cup"), 1, GroupTableFragment.class, R.id.recycler), new ArrayList<>());
        assertTrue(cup.containsAll(List.of("Group A", "Dagon Rovers", "Group B", "Rakhine Waves", "Qualified to the semi-finals")));
        List<String> league = shown(tab(open("Golden Valley League"), 1, GroupTableFragment.class, R.id.recycler), new ArrayList<>());
        assertTrue(league.containsAll(List.of("Yangon Lions", "Rakhine Waves")));
        assertFalse(league.contains("League Table"));
    }

    /** The stats tab's cards of a league. */
    private static RecyclerView cards(String league) {
        // Tab 2 holds the player stats cards.
        return tab(open(league), 2, PlayerStatFragment.class, R.id.recycler);
    }

    /** Taps a card's "view more" and starts the ranked list it asks for. */
    private static RecyclerView ranked(RecyclerView cards, int card) {
        // The card's position travels as the "position" extra, checked against the card index so
        // the ranked screen shows that card's list.
        row(cards, card).findViewById(R.id.txt_viewMore).performClick();
        Intent more = started(PlayerStatDetailActivity.class);
        assertEquals(card, more.getIntExtra("position", -1));
        PlayerStatDetailActivity screen = Robolectric.buildActivity(PlayerStatDetailActivity.class, more).setup().get();
        Screens.layout(screen);
        return screen.findViewById(R.id.recycler);
    }

    @Test
    public void statsTabShowsEachTypesLeaderAndViewMoreItsRankedList() {
        // Each row is the league's name, its top scorer's total, the name shown in row 1 of its
        // assists list, and that player's id.
        String[][] leagues = {{"Golden Valley League", "5", "Lin Htet Aung (Bago Eagles)", "3003"}, {"Royal Shield Cup", "3", "Hlaing Bo Bo (Shan Hills)", "4006"}};
        for (String[] league : leagues) {
            RecyclerView cards = cards(league[0]);
            View scorers = row(cards, 0);
            assertEquals("Top Scorers", text(scorers, R.id.txt_statTitle));
            // Both leagues expect the same top scorer name; the image tap must open player 1010 in
            // both.
            assertEquals("Win Naing Tun", text(scorers, R.id.txt_playerName));
            assertEquals(league[1], text(scorers, R.id.txt_total));
            assertEquals("Goals", text(scorers, R.id.txt_statAttr));
            assertEquals("Assists", text(row(cards, 1), R.id.txt_statAttr));
            scorers.findViewById(R.id.img_player).performClick();
            assertEquals(1010, started(PlayerDetailActivity.class).getIntExtra("player_id", 0));
            RecyclerView assists = ranked(cards, 1);
            assertEquals("Sithu Aung (Yangon Lions)", text(row(assists, 0), R.id.txt_playerName));
            // Ranked rows append the team in parentheses after the player's name.
            assertEquals(league[2], text(row(assists, 1), R.id.txt_playerName));
            row(assists, 1).performClick();
            assertEquals(Integer.parseInt(league[3]), started(PlayerDetailActivity.class).getIntExtra("player_id", 0));
        }
    }

    @Test
    public void rankedListNumbersItsRowsFromOneInTheServersOrder() {
        RecyclerView cards = cards("Golden Valley League");
        RecyclerView scorers = ranked(cards, 0);
        // Five scorers in the server's order; row i must show number i + 1 and total 5 - i, so row
        // 0 shows 1 and 5 and row 4 shows 5 and 1.
        String[] names = {"Win Naing Tun", "Kyaw Ko Ko", "Zin Min Tun", "Sithu Aung", "Win Min Htut"};
        assertEquals(names.length, scorers.getAdapter().getItemCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(String.valueOf(i + 1), text(row(scorers, i), R.id.txt_No));
            assertEquals(String.valueOf(5 - i), text(row(scorers, i), R.id.txt_total));
            assertTrue(text(row(scorers, i), R.id.txt_playerName).startsWith(names[i] + " ("));
        }
        // Row 0's second line carries the penalties count.
        assertEquals("Penalties: 1", text(row(scorers, 0), R.id.txt_playerDesc));
        // a "999" second total means none: its line is hidden
        assertEquals(View.GONE, row(ranked(cards, 1), 0).findViewById(R.id.txt_playerDesc).getVisibility());
    }

    @Test
    public void sponsorsTabListsTheSponsorsATapOpensTheLinkAndAPullReloads() throws Exception {
        String[][] leagues = {{"Golden Valley League", "Golden Bank", "https://goldenbank.example"}, {"Royal Shield Cup", "Royal Telecom", "https://royaltelecom.example"}};
        for (String[] league : leagues) {
            // Tab 3 holds the sponsors list.
            RecyclerView sponsors = tab(open(league[0]), 3, SponsorFragment.class, R.id.sponsorrv);
            assertEquals(league[1], text(row(sponsors, 0), R.id.textView28));
            row(sponsors, 0).performClick();
            Intent link = started(null);
            assertEquals(Intent.ACTION_VIEW, link.getAction());
            assertEquals(league[2], link.getDataString());
            // a pull ends in the layout's listener once the spinner's view animation ends, which
            // Robolectric's legacy graphics never runs: call that listener as the layout does
            SwipeRefreshLayout refresh = (SwipeRefreshLayout) sponsors.getParent();
            // mListener is a private field of SwipeRefreshLayout; the lookup throws
            // NoSuchFieldException if the library names it otherwise.
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
            // Passes only if the page's listener itself sets the spinner running; the wait below
            // needs it stopped once the reload answers.
            assertTrue(refresh.isRefreshing());
            Screens.waitFor(() -> !refresh.isRefreshing());
        }
    }

    @Test
    public void leagueWithoutLinkOrSponsorsHidesTheLinkAndToastsTheFailure() throws Exception {
        LeagueOrCupDetailActivity detail = open("Second Division");
        // With no link the icon is INVISIBLE, not GONE, so it still takes its space.
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.pageimg).getVisibility());
        ((TabLayout) detail.findViewById(R.id.tabs)).getTabAt(3).select();
        assertEquals("This league has no sponsors yet", Screens.waitFor(ShadowToast::getTextOfLatestToast));
        // a pager that drops the tab's view keeps the fragment, but not its view's observers
        SponsorFragment sponsors = (SponsorFragment) detail.getSupportFragmentManager().getFragments().stream()
                .filter(SponsorFragment.class::isInstance).findFirst().get();
        // commitNow detaches at once, which destroys the fragment's view while the fragment stays.
        detail.getSupportFragmentManager().beginTransaction().detach(sponsors).commitNow();
        // Holds only if the sponsor response's observers were tied to the view's lifecycle and
        // went with it.
        assertFalse(sponsors.viewModel.getSponsorResponse().hasObservers());
        int port;
        // Port 0 asks the system for a free port; closing the socket at the end of the block
        // leaves a port with no listener, so connections to it fail.
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        // Clears earlier toasts so the wait below sees only the toast raised after the restart.
        ShadowToast.reset();
        // The test expects the restarted screen's requests to use this base URL and fail, leading
        // to the "Something wrong" toast.
        System.setProperty("scores.base.url", "http://127.0.0.1:" + port + "/api/");
        try {
            restart(detail.getIntent());
            assertEquals("Something wrong", Screens.waitFor(ShadowToast::getTextOfLatestToast));
        } finally {
            // Runs even when the assertion fails.
            StubServer.start();
        }
    }

    @Test
    public void drawerSlideCallAnswersWithTheServersSlide() throws Exception {
        // execute() makes the call synchronously on the test thread; body() is null for a
        // non-success answer, which would fail at the first field read.
        SlideShow slide = new ApiClient().getRetrofit().create(ApiService.class).getDrawerSlide().execute().body();
        assertEquals(3, slide.ssId);
        assertEquals("The new season guide", slide.ssName);
        assertEquals("slides/guide.png", slide.ssPhoto);
        assertEquals("https://news.example/guide", slide.ssLink);
    }
}
