package app.response;

import app.model8.BaseEntity;

/**
 * Adds a single actionModel field to BaseEntity; it stays null until assigned.
 */
public class ActionBindingData extends BaseEntity {

    public Vf.l_2 actionModel;

}
