package app.browser.ui;

import android.text.InputType;
import android.view.View;
import android.widget.TextView;

import mozilla.components.ui.autocomplete.InlineAutocompleteEditText;

public final class AutocompleteFocusListener implements View.OnFocusChangeListener {
    /**
     * Uses URI text input while the autocomplete field has focus and clears the
     * input type when it loses focus.
     */
    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        TextView editText;
        // Views that are not InlineAutocompleteEditText are ignored on both gain and loss of
        // focus.
        if (hasFocus) {
            editText = v instanceof InlineAutocompleteEditText ? (InlineAutocompleteEditText) v : null;
            if (editText != null) {
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI);
            }
        } else {
            editText = v instanceof InlineAutocompleteEditText ? (InlineAutocompleteEditText) v : null;
            if (editText != null) {
                // TYPE_NULL marks the field as non-text, so no soft keyboard is offered once focus
                // leaves.
                editText.setInputType(InputType.TYPE_NULL);
            }
        }
    }
}
