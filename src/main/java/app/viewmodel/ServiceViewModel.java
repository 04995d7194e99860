package app.viewmodel;

import b.p.p;
import b.p.u;

import app.network.api.ApiService;
import com.renroza.arrmangoalscore.api.ApiClient;

/**
 * Builds an ApiService locally and keeps no fields.
 */
public class ServiceViewModel extends u {

    public ServiceViewModel(){
        ApiService apiService = new ApiClient().getRetrofit().a(ApiService.class);
        new p<>();
        new p<>();
    }



}
