/*
 * Lists sponsors as sponsor_item rows, each showing its title and a Picasso image with rounded
 * corners. Each view holder attaches its click handler once, in its constructor. On a click, the
 * handler looks up the sponsor by the holder's current adapter position and opens that sponsor's
 * link through an ACTION_VIEW intent, started from the stored context.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.renroza.arrmangoalscore.R;
import com.renroza.arrmangoalscore.model.Sponsor;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

import java.util.List;

public class SponsorAdapter extends RecyclerView.Adapter {
    public List<Sponsor> sponsors;
    public Context context;

    public SponsorAdapter(List<Sponsor> sponsors, Context context) {
        this.sponsors = sponsors;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sponsor_item,
                parent, false);
        return  new SponsorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      // The cast holds because onCreateViewHolder only returns SponsorViewHolder.
      SponsorViewHolder viewHolder = (SponsorViewHolder) holder;
        Sponsor sponsor =sponsors.get(position);
        // String concatenation turns a null title into the text "null" instead of throwing.
        viewHolder.title.setText(""+sponsor.title);
        RequestCreator request = Picasso.get().load("https://media.example/public/images/" + sponsor.image);
        request.fit();
        request.centerCrop();
        // The corners are rounded with a radius of 10 pixels and a margin of 0.
        request.transform(new RoundedCornersTransformation(10, 0));
        request.into(viewHolder.image, null);

    }

    @Override
    public int getItemCount() {
        // The list must be non-null, since size is called on it directly.
        return sponsors.size();
    }

    public class SponsorViewHolder extends RecyclerView.ViewHolder{
        public TextView title;
        public ImageView image;
        public SponsorViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.textView28);
            image = (ImageView) view.findViewById(R.id.imageView9);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than bind time, so it tracks the
                    // item the row shows now; the link is parsed exactly as stored.
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(sponsors.get(getAdapterPosition()).link)));
                }
            });
        }
    }
}
