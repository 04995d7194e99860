/*
 * Loads a team's squad and reports progress: loadPlayers marks loadingState "loading" at once, and
 * when the reply or failure arrives it sets "loaded" before publishing any players, so observers
 * see loading end first.
 */
package app.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.network.api.ApiService;
import com.renroza.arrmangoalscore.api.ApiClient;
import com.renroza.arrmangoalscore.model.PlayerResponseModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A team's players grouped by position.
 */
public class SquadViewModel extends ViewModel {

    public MutableLiveData<PlayerResponseModel> players = new MutableLiveData<>();
    public ApiService apiService = new ApiClient().getRetrofit().create(ApiService.class);

    // loading state
    public MutableLiveData<String> loadingState = new MutableLiveData<>();

    /**
     * Must be called on the main thread because it uses setValue; Retrofit delivers the callbacks
     * on the main thread too, so the later updates also use setValue.
     */
    public void loadPlayers(int teamId) {
        loadingState.setValue("loading");
        Call<PlayerResponseModel> call = apiService.getPlayersByTeam(teamId);

        call.enqueue(new Callback<PlayerResponseModel>() {

            @Override
            public void onResponse(Call<PlayerResponseModel> call, Response<PlayerResponseModel> response) {
                loadingState.setValue("loaded");
                // A null body is set as is; the observer skips it.
                players.setValue(response.body());
            }

            @Override
            public void onFailure(Call<PlayerResponseModel> call, Throwable t) {
                // Failure leaves players unchanged.
                loadingState.setValue("loaded");
            }
        });
    }

    public LiveData<String> getLoadingState() {
        return loadingState;
    }

    public LiveData<PlayerResponseModel> getPlayers() {
        return players;
    }
}
