package cookie;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import reporting.Reporter;

/**
 * Base of the adapters that look further adapters up in the Gson they were built with and report
 * what they cannot parse. The reporter may be null, in which case reports are dropped.
 */
public abstract class ReportingBase<T> extends TypeAdapter<T> {

    protected final Gson delegate;
    protected final Reporter reporter;

    protected ReportingBase(Gson delegate, Reporter reporter) {
        this.delegate = delegate;
        this.reporter = reporter;
    }

    protected void reportError(String message) {
        if (reporter != null) {
            reporter.report(message);
        }
    }
}
