package com.bratanor.user.request;

/**
 * The type Verification request.
 */
public class VerificationRequest {

    /**
     * The Email address.
     */
    public String emailAddress;
    /**
     * The Phone number.
     */
    public String phoneNumber;
    /**
     * The Pin code.
     */
    public String pinCode;
    /**
     * The Login.
     */
    public boolean login;

    /**
     * A request made this way has every string null and login false until fields are assigned; the
     * builder fills them through the public fields.
     */
    public VerificationRequest() {
    }

    /**
     * Gets email address.
     *
     * @return the email address
     */
    public String getEmailAddress() {
        return emailAddress;
    }

    /**
     * Gets phone number.
     *
     * @return the phone number
     */
    public String getPhoneNumber() {
        return phoneNumber;
    }

    /**
     * Gets pin code.
     *
     * @return the pin code
     */
    public String getPinCode() {
        return pinCode;
    }

    /**
     * Is login boolean.
     *
     * @return the boolean
     */
    public boolean isLogin() {
        return login;
    }

    /**
     * The type Builder.
     */
    public static class Builder {
        /**
         * The Email address.
         */
        public String emailAddress;
        /**
         * The Phone number.
         */
        public String phoneNumber;
        /**
         * The Pin code.
         */
        public String pinCode;
        /**
         * The Login.
         */
        public boolean login;

        /**
         * Instantiates a new Builder.
         */
        public Builder() {
        }

        /**
         * Email address builder.
         *
         * @param emailAddress the email address
         * @return the builder
         */
        public Builder emailAddress(String emailAddress) {
            this.emailAddress = emailAddress;
            return this;
        }

        /**
         * Login builder.
         *
         * @return the builder
         */
        public Builder login() {
            // The flag can only be switched on; no builder call turns it back off once set.
            this.login = true;
            return this;
        }

        /**
         * Phone number builder.
         *
         * @param phoneNumber the phone number
         * @return the builder
         */
        public Builder phoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
            return this;
        }

        /**
         * Pin code builder.
         *
         * @param pinCode the pin code
         * @return the builder
         */
        public Builder pinCode(String pinCode) {
            this.pinCode = pinCode;
            return this;
        }

        /**
         * Build verification request.
         *
         * @return the verification request
         */
        public VerificationRequest build() {
            // Each call makes a new request from the builder's current values, so changing the
            // builder later leaves requests already built untouched. Fields never set stay null
            // and login stays false.
            VerificationRequest verificationRequest = new VerificationRequest();
            verificationRequest.emailAddress = this.emailAddress;
            verificationRequest.phoneNumber = this.phoneNumber;
            verificationRequest.pinCode = this.pinCode;
            verificationRequest.login = this.login;
            return verificationRequest;
        }
    }
}
