package sms;

import com.flipkart.mapi.model.varys.ErrorCode;
import java.io.Serializable;

/**
 * Model read and written by ErrorWrapperAdapter.
 */
public class ErrorWrapper implements Serializable {
    public ErrorCode errorCode;
}
