package userstate;

/**
 * The user state payload handed to JS, written by Gson.
 */
public class UserStateResponse {
    public UserStateData data;
}
