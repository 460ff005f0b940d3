package com.bratanor.user.interfaces;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CommunityUserI extends CommonCommunityUserI {

    /**
     * Returns a separate user instance, so edits can be made without touching this one.
     */
    @NotNull
    CommunityUserI userCopy();

    /**
     * The first and second register plates each have their own verified flag; a null flag is
     * distinct from false.
     */
    @Nullable
    String getRegisterPlate();

    void setRegisterPlate(@Nullable String registerPlate);

    @Nullable
    String getSecondRegisterPlate();

    void setSecondRegisterPlate(@Nullable String secondRegisterPlate);

    @Nullable
    String getReferralCode();

    void setReferralCode(@Nullable String referralCode);

    @Nullable
    Boolean getRegisterPlateVerified();

    void setRegisterPlateVerified(@Nullable Boolean registerPlateVerified);

    @Nullable
    Boolean getSecondRegisterPlateVerified();

    void setSecondRegisterPlateVerified(@Nullable Boolean secondRegisterPlateVerified);


    /**
     * Forwards to CommonCommunityUserI helpers, which in turn forward to CommonUserI.
     */
    public static final class DefaultImpls {

        @NotNull
        public static String getFullName(final @NotNull CommunityUserI $this) {
            return CommonCommunityUserI.DefaultImpls.getFullName($this);
        }

        @NotNull
        public static String getCapitalizedFullName(final @NotNull CommunityUserI $this) {
            return CommonCommunityUserI.DefaultImpls.getCapitalizedFullName($this);
        }

        @NotNull
        public static String getStoreName(final @NotNull CommunityUserI $this) {
            return CommonCommunityUserI.DefaultImpls.getStoreName($this);
        }
    }

}
