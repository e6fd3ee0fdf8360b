/*
 * Reports the default locale's country and language, read afresh on each call; q does nothing.
 */
package app.locale

import androidx.activity.result.c_2
import java.util.Locale

class LocaleInfo : c_2() {
    override fun l(): String {
        return Locale.getDefault().country
    }

    override fun m(): String {
        return Locale.getDefault().language
    }

    override fun q() {
        //empty
    }
}
