/*
 * Dialog click listener that sends every button press to the held activity's
 * onCancelDialogClicked, ignoring which dialog and button fired it.
 */
package ads;

import android.content.DialogInterface;

public final class CancelDialogClickListener implements DialogInterface.OnClickListener {
    public final BaseAuthActivity activity;

    public CancelDialogClickListener(BaseAuthActivity baseAuthActivity) {
        this.activity = baseAuthActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.activity.onCancelDialogClicked();
    }
}
