package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.TextView;

import c.e.a.h;
import c.f.a.u;
import c.f.a.y;

import com.renroza.arrmangoalscore.R;
import com.renroza.arrmangoalscore.model.SlideShow;

import java.util.List;

public class SlideShowAdapter extends h {
    public List<SlideShow> slides;
    public Context context;
    public class SlideShowViewHolder extends h.a_2 {
        public View root;
        public ImageView image;
        public TextView title;
        public SlideShowViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.iv_auto_image_slider);
            title = view.findViewById(R.id.tv_auto_image_slider);
            root = view;

        }
    }

    public SlideShowAdapter(Context context,List<SlideShow> slide) {
        this.context = context;
        this.slides = slide;
    }

    @Override
    public void a(h.a_2 holder, int position) {
        SlideShowViewHolder viewHolder = (SlideShowViewHolder) holder;

        SlideShow slide = slides.get(position);
        viewHolder.title.setText((b.v.v.a(slide.ssName)));
        y request = u.a().a("https://media.example/public/images/"+slide.ssPhoto);
        request.d = true;
        request.a();
        request.a(viewHolder.image, null);

        // Set on every bind, so the click uses the slide bound here. A link that fails
        // URLUtil.isValidUrl makes the tap do nothing.
        viewHolder.root.setOnClickListener(view -> {
            if (URLUtil.isValidUrl(slide.ssLink)) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(slide.ssLink));
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int a() {
        // A null list shows no slides instead of throwing.
        if (slides == null) return 0;
        return slides.size();
    }
}
