/*
 * Declares an activity that adds nothing to HostActivity and inherits all of its behaviour.
 */
package com.mivavel.dashboard;

import app.base.HostActivity;

public class AlertDialogActivity extends HostActivity {
}
