package com.welrira.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.support.v7.widget.ListPopupWindow;
import android.view.View;
import android.widget.AdapterView;

import com.welrira.WelriRa.R;

import app.ui3.AddableArrayAdapter;
import app.ui3.SpinnerItemClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EditableSpinnerTest {

    @Test
    public void pickedAddressIsLockedAndTheOtherItemLetsTheUserType() {
        Context context = RuntimeEnvironment.getApplication();
        EditableSpinner spinner = new EditableSpinner(context, null);
        AddableArrayAdapter<String> adapter = new AddableArrayAdapter<>(context, R.layout.registration_spinner_dropdown_item,
                android.R.id.text1, Arrays.asList("anna@example.com", "bob@example.com"));
        adapter.extraItem = "other";
        spinner.setAdapter(adapter);
        spinner.onAdapterChanged();
        final List<String> reports = new ArrayList<>();
        spinner.setSpinnerListener(new EditableSpinner.SpinnerListener() {
            @Override
            public void onFocusChanged(boolean hasFocus) {
            }

            @Override
            public void onItemChecked(boolean fromList, String text) {
                reports.add(fromList + ":" + text);
            }

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                reports.add("click:" + position);
            }
        });
        SpinnerItemClickListener pick = new SpinnerItemClickListener(spinner, new ListPopupWindow(context));

        pick.onItemClick(null, null, 1, 1);
        assertEquals("bob@example.com", spinner.getText());
        assertEquals(1, spinner.selectedPosition);
        assertFalse(spinner.editor.isFocusableInTouchMode());

        pick.onItemClick(null, null, 2, 2);
        assertEquals("", spinner.getText());
        assertTrue(spinner.editor.isFocusableInTouchMode());

        spinner.editor.setText("carl@example.com");
        assertEquals(Arrays.asList("true:bob@example.com", "click:1", "false:", "click:2", "false:carl@example.com"), reports);
    }

    @Test
    public void errorGoesToTheErrorViewAndNullClearsIt() {
        Context context = RuntimeEnvironment.getApplication();
        EditableSpinner spinner = new EditableSpinner(context, null);
        NaviTextView errorView = new NaviTextView(context);
        spinner.setErrorView(errorView);

        spinner.setErrorMessage("wrong address");
        assertTrue(spinner.hasError());
        assertEquals("wrong address", errorView.getText().toString());
        assertEquals(View.VISIBLE, errorView.getVisibility());

        spinner.setErrorMessage(null);
        assertFalse(spinner.hasError());
        assertEquals(View.GONE, errorView.getVisibility());
    }
}
