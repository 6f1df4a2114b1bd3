package com.welrira.ui.activity.search;

/**
 * What a points list shows: ordinary points, or points received as messages (shown with the
 * message panel).
 */
public enum PointsListMode {
    DEFAULT,
    MONAPI_POINTS
}
