// Stand-in for Firebase In-App Messaging's DataCollectionHelper (not the real library): automatic data collection is
// on, as Firebase's default is.
package messaging;

public class DataCollection {
    public boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }
}
