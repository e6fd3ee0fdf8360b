/*
 * Immutable Parcelable holding a URL with header-style values (disposition, MIME type, length), a
 * user agent and a directory, so the set can travel between Android components in a Parcel.
 * writeToParcel and CREATOR.createFromParcel must use the same field order. BrowserView's listener
 * receives an instance through onPageSaved.
 */
package web.browser;

import android.os.Parcel;
import android.os.Parcelable;

public final class WebPageState implements Parcelable {
    /**
     * Android finds this field by the exact name CREATOR to rebuild instances from a Parcel, so it
     * must stay public, static and so named.
     */
    public static final Parcelable.Creator<WebPageState> CREATOR = new Parcelable.Creator<WebPageState>() {
        @Override
        public final WebPageState createFromParcel(Parcel parcel) {
            // Reads must follow writeToParcel's order exactly: url, contentDisposition, userAgent,
            // mimeType, the long contentLength, then directory.
            String url = parcel.readString();
            String contentDisposition = parcel.readString();
            String userAgent = parcel.readString();
            String mimeType = parcel.readString();
            long contentLength = parcel.readLong();
            String directory = parcel.readString();
            // The constructor takes the contentLength first, unlike the parcel order.
            return new WebPageState(contentLength, url, contentDisposition, userAgent, mimeType, directory);
        }

        @Override
        public final WebPageState[] newArray(int size) {
            return new WebPageState[size];
        }
    };
    public final String userAgent;
    public final String mimeType;
    public final String directory;
    public final long contentLength;
    public final String contentDisposition;
    public final String url;

    /**
     * Argument order is contentLength, url, contentDisposition, userAgent, mimeType, directory.
     */
    public WebPageState(long contentLength, String url, String contentDisposition, String userAgent, String mimeType, String directory) {
        this.url = url;
        this.contentDisposition = contentDisposition;
        this.userAgent = userAgent;
        this.mimeType = mimeType;
        this.contentLength = contentLength;
        this.directory = directory;
    }

    @Override
    public final int describeContents() {
        // Returning 0 declares that no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // writeString accepts null and readString returns it back; any new field needs its read at
        // the same position in createFromParcel, or every later value shifts.
        parcel.writeString(this.url);
        parcel.writeString(this.contentDisposition);
        parcel.writeString(this.userAgent);
        parcel.writeString(this.mimeType);
        parcel.writeLong(this.contentLength);
        parcel.writeString(this.directory);
    }
}
