package com.welrira.ui.activity.core;

/**
 * Service details shown from within the registration flow. It behaves as the general details
 * screen; registration screens open it unless the ORANGE variant is active.
 */
public class RegistrationServiceDetailsActivity extends GeneralServiceDetailsActivity {
}
