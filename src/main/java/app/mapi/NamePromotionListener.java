/*
 * Single-method callback that hands a control name to its implementer.
 */
package app.mapi;

public interface NamePromotionListener {
    void promoteName(String controlName);
}
