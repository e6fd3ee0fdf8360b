/*
 * Supplies the popup menu's rows. The item list is built once at construction from the current app
 * state. Each row is inflated from its item's view type and bound to the shared click listener.
 * The subscribe entry appears only when in-app purchases are shown, and its label reflects the
 * premium state at that moment. The rate entry is dropped when the device check hides it. Later
 * state changes do not update the list.
 */
package app.menu

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import billing.BillingManager
import config.AppConstants
import device.DeviceUtils
import com.dorradex.proxy.R

internal class MenuAdapter(context: Context, val listener: View.OnClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Insertion order is display order: subscribe (optional), invite, feedback, rate (optional),
     * settings. That gives three to five rows.
     */
    val items = ArrayList<MenuItem>().apply {
        if (AppConstants.showIap) {
            add(
                MenuItem(
                    R.id.subscribe,
                    if (BillingManager.isPremium) {
                        context.getString(R.string.cancel_subscription)
                    } else {
                        context.getString(R.string.subscribe)
                    }
                )
            )
        }

        add(MenuItem(R.id.invite_user, context.getString(R.string.invite_user)))
        add(MenuItem(R.id.feedback, context.getString(R.string.feedback)))

        if (!DeviceUtils.isRateAppHidden(context)) {
            add(MenuItem(R.id.rate_app, context.getString(R.string.rate_app)))
        }

        add(MenuItem(R.id.settings, context.getString(R.string.menu_settings)))
    }.toList()

    override fun getItemCount() = items.size
    /**
     * The view type is the layout resource id itself, which onCreateViewHolder inflates directly.
     */
    override fun getItemViewType(position: Int) = items[position].viewType
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is MenuViewHolder -> holder.bind(items[position])
            else -> throw IllegalArgumentException("Unknown view holder")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, @LayoutRes viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return when (viewType) {
            // menu_item is the only known layout, and its root must be a TextView for this cast to
            // succeed.
            R.layout.menu_item -> MenuViewHolder(
                view as TextView,
                listener
            )
            else -> throw IllegalArgumentException("Unknown view type $viewType")
        }
    }
}
