/*
 * Loads all match categories through Retrofit and orders them for display: categories whose
 * match_catagory_id is in the leaguefavorite table come first, then the rest, each group keeping
 * server order, and each item's fav flag is set to match. For example, server order [A, B, C] with
 * B a favorite posts [B, A, C]. A null body posts nothing; a failure posts an empty list.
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
import com.renroza.arrmangoalscore.model.MCModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

public class MatchCategoryViewModel extends ViewModel {
    public MutableLiveData<List<MCModel.MCList>> matchCategories = new MutableLiveData<>();
    public ApiService apiService = new ApiClient().getRetrofit().create(ApiService.class);


    public void loadMatchCategories(Context context) {
        apiService.getAllMcUsers().enqueue(new Callback<MCModel>() {
            @Override
            public void onResponse(Call<MCModel> call, Response<MCModel> response) {
                List<MCModel.MCList> listMain = new ArrayList<>();
                if(response.body()!=null){

                    // The body's items are copied into a new list first, so the split below works
                    // on a separate list.
                    List<MCModel.MCList> tempList=new ArrayList<>();
                    List<MCModel.MCList> tempNonFavList=new ArrayList<>();

                    for(int index=0;index<response.body().value.size();index++){
                        tempList.add(response.body().value.get(index));
                    }

                    FavoriteDbHelper db = new FavoriteDbHelper(context);


                    // An exception mid-loop is swallowed, so only the items handled before it are
                    // posted, favorites first.
                    try {
                        for (int a = 0; a < tempList.size(); a++) {
                            MCModel.MCList temp = tempList.get(a);

                            int id=temp.match_catagory_id;

                            // The id goes in as text, for example 15 + "" = "15", to match the
                            // fedid column.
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


                    matchCategories.setValue(listMain);

                }

            }

            @Override
            public void onFailure(Call<MCModel> call, Throwable t) {
                matchCategories.setValue(new ArrayList<>());
                Log.d("gg", "onFailure: "+t);
            }
        });
    }

    public LiveData<List<MCModel.MCList>> getMatchCategories() {
        return matchCategories;
    }
}
