package app.transport;

import aa.j0_2;
import aa.k0_2;
import aa.r_2;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.dorradex.proxy.activity.SubscriptionPlusActivity;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Iterator;
import java.util.List;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import k2.i_2;

import l4.o_2;
import ads.BaseAuthActivity;
import t1.AppConstants;
import app.util.AppUtils;

import org.json.JSONObject;

import u3.n_2;

/**
 * One adapter object serves several callback interfaces. Each method casts target to the type its
 * callback needs, so a target paired with the wrong callback fails with ClassCastException only
 * when that callback runs.
 */
public final class ListenerAdapter implements
    nc.d_2,
    OnFailureListener,
    Continuation,
    OnCompleteListener,
    androidx.activity.result.b_2,
    i_2,
    sb.b_2.b_3 {
    public final int kind;
    public final Object target;

    public ListenerAdapter(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }


    /**
     * Reports through the callback whether the list holds a purchase whose a() contains
     * AppConstants.N and whose b() is 1. With a non-null callback, every path invokes it exactly
     * once: a nonzero a_4 or an empty list gives false. With a null callback the result is only
     * logged.
     */
    public final void a(com.android.billingclient.api.c_2 billingResult, List list) {
        ud.l_2 callback = (ud.l_2) this.target;
        vd.i_2.f(billingResult, "billingResult");
        vd.i_2.f(list, "purchases");
        Log.d("IAPurchase", "billingResult.responseCode=" + billingResult.a_4);
            if (billingResult.a_4 == 0) {
                if (!list.isEmpty()) {
                    Object found = null;
                    Iterator iterator = list.iterator();
                    while (iterator.hasNext()) {
                        Object next = iterator.next();
                        Purchase purchase = (Purchase) next;
                        // The first match wins, and later purchases are not examined.
                        if (purchase.a().contains(AppConstants.N) && purchase.b() == 1) {
                            found = next;
                            break;
                        }
                    }
                    Purchase purchase2 = (Purchase) found;
                    Log.d("IAPurchase", "foundedPurchase=" + purchase2);
                    Log.d("IAPurchase", "foundedPurchase purchaseState=" + (purchase2 == null ? null : Integer.valueOf(purchase2.b())));
                    if (callback != null) {
                        callback.invoke(Boolean.valueOf(purchase2 == null ? false : true));
                    }
                }
                else if (callback != null) {
                    callback.invoke(Boolean.FALSE);
                }
            }
            else if (callback != null) {
                callback.invoke(Boolean.FALSE);
            }
    }

    @Override
    public final Object apply(Object obj) {
        // Lets checked exceptions from the I/O below escape an interface method that declares
        // none.
        try {
            int kind = this.kind;
            // Kind 0 posts the request. Any other kind ignores the Boolean argument and returns
            // target unchanged.
            if (kind == 0) {
                // Sends the gzip-compressed request and reads the response
                d_2 backend = (d_2) this.target;
                d_2.a request = (d_2.a) obj;
                backend.getClass();
                URL url = request.a;
                String tag = z3.a.c("CctTransportBackend");
                if (Log.isLoggable(tag, 4)) {
                    Log.i(tag, String.format("Making request to: %s", url));
                }
                HttpURLConnection httpURLConnection = (HttpURLConnection) request.a.openConnection();
                // The connect timeout is fixed at 30000 ms; the read timeout comes from backend.g.
                httpURLConnection.setConnectTimeout(30000);
                httpURLConnection.setReadTimeout(backend.g);
                httpURLConnection.setDoOutput(true);
                // Redirects are not followed here. A 301, 302 or 307 goes back to the caller with
                // its Location URL.
                httpURLConnection.setInstanceFollowRedirects(false);
                httpURLConnection.setRequestMethod("POST");
                String format = String.format("datatransport/%s android/", "3.1.9");
                httpURLConnection.setRequestProperty("User-Agent", format);
                // The body is always gzip-compressed, so this header is sent unconditionally.
                httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
                httpURLConnection.setRequestProperty("Content-Type", "application/json");
                httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
                String apiKey = request.c;
                // The header is sent only when a key is present.
                if (apiKey != null) {
                    httpURLConnection.setRequestProperty("X-Goog-Api-Key", apiKey);
                }
                try {
                    OutputStream outputStream = httpURLConnection.getOutputStream();
                    try {
                        GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(outputStream);
                        try {
                            // Writes request.b through backend.a_4 into the gzip stream. The gzip
                            // stream must be closed before the output stream, because closing it
                            // writes the gzip trailer; without that the server gets a truncated
                            // body.
                            backend.a_4.a(request.b, new BufferedWriter(new OutputStreamWriter(gZIPOutputStream)));
                        } catch (Throwable th) {
                            try {
                                gZIPOutputStream.close();
                            } catch (Throwable th2) {
                                th.addSuppressed(th2);
                            }
                            throw th;
                        }
                        gZIPOutputStream.close();
                    } catch (Throwable th5) {
                        if (outputStream != null) {
                            try {
                                outputStream.close();
                            } catch (Throwable th6) {
                                th5.addSuppressed(th6);
                            }
                        }
                        throw th5;
                    }
                    if (outputStream != null) {
                        outputStream.close();
                    }
                } catch (ConnectException | UnknownHostException e2) {
                    z3.a.b("CctTransportBackend", "Couldn't open connection, returning with 500", e2);
                    return new d_2.b_2(500, null, 0L);
                } catch (x8.b_2 | IOException e) {
                    z3.a.b("CctTransportBackend", "Couldn't encode request, returning with 400", e);
                    return new d_2.b_2(400, null, 0L);
                }
                // From here on exceptions are not mapped to codes; they escape through
                // sneakyThrow.
                int responseCode = httpURLConnection.getResponseCode();
                String statusTag = z3.a.c("CctTransportBackend");
                if (Log.isLoggable(statusTag, 4)) {
                    Log.i(statusTag, String.format("Status Code: %d", Integer.valueOf(responseCode)));
                }
                z3.a.a("CctTransportBackend", "Content-Type: %s", httpURLConnection.getHeaderField("Content-Type"));
                z3.a.a("CctTransportBackend", "Content-Encoding: %s", httpURLConnection.getHeaderField("Content-Encoding"));
                // Redirects are handled at the end. Any other non-200 code returns with no body
                // read.
                if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
                    if (responseCode != 200) {
                        return new d_2.b_2(responseCode, null, 0L);
                    }
                    InputStream inputStream = httpURLConnection.getInputStream();
                    d_2.b_2 response;
                    try {
                        // Decompresses only when the server says the body is gzip, because
                        // Accept-Encoding does not force a compressed reply.
                        InputStream gZIPInputStream = "gzip".equals(httpURLConnection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream;
                        try {
                            response = new d_2.b_2(responseCode, null, n_2.a(new BufferedReader(new InputStreamReader(gZIPInputStream))).a);
                        } catch (Throwable th) {
                            if (gZIPInputStream != null) {
                                try {
                                    gZIPInputStream.close();
                                } catch (Throwable th2) {
                                    th.addSuppressed(th2);
                                }
                            }
                            throw th;
                        }
                        if (gZIPInputStream != null) {
                            gZIPInputStream.close();
                        }
                    } catch (Throwable th3) {
                        if (inputStream != null) {
                            try {
                                inputStream.close();
                            } catch (Throwable th4) {
                                th3.addSuppressed(th4);
                            }
                        }
                        throw th3;
                    }
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    return response;
                }
                // If the Location header is missing, the URL constructor throws and the redirect
                // is not returned.
                return new d_2.b_2(responseCode, new URL(httpURLConnection.getHeaderField("Location")), 0L);
            } else {
                oa.b_2 result = (oa.b_2) this.target;
                Boolean ignored = (Boolean) obj;
                return result;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }


    /**
     * Handles the sign-in activity result. Result code 0 shows the must-be-authenticated message
     * and stops. Any other code is turned into a Task that handleSignInTask receives.
     */
    @Override
    public final void b(Object obj) {
        BaseAuthActivity baseAuthActivity = (BaseAuthActivity) this.target;
        androidx.activity.result.a activityResult = (androidx.activity.result.a) obj;
        int unsetCode = BaseAuthActivity.UNSET_CODE;
            vd.i_2.f(baseAuthActivity, "this$0");
            Log.d("resultSignInLauncherTAG", "result.resultCode=" + activityResult.a + " ");
            if (activityResult.a == 0) {
                String string = baseAuthActivity.getString(com.dorradex.proxy.R.string.must_be_auth_message);
                vd.i_2.e(string, "getString(R.string.must_be_auth_message)");
                baseAuthActivity.showError(string);
                return;
            }
            Intent data = activityResult.b;
            t4.a logger = o_2.a;
            k4.b_2 signInResult;
            // Missing data gives Status.A. Data without an account gives the carried status, or
            // Status.A when there is none. Only a present account is paired with Status.y.
            if (data == null) {
                signInResult = new k4.b_2(null, Status.A);
            } else {
                Status status = (Status) data.getParcelableExtra("googleSignInStatus");
                GoogleSignInAccount account = (GoogleSignInAccount) data.getParcelableExtra("googleSignInAccount");
                if (account == null) {
                    signInResult = new k4.b_2(null, status == null ? Status.A : status);
                } else {
                    signInResult = new k4.b_2(account, Status.y);
                }
            }
            GoogleSignInAccount signedInAccount = signInResult.b;
            Status resultStatus = signInResult.a;
            Task googleAccountFromIntent;
            // The task succeeds only when status b is at most 0 and an account exists. Otherwise
            // it fails with the exception built from that status.
            if (resultStatus.b <= 0 && signedInAccount != null) {
                googleAccountFromIntent = Tasks.forResult(signedInAccount);
            } else {
                googleAccountFromIntent = Tasks.forException(c7.d_2.o(resultStatus));
            }
            vd.i_2.e(googleAccountFromIntent, "getSignedInAccountFromIntent(result.data)");
            baseAuthActivity.handleSignInTask(googleAccountFromIntent);

    }

    /**
     * For each purchase whose a() lists AppConstants.N, the state returned by b() decides the
     * outcome. A state of 1 unlocks, then acknowledges if needed. A state of 2 shows the pending
     * toast. Any other state finishes as a non-member. A nonzero a_4 or a null list does nothing.
     */
    @Override
    public final void e(com.android.billingclient.api.c_2 billingResult, List list) {
        SubscriptionPlusActivity activity = (SubscriptionPlusActivity) this.target;
            vd.i_2.f(activity, "this$0");
            vd.i_2.f(billingResult, "billingResult");
            if (billingResult.a_4 == 0 && list != null) {
                for (Purchase purchase : (List<Purchase>) list) {
                    if (purchase == null) {
                        continue;
                    }
                    for (String str : purchase.a()) {
                        if (vd.i_2.a(str, AppConstants.N)) {
                            int state = purchase.b();
                            if (state == 1) {
                                // Unlocking happens before the acknowledgement is sent, so a
                                // failed acknowledgement does not undo it.
                                activity.finishWithUnlocked();
                                Log.d("InAppPurchaseManager", "handleAcknowledgePurchase: ");
                                if (purchase.b() == 1) {
                                    Log.d("InAppPurchaseManager", "handleAcknowledgePurchase: PURCHASED");
                                    // A missing "acknowledged" field counts as already
                                    // acknowledged, so no request is sent.
                                    if (!purchase.c.optBoolean("acknowledged", true)) {
                                        Log.d("InAppPurchaseManager", "handleAcknowledgePurchase: NOT ALREADY Acknowledged");
                                        new k2.a.a_2();
                                        JSONObject jSONObject = purchase.c;
                                        // Reads the token from "token", falling back to
                                        // "purchaseToken".
                                        String optString = jSONObject.optString("token", jSONObject.optString("purchaseToken"));
                                        if (optString == null) {
                                            throw new IllegalArgumentException("Purchase token must be set");
                                        }
                                        k2.a params = new k2.a();
                                        params.a = optString;
                                        com.android.billingclient.api.a client = activity.billingClient;
                                        // If billingClient was never set, this path throws instead
                                        // of acknowledging.
                                        if (client == null) {
                                            vd.i_2.m("billingClient");
                                            throw null;
                                        }
                                        client.e(params, activity.acknowledgeListener);
                                        // This log line follows the call itself, not any reply
                                        // passed to acknowledgeListener.
                                        Log.d("InAppPurchaseManager", "handleAcknowledgePurchase: Acknowledged");
                                    } else {
                                        Log.d("InAppPurchaseManager", "handleAcknowledgePurchase: ALREADY Acknowledged");
                                    }
                                }
                            } else if (state != 2) {
                                activity.finishAsNonMember();
                            } else {
                                AppUtils.showToast(activity, com.dorradex.proxy.R.string.toast_subscriptions_is_pending);
                            }
                        }
                    }
                }

        }

    }

    @Override
    public final void onComplete(Task task) {
        // Completes syncTask.b with null whether the task succeeded or failed.
        k0_2.a syncTask = (k0_2.a) this.target;
        int ignored = j0_2.b;
        syncTask.b.trySetResult(null);
    }


    @Override
    public final void onFailure(Exception e) {
        uc.c_2.a listener = (uc.c_2.a) this.target;
        // The exception is passed to b before a is called.
        listener.b(e);
        listener.a();
    }

    /**
     * Maps the reply Bundle to a string or an IOException. A "registration_id" value is returned
     * first, then an "unregistered" value. An "RST" error becomes INSTANCE_ID_RESET. Any other
     * error text becomes the message. A null Bundle, or a Bundle with none of these keys, gives
     * SERVICE_NOT_AVAILABLE.
     */
    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        try {
            r_2 rpc = (r_2) this.target;
            rpc.getClass();
            // An IOException from a failed task is thrown as is.
            Bundle bundle = (Bundle) task.getResult(IOException.class);
            if (bundle != null) {
                String string = bundle.getString("registration_id");
                if (string == null && (string = bundle.getString("unregistered")) == null) {
                    String string2 = bundle.getString("error");
                    if ("RST".equals(string2)) {
                        throw new IOException("INSTANCE_ID_RESET");
                    } else if (string2 != null) {
                        throw new IOException(string2);
                    } else {
                        // The new Throwable only attaches a stack trace to the warning.
                        Log.w("FirebaseMessaging", "Unexpected response: " + bundle, new Throwable());
                        throw new IOException("SERVICE_NOT_AVAILABLE");
                    }
                } else {
                    return string;
                }
            } else {
                throw new IOException("SERVICE_NOT_AVAILABLE");
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from methods whose interfaces declare none
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
