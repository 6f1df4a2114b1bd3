package com.welrira.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.map.panel.EtaModel;
import app.ui3.StoppableViewFlipper;

/**
 * Flips the odometer between the row of the next point (child 0) and the row of the destination.
 * A tap shows the other row; a route without intermediate points has only the first.
 */
public class OdometerFlipper extends StoppableViewFlipper implements View.OnClickListener {
    public EtaModel model;

    public OdometerFlipper(Context context) {
        super(context);
        setOnClickListener(this);
    }

    public OdometerFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public void setModel(EtaModel model) {
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        if (model != null && model.getCount() > 1) {
            showNext();
        }
    }

    /**
     * Goes back to the first row.
     */
    public void reset() {
        if (getDisplayedChild() != 0) {
            setDisplayedChild(0);
        }
    }
}
