#!/usr/bin/env python3
"""Score-server stand-in: answers every call of app.network.api.ApiService from stubs/data.json.

Start:  python3 stubs/server.py PORT    (binds 127.0.0.1:PORT; point the app at it with
        -Dscores.base.url=http://127.0.0.1:PORT/api/)
Every call is POST /api/<path> with form fields (application/x-www-form-urlencoded) and is
answered with JSON computed from the request and the data file; an unknown path gets 404.
Match days in the data are offsets from today, so dates follow the calendar.
"""
import datetime
import json
import os
import re
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs

with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "data.json"), encoding="utf-8") as f:
    D = json.load(f)

LEAGUES = {l["match_catagory_id"]: l for l in D["leagues"]}
TEAMS = {t["team_id"]: t for t in D["teams"]}
PLAYERS = {}
for row in D["players"]:
    PLAYERS[row[0]] = dict(zip(D["player_columns"], row))
for pid, team, name, level in D["admins"]:
    PLAYERS[pid] = {"player_id": pid, "team_id": team, "team_position_id": 0, "player_name": name,
                    "player_number": "", "level_name": level, "teamlevel": {"level_name": level}}
ACTIONS = {a["action_id"]: a for a in D["actions"]}
MATCH_TEXT = ["home_format", "away_format", "attendance", "stadium", "referee", "assist_referee1", "assist_referee2",
              "goalreferee1", "goalreferee2", "official", "liveurl1", "liveurl2", "liveurl3"]
PLAYER_TEXT = ["assists", "birthday", "country", "goals", "height", "hometown", "id_card", "level", "matches", "weight",
               "player_phone", "playing_style", "preferred_foot", "page_link", "personal_job", "player_photo1",
               "player_photo2", "player_photo3", "profile_link"]
FINISHED = ("1", "5")


def to_int(value):
    try:
        return int(str(value).strip())
    except (TypeError, ValueError):
        return None


def team(tid):
    return dict(TEAMS[tid])


def league(lid):
    return dict(LEAGUES[lid])


def player(pid):
    p = PLAYERS[pid]
    out = {k: "" for k in PLAYER_TEXT}
    out.update({"player_age": 0, "position_name": D["positions"].get(str(p["team_position_id"]), ""),
                "player_photo": "players/%d.png" % pid, "team": team(p["team_id"])})
    out.update(p)
    out.update(D["player_details"].get(str(pid), {}))
    return out


def kickoff(m):
    day = datetime.date.today() + datetime.timedelta(days=m["day"])
    return "%s %s" % (day.isoformat(), m["time"])


def match_fields(m):
    out = {k: "" for k in MATCH_TEXT}
    out.update({k: v for k, v in m.items() if k not in ("day", "time")})
    out["match_date"] = kickoff(m)
    return out


def main_match(m):  # MatchesModel
    out = match_fields(m)
    out["home"], out["away"] = team(m["team_home_id"]), team(m["team_away_id"])
    return out


def fixture(m):  # FixturesModel.FixturesList
    out = match_fields(m)
    out["match_category"] = league(m["match_catagory_id"])
    out["team_home_name"], out["team_away_name"] = team(m["team_home_id"]), team(m["team_away_id"])
    return out


def plays(m, tid):
    return tid in (m["team_home_id"], m["team_away_id"])


def by_date(matches, newest_first=False):
    return sorted(matches, key=lambda m: (m["day"], m["time"]), reverse=newest_first)


def finished(matches, newest_first=True):
    return by_date([m for m in matches if m["is_finished"] in FINISHED], newest_first)


def split(matches):
    return {"finish": [fixture(m) for m in finished(matches)],
            "not_finish": [fixture(m) for m in by_date([m for m in matches if m["is_finished"] not in FINISHED])]}


def last_five(tid):  # oldest first: the screens reverse it to show the newest first
    if tid is None:
        return []
    return [fixture(m) for m in reversed(finished([m for m in D["matches"] if plays(m, tid)])[:5])]


def next_matches(tid):
    if tid is None:
        return []
    return [fixture(m) for m in by_date([m for m in D["matches"]
                                         if plays(m, tid) and m["is_finished"] == "0" and m["day"] >= 0])]


def standings(g):
    rows = {tid: dict(played=0, won=0, draw=0, loss=0, goal_ya=0, goal_pay=0) for tid in g["teams"]}
    for m in D["matches"]:
        h, a = m["team_home_id"], m["team_away_id"]
        if m["match_catagory_id"] != g["match_catagory_id"] or m["is_finished"] not in FINISHED \
                or h not in rows or a not in rows:
            continue
        for tid, gf, ga in ((h, m["home_score"], m["away_score"]), (a, m["away_score"], m["home_score"])):
            r = rows[tid]
            r["played"] += 1
            r["goal_ya"] += gf
            r["goal_pay"] += ga
            r["won" if gf > ga else "draw" if gf == ga else "loss"] += 1
    for r in rows.values():
        r["goal_diff"] = r["goal_ya"] - r["goal_pay"]
        r["point"] = 3 * r["won"] + r["draw"]
    order = sorted(rows, key=lambda t: (-rows[t]["point"], -rows[t]["goal_diff"], -rows[t]["goal_ya"], t))
    out = []
    for rank, tid in enumerate(order):
        r = rows[tid]
        r.update({"cup_team_id": str(g["match_catagory_id"] * 100 + tid), "match_catagory_id": str(g["match_catagory_id"]),
                  "team_id": str(tid), "group_id": g["group_id"], "color": g["colors"][rank], "detail": team(tid),
                  "player": []})
        out.append(r)
    return out


def sub_member(pid, position, n):
    return {"position": position, "team_id": PLAYERS[pid]["team_id"], "substitude_id": n, "player": player(pid)}


# ---- the calls; f maps each form field to its value ----

def get_all_mc(f):
    return {"status": "success", "value": [league(l) for l in LEAGUES]}


def get_league_fixtures(f):
    lid = to_int(f.get("match_catagory_id"))
    return split([m for m in D["matches"] if m["match_catagory_id"] == lid])


def head_to_head(f):
    pair = {to_int(f.get("hometeamid")), to_int(f.get("awayteamid"))}
    meetings = [m for m in D["matches"] if {m["team_home_id"], m["team_away_id"]} == pair]
    return {"headtohead": [fixture(m) for m in finished(meetings)]}


def player_stats(f):
    out = []
    for st in D["stats"].get(str(to_int(f.get("match_catagory_id"))), []):
        rows = sorted(st["rows"], key=lambda r: (-float(r[1]), r[0]))
        out.append({"stat_name": st["stat_name"], "player_stat": [
            {"player_stat_id": "%s-%d-%d" % (f.get("match_catagory_id"), st["stat_id"], pid), "player_id": str(pid),
             "stat_id": st["stat_id"], "match_catagory_id": str(f.get("match_catagory_id")), "total": total,
             "sec_total": sec, "description": st["description"], "player": player(pid)} for pid, total, sec in rows]})
    return {"status": "success", "value": out}


def last_five_match(f):
    home, away = to_int(f.get("team_home_id")), to_int(f.get("team_away_id"))
    return {"lastfivematch": last_five(home), "nextmatch": next_matches(home), "lastfivematch_away": last_five(away)}


def group_table(f):
    lid = to_int(f.get("match_catagory_id"))
    wanted = {t for t in (to_int(f.get("team_home_id")), to_int(f.get("team_away_id"))) if t}
    groups = [{"group_id": g["group_id"], "group_name": g["group_name"], "teams": standings(g)}
              for g in D["groups"] if g["match_catagory_id"] == lid and (not wanted or wanted & set(g["teams"]))]
    return {"status": "success", "value": groups, "color_desc": D["color_legend"].get(str(lid), []) if groups else []}


def all_matches_search(f):
    return {"status": "success", "value": [team(t) for t in TEAMS]}


def all_sub(f):
    s = D["subs"].get(str(to_int(f.get("match_id"))), {})
    members = [(pid, "1") for pid in s.get("substitutes", [])] + [(pid, "2") for pid in s.get("coaches", [])]
    return {"status": "success", "value": [sub_member(pid, pos, n + 1) for n, (pid, pos) in enumerate(members)]}


def check_update(f):
    def version(text):
        return tuple(int(x) for x in re.findall(r"\d+", str(text))) or (0,)
    v = version(f.get("version", ""))
    if v >= version(D["versions"]["current"]):
        return "success"
    return "update" if v >= version(D["versions"]["oldest_allowed"]) else "required"


def drawer_slide(f):
    return D["drawer_slide"]


def sponsor(f):
    items = D["sponsors"].get(str(to_int(f.get("league_or_cup_id"))), [])
    if items:
        return {"status": True, "message": "", "value": items}
    return {"status": False, "message": D["no_sponsor_message"], "value": []}


def team_table(f):
    tid = to_int(f.get("team_id"))
    out = []
    for g in D["groups"]:
        lid = g["match_catagory_id"]
        if tid in g["teams"] and str(lid) not in [c["match_catagory_id"] for c in out]:
            out.append({"cup_team_id": str(lid * 100 + tid), "match_catagory_id": str(lid), "link": LEAGUES[lid]["link"],
                        "league": league(lid)})
    return {"status": "success", "value": out}


def all_pauk_kyay(f):
    return {"status": "success", "value": D["pauk_kyay"]}


def team_fixtures(f):
    tid = to_int(f.get("team_home_id"))
    return split([m for m in D["matches"] if plays(m, tid)])


def match_by_date(f):
    found = re.match(r"\s*(\d{4})-(\d{1,2})-(\d{1,2})", f.get("date", ""))
    try:
        day = (datetime.date(*map(int, found.groups())) - datetime.date.today()).days if found else None
    except ValueError:
        day = None
    categories = []
    for lid in LEAGUES:
        matches = [main_match(m) for m in by_date(D["matches"]) if m["match_catagory_id"] == lid and m["day"] == day]
        if matches:
            categories.append(dict(league(lid), matches=matches))
    return {"slide_show": D["list_slides"] if categories else [], "matchecatagory": categories}


def player_by_team(f):
    tid = to_int(f.get("team_id"))
    squad = [player(pid) for pid in sorted(PLAYERS) if PLAYERS[pid]["team_id"] == tid]
    value = []
    for pos, name in sorted(D["positions"].items()):
        players = [p for p in squad if str(p["team_position_id"]) == pos]
        if players:
            value.append({"team_position_id": int(pos), "position_name": name, "players": players})
    return {"status": "success", "value": value, "value1": [p for p in squad if p["team_position_id"] == 0]}


def match_fact(f):
    mid = to_int(f.get("match_id"))
    m = next((m for m in D["matches"] if m["match_id"] == mid), None)
    facts = []
    for n, row in enumerate(D["facts"].get(str(mid), [])):
        r = dict(zip(D["fact_columns"], row))
        facts.append({"match_fact_id": "%d-%d" % (mid, n + 1), "time": r["time"], "match_id": str(mid),
                      "home_or_away": r["home_or_away"], "action_id": r["action_id"],
                      # the events list shows player_id as the player's name
                      "player_id": PLAYERS[r["player_id"]]["player_name"], "description": r["description"],
                      "action": ACTIONS[r["action_id"]], "player": player(r["player_id"])})
    out = {"status": "success", "value": facts, "action": D["actions"]}
    mom = D["man_of_the_match"].get(str(mid))
    if mom:
        out["manmatch"] = {"man_match_id": str(mid), "match_id": str(mid), "player_id": str(mom), "player": player(mom)}
    out["player"] = {"home_player": [], "away_player": []}
    for entry in lineup_by_match(f)["value"]:
        home = m and entry["player"]["team_id"] == m["team_home_id"]
        out["player"]["home_player" if home else "away_player"].append(entry["player"])
    return out


def lineup_by_match(f):
    mid = to_int(f.get("match_id"))
    value = []
    for position, pids in D["lineups"].get(str(mid), {}).items():
        for pid in pids if isinstance(pids, list) else [pids]:
            value.append({"match_id": mid, "player_id": pid, "position": position, "player": player(pid)})
    return {"status": "success", "value": value}


def team_league_search(f):
    text = f.get("search", "").strip().lower()
    if not text:
        return {"status": "success", "mc": [], "team": []}
    return {"status": "success",
            "mc": [league(l) for l in LEAGUES if text in LEAGUES[l]["match_catagory_name"].lower()],
            "team": [team(t) for t in TEAMS if text in TEAMS[t]["team_name"].lower()]}


CALLS = {
    "getAllMcUser": get_all_mc, "getLeagueFixtures": get_league_fixtures, "headtohead": head_to_head,
    "user/getPlayerStat": player_stats, "lastfivematch": last_five_match, "getGroupTable": group_table,
    "allmatchessearch": all_matches_search, "allsub": all_sub, "checkUpdate": check_update,
    "getDrawerSlide": drawer_slide, "getsponsor": sponsor, "getTeamTable": team_table, "allPaukKyay": all_pauk_kyay,
    "getTeamFixtures": team_fixtures, "getmatchbydate": match_by_date, "playerbyteam": player_by_team,
    "user/getMatchFact": match_fact, "alllineupbymatch": lineup_by_match, "teamleaguesearch": team_league_search,
}


class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        path = self.path.split("?", 1)[0]
        call = CALLS.get(path[len("/api/"):]) if path.startswith("/api/") else None
        length = int(self.headers.get("Content-Length") or 0)
        body = self.rfile.read(length).decode("utf-8") if length else ""
        if call is None:
            return self.answer(404, {"status": "fail", "message": "no such call"})
        fields = {k: v[0] for k, v in parse_qs(body, keep_blank_values=True).items()}
        self.answer(200, call(fields))

    def answer(self, code, obj):
        data = json.dumps(obj, ensure_ascii=False).encode("utf-8")
        self.send_response(code)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def log_message(self, fmt, *args):
        sys.stderr.write("stub %s\n" % (fmt % args))


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8080
    ThreadingHTTPServer(("127.0.0.1", port), Handler).serve_forever()
