/*
 * Fetches one team's fixtures by numeric id and publishes them through getFixtures. A reply body
 * replaces the value, while a network failure publishes an empty FixturesModel, so observers hear
 * back even when the request fails.
 */
package app.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.network.api.ApiService;
import com.renroza.arrmangoalscore.api.ApiClient;
import com.renroza.arrmangoalscore.model.FixturesModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;

/**
 * A team's previous and upcoming matches.
 */
public class TeamMatchesViewModel extends ViewModel {

    public MutableLiveData<FixturesModel> fixtures = new MutableLiveData<>();
    public ApiService apiService = new ApiClient().getRetrofit().create(ApiService.class);

    public void loadFixtures(int teamId) {

        Call<FixturesModel> call = apiService.getTeamFixtures(teamId);

        call.enqueue(new Callback<FixturesModel>() {
            @Override
            public void onResponse(Call<FixturesModel> call, Response<FixturesModel> response) {
                // A null body leaves fixtures unchanged; a failure sets empty lists.
                if (response.body() != null) {
                    fixtures.setValue(response.body());
                }
            }

            @Override
            public void onFailure(Call<FixturesModel> call, Throwable t) {
                // Each failure builds new empty lists, so no list is shared between values.
                fixtures.setValue(new FixturesModel(new ArrayList<>(), new ArrayList<>()));
            }
        });
    }

    public LiveData<FixturesModel> getFixtures() {
        return fixtures;
    }
}
