/*
 * Shows the starting line-ups, substitutes and coaches of one match, using ids and formation
 * strings taken from the fragment arguments in onCreate. onCreateView binds the views into public
 * fields, asks the view model to load the line-up and the sub members for matchId, and registers
 * observers on the view model's results. bindLineup sorts LineUpModel entries into home and away
 * player lists or places them on named pitch frames. The public fields are shared with
 * LineUpObserver, which fills homeSubs, awaySubs and the coach frames. onCreate must run before
 * onCreateView, because matchId and the formats are read there.
 */
package app.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.PlayerAdapter;
import app.viewmodel.LineUpViewModel;

import jp.wasabeef.picasso.transformations.CropCircleTransformation;

import com.renroza.arrmangoalscore.R;
import com.renroza.arrmangoalscore.activity.PlayerDetailActivity;
import com.renroza.arrmangoalscore.model.LineUpModel;
import com.renroza.arrmangoalscore.model.PlayerModel;
import com.renroza.arrmangoalscore.model.SubModel;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.List;

import util.text.TextFormatter;

public class LineUpFragment extends Fragment implements View.OnClickListener {

    /**
     * Scoped to this fragment; it supplies the loading state, line-ups, error messages and sub
     * members that the observers react to.
     */
    public LineUpViewModel viewModel;
    /**
     * Stays 0 when no arguments are given; LineUpObserver compares homeTeamId and awayTeamId with
     * each member's team_id to choose a side.
     */
    public int matchId;
    public int homeTeamId;
    public int awayTeamId;
    public View rootView;
    /**
     * Shown as given in the format text views; a null value is shown as the text "null", because
     * it is concatenated with an empty string.
     */
    public String homeFormat;
    public String awayFormat;
    /**
     * LineUpObserver empties these frames and then refills them on every sub member update.
     */
    public FrameLayout homeCoachFrame;
    public FrameLayout awayCoachFrame;
    public RecyclerView homeSubRv;
    public RecyclerView awaySubRv;
    public RecyclerView awayLineUpRv;
    public RecyclerView homeLineUpRv;
    public TextView homeFormatTv;
    public TextView awayFormatTv;
    public TextView lineUpTv;
    public TextView coachTv;
    public TextView emptyTv;
    public ConstraintLayout footballLayout;
    public SwipeRefreshLayout refreshLayout;
    /**
     * Created in onCreateView. bindLineup appends to these lists and then passes them to
     * PlayerAdapter.
     */
    public List<PlayerModel> homePlayers;
    public List<PlayerModel> awayPlayers;
    /**
     * Created along with the fragment, not its view; LineUpObserver clears these lists, refills
     * them and passes the same list objects to SubMemberAdapter.
     */
    public List<SubModel.SubMember> homeSubs = new ArrayList();
    public List<SubModel.SubMember> awaySubs = new ArrayList();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Check if the fragment has any arguments
        Bundle arguments = getArguments();
        if (arguments != null) {
            // getInt returns 0 for an absent key, so a missing id gives match 0 instead of an
            // exception.
            matchId = arguments.getInt("match_id");
            homeTeamId = arguments.getInt("team_home_id");
            awayTeamId = arguments.getInt("team_away_id");
            homeFormat = arguments.getString("home_format");
            awayFormat = arguments.getString("away_format");
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.lineup_fragment, container, false);
        viewModel = ViewModelProviders.of(this).get(LineUpViewModel.class);
        homeCoachFrame = rootView.findViewById(R.id.homecoachframe);
        awayCoachFrame = rootView.findViewById(R.id.awaycoachframe);
        RecyclerView store = (RecyclerView) rootView.findViewById(R.id.homesubRv);
        this.homeSubRv = store;
        store = (RecyclerView) rootView.findViewById(R.id.awaysubRv);
        this.awaySubRv = store;
        homeFormatTv = (TextView) rootView.findViewById(R.id.homeformattv);
        awayFormatTv = (TextView) rootView.findViewById(R.id.awayformattv);
        footballLayout = (ConstraintLayout) rootView.findViewById(R.id.footballconst);
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.loading);
        this.emptyTv = (TextView) rootView.findViewById(R.id.textView4);
        this.lineUpTv = (TextView) rootView.findViewById(R.id.lineuptv);
        // Hidden until bindLineup finds at least one home or away player.
        this.lineUpTv.setVisibility(View.GONE);
        this.coachTv = (TextView) rootView.findViewById(R.id.coachtvv);
        homeFormatTv.setText(homeFormat + "");
        awayFormatTv.setText(awayFormat + "");
        store = (RecyclerView) rootView.findViewById(R.id.homelineupRv);
        homeLineUpRv = store;
        store = (RecyclerView) rootView.findViewById(R.id.awaylineupRv);
        awayLineUpRv = store;
        // New lists for every created view, so a rebuilt view starts with no players.
        homePlayers = new ArrayList();
        awayPlayers = new ArrayList();

        // Tied to the view's lifecycle owner, so these observers are removed when the view is
        // destroyed and a rebuilt view does not stack duplicates.
        viewModel.getLoadingState().observe(getViewLifecycleOwner(), new LoadingStateObserver(this));

        // Both loads are started before the observers for their results are attached below.
        viewModel.loadLineUp(matchId);

        viewModel.loadSubMembers(matchId);

        viewModel.getLineUps().observe(getViewLifecycleOwner(), new FixturesListObserver(this));

        viewModel.getErrorMessage().observe(getViewLifecycleOwner(), new ErrorToastObserver(this));
        // Hidden until LineUpObserver meets a coach entry.
        coachTv.setVisibility(View.GONE);
        viewModel.getSubMembers().observe(getViewLifecycleOwner(), new LineUpObserver(this));
        refreshLayout.setOnRefreshListener(new FixturesRefreshListener(this));
        return rootView;

    }

    /**
     * Each entry's position chooses where its player goes: "true" adds it to homePlayers, "false"
     * adds it to awayPlayers, and any other string is looked up as a view id name. For example, a
     * list of one "true", one "false" and one frame-name entry gives one player in each list and
     * fills one frame. Entries with a null position or an unknown name are logged and skipped.
     */
    public void bindLineup(List<LineUpModel> list) {

        int i = 0;

        while (i < list.size()) {

            // Each entry is wrapped in its own try, so one bad entry is logged and the remaining
            // entries are still bound.
            try {
                if (((LineUpModel) list.get(i)).position.equals("true")) {
                    this.homePlayers.add(((LineUpModel) list.get(i)).player);
                } else if (((LineUpModel) list.get(i)).position.equals("false")) {
                    this.awayPlayers.add(((LineUpModel) list.get(i)).player);
                } else {
                    // any other position is the id name of a frame on the pitch
                    int m = requireContext().getResources().getIdentifier(list.get(i).position, "id", requireContext().getPackageName());
                    FrameLayout frameLayout = rootView.findViewById(m);

                    // Clearing the frame first means that binding again replaces the player item
                    // instead of stacking a second one.
                    frameLayout.removeAllViews();
                    frameLayout.addView(LayoutInflater.from(frameLayout.getContext()).inflate(R.layout.lineup_item2, null));

                    ((TextView) frameLayout.findViewById(R.id.textView3)).setText(list.get(i).player.player_number + " " +
                            TextFormatter.format(list.get(i).player.player_name));

                    // The click listener runs later, so it keeps a final copy of the index and
                    // reads the player from list only when it is clicked.
                    final int finalI = i;
                    // The photo name is appended to a fixed image base address. The placeholder is
                    // shown while loading and the error drawable on failure; fit waits for the
                    // view's size, then the image is cropped to the center and masked to a circle.
                    RequestCreator request = Picasso.get().load("https://media-host.example/public/images/" + list.get(i).player.player_photo);
                    request.error(R.drawable.nologoyet);
                    request.placeholder(R.drawable.nologoyet);
                    request.fit();
                    request.centerCrop();
                    request.transform(new CropCircleTransformation());
                    request.into((ImageView) frameLayout.findViewById(R.id.imageView4),null);
                    ((ImageView) frameLayout.findViewById(R.id.imageView4)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Copies the player's fields under the keys that PlayerDetailActivity
                            // reads; numeric fields use putInt.
                            Bundle bundle = new Bundle();
                            bundle.putString("player_name", list.get(finalI).player.player_name);
                            bundle.putString("player_photo", list.get(finalI).player.player_photo);
                            bundle.putInt("player_age", list.get(finalI).player.player_age);
                            bundle.putString("player_number", list.get(finalI).player.player_number);
                            bundle.putString("id_card", list.get(finalI).player.id_card);

                            // a missing level_name throws here and falls back to the team level
                            try {
                                if (!list.get(finalI).player.level_name.equals(null)) {
                                    bundle.putString("level", list.get(finalI).player.level_name);
                                }
                            } catch (Exception e) {

                                if (list.get(finalI).player.teamlevel == null) {
                                    bundle.putString("level", "");
                                } else {
                                    bundle.putString("level", list.get(finalI).player.teamlevel.level_name);
                                }
                            }

                            bundle.putString("player_phone", list.get(finalI).player.player_phone);
                            bundle.putInt("player_id", list.get(finalI).player.player_id);
                            bundle.putString("position_name", list.get(finalI).player.position_name);
                            bundle.putString("matches", list.get(finalI).player.matches);
                            bundle.putString("goals", list.get(finalI).player.goals);
                            bundle.putString("assists", list.get(finalI).player.assists);
                            bundle.putString("birthday", list.get(finalI).player.birthday);
                            bundle.putString("hometown", list.get(finalI).player.hometown);
                            bundle.putString("country", list.get(finalI).player.country);
                            bundle.putString("weight", list.get(finalI).player.weight);
                            bundle.putString("height", list.get(finalI).player.height);
                            bundle.putString("personal_job", list.get(finalI).player.personal_job);
                            bundle.putString("player_photo1", list.get(finalI).player.player_photo1);
                            bundle.putString("player_photo2", list.get(finalI).player.player_photo2);
                            bundle.putString("player_photo3", list.get(finalI).player.player_photo3);
                            bundle.putString("preferred_foot", list.get(finalI).player.preferred_foot);
                            bundle.putString("playing_style", list.get(finalI).player.playing_style);
                            bundle.putString("profile_link", list.get(finalI).player.profile_link);
                            bundle.putString("page_link", list.get(finalI).player.page_link);

                            // Without a team, empty defaults are stored; "link" is left unset in
                            // that case, so reading it gives null.
                            if (list.get(finalI).player.team != null) {
                                bundle.putInt("team_home_id", list.get(finalI).player.team.team_id);
                                bundle.putString("team_name", list.get(finalI).player.team.team_name);
                                bundle.putString("hometeam_logo", list.get(finalI).player.team.team_logo);
                                bundle.putString("hteam_address", list.get(finalI).player.team.team_address);
                                bundle.putString("link", list.get(finalI).player.team.link);

                            } else {
                                bundle.putInt("team_home_id", 0);
                                bundle.putString("team_name", "");
                                bundle.putString("hometeam_logo", "");
                                bundle.putString("hteam_address", "");
                            }

                            // No activity options are passed.
                            Intent intent = new Intent(requireActivity(), PlayerDetailActivity.class);
                            intent.putExtras(bundle);
                            startActivity(intent, null);

                        }
                    });


                    // The frame is shown only after all earlier steps succeed; if an exception is
                    // thrown first, the frame keeps its earlier visibility.
                    frameLayout.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {

                Log.d("binderror", "bindlineup: " + e);
            }
            i++;
        }

        // The line-up label shows when either side has at least one player.
        if (homePlayers.size() > 0 || awayPlayers.size() > 0) {
            lineUpTv.setVisibility(View.VISIBLE);
        } else {
            lineUpTv.setVisibility(View.GONE);
        }

        // New adapters are set on every call, so each list shows the lists' contents at the time
        // of this call.
        homeLineUpRv.setAdapter(new PlayerAdapter(this, homePlayers));
        awayLineUpRv.setAdapter(new PlayerAdapter(this, awayPlayers));

    }

    @Override
    public void onClick(View v) {

    }
}
