/*
 * Reacts to each sub member update by splitting the members into home substitutes, away
 * substitutes and coaches. The fragment's sub lists and coach frames are cleared first, so every
 * update replaces what was shown before. Substitutes are matched to a side by team_id; coaches are
 * inflated into the home coach frame when their team matches the home team, and into the away
 * frame otherwise. Each coach photo opens player details on click. Finally the visibility of the
 * fragment's emptyTv is set and SubMemberAdapter is attached to both sub lists.
 */
package app.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.adapter.SubMemberAdapter;

import com.renroza.arrmangoalscore.R;
import com.renroza.arrmangoalscore.model.SubModel;

import androidx.lifecycle.Observer;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import jp.wasabeef.picasso.transformations.CropCircleTransformation;

import java.util.List;

/**
 * Uses the raw Observer type, so each value arrives as Object and is cast in onChanged.
 */
public class LineUpObserver implements Observer {
    public final LineUpFragment fragment;

    public LineUpObserver(LineUpFragment lineUpFragment) {
        fragment = lineUpFragment ;
    }

    @Override
    public void onChanged(Object object) {
        // The value must be a list of SubMember; the casts below depend on it.
        List<SubModel.SubMember> members = (List<SubModel.SubMember>) object;
        fragment.homeSubs.clear();
        fragment.awaySubs.clear();
        fragment.homeCoachFrame.removeAllViews();
        fragment.awayCoachFrame.removeAllViews();
        for (int i = 0; i < members.size(); i++) {
            // position "1" marks a substitute, anything else a coach
            if (((SubModel.SubMember) members.get(i)).position.equals("1")) {
                // A substitute whose team_id matches neither the home nor the away id is added to
                // neither list.
                if (((SubModel.SubMember) members.get(i)).team_id == this.fragment.homeTeamId)
                    this.fragment.homeSubs.add(members.get(i));
                else if (((SubModel.SubMember) members.get(i)).team_id == this.fragment.awayTeamId)
                    this.fragment.awaySubs.add(members.get(i));
            } else {
                // Any coach entry makes the coach label visible; it is not hidden again when a
                // later update has no coach.
                this.fragment.coachTv.setVisibility(View.VISIBLE);
                // Any coach whose team_id is not the home id goes to the away frame, including ids
                // that match no team.
                if (((SubModel.SubMember) members.get(i)).team_id == this.fragment.homeTeamId) {
                    this.fragment.homeCoachFrame.addView(LayoutInflater.from(this.fragment.requireContext()).inflate(R.layout.coachitem, null));
                    TextView textView = (TextView) this.fragment.homeCoachFrame.findViewById(R.id.playernametv);
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append(((SubModel.SubMember) members.get(i)).playerModel.player_name);
                    stringBuilder.append("");
                    textView.setText(stringBuilder.toString());
                    ((TextView) this.fragment.homeCoachFrame.findViewById(R.id.playerpositiontv)).setText(((SubModel.SubMember) members.get(i)).substitude_id + "");
                    ((TextView) this.fragment.homeCoachFrame.findViewById(R.id.playerpositiontv)).setVisibility(View.INVISIBLE);
                    // Same Picasso chain as the pitch players: placeholder, error drawable, fit,
                    // center crop, circle mask.
                    RequestCreator request = Picasso.get().load("https://media-host.example/public/images/" + ((SubModel.SubMember) members.get(i)).playerModel.player_photo);
                    request.error(R.drawable.nologoyet);
                    request.placeholder(R.drawable.nologoyet);
                    request.fit();
                    request.centerCrop();
                    request.transform(new CropCircleTransformation());
                    // A null callback means no success or failure hook is run.
                    request.into((ImageView) this.fragment.homeCoachFrame.findViewById(R.id.imageView5), null);
                    ((ImageView) this.fragment.homeCoachFrame.findViewById(R.id.imageView5)).setOnClickListener(new PlayerClickListener(LineUpObserver.this, members, i));
                } else {
                    // Mirrors the home branch, but uses the away frame and PlayerClickListener2.
                    this.fragment.awayCoachFrame.addView(LayoutInflater.from(this.fragment.requireContext()).inflate(R.layout.coachitem, null));
                    TextView textView2 = (TextView) this.fragment.awayCoachFrame.findViewById(R.id.playernametv);
                    StringBuilder stringBuilder2 = new StringBuilder();
                    stringBuilder2.append(((SubModel.SubMember) members.get(i)).playerModel.player_name);
                    stringBuilder2.append("");
                    textView2.setText(stringBuilder2.toString());
                    ((TextView) this.fragment.awayCoachFrame.findViewById(R.id.playerpositiontv)).setText(((SubModel.SubMember) members.get(i)).substitude_id + "");
                    ((TextView) this.fragment.awayCoachFrame.findViewById(R.id.playerpositiontv)).setVisibility(View.INVISIBLE);
                    RequestCreator request2 = Picasso.get().load("https://media-host.example/public/images/" + ((SubModel.SubMember) members.get(i)).playerModel.player_photo);
                    request2.error(R.drawable.nologoyet);
                    request2.placeholder(R.drawable.nologoyet);
                    request2.fit();
                    request2.centerCrop();
                    request2.transform(new CropCircleTransformation());
                    request2.into((ImageView) this.fragment.awayCoachFrame.findViewById(R.id.imageView5),null);
                    ((ImageView) this.fragment.awayCoachFrame.findViewById(R.id.imageView5)).setOnClickListener(new PlayerClickListener2(LineUpObserver.this, members, i));
                }
            }
        }
        // emptyTv is shown when at least one substitute was found on either side, and hidden
        // otherwise.
        if (this.fragment.homeSubs.size() > 0 || this.fragment.awaySubs.size() > 0) {
            this.fragment.emptyTv.setVisibility(View.VISIBLE);
        } else {
            this.fragment.emptyTv.setVisibility(View.GONE);
        }
        // The adapters receive the fragment's own list objects, which the next update clears and
        // refills.
        this.fragment.homeSubRv.setAdapter(new SubMemberAdapter(this.fragment.homeSubs, this.fragment));
        this.fragment.awaySubRv.setAdapter(new SubMemberAdapter(this.fragment.awaySubs, this.fragment));
    }
}
