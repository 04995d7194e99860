/*
 * Drives the match detail screen end to end under Robolectric. Each test loads one day's match
 * list through MainMatchViewModel, shows that match's category with MatchesAdapter, taps the row
 * for a match id, and starts MatchDetailActivity from the Intent the tap produced. Helpers then
 * find each tab's fragment in the activity's fragment manager once its view exists. They read
 * text, visibility, adapter counts and started Intents off it. Data comes from StubServer, which
 * is restarted before every test, and days are offsets from today.
 */
package com.renroza.arrmangoalscore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renroza.arrmangoalscore.activity.MatchDetailActivity;
import com.renroza.arrmangoalscore.activity.PlayerDetailActivity;
import com.renroza.arrmangoalscore.activity.TeamDetailActivity;
import com.renroza.arrmangoalscore.fragment.MatchFactsFragment;
import com.renroza.arrmangoalscore.model.MatchCategoryModel;
import com.renroza.arrmangoalscore.model.ServerMainMatch;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import app.adapter.LastFiveAdapter2;
import app.adapter.MatchesAdapter;
import app.fragments.GroupTableFragment;
import app.fragments.HeadToHeadFragment;
import app.fragments.LineUpFragment;
import app.viewmodel.MainMatchViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** A match row of the day's list opens MatchDetailActivity and its four tabs, on the stand-in. */
@RunWith(AppTestRunner.class)
public class MatchJobsTest {

    @Before
    public void server() throws Exception {
        // Every open call and every tab load fetches data, so the server must be up before any
        // test body runs.
        StubServer.start();
    }

    /** Lists the day's matches as the main list does and taps the row of the match (its is_finished replaced when given). */
    private static MatchDetailActivity open(int day, int matchId, String isFinished) {
        // A bare Activity serves only as the Context for the view model and views, and as the
        // activity whose started Intents shadowOf records.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MainMatchViewModel days = new MainMatchViewModel();
        // The day offset is added to today, so -1 is yesterday and 2 is the day after tomorrow.
        days.loadMainMatches(LocalDate.now().plusDays(day).toString(), host);
        // The supplier yields the LiveData value, which stays null until the load has posted a
        // result.
        ServerMainMatch list = Screens.waitFor(() -> days.mainMatch.getValue());
        // The first row whose match_id equals matchId wins. Its index i is also its adapter
        // position, because the adapter is given exactly that category's list.
        for (MatchCategoryModel category : list.matchCategoryModelList) {
            for (int i = 0; i < category.matches.size(); i++) {
                if (category.matches.get(i).match_id != matchId) continue;
                // The override is written into the model before the adapter is built, so the
                // tapped row carries the changed is_finished into the started Intent. Null keeps
                // the loaded value.
                if (isFinished != null) category.matches.get(i).is_finished = isFinished;
                RecyclerView rows = new RecyclerView(host);
                rows.setLayoutManager(new LinearLayoutManager(host));
                rows.setAdapter(new MatchesAdapter(category.matches, host, category.match_catagory_name));
                // A RecyclerView with no parent is never laid out on its own, so it is measured
                // and laid out by hand: exactly 720 wide and up to 4000 tall. A row beyond that
                // height would have no holder, and findViewHolderForAdapterPosition would return
                // null.
                rows.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
                rows.layout(0, 0, 720, 4000);
                rows.findViewHolderForAdapterPosition(i).itemView.performClick();
                // The tap starts an activity from the host. The shadow records that Intent, and
                // building MatchDetailActivity from it reproduces the launch the real list
                // performs.
                Intent intent = shadowOf(host).getNextStartedActivity();
                return Robolectric.buildActivity(MatchDetailActivity.class, intent).setup().get();
            }
        }
        // Reached only when no category of that day holds the id.
        throw new AssertionError("no match " + matchId);
    }

    /**
     * Keeps whatever is_finished the loaded list had.
     */
    private static MatchDetailActivity open(int day, int matchId) {
        return open(day, matchId, null);
    }

    /** The tab's fragment once its view exists. */
    private static <T extends Fragment> T tab(MatchDetailActivity activity, Class<T> type) {
        // Each attempt runs a layout pass so the pager can create its pages. The supplier returns
        // null until a fragment of the requested type has a view.
        return Screens.waitFor(() -> {
            Screens.layout(activity);
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) return type.cast(f);
            }
            return null;
        });
    }


    /** Row i of a list on screen, after a layout pass. */
    private static View row(Activity activity, RecyclerView list, int i) {
        // Holders exist only for laid-out positions, so a layout pass comes first. An index
        // outside the shown range still yields a null holder and a NullPointerException.
        Screens.layout(activity);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /**
     * The id must name a TextView, or the cast throws.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Takes the next recorded Intent and fails unless it targets the given activity class. Each
     * call consumes one Intent, so calls must follow the order of the clicks.
     */
    private static Intent next(Activity activity, Class<?> type) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Binds every position into a fresh holder off screen, so all items are read whatever the
     * layout shows. View type 0 is passed for every position.
     */
    private static List<String> results(RecyclerView.Adapter<?> adapter, RecyclerView parent) {
        List<String> letters = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(parent, 0);
            ((RecyclerView.Adapter) adapter).bindViewHolder(holder, i);
            letters.add(text(holder.itemView, R.id.textView27));
        }
        return letters;
    }

    // ---- match detail ----
    @Test
    public void matchDetailShowsTeamsScoreOrKickOffAndLiveLinks() {
        // Match 111 today is at half time and has two live links, so the third link icon is gone.
        MatchDetailActivity live = open(0, 111);
        assertEquals("Yangon Lions", live.homeTeamText.getText().toString());
        assertEquals("Ayeyar Stars", live.awayTeamText.getText().toString());
        assertEquals("1 - 1", live.scoreText.getText().toString());
        assertEquals("Half Time", live.statusText.getText().toString());
        assertEquals(View.VISIBLE, live.liveUrl1Img.getVisibility());
        assertEquals(View.VISIBLE, live.liveUrl2Img.getVisibility());
        assertEquals(View.GONE, live.liveUrl3Img.getVisibility());
        // The second link opens an ACTION_VIEW Intent whose data is that match's second stream
        // address.
        live.liveUrl2Img.performClick();
        Intent stream = shadowOf(live).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, stream.getAction());
        assertEquals("https://live.example/stream/111-b", stream.getDataString());
        // The away badge also sends its id under "team_home_id"; here that id is 5, with the away
        // team name.
        live.awayImg.performClick();
        Intent team = next(live, TeamDetailActivity.class);
        assertEquals(5, team.getIntExtra("team_home_id", 0));
        assertEquals("Ayeyar Stars", team.getStringExtra("team_name"));

        // This check comes after the team click because the shadow hands out started Intents one
        // at a time in order.
        live.liveUrl1Img.performClick();
        assertEquals("https://live.example/stream/111-a", shadowOf(live).getNextStartedActivity().getDataString());

        // For a match two days ahead, the score slot shows the kick-off time, the status word is
        // hidden and only the third link shows.
        MatchDetailActivity upcoming = open(2, 208);
        assertEquals("Mandalay Tigers", upcoming.awayTeamText.getText().toString());
        assertEquals("06:00 PM", upcoming.scoreText.getText().toString());
        assertEquals(View.INVISIBLE, upcoming.statusText.getVisibility());
        assertEquals(View.GONE, upcoming.liveUrl1Img.getVisibility());
        assertEquals(View.GONE, upcoming.liveUrl2Img.getVisibility());
        upcoming.liveUrl3Img.performClick();
        assertEquals("https://live.example/stream/208", shadowOf(upcoming).getNextStartedActivity().getDataString());
        // The home badge sends the home team's id, 1.
        upcoming.homeImg.performClick();
        assertEquals(1, next(upcoming, TeamDetailActivity.class).getIntExtra("team_home_id", 0));
    }

    @Test
    public void statusCodesShowScoreOrWord() {
        // Each row traces one code. 109 loaded as is shows 2 - 0 with Full Time. The same match
        // forced to "0" keeps the score but hides the word. 111 forced to "4" shows Extra Time.
        // 110 shows "Postpone" in the score slot with no word.
        String[][] cases = { // day, match, is_finished, score, status word ("" when hidden)
                {"-1", "109", null, "2 - 0", "Full Time"}, {"-1", "110", null, "Postpone", ""},
                {"0", "111", "4", "1 - 1", "Extra Time"}, {"-40", "210", null, "3 - 2", "After Extra Time"},
                {"-1", "109", "0", "2 - 0", ""}};
        for (String[] c : cases) {
            MatchDetailActivity a = open(Integer.parseInt(c[0]), Integer.parseInt(c[1]), c[2]);
            // The match id is passed as the assertion message, so a failure names its case.
            assertEquals(c[1], c[3], a.scoreText.getText().toString());
            if (c[4].isEmpty()) assertEquals(c[1], View.INVISIBLE, a.statusText.getVisibility());
            else assertEquals(c[1], c[4], a.statusText.getText().toString());
        }
    }

    // ---- match facts tab ----
    @Test
    public void matchFactsShowDetailsEventsManOfTheMatchAndLastResults() {
        // Match 109 from yesterday carries every detail field, six events and last results for
        // both teams.
        MatchDetailActivity a = open(-1, 109);
        MatchFactsFragment facts = tab(a, MatchFactsFragment.class);
        View v = facts.getView();
        assertEquals("8,500", facts.attendanceText.getText().toString());
        assertEquals("Golden Valley League, Week 6", facts.tourText.getText().toString());
        assertEquals("Thuwunna Stadium", facts.stadiumText.getText().toString());
        assertEquals("U Than Htike", facts.refereeText.getText().toString());
        assertEquals("U Min Khant, U Aye Ko", facts.assistRefereeText.getText().toString());
        assertEquals("U Kyaw Lwin", facts.officialText.getText().toString());
        assertEquals("U Naing Oo, U Tun Lin", facts.goalRefereeText.getText().toString());
        // Only the kick-off time suffix is checked, since the date part moves with today.
        assertTrue(facts.dateText.getText().toString().endsWith("07:00 PM"));
        // Events and last results load separately, so both must have arrived before rows are read.
        Screens.waitFor(() -> facts.matchFactAdapter.getItemCount() == 6 && facts.fixturesAdapter != null);
        RecyclerView events = v.findViewById(R.id.recycler);
        // Row 0 is an away event: the home half (layout1) is gone and the minute sits in
        // away_time.
        View away = row(a, events, 0);
        assertEquals(View.GONE, away.findViewById(R.id.layout1).getVisibility());
        assertEquals("12", text(away, R.id.away_time));
        // Row 1 is a home goal: only the home half shows, and the description names the assisting
        // player.
        View goal = row(a, events, 1);
        assertEquals(View.VISIBLE, goal.findViewById(R.id.layout1).getVisibility());
        assertEquals(View.GONE, goal.findViewById(R.id.layout2).getVisibility());
        assertEquals("assist by Sithu Aung", text(goal, R.id.home_desc));
        // The away minute of row 5 stays invisible rather than gone, so that half keeps its space.
        assertEquals(View.INVISIBLE, row(a, events, 5).findViewById(R.id.away_time).getVisibility());
        assertEquals(View.VISIBLE, v.findViewById(R.id.layout_man).getVisibility());
        assertEquals("Yangon Lions", text(v, R.id.txt_manTeam));
        assertTrue(text(v, R.id.txt_manName).length() > 0);
        RecyclerView last = facts.recyclerView;
        assertEquals(2, facts.fixturesAdapter.getItemCount());
        // Each last-results row holds a nested list whose adapter is read off screen through
        // results.
        RecyclerView.Adapter<?> home = ((RecyclerView) row(a, last, 0).findViewById(R.id.lastfivematchrv)).getAdapter();
        RecyclerView.Adapter<?> awayLast = ((RecyclerView) row(a, last, 1).findViewById(R.id.lastfivematchrv)).getAdapter();
        assertEquals(List.of("W", "W", "W", "W", "D"), results(home, last));
        assertEquals(List.of("W", "L", "W", "W", "D"), results(awayLast, last));

        // References taken before the refresh let the wait pass only once both adapters have been
        // replaced. The count staying 6 shows that a refresh reloads the events rather than
        // appending them.
        Object before = facts.matchFactAdapter.facts;
        LastFiveAdapter2 lastBefore = facts.fixturesAdapter;
        facts.onRefresh();
        Screens.waitFor(() -> facts.matchFactAdapter.facts != before && facts.fixturesAdapter != lastBefore);
        assertEquals(6, facts.matchFactAdapter.getItemCount());
    }

    @Test
    public void rowsWithoutDataStayHidden() {
        // Match 111 has no attendance or officials beyond the referee, so those rows are gone
        // while referee and stadium show.
        MatchDetailActivity today = open(0, 111);
        MatchFactsFragment live = tab(today, MatchFactsFragment.class);
        Screens.waitFor(() -> live.matchFactAdapter.getItemCount() == 3);
        assertEquals(View.GONE, live.attendanceLayout.getVisibility());
        assertEquals(View.GONE, live.assistRefereeLayout.getVisibility());
        assertEquals(View.GONE, live.officialLayout.getVisibility());
        assertEquals(View.GONE, live.goalRefereeLayout.getVisibility());
        assertEquals(View.VISIBLE, live.refereeLayout.getVisibility());
        assertEquals(View.VISIBLE, live.stadiumLayout.getVisibility());
        // Event row 1 has no description, so home_desc is gone rather than shown empty.
        View plain = row(today, live.getView().findViewById(R.id.recycler), 1);
        assertEquals(View.GONE, plain.findViewById(R.id.home_desc).getVisibility());
        // The group table for this match has three groups; the first group's header is hidden.
        RecyclerView groups = tab(today, GroupTableFragment.class).getView().findViewById(R.id.recycler);
        Screens.waitFor(() -> groups.getAdapter().getItemCount() == 3);
        assertEquals(View.GONE, row(today, groups, 0).findViewById(R.id.txt_header).getVisibility());

        // Match 113 has no facts, no man of the match and no stadium.
        MatchDetailActivity bare = open(0, 113);
        MatchFactsFragment none = tab(bare, MatchFactsFragment.class);
        // The adapter starts on the fragment's own matchFacts list; it differs only once a load
        // has handed it another, even an empty one.
        Screens.waitFor(() -> none.matchFactAdapter.facts != none.matchFacts);
        assertEquals(0, none.matchFactAdapter.getItemCount());
        assertEquals(View.GONE, none.getView().findViewById(R.id.layout_man).getVisibility());
        assertEquals(View.GONE, none.stadiumLayout.getVisibility());
        LineUpFragment empty = tab(bare, LineUpFragment.class);
        // With no line-up, the wait lasts until the adapter is set and the pitch layout is hidden.
        // The empty and coach labels stay gone too.
        Screens.waitFor(() -> empty.homeSubRv.getAdapter() != null && empty.footballLayout.getVisibility() == View.GONE);
        assertEquals(View.GONE, empty.emptyTv.getVisibility());
        assertEquals(View.GONE, empty.coachTv.getVisibility());

        // a match sent without attendance: its row stays hidden instead of showing "null"
        Intent noAttendance = new Intent(open(-1, 109).getIntent()).putExtra("attendance", (String) null);
        MatchFactsFragment unknown = tab(Robolectric.buildActivity(MatchDetailActivity.class, noAttendance).setup().get(), MatchFactsFragment.class);
        assertEquals(View.GONE, unknown.attendanceLayout.getVisibility());
        assertEquals(View.VISIBLE, unknown.stadiumLayout.getVisibility());
    }

    @Test
    public void tabsObserveTheirDataOnlyWhileTheirViewsLast() {
        MatchDetailActivity a = open(-1, 109);
        MatchFactsFragment facts = tab(a, MatchFactsFragment.class);
        LineUpFragment lineUp = tab(a, LineUpFragment.class);
        HeadToHeadFragment h2h = tab(a, HeadToHeadFragment.class);
        // a pager drops the views of pages far from the shown one and keeps the fragments
        FragmentManager pages = a.getSupportFragmentManager();
        // Detaching destroys the fragments' views but keeps the fragments. No LiveData may keep an
        // observer afterwards, which shows each tab observes through its view's lifecycle.
        pages.beginTransaction().detach(facts).detach(lineUp).detach(h2h).commitNow();
        assertFalse(facts.fixturesViewModel.getFixtures().hasObservers());
        assertFalse(facts.matchFactViewModel.matchFact.hasObservers());
        assertFalse(lineUp.viewModel.getSubMembers().hasObservers());
        assertFalse(lineUp.viewModel.getLoadingState().hasObservers());
        assertFalse(h2h.viewModel.getSeasonFixtures().hasObservers());
    }

    // ---- line-up tab ----
    @Test
    public void lineUpPlacesPlayersAndOpensPlayerDetail() {
        // Match 109 has a full line-up for both sides.
        MatchDetailActivity a = open(-1, 109);
        LineUpFragment lineUp = tab(a, LineUpFragment.class);
        Screens.waitFor(() -> lineUp.homeLineUpRv.getAdapter() != null && lineUp.homeSubRv.getAdapter() != null);
        View v = lineUp.getView();
        for (String side : new String[]{"home", "away"}) {
            for (String place : new String[]{"gk", "lb", "cb1", "cb2", "rb", "lm", "cm1", "cm2", "rm", "st1", "st2"}) {
                // View ids are looked up by name, as side plus "_" plus place, so all 22 pitch
                // frames are checked. An unknown name gives id 0, and findViewById then returns
                // null.
                FrameLayout frame = v.findViewById(a.getResources().getIdentifier(side + "_" + place, "id", a.getPackageName()));
                assertEquals(side + place, View.VISIBLE, frame.getVisibility());
            }
        }
        // The frame label shows shirt number and name together.
        assertEquals("1 Kyaw Zin Htet", text(v.findViewById(R.id.home_gk), R.id.textView3));
        assertEquals(1, lineUp.homeLineUpRv.getAdapter().getItemCount());
        assertEquals(1, lineUp.awayLineUpRv.getAdapter().getItemCount());
        assertEquals(2, lineUp.homeSubs.size());
        assertEquals(1, lineUp.awaySubs.size());
        assertEquals("U Tin Maung", text(lineUp.homeCoachFrame, R.id.playernametv));
        assertEquals("U Soe Myat Min", text(lineUp.awayCoachFrame, R.id.playernametv));

        // Tapping the image in the home_cm2 frame opens player detail for id 1008, with goals
        // passed as a string.
        v.findViewById(R.id.home_cm2).findViewById(R.id.imageView4).performClick();
        Intent player = next(a, PlayerDetailActivity.class);
        assertEquals(1008, player.getIntExtra("player_id", 0));
        assertEquals("6", player.getStringExtra("goals"));
        assertEquals("Yangon Lions", player.getStringExtra("team_name"));
        // Tapping a player in the away list also opens player detail.
        row(a, lineUp.awayLineUpRv, 0).performClick();
        assertEquals(4012, next(a, PlayerDetailActivity.class).getIntExtra("player_id", 0));
    }

    @Test
    public void substitutesAndCoachesSplitByTeam() {
        // Match 111 checks that substitutes split by team: 1012 and 1013 are home, 5012 is away.
        MatchDetailActivity a = open(0, 111);
        LineUpFragment lineUp = tab(a, LineUpFragment.class);
        Screens.waitFor(() -> lineUp.homeSubRv.getAdapter() != null && lineUp.homeLineUpRv.getAdapter() != null);
        assertEquals(List.of(1012, 1013), List.of(lineUp.homeSubs.get(0).playerModel.player_id, lineUp.homeSubs.get(1).playerModel.player_id));
        assertEquals(5012, lineUp.awaySubs.get(0).playerModel.player_id);
        assertEquals(View.VISIBLE, lineUp.emptyTv.getVisibility());
        assertEquals(View.VISIBLE, lineUp.coachTv.getVisibility());
        assertEquals("U Win Tun", text(lineUp.awayCoachFrame, R.id.playernametv));
        assertEquals(11, lineUp.awayLineUpRv.getAdapter().getItemCount());
        row(a, lineUp.awaySubRv, 0).performClick();
        assertEquals(5012, next(a, PlayerDetailActivity.class).getIntExtra("player_id", 0));
        // Tapping a coach image opens PlayerDetailActivity with the coach's id, 5901 away and 1901
        // home.
        lineUp.awayCoachFrame.findViewById(R.id.imageView5).performClick();
        assertEquals(5901, next(a, PlayerDetailActivity.class).getIntExtra("player_id", 0));
        lineUp.homeCoachFrame.findViewById(R.id.imageView5).performClick();
        assertEquals(1901, next(a, PlayerDetailActivity.class).getIntExtra("player_id", 0));
    }

    // ---- group table tab ----
    @Test
    public void groupTableNarrowedToTheMatchTeams() {
        // Match 208 has two groups, each keeping the four teams of the group that includes the
        // match's teams.
        MatchDetailActivity a = open(2, 208);
        GroupTableFragment table = tab(a, GroupTableFragment.class);
        RecyclerView groups = table.getView().findViewById(R.id.recycler);
        Screens.waitFor(() -> groups.getAdapter().getItemCount() > 0);
        assertEquals(2, groups.getAdapter().getItemCount());
        View group = row(a, groups, 0);
        assertEquals("Group A", text(group, R.id.txt_header));
        RecyclerView teams = group.findViewById(R.id.recycler);
        assertEquals(4, teams.getAdapter().getItemCount());
        // The second group row shows its qualification note in txt_color.
        assertEquals("Qualified to the semi-finals", text(row(a, groups, 1), R.id.txt_color));
        assertEquals(View.GONE, table.noDataImage.getVisibility());
        // The first team row shows points and goals for-against, and tapping it opens its team
        // detail.
        View first = row(a, teams, 0);
        assertEquals("Yangon Lions", text(first, R.id.child));
        assertEquals("6", text(first, R.id.pointtv));
        assertEquals("5-1", text(first, R.id.goaltv));
        first.performClick();
        Intent team = next(a, TeamDetailActivity.class);
        assertEquals(1, team.getIntExtra("team_home_id", 0));
        assertEquals("Yangon Lions", team.getStringExtra("team_name"));

        // Match 302 has no table, so only the no-data image appears.
        GroupTableFragment none = tab(open(1, 302), GroupTableFragment.class);
        Screens.waitFor(() -> none.noDataImage.getVisibility() == View.VISIBLE);
    }

    // ---- head to head tab ----
    @Test
    public void headToHeadCountsMeetingsAgainOnRefresh() throws Exception {
        // Match 109 has one earlier meeting, won 2 - 0 by the home side.
        HeadToHeadFragment h2h = tab(open(-1, 109), HeadToHeadFragment.class);
        Screens.waitFor(() -> h2h.adapter != null);
        assertEquals(1, h2h.adapter.getItemCount());
        assertEquals("2 - 0", text(row(h2h.requireActivity(), h2h.outerRecycler, 0), R.id.awayT));
        // The counts are read in the order home wins, away wins, draws.
        assertEquals(List.of("1", "0", "0"), counts(h2h));
        // After a refresh, the adapter is replaced and the counts stay 1, 0, 0, so reloading
        // recounts rather than adds.
        Object before = h2h.adapter;
        h2h.onRefresh();
        Screens.waitFor(() -> h2h.adapter != before);
        assertEquals(List.of("1", "0", "0"), counts(h2h));
        // a reload that fails shows no meetings and no wins or draws
        h2h.viewModel.apiService = Screens.unreachable();
        h2h.onRefresh();
        Screens.waitFor(() -> h2h.adapter.getItemCount() == 0);
        assertEquals(List.of("0", "0", "0"), counts(h2h));
    }

    @Test
    public void headToHeadCountsEachSideAndDraws() {
        // Match 113 has two meetings, one won by the away side and one drawn.
        HeadToHeadFragment same = tab(open(0, 113), HeadToHeadFragment.class);
        Screens.waitFor(() -> same.adapter != null);
        assertEquals(2, same.adapter.getItemCount());
        assertEquals(List.of("0", "1", "1"), counts(same));
        // Match 114 has the sides in the other order, so counts follow this match's home and away
        // rather than the earlier fixtures.
        HeadToHeadFragment swapped = tab(open(1, 114), HeadToHeadFragment.class);
        Screens.waitFor(() -> swapped.adapter != null);
        assertEquals(List.of("0", "1", "0"), counts(swapped));
    }

    /**
     * Reads the three count labels in the order the tests compare them.
     */
    private static List<String> counts(HeadToHeadFragment f) {
        return List.of(f.homeWinText.getText().toString(), f.awayWinText.getText().toString(), f.drawText.getText().toString());
    }
}
