package blobio;

import java.io.Serializable;

/**
 * Model read and written by AccessTokenAdapter.
 */
public class AccessToken implements Serializable {
    public String accessToken;
}
