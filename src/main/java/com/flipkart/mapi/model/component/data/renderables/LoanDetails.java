/*
 * Five loan figures held as plain int fields, each zero until set.
 */
package com.flipkart.mapi.model.component.data.renderables;

public class LoanDetails {
    public int installment;
    public int interestRate;
    public int interestToBank;
    public int tenure;
    public int totalCost;
}
