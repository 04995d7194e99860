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

import c.f.a.u;
import c.f.a.y;

import com.renroza.arrmangoalscore.R;
import com.renroza.arrmangoalscore.model.Sponsor;

import d.a.a.a.b_2;

import java.util.List;

public class SponsorAdapter extends RecyclerView.f_2 {
    public List<Sponsor> sponsors;
    public Context context;

    public SponsorAdapter(List<Sponsor> sponsors, Context context) {
        this.sponsors = sponsors;
        this.context = context;
    }

    @Override
    public RecyclerView.c0 b(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sponsor_item,
                parent, false);
        return  new SponsorViewHolder(view);
    }

    @Override
    public void b(RecyclerView.c0 holder, int position) {
      SponsorViewHolder viewHolder = (SponsorViewHolder) holder;
        Sponsor sponsor =sponsors.get(position);
        // The "" prefix turns a null title into the text "null".
        viewHolder.title.setText(""+sponsor.title);
        y request = u.a().a("https://media.example/public/images/" + sponsor.image);
        request.d = true;
        request.a();
        request.b.a(new b_2(10, 0));
        request.a(viewHolder.image, null);

    }

    @Override
    public int a() {
        // sponsors must not be null, since size() is called on it directly.
        return sponsors.size();
    }

    public class SponsorViewHolder extends RecyclerView.c0{
        public TextView title;
        public ImageView image;
        public SponsorViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.textView28);
            image = (ImageView) view.findViewById(R.id.imageView9);
            // Attached once per holder, so the sponsor is looked up through c() when clicked
            // rather than captured at bind.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The link goes to Uri.parse as is; with no app to handle it, startActivity
                    // throws ActivityNotFoundException.
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(sponsors.get(c()).link)));
                }
            });
        }
    }
}
