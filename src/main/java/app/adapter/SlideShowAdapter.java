/*
 * Feeds an auto image slider with one slide_item view per SlideShow, showing the slide's formatted
 * name over a cropped Picasso image. A tap opens the slide's link in an app that handles
 * ACTION_VIEW, but only when URLUtil accepts the link as a valid URL. getCount treats a null slide
 * list as empty.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.TextView;

import com.smarteist.autoimageslider.SliderViewAdapter;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import util.text.TextFormatter;

import com.renroza.arrmangoalscore.R;
import com.renroza.arrmangoalscore.model.SlideShow;

import java.util.List;

public class SlideShowAdapter extends SliderViewAdapter {
    public List<SlideShow> slides;
    public Context context;
    /**
     * The holder keeps root so that the whole slide, not just the image, receives clicks.
     */
    public class SlideShowViewHolder extends SliderViewAdapter.ViewHolder {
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
    public SlideShowViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.slide_item, parent, false);
        return new SlideShowViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SliderViewAdapter.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns SlideShowViewHolder.
        SlideShowViewHolder viewHolder = (SlideShowViewHolder) holder;

        SlideShow slide = slides.get(position);
        viewHolder.title.setText(TextFormatter.format(slide.ssName));
        // fit and centerCrop scale the image to the view's measured size and crop away any
        // overflow.
        RequestCreator request = Picasso.get().load("https://media.example/public/images/"+slide.ssPhoto);
        request.fit();
        request.centerCrop();
        request.into(viewHolder.image, null);

        // The link is checked at click time, so an invalid link makes the tap do nothing.
        viewHolder.root.setOnClickListener(view -> {
            if (URLUtil.isValidUrl(slide.ssLink)) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(slide.ssLink));
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getCount() {
        // A null list yields zero, so the slider can be shown before any slides have loaded.
        if (slides == null) return 0;
        return slides.size();
    }
}
