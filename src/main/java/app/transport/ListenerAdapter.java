/*
 * Serves as the callback for several billing, sign-in, data transport, task and messaging
 * interfaces through one class. Each callback casts the shared target to the type it needs, so the
 * target given to the constructor must match whichever interface the instance is handed to. Only
 * apply reads kind: 0 sends a transport request over HTTP and returns the parsed response, and any
 * other value returns the target unchanged. The billing callbacks look for
 * AppConstants.plusMemberIapId purchases and report or act on them. The sign-in callback turns an
 * activity result into a completed task for the activity, and the continuation pulls a
 * registration value out of a response bundle or raises the matching IOException.
 */
package app.transport;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.google.android.datatransport.cct.internal.LogResponse;
import com.google.android.datatransport.runtime.logging.Logging;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.internal.ApiExceptionUtil;
import com.google.android.gms.common.logging.Logger;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.dorradex.proxy.activity.SubscriptionPlusActivity;
import com.google.firebase.encoders.EncodingException;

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

import ads.BaseAuthActivity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import config.AppConstants;
import app.util.AppUtils;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.google.android.datatransport.cct.CctTransportBackend;
import com.google.firebase.messaging.GmsRpc;
import com.google.firebase.messaging.WithinAppServiceConnection;

import messaging.TaskFailureListener;

public final class ListenerAdapter implements
    io.reactivex.functions.Function,
    OnFailureListener,
    Continuation,
    OnCompleteListener,
    ActivityResultCallback,
    PurchasesUpdatedListener,
    PurchasesResponseListener,
    com.google.android.datatransport.runtime.retries.Function {
    /**
     * Read only by apply, where 0 selects the HTTP send path and every other value the
     * pass-through path; the other callbacks ignore it.
     */
    public final int kind;
    /**
     * Its type depends on which interface this instance serves: a Function1 callback, a
     * CctTransportBackend, a BaseAuthActivity, a SubscriptionPlusActivity, a bind request, a
     * TaskFailureListener or a GmsRpc. A target of the wrong type fails with ClassCastException
     * only when that callback runs.
     */
    public final Object target;

    public ListenerAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }


    /**
     * Reports through the callback whether the list holds a purchase whose products contain
     * AppConstants.plusMemberIapId and whose state is 1. With a non-null callback, every path
     * invokes it exactly once: a nonzero response code or an empty list gives false. With a null
     * callback the result is only logged.
     */
    @Override
    public final void onQueryPurchasesResponse(BillingResult billingResult, List list) {
        // The cast comes before the argument checks, so a target of the wrong type fails before a
        // null argument is reported.
        Function1 callback = (Function1) this.target;
        // Null arguments throw here, before anything is logged or the callback is invoked.
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        Intrinsics.checkNotNullParameter(list, "purchases");
        Log.d("IAPurchase", "billingResult.responseCode=" + billingResult.getResponseCode());
            if (billingResult.getResponseCode() == 0) {
                if (!list.isEmpty()) {
                    // Stays null unless a purchase matches both the product and state 1.
                    Object found = null;
                    Iterator iterator = list.iterator();
                    // Stops at the first match. For example, with a matching purchase in state 2
                    // followed by one in state 1, the second one is found.
                    while (iterator.hasNext()) {
                        Object next = iterator.next();
                        Purchase purchase = (Purchase) next;
                        if (purchase.getProducts().contains(AppConstants.plusMemberIapId) && purchase.getPurchaseState() == 1) {
                            found = next;
                            break;
                        }
                    }
                    Purchase purchase2 = (Purchase) found;
                    Log.d("IAPurchase", "foundedPurchase=" + purchase2);
                    Log.d("IAPurchase", "foundedPurchase purchaseState=" + (purchase2 == null ? null : Integer.valueOf(purchase2.getPurchaseState())));
                    if (callback != null) {
                        // True only when a match was found; a list whose only matching purchase is
                        // in state 2 leaves found null and gives false.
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
    public final Object apply(Object input) {
        // Every throwable, including the checked IOException from the connection, leaves through
        // sneakyThrow unchanged, so callers receive it although apply declares none.
        try {
            int kind = this.kind;
            if (kind == 0) {
                // Sends the gzip-compressed request and reads the response
                CctTransportBackend backend = (CctTransportBackend) this.target;
                CctTransportBackend.HttpRequest request = (CctTransportBackend.HttpRequest) input;
                // Throws NullPointerException on a null backend before any connection is opened.
                backend.getClass();
                URL url = request.url;
                String tag = Logging.getTag("CctTransportBackend");
                if (Log.isLoggable(tag, Log.INFO)) {
                    Log.i(tag, String.format("Making request to: %s", url));
                }
                // Only creates the connection object; the connection is made when the output
                // stream is requested below.
                HttpURLConnection httpURLConnection = (HttpURLConnection) request.url.openConnection();
                // The connect timeout is fixed at 30000 ms; the read timeout comes from backend.readTimeout.
                httpURLConnection.setConnectTimeout(30000);
                httpURLConnection.setReadTimeout(backend.readTimeout);
                httpURLConnection.setDoOutput(true);
                // Redirects are not followed here; 301, 302 and 307 come back to the caller with
                // their Location header.
                httpURLConnection.setInstanceFollowRedirects(false);
                httpURLConnection.setRequestMethod("POST");
                httpURLConnection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.9"));
                httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
                httpURLConnection.setRequestProperty("Content-Type", "application/json");
                httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
                String apiKey = request.apiKey;
                // The key header is sent only when the request carries one.
                if (apiKey != null) {
                    httpURLConnection.setRequestProperty("X-Goog-Api-Key", apiKey);
                }
                try {
                    OutputStream outputStream = httpURLConnection.getOutputStream();
                    try {
                        GZIPOutputStream gzipOutputStream = new GZIPOutputStream(outputStream);
                        try {
                            // Writes request.requestBody through backend.dataEncoder into the gzip stream. The gzip
                            // stream must be closed before the output stream, because closing it
                            // writes the gzip trailer; without that the server gets a truncated
                            // body.
                            backend.dataEncoder.encode(request.requestBody, new BufferedWriter(new OutputStreamWriter(gzipOutputStream)));
                        } catch (Throwable failure) {
                            try {
                                gzipOutputStream.close();
                            } catch (Throwable closeFailure) {
                                failure.addSuppressed(closeFailure);
                            }
                            throw failure;
                        }
                        gzipOutputStream.close();
                    } catch (Throwable failure) {
                        if (outputStream != null) {
                            try {
                                outputStream.close();
                            } catch (Throwable closeFailure) {
                                failure.addSuppressed(closeFailure);
                            }
                        }
                        throw failure;
                    }
                    if (outputStream != null) {
                        outputStream.close();
                    }
                } catch (ConnectException | UnknownHostException e) {
                    Logging.e("CctTransportBackend", "Couldn't open connection, returning with 500", e);
                    return new CctTransportBackend.HttpResponse(500, null, 0L);
                } catch (EncodingException | IOException e) {
                    Logging.e("CctTransportBackend", "Couldn't encode request, returning with 400", e);
                    return new CctTransportBackend.HttpResponse(400, null, 0L);
                }
                // Failures from here on are not mapped to status codes; they leave through the
                // outer catch.
                int responseCode = httpURLConnection.getResponseCode();
                String statusTag = Logging.getTag("CctTransportBackend");
                if (Log.isLoggable(statusTag, Log.INFO)) {
                    Log.i(statusTag, String.format("Status Code: %d", Integer.valueOf(responseCode)));
                }
                Logging.d("CctTransportBackend", "Content-Type: %s", httpURLConnection.getHeaderField("Content-Type"));
                Logging.d("CctTransportBackend", "Content-Encoding: %s", httpURLConnection.getHeaderField("Content-Encoding"));
                // Example: a 307 skips this block and returns its Location, a 404 returns at once
                // with zero wait, and only a 200 has its body read.
                if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
                    if (responseCode != 200) {
                        return new CctTransportBackend.HttpResponse(responseCode, null, 0L);
                    }
                    InputStream inputStream = httpURLConnection.getInputStream();
                    CctTransportBackend.HttpResponse response;
                    try {
                        // Decompresses only when the server reports gzip; otherwise the raw stream
                        // is parsed.
                        InputStream gzipInputStream = "gzip".equals(httpURLConnection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream;
                        try {
                            // Of the JSON body, only the wait time before the next request is
                            // kept.
                            response = new CctTransportBackend.HttpResponse(responseCode, null, LogResponse.fromJson(new BufferedReader(new InputStreamReader(gzipInputStream))).getNextRequestWaitMillis());
                        } catch (Throwable failure) {
                            if (gzipInputStream != null) {
                                try {
                                    gzipInputStream.close();
                                } catch (Throwable closeFailure) {
                                    failure.addSuppressed(closeFailure);
                                }
                            }
                            throw failure;
                        }
                        if (gzipInputStream != null) {
                            gzipInputStream.close();
                        }
                    } catch (Throwable failure) {
                        if (inputStream != null) {
                            try {
                                inputStream.close();
                            } catch (Throwable closeFailure) {
                                failure.addSuppressed(closeFailure);
                            }
                        }
                        throw failure;
                    }
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    return response;
                }
                // A missing or malformed Location header makes the URL constructor throw, and that
                // propagates.
                return new CctTransportBackend.HttpResponse(responseCode, new URL(httpURLConnection.getHeaderField("Location")), 0L);
            } else {
                // The input must be a Boolean; whatever its value, the result is the target.
                Boolean ignored = (Boolean) input;
                return this.target;
            }
        } catch (Throwable thrown) {
            // sneakyThrow itself throws, so this throw is never reached; it only lets the method
            // compile without a return.
            throw sneakyThrow(thrown);
        }
    }


    @Override
    public final void onActivityResult(Object result) {
        BaseAuthActivity baseAuthActivity = (BaseAuthActivity) this.target;
        ActivityResult activityResult = (ActivityResult) result;
            Intrinsics.checkNotNullParameter(baseAuthActivity, "this$0");
            Log.d("resultSignInLauncherTAG", "result.resultCode=" + activityResult.getResultCode() + " ");
            // A cancelled sign-in shows the must-authenticate message and stops; no task reaches
            // the activity.
            if (activityResult.getResultCode() == Activity.RESULT_CANCELED) {
                String message = baseAuthActivity.getString(com.dorradex.proxy.R.string.must_be_auth_message);
                Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.must_be_auth_message)");
                baseAuthActivity.showError(message);
                return;
            }
            Intent data = activityResult.getData();
            Logger logger = new Logger("GoogleSignInCommon");
            GoogleSignInResult signInResult;
            // Missing data gives RESULT_INTERNAL_ERROR. Data without an account gives the carried
            // status, or RESULT_INTERNAL_ERROR when there is none. Only a present account is
            // paired with RESULT_SUCCESS.
            if (data == null) {
                signInResult = new GoogleSignInResult(null, Status.RESULT_INTERNAL_ERROR);
            } else {
                // The status is used only when no account is present; a present account is paired
                // with success whatever status was stored.
                Status status = data.getParcelableExtra("googleSignInStatus");
                GoogleSignInAccount account = data.getParcelableExtra("googleSignInAccount");
                if (account == null) {
                    signInResult = new GoogleSignInResult(null, status == null ? Status.RESULT_INTERNAL_ERROR : status);
                } else {
                    signInResult = new GoogleSignInResult(account, Status.RESULT_SUCCESS);
                }
            }
            GoogleSignInAccount signedInAccount = signInResult.getSignInAccount();
            Status resultStatus = signInResult.getStatus();
            Task googleAccountFromIntent;
            // The task succeeds only when the status code is at most 0 and an account exists.
            // Otherwise it fails with the exception built from that status.
            if (resultStatus.getStatusCode() <= 0 && signedInAccount != null) {
                googleAccountFromIntent = Tasks.forResult(signedInAccount);
            } else {
                googleAccountFromIntent = Tasks.forException(ApiExceptionUtil.fromStatus(resultStatus));
            }
            Intrinsics.checkNotNullExpressionValue(googleAccountFromIntent, "getSignedInAccountFromIntent(result.data)");
            // Success and failure both reach the activity as a task that is already complete.
            baseAuthActivity.handleSignInTask(googleAccountFromIntent);

    }

    /**
     * For each purchase whose products list AppConstants.plusMemberIapId, its state decides the
     * outcome. A state of 1 unlocks, then acknowledges if needed. A state of 2 shows the pending
     * toast. Any other state finishes as a non-member. A nonzero response code or a null list
     * does nothing.
     */
    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List list) {
        SubscriptionPlusActivity activity = (SubscriptionPlusActivity) this.target;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            Intrinsics.checkNotNullParameter(billingResult, "billingResult");
            if (billingResult.getResponseCode() == 0 && list != null) {
                for (Purchase purchase : (List<Purchase>) list) {
                    // Null entries are skipped instead of throwing.
                    if (purchase == null) {
                        continue;
                    }
                    // Each product entry equal to the plan id is handled once, so a purchase that
                    // lists the id twice is handled twice.
                    for (String str : purchase.getProducts()) {
                        if (Intrinsics.areEqual(str, AppConstants.plusMemberIapId)) {
                            int state = purchase.getPurchaseState();
                            if (state == 1) {
                                // The activity is finished as unlocked before the acknowledgement
                                // is sent, so unlocking does not wait on it.
                                activity.finishWithUnlocked();
                                Log.d("InAppPurchaseManager", "handleAcknowledgePurchase: ");
                                if (purchase.getPurchaseState() == 1) {
                                    Log.d("InAppPurchaseManager", "handleAcknowledgePurchase: PURCHASED");
                                    // Purchases that are already acknowledged are only logged.
                                    if (!purchase.isAcknowledged()) {
                                        Log.d("InAppPurchaseManager", "handleAcknowledgePurchase: NOT ALREADY Acknowledged");
                                        AcknowledgePurchaseParams.Builder builder = AcknowledgePurchaseParams.newBuilder();
                                        String optString = purchase.getPurchaseToken();
                                        if (optString == null) {
                                            throw new IllegalArgumentException("Purchase token must be set");
                                        }
                                        AcknowledgePurchaseParams params = builder.setPurchaseToken(optString).build();
                                        BillingClient client = activity.billingClient;
                                        // An unset billingClient throws
                                        // UninitializedPropertyAccessException; the throw null
                                        // after it is never reached.
                                        if (client == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                                            throw null;
                                        }
                                        // The result arrives asynchronously at
                                        // activity.acknowledgeListener; the log line that follows
                                        // means only that the request was sent.
                                        client.acknowledgePurchase(params, activity.acknowledgeListener);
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
        // Completes the bind request's task with null whether the task succeeded or failed.
        WithinAppServiceConnection.BindRequest bindRequest = (WithinAppServiceConnection.BindRequest) this.target;
        // trySetResult leaves an already completed source as it is instead of throwing, so a
        // repeated completion does no harm.
        bindRequest.taskCompletionSource.trySetResult(null);
    }


    @Override
    public final void onFailure(Exception e) {
        TaskFailureListener listener = (TaskFailureListener) this.target;
        // The exception is passed on before the completion is reported.
        listener.onError(e);
        listener.onComplete();
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        try {
            GmsRpc rpc = (GmsRpc) this.target;
            // Throws NullPointerException on a null target before the task result is read.
            rpc.getClass();
            // A task that failed with an IOException rethrows it as is; other failures arrive
            // wrapped in RuntimeExecutionException.
            Bundle bundle = (Bundle) task.getResult(IOException.class);
            if (bundle != null) {
                String value = bundle.getString("registration_id");
                // Falls back to the unregistered value when registration_id is absent, and returns
                // whichever is present. For example, a bundle holding only unregistered returns
                // that value, while one holding only error RST throws INSTANCE_ID_RESET.
                if (value == null && (value = bundle.getString("unregistered")) == null) {
                    String error = bundle.getString("error");
                    if ("RST".equals(error)) {
                        throw new IOException("INSTANCE_ID_RESET");
                    } else if (error != null) {
                        throw new IOException(error);
                    } else {
                        // The new Throwable adds the current call stack to the warning.
                        Log.w("FirebaseMessaging", "Unexpected response: " + bundle, new Throwable());
                        throw new IOException("SERVICE_NOT_AVAILABLE");
                    }
                } else {
                    return value;
                }
            } else {
                // A null result is treated the same as a bundle with no usable keys.
                throw new IOException("SERVICE_NOT_AVAILABLE");
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from methods whose interfaces declare none
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At call sites T is inferred as RuntimeException, so the cast is unchecked at runtime and
        // the original throwable, checked or not, is thrown.
        throw (T) thrown;
    }
}
