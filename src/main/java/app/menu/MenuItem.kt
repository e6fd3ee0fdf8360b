/*
 * One menu row: its view id, its title and its fixed row layout.
 */
package app.menu

import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import com.dorradex.proxy.R

internal class MenuItem(@IdRes val id: Int, val title: String)
{
    @LayoutRes
     val viewType = R.layout.menu_item
}
