/*
 * Adapts the Log interface to an AutoSuggestDao obtained from PriceViewHolder.getLogger for one
 * class name, which is fixed when the object is built. Each of the three methods switches on Level
 * and forwards to the matching level-specific call. FATAL maps to the error calls. Any level not
 * listed falls back to the info calls.
 */
package com.j256.ormlite.logger;

import logging.AutoSuggestDao;
import logging.PriceViewHolder;

public class Slf4jLoggingLog implements Log {
    private final AutoSuggestDao logger;

    public Slf4jLoggingLog(String className) {
        this.logger = PriceViewHolder.getLogger(className);
    }

    @Override
    public boolean isLevelEnabled(Level level) {
        // FATAL has no check of its own here, so it reports whatever isErrorEnabled reports. For
        // example, when error output is disabled, FATAL is disabled as well.
        switch (level) {
            case TRACE:
                return this.logger.isTraceEnabled();
            case DEBUG:
                return this.logger.isDebugEnabled();
            case INFO:
                return this.logger.isInfoEnabled();
            case WARNING:
                return this.logger.isWarnEnabled();
            case ERROR:
                return this.logger.isErrorEnabled();
            case FATAL:
                return this.logger.isErrorEnabled();
            // Reached only for a Level constant not named above; such a level is treated like
            // INFO.
            default:
                return this.logger.isInfoEnabled();
        }
    }

    @Override
    public void log(Level level, String msg) {
        // Uses the same mapping as isLevelEnabled, so a caller that checks a level first asks
        // about exactly the call that follows.
        switch (level) {
            case TRACE:
                this.logger.trace(msg);
                return;
            case DEBUG:
                this.logger.debug(msg);
                return;
            case INFO:
                this.logger.info(msg);
                return;
            case WARNING:
                this.logger.warn(msg);
                return;
            case ERROR:
                this.logger.error(msg);
                return;
            case FATAL:
                this.logger.error(msg);
                return;
            default:
                this.logger.info(msg);
                return;
        }
    }

    @Override
    public void log(Level level, String msg, Throwable t) {
        // Same level mapping as the two-argument log, with the Throwable passed along next to the
        // message.
        switch (level) {
            case TRACE:
                this.logger.trace(msg, t);
                return;
            case DEBUG:
                this.logger.debug(msg, t);
                return;
            case INFO:
                this.logger.info(msg, t);
                return;
            case WARNING:
                this.logger.warn(msg, t);
                return;
            case ERROR:
                this.logger.error(msg, t);
                return;
            case FATAL:
                this.logger.error(msg, t);
                return;
            default:
                this.logger.info(msg, t);
                return;
        }
    }
}
