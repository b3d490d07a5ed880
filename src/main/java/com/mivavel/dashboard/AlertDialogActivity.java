package com.mivavel.dashboard;

import compat.HostActivity;

/**
 * Has no members of its own; all behaviour comes from HostActivity.
 */
public class AlertDialogActivity extends HostActivity {
}
