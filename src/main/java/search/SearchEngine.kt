package search

import android.graphics.Bitmap
import android.net.Uri

/**
 * A search engine read from a search-plugin XML: its search URL templates, the mobile one first.
 */
class SearchEngine(
    @JvmField val identifier: String,
    @JvmField val name: String,
    @JvmField val icon: Bitmap,
    @JvmField val urlTemplates: List<Uri>,
    @JvmField val suggestUri: Uri?
)
