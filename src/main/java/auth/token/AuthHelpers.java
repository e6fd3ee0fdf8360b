/*
 * Gathers unrelated helpers: a WorkManager preference counter and database relocation, permission
 * plus app-op checks, search and plain URL building, a segment lookup over a linked list that
 * stops at closedMarker, and SQLite access to offline signal contents and request statistics. The
 * instance methods fill the implemented interfaces: create returns a new ArrayList, then unwraps a
 * successful Task or throws IOException, cancel throws, and both URL callbacks do nothing. The
 * statistics helpers share queryStatistic's mapping from small integers to statistic names. The
 * zzadn constructor only validates its argument and stores nothing.
 */
package auth.token;

import app.ads.inject.AdsLog;
import app.ads.inject.Marker;
import app.ads.inject.OfflineSignal;
import app.ads.inject.ProtoParseException;
import app.ads.PrefsHelper;
import app.core.DbPathHelperKt;
import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.auth.MultiFactorInfo;
import channels.BufferSegment;
import concurrent.ListNode;
import concurrent.ListSegment;
import control.Cancellable;
import factory.InstanceFactory;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import mappers.AuthMapper;
import net.Url;
import net.UrlHandler;
import search.SearchEngine;
import search.SearchEngineManager;

import android.app.AppOpsManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.AppOpsManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.PermissionChecker;
import androidx.work.Logger;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.Preference;

import com.google.android.gms.internal.firebase_auth_api.zzadn;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import java.util.regex.Pattern;

public final class AuthHelpers implements InstanceFactory, Cancellable, Continuation, UrlHandler {

    /**
     * Prefix that normalizeUrl adds when parsed input has no scheme; it is public and mutable, so
     * a change affects every later normalizeUrl call.
     */
    public static String defaultScheme = "https://";

    /**
     * Sentinels compared by identity; of these, only closedMarker is checked in this class, in
     * findSegment, where it ends the walk.
     */
    public static final Marker resumeTokenMarker;
    public static final Marker removedTaskMarker;
    public static final Marker closedEmptyMarker;
    public static final Marker closedMarker;


    /**
     * Shared instances; no instance method reads a field, so either instance behaves the same as
     * factory, continuation or URL handler.
     */
    public static final AuthHelpers instanceA;
    public static final AuthHelpers instanceB;

    static {
        resumeTokenMarker = new Marker("RESUME_TOKEN");
        removedTaskMarker = new Marker("REMOVED_TASK");
        closedEmptyMarker = new Marker("CLOSED_EMPTY");
        closedMarker = new Marker("CLOSED");

        instanceA = new AuthHelpers();
        instanceB = new AuthHelpers();
    }

    public AuthHelpers() {
    }


    /**
     * Returns the stored counter for key, or 0 when absent, and stores the next value, wrapping to
     * 0 after Integer.MAX_VALUE. For example, a stored 41 returns 41 and leaves 42 behind. A
     * stored long outside int range is truncated by the cast before use.
     */
    public static final int nextId(WorkDatabase db, String key) {
        Long stored = db.preferenceDao().getLongValue(key);
        int current = stored != null ? (int) stored.longValue() : 0;
        int next = current != Integer.MAX_VALUE ? current + 1 : 0;
        db.preferenceDao().insertPreference(new Preference(key, (long) next));
        return current;
    }

    /**
     * Checks the runtime permission for this process first, then its matching app op. A denied
     * permission gives PERMISSION_DENIED, a permission with no app op counts as granted, and any
     * app-op mode other than MODE_ALLOWED gives PERMISSION_DENIED_APP_OP.
     */
    public static int checkAppOpPermission(Context context, String permission) {
        int appOp;
        String packageName;
        String appOpName;
        int pid = android.os.Process.myPid();
        int uid = android.os.Process.myUid();
        String pkgName = context.getPackageName();
        if (context.checkPermission(permission, pid, uid) == PackageManager.PERMISSION_DENIED) {
            return PermissionChecker.PERMISSION_DENIED;
        }
        int sdk = Build.VERSION.SDK_INT;
        // Below M, appOpName stays null, so the method returns granted once the plain permission
        // check has passed.
        if (sdk >= Build.VERSION_CODES.M) {
            appOpName = AppOpsManagerCompat.permissionToOp(permission);
        } else {
            appOpName = null;
        }
        if (appOpName == null) {
            return PermissionChecker.PERMISSION_GRANTED;
        }
        // A null package name falls back to the first package sharing this uid; if no package
        // shares it, the result is denied.
        if (pkgName == null) {
            String[] packagesForUid = context.getPackageManager().getPackagesForUid(uid);
            if (packagesForUid == null || packagesForUid.length <= 0) {
                return PermissionChecker.PERMISSION_DENIED;
            }
            packageName = packagesForUid[0];
        } else {
            packageName = pkgName;
        }
        // uid is always myUid here, so only the package comparison decides isSelf.
        boolean isSelf = android.os.Process.myUid() == uid && Intrinsics.areEqual(context.getPackageName(), packageName);
        // Starts from a mode other than MODE_ALLOWED, so an op left unchecked counts as denied.
        appOp = 1;
        if (isSelf) {
            // From Q, the op is checked without being noted: first for the Binder calling uid and
            // package, then, only if that is allowed, for this uid and getOpPackageName. Both
            // checks must allow it.
            if (sdk >= Build.VERSION_CODES.Q) {
                AppOpsManager appOpsManager = context.getSystemService(AppOpsManager.class);
                appOp = appOpsManager.checkOpNoThrow(appOpName, Binder.getCallingUid(), packageName);
                if (appOp == AppOpsManager.MODE_ALLOWED) {
                    appOp = appOpsManager.checkOpNoThrow(appOpName, uid, context.getOpPackageName());
                }
            } else if (sdk >= Build.VERSION_CODES.M) {
                // Before Q, noteProxyOpNoThrow checks the op and also records it as proxied for
                // the package.
                appOp = context.getSystemService(AppOpsManager.class).noteProxyOpNoThrow(appOpName, packageName);
            }
        } else if (sdk >= Build.VERSION_CODES.M) {
            appOp = context.getSystemService(AppOpsManager.class).noteProxyOpNoThrow(appOpName, packageName);
        }
        if (appOp == AppOpsManager.MODE_ALLOWED) {
            return PermissionChecker.PERMISSION_GRANTED;
        }
        return PermissionChecker.PERMISSION_DENIED_APP_OP;
    }

    public static String buildSearchUrl(Context context, String query) {
        String engineName = PrefsHelper.getInstance(context).getSearchEngine();
        SearchEngine searchEngine = SearchEngineManager.getInstance().getSearchEngine(context, engineName);
        // Decoding first makes placeholders appear literally as {name} before the replacements
        // run.
        String url = Uri.decode(searchEngine.urlTemplates.get(0).toString());

        // Uri.encode escapes spaces and reserved characters, e.g. 'a b&c' becomes 'a%20b%26c'.
        String encodedQuery = Uri.encode(query);
        String locale = Locale.getDefault().toString();


        // Replacements are case-sensitive (ignoreCase false). The query is already encoded, so it
        // holds no braces that the later replacements or the regex could alter.
        url = StringsKt.replace(
                StringsKt.replace(
                        StringsKt.replace(
                                StringsKt.replace(
                                        StringsKt.replace(
                                                StringsKt.replace(
                                                        StringsKt.replace(
                                                                url,
                                                                "{moz:locale}",
                                                                locale,
                                                                false
                                                        ),
                                                        "{moz:distributionID}",
                                                        "",
                                                        false
                                                ),
                                                "{moz:official}",
                                                "unofficial",
                                                false
                                        ),
                                        "{searchTerms}",
                                        encodedQuery,
                                        false
                                ),
                                "{inputEncoding}",
                                "UTF-8",
                                false
                        ),
                        "{language}",
                        locale,
                        false
                ),
                "{outputEncoding}",
                "UTF-8",
                false
        );

        // Removes any remaining {word} or {prefix:word} placeholder, e.g. 'q=x&n={count}' becomes
        // 'q=x&n='.
        url = Pattern.compile("\\{(?:\\w+:)?\\w+?\\}").matcher(url).replaceAll("");

        // Trim characters up to and including ' ' from both ends.
        int start = 0;
        // start advances until it finds a character above ' ', then end moves back the same way;
        // an all-blank string leaves start past end and yields an empty string.
        int end = url.length() - 1;
        boolean startFound = false;
        while (start <= end) {
            boolean isBlank = url.charAt(!startFound ? start : end) <= ' ';
            if (!startFound) {
                if (!isBlank) {
                    startFound = true;
                } else {
                    start++;
                }
            } else {
                if (!isBlank) {
                    break;
                }
                end--;
            }
        }

        url = url.subSequence(start, end + 1).toString();

        Uri uri = Uri.parse(url);
        if (TextUtils.isEmpty(uri.getScheme()))
            uri = Uri.parse("http://" + url);

        return uri.toString();
    }

    @Override
    public void onUrlEntries(Url url, List entries) {
        // Intentionally empty.
    }

    @Override
    public void onUrl(Url url) {
        // Intentionally empty.
    }

    /**
     * Walks next links from start to the first segment whose id is at least id and that is not
     * removed, creating missing segments with createNext(previous id + 1, previous) along the way.
     * It returns closedMarker when a link holds it, otherwise the segment found, whose id can
     * exceed the one requested when lower segments were removed.
     */
    public static final Object findSegment(BufferSegment start, long id, Function2 createNext) {

        ListSegment current = start;
        while (current.id < id || current.isRemoved()) {
            AtomicReferenceFieldUpdater nextUpdater = ListNode.NEXT_UPDATER;
            Object actualNext = nextUpdater.get(current);
            if (actualNext == closedMarker) return closedMarker;

            ListSegment next = (ListSegment) actualNext;

            // The new segment is published by compareAndSet; if another thread links a segment
            // first, the created one is dropped and the outer loop rereads the link.
            if (next == null) {
                next = (ListSegment) createNext.invoke(current.id + 1L, current);
                boolean installed;
                // Retries while the link still reads null; a non-null link means another thread
                // installed its segment.
                while (true) {
                    if (nextUpdater.compareAndSet(current, null, next)) {
                        installed = true;
                        break;
                    }
                    if (nextUpdater.get(current) != null) {
                        installed = false;
                        break;
                    }
                }
                if (!installed) {
                    continue;
                }
                // current can be marked removed while the new segment is being linked, so remove()
                // is called again now that current has a successor.
                if (current.isRemoved()) {
                    current.remove();
                }
            }

            current = next;
        }

        return current;
    }

    @Override
    public Object create() {
        return new ArrayList<>();
    }

    /**
     * Returns a successful task's result as a Bundle. Any unsuccessful task, including a cancelled
     * one, becomes an IOException with message SERVICE_NOT_AVAILABLE and the task's exception as
     * cause.
     */
    @Override // Continuation
    public Object then(Task task) throws IOException {

        if (task.isSuccessful()) {
            return (Bundle) task.getResult();
        }
        // The detail is only logged when debug logging is enabled for the "Rpc" tag.
        if (Log.isLoggable("Rpc", Log.DEBUG)) {
            Log.d("Rpc", "Error making request: ".concat(String.valueOf(task.getException())));
        }


        throw new IOException("SERVICE_NOT_AVAILABLE", task.getException());
    }

    /**
     * Always throws IllegalStateException and never returns a value.
     */
    @Override // Cancellable
    public Object cancel() {
        throw new IllegalStateException();
    }

    /**
     * Path of the WorkManager database in the default databases directory, which
     * migrateWorkDatabase uses as the source location.
     */
    public static File getWorkDatabaseFile(final Context context) {
        return context.getDatabasePath("androidx.work.workdb");
    }

    public static boolean isMediaContentUri(final Uri uri) {
        return uri != null
                && "content".equals(uri.getScheme())
                && "media".equals(uri.getAuthority());
    }

    public static boolean hasKnownScheme(String url) {
        return url != null
                && (url.startsWith("http")
                || url.startsWith("https")
                || url.startsWith("file")
                || url.startsWith("data"));
    }

    /**
     * Works on the trimmed text: an inner space rejects it, otherwise a dot or colon accepts it.
     * 'example.com' and 'localhost:8080' give true; 'hello world.com' and 'localhost' give false.
     * A null text throws from trim().
     */
    public static boolean looksLikeUrl(String text) {
        String trimmed = text.trim();

        // spaces = probably a search query
        if (trimmed.contains(" ")) {
            return false;
        }

        // must look like domain or IP
        return trimmed.contains(".") || trimmed.contains(":");
    }

    /**
     * From API 23, when the database exists in the default location, renames it and each sidecar
     * file (its path plus a suffix from SIDECAR_SUFFIXES) into the no-backup files directory.
     * Existing targets are overwritten with a warning, missing sources are skipped, and a failed
     * rename is only logged.
     */
    public static final void migrateWorkDatabase(Context context) {
        File oldDb = getWorkDatabaseFile(context);
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= Build.VERSION_CODES.M && oldDb.exists()) {
            Logger.get().debug(DbPathHelperKt.TAG, "Migrating WorkDatabase to the no-backup directory");
            Map paths;
            if (sdk >= Build.VERSION_CODES.M) {
                File currentDb = getWorkDatabaseFile(context);
                File targetDb;
                if (sdk < Build.VERSION_CODES.M) {
                    targetDb = getWorkDatabaseFile(context);
                } else {
                    targetDb = new File(ContextCompat.getNoBackupFilesDir(context), "androidx.work.workdb");
                }
                String[] suffixes = DbPathHelperKt.SIDECAR_SUFFIXES;
                int capacity = MapsKt.mapCapacity(suffixes.length);
                // Sidecar entries go in before the main database, so the LinkedHashMap order
                // renames the main file last. The capacity never drops below 16.
                Map extraFiles = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
                for (String suffix : suffixes) {
                    extraFiles.put(new File(currentDb.getPath() + suffix), new File(targetDb.getPath() + suffix));
                }
                if (extraFiles.isEmpty()) {
                    paths = Collections.singletonMap(currentDb, targetDb);
                } else {
                    LinkedHashMap allFiles = new LinkedHashMap<>(extraFiles);
                    allFiles.put(currentDb, targetDb);
                    paths = allFiles;
                }
            } else {
                paths = Collections.emptyMap();
            }
            for (Map.Entry entry : (Set<Map.Entry>) paths.entrySet()) {
                File source = (File) entry.getKey();
                File destination = (File) entry.getValue();
                if (source.exists()) {
                    boolean renamed = false;
                    if (destination.exists()) {
                        Logger.get().warning(DbPathHelperKt.TAG, "Over-writing contents of " + destination);
                    }
                    // renameTo reports failure by returning false rather than throwing, so the
                    // loop goes on to the next file.
                    if (source.renameTo(destination)) {
                        renamed = true;
                    }
                    if (renamed) {
                        Logger.get().debug(DbPathHelperKt.TAG, "Migrated " + source + "to " + destination);
                    } else {
                        Logger.get().debug(DbPathHelperKt.TAG, "Renaming " + source + " to " + destination + " failed");
                    }
                }
            }
        }
    }

    public static String normalizeUrl(String url) {
        String u = url.trim();

        // If no scheme, prepend the default scheme
        Uri uri = Uri.parse(u);
        if (TextUtils.isEmpty(uri.getScheme())) {
            uri = Uri.parse(defaultScheme + u);
        }
        return uri.toString();
    }

    public static String stripSubdomainPrefix(String host) {
        if (host == null) return null;

        int offset = 0;

        if (host.startsWith("www.")) {
            offset += 4;
        } else if (host.startsWith("mobile.")) {
            offset += 7;
        } else if (host.startsWith("m.")) {
            offset += 2;
        }

        return host.substring(offset);
    }

    /**
     * Reads the int value of the statistic that queryStatistic maps from the number, or 0 when no
     * row exists. Statistic 2 returns 0 without a query, because getLastSuccessfulRequestTime
     * reads that one as a long.
     */
    public static int getStatisticValue(SQLiteDatabase db, int statistic) {
        int result;

        if (statistic == 2) {
            result = 0;
        } else {
            int value = 0;

            Cursor cursor = AuthHelpers.queryStatistic(db, statistic);
            // Only the first row's value is read.
            if (cursor.getCount() > 0) {
                cursor.moveToNext();
                value = cursor.getInt(cursor.getColumnIndexOrThrow("value"));
            }

            cursor.close();
            result = value;
        }
        return result;
    }

    /**
     * Reads statistic 2, last_successful_request_time, as a long; gives 0 when the row is missing.
     */
    public static long getLastSuccessfulRequestTime(SQLiteDatabase db) {
        long value = 0L;

        Cursor cursor = AuthHelpers.queryStatistic(db, 2);
        if (cursor.getCount() > 0) {
            cursor.moveToNext();
            value = cursor.getLong(cursor.getColumnIndexOrThrow("value"));
        }

        cursor.close();
        return value;
    }

    // saveOfflineSignal: update the row with this timestamp, insert it if no row was updated
    public static void saveOfflineSignal(SQLiteDatabase db, long timestamp, byte[] data) {
        ContentValues values = new ContentValues();
        values.put("timestamp", timestamp);
        values.put("serialized_proto_data", data);
        int updated = db.update("offline_signal_contents", values, "timestamp = ?", new String[]{String.valueOf(timestamp)});
        // update returns the number of rows changed; 0 means no row holds this timestamp, so a new
        // row is inserted. Saving twice with one timestamp therefore rewrites the data rather than
        // adding a row.
        if (updated == 0) {
            ContentValues newValues = new ContentValues();
            newValues.put("timestamp", timestamp);
            newValues.put("serialized_proto_data", data);
            db.insert("offline_signal_contents", null, newValues);
        }
    }

    // readOfflineSignals: read all serialized_proto_data blobs and deserialize them
    public static ArrayList readOfflineSignals(SQLiteDatabase db) {
        ArrayList list = new ArrayList<>();
        Cursor cursor = db.query("offline_signal_contents", new String[]{"serialized_proto_data"}, null, null, null, null, null);
        while (cursor.moveToNext()) {
            byte[] blob = cursor.getBlob(cursor.getColumnIndexOrThrow("serialized_proto_data"));
            // A blob that fails to parse is logged and skipped, so the list can be shorter than
            // the row count. Rows come in the query's unspecified order.
            try {
                list.add(OfflineSignal.parse(blob));
            } catch (ProtoParseException e) {
                AdsLog.log("Unable to deserialize proto from offline signals database:");
                AdsLog.log(e.getMessage());
            }
        }
        cursor.close();
        return list;
    }

    /**
     * When completed is false, adds 1 to total_requests and ignores succeeded. Otherwise adds 1 to
     * completed_requests, and also to failed_requests when not succeeded. Rows must already exist
     * through insertStatistic, since an UPDATE on a missing name changes nothing.
     */
    public static void recordRequestStatistics(SQLiteDatabase db, boolean succeeded, boolean completed) {
        String sql;
        if (!completed) {
            sql = String.format("UPDATE offline_signal_statistics SET value = value+1 WHERE statistic_name = '%s'", "total_requests");
            db.execSQL(sql);
        } else {
            sql = String.format("UPDATE offline_signal_statistics SET value = value+1 WHERE statistic_name = '%s'", "completed_requests");
            db.execSQL(sql);
            if (!succeeded) {
                sql = String.format("UPDATE offline_signal_statistics SET value = value+1 WHERE statistic_name = '%s'", "failed_requests");
                db.execSQL(sql);
            }
        }
    }

    /**
     * Maps 0, 1 and 2 to 1, 2 and 3; any other value falls back to 1.
     */
    public static int findMatchingValue(int value) {
        int[] candidates = new int[]{1, 2, 3};
        int count = candidates.length;

        int index = 0;
        while (index < count) {
            int candidate = candidates[index];
            if (candidate == 0) {
                throw null;
            }
            if (candidate - 1 == value) {
                return candidate;
            }

            ++index;
        }
        return 1;
    }

    /**
     * Maps 0 to failed_requests, 1 to total_requests, 2 to last_successful_request_time and any
     * other number to completed_requests, then queries that row's value column. The caller must
     * close the returned cursor.
     */
    public static Cursor queryStatistic(SQLiteDatabase db, int statistic) {
        String statisticName;
        if (statistic == 0) {
            statisticName = "failed_requests";
        } else if (statistic == 1) {
            statisticName = "total_requests";
        } else if (statistic != 2) {
            statisticName = "completed_requests";
        } else {
            statisticName = "last_successful_request_time";
        }

        return db.query("offline_signal_statistics", new String[]{"value"}, "statistic_name = ?", new String[]{statisticName}, null, null, null);
    }

    /**
     * Creates the row at 0; the increment and reset helpers only update existing rows.
     */
    public static void insertStatistic(SQLiteDatabase db, String statisticName) {
        ContentValues values = new ContentValues();
        values.put("statistic_name", statisticName);
        values.put("value", 0);
        db.insert("offline_signal_statistics", null, values);
    }

    /**
     * Sets the value to 0 and keeps the row; an unknown name updates no rows.
     */
    public static void resetStatistic(SQLiteDatabase db, String statisticName) {
        ContentValues values = new ContentValues();
        values.put("value", 0);
        db.update("offline_signal_statistics", values, "statistic_name = ?", new String[]{statisticName});
    }

    /**
     * Validates a parsed out-of-band code response. It returns early unless zzi() is true, and it
     * throws from Preconditions when fields required by the mapped operation are empty.
     */
    public AuthHelpers(final zzadn response) {
        int operation;

        if (response.zzh()) {
            response.zzd();
        } else {
            response.zzc();
        }
        response.zzc();
        if (!response.zzi()) return;

        // The name is mapped in two steps, to 0..5 or -1 and then to a second code. For example,
        // EMAIL_SIGNIN goes 2 to 4, and an unknown name goes -1 to 3.
        String operationName = response.zze();
        switch (operationName) {
            case "PASSWORD_RESET":
                operation = 0;
                break;
            case "VERIFY_EMAIL":
                operation = 1;
                break;
            case "EMAIL_SIGNIN":
                operation = 2;
                break;
            case "VERIFY_AND_CHANGE_EMAIL":
                operation = 3;
                break;
            case "RECOVER_EMAIL":
                operation = 4;
                break;
            case "REVERT_SECOND_FACTOR_ADDITION":
                operation = 5;
                break;
            default:
                operation = -1;
        }

        switch (operation) {
            case 0:
                operation = 0;
                break;
            case 1:
                operation = 1;
                break;
            case 2:
                operation = 4;
                break;
            case 3:
                operation = 5;
                break;
            case 4:
                operation = 2;
                break;
            case 5:
                operation = 6;
                break;
            default:
                operation = 3;
        }

        // Codes 4 and 3 skip the field checks. For the other codes, the first true flag among zzg,
        // zzh and zzf picks which values must be present.
        if (operation != 4 && operation != 3) {
            if (response.zzg()) {
                String value = response.zzc();
                MultiFactorInfo factorInfo = AuthMapper.toFactorInfo(response.zzb());
                Preconditions.checkNotEmpty(value);
                Preconditions.checkNotNull(factorInfo);
            } else if (response.zzh()) {
                String first = response.zzd();
                String second = response.zzc();
                Preconditions.checkNotEmpty(first);
                Preconditions.checkNotEmpty(second);
            } else if (response.zzf()) {
                Preconditions.checkNotEmpty(response.zzc());
            }
        }
    }

    /**
     * The same reference, including both null, gives true; otherwise equals decides, so a null
     * text gives false. A StringBuilder holding 'ab' compared with 'ab' is false, because
     * StringBuilder uses identity equals.
     */
    public static boolean equalsOrBothNull(Object text, String query) {
        if (text != query) {
            return (text != null && text.equals(query));
        }

        return true;
    }

}
