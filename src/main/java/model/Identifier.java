/*
 * Serializable holder for a single public code string.
 */
package model;

import java.io.Serializable;

public class Identifier implements Serializable {
    public String code;
}
