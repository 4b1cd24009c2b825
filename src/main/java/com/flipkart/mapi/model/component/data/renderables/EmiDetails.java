/*
 * Five integer EMI figures, each 0 until set.
 */
package com.flipkart.mapi.model.component.data.renderables;

public class EmiDetails {
    public int installment;
    public int interestRate;
    public int interestToBank;
    public int tenure;
    public int totalCost;
}
