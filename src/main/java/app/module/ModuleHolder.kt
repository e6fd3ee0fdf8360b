package app.module

import components.DefaultPart
import components.PrimaryComponent
import components.SecondaryComponent
import composite.CompositeModule
import parts.TaggedPart
import settings.PartSettings

object ModuleHolder {

    private object ModuleInitializer : () -> CompositeModule {

        override fun invoke(): CompositeModule {
            // The order is kept: the tagged part comes before the default part in the composite.
            val appModules = listOf(
                TaggedPart(
                    PartSettings(),
                    listOf(PrimaryComponent(), SecondaryComponent()),
                    listOf("ddg"),
                ),

                DefaultPart(),
            )

            return CompositeModule(appModules)
        }
    }

    /**
     * The default lazy is synchronized, so the composite module is built once even if several
     * threads call getModule at the same time.
     */
    val moduleLazy = lazy(ModuleInitializer)

    fun getModule(): CompositeModule = moduleLazy.value
}
