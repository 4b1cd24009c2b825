/*
 * Serializable holder of a code string, its Labels and a Flag.
 */
package app.response3;

import java.io.Serializable;

public class Envelope implements Serializable {

    public String code;
    public Labels detail;
    public Flag meta;

}
