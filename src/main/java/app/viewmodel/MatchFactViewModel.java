/*
 * Fetches the facts for one match through Retrofit into a single LiveData. The two-argument load
 * skips the request when force is false and a value is already set; the one-argument overload
 * always forces. The LiveData is returned before the response arrives.
 */
package app.viewmodel;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.network.api.ApiService;
import com.renroza.arrmangoalscore.api.ApiClient;
import com.renroza.arrmangoalscore.model.ServerMatchFact;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.IOException;
import java.util.ArrayList;

public class MatchFactViewModel extends ViewModel {


    public MutableLiveData<ServerMatchFact> matchFact;


    public ApiService apiService = new ApiClient().getRetrofit().create(ApiService.class);


    public MatchFactViewModel(){
        matchFact = new MutableLiveData<>();
    }


    public MutableLiveData<ServerMatchFact> loadMatchFact(String match_id, Boolean force) {
        if(!force && matchFact.getValue() !=null){
            Log.i("gg", "List has value");
        } else {


            Call<ServerMatchFact> matchCall = apiService.getMatchFact(match_id);
            matchCall.enqueue(new Callback<ServerMatchFact>() {
                @Override
                public void onResponse(Call<ServerMatchFact> call, Response<ServerMatchFact> response) {
                    // A null body leaves the previous value; a failure posts a ServerMatchFact
                    // with an empty list.
                    if(response.body() != null) {
                        matchFact.setValue(response.body());
                    }
                    Log.i("gg", "from group table api");


                }

                @Override
                public void onFailure(Call<ServerMatchFact> call, Throwable t) {
                    matchFact.setValue(new ServerMatchFact(new ArrayList<>()));
                    boolean isConnect = t instanceof IOException;
                    Log.i("retrofit fail", t.getMessage());
                }
            });

        }

        return matchFact;
    }

    public void loadMatchFact(String match_id) {
        // The returned LiveData is discarded; callers observe matchFact directly.
        this.loadMatchFact(match_id, true);
    }


}
