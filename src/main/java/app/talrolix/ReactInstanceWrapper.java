/*
 * Wraps a React Native ReactInstanceManager with a usage counter and a chain of JS-call exception
 * handlers. Build it only through builder() and buildAbstractReactInstance. That builder records
 * the packages it was given and registers the wrapper as the native-module exception handler.
 * Callers pair markBeingUsed with destroy and check isNotReferenced. disposeInstance performs the
 * actual teardown.
 */
package app.talrolix;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactInstanceManagerBuilder;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModuleCallExceptionHandler;

import reporting.ExceptionHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ReactInstanceWrapper implements NativeModuleCallExceptionHandler {

    /**
     * Changed only by markBeingUsed and destroy. A value of zero is what isNotReferenced reports
     * as unused.
     */
    private int referenceCount;
    private List<ReactPackage> solsaRa;
    private ReactInstanceManager reactInstanceManager;
    /**
     * Copy-on-write lets handleException iterate safely even if handlers are added or removed
     * during dispatch.
     */
    private CopyOnWriteArrayList<ExceptionHandler> jsCallExceptionHandlers = new CopyOnWriteArrayList<>();
    private boolean vmInconsistent;

    private ReactInstanceWrapper(List<ReactPackage> solsaRa)
    {
        referenceCount = 0;
        this.solsaRa = solsaRa;
    }

    private void decrementReferenceCount()
    {
        this.referenceCount = this.referenceCount - 1;
    }

    public static ReactInstanceWrapperBuilder builder() {
        return new ReactInstanceWrapperBuilder();
    }

    private void incrementReferenceCount()
    {
        this.referenceCount = this.referenceCount + 1;
    }

    private void clearJSCallExceptionHandlers() {
        this.jsCallExceptionHandlers.clear();
    }

    private void setReactInstanceManager(ReactInstanceManager reactInstanceManager)
    {
        this.reactInstanceManager = reactInstanceManager;
    }

    public void addJSCallExceptionHandler(ExceptionHandler exceptionHandler) {
        // Inserting at index 0 puts the newest handler first in the dispatch order.
        this.jsCallExceptionHandlers.add(0, exceptionHandler);
    }

    /**
     * Only lowers the usage count. The manager stays alive until disposeInstance is called.
     */
    public void destroy () {
        this.decrementReferenceCount();
    }

    /**
     * Handlers are cleared first, so no exception reaches them during shutdown. The host is then
     * paused and destroyed before the manager itself is destroyed. This is skipped when the build
     * failed and no manager was set.
     */
    public void disposeInstance() {
        if(getReactInstanceManager() != null) {
            this.clearJSCallExceptionHandlers();
            getReactInstanceManager().onHostPause();
            getReactInstanceManager().onHostDestroy();
            getReactInstanceManager().destroy();
        }
    }

    public ReactInstanceManager getReactInstanceManager() {
        return reactInstanceManager;
    }

    public List<ReactPackage> getSolsaRa() {
        return this.solsaRa;
    }

    public boolean isNotReferenced() {
        return this.referenceCount == 0;
    }

    public boolean isVMInconsistent() {
        return vmInconsistent;
    }

    public void markBeingUsed() {
        this.incrementReferenceCount();
    }

    public void removeJSCallExceptionHandler(ExceptionHandler exceptionHandler) {
        this.jsCallExceptionHandlers.remove(exceptionHandler);
    }

    public void setVMInconsistent(boolean vmInconsistent) {
        this.vmInconsistent = vmInconsistent;
    }

    @Override
    public void handleException(Exception e) {
        // Handlers are tried newest first; the first one that handles the exception stops the chain.
        for (ExceptionHandler exceptionHandler : this.jsCallExceptionHandlers) {
           if (exceptionHandler.handleException(e) == true) {
               break;
           }
        }
    }


    /**
     * Records every package it hands to the parent builder, so the wrapper can return them through
     * getSolsaRa.
     */
    public static class ReactInstanceWrapperBuilder extends ReactInstanceManagerBuilder {

        private List<ReactPackage> packages = new ArrayList<ReactPackage>();

        /**
         * Package-private, so outside code obtains the builder through
         * ReactInstanceWrapper.builder().
         */
        ReactInstanceWrapperBuilder() {

        }

        @Override
        public ReactInstanceManagerBuilder addPackage(ReactPackage reactPackage) {
            packages.add(reactPackage);
            return super.addPackage(reactPackage);
        }

        @Override
        public ReactInstanceManagerBuilder addPackages(List<ReactPackage> packages) {
            this.packages.addAll(packages);
            return super.addPackages(packages);
        }

        @Override
        public ReactInstanceManager build() {
            // Blocked so that every build goes through buildAbstractReactInstance and is wrapped.
            throw new UnsupportedOperationException("Not supported, use buildAbstractReactInstance() instead");
        }

        public ReactInstanceWrapper buildAbstractReactInstance() throws IOException {
            ReactInstanceWrapper instance = new ReactInstanceWrapper(packages);
            // In developer-support mode no handler is installed here, so native-module exceptions
            // are not routed to this wrapper's handlers.
            if (!mUseDeveloperSupport) {
                // Calls the parent method directly, because this class's own override throws.
                super.setNativeModuleCallExceptionHandler(instance);
            }
            try {
                instance.setReactInstanceManager(super.build());
            } catch (IOException e) {
                e.printStackTrace();
            }
            return instance;
        }

        @Override
        public ReactInstanceManagerBuilder setNativeModuleCallExceptionHandler(NativeModuleCallExceptionHandler handler) {
            // Blocks outside handlers, so native-module exceptions reach only the wrapper's
            // handler chain.
            throw new UnsupportedOperationException("Not supported, use AbstractReactInstance for subscribing to events");
        }


    }

}
