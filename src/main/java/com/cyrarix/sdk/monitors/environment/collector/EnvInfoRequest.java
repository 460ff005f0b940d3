/*
 * Request keyed "environment.get-env-info" that carries no fields and is answered with an EnvInfo.
 */
package com.cyrarix.sdk.monitors.environment.collector;

import com.cyrarix.sdk.core.message.AnsRequest;
import com.cyrarix.sdk.core.message.Request;

@Request("environment.get-env-info")
public final class EnvInfoRequest implements AnsRequest<EnvInfo> {
}
