// Stand-in for com.smarteist.autoimageslider.SliderView of the autoimageslider library, which no
// repository here serves. A small working slider: it shows one page of its SliderViewAdapter at a
// time, with a dot per page under it (selected and unselected colours), and once startAutoCycle()
// was called it moves to the next page every scrollTimeInSec seconds through a Handler on the main
// looper (LAYOUT_DIRECTION_LTR, inherited from View, cycles forward; any other direction backward).
// No swiping and no animations. Only the members the app calls are kept; it can be inflated from
// a layout.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;

public class SliderView extends FrameLayout {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            int count = adapter == null ? 0 : adapter.getCount();
            if (count > 0) {
                currentPage = (currentPage + (cycleDirection == LAYOUT_DIRECTION_LTR ? 1 : count - 1)) % count;
                showCurrentPage();
            }
            handler.postDelayed(this, scrollTimeInSec * 1000L);
        }
    };
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private SliderViewAdapter adapter;
    private SliderViewAdapter.ViewHolder holder;
    private int currentPage;
    private int scrollTimeInSec = 2;
    private int cycleDirection = LAYOUT_DIRECTION_LTR;
    private int selectedColor = Color.WHITE;
    private int unselectedColor = Color.GRAY;
    private boolean autoCycle;

    public SliderView(Context context) {
        super(context);
    }

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSliderAdapter(SliderViewAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.sliderView = null;
        }
        this.adapter = adapter;
        adapter.sliderView = this;
        holder = null;
        currentPage = 0;
        showCurrentPage();
    }

    public void setIndicatorAnimation(IndicatorAnimationType type) {
        // the indicator is drawn without animation
    }

    public void setSliderTransformAnimation(SliderAnimations animation) {
        // pages change without animation
    }

    public void setAutoCycleDirection(int direction) {
        cycleDirection = direction;
    }

    public void setIndicatorSelectedColor(int color) {
        selectedColor = color;
        invalidate();
    }

    public void setIndicatorUnselectedColor(int color) {
        unselectedColor = color;
        invalidate();
    }

    public void setScrollTimeInSec(int seconds) {
        scrollTimeInSec = seconds;
    }

    public void startAutoCycle() {
        autoCycle = true;
        handler.removeCallbacks(nextPage);
        handler.postDelayed(nextPage, scrollTimeInSec * 1000L);
    }

    /**
     * Binds the current page (the first one again when the list has shrunk below it) into the one
     * page view, made by the adapter on first use; with no pages, nothing is shown.
     */
    void showCurrentPage() {
        int count = adapter == null ? 0 : adapter.getCount();
        if (count == 0) {
            removeAllViews();
            invalidate();
            return;
        }
        if (currentPage >= count) {
            currentPage = 0;
        }
        if (holder == null) {
            holder = adapter.onCreateViewHolder(this);
        }
        adapter.onBindViewHolder(holder, currentPage);
        if (holder.itemView.getParent() != this) {
            removeAllViews();
            addView(holder.itemView);
        }
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoCycle) {
            startAutoCycle();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(nextPage);
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int count = adapter == null ? 0 : adapter.getCount();
        if (count < 2) {
            return;
        }
        float radius = 3 * getResources().getDisplayMetrics().density;
        float gap = 4 * radius;
        float x = (getWidth() - (count - 1) * gap) / 2f;
        float y = getHeight() - 3 * radius;
        for (int i = 0; i < count; i++) {
            dotPaint.setColor(i == currentPage ? selectedColor : unselectedColor);
            canvas.drawCircle(x + i * gap, y, radius, dotPaint);
        }
    }
}
