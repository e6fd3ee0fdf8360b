package telemetry

import android.content.Context
import org.mozilla.telemetry.measurement.SettingsMeasurement

/** Reports the settings listed as important for telemetry from the app's preferences. */
class TelemetrySettingsProvider(context: Context) : SettingsMeasurement.SharedPreferenceSettingsProvider()
