package app.network.response;

import fdp.FdpEventTracking;
import serialization.BindingFlag;
import serialization.FieldAlias;

import java.io.Serializable;

public abstract class BaseResponse implements Serializable {
    public String message;
    public String messageType;
    public FdpEventTracking meta;

    /**
     * Boxed, so it stays null unless a value is bound to it.
     */
    @BindingFlag
    @FieldAlias("isNewUser")
    public Boolean isNewUser;
}
