// Stand-in for Play Core in-app review (not the real library): the token of one review flow, for one package.
package com.google.android.play.core.review;

public final class ReviewInfo {
    private final String packageName;

    ReviewInfo(String packageName) {
        this.packageName = packageName;
    }
}
