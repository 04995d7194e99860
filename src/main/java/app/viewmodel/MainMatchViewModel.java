package app.viewmodel;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.LiveData;

import b.p.p;
import b.p.u;

import app.favorite.FavoriteDbHelper;
import app.network.api.ApiService;
import com.renroza.arrmangoalscore.api.ApiClient;
import com.renroza.arrmangoalscore.model.FixturesModel;
import com.renroza.arrmangoalscore.model.MatchCategoryModel;
import com.renroza.arrmangoalscore.model.MatchesModel;
import com.renroza.arrmangoalscore.model.ServerMainMatch;

import g.d0;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Matches by date with a leading Favorite category, plus team fixtures and head-to-head fixtures.
 */
public class MainMatchViewModel extends u {

    public p<String> errorMessage;


    public p<ServerMainMatch> mainMatch;
    public p<FixturesModel> teamFixtures;
    public p<FixturesModel> seasonFixtures;


    public ApiService apiService = new ApiClient().getRetrofit().a(ApiService.class);

    // loading state
    public p<String> loadingState ;


    public MainMatchViewModel(){
        mainMatch = new p<ServerMainMatch>();
        teamFixtures = new p<FixturesModel>();
        seasonFixtures = new p<FixturesModel>();
        errorMessage = new p<>();
        loadingState = new p<>();

    }

    public p<String> getLoadingState(){
        return loadingState;
    }


    public LiveData<String> getErrorMessage() {
        return errorMessage;
    }

    public p<FixturesModel> getTeamFixtures() {
        return teamFixtures;
    }

    public p<FixturesModel> getSeasonFixtures() {
        return seasonFixtures;
    }

    public void loadTeamFixtures(int team_id) {

        g.b_2<FixturesModel> call = apiService.getLeagueFixtures(team_id);

        call.a(new g.d_2<FixturesModel>() {
            @Override
            public void a(g.b_2<FixturesModel> call, d0<FixturesModel> response) {
                // A null body leaves teamFixtures unchanged; a failure sets empty lists.
                if (response.b != null) {
                    teamFixtures.a(response.b);
                }

            }

            @Override
            public void a(g.b_2<FixturesModel> call, Throwable t) {
                teamFixtures.a(new FixturesModel(new ArrayList<>(), new ArrayList<>()));
            }
        });

    }

    public void loadSeasonFixtures(int home_team_id, int away_team_id) {

        g.b_2<FixturesModel> call = apiService.getHeadToHead(home_team_id, away_team_id);

        call.a(new g.d_2<FixturesModel>() {
            @Override
            public void a(g.b_2<FixturesModel> call, d0<FixturesModel> response) {
                // A null body leaves seasonFixtures unchanged; a failure sets empty lists.
                if (response.b != null) {
                    seasonFixtures.a(response.b);
                }

            }

            @Override
            public void a(g.b_2<FixturesModel> call, Throwable t) {
                seasonFixtures.a(new FixturesModel(new ArrayList<>(), new ArrayList<>()));
            }
        });

    }

    /**
     * loadingState becomes "loaded" only on a non-null body or a failure; a null body leaves it at
     * "loading".
     */
    public void loadMainMatches(String date, final Context context) {
        Log.d("load", "initgetmatchbydate: "+date);

        loadingState.a("loading");


        g.b_2<ServerMainMatch> call = apiService.getMatchByDate(date);

        call.a(new g.d_2<ServerMainMatch>() {
            @Override
            public void a(g.b_2<ServerMainMatch> call, d0<ServerMainMatch> response) {
                if (response.b != null) {

                    Log.d("load", "initgetmatchbydate: "+response.b);

                    loadingState.a("loaded");

                    List<MatchCategoryModel> listMain = new ArrayList<>();
                    List<MatchesModel> listFavoriteMatches = new ArrayList<>();

                    FavoriteDbHelper db = new FavoriteDbHelper(context);

                    try {
                        for (int a = 0; a < response.b.matchCategoryModelList.size(); a++) {
                            MatchCategoryModel mcm = response.b.matchCategoryModelList.get(a);
                            for(int b=0;b<mcm.matches.size();b++) {
                                int home_id = mcm.matches.get(b).team_home_id;
                                int away_id = mcm.matches.get(b).team_away_id;

                                // The non-short-circuit | runs both lookups; a match counts when
                                // either team is a favorite.
                                if (db.isFavorite(home_id + "") | db.isFavorite(away_id + "")) {
                                    if (listFavoriteMatches.size() > 0) {
                                        for (int x = 0; x < listFavoriteMatches.size(); x++) {
                                            if (home_id == listFavoriteMatches.get(x).team_home_id
                                                    || away_id == listFavoriteMatches.get(x).team_away_id) {
                                                if (home_id == listFavoriteMatches.get(x).team_home_id
                                                        && away_id == listFavoriteMatches.get(x).team_away_id) {
                                                    listFavoriteMatches.remove(x);
                                                }
                                            }
                                            listFavoriteMatches.add(mcm.matches.get(b));
                                        }
                                    } else {
                                        listFavoriteMatches.add(mcm.matches.get(b));
                                    }
                                }
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();

                    }

                    // Favorite is added only when non-empty and goes first; every server category
                    // follows in order, so favorite matches appear twice.
                    if (listFavoriteMatches.size()>0){
                        MatchCategoryModel matchFav= new MatchCategoryModel();
                        matchFav.match_catagory_name="Favorite";
                        // distinct() drops entries that are equal under MatchesModel.equals.
                        matchFav.matches = listFavoriteMatches.stream().distinct().collect(Collectors.toList());

                        listMain.add(matchFav);
                    }

                    listMain.addAll(response.b.matchCategoryModelList);
                    // slideShowList is passed through unchanged.
                    mainMatch.a(new ServerMainMatch(listMain, response.b.slideShowList));


                } else {
                    // A null body gives empty categories and slides, plus "Error".
                    mainMatch.a(new ServerMainMatch(new ArrayList<>(), new ArrayList<>()));
                    errorMessage.a("Error");
                }

            }

            @Override
            public void a(g.b_2<ServerMainMatch> call, Throwable t) {
                // Failure leaves mainMatch unchanged.
                errorMessage.a(t+"");
                loadingState.a("loaded");
            }
        });


    }

    public LiveData<ServerMainMatch> getMainMatch() {
        return mainMatch;
    }
}
