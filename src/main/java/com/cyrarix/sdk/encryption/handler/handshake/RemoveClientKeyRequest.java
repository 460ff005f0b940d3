package com.cyrarix.sdk.encryption.handler.handshake;

import com.cyrarix.sdk.core.message.Request;

/**
 * Has no fields: the request id alone names the channel whose key is removed.
 */
@Request("encryption.remove-client-key")
public final class RemoveClientKeyRequest {
}
