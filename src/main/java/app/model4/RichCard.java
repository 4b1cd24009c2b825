/*
 * Rich card with wrapped Action texts, an image, wrapped buttons, lists of wrapped item
 * collections, a color and two timing values. duration and expiryTime are boxed Longs, so null
 * means unset, and nothing here converts one into the other.
 */
package app.model4;

import app.catalog.ItemCollection;

import wrapper.ValueWrapper;

import java.util.List;

public class RichCard extends BaseModel {


    public ValueWrapper<Action> primary;
    public ValueWrapper<Action> secondary;
    public Page image;
    public ValueWrapper<Action> title;

    /**
     * Holds a single wrapped ButtonData, not a list, whatever its name suggests.
     */
    public ValueWrapper<ButtonData> buttonGroup;
    public ValueWrapper<ButtonData2> button;
    public List<ValueWrapper<ItemCollection>> bundles;
    public Long duration;

    public ValueWrapper<Action> subTitle;
    public String backgroundColor;
    public ValueWrapper<ButtonData> richButton;
    public Long expiryTime;
    public List<ValueWrapper<ItemCollection>> descriptions;
}
