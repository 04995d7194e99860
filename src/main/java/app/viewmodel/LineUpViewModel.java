package app.viewmodel;

import androidx.lifecycle.LiveData;

import b.p.p;
import b.p.u;

import app.network.api.ApiService;
import com.renroza.arrmangoalscore.api.ApiClient;
import com.renroza.arrmangoalscore.model.LineUpModel;
import com.renroza.arrmangoalscore.model.LineUpResponseModel;
import com.renroza.arrmangoalscore.model.SubModel;

import g.d0;

import java.util.List;

/**
 * Lineups and substitutes for one match, sharing one loadingState and one errorMessage.
 */
public class LineUpViewModel extends u {

    public p<List<LineUpModel>> lineUps = new p<>();
    public p<String> errorMessage = new p<>();
    public p<List<SubModel.SubMember>> subMembers = new p<>();
    public ApiService apiService = new ApiClient().getRetrofit().a(ApiService.class);

    // loading state
    public p<String> loadingState = new p<>();

    public void loadLineUp(int matchId) {
        // Both loaders write loadingState, so with both in flight the first to finish already
        // reports "loaded".
        loadingState.a("loading");
        g.b_2<LineUpResponseModel> call = apiService.getLineupByMatch(matchId);

        call.a(new g.d_2<LineUpResponseModel>() {

            @Override
            public void a(g.b_2<LineUpResponseModel> call, d0<LineUpResponseModel> response) {
                loadingState.a("loaded");

                if (response.b != null) {
                    // A status other than "success" returns with no data and no errorMessage.
                    if (!response.b.status.equals("success"))
                        return;
                    lineUps.a(response.b.value);
                } else {
                    // Only a null body is reported as "Fail".
                    errorMessage.a("Fail");
                }
            }

            @Override
            public void a(g.b_2<LineUpResponseModel> call, Throwable t) {
                // The error text is the Throwable's toString.
                errorMessage.a(t+"");
                loadingState.a("loaded");
            }
        });


    }

    public void loadSubMembers(int matchId) {
        loadingState.a("loading");
        g.b_2<SubModel> call = apiService.getAllSubs(matchId);

        call.a(new g.d_2<SubModel>() {

            @Override
            public void a(g.b_2<SubModel> call, d0<SubModel> response) {
                loadingState.a("loaded");
                if (response.b != null) {
                    // Same rule as lineups: a non-success status sets neither data nor an error.
                    if (!response.b.status.equals("success"))
                        return;
                    subMembers.a(response.b.value);
                } else {
                    errorMessage.a("Fail");
                }
            }

            @Override
            public void a(g.b_2<SubModel> call, Throwable t) {
                errorMessage.a("Fail"+t);
                loadingState.a("loaded");
            }
        });
    }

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
