/*
 * Serializable unit with a required double amount and a nullable Double total.
 */
package app.legacy.pricing;

import java.io.Serializable;

public class Measurement implements Serializable{
    public String unit;
    public double amount;
    public Double total;
}
