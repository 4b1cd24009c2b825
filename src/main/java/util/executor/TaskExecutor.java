/*
 * Names an Executor type of its own without adding any methods.
 */
package util.executor;

import java.util.concurrent.Executor;

public interface TaskExecutor extends Executor {}
