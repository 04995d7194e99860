package app.viewmodel;

import android.util.Log;

import b.p.p;
import b.p.u;

import app.network.api.ApiService;
import com.renroza.arrmangoalscore.api.ApiClient;
import com.renroza.arrmangoalscore.model.CupOrLeague;
import com.renroza.arrmangoalscore.model.ServerCupOrLeagueTeam;
import com.renroza.arrmangoalscore.model.ServerTeamTable;

import g.d0;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Group and league tables; the overloads without force always reload.
 */
public class LeagueViewModel extends u {

    public p<ServerCupOrLeagueTeam> cupOrLeagueTeam;
    public p<List<CupOrLeague>> leagueTable;


    public ApiService apiService = new ApiClient().getRetrofit().a(ApiService.class);

    public LeagueViewModel(){
        new p<>();
        new p<>();
        cupOrLeagueTeam = new p<>();
        leagueTable = new p<>();
    }

    public p<ServerCupOrLeagueTeam> loadCupOrLeagueTeam(String group_name, String season_id, String stage_id, Boolean force) {
        // Unlike loadLeagueTable, a held value is only logged here; the request is sent whatever
        // force is.
        if(!force && cupOrLeagueTeam.a() !=null){
            Log.i("gg", "List has value");
        }

        g.b_2<ServerCupOrLeagueTeam> matchCall = apiService.getGroupTable(group_name, season_id, stage_id);
        matchCall.a(new g.d_2<ServerCupOrLeagueTeam>() {
            @Override
            public void a(g.b_2<ServerCupOrLeagueTeam> call, d0<ServerCupOrLeagueTeam> response) {
                // A null body becomes empty lists, so cupOrLeagueTeam is never given null from
                // here.
                if(response.b != null) {
                    cupOrLeagueTeam.a(response.b);
                } else {
                    cupOrLeagueTeam.a(new ServerCupOrLeagueTeam(new ArrayList<>(), new ArrayList<>()));
                }
            }

            @Override
            public void a(g.b_2<ServerCupOrLeagueTeam> call, Throwable t) {
                cupOrLeagueTeam.a(new ServerCupOrLeagueTeam(new ArrayList<>(), new ArrayList<>()));
                boolean isConnect = t instanceof IOException;
                Log.i("retrofit fail", t.getMessage());
            }
        });

        // The same holder is returned on every call.
        return cupOrLeagueTeam;
    }

    public p<List<CupOrLeague>> loadLeagueTable(String league_id, Boolean force) {
        // Skips the request when force is false and a table is already held.
        if(!force && leagueTable.a() !=null){
            Log.i("gg", "List has value");
        } else {

            apiService.getTeamTable(league_id).a(new g.d_2<ServerTeamTable>() {
                @Override
                public void a(g.b_2<ServerTeamTable> call, d0<ServerTeamTable> response) {
                    // A null body or list leaves the previous table in place; a failure sets an
                    // empty list.
                    if(response.b != null && response.b.cupOrLeagueList != null) {
                        leagueTable.a(response.b.cupOrLeagueList);
                    }
                }

                @Override
                public void a(g.b_2<ServerTeamTable> call, Throwable t) {
                    leagueTable.a(new ArrayList<>());
                    boolean isConnect = t instanceof IOException;
                    Log.i("retrofit fail", t.getMessage());
                }
            });

        }

        return leagueTable;
    }

    /**
     * Always forces a reload.
     */
    public void loadCupOrLeagueTeam(String group_name, String season_id, String stage_id) {
        this.loadCupOrLeagueTeam(group_name, season_id, stage_id, true);
    }

    /**
     * Always forces a reload.
     */
    public void loadLeagueTable(String league_id) {
        this.loadLeagueTable(league_id, true);
    }
}
