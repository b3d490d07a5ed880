package continuation;

/** The continuation a suspending call resumes through (passed along unchanged). */
public interface CallContinuation {
}
