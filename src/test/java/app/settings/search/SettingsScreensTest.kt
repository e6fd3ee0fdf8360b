/*
 * SettingsActivity runs under Robolectric. The field initialiser builds and resumes the activity
 * once per test instance. current() idles the main looper before it reads the fragment in
 * R.id.container, so fragment transactions started by clicks have run. Tests move from the main
 * settings screen to the search engine, custom engine, removal and autocomplete screens. They
 * assert both the views shown and what was stored through PrefsHelper, SearchEngineManager, the
 * default shared preferences and CustomDomains.
 */
package app.settings.search

import android.os.Looper
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.preference.CheckBoxPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceGroup
import androidx.preference.PreferenceManager
import androidx.preference.SwitchPreferenceCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.ads.PrefsHelper
import app.util.AppUtils
import auth.token.AuthHelpers
import com.dorradex.proxy.R
import com.dorradex.proxy.activity.SettingsActivity
import com.dorradex.proxy.autocomplete.AutocompleteAddFragment
import com.dorradex.proxy.autocomplete.AutocompleteListFragment
import com.dorradex.proxy.autocomplete.CustomDomains
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.FirebaseApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import search.SearchEngineManager

@RunWith(RobolectricTestRunner::class)
class SettingsScreensTest {
    /**
     * Firebase is initialised in init because the activity field below is built during
     * construction, and init blocks and property initialisers run in the order they are declared.
     */
    init {
        FirebaseApp.initializeApp(ApplicationProvider.getApplicationContext())
    }

    private val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()

    /**
     * 100 ms of idle time runs posted tasks and short delayed ones; anything delayed longer than
     * that is not reached.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))

    private fun <T> current(): T {
        idle()
        @Suppress("UNCHECKED_CAST")
        return activity.supportFragmentManager.findFragmentById(R.id.container) as T
    }

    private fun PreferenceFragmentCompat.click(keyId: Int) {
        findPreference<Preference>(getString(keyId))!!.performClick()
    }

    /**
     * The names come from the manager's merged list, which leaves out hidden bundled engines and
     * adds custom ones.
     */
    private fun engineNames() = SearchEngineManager.getInstance().getSearchEngines(activity).map { it.name }

    private fun openSearchEngines(): SearchEnginesFragment {
        current<SettingsFragment>().click(R.string.pref_key_screen_search_engine)
        return current()
    }

    @Test
    fun settingsScreenShowsItsEntries() {
        val settings = current<SettingsFragment>()
        for (key in listOf(
            R.string.pref_key_screen_search_engine, R.string.pref_key_screen_autocomplete,
            R.string.pref_key_secure, R.string.pref_key_performance_block_javascript,
            R.string.pref_key_performance_enable_cookies, R.string.pref_key_telemetry
        )) {
            assertNotNull(settings.findPreference(activity.getString(key)))
        }
        assertEquals(activity.getString(R.string.menu_settings), activity.title)
    }

    @Test
    fun choosingAnEngineMakesItTheDefault() {
        openSearchEngines()
        val group = activity.findViewById<RadioGroup>(R.id.search_engine_group)!!
        // Picks the radio button labelled Google; first throws if there is no such button.
        val google = (0 until group.childCount).map { group.getChildAt(it) as RadioButton }.first { it.text == "Google" }
        google.performClick()

        assertEquals("Google", PrefsHelper.getInstance(activity).searchEngine)
        // The URL input builds its searches from the default engine.
        assertEquals("https://www.google.com/search?q=cats", AuthHelpers.buildSearchUrl(activity, "cats"))
        // Back returns to the main settings screen.
        activity.onBackPressedDispatcher.onBackPressed()
        // Back must return to the main screen; current idles first, so the back-stack pop has run.
        current<SettingsFragment>()
    }

    @Test
    fun customEngineNeedsASearchUrlWithPlaceholder() {
        openSearchEngines().click(R.string.pref_key_manual_add_search_engine)
        val add = current<CustomSearchEngineFragment>()
        val view = add.requireView()
        view.findViewById<EditText>(R.id.edit_engine_name)!!.setText("Mine")
        // A URL without the %s placeholder must be rejected: the layout shows an error and no
        // engine named Mine is stored.
        view.findViewById<EditText>(R.id.edit_engine_url)!!.setText("example.com/search")
        shadowOf(activity).clickMenuItem(R.id.menu_save)
        assertNotNull(view.findViewById<TextInputLayout>(R.id.edit_engine_url_layout)!!.error)
        assertFalse("Mine" in engineNames())

        view.findViewById<EditText>(R.id.edit_engine_url)!!.setText("https://example.com/search?q=%s")
        shadowOf(activity).clickMenuItem(R.id.menu_save)
        // apply updates the in-memory preferences at once, and getSearchEngines reads them on
        // every call, so Mine is listed straight after the save.
        assertTrue("Mine" in engineNames())
        current<SearchEnginesFragment>()
    }

    @Test
    fun removedEnginesComeBackOnRestore() {
        openSearchEngines()
        val prefs = PrefsHelper.getInstance(activity)
        // Making the first listed engine the default fixes which row the removal screen must
        // disable.
        prefs.setDefaultSearchEngine(SearchEngineManager.getInstance().getSearchEngines(activity).first())
        shadowOf(activity).clickMenuItem(R.id.menu_remove_search_engines)
        val remove = current<RemoveSearchEnginesFragment>()
        val default = prefs.searchEngine
        val removable = (0 until remove.preferenceScreen.preferenceCount)
            .map { remove.preferenceScreen.getPreference(it) as CheckBoxPreference }
        // The engine searched with cannot be picked for removal.
        assertEquals(listOf(false), removable.filter { it.title == default }.map { it.isEnabled })
        // The first enabled row is any engine other than the default.
        val removed = removable.first { it.isEnabled }
        removed.performClick()
        shadowOf(activity).clickMenuItem(R.id.remove)
        current<SearchEnginesFragment>()
        assertFalse(removed.title in engineNames())

        shadowOf(activity).clickMenuItem(R.id.menu_restore_default_engines)
        assertTrue(removed.title in engineNames())
    }

    @Test
    fun aPluginWhoseFirstImageIsALinkKeepsItsLaterElements() {
        val bundled = activity.resources.openRawResource(R.raw.duckduckgo).bufferedReader().readText()
        // Inserts an Image element that holds a URL right after ShortName, ahead of the plugin's
        // own elements.
        val plugin = bundled.replace("</ShortName>", "</ShortName>\n<Image>https://duckduckgo.com/favicon.ico</Image>")
        val engine = AppUtils.parseSearchPlugin(plugin.byteInputStream(), "ddg")
        assertNotNull(engine.icon)
        // A count of one shows that the Url element after the inserted Image was still parsed.
        assertEquals(1, engine.urlTemplates.size)
    }

    @Test
    fun autocompleteSwitchesPersist() {
        current<SettingsFragment>().click(R.string.pref_key_screen_autocomplete)
        val autocomplete = current<PreferenceFragmentCompat>()
        // Each click toggles a switch and stores its new state in the default shared preferences.
        // The assertions below expect preinstalled to end off and custom to end on.
        autocomplete.click(R.string.pref_key_autocomplete_preinstalled)
        autocomplete.click(R.string.pref_key_autocomplete_custom)
        val prefs = PreferenceManager.getDefaultSharedPreferences(activity)
        assertFalse(prefs.getBoolean(activity.getString(R.string.pref_key_autocomplete_preinstalled), true))
        assertTrue(prefs.getBoolean(activity.getString(R.string.pref_key_autocomplete_custom), false))
        // The settings row says that autocomplete is on; reopened, the screen shows the stored states.
        activity.onBackPressedDispatcher.onBackPressed()
        val settings = current<SettingsFragment>()
        // The preference adapter maps a key to its row position, so the summary view can be read
        // from the bound row.
        val position = (settings.listView.adapter as PreferenceGroup.PreferencePositionCallback)
            .getPreferenceAdapterPosition(activity.getString(R.string.pref_key_screen_autocomplete))
        val summary = settings.listView.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(android.R.id.summary)!!
        // isShown also requires every ancestor to be visible, so the summary is really on screen.
        assertTrue(summary.isShown)
        assertEquals(activity.getString(R.string.preference_state_on), summary.text)
        settings.click(R.string.pref_key_screen_autocomplete)
        val reopened = current<PreferenceFragmentCompat>()
        assertFalse(reopened.findPreference<SwitchPreferenceCompat>(activity.getString(R.string.pref_key_autocomplete_preinstalled))!!.isChecked)
        assertTrue(reopened.findPreference<SwitchPreferenceCompat>(activity.getString(R.string.pref_key_autocomplete_custom))!!.isChecked)
    }

    @Test
    fun customDomainIsAddedToTheList() {
        current<SettingsFragment>().click(R.string.pref_key_screen_autocomplete)
        current<PreferenceFragmentCompat>().click(R.string.pref_key_screen_custom_domains)
        val list = current<AutocompleteListFragment>().requireView() as RecyclerView
        // Row 0 of the custom domain list is expected to be the entry that opens the add screen.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val add = current<AutocompleteAddFragment>().requireView().findViewById<EditText>(R.id.domainView)!!
        add.setText("not a domain")
        shadowOf(activity).clickMenuItem(R.id.menu_save)
        // A rejected save sets the field's error. The next save with a valid domain is expected to
        // store it and return to the list.
        assertNotNull(add.error)

        add.setText("example.com")
        shadowOf(activity).clickMenuItem(R.id.menu_save)
        assertEquals(listOf("example.com"), CustomDomains.load(activity))
        val rows = current<AutocompleteListFragment>().requireView() as RecyclerView
        // Two rows are expected: the add entry and example.com.
        assertEquals(2, rows.adapter!!.itemCount)
    }

    @Test
    fun checkedCustomDomainsAreRemoved() {
        // owl-books.example is added first. The checkbox in row 0 is expected to select it, since
        // example.com is the domain left after removal.
        CustomDomains.add(activity, "owl-books.example")
        CustomDomains.add(activity, "example.com")
        current<SettingsFragment>().click(R.string.pref_key_screen_autocomplete)
        current<PreferenceFragmentCompat>().click(R.string.pref_key_screen_custom_domains)
        val list = current<AutocompleteListFragment>().requireView() as RecyclerView
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<CheckBox>(R.id.checkbox)!!.performClick()
        shadowOf(activity).clickMenuItem(R.id.remove)
        assertEquals(listOf("example.com"), CustomDomains.load(activity))
        // Idling lets the list refresh after the removal before its row count is read.
        idle()
        assertEquals(2, list.adapter!!.itemCount)
    }
}
