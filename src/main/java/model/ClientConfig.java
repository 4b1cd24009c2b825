package model;

import java.io.Serializable;

/**
 * Model read and written by ClientConfigTypeAdapter.
 */
public class ClientConfig implements Serializable {
    public CompanyConfig companyConfig;
    public String clientId;
    public AppConfig appConfig;
}
