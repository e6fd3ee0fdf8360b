package app.browser.ui;

import android.view.View;

import tracking.EventTracker;

import web.browser.WebPageState;

/**
 * One instance serves each dialog button; downloadAction tells the download button from cancel.
 */
public final class DownloadOptionListener implements View.OnClickListener {

    public final DownloadDialogFragment dialog;
    public final WebPageState download;
    public final boolean downloadAction;

    public DownloadOptionListener(DownloadDialogFragment dialog, WebPageState download, boolean downloadAction) {
        this.dialog = dialog;
        this.download = download;
        this.downloadAction = downloadAction;
    }

    @Override
    public final void onClick(View v) {
        DownloadDialogFragment.DownloadChoiceListener listener;
        // A missing or non-implementing N means no choice is reported, but tracking and the p0
        // calls still run.
        if (dialog.N instanceof DownloadDialogFragment.DownloadChoiceListener) {
            listener = (DownloadDialogFragment.DownloadChoiceListener) dialog.N;
        } else {
            listener = null;
        }

        if (listener != null) {
            listener.onDownloadChosen(download, downloadAction);
        }
        dialog.p0(true, false);
        if (downloadAction) {
            EventTracker.track("action", "click", "download_dialog", "download");
        } else {
            EventTracker.track("action", "click", "download_dialog", "cancel");
        }
        dialog.p0(false, false);
    }
}
