/*
 * Robolectric tests that drive the team detail screen, its overview, matches, table and squad
 * tabs, and the player detail screen against the data served by the StubServer process. A second
 * group of tests checks the narrower branches those screens rely on: favourites, result letters,
 * the admin group and hidden rows. Each test starts activities with buildActivity(...).setup(),
 * takes the intents it starts from the shadow application, and uses Screens.waitFor to let network
 * replies reach the main looper. Pager pages and RecyclerView rows exist only after a layout pass,
 * so the helpers lay views out before they look up fragments or view holders.
 */
package com.renroza.arrmangoalscore;

import static com.renroza.arrmangoalscore.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.renroza.arrmangoalscore.activity.MainActivity;
import com.renroza.arrmangoalscore.activity.PlayerDetailActivity;
import com.renroza.arrmangoalscore.activity.TeamDetailActivity;
import com.renroza.arrmangoalscore.model.FixturesModel;
import com.renroza.arrmangoalscore.model.Group;
import com.renroza.arrmangoalscore.model.MatchCategoryModel;
import com.renroza.arrmangoalscore.model.MatchesModel;
import com.renroza.arrmangoalscore.model.PlayerModel;
import com.renroza.arrmangoalscore.model.PlayerResponseModel;

import java.util.ArrayList;
import java.util.List;

import app.adapter.FixturesPagerAdapter;
import app.adapter.LastFiveAdapter;
import app.adapter.MainMatchesAdapter;
import app.adapter.PlayerAdapter2;
import app.adapter.PositionAdapter;
import app.adapter.StandingsAdapter;
import app.adapter.TeamFixturesAdapter;
import app.adapter.TeamSearchAdapter;
import app.favorite.FavoriteDbHelper;
import app.fragments.SquadFragment;
import app.fragments.TeamMatchesFragment;
import app.fragments.TeamOverviewFragment;
import app.fragments.TeamTableFragment;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Team detail and its tabs, squad and player detail, on the stand-in's data. */
@RunWith(AppTestRunner.class)
public class TeamJobsTest {
    /**
     * The shadow of this application records every activity the screens start; nextStarted takes
     * them from there one by one.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void server() throws Exception {
        // Runs before every test, so the server URL is put back even if an earlier test changed
        // it; the process itself starts only once.
        StubServer.start();
    }

    // ---- the screens ----

    @Test
    public void teamDetailFromTeamsList_favouritePersistsAndLeadsBothLists() {
        MainActivity main = start(MainActivity.class, new Intent(app, MainActivity.class));
        // tapTeam finds team 1's row by teams_id, clicks it, and builds the detail screen from the
        // intent that click recorded.
        TeamDetailActivity lions = tapTeam(main, 1);
        assertEquals("Yangon Lions", lions.teamNameView.getText().toString());
        assertEquals("Thuwunna Stadium, Yangon", lions.addressView.getText().toString());
        assertNotNull(lions.teamLogo.getDrawable());
        lions.pageImage.performClick();
        // The website icon starts a view intent whose data is the team's link; nextStarted takes
        // that intent off the queue.
        assertEquals("https://yangonlions.example", nextStarted().getDataString());
        TeamDetailActivity rovers = tapTeam(main, 7);
        assertEquals("Dagon Rovers", rovers.teamNameView.getText().toString());
        // Team 7's address extra is "."; the test expects the address row hidden for it while the
        // website icon stays visible.
        assertEquals(View.GONE, rovers.addressView.getVisibility());
        assertEquals(View.VISIBLE, rovers.pageImage.getVisibility());
        rovers.pageImage.performClick();
        assertEquals("https://dagonrovers.example", nextStarted().getDataString());

        // After the star tap, a new activity built from the same intent must show the full star,
        // which proves the favourite was stored and not just drawn.
        lions.favoriteIcon.performClick();
        TeamDetailActivity reopened = start(TeamDetailActivity.class, lions.getIntent());
        assertEquals(R.drawable.ic_star_full24dp, shadowOf(reopened.favoriteIcon.getDrawable()).getCreatedFromResId());

        // back on the main screen: the teams list and the matches list, each reloaded from the drawer
        TeamSearchAdapter teams = drawerTo(main, R.id.nav_teams);
        assertEquals(1, teams.teams.get(0).teams_id);
        assertTrue(teams.teams.get(0).fav);
        assertFalse(teams.teams.get(1).fav);
        drawerTo(main, R.id.nav_matches);
        // Every RecyclerView with the matches id is scanned, because more than one may be in the
        // window. The first category holding match 111 serves as the sign that the favourite
        // section has loaded.
        MatchCategoryModel favourite = waitFor(() -> {
            for (RecyclerView list : recyclers(main.getWindow().getDecorView(), R.id.main_matches_rv)) {
                if (list.getAdapter() instanceof MainMatchesAdapter && !((MainMatchesAdapter) list.getAdapter()).items.isEmpty()) {
                    MatchCategoryModel first = (MatchCategoryModel) ((MainMatchesAdapter) list.getAdapter()).items.get(0);
                    if (first.matches.stream().anyMatch(m -> m.match_id == 111)) return first;
                }
            }
            return null;
        });
        assertEquals("Favorite", favourite.match_catagory_name);
        // Each match in the favourite category must involve team 1 on one side or the other.
        for (MatchesModel m : favourite.matches) assertTrue(m.team_home_id == 1 || m.team_away_id == 1);
    }

    @Test
    public void overviewLastFiveNewestFirstColouredAndNextMatches() {
        TeamOverviewFragment lions = tab(team(1), TeamOverviewFragment.class);
        // lastFiveMatches fills in only after the reply arrives, so the test waits for it to
        // become non-empty.
        waitFor(() -> !lions.lastFiveMatches.isEmpty());
        // The ids are compared in list order, so this also pins the order the fragment keeps.
        assertEquals(List.of(109, 204, 107, 201, 105), ids(lions.lastFiveMatches));
        // colours binds each row and turns its score background into a W, L or D letter.
        assertEquals("WWWWD", colours(lions.lastFiveRecycler));
        assertEquals(List.of(114, 208, 116), ids(lions.nextMatchesAdapter.fixtures));
        TeamOverviewFragment rovers = tab(team(7), TeamOverviewFragment.class);
        waitFor(() -> !rovers.lastFiveMatches.isEmpty());
        // Team 7 has only four past matches, so its list holds four entries and is not padded to
        // five.
        assertEquals(List.of(203, 301, 201, 210), ids(rovers.lastFiveMatches));
        assertEquals("LWLW", colours(rovers.lastFiveRecycler));
        assertEquals(List.of(302), ids(rovers.nextMatchesAdapter.fixtures));
    }

    @Test
    public void matchesTabPreviousAndUpcoming() {
        // Here the previous section has all seven past matches where the overview keeps five, and
        // the upcoming list starts with 111, which the overview's next list lacks.
        assertMatchesTab(1, List.of(109, 204, 107, 201, 105, 103, 101), List.of(111, 114, 208, 116));
        assertMatchesTab(7, List.of(203, 301, 201, 210), List.of(302));
    }

    @Test
    public void tableTabLeaguesStandingsAndRowOpensTeam() throws Exception {
        TeamTableFragment lions = tab(team(1), TeamTableFragment.class);
        Spinner spinner = lions.getView().findViewById(R.id.leagueSpinner);
        // The spinner gets its adapter only once the league list arrives.
        waitFor(() -> spinner.getAdapter() != null);
        assertEquals("Golden Valley League", spinner.getAdapter().getItem(0).toString());
        assertEquals("Royal Shield Cup", spinner.getAdapter().getItem(1).toString());
        assertEquals(View.GONE, lions.noDataImage.getVisibility());
        RecyclerView table = lions.getView().findViewById(R.id.recycler);
        assertGroups(table, "League Table");
        // Choosing the second league loads its standings, which come in groups instead of a single
        // league table.
        spinner.setSelection(1);
        assertGroups(table, "Group A");
        // Each group header holder owns a nested RecyclerView of team rows; the team 7 row is
        // found in it by name.
        RecyclerView groupA = ((StandingsAdapter.GroupHeaderViewHolder) row(table, 0)).childRecycler;
        int roversRow = -1;
        for (int i = 0; i < groupA.getAdapter().getItemCount(); i++) {
            if (((StandingsAdapter.TeamStandingsAdapter) groupA.getAdapter()).teams.get(i).team.tname.equals("Dagon Rovers")) roversRow = i;
        }
        row(groupA, roversRow).itemView.performClick();
        // The standings row click starts the team screen; teamId 7 shows the row passed the right
        // id.
        TeamDetailActivity rovers = start(TeamDetailActivity.class, nextStarted());
        assertEquals(7, rovers.teamId);
        assertEquals(View.GONE, rovers.addressView.getVisibility());
        TeamTableFragment table7 = tab(rovers, TeamTableFragment.class);
        Spinner spinner7 = table7.getView().findViewById(R.id.leagueSpinner);
        waitFor(() -> spinner7.getAdapter() != null);
        // Team 7 is expected in the cup only, so its spinner lists one league.
        assertEquals(1, spinner7.getAdapter().getCount());
        assertEquals("Royal Shield Cup", spinner7.getAdapter().getItem(0).toString());
        assertGroups(table7.getView().findViewById(R.id.recycler), "Group A");

        // a team in no league: the server answers an empty list
        MockWebServer empty = new MockWebServer();
        empty.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return request.getPath().endsWith("getTeamTable")
                        ? new MockResponse().setBody("{\"status\":\"success\",\"value\":[]}") : new MockResponse().setResponseCode(404);
            }
        });
        empty.start();
        // The URL is switched before the screen opens, so the new fragment's request goes to the
        // empty server.
        System.setProperty("scores.base.url", empty.url("/api/").toString());
        try {
            TeamTableFragment none = tab(team(1), TeamTableFragment.class);
            waitFor(() -> none.noDataImage.getVisibility() == View.VISIBLE);
            assertEquals(0, ((Spinner) none.getView().findViewById(R.id.leagueSpinner)).getAdapter().getCount());
        } finally {
            StubServer.start();
            empty.shutdown();
        }
    }

    @Test
    public void squadGroupedByPositionAdminsFirstTapOpensPlayer() {
        SquadFragment rovers = squad(7);
        // positions reads each group header's title in adapter order; the admin group must come
        // first for both teams.
        assertEquals("Admin|Goalkeeper|Defender|Midfielder|Forward", positions(rovers.playersRecycler));
        assertEquals("U Hla Myint", playerNames(rovers.playersRecycler, 0));
        SquadFragment lions = squad(1);
        assertEquals("Admin|Goalkeeper|Defender|Midfielder|Forward", positions(lions.playersRecycler));
        // For team 1, group 0 (the admins) holds two names, in this order.
        assertEquals("U Tin Maung,U Myo Hlaing", playerNames(lions.playersRecycler, 0));
        assertEquals("Kyaw Zin Htet,Soe Min Naing", playerNames(lions.playersRecycler, 1));
        assertEquals("Win Naing Tun,Than Paing,Kaung Sat Naing", playerNames(lions.playersRecycler, 4));
        // Group 3 is the Midfielder header in the order asserted above: Admin 0, Goalkeeper 1,
        // Defender 2, Midfielder 3, Forward 4.
        Intent player = tapPlayer(lions, 3, "Sithu Aung");
        assertEquals(PlayerDetailActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("Midfielder", player.getStringExtra("position_name"));
    }

    @Test
    public void playerDetailRowsLinksAndTeam() {
        Intent fromSquad = tapPlayer(squad(1), 3, "Sithu Aung");
        PlayerDetailActivity p = start(PlayerDetailActivity.class, fromSquad);
        // For a player with every detail filled in, every row, the stats card, both link icons,
        // all three photos and the team name must show.
        for (View row : new View[]{p.positionRow, p.numberRow, p.ageRow, p.idRow, p.hometownRow, p.birthdayRow, p.countryRow,
                p.weightRow, p.heightRow, p.phoneRow, p.personalJobRow, p.preferredFootRow, p.playingStyleRow,
                p.matchCard, p.profileLinkIcon, p.pageLinkIcon, p.photo1View, p.photo2View, p.photo3View, p.teamText}) {
            assertEquals(View.VISIBLE, row.getVisibility());
        }
        // The texts are joined with "|" in a fixed field order, so one failure message shows every
        // field side by side.
        assertEquals("Sithu Aung|Midfielder|10|27|12/KaMaYa(N)123456|Yangon Lions|21|6|9|Mawlamyine|1998-03-14|Myanmar|68 kg|1.74 m"
                        + "|09-450001008|Student|Left|Playmaker",
                String.join("|", texts(p.nameText, p.positionText, p.numberText, p.ageText, p.idText, p.teamText, p.matchesText,
                        p.goalsText, p.assistsText, p.hometownText, p.birthdayText, p.countryText, p.weightText, p.heightText,
                        p.phoneText, p.personalJobText, p.preferredFootText, p.playingStyleText)));
        p.profileLinkIcon.performClick();
        // Only the end of the data string is checked, so anything put before the link still
        // passes.
        assertTrue(nextStarted().getDataString().endsWith("https://social.example/sithu.aung"));
        p.pageLinkIcon.performClick();
        assertTrue(nextStarted().getDataString().endsWith("https://social.example/pages/sithu.aung"));
        p.teamText.performClick(); // the squad passes no team id: nothing opens
        assertNull(shadowOf(app).getNextStartedActivity());

        // a caller that knows the player's team (line-up, stats) puts it; the name then opens it
        Intent withTeam = new Intent(fromSquad).putExtra("team_home_id", 7).putExtra("team_name", "Dagon Rovers")
                .putExtra("hometeam_logo", "teams/dagon_rovers.png").putExtra("hteam_address", ".").putExtra("link", "https://dagonrovers.example");
        PlayerDetailActivity withTeamScreen = start(PlayerDetailActivity.class, withTeam);
        withTeamScreen.teamText.performClick();
        // The team screen is built from the intent the name click started; its name and id must be
        // team 7's.
        TeamDetailActivity rovers = start(TeamDetailActivity.class, nextStarted());
        assertEquals("Dagon Rovers", rovers.teamNameView.getText().toString());
        assertEquals(7, rovers.teamId);
    }

    // ---- the branches they rest on ----

    @Test
    public void favouriteAddAndRemove() {
        TeamDetailActivity lions = start(TeamDetailActivity.class, team(1));
        // Both screens start unstarred; then team 1 and team 7 are each tapped once.
        TeamDetailActivity rovers = start(TeamDetailActivity.class, team(7));
        assertEquals(R.drawable.ic_star_border_black_24dp, shadowOf(lions.favoriteIcon.getDrawable()).getCreatedFromResId());
        lions.favoriteIcon.performClick();
        rovers.favoriteIcon.performClick();
        // A second add for an id already stored is expected to leave exactly one row.
        lions.addFavorite("1");
        assertEquals(1, favouriteRows("1"));
        // The next tap removes the favourite: the border star returns and no row is left for id 1,
        // while id 7 stays stored.
        lions.favoriteIcon.performClick();
        assertEquals(R.drawable.ic_star_border_black_24dp, shadowOf(lions.favoriteIcon.getDrawable()).getCreatedFromResId());
        assertEquals(0, favouriteRows("1"));
        assertTrue(new FavoriteDbHelper(app).isFavorite("7"));
        // A fresh screen reads its star state from the database, not from the earlier activity.
        TeamDetailActivity reopened = start(TeamDetailActivity.class, team(1));
        assertEquals(R.drawable.ic_star_border_black_24dp, shadowOf(reopened.favoriteIcon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void winDrawLossFromEitherSide() {
        TeamOverviewFragment lions = tab(team(1), TeamOverviewFragment.class);
        TeamOverviewFragment rovers = tab(team(7), TeamOverviewFragment.class);
        // Both fragments must hold their matches before letters rebuilds their adapters from those
        // lists.
        waitFor(() -> !lions.lastFiveMatches.isEmpty() && !rovers.lastFiveMatches.isEmpty());
        // the letters of the compact rows, from each team's side; match 201 (1 v 7, 3-0) is W for 1 and L for 7
        assertEquals("WWWWD", letters(lions, "1"));
        assertEquals("LWLW", letters(rovers, "7"));
    }

    @Test
    public void adminRowOffset() {
        SquadFragment lions = squad(1);
        // Reuses the loaded response and changes only value1, so every other group keeps the
        // server's data.
        PlayerResponseModel response = ((PositionAdapter) lions.playersRecycler.getAdapter()).response;
        response.value1 = new ArrayList<>();
        lions.playersRecycler.setAdapter(new PositionAdapter(lions, response));
        // With value1 empty there is no Admin header, and group 0 shifts to the goalkeepers.
        assertEquals("Goalkeeper|Defender|Midfielder|Forward", positions(lions.playersRecycler));
        assertEquals("Kyaw Zin Htet,Soe Min Naing", playerNames(lions.playersRecycler, 0));
        // A null value1 is expected to behave the same as an empty one.
        response.value1 = null;
        lions.playersRecycler.setAdapter(new PositionAdapter(lions, response));
        assertEquals("Goalkeeper|Defender|Midfielder|Forward", positions(lions.playersRecycler));
    }

    @Test
    public void hiddenRows() {
        // a player with no details: only name, position and number show; no card, links or photos
        PlayerDetailActivity p = start(PlayerDetailActivity.class, tapPlayer(squad(1), 1, "Kyaw Zin Htet"));
        for (View row : new View[]{p.levelRow, p.ageRow, p.idRow, p.hometownRow, p.birthdayRow, p.countryRow, p.weightRow,
                p.heightRow, p.phoneRow, p.personalJobRow, p.preferredFootRow, p.playingStyleRow, p.matchCard,
                p.profileLinkIcon, p.pageLinkIcon, p.photo1View, p.photo2View, p.photo3View}) {
            assertEquals(View.GONE, row.getVisibility());
        }
        assertEquals(View.VISIBLE, p.positionRow.getVisibility());
        assertEquals(View.VISIBLE, p.numberRow.getVisibility());
        // one count is enough for the card
        PlayerDetailActivity goalsOnly = start(PlayerDetailActivity.class, new Intent(p.getIntent()).putExtra("goals", "3"));
        assertEquals(View.VISIBLE, goalsOnly.matchCard.getVisibility());
        // an admin: level shown, no number or position
        PlayerDetailActivity coach = start(PlayerDetailActivity.class, tapPlayer(squad(1), 0, "U Tin Maung"));
        assertEquals("Head Coach", coach.levelText.getText().toString());
        assertEquals(View.GONE, coach.numberRow.getVisibility());
        assertEquals(View.GONE, coach.positionRow.getVisibility());
        // a team without a website: no website icon
        Intent falcons = team(1).putExtra("team_home_id", 8).putExtra("team_name", "Magway Falcons")
                .putExtra("hteam_address", "Magway Stadium, Magway").putExtra("link", (String) null);
        assertEquals(View.INVISIBLE, start(TeamDetailActivity.class, falcons).pageImage.getVisibility());
    }

    // ---- helpers ----

    /** The extras a team row of the search results puts (SearchResultAdapter), for teams 1 and 7 of the stand-in. */
    private Intent team(int id) {
        // Any id other than 1 gets team 7's strings, while team_home_id keeps the id passed in;
        // the id 8 case in hiddenRows relies on this.
        Bundle b = new Bundle();
        b.putString("team_name", id == 1 ? "Yangon Lions" : "Dagon Rovers");
        b.putString("hometeam_logo", id == 1 ? "teams/yangon_lions.png" : "teams/dagon_rovers.png");
        b.putString("hteam_address", id == 1 ? "Thuwunna Stadium, Yangon" : ".");
        b.putInt("team_home_id", id);
        b.putString("link", id == 1 ? "https://yangonlions.example" : "https://dagonrovers.example");
        return new Intent(app, TeamDetailActivity.class).putExtras(b);
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup drives the activity through create, start and resume and makes it visible.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private Intent nextStarted() {
        // Each call removes and returns the oldest recorded start, or null when there is none, so
        // every assert reads the intent from its own click.
        return shadowOf(app).getNextStartedActivity();
    }

    /** Picks a drawer item; for the teams list, waits for its rows. */
    private TeamSearchAdapter drawerTo(MainActivity main, int item) {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        // Any item other than the teams list returns null at once; the teams list waits until its
        // adapter has at least one row.
        return item != R.id.nav_teams ? null : waitFor(() -> {
            RecyclerView list = main.findViewById(R.id.teamrecycler);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0 ? (TeamSearchAdapter) list.getAdapter() : null;
        });
    }

    /** Taps the team's row in the main screen's teams list (opened from the drawer when not shown). */
    private TeamDetailActivity tapTeam(MainActivity main, int teamId) {
        RecyclerView list = main.findViewById(R.id.teamrecycler);
        // Reuses the list if it is already on screen; otherwise it opens the list from the drawer.
        TeamSearchAdapter teams = list != null ? (TeamSearchAdapter) list.getAdapter() : drawerTo(main, R.id.nav_teams);
        int position = 0;
        while (teams.teams.get(position).teams_id != teamId) position++;
        // The recycler is looked up again because drawerTo may just have created it.
        row(main.findViewById(R.id.teamrecycler), position).itemView.performClick();
        return start(TeamDetailActivity.class, nextStarted());
    }

    private static <F extends Fragment> F tab(Intent intent, Class<F> type) {
        return tab(start(TeamDetailActivity.class, intent), type);
    }

    /** The page of the team screen's pager; pages exist after a layout pass. */
    private static <F extends Fragment> F tab(TeamDetailActivity screen, Class<F> type) {
        return waitFor(() -> {
            // The layout runs on every poll because the pager creates its pages during layout.
            layout(screen.getWindow().getDecorView(), 1280);
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                // A non-null view means the fragment's view exists, so its fields can be read.
                if (type.isInstance(f) && f.getView() != null) return type.cast(f);
            }
            return null;
        });
    }

    private SquadFragment squad(int teamId) {
        SquadFragment squad = tab(team(teamId), SquadFragment.class);
        waitFor(() -> squad.playersRecycler.getAdapter() != null);
        return squad;
    }

    private static void layout(View view, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, height);
    }

    /** The bound row at a position, after a layout pass tall enough for every row. */
    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // A 20000-pixel height makes RecyclerView bind every row, so positions below the first
        // screen have holders; a position that is never bound still gives null.
        layout(list, 20000);
        return list.findViewHolderForAdapterPosition(position);
    }

    private static List<RecyclerView> recyclers(View view, int id) {
        List<RecyclerView> found = new ArrayList<>();
        // Recurses through every ViewGroup, nested RecyclerViews included, and collects each one
        // whose id matches.
        if (view instanceof RecyclerView && view.getId() == id) found.add((RecyclerView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) found.addAll(recyclers(((ViewGroup) view).getChildAt(i), id));
        }
        return found;
    }

    private static List<Integer> ids(List<FixturesModel.FixturesList> fixtures) {
        List<Integer> ids = new ArrayList<>();
        for (FixturesModel.FixturesList f : fixtures) ids.add(f.match_id);
        return ids;
    }

    /** W, D or L for each detailed last-five row, read from its score background colour. */
    private static String colours(RecyclerView list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            GradientDrawable back = (GradientDrawable) ((LastFiveAdapter.LastFiveViewHolder) row(list, i)).scoreText.getBackground();
            int colour = back.getColor().getDefaultColor();
            // The three background colours the adapter uses for win, loss and draw map to W, L and
            // D; any other colour gives "?" so it shows up in the failed assert.
            out.append(colour == 0xFF2E7D32 ? "W" : colour == 0xFFC62828 ? "L" : colour == 0xFF757575 ? "D" : "?");
        }
        return out.toString();
    }

    private static String letters(TeamOverviewFragment overview, String teamId) {
        // Replaces the adapter with one built for the given team id over the same match list; the
        // letters are then read from resultText rather than from the colours.
        overview.lastFiveRecycler.setAdapter(new LastFiveAdapter(overview.lastFiveMatches, overview.requireContext(), teamId, 1));
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < overview.lastFiveMatches.size(); i++) {
            out.append(((LastFiveAdapter.LastFiveViewHolder) row(overview.lastFiveRecycler, i)).resultText.getText());
        }
        return out.toString();
    }

    private void assertMatchesTab(int teamId, List<Integer> previous, List<Integer> upcoming) {
        TeamMatchesFragment matches = tab(team(teamId), TeamMatchesFragment.class);
        // The adapter is set only after the reply arrives; row 0 is then the previous section and
        // row 1 the upcoming one, each with its own nested list.
        waitFor(() -> matches.adapter != null);
        for (int section = 0; section < 2; section++) {
            FixturesPagerAdapter.FixturesSectionViewHolder holder = (FixturesPagerAdapter.FixturesSectionViewHolder) row(matches.matchesRecycler, section);
            assertEquals(section == 0 ? "Previous Matches" : "Upcoming Matches", holder.titleView.getText().toString());
            assertEquals(section == 0 ? previous : upcoming, ids(((TeamFixturesAdapter) holder.matchesList.getAdapter()).fixtures));
        }
    }

    /** Waits for the standings to show these groups (names joined by "|"). */
    private static void assertGroups(RecyclerView table, String expected) {
        // The adapter is read once, so the wait follows changes to its items list; a replaced
        // adapter would not be seen.
        StandingsAdapter standings = (StandingsAdapter) table.getAdapter();
        List<String> names = new ArrayList<>();
        try {
            waitFor(() -> {
                // Each poll lays out the whole window and rebuilds names from scratch, so only the
                // latest group list is compared.
                layout(table.getRootView(), 1280);
                names.clear();
                for (Object item : standings.items) if (item instanceof Group) names.add(((Group) item).gname);
                return expected.equals(String.join("|", names));
            });
        } catch (AssertionError timedOut) {
            assertEquals(expected, String.join("|", names));
        }
    }

    private static String positions(RecyclerView squad) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < squad.getAdapter().getItemCount(); i++) {
            names.add(((PositionAdapter.PositionViewHolder) row(squad, i)).positionName.getText().toString());
        }
        return String.join("|", names);
    }

    private static String playerNames(RecyclerView squad, int group) {
        // Names come from the nested adapter's model list, not from views, so players whose rows
        // are not bound are still counted.
        PlayerAdapter2 players = (PlayerAdapter2) ((PositionAdapter.PositionViewHolder) row(squad, group)).playersRecycler.getAdapter();
        List<String> names = new ArrayList<>();
        for (PlayerModel p : players.players) names.add(p.player_name);
        return String.join(",", names);
    }

    /** Taps the player's row in a position group of the squad and returns the intent it starts. */
    private Intent tapPlayer(SquadFragment squad, int group, String name) {
        RecyclerView players = ((PositionAdapter.PositionViewHolder) row(squad.playersRecycler, group)).playersRecycler;
        List<PlayerModel> list = ((PlayerAdapter2) players.getAdapter()).players;
        int position = 0;
        while (!list.get(position).player_name.equals(name)) position++;
        // The intent returned is whatever that click started; it is null if nothing started.
        row(players, position).itemView.performClick();
        return nextStarted();
    }

    private static String[] texts(TextView... views) {
        String[] texts = new String[views.length];
        for (int i = 0; i < views.length; i++) texts[i] = views[i].getText().toString();
        return texts;
    }

    private int favouriteRows(String id) {
        // Counts the favorite rows whose fedid matches, with the id passed as a bound parameter.
        try (Cursor c = new FavoriteDbHelper(app).getReadableDatabase().rawQuery("select * from favorite where fedid=?", new String[]{id})) {
            return c.getCount();
        }
    }
}
