/*
 * Holds request parameters, all as strings, including the numeric start and count and the loggedIn
 * flag.
 */
package app.request;

import java.io.Serializable;

/**
 * Model read and written by ParamsAdapter.
 */
public class RequestParams implements Serializable {
    public String useSession;
    public String q;
    public String start;
    public String count;
    public String store;
    public String nsid;
    public String vid;
    public String loggedIn;
}
