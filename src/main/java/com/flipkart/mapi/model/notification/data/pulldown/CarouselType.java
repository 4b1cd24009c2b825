/*
 * Enumerates grid layouts and maps an integer grid code to one of them.
 */
package com.flipkart.mapi.model.notification.data.pulldown;

public enum CarouselType {
    ONE_GRID, TWO_GRID, THREE_GRID, NONE;

    public static CarouselType getType( int gridType ) {
        CarouselType type;
        switch ( gridType ) {
            // Values outside 1 to 3, such as 0, -1 or 7, fall to NONE. ONE_GRID has ordinal 0, so
            // ordinal() is not the grid code.
            default:
            case 0:
                type = NONE;
                break;
            case 1:
                type = ONE_GRID;
                break;
            case 2:
                type = TWO_GRID;
                break;
            case 3:
                type = THREE_GRID;
                break;
        }
        return type;
    }
}
