/*
 * Fetches one list of PaukKyayModel.PaukKyayList items through Retrofit into a LiveData that
 * getPaukKyayList exposes. A non-null body posts its value list, a null body posts nothing, and a
 * failure posts an empty list.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.network.api.ApiService;
import com.renroza.arrmangoalscore.api.ApiClient;
import com.renroza.arrmangoalscore.model.PaukKyayModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

public class PaukKyayViewModel extends ViewModel {
    public ApiService apiService = new ApiClient().getRetrofit().create(ApiService.class);
    public MutableLiveData<List<PaukKyayModel.PaukKyayList>> paukKyayList = new MutableLiveData<>();


    public MutableLiveData<List<PaukKyayModel.PaukKyayList>> getPaukKyayList() {
        return paukKyayList;
    }

    public void loadPaukKyay() {
        // Each call enqueues a new request; the value is whatever the last callback to run posted.
        apiService.getAllPaukKyay().enqueue(new Callback<PaukKyayModel>() {
            @Override
            public void onResponse(Call<PaukKyayModel> call, Response<PaukKyayModel> response) {
                if (response.body() != null) {
                    paukKyayList.setValue(response.body().value);
                }
            }

            @Override
            public void onFailure(Call<PaukKyayModel> call, Throwable t) {
                paukKyayList.setValue(new ArrayList<>());
            }
        });
    }
}
