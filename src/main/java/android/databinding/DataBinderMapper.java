package android.databinding;

import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The mapper that the data-binding compiler of library 1.3.1's era generates into the app: the
 * library's DataBindingUtil creates it with new DataBinderMapper() and asks it for the binding of
 * each inflated layout. Created that way it asks the app's mapper, com.welrira.DataBinderMapperImpl,
 * and the mappers that one names; a subclass answers for its own layouts only.
 */
public class DataBinderMapper {
    /**
     * The app's minSdkVersion. ViewDataBinding reads it when it is loaded: from 14 on, a binding is
     * kept in its root view's tag under R.id.dataBinding.
     */
    public static final int TARGET_MIN_SDK = 14;

    private List<DataBinderMapper> mappers;

    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        for (DataBinderMapper mapper : mappers()) {
            ViewDataBinding binding = mapper.getDataBinder(component, view, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        for (DataBinderMapper mapper : mappers()) {
            ViewDataBinding binding = mapper.getDataBinder(component, views, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    public int getLayoutId(String tag) {
        for (DataBinderMapper mapper : mappers()) {
            int layoutId = mapper.getLayoutId(tag);
            if (layoutId != 0) {
                return layoutId;
            }
        }
        return 0;
    }

    public String convertBrIdToString(int id) {
        for (DataBinderMapper mapper : mappers()) {
            String name = mapper.convertBrIdToString(id);
            if (name != null) {
                return name;
            }
        }
        return null;
    }

    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }

    private List<DataBinderMapper> mappers() {
        if (mappers == null) {
            mappers = new ArrayList<DataBinderMapper>();
            if (getClass() == DataBinderMapper.class) {
                addMapper(new com.welrira.DataBinderMapperImpl());
            }
        }
        return mappers;
    }

    private void addMapper(DataBinderMapper mapper) {
        for (DataBinderMapper added : mappers) {
            if (added.getClass() == mapper.getClass()) {
                return;
            }
        }
        mappers.add(mapper);
        for (DataBinderMapper dependency : mapper.collectDependencies()) {
            addMapper(dependency);
        }
    }
}
