package com.bratanor.user.interfaces;

import org.jetbrains.annotations.NotNull;

public interface LoyaltyUserI extends CommonCommunityUserI {

    /**
     * The age-limit flag is a primitive boolean, so unlike the consent flags it cannot be unknown.
     */
    boolean getAgeLimitAccepted();

    void setAgeLimitAccepted(boolean ageLimitAccepted);


    /**
     * Forwards to CommonCommunityUserI helpers, so name formatting stays the same for all user
     * types.
     */
    public static final class DefaultImpls {

        @NotNull
        public static String getFullName(final @NotNull LoyaltyUserI $this) {
            return CommonCommunityUserI.DefaultImpls.getFullName($this);
        }

        @NotNull
        public static String getCapitalizedFullName(final @NotNull LoyaltyUserI $this) {
            return CommonCommunityUserI.DefaultImpls.getCapitalizedFullName($this);
        }

        @NotNull
        public static String getStoreName(final @NotNull LoyaltyUserI $this) {
            return CommonCommunityUserI.DefaultImpls.getStoreName($this);
        }
    }

}
