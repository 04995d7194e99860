/*
 * Backs a search screen with two data sources fetched through Retrofit. loadMatches gets the full
 * team list and puts teams whose teams_id is in the favorite table first, flagging each with fav.
 * search sends a term, toggles searching around the call, and turns the response into titled
 * groups, "Tournaments" for categories and "Teams" for teams, posted to searchResults. Failed or
 * unsuccessful searches leave searchResults unchanged.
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
import com.renroza.arrmangoalscore.model.AllSearchModel;
import com.renroza.arrmangoalscore.model.AllSearchResponseModel;
import com.renroza.arrmangoalscore.model.MatchCategoryModel;
import com.renroza.arrmangoalscore.model.MatchesSearchModel;
import com.renroza.arrmangoalscore.model.TeamModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

public class MatchSearchViewModel extends ViewModel {
    public MutableLiveData<List<MatchesSearchModel.MatchesSearchList>> matches = new MutableLiveData<>();
    public MutableLiveData<List<AllSearchModel>> searchResults = new MutableLiveData<>();
    /**
     * True from when a search starts until its callback runs, whether it succeeds or fails.
     */
    public MutableLiveData<Boolean> searching = new MutableLiveData<>();
    public ApiService apiService = new ApiClient().getRetrofit().create(ApiService.class);


    public void loadMatches(Context context) {
        apiService.getAllMatchesSearch().enqueue(new Callback<MatchesSearchModel>() {
            @Override
            public void onResponse(Call<MatchesSearchModel> call, Response<MatchesSearchModel> response) {
                List<MatchesSearchModel.MatchesSearchList> listMain = new ArrayList<>();
                    if(response.body()!=null){

                        List<MatchesSearchModel.MatchesSearchList> tempList=new ArrayList<>();
                        List<MatchesSearchModel.MatchesSearchList> tempNonFavList=new ArrayList<>();

                        for(int index=0;index<response.body().value.size();index++){
                            tempList.add(response.body().value.get(index));
                        }

                        FavoriteDbHelper db = new FavoriteDbHelper(context);


                        // A thrown exception is logged, and the items split before it are still
                        // posted.
                        try {
                            // Same ordering as the league list: favorites first, then the rest,
                            // each keeping server order; for example, [X, Y, Z] with Z a favorite
                            // becomes [Z, X, Y].
                            for (int a = 0; a < tempList.size(); a++) {
                                MatchesSearchModel.MatchesSearchList temp = tempList.get(a);

                                int id=temp.teams_id;

                                // The id is matched as text, for example 9 + "" = "9", against the
                                // same favorite table the match list uses.
                                if (db.isFavorite(id + "")) {
                                    temp.fav=true;
                                    listMain.add(temp);
                                }else{
                                    temp.fav=false;
                                    tempNonFavList.add(temp);
                                }
                            }
                        }catch (Exception e){
                            Log.d("error", "onResponse: "+e);

                        }


                        listMain.addAll(tempNonFavList);


                     // A null body posts nothing; only a failure posts an empty list.
                     matches.setValue(listMain);

                }

            }

            @Override
            public void onFailure(Call<MatchesSearchModel> call, Throwable t) {
                matches.setValue(new ArrayList<>());
            }
        });
    }

    public void search(String searchTerm){
        searching.setValue(true);
        // A new list per search, filled by the callback and posted once, so results don't
        // accumulate across searches.
        List<AllSearchModel> list = new ArrayList<>();

        apiService.searchTeamsLeagues(searchTerm).enqueue(new Callback<AllSearchResponseModel>() {
            @Override
            public void onFailure(Call<AllSearchResponseModel> call, Throwable t) {
                // A failure only clears the searching flag; the previous results stay.
                searching.setValue(false);


            }

            @Override
            public void onResponse(Call<AllSearchResponseModel> call, Response<AllSearchResponseModel> response) {
                searching.setValue(false);

                // Only a 2xx response builds results; other codes leave searchResults as it was.
                if(response.isSuccessful()){
                    // The Teams group is built inside this mc null check, so a body with no mc
                    // list yields no groups at all, while an empty mc list still allows Teams.
                    if(response.body().mc!=null){
                        if(response.body().mc.size()>0) {
                            AllSearchModel catModel = new AllSearchModel();
                            catModel.searchname = "Tournaments";
                            List<Object> catModelList = new ArrayList<>();
                            for (int a = 0; a < response.body().mc.size(); a++) {
                                Log.d("mclist", "onResponse: " + a);
                                // Each tournament is copied field by field into a new
                                // MatchCategoryModel and stored as Object, the element type the
                                // group holds.
                                MatchCategoryModel catModel2 = new MatchCategoryModel();
                                catModel2.match_catagory_address = response.body().mc.get(a).match_catagory_address;
                                catModel2.match_catagory_icon = response.body().mc.get(a).match_catagory_icon;
                                catModel2.match_catagory_id = response.body().mc.get(a).match_catagory_id;
                                catModel2.match_catagory_name = response.body().mc.get(a).match_catagory_name;
                                catModel2.match_catagory_type = response.body().mc.get(a).match_catagory_type;
                                catModel2.link = response.body().mc.get(a).link;
                                catModelList.add(catModel2);
                            }
                            catModel.objectList = catModelList;

                            // Tournaments are added before Teams, so when both exist the posted
                            // order is Tournaments, then Teams.
                            list.add(catModel);
                        }

                        if(response.body().team!=null){
                            if(response.body().team.size()>0) {
                                AllSearchModel catModel = new AllSearchModel();
                                catModel.searchname = "Teams";
                                List<Object> catModelList = new ArrayList<>();
                                for (int a = 0; a < response.body().team.size(); a++) {
                                    Log.d("mclist", "onResponse: " + a);
                                    // Teams are copied the same way into new TeamModel instances.
                                    TeamModel catModel2 = new TeamModel();
                                    catModel2.team_address = response.body().team.get(a).team_address;
                                    catModel2.team_id = response.body().team.get(a).team_id;
                                    catModel2.team_logo = response.body().team.get(a).team_logo;
                                    catModel2.team_name = response.body().team.get(a).team_name;
                                    catModel2.link = response.body().team.get(a).link;
                                    catModelList.add(catModel2);
                                }
                                catModel.objectList = catModelList;
                                list.add(catModel);
                            }
                        }

                    }

                    // The list is posted even when empty, so a search with no hits shows no groups
                    // rather than the old ones.
                    searchResults.setValue(list);
                }
            }
        });
    }

    public MutableLiveData<Boolean> getSearching() {
        return searching;
    }

    public LiveData<List<MatchesSearchModel.MatchesSearchList>> getMatches() {
        return matches;
    }

    public LiveData<List<AllSearchModel>> getSearchResults() {
        return searchResults;
    }
}
