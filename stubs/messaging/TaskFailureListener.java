// A stand-in for a library listener (not a real library): told of a failed task, then that it ended.
package messaging;

public interface TaskFailureListener {
    void onError(Exception e);

    void onComplete();
}
