package app.viewmodel;

import android.util.Log;

import b.p.p;
import b.p.u;

import app.network.api.ApiService;
import com.renroza.arrmangoalscore.api.ApiClient;
import com.renroza.arrmangoalscore.model.ServerMatchFact;

import g.d0;

import java.io.IOException;
import java.util.ArrayList;

public class MatchFactViewModel extends u {


    public p<ServerMatchFact> matchFact;


    public ApiService apiService = new ApiClient().getRetrofit().a(ApiService.class);


    public MatchFactViewModel(){
        matchFact = new p<>();
        new p<>();
    }


    /**
     * Skips the request when force is false and a fact is already held; the same holder is
     * returned either way.
     */
    public p<ServerMatchFact> loadMatchFact(String match_id, Boolean force) {
        if(!force && matchFact.a() !=null){
            Log.i("gg", "List has value");
        } else {


            g.b_2<ServerMatchFact> matchCall = apiService.getMatchFact(match_id);
            matchCall.a(new g.d_2<ServerMatchFact>() {
                @Override
                public void a(g.b_2<ServerMatchFact> call, d0<ServerMatchFact> response) {
                    // A null body leaves the previous value unchanged.
                    if(response.b != null) {
                        matchFact.a(response.b);
                    }
                    Log.i("gg", "from group table api");


                }

                @Override
                public void a(g.b_2<ServerMatchFact> call, Throwable t) {
                    // Failure replaces it with an empty fact list.
                    matchFact.a(new ServerMatchFact(new ArrayList<>()));
                    boolean isConnect = t instanceof IOException;
                    Log.i("retrofit fail", t.getMessage());
                }
            });

        }

        return matchFact;
    }

    /**
     * Always forces a reload.
     */
    public void loadMatchFact(String match_id) {
        this.loadMatchFact(match_id, true);
    }


}
