package com.welrira.ui.activity.menus.messages.monapi;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrira.WelriRa.R;
import com.welrira.net.protocol.objects.GeoPoint;
import com.welrira.utils.DataChunkParcelable;

import app.model2.Message2;

/**
 * Shows the message a point came in: its sender, when it arrived and its text. A point without a
 * message leaves the lines empty.
 */
public class MonapiFragment extends Fragment {

    private GeoPoint point;

    public static MonapiFragment newInstance(final GeoPoint point) {
        final MonapiFragment fragment = new MonapiFragment();
        final Bundle arguments = new Bundle();
        arguments.putParcelable("point", DataChunkParcelable.wrap(point));
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle arguments = this.getArguments();
        if (this.point == null && arguments != null) {
            this.point = GeoPoint.fromDataChunk(DataChunkParcelable.fromBundle(arguments, "point"));
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.monapi_fragment, container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.refresh();
    }

    public final void setPoint(final GeoPoint point) {
        this.point = point;
        this.refresh();
    }

    /** Draws the current point's message again; does nothing before the view exists. */
    public final void refresh() {
        final View view = this.getView();
        if (view == null) {
            return;
        }
        final Message2 message = this.point != null ? this.point.getReceivedMessage() : null;
        ((TextView) view.findViewById(R.id.monapi_sender)).setText(message != null ? message.sender : null);
        ((TextView) view.findViewById(R.id.monapi_received)).setText(message != null && message.received != null
            ? DateFormat.getDateFormat(view.getContext()).format(message.received) + " "
                + DateFormat.getTimeFormat(view.getContext()).format(message.received)
            : null);
        ((TextView) view.findViewById(R.id.monapi_text)).setText(message != null ? message.text : null);
    }
}
