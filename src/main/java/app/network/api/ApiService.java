/*
 * Declares the app's Retrofit HTTP endpoints, each a POST to a relative path that yields a Call
 * for the named response model. Nothing is sent until a caller executes or enqueues that Call.
 * Methods marked FormUrlEncoded send their Field parameters as a form body, and the others take no
 * arguments.
 */
package app.network.api;

import com.renroza.arrmangoalscore.model.AllSearchResponseModel;
import com.renroza.arrmangoalscore.model.FixturesModel;
import com.renroza.arrmangoalscore.model.LineUpResponseModel;
import com.renroza.arrmangoalscore.model.MCModel;
import com.renroza.arrmangoalscore.model.MatchesSearchModel;
import com.renroza.arrmangoalscore.model.PaukKyayModel;
import com.renroza.arrmangoalscore.model.PlayerResponseModel;
import com.renroza.arrmangoalscore.model.ServerCupOrLeagueTeam;
import com.renroza.arrmangoalscore.model.ServerMainMatch;
import com.renroza.arrmangoalscore.model.ServerMatchFact;
import com.renroza.arrmangoalscore.model.ServerStatType;
import com.renroza.arrmangoalscore.model.ServerTeamTable;
import com.renroza.arrmangoalscore.model.SlideShow;
import com.renroza.arrmangoalscore.model.SponsorResponse;
import com.renroza.arrmangoalscore.model.SubModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiService {

    @POST("getAllMcUser")
    Call<MCModel> getAllMcUsers();

    /**
     * Field names are sent exactly as written: renaming a Java parameter changes nothing on the
     * wire, but editing the string does. Several endpoints share the match_catagory_id key.
     */
    @FormUrlEncoded
    @POST("getLeagueFixtures")
    Call<FixturesModel> getLeagueFixtures(@Field("match_catagory_id") int categoryId);

    /**
     * The team ids go as ints here, while lastfivematch and getGroupTable take theirs as strings;
     * either way they are sent as text in the form.
     */
    @FormUrlEncoded
    @POST("headtohead")
    Call<FixturesModel> getHeadToHead(@Field("hometeamid") int homeTeamId,@Field("awayteamid") int awayTeamId);

    @FormUrlEncoded
    @POST("user/getPlayerStat")
    Call<ServerStatType> getPlayerStats(@Field("match_catagory_id") String categoryId);

    @FormUrlEncoded
    @POST("lastfivematch")
    Call<FixturesModel> getLastFiveMatches(@Field("team_home_id") String homeTeamId,@Field("team_away_id") String awayTeamId);

    /**
     * Retrofit leaves null Field values out of the form, so a caller that passes null team ids
     * sends only the category id.
     */
    @FormUrlEncoded
    @POST("getGroupTable")
    Call<ServerCupOrLeagueTeam> getGroupTable(@Field("match_catagory_id") String categoryId,@Field("team_home_id") String homeTeamId, @Field("team_away_id") String awayTeamId);

    @POST("allmatchessearch")
    Call<MatchesSearchModel> getAllMatchesSearch();

    @FormUrlEncoded
    @POST("allsub")
    Call<SubModel> getAllSubs(@Field("match_id") int matchId);

    @FormUrlEncoded
    @POST("checkUpdate")
    Call<String> checkUpdate(@Field("version") String versionName);

    @POST("getDrawerSlide")
    Call<SlideShow> getDrawerSlide();

    @FormUrlEncoded
    @POST("getsponsor")
    Call<SponsorResponse> getSponsor(@Field("league_or_cup_id") int categoryId);

    @FormUrlEncoded
    @POST("getTeamTable")
    Call<ServerTeamTable> getTeamTable(@Field("team_id") String teamId);
    /**
     * This method has no FormUrlEncoded annotation, so it must stay parameterless, because
     * Retrofit rejects Field parameters without form encoding.
     */
    @POST("allPaukKyay")
    Call<PaukKyayModel> getAllPaukKyay();

    @FormUrlEncoded
    @POST("getTeamFixtures")
    Call<FixturesModel> getTeamFixtures(@Field("team_home_id") int teamId);

    @FormUrlEncoded
    @POST("getmatchbydate")
    Call<ServerMainMatch> getMatchByDate(@Field("date") String calendarDate);

    @FormUrlEncoded
    @POST("playerbyteam")
    Call<PlayerResponseModel> getPlayersByTeam(@Field("team_id") int teamId);

    @FormUrlEncoded
    @POST("user/getMatchFact")
    Call<ServerMatchFact> getMatchFact(@Field("match_id") String matchId);

    @FormUrlEncoded
    @POST("alllineupbymatch")
    Call<LineUpResponseModel> getLineupByMatch(@Field("match_id") int matchId);

    @FormUrlEncoded
    @POST("teamleaguesearch")
    Call<AllSearchResponseModel> searchTeamsLeagues(@Field("search") String search);

}
