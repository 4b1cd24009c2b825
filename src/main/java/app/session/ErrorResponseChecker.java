package app.session;

import app.callback.ResponseCallback;
import error.ErrorInfo;

import retrofit2.Response;

/**
 * Interface that needs to be implemented for providing necessary error
 * information from a {@link Response}
 */
public interface ErrorResponseChecker<T, E> {

  /**
   * Check the response for errors and build the necessary error information.
   *
   * @param response Response which needs to be checked for errors
   * @param callback callback for notifying errors
   * @return An object describing the error information from this {@code response}
   */
  ErrorInfo<E> checkResponseForError(Response<T> response, ResponseCallback callback);

}
