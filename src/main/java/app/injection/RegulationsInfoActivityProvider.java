package app.injection;

import com.welrira.ui.activity.core.RegulationsInfoActivity;

/**
 * Both this interface and its Factory use RegulationsInfoActivity. Keep them matched.
 */
public interface RegulationsInfoActivityProvider extends p.b.a<RegulationsInfoActivity> {
    interface Factory extends p.b.a.a_2<RegulationsInfoActivity> {}
}
