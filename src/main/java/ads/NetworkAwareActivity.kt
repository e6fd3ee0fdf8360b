package ads

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import g8.e_2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

/**
 * Base for screens that react to connectivity. Subclasses implement onConnectivityChanged, which
 * is always called on the main thread.
 */
abstract class NetworkAwareActivity : g.h_2() {
    var isConnected: Boolean = true
    var disposables = CompositeDisposable()
    val networkActivity = NetworkChangeReceiver()

    override
    fun onCreate(savedInstanceState: Bundle?) {
        // A failure in super.onCreate is reported through e_2 and swallowed, so the subscription
        // and receiver below are still set up.
        try {
            super.onCreate(savedInstanceState)
        } catch (e: Exception) {
            e_2.a().c(e)
        }

        e_2.a().b("NetworkChangeDetectorActivity | checkForOnlineStatus| is compositeDisposable null=" + (disposables == null))
        // Pick the connectivity observer that fits the platform version.
        disposables.add((if (Build.VERSION.SDK_INT < 23) q3.a() else q3.c_2()).a(this)
            .subscribeOn(fd.a.b)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // The state is read again on each emission rather than taken from the event.
                    isConnected = a1.a.d(this)
                    onConnectivityChanged(isConnected)
                },
                {
                    e_2.a().b("NetworkChangeDetectorActivity | checkForOnlineStatus| error=" + it)
                })
        )

        val filter = IntentFilter().apply {
            addAction("android.net.conn.CONNECTIVITY_CHANGE")
            addAction("android.net.wifi.STATE_CHANGE")
        }
        // Registered here and unregistered in onDestroy. The two calls must stay paired.
        registerReceiver(networkActivity, filter)
        // Gives isConnected a current value before the first emission arrives.
        isConnected = a1.a.d(this)
    }

    override
    fun onDestroy() {
        unregisterReceiver(networkActivity)
        // After dispose, the container refuses new disposables, so nothing can be added once this
        // runs.
        disposables.clear()
        disposables.dispose()
        super.onDestroy()
    }

    override
    fun onResume() {
        super.onResume()
        e_2.a().b("NetworkChangeDetectorActivity.java | onResume")
    }

    abstract fun onConnectivityChanged(isConnected: Boolean)
    
    class NetworkChangeReceiver: BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
        }
    }
}
