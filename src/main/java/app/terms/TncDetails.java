package app.terms;

import java.io.Serializable;

/**
 * Value the ReferralProgressAdapter, ReferralStatusAdapter adapters carry under one of its keys.
 */
public class TncDetails implements Serializable {
}
