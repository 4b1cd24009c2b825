/*
 * Serializable holder for an error's content: title, primary and secondary messages, an action and
 * its label, an image, a code and a description. Every field is public and, except description,
 * also has a getter and setter.
 */
package error2;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;

import java.io.Serializable;

public class ErrorInfo implements Serializable {

    public String title;

    public String primaryMessage;

    public String secondaryMessage;

    public String actionMessage;

    /**
     * Java serialization of an ErrorInfo also writes this field, so any RenderableAction stored
     * here must itself be serializable or writing fails with NotSerializableException.
     */
    public RenderableAction action;

    public String image;

    public String code;

    /**
     * Has no getter or setter, so it is read and written only through the public field.
     */
    public String description;


    public RenderableAction getAction() {
        return action;
    }


    public String getActionMessage() {
        return actionMessage;
    }


    public String getCode() {
        return code;
    }


    public String getImage() {
        return image;
    }


    public String getPrimaryMessage() {
        return primaryMessage;
    }


    public String getSecondaryMessage() {
        return secondaryMessage;
    }


    public String getTitle() {
        return title;
    }


    public void setAction(RenderableAction action) {
        this.action = action;
    }


    public void setActionMessage(String actionMessage) {
        this.actionMessage = actionMessage;
    }


    public void setCode(String code) {
        this.code = code;
    }


    public void setImage(String image) {
        this.image = image;
    }


    public void setPrimaryMessage(String primaryMessage) {
        this.primaryMessage = primaryMessage;
    }


    public void setSecondaryMessage(String secondaryMessage) {
        this.secondaryMessage = secondaryMessage;
    }


    public void setTitle(String title) {
        this.title = title;
    }

}
