package session

import androidx.lifecycle.MutableLiveData
import java.util.UUID

/**
 * One browsing session. The web view clients keep url, progress, loading and secure up to date.
 */
class Session(val source: Int, url: String, val id: String = UUID.randomUUID().toString()) {
    /**
     * Every field starts with a value, so readers never see null.
     */
    val url = NonNullLiveData(url)
    val progress = NonNullLiveData(0)
    val loading = NonNullLiveData(false)
    val secure = NonNullLiveData(false)

    companion object {
        const val SOURCE_USER_ENTERED = 0
        const val SOURCE_VIEW = 1
        const val SOURCE_SHARE = 2
        const val SOURCE_MENU = 3
        const val SOURCE_CUSTOM_TAB = 6
    }
}

/**
 * LiveData that always holds a value.
 */
class NonNullLiveData<T : Any>(initial: T) : MutableLiveData<T>(initial) {
    /**
     * The constructor always sets a value; this throws only if null is set later from Java.
     */
    override fun getValue(): T = super.getValue()!!
}
