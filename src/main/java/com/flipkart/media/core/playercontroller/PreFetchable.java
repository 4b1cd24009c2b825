package com.flipkart.media.core.playercontroller;

/*
 * Interface for players that can pre-fetch content.
 */
public interface PreFetchable {

    /**
     * Redeclared in CombinedPlayer, so one implementation serves both.
     */
    public void preFetch();

}
