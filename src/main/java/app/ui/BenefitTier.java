package app.ui;

import java.io.Serializable;

/**
 * Value the BenefitTiersAdapter adapter carries under one of its keys.
 */
public class BenefitTier implements Serializable {
}
