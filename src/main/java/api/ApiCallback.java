package api;

import java.io.Serializable;

/**
 * Value the AuthenticationErrorCallback, DcChangeCallback adapters carry under one of its keys.
 */
public class ApiCallback implements Serializable {
}
