package app.session;

import java.lang.reflect.Type;

/**
 * Factory that needs to be implemented for providing necessary error checkers.
 */
public interface ErrorCheckerFactory {

  /**
   * Get the error checker for the given return type and error type.
   * @param type return type of the url
   * @param errorType type of the error information
   * @return Error checker
   */
  ErrorResponseChecker<?, ?> getInstance(Type type, Type errorType);
}
