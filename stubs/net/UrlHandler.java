// A stand-in for a library's URL callback, not the real library.
package net;

import java.util.List;

public interface UrlHandler {
    void onUrlEntries(Url url, List entries);

    void onUrl(Url url);
}
