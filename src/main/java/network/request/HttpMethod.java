package network.request;

/**
 * Lists the four HTTP verbs and their secure variants, plus form and secure form variants of POST
 * and PUT.
 */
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
