package app.network.response;

import tracking.FdpEventTracking;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A common base for response models, carrying a message, its type, tracking metadata and a
 * nullable new-user flag mapped from JSON "isNewUser".
 */
public abstract class BaseResponse implements Serializable {
    public String message;
    public String messageType;
    public FdpEventTracking meta;

    @Expose
    @SerializedName("isNewUser")
    public Boolean isNewUser;
}
