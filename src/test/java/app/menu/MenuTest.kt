/*
 * The app's MenuPopupWindow is built on a bare FragmentActivity. Every row of its adapter is bound
 * and clicked, and the next started intent is recorded under each row's title, so each test can
 * check what a menu entry launches. BillingManager.isPremium is a shared static flag: one test
 * sets it to bring up the subscriber entries, and reset clears it after every test.
 */
package app.menu

import android.content.Intent
import android.content.pm.PackageInfo
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import billing.BillingManager
import com.dorradex.proxy.R
import com.dorradex.proxy.activity.SettingsActivity
import com.dorradex.proxy.activity.SubscriptionPlusActivity
import org.junit.After
import org.junit.Before
import com.google.firebase.FirebaseApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MenuTest {
    @Before
    fun firebase() {
        // As the manifest's init provider does at process start (Robolectric starts no providers).
        FirebaseApp.initializeApp(androidx.test.core.app.ApplicationProvider.getApplicationContext())
    }

    @After
    fun reset() {
        // Without this, the premium state would carry into later tests in the same process.
        BillingManager.isPremium = false
    }

    /** Clicks every item of a freshly built menu and returns what each one started, by title. */
    private fun clickAll(): Map<String, Intent> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val list = MenuPopupWindow(activity, MenuClickListener(activity)).contentView.findViewById<RecyclerView>(R.id.list)!!
        val adapter = list.adapter as MenuAdapter
        // associate keys the map by title, so if two rows shared a title only the last intent
        // would be kept. A row that starts nothing maps to null.
        return (0 until adapter.itemCount).associate { i ->
            val holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(i))
            adapter.onBindViewHolder(holder, i)
            holder.itemView.performClick()
            adapter.items[i].title to shadowOf(activity).nextStartedActivity
        }
    }

    private fun string(id: Int) = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.content.Context>().getString(id)

    @Test
    fun eachItemStartsWhatItNames() {
        val app = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.app.Application>()
        // Installing the store package lets the rate entry appear, because
        // DeviceUtils.isRateAppHidden only checks that this package exists.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.android.vending" })
        val started = clickAll()

        assertEquals(SettingsActivity::class.java.name, started.getValue(string(R.string.menu_settings)).component?.className)
        assertEquals(SubscriptionPlusActivity::class.java.name, started.getValue(string(R.string.subscribe)).component?.className)
        val invite = started.getValue(string(R.string.invite_user))
        assertEquals(Intent.ACTION_CHOOSER, invite.action)
        assertEquals(Intent.ACTION_SEND, (invite.getParcelableExtra<Intent>(Intent.EXTRA_INTENT))!!.action)
        val feedback = started.getValue(string(R.string.feedback))
        assertEquals(Intent.ACTION_SENDTO, feedback.action)
        assertEquals("mailto", feedback.data?.scheme)
        val rate = started.getValue(string(R.string.rate_app))
        // The rate entry opens the store page for this app's own package name.
        assertEquals("https://play.google.com/store/apps/details?id=" + app.packageName, rate.dataString)
    }

    @Test
    fun aSubscriberIsOfferedToCancelOnTheStore() {
        BillingManager.isPremium = true
        // getValue throws if no row with the cancel-subscription title was built.
        val cancel = clickAll().getValue(string(R.string.cancel_subscription))
        assertEquals(Intent.ACTION_VIEW, cancel.action)
        assertEquals("/store/account/subscriptions", cancel.data?.path)
    }
}
