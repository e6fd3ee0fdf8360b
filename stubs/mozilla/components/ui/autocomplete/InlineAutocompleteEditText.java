// Stand-in for Mozilla Android Components' InlineAutocompleteEditText (org.mozilla.components:ui-autocomplete, not
// served; not the real library): the URL field is an AppCompatEditText that completes typed text inline from the
// domains it is handed. Text added at the end is completed with the rest of the first domain that starts with it
// (ignoring case), and that rest is selected, so typing on replaces it and deleting drops it.
package mozilla.components.ui.autocomplete;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.Collections;
import java.util.List;

public class InlineAutocompleteEditText extends AppCompatEditText {
    private List<String> domains = Collections.emptyList();
    private boolean typedAtEnd;
    private boolean completing;

    {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                typedAtEnd = count > 0 && start + count == s.length();
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (completing || !typedAtEnd) {
                    return;
                }
                String typed = s.toString();
                for (String domain : domains) {
                    if (domain.length() > typed.length() && domain.regionMatches(true, 0, typed, 0, typed.length())) {
                        completing = true;
                        s.append(domain, typed.length(), domain.length());
                        completing = false;
                        setSelection(typed.length(), s.length());
                        return;
                    }
                }
            }
        });
    }

    public InlineAutocompleteEditText(Context context) {
        super(context);
    }

    public InlineAutocompleteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InlineAutocompleteEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The domains typed text is completed from, the first match first. */
    public void setAutocompleteDomains(List<String> domains) {
        this.domains = domains;
    }
}
