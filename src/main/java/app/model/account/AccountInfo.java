/*
 * Serializable holder of an account's token, username and numeric rank.
 */
package app.model.account;

import java.io.Serializable;

public class AccountInfo implements Serializable {

    public String token;

    public String username;

    public int rank;
}
