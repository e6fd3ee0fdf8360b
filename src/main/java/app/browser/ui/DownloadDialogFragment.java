package app.browser.ui;

import android.app.Dialog;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.dorradex.proxy.R;

import web.browser.WebPageState;

/**
 * Asks whether to download a file. Each button's listener reports the choice and closes through
 * p0.
 */
public class DownloadDialogFragment extends DialogFragment {

    public interface DownloadChoiceListener {
        void onDownloadChosen(final WebPageState download, boolean isDownload);
    }

    public static final int REQUEST_CODE_NONE = 0;

    @Override
    public final Dialog q0() {
        // Both keys are read from y; if "download" is absent, listeners receive null.
        String file = y.getString("fileName");
        final WebPageState download = y.getParcelable("download");

        final AlertDialog.Builder builder =
            new AlertDialog.Builder(r(), R.style.DialogStyle);

        builder.a.k = true;

        String title = A(R.string.download_dialog_title);

        builder.a.d = title;

        LayoutInflater inflater = p().getLayoutInflater();

        final View view = inflater.inflate(R.layout.download_dialog, null);
        builder.a.q = view;

        ImageView icon = view.findViewById(R.id.download_dialog_icon);
        TextView fileNameView = view.findViewById(R.id.download_dialog_file_name);
        final Button cancel = view.findViewById(R.id.download_dialog_cancel);
        final Button download2 = view.findViewById(R.id.download_dialog_download);
        final TextView warningView = view.findViewById(R.id.download_dialog_warning);

        icon.setImageResource(R.drawable.ic_download);
        fileNameView.setText(file);
        cancel.setText(A(R.string.download_dialog_action_cancel));
        download2.setText(A(R.string.download_dialog_action_download));
        // app_name fills the warning string's first placeholder before HTML conversion. API 24 and
        // later go through a2.i_2.a, older versions through Html.fromHtml.
        warningView.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? a2.i_2.a(String.format(x().getText(R.string.download_dialog_warning).toString(), A(R.string.app_name))) : Html.fromHtml(String.format(x().getText(R.string.download_dialog_warning).toString(), A(R.string.app_name))));

        // The listeners go on buttons inside the custom view, not on builder buttons, so they are
        // attached after the dialog is built.
        AlertDialog ad = builder.a();
        cancel.setOnClickListener(new DownloadOptionListener(this, download, false));
        download2.setOnClickListener(new DownloadOptionListener(this, download, true));

        return ad;
    }
}
