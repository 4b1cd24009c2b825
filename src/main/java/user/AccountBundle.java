/*
 * Keeps one int for each of most sections of user.UserState, which holds this as its versions
 * field; an unset int stays 0.
 */
package user;

import java.io.Serializable;

/**
 * Model read and written by AccountBundleTypeAdapter.
 */
public class AccountBundle implements Serializable {
    public int cart;
    public int wishlist;
    public int abVariables;
    public int accountDetails;
    public int abResponse;
    public int userAccountState;
    public int location;
    public int lockinResponse;
    public int notifications;
}
