/*
 * Builds a preference whose view holds one checkbox per item of a CheckboxDataSupplier, taking
 * each label and checked state from the supplier by position. setDataSupplier must run before the
 * view is created, because onCreateView fills the container from the supplier. Subclasses supply a
 * click listener for each position and may supply a long-click one. Each listener is bound to an
 * index, so removing a checkbox rebinds all the rest. syncCheckboxes and removeCheckbox keep the
 * list in step with the supplier once the view exists.
 */
package com.welrira.ui.components;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.welrira.WelriRa.R;

import core.app.ui.components.CheckboxDataSupplier;

public abstract class AbstractItemCheckboxListPreference extends Preference implements SharedPreferences.OnSharedPreferenceChangeListener
{
    /**
     * Kept so the layout inflater can be looked up whenever checkboxes are added after
     * construction.
     */
    public final Context context;
    /**
     * Null until onCreateView runs; clearCheckboxes and removeCheckbox assume it is already set.
     */
    public ViewGroup checkboxContainer;
    public CheckboxDataSupplier dataSupplier;

    public AbstractItemCheckboxListPreference(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
    }

    public AbstractItemCheckboxListPreference(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public void setDataSupplier(CheckboxDataSupplier newSupplier)
    {
         this.dataSupplier = newSupplier;
    }

    public abstract View.OnClickListener createClickListener(int pos);

    public View.OnLongClickListener createLongClickListener(int pos)
    {
        // Returning null means addCheckbox attaches no long-click handler.
        return null;
    }

    public void syncCheckboxes()
    {
        // When the counts differ, only the supplier's last item is appended. A supplier grown from
        // 3 to 4 items adds the checkbox for position 3. Before the view exists the container is
        // null and nothing happens.
        if (
            checkboxContainer != null &&
            checkboxContainer.getChildCount() != dataSupplier.getCount()
        ) {
            LayoutInflater inflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            addCheckbox(inflater, dataSupplier.getCount() - 1);
            checkboxContainer.postInvalidate();
        }
    }

    public void clearCheckboxes()
    {
        checkboxContainer.removeAllViews();
        checkboxContainer.postInvalidate();
    }

    public void removeCheckbox(int pos)
    {
        checkboxContainer.removeViewAt(pos);
        // Listeners capture their index. After position 1 of 3 is removed, the former position 2
        // is rebound to index 1 so its clicks still reach the right item.
        for (int i = 0; i < checkboxContainer.getChildCount(); i++) {
            checkboxContainer.getChildAt(i).setOnClickListener(createClickListener(i));
            checkboxContainer.getChildAt(i).setOnLongClickListener(createLongClickListener(i));
        }
        checkboxContainer.postInvalidate();
    }

    @Override
    public View onCreateView(ViewGroup parent)
    {
        if (dataSupplier == null) {
            throw new IllegalStateException(
                CheckboxDataSupplier.class + " dataSupplier must not be null!!! Call " +
                "setDataSupplier when initializing " + this
            );
        }
        View rootView = super.onCreateView(parent);
        checkboxContainer = (ViewGroup) rootView.findViewById(R.id.checkbox_container);
        LayoutInflater inflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for (int i = 0; i < dataSupplier.getCount(); i++) {
            addCheckbox(inflater, i);
        }
        return rootView;
    }

    public final void addCheckbox(LayoutInflater inflater, int pos)
    {
        // The checkbox is inflated with no parent and appended at the end, so pos must equal its
        // place in the container for its listeners to match.
        CheckBox cb = (CheckBox) inflater.inflate(R.layout.warning_freq_checkbox_layout,null);
        cb.setText(dataSupplier.getLabel(pos));
        cb.setChecked(dataSupplier.isChecked(pos));
        checkboxContainer.addView(cb);
        cb.setOnClickListener(createClickListener(pos));
        View.OnLongClickListener listener = createLongClickListener(pos);
        if (listener != null) {
            cb.setOnLongClickListener(listener);
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {}
}
