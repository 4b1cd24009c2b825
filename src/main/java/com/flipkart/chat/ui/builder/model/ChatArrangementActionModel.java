/*
 * Adds an integer position and a reload flag to the action model. Any of these fields left unset
 * stays at 0 or false.
 */
package com.flipkart.chat.ui.builder.model;

public class ChatArrangementActionModel extends BaseChatActionModel
{
    int posX;
    int posY;
    boolean reload;

    public ChatArrangementActionModel()
    {
        super();
    }

    public ChatArrangementActionModel(ChatAction action)
    {
        super(action);
    }

    public int getPosX()
    {
        return posX;
    }

    public int getPosY()
    {
        return posY;
    }

    public boolean isReload()
    {
        return reload;
    }

    public void setPosX(int posX)
    {
        this.posX = posX;
    }

    /**
     * Sets both coordinates in one call, with the same result as calling setPosX and then setPosY.
     */
    public void setPosXY(int posX, int posY)
    {
        this.posX = posX;
        this.posY = posY;
    }

    public void setPosY(int posY)
    {
        this.posY = posY;
    }

    public void setReload(boolean reload)
    {
        this.reload = reload;
    }
}
