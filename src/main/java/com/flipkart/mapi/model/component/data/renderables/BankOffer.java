/*
 * Plain data holder for one bank's offer: a bank name and its list of EmiDetails tenures, exposed
 * as public fields and through getters and setters.
 */
package com.flipkart.mapi.model.component.data.renderables;

import java.util.List;

public class BankOffer {

    public List<EmiDetails> tenures;
    public String bankName;

    public String getBankName() {
        return bankName;
    }

    public List<EmiDetails> getTenures() {
        return tenures;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setTenures(List<EmiDetails> tenures) {
        this.tenures = tenures;
    }
}
