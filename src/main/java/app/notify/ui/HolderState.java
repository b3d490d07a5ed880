package app.notify.ui;

/** State object of a plain DataHolder (the getInstance() singleton, kind 0); the code reads no member of it. */
public final class HolderState {
}
