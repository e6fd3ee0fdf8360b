package com.dorradex.proxy.autocomplete

import android.content.Context

/**
 * The domains the user added for autocomplete, in the order they were added.
 */
object CustomDomains {
    private const val PREFS_NAME = "custom_autocomplete"
    private const val KEY_DOMAINS = "custom_domains"

    /**
     * All domains are held as one newline-joined string. Empty parts are dropped, so an empty
     * store gives an empty list.
     */
    fun load(context: Context): List<String> =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .getString(KEY_DOMAINS, "")!!
            .split('\n')
            .filter { it.isNotEmpty() }

    /**
     * A domain already in the list is not added twice.
     */
    fun add(context: Context, domain: String) {
        val domains = load(context)
        if (domain !in domains) {
            // Appended at the end to keep the add order.
            save(context, domains + domain)
        }
    }

    /**
     * Removes every occurrence of the given domains; ones not in the list are ignored.
     */
    fun remove(context: Context, removed: Collection<String>) = save(context, load(context) - removed.toSet())

    /**
     * apply writes to disk in the background, but a load right after already sees the new value.
     */
    private fun save(context: Context, domains: List<String>) =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .edit()
            .putString(KEY_DOMAINS, domains.joinToString("\n"))
            .apply()
}
