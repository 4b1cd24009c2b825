/*
 * Five bullet styles, each carrying a string equal to its constant name, which toString returns.
 */
package com.flipkart.mapi.model.productInfo;

public enum BulletType {
    TICK("TICK"),
    CROSS("CROSS"),
    LINE("LINE"),
    SPACE("SPACE"),
    NONE("NONE");

    public String bulletType;

    BulletType(String bulletType) {
        this.bulletType = bulletType;
    }

    @Override
    public String toString() {
        return bulletType;
    }
}
