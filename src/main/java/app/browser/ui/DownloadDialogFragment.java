/*
 * Builds a cancelable download confirmation dialog from the fileName and download arguments,
 * showing an icon, the file name, an HTML warning and two buttons. The choice is not reported
 * through AlertDialog button callbacks. Instead, each button gets its own DownloadOptionListener
 * holding this fragment, the same download, and a flag that is true only for the download button.
 */
package app.browser.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.DialogFragment;

import com.dorradex.proxy.R;

import web.browser.WebPageState;

/**
 * Asks whether to download a file. Each button's listener reports the choice and closes the dialog.
 */
public class DownloadDialogFragment extends DialogFragment {

    /**
     * DownloadOptionListener looks for this on the parent fragment. isDownload is true for the
     * download button and false for cancel.
     */
    public interface DownloadChoiceListener {
        void onDownloadChosen(final WebPageState download, boolean isDownload);
    }

    public static final int REQUEST_CODE_NONE = 0;

    /**
     * requireArguments, requireContext and requireActivity throw IllegalStateException when the
     * fragment has no arguments or is not attached.
     */
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // Both keys are read from the arguments; if "download" is absent, listeners receive null.
        String fileName = requireArguments().getString("fileName");
        final WebPageState download = requireArguments().getParcelable("download");

        final AlertDialog.Builder builder =
            new AlertDialog.Builder(requireContext(), R.style.DialogStyle);

        builder.setCancelable(true);

        String title = getString(R.string.download_dialog_title);

        builder.setTitle(title);

        LayoutInflater inflater = requireActivity().getLayoutInflater();

        final View view = inflater.inflate(R.layout.download_dialog, null);
        builder.setView(view);

        ImageView icon = view.findViewById(R.id.download_dialog_icon);
        TextView fileNameView = view.findViewById(R.id.download_dialog_file_name);
        final Button cancel = view.findViewById(R.id.download_dialog_cancel);
        final Button downloadButton = view.findViewById(R.id.download_dialog_download);
        final TextView warningView = view.findViewById(R.id.download_dialog_warning);

        icon.setImageResource(R.drawable.ic_download);
        fileNameView.setText(fileName);
        cancel.setText(getString(R.string.download_dialog_action_cancel));
        downloadButton.setText(getString(R.string.download_dialog_action_download));
        // app_name fills the warning string's first placeholder before HTML conversion.
        warningView.setText(HtmlCompat.fromHtml(String.format(getResources().getText(R.string.download_dialog_warning).toString(), getString(R.string.app_name)), HtmlCompat.FROM_HTML_MODE_LEGACY));

        // The listeners hold this fragment rather than the dialog, so a click closes it through
        // the DialogFragment's own dismissal.
        AlertDialog dialog = builder.create();
        cancel.setOnClickListener(new DownloadOptionListener(this, download, false));
        downloadButton.setOnClickListener(new DownloadOptionListener(this, download, true));

        return dialog;
    }
}
