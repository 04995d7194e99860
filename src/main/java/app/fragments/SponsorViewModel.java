package app.fragments;

import app.network.api.ApiService;

import b.p.p;
import b.p.u;

import com.renroza.arrmangoalscore.api.ApiClient;
import com.renroza.arrmangoalscore.model.SponsorResponse;

import g.b_2;
import g.d0;
import g.d_2;

public class SponsorViewModel extends u {
    public ApiService apiService;
    public p<Boolean> loading;
    public p<SponsorResponse> sponsorResponse;

    public SponsorViewModel() {
        loading = new p<>();
        sponsorResponse = new p<>();
        apiService = new ApiClient().getRetrofit().a(ApiService.class);
    }

    public p<Boolean> getLoading() {
        return loading;
    }

    public p<SponsorResponse> getSponsorResponse() {
        return sponsorResponse;
    }

    public void loadSponsors(int currentPage) {
        // Set before the request; both callbacks reset it to false, so the spinner stops on
        // success, HTTP failure and network failure alike.
        loading.a(true);
        apiService.getSponsor(currentPage).a(new d_2<SponsorResponse>() {

            @Override
            public void a(b_2<SponsorResponse> call, d0<SponsorResponse> response) {
                loading.a(false);
                if (response.a()) {
                    sponsorResponse.a(response.b);
                } else {
                    // Failure posts status false with a null value list, so observers must check
                    // status before reading value.
                    sponsorResponse.a(new SponsorResponse(false, "Something wrong", null));

                }
            }

            @Override
            public void a(b_2<SponsorResponse> call, Throwable t) {
                loading.a(false);
                sponsorResponse.a(new SponsorResponse(false, "Something wrong", null));

            }
        });
    }
}
