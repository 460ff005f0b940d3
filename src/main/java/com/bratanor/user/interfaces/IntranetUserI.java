package com.bratanor.user.interfaces;

import org.jetbrains.annotations.NotNull;

/**
 * Intranet users add nothing to CommonUserI and use only its shared helpers.
 */
public interface IntranetUserI extends CommonUserI {

    /**
     * Each helper delegates directly to the CommonUserI default implementation.
     */
    public static final class DefaultImpls {

        @NotNull
        public static String getFullName(final @NotNull IntranetUserI $this) {
            return CommonUserI.DefaultImpls.getFullName($this);
        }

        @NotNull
        public static String getCapitalizedFullName(final @NotNull IntranetUserI $this) {
            return CommonUserI.DefaultImpls.getCapitalizedFullName($this);
        }

        @NotNull
        public static String getStoreName(final @NotNull IntranetUserI $this) {
            return CommonUserI.DefaultImpls.getStoreName($this);
        }
    }

}
