package com.welrira.ui.activity.search.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrira.WelriRa.R;
import com.welrira.net.protocol.objects.GeoPoint;
import com.welrira.services.context.ContextService;

/**
 * Shows one point: its icon, title, category, address and description. It is drawn once both its
 * view and the context service are there, and again on every change of point or service.
 */
public class PointDetailFragment extends Fragment {

    private PointsDetailFragmentParams params;
    private ContextService contextService;

    public static PointDetailFragment newInstance(final PointsDetailFragmentParams params) {
        final PointDetailFragment fragment = new PointDetailFragment();
        final Bundle arguments = new Bundle();
        arguments.putParcelable("EXTRA", params);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle arguments = this.getArguments();
        if (this.params == null) {
            this.params = arguments != null ? (PointsDetailFragmentParams) arguments.getParcelable("EXTRA") : null;
        }
        if (this.params == null) {
            this.params = new PointsDetailFragmentParams();
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.point_detail_fragment, container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.bind();
    }

    public final void setContextService(final ContextService contextService) {
        this.contextService = contextService;
        this.bind();
    }

    /** Shows another point; the index and zoom are kept with it. */
    public final void showPoint(final GeoPoint point, final Integer index, final float zoom) {
        if (this.params == null) {
            this.params = new PointsDetailFragmentParams();
        }
        this.params.setPoint(point);
        this.params.setIndex(index);
        this.params.setZoom(zoom);
        this.params.show();
        this.bind();
    }

    private void bind() {
        final View view = this.getView();
        final ContextService cs = this.contextService;
        if (view == null || cs == null || this.params == null) {
            return;
        }
        final PointsDetailFragmentParams p = this.params;
        final GeoPoint point = p.getPoint();

        String title = p.getTitle();
        if (title == null) {
            title = point != null ? point.getDisplayLabel() : p.getLabel();
        }
        String address = p.getAddress();
        if (address == null && point != null) {
            address = point.location.describe();
        }

        ((ImageView) view.findViewById(R.id.point_detail_icon)).setImageDrawable(p.getIcon(cs));
        setText(view, R.id.point_detail_title, title);
        setText(view, R.id.point_detail_category, p.getPlaceName(cs));
        setText(view, R.id.point_detail_address, address);
        setText(view, R.id.point_detail_description, p.getDescription());
    }

    /** An empty value hides its line. */
    private static void setText(final View root, final int id, final String text) {
        final TextView view = (TextView) root.findViewById(id);
        view.setText(text);
        view.setVisibility(text != null && text.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
