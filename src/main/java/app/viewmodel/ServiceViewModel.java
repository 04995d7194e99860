/*
 * A ViewModel with no state whose only member is a constructor that creates an ApiService from
 * ApiClient's Retrofit instance.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;

import app.network.api.ApiService;
import com.renroza.arrmangoalscore.api.ApiClient;

public class ServiceViewModel extends ViewModel {

    public ServiceViewModel(){
        ApiService apiService = new ApiClient().getRetrofit().create(ApiService.class);
    }



}
