package com.cyrarix.sdk.monitors.sqlite.request;

import com.cyrarix.sdk.core.message.AnsRequest;
import com.cyrarix.sdk.core.message.Request;
import com.cyrarix.sdk.monitors.sqlite.response.ListDatabasesResponse;

/**
 * Carries no fields; the request name alone says what is asked.
 */
@Request("sqlite.list-databases")
public final class ListDatabasesRequest implements AnsRequest<ListDatabasesResponse> {
}
