/*
 * Registers under the experiments key and reports its mutable JSONObject as the entry's value.
 */
package app.experiments

import org.json.JSONObject

class ExperimentsConfig : ConfigEntry("experiments") {
    val experiments: JSONObject = JSONObject()

    override fun getValue(): Any = experiments
}
