package app.callbacks;

/** Run once the operator / child-user list of the master-data chain has been stored. */
public interface OperatorCallback extends Runnable { }
