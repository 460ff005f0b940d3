package com.bratanor.user.interfaces;

import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * User fields shared by community-style users; every value except accepted consent documents may
 * be null.
 */
public interface CommonCommunityUserI extends CommonUserI {

    /**
     * The date of birth is held as a string, so its format is set by whoever writes it.
     */
    @Nullable
    String getDateOfBirth();

    void setDateOfBirth(@Nullable String date);

    @Nullable
    String getPostalCode();

    void setPostalCode(@Nullable String postalCode);

    @Nullable
    Date getJoinedDate();

    void setJoinedDate(@Nullable Date joinedDate);

    @Nullable
    String getGender();

    void setGender(@Nullable String gender);

    @Nullable
    String getEmailSendingAcceptedDate();

    void setEmailSendingAcceptedDate(@Nullable String emailSendingAcceptedDate);

    @Nullable
    Boolean getEmailSendingAccepted();

    void setEmailSendingAccepted(@Nullable Boolean emailSendingAccepted);

    @Nullable
    Boolean getSmsSendingAccepted();

    void setSmsSendingAccepted(@Nullable Boolean smsSendingAccepted);

    @Nullable
    Boolean getPrivacyPolicyAccepted();

    void setPrivacyPolicyAccepted(@Nullable Boolean privacyPolicyAccepted);

    @Nullable
    String getNewEmailAddress();

    void setNewEmailAddress(@Nullable String newEmailAddress);

    @Nullable
    String getSmsSendingAcceptedDate();

    void setSmsSendingAcceptedDate(@Nullable String smsSendingAcceptedDate);

    /**
     * The accepted consent document ids are never null; an empty list means no consents were
     * accepted.
     */
    @NotNull
    List<Long> getConsentDocumentsAccepted();

    void setConsentDocumentsAccepted(@NotNull List<Long> consentDocumentsAccepted);


    /**
     * Static helpers that forward to CommonUserI defaults, letting Java callers use the shared
     * name and store logic.
     */
    public static final class DefaultImpls {

        @NotNull
        public static String getFullName(final @NotNull CommonCommunityUserI $this) {
            return CommonUserI.DefaultImpls.getFullName($this);
        }

        @NotNull
        public static String getCapitalizedFullName(final @NotNull CommonCommunityUserI $this) {
            return CommonUserI.DefaultImpls.getCapitalizedFullName($this);
        }

        @NotNull
        public static String getStoreName(final @NotNull CommonCommunityUserI $this) {
            return CommonUserI.DefaultImpls.getStoreName($this);
        }
    }

}
