package app.experiments

/**
 * A named configuration entry whose current value is read with getValue.
 */
abstract class ConfigEntry(val fieldName: String) {
    /**
     * The value is typed Any, so callers cast it to the type the entry holds.
     */
    abstract fun getValue(): Any
}
