package com.welrira.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * Expandable list of the regulation entries: a header per group and its text as the child.
 */
public class RegulationsView extends ExpandableListView {

    public RegulationsView(Context context) {
        super(context);
    }

    public RegulationsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
