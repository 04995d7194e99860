package app.viewmodel;

import android.util.Log;

import b.p.p;
import b.p.u;

import app.network.api.ApiService;
import com.renroza.arrmangoalscore.api.ApiClient;
import com.renroza.arrmangoalscore.model.ServerStatType;
import com.renroza.arrmangoalscore.model.StatType;

import g.d0;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Player statistic types.
 */
public class StatTypeViewModel extends u {

    public p<List<StatType>> statTypes;


    public ApiService apiService = new ApiClient().getRetrofit().a(ApiService.class);


    public StatTypeViewModel(){
        statTypes = new p<>();
        new p<>();
    }


    /**
     * Skips the request when force is false and types are already held; the same holder is
     * returned either way.
     */
    public p<List<StatType>> loadStatTypes(String playerId, Boolean force) {
        if(!force && statTypes.a() !=null){
            Log.i("gg", "List has value");
        } else {


            g.b_2<ServerStatType> matchCall = apiService.getPlayerStats(playerId);
            matchCall.a(new g.d_2<ServerStatType>() {
                @Override
                public void a(g.b_2<ServerStatType> call, d0<ServerStatType> response) {
                    // A null body leaves the previous list unchanged.
                    if(response.b != null) {
                        statTypes.a(response.b.statTypeList);
                    }


                }

                @Override
                public void a(g.b_2<ServerStatType> call, Throwable t) {
                    // Failure replaces it with an empty list.
                    statTypes.a(new ArrayList<>());
                    boolean isConnect = t instanceof IOException;
                    Log.i("retrofit fail", t.getMessage());
                }
            });

        }

        return statTypes;
    }

    /**
     * Always forces a reload.
     */
    public void loadStatTypes(String playerId) {
        this.loadStatTypes(playerId, true);
    }

}
