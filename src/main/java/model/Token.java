/*
 * Serializable holder for a single public token string.
 */
package model;

import java.io.Serializable;

public class Token implements Serializable {
    public String token;
}
