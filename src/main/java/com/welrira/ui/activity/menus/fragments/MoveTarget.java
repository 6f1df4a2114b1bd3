package com.welrira.ui.activity.menus.fragments;

/**
 * The answer to whether a waypoint move needs the user's confirmation, and which waypoint the
 * confirmation names (index is -1 when none is needed).
 */
final class MoveTarget {

    final int index;
    final boolean needsConfirmation;

    MoveTarget(final int index, final boolean needsConfirmation) {
        this.index = index;
        this.needsConfirmation = needsConfirmation;
    }
}
