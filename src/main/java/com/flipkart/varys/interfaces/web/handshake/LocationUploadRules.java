/*
 * Location upload rules (completed flag, start time, mandatory flag) are built through the nested
 * Builder, whose build() passes itself to the public constructor; the constructor copies the three
 * values, and there are getters but no setters.
 */
package com.flipkart.varys.interfaces.web.handshake;

public class LocationUploadRules {
    /**
     * Boxed Boolean, so completed and mandatory stay null when the builder never sets them.
     */
    private Boolean completed;
    private long fromTime;
    private Boolean mandatory;

    public LocationUploadRules(Builder builder) {
        this.fromTime = builder.fromTime;
        this.completed = builder.completed;
        this.mandatory = builder.mandatory;
    }

    public Boolean getCompleted() {
        return this.completed;
    }

    public long getFromTime() {
        return this.fromTime;
    }

    public Boolean getMandatory() {
        return this.mandatory;
    }

    public static class Builder {
        private Boolean completed;
        private long fromTime;
        private Boolean mandatory;

        public LocationUploadRules build() {
            return new LocationUploadRules(this);
        }

        public Builder completed(Boolean completed) {
            this.completed = completed;
            return this;
        }

        /**
         * Despite its name this sets fromTime. No other builder method sets it, so fromTime stays
         * 0 unless id is called.
         */
        public Builder id(long id) {
            this.fromTime = id;
            return this;
        }

        public Builder mandatory(Boolean mandatory) {
            this.mandatory = mandatory;
            return this;
        }
    }
}
