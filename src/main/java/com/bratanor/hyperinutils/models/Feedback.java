/*
 * Mutable holder for one feedback submission: sender name, email address, message text, whether a
 * reply is wanted, the recipient Store and the chosen categories. It can be filled through setters
 * after the no-argument constructor or all at once through the full constructor.
 */
package com.bratanor.hyperinutils.models;

import com.google.common.collect.Lists;

import java.util.List;

public class Feedback {

    private String name;
    private String emailAddress;
    private String feedback;
    private boolean requestResponse;
    private Store recipient;
    /**
     * Starts as an empty list so that getCategories is non-null after the no-argument constructor.
     * The setter and full constructor store whatever list they get, null included.
     */
    private List<FeedbackCategory> categories = Lists.newArrayList();

    public Feedback() {
    }

    /**
     * Returns the stored list itself, so adding to it changes this feedback's categories.
     */
    public List<FeedbackCategory> getCategories() {
        return categories;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public String getFeedback() {
        return feedback;
    }

    public String getName() {
        return name;
    }

    public Store getRecipient() {
        return recipient;
    }

    public boolean isRequestResponse() {
        return requestResponse;
    }

    public void setCategories(List<FeedbackCategory> categories) {
        this.categories = categories;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRecipient(Store recipient) {
        this.recipient = recipient;
    }

    public void setRequestResponse(boolean requestResponse) {
        this.requestResponse = requestResponse;
    }

    /**
     * Stores the given list reference as is, without copying it.
     */
    public Feedback(final String name, final String emailAddress, final String feedback, final boolean requestResponse, final Store recipient, final List<FeedbackCategory> categories) {
        this.name = name;
        this.emailAddress = emailAddress;
        this.feedback = feedback;
        this.requestResponse = requestResponse;
        this.recipient = recipient;
        this.categories = categories;
    }

}
