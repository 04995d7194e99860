/*
 * Holds the sponsor request state for SponsorFragment: a loading flag and the last
 * SponsorResponse, both as LiveData, plus a Retrofit ApiService built once in the constructor.
 * loadSponsors raises the flag, sends the request asynchronously and clears the flag when the
 * request ends.
 */
package app.fragments;

import app.network.api.ApiService;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.renroza.arrmangoalscore.api.ApiClient;
import com.renroza.arrmangoalscore.model.SponsorResponse;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;

public class SponsorViewModel extends ViewModel {
    public ApiService apiService;
    public MutableLiveData<Boolean> loading;
    public MutableLiveData<SponsorResponse> sponsorResponse;

    public SponsorViewModel() {
        loading = new MutableLiveData<>();
        sponsorResponse = new MutableLiveData<>();
        apiService = new ApiClient().getRetrofit().create(ApiService.class);
    }

    public MutableLiveData<Boolean> getLoading() {
        return loading;
    }

    public MutableLiveData<SponsorResponse> getSponsorResponse() {
        return sponsorResponse;
    }

    public void loadSponsors(int currentPage) {
        // Set before the request starts so the spinner shows at once.
        loading.setValue(true);
        apiService.getSponsor(currentPage).enqueue(new Callback<SponsorResponse>() {

            @Override
            public void onResponse(Call<SponsorResponse> call, Response<SponsorResponse> response) {
                // Cleared in both callbacks so the spinner stops whatever the outcome. On Android,
                // Retrofit runs these callbacks on the main thread, which setValue requires.
                loading.setValue(false);
                if (response.isSuccessful()) {
                    sponsorResponse.setValue(response.body());
                } else {
                    // An HTTP error becomes the same failed response as a network failure, so the
                    // fragment only has to check status.
                    sponsorResponse.setValue(new SponsorResponse(false, "Something wrong", null));

                }
            }

            @Override
            public void onFailure(Call<SponsorResponse> call, Throwable t) {
                loading.setValue(false);
                sponsorResponse.setValue(new SponsorResponse(false, "Something wrong", null));

            }
        });
    }
}
