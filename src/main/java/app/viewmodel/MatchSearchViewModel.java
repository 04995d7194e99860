package app.viewmodel;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.LiveData;

import b.p.p;
import b.p.u;

import app.favorite.FavoriteDbHelper;
import app.network.api.ApiService;
import com.renroza.arrmangoalscore.api.ApiClient;
import com.renroza.arrmangoalscore.model.AllSearchModel;
import com.renroza.arrmangoalscore.model.AllSearchResponseModel;
import com.renroza.arrmangoalscore.model.MatchCategoryModel;
import com.renroza.arrmangoalscore.model.MatchesSearchModel;
import com.renroza.arrmangoalscore.model.TeamModel;

import g.d0;

import java.util.ArrayList;
import java.util.List;

/**
 * Match search list with favorite teams first, and team and league search results grouped into
 * sections.
 */
public class MatchSearchViewModel extends u {
    public p<List<MatchesSearchModel.MatchesSearchList>> matches = new p<>();
    public p<List<AllSearchModel>> searchResults = new p<>();
    public p<Boolean> searching = new p<>();
    public ApiService apiService = new ApiClient().getRetrofit().a(ApiService.class);


    public void loadMatches(Context context) {
        apiService.getAllMatchesSearch().a(new g.d_2<MatchesSearchModel>() {
            @Override
            public void a(g.b_2<MatchesSearchModel> call, d0<MatchesSearchModel> response) {
                List<MatchesSearchModel.MatchesSearchList> listMain = new ArrayList<>();
                    // A null body sets nothing here; only the failure callback sets an empty list.
                    if(response.b!=null){

                        List<MatchesSearchModel.MatchesSearchList> tempList=new ArrayList<>();
                        List<MatchesSearchModel.MatchesSearchList> tempNonFavList=new ArrayList<>();

                        // Copied so that reordering never touches response.b.value.
                        for(int index=0;index<response.b.value.size();index++){
                            tempList.add(response.b.value.get(index));
                        }

                        FavoriteDbHelper db = new FavoriteDbHelper(context);


                        // Favorites go to listMain in response order and the rest are appended
                        // after, so [A, B*, C] becomes [B*, A, C].
                        try {
                            for (int a = 0; a < tempList.size(); a++) {
                                MatchesSearchModel.MatchesSearchList temp = tempList.get(a);

                                int id=temp.teams_id;

                                // teams_id is looked up in the favorite table as its decimal text.
                                if (db.isFavorite(id + "")) {
                                    temp.fav=true;
                                    listMain.add(temp);
                                }else{
                                    temp.fav=false;
                                    tempNonFavList.add(temp);
                                }
                            }
                        }catch (Exception e){
                            // If a lookup throws, items not yet sorted are left out of the list
                            // below.
                            Log.d("error", "onResponse: "+e);

                        }


                        listMain.addAll(tempNonFavList);


                     matches.a(listMain);

                }

            }

            @Override
            public void a(g.b_2<MatchesSearchModel> call, Throwable t) {
                // A failed call yields an empty list.
                matches.a(new ArrayList<>());
            }
        });
    }

    public void search(String searchTerm){
        // searching is set back to false in both callbacks.
        searching.a(true);
        // Built up inside the callback; a new list for every search.
        List<AllSearchModel> list = new ArrayList<>();

        apiService.searchTeamsLeagues(searchTerm).a(new g.d_2<AllSearchResponseModel>() {
            @Override
            public void a(g.b_2<AllSearchResponseModel> call, Throwable t) {
                searching.a(false);


            }

            @Override
            public void a(g.b_2<AllSearchResponseModel> call, d0<AllSearchResponseModel> response) {
                searching.a(false);

                // Results are set only when response.a() holds; otherwise searchResults keeps its
                // previous value.
                if(response.a()){
                    // Sections are added as Tournaments, then Teams, each only if non-empty; teams
                    // are only checked when mc is non-null.
                    if(response.b.mc!=null){
                        if(response.b.mc.size()>0) {
                            AllSearchModel catModel = new AllSearchModel();
                            catModel.searchname = "Tournaments";
                            List<Object> catModelList = new ArrayList<>();
                            for (int a = 0; a < response.b.mc.size(); a++) {
                                Log.d("mclist", "onResponse: " + a);
                                // Each category is copied field by field into a new
                                // MatchCategoryModel.
                                MatchCategoryModel catModel2 = new MatchCategoryModel();
                                catModel2.match_catagory_address = response.b.mc.get(a).match_catagory_address;
                                catModel2.match_catagory_icon = response.b.mc.get(a).match_catagory_icon;
                                catModel2.match_catagory_id = response.b.mc.get(a).match_catagory_id;
                                catModel2.match_catagory_name = response.b.mc.get(a).match_catagory_name;
                                catModel2.match_catagory_type = response.b.mc.get(a).match_catagory_type;
                                catModelList.add(catModel2);
                            }
                            catModel.objectList = catModelList;

                            list.add(catModel);
                        }

                        if(response.b.team!=null){
                            if(response.b.team.size()>0) {
                                AllSearchModel catModel = new AllSearchModel();
                                catModel.searchname = "Teams";
                                List<Object> catModelList = new ArrayList<>();
                                for (int a = 0; a < response.b.team.size(); a++) {
                                    Log.d("mclist", "onResponse: " + a);
                                    TeamModel catModel2 = new TeamModel();
                                    catModel2.team_address = response.b.team.get(a).team_address;
                                    catModel2.team_id = response.b.team.get(a).team_id;
                                    catModel2.team_logo = response.b.team.get(a).team_logo;
                                    catModel2.team_name = response.b.team.get(a).team_name;
                                    catModelList.add(catModel2);
                                }
                                catModel.objectList = catModelList;
                                list.add(catModel);
                            }
                        }

                    }

                    // An empty list is set when neither section has entries.
                    searchResults.a(list);
                }
            }
        });
    }

    public p<Boolean> getSearching() {
        return searching;
    }

    public LiveData<List<MatchesSearchModel.MatchesSearchList>> getMatches() {
        return matches;
    }

    public LiveData<List<AllSearchModel>> getSearchResults() {
        return searchResults;
    }
}
