/*
 * Exchange settings: a boxed active flag, a Theme, and a version int that defaults to 0.
 */
package app.model4;

public class Exchange extends BaseModel {

    public Boolean active;
    public Theme theme;
    public int version;

}
