/*
 * Serializable holder for a single account identifier string.
 */
package model.account;

import java.io.Serializable;

public class AccountInfo implements Serializable {

    public String accountId;

}
