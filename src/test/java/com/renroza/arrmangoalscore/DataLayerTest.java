/*
 * Runs the app's view models against a local MockWebServer whose single dispatcher answers every
 * request with the current answer and records the sent form value. Each test sets an answer with
 * reply or drop, calls a load method, then polls the LiveData through changed or settle, so
 * assertions see results delivered on the main looper. Where the ordering rules need them,
 * favourites are first stored through FavoriteDbHelper.
 */
package com.renroza.arrmangoalscore;

import static org.junit.Assert.*;

import android.content.Context;

import androidx.lifecycle.LiveData;

import app.favorite.FavoriteDbHelper;
import app.viewmodel.*;
import com.renroza.arrmangoalscore.model.*;

import java.util.*;
import java.util.function.BiFunction;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import okhttp3.mockwebserver.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The view models' rules (favourites first, search sections, force flag, null body, failure) against a mock server. */
@RunWith(AppTestRunner.class)
public class DataLayerTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * Filled on the server's thread and read by the test, hence the synchronized list; each entry
     * is the body text after its first '=', so a body ending in =Sh is recorded as Sh.
     */
    private final List<String> sent = Collections.synchronizedList(new ArrayList<>());
    /**
     * volatile because the test thread writes it and the server thread reads it on each request.
     */
    private volatile MockResponse answer;
    private final Context ctx = RuntimeEnvironment.getApplication();
    private final FavoriteDbHelper db = new FavoriteDbHelper(ctx);

    @Before
    public void start() throws Exception {
        // Every request gets the same answer whatever its path, so a test sets the answer before
        // each call it makes.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String body = request.getBody().readUtf8();
                sent.add(body.substring(body.indexOf('=') + 1));
                return answer;
            }

            @Override
            public MockResponse peek() {
                return answer;
            }
        });
        server.start();
        // The /api/ address of this server is published under scores.base.url before any view
        // model is built in the tests.
        System.setProperty("scores.base.url", server.url("/api/").toString());
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    private void reply(String json) {
        answer = new MockResponse().setBody(json);
    }

    private void drop() {
        // Closes the connection before any response, which the client sees as a network failure
        // rather than an HTTP error.
        answer = new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START);
    }

    /** Runs the main looper a while, for replies that must change nothing. */
    private static void settle() {
        // 1.5 seconds of looper time lets a reply arrive and be handled, so a following assertSame
        // shows the value was left alone.
        long end = System.currentTimeMillis() + 1500;
        Screens.waitFor(() -> System.currentTimeMillis() > end);
    }

    /**
     * Polls until the holder's value is a different object from old, compared by reference, and
     * returns it; with old null it waits for the first value.
     */
    private static <T> T changed(LiveData<T> data, Object old) {
        return Screens.waitFor(() -> data.getValue() != old ? data.getValue() : null);
    }

    /**
     * E.g. match(11, 1, 2) gives {"match_id":11,"team_home_id":1,"team_away_id":2}.
     */
    private static String match(int id, int home, int away) {
        return "{\"match_id\":" + id + ",\"team_home_id\":" + home + ",\"team_away_id\":" + away + "}";
    }

    @Test
    public void mainMatchesPutFavoriteCategoryFirst() {
        reply("{\"slide_show\":[],\"matchecatagory\":[{\"match_catagory_name\":\"League A\",\"matches\":["
                + match(11, 1, 2) + "," + match(12, 3, 4) + "]},{\"match_catagory_name\":\"Cup B\",\"matches\":["
                + match(21, 5, 1) + "]}]}");
        MainMatchViewModel vm = new MainMatchViewModel();
        vm.loadMainMatches("2024-05-01", ctx);
        ServerMainMatch plain = changed(vm.getMainMatch(), null);
        // One request, carrying the date string as its value.
        assertEquals(Arrays.asList("2024-05-01"), sent);
        assertEquals(Arrays.asList("League A", "Cup B"), names(plain));

        // With teams 1 and 5 as favourites, matches 11 (home 1) and 21 (home 5, away 1) are
        // expected in a leading Favorite category, while match 12 between teams 3 and 4 is not.
        db.addFavorite("1");
        db.addFavorite("5");
        vm.loadMainMatches("2024-05-01", ctx);
        ServerMainMatch fav = changed(vm.getMainMatch(), plain);
        assertEquals(Arrays.asList("Favorite", "League A", "Cup B"), names(fav));
        assertEquals(Arrays.asList(11, 21), fav.matchCategoryModelList.get(0).matches.stream()
                .map(m -> m.match_id).collect(Collectors.toList()));
        assertEquals("loaded", vm.getLoadingState().getValue());

        // A null body is expected to give empty lists and the error text, with the loading state
        // left at loading.
        reply("null");
        vm.loadMainMatches("2024-05-02", ctx);
        ServerMainMatch empty = changed(vm.getMainMatch(), fav);
        assertTrue(empty.matchCategoryModelList.isEmpty() && empty.slideShowList.isEmpty());
        assertEquals("Error", vm.getErrorMessage().getValue());
        assertEquals("loading", vm.getLoadingState().getValue());

        // A dropped connection is expected to keep the same value object and end with the state
        // loaded.
        drop();
        vm.loadMainMatches("2024-05-03", ctx);
        Screens.waitFor(() -> !"Error".equals(vm.getErrorMessage().getValue()));
        assertSame(empty, vm.getMainMatch().getValue());
        assertEquals("loaded", vm.getLoadingState().getValue());
    }

    private static List<String> names(ServerMainMatch main) {
        return main.matchCategoryModelList.stream().map(c -> c.match_catagory_name).collect(Collectors.toList());
    }

    @Test
    public void favouriteLeaguesAndTeamsListedFirst() {
        // League 2 and team 7 are favourites, so each list is expected to start with that entry
        // marked fav and keep the server order after it.
        db.addLeagueFavorite("2");
        db.addFavorite("7");
        reply("{\"status\":\"true\",\"value\":[{\"match_catagory_id\":1},{\"match_catagory_id\":2},{\"match_catagory_id\":3}]}");
        MatchCategoryViewModel leagues = new MatchCategoryViewModel();
        leagues.loadMatchCategories(ctx);
        List<MCModel.MCList> l = changed(leagues.getMatchCategories(), null);
        assertEquals("[2 true, 1 false, 3 false]", l.stream().map(c -> c.match_catagory_id + " " + c.fav)
                .collect(Collectors.toList()).toString());

        reply("{\"status\":\"true\",\"value\":[{\"team_id\":6},{\"team_id\":7},{\"team_id\":8}]}");
        MatchSearchViewModel teams = new MatchSearchViewModel();
        teams.loadMatches(ctx);
        List<MatchesSearchModel.MatchesSearchList> t = changed(teams.getMatches(), null);
        assertEquals("[7 true, 6 false, 8 false]", t.stream().map(c -> c.teams_id + " " + c.fav)
                .collect(Collectors.toList()).toString());

        reply("null");
        teams.loadMatches(ctx);
        // settle is used rather than changed because the expected outcome is that the list object
        // stays the same.
        settle();
        assertSame(t, teams.getMatches().getValue());

        // Both view models are expected to replace their lists with empty ones on a dropped
        // connection.
        drop();
        leagues.loadMatchCategories(ctx);
        teams.loadMatches(ctx);
        assertTrue(changed(leagues.getMatchCategories(), l).isEmpty());
        assertTrue(changed(teams.getMatches(), t).isEmpty());
    }

    @Test
    public void searchGroupsTournamentsThenTeams() {
        String cup = "{\"match_catagory_id\":2,\"match_catagory_name\":\"Royal Shield Cup\",\"match_catagory_type\":2}";
        String team = "{\"team_id\":4,\"team_name\":\"Shan Hills\",\"team_logo\":\"t4.png\"}";
        MatchSearchViewModel vm = new MatchSearchViewModel();
        reply("{\"mc\":[" + cup + "],\"team\":[" + team + "]}");
        // The searching flag is expected to be true at once, before the reply, and false once
        // results arrive.
        vm.search("Sh");
        assertTrue(vm.getSearching().getValue());
        List<AllSearchModel> both = changed(vm.getSearchResults(), null);
        assertFalse(vm.getSearching().getValue());
        assertEquals(Arrays.asList("Sh"), sent);
        assertEquals(Arrays.asList("Tournaments", "Teams"), both.stream().map(s -> s.searchname).collect(Collectors.toList()));
        MatchCategoryModel c = (MatchCategoryModel) both.get(0).objectList.get(0);
        assertEquals("2 Royal Shield Cup 2", c.match_catagory_id + " " + c.match_catagory_name + " " + c.match_catagory_type);
        TeamModel tm = (TeamModel) both.get(1).objectList.get(0);
        assertEquals("4 Shan Hills t4.png", tm.team_id + " " + tm.team_name + " " + tm.team_logo);

        // An empty mc array is expected to drop the Tournaments section rather than show it empty.
        reply("{\"mc\":[],\"team\":[" + team + "]}");
        vm.search("S");
        List<AllSearchModel> teamsOnly = changed(vm.getSearchResults(), both);
        assertEquals("Teams", teamsOnly.get(0).searchname);
        assertEquals(1, teamsOnly.size());

        // With the mc key missing, the results are expected to be an empty list.
        reply("{\"team\":[" + team + "]}");
        vm.search("x");
        assertTrue(changed(vm.getSearchResults(), teamsOnly).isEmpty());

        List<AllSearchModel> held = vm.getSearchResults().getValue();
        // The null entry selects drop(), so both an HTTP 500 and a dropped connection are checked
        // to end searching while keeping the held results.
        for (MockResponse bad : new MockResponse[] {new MockResponse().setResponseCode(500), null}) {
            if (bad == null) drop(); else answer = bad;
            vm.search("y");
            Screens.waitFor(() -> !vm.getSearching().getValue());
            assertSame(held, vm.getSearchResults().getValue());
        }
    }

    @Test
    public void forceFlagNullBodyAndFailure() {
        LeagueViewModel leagues = new LeagueViewModel();
        // Each load method takes an id text and a force flag and returns its LiveData; the
        // predicate tells what the emptied value looks like for that model.
        forceRule("{\"status\":\"true\",\"value\":[{\"cup_team_id\":\"1\",\"match_catagory_id\":\"1\"}]}",
                leagues::loadLeagueTable, v -> ((List<?>) v).isEmpty());
        StatTypeViewModel stats = new StatTypeViewModel();
        forceRule("{\"status\":\"true\",\"value\":[{\"stat_name\":\"Goals\",\"player_stat\":[]}]}",
                stats::loadStatTypes, v -> ((List<?>) v).isEmpty());
        MatchFactViewModel facts = new MatchFactViewModel();
        forceRule("{\"status\":\"true\",\"value\":[{\"match_fact_id\":\"1\",\"time\":\"12\"}]}",
                facts::loadMatchFact, v -> ((ServerMatchFact) v).matchFactList.isEmpty());

        // group tables: a null body gives empty lists, and a held table is reloaded whatever force is
        reply("null");
        // The three-argument form is expected to send its request, and the four-argument form with
        // force false still reloads a table already held.
        leagues.loadCupOrLeagueTeam("2", "1", "7");
        ServerCupOrLeagueTeam empty = changed(leagues.cupOrLeagueTeam, null);
        assertTrue(empty.groupList.isEmpty() && empty.colorDescriptionList.isEmpty());
        reply("{\"status\":\"true\",\"value\":[],\"color_desc\":[]}");
        leagues.loadCupOrLeagueTeam("2", "1", "7", false);
        changed(leagues.cupOrLeagueTeam, empty);
    }

    /** First load sends, a second without force does not, forced it does; a null body keeps the value, a failure empties it. */
    private void forceRule(String json, BiFunction<String, Boolean, LiveData<?>> load, Predicate<Object> empty) {
        // Cleared so that each model's recorded ids start from nothing.
        sent.clear();
        reply(json);
        LiveData<?> holder = load.apply("1", false);
        Object first = changed(holder, null);
        // Without force the held value is reused: the same holder comes back and id 2 is never
        // sent, so the recorded ids end as 1 then 3.
        assertSame(holder, load.apply("2", false));
        load.apply("3", true);
        Object second = changed(holder, first);
        assertEquals(Arrays.asList("1", "3"), sent);

        reply("null");
        load.apply("4", true);
        settle();
        // The null-body request did reach the server, making three, yet the value is unchanged.
        assertEquals(3, sent.size());
        assertSame(second, holder.getValue());

        drop();
        load.apply("5", true);
        // A dropped connection is expected to replace the value with an empty one.
        assertTrue(empty.test(changed(holder, second)));
    }
}
