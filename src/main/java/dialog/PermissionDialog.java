package dialog;

/** The permission dialog settings as most screens name them (see dialogs.PermissionDialogBuilder). */
public class PermissionDialog extends dialogs.PermissionDialogBuilder {
}
