// Stand-in for com.smarteist.autoimageslider.SliderViewAdapter from the autoimageslider library,
// which no repository here serves; only the members the app uses are kept. The SliderView it is
// set on asks it for pages, and notifyDataSetChanged makes that view show its current page again.
package com.smarteist.autoimageslider;

import android.view.View;
import android.view.ViewGroup;

public abstract class SliderViewAdapter<VH extends SliderViewAdapter.ViewHolder> {

    SliderView sliderView;

    public abstract int getCount();

    public abstract VH onCreateViewHolder(ViewGroup parent);

    public abstract void onBindViewHolder(VH viewHolder, int position);

    public void notifyDataSetChanged() {
        if (sliderView != null) {
            sliderView.showCurrentPage();
        }
    }

    public static abstract class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
