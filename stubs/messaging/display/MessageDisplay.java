// Stand-in for Firebase In-App Messaging's display (not the real library): holds the active message. No message
// reaches it here (there is no campaign service), so nothing is drawn.
package messaging.display;

import android.app.Activity;
import android.util.Log;

import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks;
import com.google.firebase.inappmessaging.model.InAppMessage;

public class MessageDisplay {
    public InAppMessage currentMessage;
    public FirebaseInAppMessagingDisplayCallbacks currentCallbacks;

    public void showActiveMessage(Activity activity) {
        Log.i("FIAM.Display", "Active message for " + activity.getLocalClassName());
    }
}
