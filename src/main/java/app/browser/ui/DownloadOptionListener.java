/*
 * Handles a click on either download dialog button. It reports the stored download and the button
 * flag to the dialog's parent fragment when that fragment implements DownloadChoiceListener. It
 * then dismisses the dialog and queues a telemetry event labelled download or cancel.
 */
package app.browser.ui;

import android.view.View;

import org.mozilla.telemetry.event.TelemetryEvent;

import web.browser.WebPageState;

public final class DownloadOptionListener implements View.OnClickListener {

    public final DownloadDialogFragment dialog;
    public final WebPageState download;
    /**
     * True for the download button and false for cancel. It sets both the reported answer and the
     * telemetry label.
     */
    public final boolean downloadAction;

    public DownloadOptionListener(DownloadDialogFragment dialog, WebPageState download, boolean downloadAction) {
        this.dialog = dialog;
        this.download = download;
        this.downloadAction = downloadAction;
    }

    @Override
    public final void onClick(View v) {
        DownloadDialogFragment.DownloadChoiceListener listener;
        // A missing or non-implementing parent fragment means no choice is reported, but tracking and
        // the dismiss calls still run.
        if (dialog.getParentFragment() instanceof DownloadDialogFragment.DownloadChoiceListener) {
            listener = (DownloadDialogFragment.DownloadChoiceListener) dialog.getParentFragment();
        } else {
            listener = null;
        }

        if (listener != null) {
            listener.onDownloadChosen(download, downloadAction);
        }
        dialog.dismissAllowingStateLoss();
        if (downloadAction) {
            TelemetryEvent.create("action", "click", "download_dialog", "download").queue();
        } else {
            TelemetryEvent.create("action", "click", "download_dialog", "cancel").queue();
        }
        dialog.dismiss();
    }
}
