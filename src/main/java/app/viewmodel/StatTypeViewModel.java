/*
 * Fetches a player's stat types through Retrofit into one LiveData list. With force false and a
 * list already set, the two-argument load makes no request; the one-argument overload always
 * passes true. The same LiveData is returned right away and filled when the callback runs.
 */
package app.viewmodel;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.network.api.ApiService;
import com.renroza.arrmangoalscore.api.ApiClient;
import com.renroza.arrmangoalscore.model.ServerStatType;
import com.renroza.arrmangoalscore.model.StatType;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class StatTypeViewModel extends ViewModel {

    public MutableLiveData<List<StatType>> statTypes;


    public ApiService apiService = new ApiClient().getRetrofit().create(ApiService.class);


    public StatTypeViewModel(){
        statTypes = new MutableLiveData<>();
    }


    public MutableLiveData<List<StatType>> loadStatTypes(String playerId, Boolean force) {
        if(!force && statTypes.getValue() !=null){
            Log.i("gg", "List has value");
        } else {


            Call<ServerStatType> matchCall = apiService.getPlayerStats(playerId);
            matchCall.enqueue(new Callback<ServerStatType>() {
                @Override
                public void onResponse(Call<ServerStatType> call, Response<ServerStatType> response) {
                    // A null body keeps the old list; otherwise the body's statTypeList is posted
                    // as it is.
                    if(response.body() != null) {
                        statTypes.setValue(response.body().statTypeList);
                    }


                }

                @Override
                public void onFailure(Call<ServerStatType> call, Throwable t) {
                    // A failure posts an empty list in place of the stats.
                    statTypes.setValue(new ArrayList<>());
                    boolean isConnect = t instanceof IOException;
                    Log.i("retrofit fail", t.getMessage());
                }
            });

        }

        return statTypes;
    }

    public void loadStatTypes(String playerId) {
        this.loadStatTypes(playerId, true);
    }

}
