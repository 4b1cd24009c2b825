package userstate;

/**
 * The user state fields handed to JS: the offset of the server clock from the device clock.
 */
public class UserStateData {
    public long serverTimeOffset;
}
