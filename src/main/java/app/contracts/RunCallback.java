package app.contracts;

/** Run after a wrapper's reply has been read into AppConfig and its static lists. */
public interface RunCallback extends Runnable { }
