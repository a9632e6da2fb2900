// Stand-in for com.diegodobelo.expandingview (not served): a scrolling list of ExpandingItems.
package com.diegodobelo.expandingview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class ExpandingList extends ScrollView {
    private final LinearLayout container;

    public ExpandingList(Context context, AttributeSet attrs) {
        super(context, attrs);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        addView(container);
    }

    /**
     * Inflates the layout into the list and returns it, or null when its root is no ExpandingItem.
     */
    public ExpandingItem createNewItem(int layoutId) {
        View view = LayoutInflater.from(getContext()).inflate(layoutId, container, false);
        if (!(view instanceof ExpandingItem)) {
            return null;
        }
        container.addView(view);
        return (ExpandingItem) view;
    }
}
