/*
 * Display settings of a bottom sheet as public fields; every one is boxed or a String, so each can
 * be null when not given.
 */
package models;

import java.io.Serializable;

/**
 * Model read and written by BottomSheetConfigTypeAdapter.
 */
public class BottomSheetConfig implements Serializable {
    public String contentMode;
    /**
     * Peek size has two fields, this Double and the Integer peekHeight; nothing here decides which
     * one applies.
     */
    public Double peekPercentage;
    public Boolean showNotch;
    public Integer peekHeight;
    public String backgroundColor;
    public Boolean hideable;
    public Integer cornerRadius;
    public Boolean hideActionBar;
    public String notchColor;
}
