/*
 * Stores two untyped slots, first and second, whose meaning depends on the constructor used, and
 * most methods cast those slots to the types they expect. Calling a method on an instance built
 * for another role therefore fails with ClassCastException or NullPointerException. The extractor
 * constructor feeds parsePackets. The Int constructor's default case feeds the WorkId methods,
 * which all lock on first. The (Int, Int) constructor feeds the registration-list methods. The
 * remaining constructors feed the ad-load callbacks, the service-connection loader, the component
 * provider and the service factory; no state is shared between these roles.
 */
package app.core

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.os.RemoteException
import app.ads.inject.AdExecutors
import app.ads.inject.AdFlags
import app.ads.inject.AdLog
import app.ads.inject.AdTask
import app.ads.inject.AsyncLoader
import app.ads.inject.BannerAdCallbackBridge
import app.ads.inject.BitReader
import app.ads.inject.ByteReader
import app.ads.inject.ConnectionCallback
import app.ads.inject.ContextBoundService
import app.ads.inject.DatabaseAction
import app.ads.inject.DefaultServiceFactory
import app.ads.inject.DispatchRunnable
import app.ads.inject.EventPayload
import app.ads.inject.ExtractorSink
import app.ads.inject.FutureTimeouts
import app.ads.inject.ListenableTask
import app.ads.inject.LoadedResult
import app.ads.inject.MediationAdapterListener
import app.ads.inject.OfflinePingState
import app.ads.inject.ProgramMapReader
import app.ads.inject.RegistrationBundle
import app.ads.inject.RegistrationEntry
import app.ads.inject.RemoteLoadCallback
import app.ads.inject.RemoteServiceClient
import app.ads.inject.ResultCallback
import app.ads.inject.ResultError
import app.ads.inject.ResultValue
import app.ads.inject.ScriptHost
import app.ads.inject.SectionBufferReader
import app.ads.inject.SectionPayloadHandler
import app.ads.inject.ServiceConnectionHolder
import app.ads.inject.ServiceFactory
import app.ads.inject.ServiceHandle
import app.ads.inject.StreamTimestamps
import app.ads.inject.TrackIdAllocator
import app.ads.inject.TransportStreamExtractor
import app.ads.inject.ValueConsumer
import app.component.ComponentClient
import app.component.ComponentConfig
import app.component.ContextModuleProvider
import app.dynamic.RemoteObjectWrapper
import app.provider.InstanceProvider
import app.work.WorkId
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.internal.client.zzba
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationBannerAd
import java.util.Collections
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

// Holds two values; depending on the constructor used it serves as one of
// several small callbacks and helpers working on them.
class MultiAdapter(
    var first: Any?,
    var second: Any?
) : SectionPayloadHandler, MediationAdLoadCallback<Any, Any>, AsyncLoader, ResultCallback, DatabaseAction,
    ServiceFactory, ValueConsumer, InstanceProvider {

    /**
     * The variant argument is not stored; the instance keeps only first and second.
     */
    constructor(first: Any?, second: Any?, variant: Int) : this(first, second)

    /**
     * Sets up parsePackets: first is a 4-byte BitReader reused for every table entry, and second
     * is the extractor whose readers get updated.
     */
    constructor(
        extractor: TransportStreamExtractor
    ) : this(
        first = BitReader(ByteArray(4), 4),
        second = extractor
    )

    /**
     * A zero capacity stores the read-only Collections.emptyList(), so adding to that side throws
     * UnsupportedOperationException. A negative capacity makes the ArrayList constructor throw
     * IllegalArgumentException.
     */
    constructor(capacityOfFirst: Int, capacityOfSecond: Int) : this(
        first = when (capacityOfFirst) {
            0 -> Collections.emptyList<Any>()
            else -> ArrayList<Any>(capacityOfFirst)
        },
        second = when (capacityOfSecond) {
            0 -> Collections.emptyList<Any>()
            else -> ArrayList<Any>(capacityOfSecond)
        }
    )

    constructor(context: Context) : this(
        first = context.applicationContext,
        second = DefaultServiceFactory()
    )

    constructor(task: AdTask) : this(
        first = task,
        second = null as Any?
    )

    /**
     * 1 gives two HashMaps, 13 leaves both slots null and 16 gives two AtomicIntegers. Any other
     * value gives a plain lock object plus a LinkedHashMap, the layout the WorkId methods expect;
     * with 13 those methods throw at first!!.
     */
    constructor(i: Int) : this(
        first = when (i) {
            1 -> HashMap<Any, Any>()
            13 -> null
            16 -> AtomicInteger()
            else -> Any()
        },
        second = when (i) {
            1 -> HashMap<Any, Any>()
            13 -> null
            16 -> AtomicInteger()
            else -> LinkedHashMap<Any, Any>()
        }
    )

    /**
     * Result holder: a value leaves second null and an error leaves first null, so one slot is set
     * and the other stays null.
     */
    constructor(value: ResultValue) : this(first = value, second = null as Any?)

    constructor(error: ResultError) : this(first = null as Any?, second = error)

    /**
     * A section is ignored unless its first byte is 0 and the top bit of the next byte is set. The
     * 6 skipped bytes lead to a list of 4-byte entries. After that list is walked, the reader
     * stored under key 0 is removed from the extractor.
     */
    override fun parsePackets(data: ByteReader) {
        val tableId: Int = data.readUnsignedByte()
        if (tableId == 0) {
            val flags: Int = data.readUnsignedByte()
            if ((flags and 128) != 0) {
                data.skipBytes(6)
                // Counts whole 4-byte entries left before the limit: 14 bytes left gives 3
                // entries, and the 2 trailing bytes are not read.
                val remaining: Int = (data.limit - data.position) / 4
                for (i: Int in 0 until remaining) {
                    // The same buffer is refilled and rewound to bit 0 for each entry, so the
                    // three reads below start at its first bit.
                    val tsPacketBuffer = first as BitReader
                    data.readBytes(tsPacketBuffer.data, 0, 4)
                    tsPacketBuffer.setPosition(0)
                    // Each entry is a 16-bit field (held in pid), 3 skipped bits and then a 13-bit
                    // value.
                    val pid: Int = tsPacketBuffer.readBits(16)
                    tsPacketBuffer.skipBits(3)
                    // When the 16-bit field is 0, the 13-bit value is skipped and no reader is
                    // registered.
                    if (pid == 0) {
                        tsPacketBuffer.skipBits(13)
                    } else {
                        val pmtPid: Int = tsPacketBuffer.readBits(13)
                        val tsp = second as TransportStreamExtractor
                        // A reader is added only once per 13-bit value, so a repeated value keeps
                        // its existing reader.
                        if (tsp.readers.get(pmtPid) == null) {
                            tsp.readers.put(pmtPid, SectionBufferReader(ProgramMapReader(tsp, pmtPid)))
                        }
                    }
                }
                (second as TransportStreamExtractor).readers.remove(0)
            }
        }
    }

    /**
     * All four WorkId methods synchronize on the same object in first, so lookups and edits of the
     * map in second never interleave between threads.
     */
    fun containsId(id: WorkId): Boolean {
        return synchronized(first!!) {
            (second as Map<*, *>).containsKey(id)
        }
    }

    /**
     * Removes entries through the iterator, so the map is safe to change during the walk. Matches
     * keep the map's iteration order, and no match gives an empty list.
     */
    fun removeByWorkSpecId(workSpecId: String): List<WorkRunToken> {
        return synchronized(first!!) {
            @Suppress("UNCHECKED_CAST")
            val runMap = second as MutableMap<WorkId, WorkRunToken>
            val result = LinkedHashMap<WorkId, WorkRunToken>()
            val iterator = runMap.entries.iterator()
            while (iterator.hasNext()) {
                val entry = iterator.next()
                if (entry.key.workSpecId == workSpecId) {
                    iterator.remove()
                    result[entry.key] = entry.value
                }
            }
            result.values.toList()
        }
    }

    /**
     * Returns null when id has no token.
     */
    fun removeId(id: WorkId): WorkRunToken? {
        return synchronized(first!!) {
            @Suppress("UNCHECKED_CAST")
            (second as MutableMap<WorkId, WorkRunToken>).remove(id)
        }
    }

    /**
     * getOrPut runs under the lock, so two callers with the same id get the same WorkRunToken.
     */
    fun getOrCreate(id: WorkId): WorkRunToken {
        synchronized(first!!) {
            @Suppress("UNCHECKED_CAST")
            val runs = second as MutableMap<WorkId, WorkRunToken>
            return runs.getOrPut(id) { WorkRunToken(id) }
        }
    }

    /**
     * addToPrimary writes to second and addToSecondary to first. build passes first then second,
     * so primary entries become RegistrationBundle's second argument.
     */
    fun addToPrimary(r: RegistrationEntry) {
        @Suppress("UNCHECKED_CAST")
        (second as MutableList<RegistrationEntry>).add(r)
    }

    fun addToSecondary(r: RegistrationEntry) {
        @Suppress("UNCHECKED_CAST")
        (first as MutableList<RegistrationEntry>).add(r)
    }

    fun build(): RegistrationBundle {
        @Suppress("UNCHECKED_CAST")
        return RegistrationBundle(
            first as List<RegistrationEntry>,
            second as List<RegistrationEntry>
        )
    }

    /**
     * A RemoteException from reporting is logged and not rethrown, so the callback returns
     * normally.
     */
    override fun onFailure(adError: AdError) {
        try {
            (first as RemoteLoadCallback).reportError(adError.zza())
        } catch (e: RemoteException) {
            AdLog.logException("", e)
        }
    }

    /**
     * A null ad is reported as an error and returns null. Otherwise the ad must be a
     * MediationBannerAd, its view is wrapped and reported as loaded, and the listener held in
     * second is wrapped in a new bridge.
     */
    override fun onSuccess(mediationAd: Any?): Any? {
        // Mediation hasn't sent an ad reference back. This is an error.
        if (mediationAd == null) {
            AdLog.logError("Adapter incorrectly returned a null ad. The onFailure() callback should be called if an adapter fails to load an ad.")
            try {
                (first as RemoteLoadCallback).reportErrorMessage("Adapter returned null.")
            } catch (e: RemoteException) {
                AdLog.logException("", e)
            }
            return null
        }

        val bannerAd = mediationAd as MediationBannerAd
        try {
            (first as RemoteLoadCallback).reportLoaded(RemoteObjectWrapper(bannerAd.view))
        } catch (e: RemoteException) {
            AdLog.logException("", e)
        }
        // The bridge is returned even if reporting the load threw, since that RemoteException is
        // only logged.
        return BannerAdCallbackBridge(second as MediationAdapterListener)
    }

    /**
     * Under the connection lock, a connection already in progress only gets a new timed wrapper
     * around the same result. Only the first caller sets the callback and starts connecting.
     */
    override fun load(): ListenableTask {
        val manager = first as ServiceConnectionHolder
        val clientCallback = second as ConnectionCallback
        val connection = manager.connection

        // The flag value must be a Long, and it is used as milliseconds.
        val timeoutMillis = zzba.zzc().getFlag(AdFlags.serviceConnectTimeout) as Long
        synchronized(connection) {
            if (connection.connecting) {
                return FutureTimeouts.withTimeout(
                    connection.result, timeoutMillis, TimeUnit.MILLISECONDS, connection.timeoutExecutor
                )
            }
            // Set before connecting, so any later call takes the early-return path above.
            connection.connecting = true
            connection.callback = clientCallback
            synchronized(connection) {
                // The client is created once and reused by later loads.
                if (connection.client == null) {
                    connection.client = RemoteServiceClient(connection.context, connection.looper, connection, connection)
                }
                connection.client.checkAvailabilityAndConnect()
            }
            val task = FutureTimeouts.withTimeout(
                connection.result, timeoutMillis, TimeUnit.MILLISECONDS, connection.timeoutExecutor
            )
            // When the timed task finishes, by result or by timeout, a DispatchRunnable built with
            // the connection and 8 runs on the background executor.
            task.addListener(DispatchRunnable(connection, 8), AdExecutors.background)
            return task
        }
    }

    /**
     * Throws NullPointerException when the module has no context instead of returning a client
     * built on null. Each call builds a new ComponentClient.
     */
    override fun get(): Any {
        val context = (first as ContextModuleProvider).module.context as Context?
            ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        val config = (second as InstanceProvider).get()
        return ComponentClient(context, config as ComponentConfig)
    }

    /**
     * Posts the event named by first, with the payload in second, to the host passed as the
     * argument.
     */
    override fun accept(other: Any?) {
        (other as ScriptHost).postEvent(first as String, second as EventPayload)
    }

    /**
     * Deletes buffered pings whose query id equals second and whose event state is 0, passing both
     * as bound arguments; always returns null.
     */
    override fun execute(other: Any?): Any? {
        val queryId = second as String
        val database = other as SQLiteDatabase
        val pingState = OfflinePingState.current
        database.delete("offline_buffered_pings", "gws_query_id = ? AND event_state = ?",
            arrayOf(queryId, Integer.toString(0)))
        return null
    }

    override fun onResult(other: Any?) {
        // only checks the result type
        other as LoadedResult
    }

    override fun init(
        timestamps: StreamTimestamps,
        output: ExtractorSink,
        trackIds: TrackIdAllocator
    ) {}

    override fun onError(error: Throwable) {}

    // Delegate AdLoadCallbacks
    override fun onFailure(errorMessage: String) {
        // Wraps the message in an AdError with code 0 and domain "undefined", then reuses the
        // AdError path.
        onFailure(AdError(0, errorMessage, "undefined"))
    }

    /**
     * Each call pairs the stored application context with a fresh handle from the
     * DefaultServiceFactory.
     */
    override fun create(): ServiceHandle {
        return ContextBoundService(first as Context, (second as DefaultServiceFactory).create())
    }
}
