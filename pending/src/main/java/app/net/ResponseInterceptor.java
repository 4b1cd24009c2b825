/*
 * Contract for handling a network call's outcome per service id and request context: one method
 * receives an IOException failure, the other receives a Response and returns one.
 */
package app.net;

import java.io.IOException;

import network.NetworkService.RequestContext;
import okhttp3.Request;
import okhttp3.Response;

public interface ResponseInterceptor {

    void interpretError(final int serviceId, final RequestContext requestContext,
                        final Request request, final IOException e);

    Response interpretResponseStream(final int serviceId, final RequestContext requestContext,
                                     final Request request, final Response response);
}
