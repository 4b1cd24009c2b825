package app.model4;

import java.io.Serializable;

/**
 * Value the BenefitTiersTypeAdapter adapter carries under one of its keys.
 */
public class BenefitTier implements Serializable {
}
