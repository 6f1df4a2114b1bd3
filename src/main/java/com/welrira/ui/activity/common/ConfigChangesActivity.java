package com.welrira.ui.activity.common;

import app.workflow.CommonWorkflowActivity;

/**
 * The base of the screens that handle configuration changes themselves instead of being
 * recreated.
 */
public abstract class ConfigChangesActivity extends CommonWorkflowActivity {
}
