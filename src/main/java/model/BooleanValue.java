package model;

import app.model4.BaseModel;

import java.io.Serializable;

/**
 * Value the StagFactory adapter carries under one of its keys.
 */
public class BooleanValue extends BaseModel implements Serializable {
}
