/*
 * A minimal response model adding a description, a code and a newUser flag.
 */
package app.network.response;

public class SimpleResponse extends BaseResponse {
    public String description;
    public String code;

    public Boolean newUser;
}
