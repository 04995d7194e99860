/*
 * Fetches league data through Retrofit into two LiveData fields: the group table for a category
 * and two teams into cupOrLeagueTeam, and a team's table list into leagueTable. Each load method
 * enqueues an asynchronous call and returns its LiveData at once, so observers see the result only
 * when the callback sets it. The shorter overloads call the full versions with force set to true.
 */
package app.viewmodel;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.network.api.ApiService;
import com.renroza.arrmangoalscore.api.ApiClient;
import com.renroza.arrmangoalscore.model.CupOrLeague;
import com.renroza.arrmangoalscore.model.ServerCupOrLeagueTeam;
import com.renroza.arrmangoalscore.model.ServerTeamTable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LeagueViewModel extends ViewModel {

    public MutableLiveData<ServerCupOrLeagueTeam> cupOrLeagueTeam;
    public MutableLiveData<List<CupOrLeague>> leagueTable;


    public ApiService apiService = new ApiClient().getRetrofit().create(ApiService.class);

    public LeagueViewModel(){
        cupOrLeagueTeam = new MutableLiveData<>();
        leagueTable = new MutableLiveData<>();
    }

    public MutableLiveData<ServerCupOrLeagueTeam> loadCupOrLeagueTeam(String categoryId, String homeTeamId, String awayTeamId, Boolean force) {
        // The cached-value check only logs here; the request below is enqueued whether force is
        // true or not.
        if(!force && cupOrLeagueTeam.getValue() !=null){
            Log.i("gg", "List has value");
        }

        Call<ServerCupOrLeagueTeam> matchCall = apiService.getGroupTable(categoryId, homeTeamId, awayTeamId);
        matchCall.enqueue(new Callback<ServerCupOrLeagueTeam>() {
            @Override
            public void onResponse(Call<ServerCupOrLeagueTeam> call, Response<ServerCupOrLeagueTeam> response) {
                if(response.body() != null) {
                    cupOrLeagueTeam.setValue(response.body());
                } else {
                    // A null body posts a ServerCupOrLeagueTeam with two empty lists, the same
                    // value a failure posts, so observers get a non-null value on every path.
                    cupOrLeagueTeam.setValue(new ServerCupOrLeagueTeam(new ArrayList<>(), new ArrayList<>()));
                }
            }

            @Override
            public void onFailure(Call<ServerCupOrLeagueTeam> call, Throwable t) {
                cupOrLeagueTeam.setValue(new ServerCupOrLeagueTeam(new ArrayList<>(), new ArrayList<>()));
                boolean isConnect = t instanceof IOException;
                Log.i("retrofit fail", t.getMessage());
            }
        });

        return cupOrLeagueTeam;
    }

    public MutableLiveData<List<CupOrLeague>> loadLeagueTable(String teamId, Boolean force) {
        // With force false and a value already set, no request is made and the existing LiveData
        // comes back unchanged.
        if(!force && leagueTable.getValue() !=null){
            Log.i("gg", "List has value");
        } else {

            apiService.getTeamTable(teamId).enqueue(new Callback<ServerTeamTable>() {
                @Override
                public void onResponse(Call<ServerTeamTable> call, Response<ServerTeamTable> response) {
                    // A null body or null list leaves leagueTable as it was, while a failure posts
                    // an empty list.
                    if(response.body() != null && response.body().cupOrLeagueList != null) {
                        leagueTable.setValue(response.body().cupOrLeagueList);
                    }
                }

                @Override
                public void onFailure(Call<ServerTeamTable> call, Throwable t) {
                    leagueTable.setValue(new ArrayList<>());
                    boolean isConnect = t instanceof IOException;
                    Log.i("retrofit fail", t.getMessage());
                }
            });

        }

        return leagueTable;
    }

    /**
     * Arguments pass by position: group_name becomes categoryId, season_id becomes homeTeamId and
     * stage_id becomes awayTeamId; the returned LiveData is dropped.
     */
    public void loadCupOrLeagueTeam(String group_name, String season_id, String stage_id) {
        this.loadCupOrLeagueTeam(group_name, season_id, stage_id, true);
    }

    public void loadLeagueTable(String league_id) {
        this.loadLeagueTable(league_id, true);
    }
}
