/*
 * Serializable record of title, subtitle, label and nullable timestamp, plus referral ids, name
 * and mobile number.
 */
package app.legacy.catalog;

import java.io.Serializable;

public class Timing implements Serializable{
    public String title;
    public String subtitle;
    public Long timestamp;
    public String label;

    public String referralId;
    public Long referralProgramId;
    public String name;
    public String mobileNumber;
}
