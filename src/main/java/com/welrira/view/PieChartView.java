/*
 * Shows a fraction in the 0 to 1 series range as an animated donut ring, with a large percentage
 * text in the centre, an optional secondary centre label and an optional label outside the ring.
 * The constructor inflates the layout, reads styled attributes into the public fields and applies
 * the texts. setValue rebuilds the chart from those fields, so colours, widths and level tables
 * changed through the setters appear only on the next setValue. While the foreground ring
 * animates, the chart calls onSeriesItemAnimationProgress, which rewrites the percentage text on
 * each step unless setClickableText has put a question mark there instead.
 */
package com.welrira.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hookedonplay.decoviewlib.DecoView;
import com.welrira.WelriRa.R;

import app.injection.StyleableAttributes;
import app.util.FormatUtils;
import com.hookedonplay.decoviewlib.charts.SeriesItem;
import com.hookedonplay.decoviewlib.events.DecoEvent;

import android.support.v4.content.ContextCompat;

public class PieChartView extends LinearLayout implements SeriesItem.SeriesItemListener {
    public DecoView chart;
    public View container;
    public TextView innerTextPrimary;
    public TextView innerTextSecondary;
    public TextView outerTextView;
    public float value;

    public CharSequence innerText;
    public CharSequence outerText;
    public float foregroundWidth;
    public float backgroundWidth;
    public boolean percentageEnabled;
    public int backgroundColor;
    public int foregroundColor;
    /**
     * Parallel arrays: colour i applies once the rounded percentage reaches lower bound i. Both
     * arrays must be set and of equal length, or setValue falls back to foregroundColor.
     */
    public int[] foregroundLevelsColors;
    public int[] foregroundLevelsLowerBounds;
    /**
     * Set by setClickableText. While true, the centre text keeps its question mark and animation
     * progress does not overwrite it.
     */
    public volatile boolean clickable;
    public boolean keepSquare;
    public boolean innerTextVisible;

    public PieChartView(Context context) {
        this(context, null);
    }

    public PieChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PieChartView(Context context, AttributeSet attrs, int defaultStyle) {
        super(context, attrs, defaultStyle);

        // Inflating with this view as root attaches the layout's children here. The returned
        // container is therefore this view itself, and its layout params are the ones the parent
        // assigned.
        container = LinearLayout.inflate(context, R.layout.pie_chart_layout, this);

        chart = container.findViewById(R.id._chart);
        innerTextPrimary = container.findViewById(R.id.chart_inner_text1);
        innerTextSecondary = container.findViewById(R.id.chart_inner_text2);
        outerTextView = container.findViewById(R.id.chart_external_text);
        // Attributes are read by index from the PieChartView styleable array, so the indices below
        // must follow that array's order.
        TypedArray attributes = context.obtainStyledAttributes(attrs, StyleableAttributes.PieChartView);

        innerTextVisible = attributes.getBoolean(11, true);
        innerText = attributes.getText(7);
        outerText = attributes.getText(8);

        setInnerText(innerText);
        setOuterText(outerText);
        // INVISIBLE rather than GONE keeps the centre text's space in the layout when it is
        // hidden.
        innerTextPrimary.setVisibility(innerTextVisible ? VISIBLE : INVISIBLE);
        innerTextPrimary.setEnabled(innerTextVisible);

        foregroundWidth = attributes.getDimension(3, getResources().getDimension(R.dimen.chart_default));
        // The background ring defaults to the foreground width, so both rings match unless a
        // separate width is given.
        backgroundWidth = attributes.getDimension(2, foregroundWidth);

        percentageEnabled = attributes.getBoolean(9, true);

        backgroundColor = attributes.getColor(1, ContextCompat.getColor(getContext(), R.color.navi_extra_grey_light));
        foregroundColor = attributes.getColor(4, ContextCompat.getColor(getContext(), R.color.navi_default));

        // A resource id of 0 means no array was supplied. The level array then stays null and
        // setValue uses the single foregroundColor.
        int foregroundLevelsColorsId = attributes.getResourceId(5, 0);
        if (foregroundLevelsColorsId != 0) {
            foregroundLevelsColors = getContext().getResources().getIntArray(foregroundLevelsColorsId);
        }

        int foregroundLevelsLowerBoundsId = attributes.getResourceId(6, 0);
        if (foregroundLevelsLowerBoundsId != 0) {
            foregroundLevelsLowerBounds = getContext().getResources().getIntArray(foregroundLevelsLowerBoundsId);
        }

        keepSquare = attributes.getBoolean(0, false);

        final float valueTextSize = attributes.getDimension(10,
            getResources().getDimension(R.dimen.pie_chart_value_default));
        // Recycling must come after the last attribute read, because the TypedArray cannot be used
        // afterwards.
        attributes.recycle();

        // The size was read in pixels, which is why COMPLEX_UNIT_PX is passed instead of relying
        // on the default sp unit.
        innerTextPrimary.setTextSize(TypedValue.COMPLEX_UNIT_PX, valueTextSize);

    }

    @Override
    public void onSeriesItemAnimationProgress(float totalFilled, float percentFilled) {
        // Hidden centre text needs no update, and in clickable mode the question mark must stay.
        if (!innerTextVisible || clickable) {
            return;
        }
        // percentFilled runs from 0 to 1, so 0.734 gives 73.4. The %.0f pattern prints that as 73,
        // followed by % when percentageEnabled is set.
        final float value = percentFilled * 100.0F;
        innerTextPrimary.setText(
            FormatUtils.format2(getContext(), "%.0f%s", new Object[]{value, percentageEnabled ? "%" : ""})
        );
    }

    @Override
    public void onSeriesItemDisplayProgress(float v) {
        // Space left empty
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        final DecoView chart = this.chart;

        // Only a non-square container with keepSquare set is resized to the chart's smaller side.
        // For example, a chart measured 300 by 200 gives a 200 by 200 container, centred
        // horizontally. Once it is square this check fails, so the new layout pass does not repeat
        // the resize.
        if (container.getMeasuredHeight() != container.getMeasuredWidth()) {
            final int smallerDimension = Math.min(chart.getMeasuredHeight(), chart.getMeasuredWidth());
            final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(container.getLayoutParams());

            if (keepSquare) {
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                layoutParams.height = smallerDimension;
                layoutParams.width = smallerDimension;
                container.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * A non-null listener switches to clickable mode: the centre shows a question mark, and taps
     * on it or on the chart reach the listener. Passing null leaves the centre text empty until
     * the next animation step writes a percentage.
     */
    public void setClickableText(OnClickListener onClickListener) {
        this.clickable = onClickListener != null;
        innerTextPrimary.setText(clickable ? "?" : null);
        setOnClickListener(onClickListener);
    }

    /**
     * The colour setters below only store values; the ring changes on the next setValue.
     */
    public void setForegroundColor(int color) {
        this.foregroundColor = color;
    }

    public void setForegroundColorResource(int colorId) {
        this.foregroundColor = ContextCompat.getColor(getContext(), colorId);
    }

    public void setForegroundLevelsColors(int[] foregroundLevelsColors) {
        this.foregroundLevelsColors = foregroundLevelsColors;
    }

    public void setForegroundLevelsLowerBounds(int[] foregroundLevelBounds) {
        this.foregroundLevelsLowerBounds = foregroundLevelBounds;
    }

    /**
     * Collapses the secondary label with GONE when FormatUtils reports the text blank, so it takes
     * no space.
     */
    public void setInnerText(CharSequence newValue) {
        innerText = newValue;
        innerTextSecondary.setText(newValue);
        if (FormatUtils.isBlankText(newValue)) {
            innerTextSecondary.setVisibility(GONE);
        } else {
            innerTextSecondary.setVisibility(VISIBLE);
        }
    }

    public void setInnerTextColor(int color) {
        innerTextSecondary.setTextColor(color);
    }

    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        innerTextPrimary.setOnClickListener(onClickListener);
        chart.setOnClickListener(onClickListener);
    }

    public void setOuterText(CharSequence value) {
        this.outerText = value;
        outerTextView.setText(outerText);
        if (FormatUtils.isBlankText(value)) {
            outerTextView.setVisibility(GONE);
        } else {
            outerTextView.setVisibility(VISIBLE);
        }
    }

    public void setOuterTextColor(int color) {
        outerTextView.setTextColor(color);
    }

    public void setPercentageEnabled(boolean percentageEnabled) {
        this.percentageEnabled = percentageEnabled;
    }

    /**
     * Rebuilds the chart from scratch on every call. It clears existing series and events, adds a
     * full background ring and a donut foreground ring coloured from the level tables, then queues
     * events that fill the background at once and animate the foreground.
     */
    public void setValue(float value) {
        this.value = value;

        // A full 360-degree sweep with no rotation offset.
        chart.configureAngles(360, 0);
        // Resetting and deleting first keeps repeated calls from stacking old series and pending
        // events.
        chart.executeReset();
        chart.deleteAll();

        SeriesItem.Builder backgroundSeriesItem = new SeriesItem.Builder(backgroundColor);
        backgroundSeriesItem.setRange(0f, 1f, 0f);
        // The background starts visible; its zero-duration event below fills it to 1 immediately.
        backgroundSeriesItem.setInitialVisibility(true);
        backgroundSeriesItem.setLineWidth(backgroundWidth);
        SeriesItem bgSeries = backgroundSeriesItem.build();

        int backIndex = chart.addSeries(bgSeries);

        float val = value;
        int foregroundColorValue = foregroundColor;

        // Pick the color of the highest level whose lower bound the percentage reaches
        if (foregroundLevelsColors != null && foregroundLevelsLowerBounds != null &&
            foregroundLevelsColors.length == foregroundLevelsLowerBounds.length) {
            // For example, bounds {0, 50, 80} with value 0.65 give 65. Scanning down, 80 fails and
            // 50 passes, so the second colour is used. If every bound exceeds the percentage, the
            // default foregroundColor stays.
            final float percentValue = Math.round(val * 100);
            int index = foregroundLevelsLowerBounds.length;
            while (--index >= 0) {
                if (foregroundLevelsLowerBounds[index] <= percentValue) {
                    foregroundColorValue = foregroundLevelsColors[index];
                    break;
                }
            }
        }

        SeriesItem.Builder foregroundSeriesItem = new SeriesItem.Builder(foregroundColorValue);
        foregroundSeriesItem.setRange(0f, 1f, 0f);
        // The foreground starts hidden and appears through its own animation event.
        foregroundSeriesItem.setInitialVisibility(false);
        foregroundSeriesItem.setLineWidth(foregroundWidth);
        foregroundSeriesItem.setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT);

        SeriesItem series1 = foregroundSeriesItem.build();

        int series1Index = chart.addSeries(series1);

        // Registers this view so onSeriesItemAnimationProgress receives the animated progress.
        series1.addArcSeriesItemListener(this);

        chart.addEvent(new DecoEvent.Builder(1f)
            .setIndex(backIndex)
            .setDuration(0L)
            .setDelay(0L)
            .build());

        // Animates the foreground from 0 to val over 1000 ms. Each step reaches
        // onSeriesItemAnimationProgress through the listener registered above.
        chart.addEvent(new DecoEvent.Builder(val)
            .setIndex(series1Index)
            .setDuration(1000L)
            .setDelay(0L)
            .build());
    }


}
