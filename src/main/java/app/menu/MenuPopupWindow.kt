/*
 * Focusable popup of wrap-content size that hosts the menu list. The adapter's rows report clicks
 * to this window. The window dismisses itself and then passes the clicked view on to the caller's
 * listener, which tells items apart by view id.
 */
package app.menu

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorradex.proxy.R

internal class MenuPopupWindow(activity: FragmentActivity, private val listener: View.OnClickListener) : PopupWindow(), View.OnClickListener {
    init {
        contentView = LayoutInflater.from(activity).inflate(R.layout.menu, null)

        contentView.findViewById<RecyclerView>(R.id.list)!!.run {
            layoutManager = LinearLayoutManager(context)
            // The window, not the caller, is the rows' listener, so every click goes through
            // onClick below.
            adapter = MenuAdapter(context, this@MenuPopupWindow)
        }

        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        isFocusable = true
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        elevation = activity.resources.getDimension(R.dimen.menu_elevation)
    }

    override fun onClick(view: View) {
        // Dismissing first means the listener runs after the popup has already closed.
        dismiss()
        listener.onClick(view)
    }
}
