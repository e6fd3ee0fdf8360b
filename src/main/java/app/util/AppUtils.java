/*
 * Gathers unrelated static helpers for argument and index checks, lenient message formatting, byte
 * escaping, Kotlin coroutine plumbing, view hints and elevation, XML search-plugin parsing and
 * Okio socket adapters, plus instance methods that satisfy several small interfaces. The check
 * helpers all build their messages through formatMessage, which substitutes arguments into "%s"
 * placeholders. The only shared mutable state is the instant-app cache, a pair of static fields
 * read and written inside a synchronized method. DNS lookup and search-plugin parsing pass any
 * throwable to sneakyThrow, so checked exceptions leave them undeclared. The instance methods read
 * no instance fields.
 */
package app.util;

import app.billing.CampaignTask;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.Toast;

import androidx.appcompat.widget.WithHint;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentActivity;

import delegates.PreferenceDelegate;

import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.material.shape.CornerFamily;
import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.CutCornerTreatment;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.RoundedCornerTreatment;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.common.base.VerifyException;
import com.google.protobuf.ByteString;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import factories.MapFactory;

import kotlin.ResultKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.SetsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;

import kotlinx.coroutines.CompletedExceptionally;
import kotlinx.coroutines.ExecutorCoroutineDispatcher;
import kotlinx.coroutines.ExecutorCoroutineDispatcherImpl;

import measurement.FeatureFlags;
import measurement.FlagDefinition;
import measurement.MeasurementMarker;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.Dns;

import okio.BufferedSource;
import okio.Okio;
import okio.Sink;
import okio.Source;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import search.SearchEngine;

import values.ValueKey;
import values.ValueSource;

// Util class to handle common Android functions
@SuppressWarnings({"rawtypes", "unchecked"})
public class AppUtils implements MapFactory,
        SuccessContinuation,
        MeasurementMarker,
        FlagDefinition,
        ValueSource,
        Dns {

    public static int proxyState = 1;
    // Five distinct instances; since no instance method reads instance state, each behaves
    // identically.
    public static final AppUtils defaultInstance = new AppUtils();
    public static final AppUtils helperInstance = new AppUtils();
    public static final AppUtils parserInstance = new AppUtils();
    public static final AppUtils sharedInstance = new AppUtils();
    public static final AppUtils fallbackInstance = new AppUtils();
    public static final String[] reservedEventNames = {
            "ad_activeview",
            "ad_click",
            "ad_exposure",
            "ad_query",
            "ad_reward",
            "adunit_exposure",
            "app_clear_data",
            "app_exception",
            "app_remove",
            "app_store_refund",
            "app_store_subscription_cancel",
            "app_store_subscription_convert",
            "app_store_subscription_renew",
            "app_upgrade",
            "app_update",
            "ga_campaign",
            "error",
            "first_open",
            "first_visit",
            "in_app_purchase",
            "notification_dismiss",
            "notification_foreground",
            "notification_open",
            "notification_receive",
            "os_update",
            "session_start",
            "session_start_with_rollout",
            "user_engagement",
            "ad_impression",
            "screen_view",
            "ga_extra_parameter",
            "app_background",
            "firebase_campaign",
    };
    // Single-entry list whose one name also appears in reservedEventNames.
    public static final String[] impressionEventNames = {"ad_impression"};
    // Mixes short underscore-prefixed names with four full names that also appear in
    // reservedEventNames.
    public static final String[] reservedParamNames = new String[]{
            "_aa",
            "_ac",
            "_xa",
            "_aq",
            "_ar",
            "_xu",
            "_cd",
            "_ae",
            "_ui",
            "app_store_refund",
            "app_store_subscription_cancel",
            "app_store_subscription_convert",
            "app_store_subscription_renew",
            "_ug",
            "_au",
            "_cmp",
            "_err",
            "_f",
            "_v",
            "_iap",
            "_nd",
            "_nf",
            "_no",
            "_nr",
            "_ou",
            "_s",
            "_ssr",
            "_e",
            "_ai",
            "_vs",
            "_ep",
            "_ab",
            "_cmp",
    };
    // Commerce and content event names, kept in a fixed order.
    public static final String[] ecommerceEventNames = {
            "purchase",
            "refund",
            "add_payment_info",
            "add_shipping_info",
            "add_to_cart",
            "add_to_wishlist",
            "begin_checkout",
            "remove_from_cart",
            "select_item",
            "select_promotion",
            "view_cart",
            "view_item",
            "view_item_list",
            "view_promotion",
            "ecommerce_purchase",
            "purchase_refund",
            "set_checkout_option",
            "checkout_progress",
            "select_content",
            "view_search_results",
    };

    // Sums element hash codes, counting null as 0 and letting int overflow wrap, which matches the
    // Set.hashCode contract; for example {1, 2} of Integers gives 3 and an empty set gives 0.
    public static int computeSetHash(Set set) {
        int h = 0;
        for (Object element : set) {
            // The double bitwise complement is an identity, so each step is a plain wrapping
            // addition.
            h = ~~(h + (element != null ? element.hashCode() : 0));
        }
        return h;
    }

    // Each call gives a new, empty ConcurrentHashMap, which rejects null keys and values.
    @Override
    public Object create() {
        return new ConcurrentHashMap();
    }

    // Produces a quoted-string-safe form of the bytes: named escapes for quotes, backslash and
    // control characters, printable ASCII unchanged, and every other byte as a three-digit octal
    // escape.
    public static String escapeByteString(ByteString byteString) {
        StringBuilder builder = new StringBuilder(byteString.size());
        for (int i = 0; i < byteString.size(); i++) {
            final byte b = byteString.byteAt(i);
            switch (b) {
                case '\"':
                    builder.append("\\\"");
                    break;
                case '\'':
                    builder.append("\\'");
                    break;
                case '\\':
                    builder.append("\\\\");
                    break;
                case '\n':
                    builder.append("\\n");
                    break;
                case '\r':
                    builder.append("\\r");
                    break;
                case '\t':
                    builder.append("\\t");
                    break;
                case 0x0b:
                    builder.append("\\v");
                    break;
                case '\b':
                    builder.append("\\b");
                    break;
                case '\f':
                    builder.append("\\f");
                    break;
                case 0x07:
                    builder.append("\\a");
                    break;
                default:
                    // Bytes 0x20 to 0x7E are printable ASCII; negative bytes (0x80 and above) fall
                    // to the octal branch.
                    if (b >= ' ' && b <= '~') {
                        builder.append((char) b);
                    } else {
                        builder.append('\\');
                        // The byte is sign-extended to int, so masking keeps only its own bits;
                        // byte 0xE9 gives digits 3, 5 and 1, written as \351.
                        builder.append((char) ('0' + ((b >>> 6) & 3)));
                        builder.append((char) ('0' + ((b >>> 3) & 7)));
                        builder.append((char) ('0' + (b & 7)));
                    }
                    break;
            }
        }
        return builder.toString();
    }

    // Same mapping as escapeByteString, byte for byte.
    public static String escapeBytesToString(ByteString byteString) {
        StringBuilder builder = new StringBuilder(byteString.size());
        for (int i = 0; i < byteString.size(); i++) {
            final byte b = byteString.byteAt(i);
            switch (b) {
                case '\"':
                    builder.append("\\\"");
                    break;
                case '\'':
                    builder.append("\\'");
                    break;
                case '\\':
                    builder.append("\\\\");
                    break;
                case '\n':
                    builder.append("\\n");
                    break;
                case '\r':
                    builder.append("\\r");
                    break;
                case '\t':
                    builder.append("\\t");
                    break;
                case 0x0b:
                    builder.append("\\v");
                    break;
                case '\b':
                    builder.append("\\b");
                    break;
                case '\f':
                    builder.append("\\f");
                    break;
                case 0x07:
                    builder.append("\\a");
                    break;
                default:
                    if (b >= ' ' && b <= '~') {
                        builder.append((char) b);
                    } else {
                        builder.append('\\');
                        builder.append((char) ('0' + ((b >>> 6) & 3)));
                        builder.append((char) ('0' + ((b >>> 3) & 7)));
                        builder.append((char) ('0' + (b & 7)));
                    }
                    break;
            }
        }
        return builder.toString();
    }

    // Resolves every address for the host and returns them as a list in the order the platform
    // gives.
    @Override
    public List lookup(String host) {
        try {
            // A null host fails this check, and the outer catch rethrows that failure unchanged.
            Intrinsics.checkNotNullParameter(host, "hostname");
            try {
                // A NullPointerException from the platform lookup is turned into
                // UnknownHostException with the original as its cause, so callers see one failure
                // type.
                InetAddress[] allByName = InetAddress.getAllByName(host);
                Intrinsics.checkNotNullExpressionValue(allByName, "getAllByName(hostname)");
                return ArraysKt.toList(allByName);
            } catch (NullPointerException e) {
                UnknownHostException unknownHostException =
                        new UnknownHostException(Intrinsics.stringPlus("Broken system behaviour for dns lookup of ", host));
                unknownHostException.initCause(e);
                throw unknownHostException;
            }
        } catch (Throwable thrown) {
            // Rethrows any throwable, checked or not, without wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    // Lenient formatter that substitutes arguments into "%s" placeholders and never fails on a bad
    // toString; for example ("%s of %s", 1, 2, 3) gives "1 of 2 [3]", and ("a %s b %s", "x") gives
    // "a x b %s".
    public static String formatMessage(String template, Object... args) {
        String strValue;
        // A null template becomes the text "null" instead of throwing.
        template = String.valueOf(template);
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            try {
                // Each argument is first turned into a string, so a throwing toString is caught
                // here and not during appending.
                strValue = arg == null ? "null" : arg.toString();
            } catch (Exception e) {
                // Default toString() behavior - see Object.toString()
                String objectToString =
                        arg.getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(arg));
                Logger.getLogger("com.google.common.base.Strings")
                        .log(
                                Level.WARNING,
                                "Exception during lenientFormat for " + objectToString,
                                e);
                strValue = "<" + objectToString + " threw " + e.getClass().getName() + ">";
            }
            // The caller's array is overwritten in place with the string forms.
            args[i] = strValue;
        }

        // start substituting the arguments into the '%s' placeholders
        StringBuilder builder = new StringBuilder(template.length() + (16 * args.length));
        // templateStart marks the first unconsumed template character; i counts the arguments used
        // so far.
        int templateStart = 0;
        int i = 0;
        while (i < args.length) {
            // Searching from templateStart means a "%s" produced by an earlier argument is never
            // rescanned.
            int placeholderStart = template.indexOf("%s", templateStart);
            if (placeholderStart == -1) {
                break;
            }
            builder.append(template, templateStart, placeholderStart);
            builder.append(args[i++]);
            templateStart = placeholderStart + 2;
        }
        // Copies whatever template text follows the last used placeholder, including any
        // placeholders left without an argument.
        builder.append(template, templateStart, template.length());

        // if we run out of placeholders, append the extra args in square braces
        if (i < args.length) {
            // Arguments beyond the placeholders are kept, listed comma-separated inside square
            // brackets.
            builder.append(" [");
            builder.append(args[i++]);
            while (i < args.length) {
                builder.append(", ");
                builder.append(args[i++]);
            }
            builder.append(']');
        }

        return builder.toString();
    }

    // Builds the message for a bad index; a negative index is reported first, otherwise the index
    // is treated as beyond size, e.g. (5, 3, "index") gives "index (5) must not be greater than
    // size (3)".
    public static String checkIndexMessage(int index, int size, String desc) {
        if (index < 0) {
            return formatMessage("%s (%s) must not be negative", desc, index);
        } else if (size < 0) {
            // A negative size is a caller error and throws at once instead of producing a message.
            throw new IllegalArgumentException("negative size: " + size);
        } else {
            return formatMessage("%s (%s) must not be greater than size (%s)", desc, index, size);
        }
    }

    // Returns min when value is below it, else max when value is above it; if min > max, a value
    // below min still returns min.
    public static int clampInt(int value, int min, int max) {
        if (value < min) {
            return min;
        } else if (value > max) {
            return max;
        } else {
            return value;
        }
    }

    // Sets array[fromIndex] through array[toIndex - 1] to null; an empty or reversed range changes
    // nothing.
    public static final void nullifyRange(int fromIndex, int toIndex, Object[] array) {
        Intrinsics.checkNotNullParameter(array, "<this>");
        for (; fromIndex < toIndex; fromIndex++) {
            array[fromIndex] = null;
        }
    }

    public static CornerTreatment createStrategy(int type) {
        // Types 0 and any value other than 1 both give the rounded corner; only 1 gives the cut
        // corner.
        return (type != CornerFamily.ROUNDED) ? (type != CornerFamily.CUT) ? new RoundedCornerTreatment() :
                new CutCornerTreatment() : new RoundedCornerTreatment();
    }

    // Appends the class's simple name, an opening brace and the identity hash in hex, e.g.
    // "Foo{1b6d3586"; nothing is appended after the hash.
    public static void appendIdentityString(Object object, StringBuilder builder) {
        if (object == null) {
            builder.append("null");
        } else {
            String simpleName = object.getClass().getSimpleName();
            // Anonymous classes have an empty simple name, so the binary name after its last dot
            // is used, such as "Outer$1".
            if (simpleName.length() <= 0) {
                simpleName = object.getClass().getName();
                int lastDot = simpleName.lastIndexOf('.');
                if (lastDot > 0) {
                    simpleName = simpleName.substring(lastDot + 1);
                }
            }
            builder.append(simpleName);
            builder.append('{');
            builder.append(Integer.toHexString(System.identityHashCode(object)));
        }
    }

    // Returns the dispatcher-intercepted form when the continuation is a ContinuationImpl that
    // supplies one, and the continuation itself otherwise.
    public static final Continuation resolveIntercepted(Continuation continuation) {
        Intrinsics.checkNotNullParameter(continuation, "<this>");
        ContinuationImpl continuationImpl = continuation instanceof ContinuationImpl ? (ContinuationImpl) continuation : null;
        if (continuationImpl != null) {
            Continuation intercepted = continuationImpl.intercepted();
            if (intercepted != null) {
                continuation = intercepted;
            }
        }
        return continuation;
    }

    // Builds the continuation for running block with the given receiver and completion, without
    // starting or intercepting it.
    public static final Continuation createCoroutine(Object receiver, Continuation completion, Function2 block) {
        Intrinsics.checkNotNullParameter(block, "<this>");
        Intrinsics.checkNotNullParameter(completion, "completion");
        Continuation continuation;
        // Lambdas that can create their own continuation do so; otherwise the library wraps the
        // block, choosing the wrapper by the completion's context.
        if (block instanceof BaseContinuationImpl) {
            continuation = ((BaseContinuationImpl) block).create(receiver, completion);
        } else {
            CoroutineContext context = completion.getContext();
            continuation = IntrinsicsKt.createCoroutineUnintercepted(block, receiver, completion);
        }
        return continuation;
    }

    // Turns a CompletedExceptionally into a Kotlin Result failure carrying its cause; any other
    // value passes through unchanged.
    public static final Object unwrapValue(final Object value) {
        return (value instanceof CompletedExceptionally) ?
                ResultKt.createFailure(((CompletedExceptionally) value).cause) : value;
    }

    // Checks a position, so index may equal size; with size 3, index 3 passes and 4 throws.
    public static void checkPositionIndex(int index, int size) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(checkIndexMessage(index, size, "index"));
        }
    }

    // Requires 0 <= start <= end <= size; the message names the first bound found broken.
    public static void checkRangeIndexes(int start, int end, int size) {
        if (start < 0 || end < start || end > size) {
            String message;
            // Start is reported first, so start 7, end 2, size 5 blames the start index.
            if (start < 0 || start > size) {
                message = checkIndexMessage(start, size, "start index");
            } else if (end < 0 || end > size) {
                message = checkIndexMessage(end, size, "end index");
            } else {
                // Reached only when both indexes are in range but reversed, e.g. start 2, end 1
                // gives "end index (1) must not be less than start index (2)".
                message = formatMessage("end index (%s) must not be less than start index (%s)", end,
                        start);
            }
            throw new IndexOutOfBoundsException(message);
        }
    }

    // Accepts radixes from Character.MIN_RADIX (2) to Character.MAX_RADIX (36) inclusive.
    public static final void checkRadix(int radix) {
        IntProgression radixRange = new IntRange(Character.MIN_RADIX,
                Character.MAX_RADIX);
        if (Character.MIN_RADIX <= radix && radix <= radixRange.getLast()) {
            return;
        }
        // The range prints in Kotlin's form, so radix 1 gives "radix 1 was not in valid range
        // 2..36".
        throw new IllegalArgumentException("radix " + radix + " was not in valid range " + new IntRange(Character.MIN_RADIX, Character.MAX_RADIX));
    }

    // Accepts 0 <= index < size; a negative size with a non-negative index throws
    // IllegalArgumentException instead of IndexOutOfBoundsException.
    public static void checkElementIndex(int index, int size) {
        if (index < 0 || index >= size) {
            String message;
            // A non-negative index here means index >= size, e.g. index 3 with size 3 gives "index
            // (3) must be less than size (3)".
            if (index >= 0) {
                if (size < 0) {
                    throw new IllegalArgumentException("negative size: " + size);
                }
                message = formatMessage("%s (%s) must be less than size (%s)", "index", index,
                        size);
            } else {
                message = checkIndexMessage(index, size, "index");
            }
            throw new IndexOutOfBoundsException(message);
        }
    }

    // String.valueOf turns a null message into the text "null".
    public static void checkNotNullWithMessage(Object reference,
                                               Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
    }

    // String.valueOf turns a null message into the text "null".
    public static void checkState(String message, boolean expression) {
        if (!expression) {
            throw new IllegalStateException(String.valueOf(message));
        }
    }

    // Fails with Guava's VerifyException, not IllegalArgumentException, after formatting arg into
    // the template.
    public static void checkValue(Object arg, String template,
                                  boolean expression) {
        if (!expression) {
            throw new VerifyException(formatMessage(template,
                    arg));
        }
    }

    // Rethrows only VirtualMachineError, ThreadDeath and LinkageError; for any other throwable it
    // returns normally so the caller may handle it.
    public static void rethrowIfFatal(Throwable throwable) {
        if (throwable instanceof VirtualMachineError) {
            throw (VirtualMachineError) throwable;
        } else if (throwable instanceof ThreadDeath) {
            throw (ThreadDeath) throwable;
        } else if (throwable instanceof LinkageError) {
            throw (LinkageError) throwable;
        }
    }

    // Formats the single argument into the template only when the check fails.
    public static void checkArgumentObject(Object arg, String template,
                                           boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException(formatMessage(template,
                    arg));
        }
    }

    // Formats both arguments into the template in order only when the check fails.
    public static void checkArgumentFormat(boolean expression,
                                           String template, Object firstArg,
                                           Object secondArg) {
        if (!expression) {
            throw new IllegalArgumentException(formatMessage(template,
                    firstArg,
                    secondArg));
        }
    }

    // The int is boxed and formatted only when the check fails.
    public static void checkArgumentInt(String template, int arg,
                                        boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException(formatMessage(template,
                    arg));
        }
    }

    // The long is boxed and formatted only when the check fails.
    public static void checkArgumentLong(long arg, String template,
                                         boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException(formatMessage(template,
                    arg));
        }
    }

    // The message is used as given, with no formatting.
    public static void checkArgumentMessage(String errorMessage,
                                            boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(errorMessage);
        }
    }

    // The name becomes the exception message as given.
    public static void requireNonNullNamed(Object reference, String contentName) {
        if (reference == null) {
            throw new NullPointerException(contentName);
        }
    }

    // Throws without a message.
    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    // Throws without a message, the same as checkArgument.
    public static void requireArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    // The message is used as given, with no formatting.
    public static void requireNonNull(Object reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
    }

    // A capacity of zero gives an empty array; only a negative capacity throws.
    public static final Object[] createObjectArray(int capacity) {
        if (!(capacity >= 0)) {
            throw new IllegalArgumentException("capacity must be non-negative.".toString());
        }
        return new Object[capacity];
    }

    // Fails with IllegalStateException, formatting arg into the template.
    public static void checkStateFormat(Object arg, String template,
                                        boolean expression) {
        if (!expression) {
            throw new IllegalStateException(formatMessage(template,
                    arg));
        }
    }

    // Builds a string delegate over the preferences entry name, with a null default and the
    // delegate's string read and write functions.
    public static final PreferenceDelegate stringPreference(SharedPreferences preferences, String name) {
        Intrinsics.checkNotNullParameter(preferences, "<this>");
        return new PreferenceDelegate(preferences, name, null, PreferenceDelegate.readString, PreferenceDelegate.writeString);
    }

    // Builds a boolean delegate with the given default, boxed, and the delegate's boolean read and
    // write functions.
    public static final PreferenceDelegate booleanPreference(SharedPreferences preferences, String name, boolean defaultValue) {
        Intrinsics.checkNotNullParameter(preferences, "<this>");
        return new PreferenceDelegate(preferences, name, Boolean.valueOf(defaultValue), PreferenceDelegate.readBoolean, PreferenceDelegate.writeBoolean);
    }

    // Builds an int delegate with the given default, boxed, and the delegate's int read and write
    // functions.
    public static final PreferenceDelegate intPreference(SharedPreferences preferences, String name, int defaultValue) {
        Intrinsics.checkNotNullParameter(preferences, "<this>");
        return new PreferenceDelegate(preferences, name, Integer.valueOf(defaultValue), PreferenceDelegate.readInt, PreferenceDelegate.writeInt);
    }

    // Fills the editor's hint from an enclosing view so input methods can show it.
    public static void applyHintFromParent(View view, EditorInfo editorInfo,
                                           InputConnection inputConnection) {
        // Does nothing without a connection, and never replaces a hint the editor info already
        // has.
        if ((inputConnection == null) || (editorInfo.hintText != null)) {
            return;
        }

        // Walks up the view parents and takes the hint from the first WithHint ancestor only.
        for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
            if (!(parent instanceof WithHint)) {
                continue;
            }
            WithHint withHint = (WithHint) parent;
            editorInfo.hintText = withHint.getHint();
            return;
        }
    }

    // Only backgrounds that are MaterialShapeDrawable can take the parent elevation.
    public static void applyElevationToView(View view) {
        Drawable background = view.getBackground();
        if (background instanceof MaterialShapeDrawable) {
            AppUtils.updateElevationFromParents(view,
                    (MaterialShapeDrawable) background);
        }
    }

    // Tells the drawable the total elevation of all its view ancestors, for its elevation overlay.
    public static void updateElevationFromParents(View view,
                                                  MaterialShapeDrawable drawable) {
        // Only applies when the drawable's elevation overlay is enabled
        if (!drawable.isElevationOverlayEnabled()) {
            return;
        }

        // Sums ViewCompat elevation over every View ancestor up to the first non-View parent;
        // parents at 4 and 2 give 6.
        float parentAbsoluteElevation = 0.0f;
        for (ViewParent viewParent = view.getParent();
             viewParent instanceof View;
             viewParent = viewParent.getParent()) {

            View parentView = (View) viewParent;
            parentAbsoluteElevation += ViewCompat.getElevation(parentView);
        }

        // Calls the setter only when the total has changed.
        if (drawable.getParentAbsoluteElevation() == parentAbsoluteElevation) {
            return;
        }
        drawable.setParentAbsoluteElevation(parentAbsoluteElevation);
    }

    public static boolean isNotContinuationByte(byte b) {
        // As a signed byte, values above -65 are 0xBF or below and not 0x80..0xBF, so this is true
        // for every byte that is not a UTF-8 continuation byte.
        return b > -65;
    }

    // Caches the answer for one application context; a call with a different application context
    // recomputes it and replaces the cache.
    public static synchronized boolean isInstantApp(Context context) {
        Context applicationContext = context.getApplicationContext();
        Context currentAppContext = AppUtils.appContext;

        // Reuses the cached answer only when both statics are set and belong to the same
        // application context.
        if (currentAppContext != null &&
                instantAppCache != null &&
                currentAppContext == applicationContext) {
            return instantAppCache;
        }

        // Cleared first so a failure below leaves no stale answer for another context.
        instantAppCache = null;

        // Uses the platform query from Android O on, otherwise probes for the instant apps
        // runtime class.
        if (PlatformVersion.isAtLeastO()) {
            instantAppCache = applicationContext
                    .getPackageManager()
                    .isInstantApp();
        } else {
            try {
                context.getClassLoader()
                        .loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                instantAppCache = true;
            } catch (ClassNotFoundException e) {
                instantAppCache = false;
            }
        }
        // Stored after the answer, so both statics always describe the same context.
        appContext = applicationContext;
        return instantAppCache;
    }

    // Cached instant-app answer; null means not yet computed. Read and written only inside the
    // synchronized isInstantApp.
    public static Boolean instantAppCache;
    // Application context the cached answer belongs to.
    public static Context appContext;

    // Ignores the result and returns an already-completed task holding Boolean.TRUE.
    @Override
    public Task then(Object result) {
        return Tasks.forResult(Boolean.TRUE);
    }

    // Starts the in-app review flow; its outcome is handled by the completion listener built from
    // the manager and activity.
    public static final void requestInAppReview(FragmentActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "<this>");

        // Falls back to the activity itself when no application context is available.
        Context applicationContext = activity.getApplicationContext();

        // setup top level managers
        Context context = applicationContext == null ? activity : applicationContext;

        // A review manager is created on each call.
        ReviewManager reviewManager = ReviewManagerFactory.create(context);

        // Without the Play Store the review flow fails at once instead of starting.
        Task task = reviewManager.requestReviewFlow();

        Intrinsics.checkNotNullExpressionValue(task, "manager.requestReviewFlow()");

        // The listener holds the same manager that made the request, together with the activity.
        CampaignTask onCompleteListener = new CampaignTask(
                reviewManager,
                activity
        );

        task.addOnCompleteListener(onCompleteListener);
    }

    // Shows the string resource as a long toast on the activity.
    public static void showToast(Activity activity, int resId) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        Toast.makeText(activity,
                activity.getString(resId),
                Toast.LENGTH_LONG).show();
    }

    // True only when the error has a cause and its message contains "getsockname failed", matched
    // case-sensitively.
    public static final boolean isGetsockNameFailure(AssertionError assertionError) {
        Throwable cause = assertionError.getCause();
        String message = assertionError.getMessage();

        return cause != null &&
                (message != null && StringsKt.contains(message, "getsockname failed", false));
    }

    // Also accepts Unicode space characters that isWhitespace rejects, such as the no-break space
    // U+00A0.
    public static final boolean isSpaceOrWhitespace(char c) {
        return Character.isWhitespace(c) || Character.isSpaceChar(c);
    }

    // With ignoreCase off, only identical chars match; with it on, 'a' and 'A' match through their
    // upper-case forms.
    public static final boolean charsEqualIgnoreCase(char thisChar, char otherChar, boolean ignoreCase) {
        if (thisChar == otherChar) return true;
        if (!ignoreCase) return false;

        // Comparing upper cases, and then the lower cases of those, covers letters whose case
        // mappings do not round-trip.
        char upperThis = Character.toUpperCase(thisChar);
        char upperOther = Character.toUpperCase(otherChar);

        return ((upperThis == upperOther) ||
                (Character.toLowerCase(upperThis) == Character.toLowerCase(upperOther)));
    }

    // Must start on a START_TAG and advances to that element's matching END_TAG, skipping all
    // nested content.
    public static void skipElement(XmlPullParser xmlPullParser)
            throws IOException, XmlPullParserException {
        if (xmlPullParser.getEventType() != XmlPullParser.START_TAG) {
            throw new IllegalStateException();
        }
        // count is the nesting depth: for <a><b/></a> it goes 1, 2, 1, 0 and stops on a's END_TAG.
        for (int count = 1; count != 0; ) {
            int type = xmlPullParser.next();
            switch (type) {
                case XmlPullParser.START_TAG:
                    count++;
                    break;
                case XmlPullParser.END_TAG:
                    count--;
            }
        }
    }

    // Reads an OpenSearch-style search plugin from UTF-8 XML into a SearchEngine: short name,
    // result URLs, suggestions URL and icon. Needs both a short name and a PNG data-URI icon, or
    // it throws.
    public static SearchEngine parseSearchPlugin(InputStream inputStream, String identifier) {
        try {
            String name;
            String shortName = null;
            Uri suggestionsUri = null;
            Bitmap icon = null;

            ArrayList searchUrls = new ArrayList();

            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput(new InputStreamReader(inputStream, StandardCharsets.UTF_8));

            // Moves from the start of the document to the first element, which must be the root.
            parser.next();

            // Any event other than a start tag here means there is no root element.
            if (XmlPullParser.START_TAG != parser.getEventType()) {
                throw new XmlPullParserException(
                        new StringBuilder("Expected start tag: ")
                                .append(parser.getPositionDescription())
                                .toString()
                );
            }

            name = parser.getName();
            if (!Intrinsics.areEqual("SearchPlugin", name) &&
                    !Intrinsics.areEqual("OpenSearchDescription", name)) {
                throw new XmlPullParserException(
                        new StringBuilder("Expected <SearchPlugin> or <OpenSearchDescription> as root tag: ")
                                .append(parser.getPositionDescription())
                                .toString()
                );
            }

            // This loop ends at the root's closing tag.
            while (XmlPullParser.END_TAG != parser.next()) {
                // Only start tags are handled; text and end tags of children are passed over.
                if (XmlPullParser.START_TAG != parser.getEventType()) {
                    continue;
                }

                // Tags without a name are skipped like unknown ones
                String tagName = parser.getName();
                // Unknown child elements are skipped whole, so their children are not read as
                // plugin fields.
                switch (tagName == null ? "" : tagName) {
                    case "ShortName": {
                        parser.require(XmlPullParser.START_TAG, null, "ShortName");

                        int next = parser.next();

                        // An empty ShortName leaves shortName unchanged; with text, nextTag moves
                        // to its END_TAG.
                        if (next == XmlPullParser.TEXT) {
                            shortName = parser.getText();
                            parser.nextTag();
                        }

                        break;
                    }

                    case "Url": {
                        parser.require(XmlPullParser.START_TAG, null, "Url");

                        // Any of the three attributes may be absent; only template is required.
                        String type = parser.getAttributeValue(null, "type");
                        String template = parser.getAttributeValue(null, "template");
                        String rel = parser.getAttributeValue(null, "rel");

                        // A Url without a template attribute throws here.
                        Intrinsics.checkNotNull(template, "template");
                        Uri uri = Uri.parse(template);

                        // Reads the Url's children until its own END_TAG.
                        while (XmlPullParser.END_TAG != parser.next()) {
                            if (XmlPullParser.START_TAG != parser.getEventType()) {
                                continue;
                            }

                            // Each Param adds one query parameter, in document order; with name q
                            // and value x, a template ending "/search" becomes "/search?q=x".
                            if (Intrinsics.areEqual(parser.getName(), "Param")) {
                                String paramName = parser.getAttributeValue(null, "name");

                                String value = parser.getAttributeValue(null, "value");

                                // Uri is immutable, so each parameter rebuilds the whole URI.
                                Uri.Builder builder = uri.buildUpon();

                                uri = builder.appendQueryParameter(paramName, value).build();

                                parser.nextTag();
                            } else {
                                skipElement(parser);
                            }
                        }

                        Intrinsics.checkNotNull(uri, "uri");

                        // HTML results go into searchUrls, the suggestions type sets
                        // suggestionsUri, and any other type is dropped.
                        if (Intrinsics.areEqual(type, "text/html")) {
                            // A "mobile" URL goes to the front, so it comes first whatever its
                            // position in the document.
                            if (rel == null || !Intrinsics.areEqual(rel, "mobile")) {
                                searchUrls.add(uri);
                            } else {
                                searchUrls.add(0, uri);
                            }
                        } else if (Intrinsics.areEqual(type, "application/x-suggestions+json")) {
                            // A later suggestions Url replaces an earlier one.
                            suggestionsUri = uri;
                        }

                        break;
                    }

                    // Only an Image whose text is a PNG data URI sets the icon; any other text is
                    // read and ignored.
                    case "Image": {
                        parser.require(XmlPullParser.START_TAG, null, "Image");

                        int next = parser.next();
                        if (next != XmlPullParser.TEXT) {
                            // Allow no text
                            continue;
                        }

                        String uri = parser.getText();
                        Intrinsics.checkNotNull(uri, "uri");

                        // The prefix check is case-sensitive.
                        if (!StringsKt.startsWith(uri, "data:image/png;base64,", false/*ignoreCase*/)) {
                            parser.nextTag();
                            break;
                        }

                        // The prefix "data:image/png;base64," is 22 characters long, so this keeps
                        // only the Base64 payload.
                        String base64Data = uri.substring(22);
                        Intrinsics.checkNotNull(base64Data, "(this as java.lang.String).substring(startIndex)");

                        // Base64.decode throws IllegalArgumentException on bad input, which
                        // reaches the outer catch.
                        byte[] imageBytes = Base64.decode(base64Data, Base64.DEFAULT);

                        // A payload that is not a decodable image leaves icon null.
                        icon = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);

                        parser.nextTag();

                        break;
                    }

                    default:
                        skipElement(parser);
                        break;
                }
            }

            // A plugin without ShortName text fails with a NullPointerException.
            if (shortName == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            // A plugin without a decoded PNG icon fails the same way.
            if (icon == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            // searchUrls keeps any mobile URL first, then the others in document order.
            return new SearchEngine(identifier, shortName, icon, searchUrls, suggestionsUri);
        } catch (Throwable thrown) {
            // XML, I/O and decode failures all leave through this, without being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    public static final Set buildSet(Set builder) {
        // Makes the set builder read-only and returns it.
        return SetsKt.build(builder);
    }

    public static final ExecutorCoroutineDispatcher wrapExecutor(Executor executor) {
        // Always wraps the executor.
        return new ExecutorCoroutineDispatcherImpl(executor);
    }

    // Adapts the socket's output stream to an Okio sink.
    public static final Sink socketSink(Socket socket) throws IOException {
        return Okio.sink(socket);
    }

    // Adapts the socket's input stream to an Okio source.
    public static final Source socketSource(Socket socket) throws IOException {
        return Okio.source(socket);
    }

    // Wraps the source in a buffered source for line and byte reads.
    public static final BufferedSource buffer(Source source) {
        Intrinsics.checkNotNullParameter(source, "<this>");
        return Okio.buffer(source);
    }

    // Returns the collection flag's value from the shared FeatureFlags holder.
    @Override
    public Object zza() {
        return FeatureFlags.get().enableCollection();
    }

    // Logs only when the tag's log level allows DEBUG.
    public void logDebug(String msg) {
        if (this.isLoggable(Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", msg, null);
        }
    }

    public void logVerbose(String msg) {
        if (this.isLoggable(Log.VERBOSE)) {
            Log.v("FirebaseCrashlytics", msg, null);
        }
    }

    public void logWarning(String msg, Exception ex) {
        if (this.isLoggable(Log.WARN)) {
            Log.w("FirebaseCrashlytics", msg, ex);
        }
    }

    // INFO and above always pass; DEBUG and VERBOSE depend on the system log level set for the
    // tag, so logWarning always logs.
    public boolean isLoggable(int level) {
        return Log.INFO <= level || Log.isLoggable("FirebaseCrashlytics", level);
    }

    // Always returns null, whatever the key and default.
    @Override
    public String getString(String key, String defaultValue) {
        return null;
    }

    // Always returns null, whatever the key.
    @Override
    public Object get(ValueKey key) {
        return null;
    }

    // Rethrows any throwable without declaring it as checked
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked under erasure, so the original throwable is thrown as is; the
        // RuntimeException return type lets callers write "throw sneakyThrow(t)" so the compiler
        // sees the path end.
        throw (T) thrown;
    }
}
