/*
 * Exposes the result of AppModule.provideModule() as a provider whose single instance is created
 * only when getInstance is first called; get and provideInstance both pass that result, with a
 * message text, through d_2.c.
 */
package app.di;

import ce.b_2;
import ce.d_2;

public final class ModuleProvider implements b_2<ModuleInstance> {

    private static final class SingletonHolder {

        /**
         * The holder class is initialised only on first access, so the JVM builds this instance
         * lazily and exactly once.
         */
        private static final ModuleProvider INSTANCE = new ModuleProvider();
    }

    public static ModuleProvider getInstance() {

        return SingletonHolder.INSTANCE;
    }

    public static ModuleInstance provideInstance() {

        return d_2.c(AppModule.provideModule(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ModuleInstance get() {

        return provideInstance();
    }
}
