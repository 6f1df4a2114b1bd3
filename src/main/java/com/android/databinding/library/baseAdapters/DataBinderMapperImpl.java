package com.android.databinding.library.baseAdapters;

import android.databinding.DataBinderMapper;

/**
 * The mapper of the data-binding adapters library, which newer releases of that library carry and
 * 1.3.1 lacks. The library has no binding layouts, so it maps none.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
}
