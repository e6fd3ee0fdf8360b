// Stand-in for Google Play services Tasks (not the real library): the Continuation callback interface.
package com.google.android.gms.tasks;

public interface Continuation<TResult, TContinuationResult> {
    TContinuationResult then(Task<TResult> task) throws Exception;
}
