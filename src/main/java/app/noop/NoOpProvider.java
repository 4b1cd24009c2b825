/*
 * Hands out one shared Chain whose methods do nothing: both obtain overloads ignore their
 * arguments and return the same instance, and withTag and withValue return this so calls can still
 * be chained before finish.
 */
package app.noop;

public final class NoOpProvider {
    private static final Chain NOOP = new NoOpChain();

    public static Chain obtain(long pageType, String fetchMethod) {
        return NOOP;
    }

    public static Chain obtain(long elapsed) {
        return NOOP;
    }

    private static class NoOpChain extends Chain {
        @Override
        public Chain withTag(String key, int value) {
            return this;
        }

        @Override
        public Chain withValue(String key, Object value) {
            return this;
        }

        @Override
        public void finish() {
        }
    }

    public abstract static class Chain {
        public abstract Chain withTag(String key, int value);

        public abstract Chain withValue(String key, Object value);

        public abstract void finish();
    }
}
