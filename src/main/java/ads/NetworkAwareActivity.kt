/*
 * Keeps isConnected in step with the device's connectivity and calls the subclass's
 * onNetworkChanged on the main thread each time ReactiveNetwork emits. onCreate sets up the Rx
 * subscription and a broadcast receiver, and onDestroy releases both; the disposables container
 * owns the subscription.
 */
package ads

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

/**
 * Base for screens that react to connectivity. Subclasses implement onNetworkChanged, which
 * is always called on the main thread.
 */
abstract class NetworkAwareActivity : AppCompatActivity() {
    /**
     * Starts as true, then is set from the active network's capabilities at the end of onCreate
     * and on each connectivity emission.
     */
    var isConnected: Boolean = true
    var disposables = CompositeDisposable()
    val networkReceiver = NetworkChangeReceiver()

    override
    fun onCreate(savedInstanceState: Bundle?) {
        // A failure in super.onCreate is reported to Crashlytics and swallowed, so the subscription
        // and receiver below are still set up.
        try {
            super.onCreate(savedInstanceState)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }

        FirebaseCrashlytics.getInstance().log("NetworkChangeDetectorActivity | checkForOnlineStatus| is compositeDisposable null=" + (disposables == null))
        // Pick the connectivity observer that fits the platform version.
        disposables.add(ReactiveNetwork.observeNetworkConnectivity(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // Connectivity is read again from ConnectivityManager rather than taken from
                    // the emitted value, so isConnected reflects internet capability.
                    isConnected = isNetworkConnected(this)
                    onNetworkChanged(isConnected)
                },
                {
                    // Errors are only logged; the stream then ends and onNetworkChanged gets no
                    // further calls.
                    FirebaseCrashlytics.getInstance().log("NetworkChangeDetectorActivity | checkForOnlineStatus| error=" + it)
                })
        )

        val filter = IntentFilter().apply {
            addAction("android.net.conn.CONNECTIVITY_CHANGE")
            addAction("android.net.wifi.STATE_CHANGE")
        }
        // Registered here and unregistered in onDestroy; the two must stay paired or
        // unregisterReceiver throws IllegalArgumentException.
        registerReceiver(networkReceiver, filter)
        // Sets the starting value directly, without calling onNetworkChanged.
        isConnected = isNetworkConnected(this)
    }

    override
    fun onDestroy() {
        unregisterReceiver(networkReceiver)
        disposables.clear()
        // Calling dispose after clear marks the container disposed, so anything added later is
        // disposed at once.
        disposables.dispose()
        super.onDestroy()
    }

    override
    fun onResume() {
        super.onResume()
        FirebaseCrashlytics.getInstance().log("NetworkChangeDetectorActivity.java | onResume")
    }

    abstract fun onNetworkChanged(isConnected: Boolean)
    
    /** True when the active network offers internet access. */
    private fun isNetworkConnected(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null active network or null capabilities yields false through the safe call and the ==
        // true check.
        return manager.getNetworkCapabilities(manager.activeNetwork)
            ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
    }

    class NetworkChangeReceiver: BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
        }
    }
}
