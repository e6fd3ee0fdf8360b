/*
 * Binds an item onto a bare TextView row and sets the item's id as the view id, so shared
 * listeners can identify the tapped item.
 */
package app.menu

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

internal class MenuViewHolder(private val titleView: TextView, private val clickListener: View.OnClickListener) : RecyclerView.ViewHolder(titleView) {
    fun bind(item: MenuItem) {
        titleView.id = item.id
        titleView.text = item.title
        titleView.setOnClickListener(clickListener)
    }
}
