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
 * A team's last five matches and next matches.
 */
public class TeamOverviewViewModel extends ViewModel {

    public MutableLiveData<FixturesModel> overview = new MutableLiveData<>();
    public ApiService apiService = new ApiClient().getRetrofit().create(ApiService.class);

    public void loadOverview(String teamId, String awayTeamId) {

        Call<FixturesModel> call = apiService.getLastFiveMatches(teamId, awayTeamId);

        call.enqueue(new Callback<FixturesModel>() {
            @Override
            public void onResponse(Call<FixturesModel> call, Response<FixturesModel> response) {
                // A null body leaves overview unchanged.
                if (response.body() != null) {
                    overview.setValue(response.body());
                }
            }

            @Override
            public void onFailure(Call<FixturesModel> call, Throwable t) {
                // Failure leaves overview unchanged; the observer reads lastfivematch and nextmatch.
                Log.d("gg", "onFailure: "+t);
            }
        });
    }

    public LiveData<FixturesModel> getOverview() {
        return overview;
    }
}
