/*
 * Carries a phone number, a replacement phone number and a PIN code as public, mutable fields. The
 * nested Builder collects the same three values through chained setters, and build() copies them
 * into a new request.
 */
package com.bratanor.commonCommunity.helper;

public class PhoneNumberVerificationRequest {

  public String phoneNumber;
  public String newPhoneNumber;
  public String pinCode;

  /**
   * Leaves all three fields null. They are filled in by direct assignment or by Builder.build().
   */
  public PhoneNumberVerificationRequest() {
  }

  public String getNewPhoneNumber() {
    return newPhoneNumber;
  }

  public String getPhoneNumber() {
    return phoneNumber;
  }

  public String getPinCode() {
    return pinCode;
  }

  public static class Builder {

    public String phoneNumber;
    public String newPhoneNumber;

    public Builder newPhoneNumber(String newPhoneNumber) {
      this.newPhoneNumber = newPhoneNumber;
      return this;
    }

    public Builder phoneNumber(String phoneNumber) {
      this.phoneNumber = phoneNumber;
      return this;
    }

    public String pinCode;

    public Builder pinCode(String pinCode) {
      this.pinCode = pinCode;
      return this;
    }

    /**
     * Each call makes a new request from the builder's current fields, so the builder can be
     * reused. Any value never set stays null.
     */
    public PhoneNumberVerificationRequest build() {
      PhoneNumberVerificationRequest request = new PhoneNumberVerificationRequest();
      request.phoneNumber = phoneNumber;
      request.newPhoneNumber = newPhoneNumber;
      request.pinCode = pinCode;
      return request;
    }
  }
}
