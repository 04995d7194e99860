package app.viewmodel;

import b.p.p;
import b.p.u;

import app.network.api.ApiService;
import com.renroza.arrmangoalscore.api.ApiClient;
import com.renroza.arrmangoalscore.model.PaukKyayModel;

import g.d0;

import java.util.ArrayList;
import java.util.List;

/**
 * PaukKyay list; a null body keeps the previous value and a failure sets an empty list.
 */
public class PaukKyayViewModel extends u {
    public ApiService apiService = new ApiClient().getRetrofit().a(ApiService.class);
    public p<List<PaukKyayModel.PaukKyayList>> paukKyayList = new p<>();


    public p<List<PaukKyayModel.PaukKyayList>> getPaukKyayList() {
        return paukKyayList;
    }

    public void loadPaukKyay() {
        apiService.getAllPaukKyay().a(new g.d_2<PaukKyayModel>() {
            @Override
            public void a(g.b_2<PaukKyayModel> call, d0<PaukKyayModel> response) {
                if (response.b != null) {
                    paukKyayList.a(response.b.value);
                }
            }

            @Override
            public void a(g.b_2<PaukKyayModel> call, Throwable t) {
                paukKyayList.a(new ArrayList<>());
            }
        });
    }
}
