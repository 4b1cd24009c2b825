package app.storage3;

import app.serialization.annotations.BindingFlag;
import app.serialization.annotations.FieldAlias;

import java.io.Serializable;

public class CustomerInfo implements Serializable {
    public String name;
    public String email;
    /**
     * The Java field is named customer, but it is annotated with the alias isCustomer.
     */
    @FieldAlias("isCustomer")
    @BindingFlag
    public boolean customer;
}
