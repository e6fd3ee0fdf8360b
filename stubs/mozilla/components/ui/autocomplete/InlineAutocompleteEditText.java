// Stand-in for Mozilla Android Components' InlineAutocompleteEditText (org.mozilla.components:ui-autocomplete, not
// served; not the real library): the URL field is an AppCompatEditText; callers use only EditText members.
package mozilla.components.ui.autocomplete;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class InlineAutocompleteEditText extends AppCompatEditText {
    public InlineAutocompleteEditText(Context context) {
        super(context);
    }

    public InlineAutocompleteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InlineAutocompleteEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
