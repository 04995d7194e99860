/*
 * Fetches the recent fixtures of a match's home and away teams through the API client and
 * publishes the reply body in a LiveData that screens observe through getFixtures; the public
 * fixtures field is that same holder. Each view model instance builds its own Retrofit service.
 */
package app.viewmodel;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.network.api.ApiService;
import com.renroza.arrmangoalscore.api.ApiClient;
import com.renroza.arrmangoalscore.model.FixturesModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Last five matches of both teams of a match.
 */
public class FixturesViewModel extends ViewModel {

    public MutableLiveData<FixturesModel> fixtures = new MutableLiveData<>();
    public ApiService apiService = new ApiClient().getRetrofit().create(ApiService.class);

    public void loadFixtures(String homeTeamId, String awayTeamId) {

        // Every call sends a new request; when calls overlap, whichever response arrives last sets
        // the value.
        Call<FixturesModel> call = apiService.getLastFiveMatches(homeTeamId, awayTeamId);

        call.enqueue(new Callback<FixturesModel>() {
            @Override
            public void onResponse(Call<FixturesModel> call, Response<FixturesModel> response) {
                // A null body leaves fixtures unchanged.
                if (response.body() != null) {
                    fixtures.setValue(response.body());
                }
            }

            @Override
            public void onFailure(Call<FixturesModel> call, Throwable t) {
                // Failure leaves fixtures unchanged; the observers read the last-five and next lists.
                Log.d("gg", "onFailure: "+t);
            }
        });
    }

    public LiveData<FixturesModel> getFixtures() {
        return fixtures;
    }
}
