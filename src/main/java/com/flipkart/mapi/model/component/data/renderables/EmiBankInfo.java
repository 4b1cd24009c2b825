/*
 * Plain model of one bank's EMI offer: the bank name and its list of loan tenures, in public
 * fields that EmiBankInfoTypeAdapter fills directly.
 */
package com.flipkart.mapi.model.component.data.renderables;

import java.util.List;

public class EmiBankInfo {
  public String getBankName() {
    return bankName;
  }

  public List<LoanDetails> getTenures() {
    return tenures;
  }

  public void setBankName(String bankName) {
    this.bankName = bankName;
  }

  public void setTenures(List<LoanDetails> tenures) {
    this.tenures = tenures;
  }

  public String bankName;
  public List<LoanDetails> tenures;
}
