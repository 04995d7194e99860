/*
 * Loads a match's line-ups and substitutes through Retrofit into LiveData that screens observe
 * through the getters. Each load sets loadingState to "loading" before enqueuing and to "loaded"
 * when its callback runs, whichever path it takes. Both loads write the same loadingState and
 * errorMessage, so when they overlap the later callback decides those values.
 */
package app.viewmodel;

import androidx.lifecycle.LiveData;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.network.api.ApiService;
import com.renroza.arrmangoalscore.api.ApiClient;
import com.renroza.arrmangoalscore.model.LineUpModel;
import com.renroza.arrmangoalscore.model.LineUpResponseModel;
import com.renroza.arrmangoalscore.model.SubModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

public class LineUpViewModel extends ViewModel {

    public MutableLiveData<List<LineUpModel>> lineUps = new MutableLiveData<>();
    public MutableLiveData<String> errorMessage = new MutableLiveData<>();
    public MutableLiveData<List<SubModel.SubMember>> subMembers = new MutableLiveData<>();
    public ApiService apiService = new ApiClient().getRetrofit().create(ApiService.class);

    // loading state
    public MutableLiveData<String> loadingState = new MutableLiveData<>();

    public void loadLineUp(int matchId) {
        loadingState.setValue("loading");
        Call<LineUpResponseModel> call = apiService.getLineupByMatch(matchId);

        call.enqueue(new Callback<LineUpResponseModel>() {

            @Override
            public void onResponse(Call<LineUpResponseModel> call, Response<LineUpResponseModel> response) {
                loadingState.setValue("loaded");

                if (response.body() != null) {
                    // A body whose status isn't "success" returns here, leaving lineUps and
                    // errorMessage untouched.
                    if (!response.body().status.equals("success"))
                        return;
                    lineUps.setValue(response.body().value);
                } else {
                    // Only a null body reports "Fail"; a non-success status reports nothing.
                    errorMessage.setValue("Fail");
                }
            }

            @Override
            public void onFailure(Call<LineUpResponseModel> call, Throwable t) {
                // Concatenating with "" stores the Throwable's toString, its class name followed
                // by its message.
                errorMessage.setValue(t+"");
                loadingState.setValue("loaded");
            }
        });


    }

    public void loadSubMembers(int matchId) {
        loadingState.setValue("loading");
        Call<SubModel> call = apiService.getAllSubs(matchId);

        call.enqueue(new Callback<SubModel>() {

            @Override
            public void onResponse(Call<SubModel> call, Response<SubModel> response) {
                loadingState.setValue("loaded");
                if (response.body() != null) {
                    // Same status rule as loadLineUp: anything but "success" returns with no
                    // update.
                    if (!response.body().status.equals("success"))
                        return;
                    subMembers.setValue(response.body().value);
                } else {
                    errorMessage.setValue("Fail");
                }
            }

            @Override
            public void onFailure(Call<SubModel> call, Throwable t) {
                // Unlike loadLineUp, the Throwable's text is prefixed with "Fail".
                errorMessage.setValue("Fail"+t);
                loadingState.setValue("loaded");
            }
        });
    }

    /**
     * The getters hand out the public mutable fields typed as read-only LiveData.
     */
    public LiveData<List<LineUpModel>> getLineUps() {
        return lineUps;
    }

    public LiveData<String> getLoadingState() {
        return loadingState;
    }

    public LiveData<String> getErrorMessage() {
        return errorMessage;
    }

    public LiveData<List<SubModel.SubMember>> getSubMembers() {
        return subMembers;
    }
}
