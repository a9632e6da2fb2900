// Stand-in for com.diegodobelo.expandingview (not served): an entry with a round indicator before
// its own views, and sub-items, inflated from its sub_item_layout attribute, that a tap shows or
// hides.
package com.diegodobelo.expandingview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class ExpandingItem extends LinearLayout {
    private final int subItemLayout;
    private final ImageView indicator;
    private final LinearLayout subItems;

    public ExpandingItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ExpandingItem);
        subItemLayout = a.getResourceId(R.styleable.ExpandingItem_sub_item_layout, 0);
        a.recycle();
        indicator = new ImageView(context);
        indicator.setScaleType(ImageView.ScaleType.CENTER);
        subItems = new LinearLayout(context);
        subItems.setOrientation(VERTICAL);
        subItems.setVisibility(GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        LinearLayout header = new LinearLayout(getContext());
        header.setGravity(Gravity.CENTER_VERTICAL);
        // The indicator is always 40 dp here; the library takes its size from the indicator_size
        // attribute.
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        header.addView(indicator, new LayoutParams(size, size));
        while (getChildCount() > 0) {
            View child = getChildAt(0);
            removeViewAt(0);
            header.addView(child);
        }
        header.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows or hides the sub-items at once, while the library animates expanding and
                // collapsing.
                subItems.setVisibility(subItems.getVisibility() == VISIBLE ? GONE : VISIBLE);
            }
        });
        addView(header);
        addView(subItems);
    }

    public void setIndicatorColorRes(int colorRes) {
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(getResources().getColor(colorRes));
        indicator.setBackground(circle);
    }

    public void setIndicatorIconRes(int iconRes) {
        indicator.setImageResource(iconRes);
    }

    public void createSubItems(int count) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < count; i++) {
            subItems.addView(inflater.inflate(subItemLayout, subItems, false));
        }
    }

    public int getSubItemsCount() {
        return subItems.getChildCount();
    }

    public View getSubItemView(int index) {
        return subItems.getChildAt(index);
    }
}
