/*
 * Wraps one AddressRecord; the getter returns the public field, null until assigned.
 */
package app.address;

public class AddressWrapper {


    public AddressRecord address;

    public AddressRecord getParameterizedAddress() {
        return address;
    }
}
