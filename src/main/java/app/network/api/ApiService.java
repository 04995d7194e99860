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

import g.b_2;
import g.k0.d_2;
import g.k0.l;

/**
 * Endpoints of the score server. Each method's annotation holds the path, and each argument's
 * annotation holds the key its value is sent under. Ids travel as int in some calls and as String
 * in others, so callers must convert to match.
 */
public interface ApiService {

    @l("getAllMcUser")
    b_2<MCModel> getAllMcUsers();

    @d_2
    @l("getLeagueFixtures")
    b_2<FixturesModel> getLeagueFixtures(@g.k0.b_2("match_catagory_id") int categoryId);

    @d_2
    @l("headtohead")
    b_2<FixturesModel> getHeadToHead(@g.k0.b_2("hometeamid") int homeTeamId,@g.k0.b_2("awayteamid") int awayTeamId);

    @d_2
    @l("user/getPlayerStat")
    b_2<ServerStatType> getPlayerStats(@g.k0.b_2("match_catagory_id") String categoryId);

    /**
     * Takes the same pair of teams as headtohead, but sends them under team_home_id and
     * team_away_id.
     */
    @d_2
    @l("lastfivematch")
    b_2<FixturesModel> getLastFiveMatches(@g.k0.b_2("team_home_id") String homeTeamId,@g.k0.b_2("team_away_id") String awayTeamId);

    @d_2
    @l("getGroupTable")
    b_2<ServerCupOrLeagueTeam> getGroupTable(@g.k0.b_2("match_catagory_id") String categoryId,@g.k0.b_2("team_home_id") String homeTeamId, @g.k0.b_2("team_away_id") String awayTeamId);

    @l("allmatchessearch")
    b_2<MatchesSearchModel> getAllMatchesSearch();

    @d_2
    @l("allsub")
    b_2<SubModel> getAllSubs(@g.k0.b_2("match_id") int matchId);

    /**
     * The reply is typed as a plain String, not parsed into a model.
     */
    @d_2
    @l("checkUpdate")
    b_2<String> checkUpdate(@g.k0.b_2("version") String versionName);

    @l("getDrawerSlide")
    b_2<SlideShow> getDrawerSlide();

    @d_2
    @l("getsponsor")
    b_2<SponsorResponse> getSponsor(@g.k0.b_2("league_or_cup_id") int categoryId);

    @d_2
    @l("getTeamTable")
    b_2<ServerTeamTable> getTeamTable(@g.k0.b_2("team_id") String teamId);
    @l("allPaukKyay")
    b_2<PaukKyayModel> getAllPaukKyay();

    /**
     * The value is sent under team_home_id, whatever the parameter is called.
     */
    @d_2
    @l("getTeamFixtures")
    b_2<FixturesModel> getTeamFixtures(@g.k0.b_2("team_home_id") int categoryId);

    @d_2
    @l("getmatchbydate")
    b_2<ServerMainMatch> getMatchByDate(@g.k0.b_2("date") String calendarDate);

    @d_2
    @l("playerbyteam")
    b_2<PlayerResponseModel> getPlayersByTeam(@g.k0.b_2("team_id") int teamId);

    @d_2
    @l("user/getMatchFact")
    b_2<ServerMatchFact> getMatchFact(@g.k0.b_2("match_id") String matchId);

    @d_2
    @l("alllineupbymatch")
    b_2<LineUpResponseModel> getLineupByMatch(@g.k0.b_2("match_id") int matchId);

    @d_2
    @l("teamleaguesearch")
    b_2<AllSearchResponseModel> searchTeamsLeagues(@g.k0.b_2("search") String search);

}
