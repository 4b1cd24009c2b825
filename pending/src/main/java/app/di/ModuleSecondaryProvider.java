/*
 * Exposes the result of AppModule.provideSecondaryModule() as a provider whose single instance is
 * created only when getInstance is first called; get and provideInstance both pass that result,
 * with a message text, through d_2.c.
 */
package app.di;

import ce.b_2;
import ce.d_2;

public final class ModuleSecondaryProvider implements b_2<ModuleInstance> {

    private static final class SingletonHolder {

        private static final ModuleSecondaryProvider INSTANCE = new ModuleSecondaryProvider();
    }

    public static ModuleSecondaryProvider getInstance() {

        return SingletonHolder.INSTANCE;
    }

    public static ModuleInstance provideInstance() {

        return d_2.c(AppModule.provideSecondaryModule(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ModuleInstance get() {

        return provideInstance();
    }
}
