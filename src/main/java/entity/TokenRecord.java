package entity;

/**
 * A DetailedRecord that also carries a TokenInfo object.
 */
public class TokenRecord extends DetailedRecord {
    public TokenInfo tokenInfo;
}
