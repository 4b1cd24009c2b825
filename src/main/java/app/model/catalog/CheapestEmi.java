package app.model.catalog;

import java.io.Serializable;

/**
 * Model read and written by MonthlyInstallmentTypeAdapter.
 */
public class CheapestEmi implements Serializable {
    public String url;
    public String monthlyInstallment;
}
