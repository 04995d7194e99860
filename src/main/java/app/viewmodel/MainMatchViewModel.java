/*
 * Loads the day's match list, a team's fixtures and head-to-head fixtures through Retrofit into
 * LiveData. For the day's list it checks each match's home and away ids against the favorite table
 * and, when any match involves a favorite team, puts a category named "Favorite" holding those
 * matches ahead of the server's categories. The loading state is "loading" while the day's list is
 * fetched and "loaded" after a body arrives or the call fails; fixture loads don't touch it.
 * Errors reach errorMessage as text.
 */
package app.viewmodel;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.LiveData;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.favorite.FavoriteDbHelper;
import app.network.api.ApiService;
import com.renroza.arrmangoalscore.api.ApiClient;
import com.renroza.arrmangoalscore.model.FixturesModel;
import com.renroza.arrmangoalscore.model.MatchCategoryModel;
import com.renroza.arrmangoalscore.model.MatchesModel;
import com.renroza.arrmangoalscore.model.ServerMainMatch;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class MainMatchViewModel extends ViewModel {

    public MutableLiveData<String> errorMessage;


    public MutableLiveData<ServerMainMatch> mainMatch;
    public MutableLiveData<FixturesModel> teamFixtures;
    public MutableLiveData<FixturesModel> seasonFixtures;


    public ApiService apiService = new ApiClient().getRetrofit().create(ApiService.class);

    // loading state
    public MutableLiveData<String> loadingState ;


    public MainMatchViewModel(){
        mainMatch = new MutableLiveData<ServerMainMatch>();
        teamFixtures = new MutableLiveData<FixturesModel>();
        seasonFixtures = new MutableLiveData<FixturesModel>();
        errorMessage = new MutableLiveData<>();
        loadingState = new MutableLiveData<>();

    }

    public MutableLiveData<String> getLoadingState(){
        return loadingState;
    }


    public LiveData<String> getErrorMessage() {
        return errorMessage;
    }

    public MutableLiveData<FixturesModel> getTeamFixtures() {
        return teamFixtures;
    }

    public MutableLiveData<FixturesModel> getSeasonFixtures() {
        return seasonFixtures;
    }

    public void loadTeamFixtures(int team_id) {

        // The team fixtures come from the getLeagueFixtures endpoint keyed by the team id.
        Call<FixturesModel> call = apiService.getLeagueFixtures(team_id);

        call.enqueue(new Callback<FixturesModel>() {
            @Override
            public void onResponse(Call<FixturesModel> call, Response<FixturesModel> response) {
                // A null body leaves teamFixtures unchanged; only a failure posts an empty
                // FixturesModel.
                if (response.body() != null) {
                    teamFixtures.setValue(response.body());
                }

            }

            @Override
            public void onFailure(Call<FixturesModel> call, Throwable t) {
                teamFixtures.setValue(new FixturesModel(new ArrayList<>(), new ArrayList<>()));
            }
        });

    }

    public void loadSeasonFixtures(int home_team_id, int away_team_id) {

        // Requests head-to-head fixtures for the two team ids; the result is stored in
        // seasonFixtures.
        Call<FixturesModel> call = apiService.getHeadToHead(home_team_id, away_team_id);

        call.enqueue(new Callback<FixturesModel>() {
            @Override
            public void onResponse(Call<FixturesModel> call, Response<FixturesModel> response) {
                if (response.body() != null) {
                    seasonFixtures.setValue(response.body());
                }

            }

            @Override
            public void onFailure(Call<FixturesModel> call, Throwable t) {
                // The head-to-head screen reads the headtohead list, so it is empty too.
                FixturesModel noMeetings = new FixturesModel(new ArrayList<>(), new ArrayList<>());
                noMeetings.headtohead = new ArrayList<>();
                seasonFixtures.setValue(noMeetings);
            }
        });

    }

    /**
     * The context is only used to open the favorite database once the response arrives.
     */
    public void loadMainMatches(String date, final Context context) {
        Log.d("load", "initgetmatchbydate: "+date);

        // Set before enqueuing, so observers can show progress while the request is in flight.
        loadingState.setValue("loading");


        Call<ServerMainMatch> call = apiService.getMatchByDate(date);

        call.enqueue(new Callback<ServerMainMatch>() {
            @Override
            public void onResponse(Call<ServerMainMatch> call, Response<ServerMainMatch> response) {
                if (response.body() != null) {

                    Log.d("load", "initgetmatchbydate: "+response.body());

                    loadingState.setValue("loaded");

                    List<MatchCategoryModel> listMain = new ArrayList<>();
                    List<MatchesModel> listFavoriteMatches = new ArrayList<>();

                    // A fresh helper per response; each lookup below queries the database
                    // synchronously inside this callback.
                    FavoriteDbHelper db = new FavoriteDbHelper(context);

                    // Any exception while scanning is printed and swallowed, so the lists built so
                    // far are still published.
                    try {
                        for (int a = 0; a < response.body().matchCategoryModelList.size(); a++) {
                            MatchCategoryModel mcm = response.body().matchCategoryModelList.get(a);
                            for(int b=0;b<mcm.matches.size();b++) {
                                int home_id = mcm.matches.get(b).team_home_id;
                                int away_id = mcm.matches.get(b).team_away_id;

                                // The non-short-circuit | runs both favorite lookups every time; a
                                // match qualifies when either team id, turned into text such as 7
                                // + "" = "7", is stored.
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

                    // The favorite category is only added when at least one match qualified.
                    if (listFavoriteMatches.size()>0){
                        MatchCategoryModel matchFav= new MatchCategoryModel();
                        matchFav.match_catagory_name="Favorite";
                        // distinct drops repeated entries, including the same match object added
                        // more than once by the loop above.
                        matchFav.matches = listFavoriteMatches.stream().distinct().collect(Collectors.toList());

                        listMain.add(matchFav);
                    }

                    // Server categories follow unchanged, so a favorite match appears both under
                    // "Favorite" and in its own category; for example, server categories [A, B]
                    // with one favorite match in B give [Favorite, A, B].
                    listMain.addAll(response.body().matchCategoryModelList);
                    mainMatch.setValue(new ServerMainMatch(listMain, response.body().slideShowList));


                } else {
                    // A null body posts an empty ServerMainMatch and the text "Error".
                    mainMatch.setValue(new ServerMainMatch(new ArrayList<>(), new ArrayList<>()));
                    errorMessage.setValue("Error");
                }

            }

            @Override
            public void onFailure(Call<ServerMainMatch> call, Throwable t) {
                // A failure reports the Throwable's text but doesn't set mainMatch.
                errorMessage.setValue(t+"");
                loadingState.setValue("loaded");
            }
        });


    }

    public LiveData<ServerMainMatch> getMainMatch() {
        return mainMatch;
    }
}
