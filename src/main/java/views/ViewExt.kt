package views

import android.view.View

/** Shown or gone. */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/** Shown or gone, as setVisible. */
fun View.setShown(shown: Boolean) = setVisible(shown)

/** Invisible (keeping its space) or shown. */
fun View.setHidden(hidden: Boolean) {
    // INVISIBLE keeps the layout in place, unlike setVisible's GONE.
    visibility = if (hidden) View.INVISIBLE else View.VISIBLE
}
