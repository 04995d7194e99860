package app.viewmodel;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.LiveData;

import b.p.p;
import b.p.u;

import app.favorite.FavoriteDbHelper;
import app.network.api.ApiService;
import com.renroza.arrmangoalscore.api.ApiClient;
import com.renroza.arrmangoalscore.model.MCModel;

import g.d0;

import java.util.ArrayList;
import java.util.List;

/**
 * League categories with favorite leagues first.
 */
public class MatchCategoryViewModel extends u {
    public p<List<MCModel.MCList>> matchCategories = new p<>();
    public ApiService apiService = new ApiClient().getRetrofit().a(ApiService.class);


    public void loadMatchCategories(Context context) {
        apiService.getAllMcUsers().a(new g.d_2<MCModel>() {
            @Override
            public void a(g.b_2<MCModel> call, d0<MCModel> response) {
                List<MCModel.MCList> listMain = new ArrayList<>();
                if(response.b!=null){

                    List<MCModel.MCList> tempList=new ArrayList<>();
                    List<MCModel.MCList> tempNonFavList=new ArrayList<>();

                    // Copied so that reordering never touches response.b.value.
                    for(int index=0;index<response.b.value.size();index++){
                        tempList.add(response.b.value.get(index));
                    }

                    FavoriteDbHelper db = new FavoriteDbHelper(context);


                    // Favorites keep response order and the rest follow, so [A, B*, C] becomes
                    // [B*, A, C].
                    try {
                        for (int a = 0; a < tempList.size(); a++) {
                            MCModel.MCList temp = tempList.get(a);

                            // match_catagory_id is looked up in leaguefavorite, not in favorite.
                            int id=temp.match_catagory_id;

                            if (db.isLeagueFavorite(id + "")) {
                                temp.fav=true;
                                listMain.add(temp);
                            }else{
                                temp.fav=false;
                                tempNonFavList.add(temp);
                            }
                        }
                    }catch (Exception e){
                    }


                    listMain.addAll(tempNonFavList);


                    matchCategories.a(listMain);

                }

            }

            @Override
            public void a(g.b_2<MCModel> call, Throwable t) {
                // A failed call yields an empty list.
                matchCategories.a(new ArrayList<>());
                Log.d("gg", "onFailure: "+t);
            }
        });
    }

    public LiveData<List<MCModel.MCList>> getMatchCategories() {
        return matchCategories;
    }
}
