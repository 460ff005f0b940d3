/*
 * Holds a status code and an optional user, read by Gson from the JSON field communityUser; @Keep
 * stops code shrinking from removing or renaming the class.
 */
package com.bratanor.user.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

@Keep
public final class GetUserDto {

    private final int statusCode;

    @SerializedName("communityUser")
    @Nullable
    private final User user;

    public GetUserDto(@Nullable User user, int statusCode) {
        this.user = user;
        this.statusCode = statusCode;
    }

    public final int getStatusCode() {
        return statusCode;
    }

    @Nullable
    public final User getUser() {
        return user;
    }
}
