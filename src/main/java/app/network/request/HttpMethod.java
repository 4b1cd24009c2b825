/*
 * Lists HTTP verbs with secure variants for all four and form-encoded variants for POST and PUT
 * only.
 */
package app.network.request;

public enum HttpMethod {
    POST,
    PUT,
    DELETE,
    GET,
    POST_SECURE,
    PUT_SECURE,
    DELETE_SECURE,
    GET_SECURE,
    POST_FORM,
    PUT_FORM,
    POST_FORM_SECURE,
    PUT_FORM_SECURE
}
