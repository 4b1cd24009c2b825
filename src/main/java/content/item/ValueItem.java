/*
 * Adds a single string field, value2, to the SerialItem base.
 */
package content.item;

import model.serial.SerialItem;

public class ValueItem extends SerialItem {

    public String value2;

}
