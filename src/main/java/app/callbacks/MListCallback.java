package app.callbacks;

/** List callback of the master-data chain. */
public interface MListCallback extends ListResultListener { }
