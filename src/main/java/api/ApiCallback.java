package api;

import app.session.Call2;
import error.ErrorInfo;

import retrofit2.Response;

/**
 * Callback of a Call2: performUpdate runs first on the network thread for an error-free response,
 * then onSuccess or onFailure on the callback executor.
 */
public interface ApiCallback<T, E> {

    void onSuccess(Call2<T, E> call, Response<T> response);

    void onFailure(Call2<T, E> call, ErrorInfo<E> errorInfo);

    void performUpdate(Response<T> response);
}
