/*
 * Checks that CommonUtil.getInvocationContext matches context headers whatever their case, keeps
 * only each header's first value and ignores headers that name no context field.
 */
package com.velmelix.feecalculationapi.client;

import com.velmelix.feecalculationapi.client.wrappers.InvocationContext;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;

class CommonUtilTest {

    @Test
    void invocationContextFromMixedCaseHeaders() {
        // Request_uuid carries two values, so only uuid-1 should survive, and content-type matches
        // no context name and should be dropped.
        InvocationContext context = CommonUtil.getInvocationContext(Map.of(
            "Request_uuid", List.of("uuid-1", "uuid-2"),
            "x-opay-headers", List.of("opay"),
            "REQUESTOR_TYPE", List.of("customer"),
            "content-type", List.of("application/json")));

        assertEquals("uuid-1", context.getRequestUuid());
        assertEquals("opay", context.getXOPAYHeaders());
        assertEquals(InvocationContext.RequestorTypeEnum.CUSTOMER, context.getRequestorType());
    }
}
