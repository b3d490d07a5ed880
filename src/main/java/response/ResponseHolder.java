package response;

/** Target of RequestCallbacks' menu callback; it carries no state of its own. */
public final class ResponseHolder {
}
