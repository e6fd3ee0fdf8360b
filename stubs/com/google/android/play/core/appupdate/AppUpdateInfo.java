// Stand-in for Play Core in-app updates (not the real library): the installed and offered versions of a package.
package com.google.android.play.core.appupdate;

import com.google.android.play.core.install.model.UpdateAvailability;

public final class AppUpdateInfo {
    private final String packageName;
    private final long installedVersionCode;
    private final long availableVersionCode;

    AppUpdateInfo(String packageName, long installedVersionCode, long availableVersionCode) {
        this.packageName = packageName;
        this.installedVersionCode = installedVersionCode;
        this.availableVersionCode = availableVersionCode;
    }

    public String packageName() {
        return packageName;
    }

    public int updateAvailability() {
        return availableVersionCode > installedVersionCode ? UpdateAvailability.UPDATE_AVAILABLE
                : UpdateAvailability.UPDATE_NOT_AVAILABLE;
    }

    /** Days since the store learned of the offered update; null when there is none. */
    public Integer clientVersionStalenessDays() {
        // Always null here, even when the test hook offers an update.
        return null;
    }
}
