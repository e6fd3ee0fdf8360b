// Stand-in for Google Play services Tasks (not the real library): the OnFailureListener callback interface.
package com.google.android.gms.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
