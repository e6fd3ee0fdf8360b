package web.browser;

import android.os.Parcel;
import android.os.Parcelable;

public final class WebPageState implements Parcelable {
    public static final Parcelable.Creator<WebPageState> CREATOR = new Parcelable.Creator<WebPageState>() {
        @Override
        public final WebPageState createFromParcel(Parcel parcel) {
            // Reads must follow writeToParcel's order exactly: url, title, imageUrl, mimeType, the
            // long timestamp, then referrer.
            String url = parcel.readString();
            String title = parcel.readString();
            String imageUrl = parcel.readString();
            String mimeType = parcel.readString();
            long timestamp = parcel.readLong();
            String referrer = parcel.readString();
            // The constructor takes the timestamp first, unlike the parcel order.
            return new WebPageState(timestamp, url, title, imageUrl, mimeType, referrer);
        }

        @Override
        public final WebPageState[] newArray(int i) {
            return new WebPageState[i];
        }
    };
    public final String imageUrl;
    public final String mimeType;
    public final String referrer;
    public final long timestamp;
    public final String title;
    public final String url;

    /**
     * Argument order is timestamp, url, title, imageUrl, mimeType, referrer.
     */
    public WebPageState(long j, String str, String str2, String str3, String str4, String str5) {
        this.url = str;
        this.title = str2;
        this.imageUrl = str3;
        this.mimeType = str4;
        this.timestamp = j;
        this.referrer = str5;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Any change to this write order needs the same change in CREATOR.
        parcel.writeString(this.url);
        parcel.writeString(this.title);
        parcel.writeString(this.imageUrl);
        parcel.writeString(this.mimeType);
        parcel.writeLong(this.timestamp);
        parcel.writeString(this.referrer);
    }
}
