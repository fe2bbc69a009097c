/*
 * Checks how FeeCalculator and InvocationContext behave as wrappers around the fee API. One test
 * covers how the invocation mode chooses the endpoint, and one covers how withContext merges a
 * later context into the stored one. A third covers JSON round trips of snake_case wire values,
 * and the last covers how a parse failure is reported. Each test builds its own calculator, so no
 * state is shared between them.
 */
package com.velmelix.feecalculationapi.client.wrappers;

import com.google.gson.JsonParser;
import com.velmelix.feecalculationapi.client.VelmelixApiException;
import com.velmelix.feecalculationapi.client.wrappers.Base.InvocationModeEnum;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

class WrapperRulesTest {

    @Test
    void modeChoosesTheEndPoint() {
        FeeCalculator calculator = new FeeCalculator();
        InvocationContext context = new InvocationContext("secret", "key", null);
        String live = "https://api.payments.example/payments/v1";

        // A null mode is expected to give the live endpoint, just as LIVE does, and the given URL
        // is ignored. Only TEST, at the end of this test, makes getApiEndPoint return the URL
        // passed in.
        calculator.withContext(context, null, "http://localhost:1/given");
        assertEquals(live, calculator.getApiEndPoint());
        calculator.withContext(context, InvocationModeEnum.LIVE, "http://localhost:1/given");
        assertEquals(live, calculator.getApiEndPoint());
        calculator.withContext(context, InvocationModeEnum.SAND_BOX, "http://localhost:1/given");
        assertEquals("https://sbapi.payments.example/payments/v1", calculator.getApiEndPoint());
        calculator.withContext(context, InvocationModeEnum.TEST, "http://localhost:1/given");
        assertEquals("http://localhost:1/given", calculator.getApiEndPoint());
    }

    @Test
    void withContextCopiesOnlyNonNullValues() {
        // The client key and channel are set here, before any context exists. The assertions below
        // expect "client" to remain even after a later context carries "other-client".
        FeeCalculator calculator = new FeeCalculator().forClient("client").videChannel("web");
        calculator.withContext(new InvocationContext("secret", "key-1", "opay"),
            InvocationModeEnum.TEST, "http://localhost:1");
        InvocationContext later = new InvocationContext();
        later.setIdempotentRequestKey("key-2");
        later.setClientKey("other-client");
        // The second context sets only the idempotent key and the client key. The assertions
        // expect the first context's secret and X-OPAY value to survive, because null fields are
        // not copied. They expect the key to change to "key-2" and the product to read
        // VELMELIX_PAYMENTS, though neither context here sets a product.
        calculator.withContext(later, InvocationModeEnum.TEST, "http://localhost:1");

        InvocationContext context = calculator.getInvocationContext();
        assertEquals("secret", context.getSecret());
        assertEquals("key-2", context.getIdempotentRequestKey());
        assertEquals("opay", context.getXOPAYHeaders());
        assertEquals(InvocationContext.ProductEnum.VELMELIX_PAYMENTS, context.getProduct());
        assertEquals("client", context.getClientKey());
        assertEquals("web", context.getChannel());
    }

    @Test
    void jsonRoundTripKeepsWireValues() throws VelmelixApiException {
        String json = "{\"fee_type\":\"add_to_principal\",\"fee_amount\":\"3.50\","
            + "\"fee_config\":{\"fee_structure\":\"percentage_fee_with_limits\","
            + "\"fee_config_details\":[{\"fee_config_type\":\"percentage\","
            + "\"fee_config_params\":{\"fee_percentage\":\"2.5\"}}]},"
            + "\"payment_schedule_type\":\"one_time_payment\",\"account_type\":\"card\","
            + "\"account_subtype\":\"visa_debit\",\"invocation_mode\":\"sand_box\","
            + "\"invocation_context\":{\"product\":\"velmelix_payments\","
            + "\"X-OPAY-Headers\":\"opay\",\"requestor_type\":\"client_agent\"}}";

        FeeCalculator calculator = FeeCalculator.fromJson(json);

        // The nested "percentage" string must come back as the matching enum constant, not as a
        // raw string.
        assertEquals(FeeConfigDetails.FeeConfigTypeEnum.PERCENTAGE,
            calculator.getFeeConfig().getFeeConfigDetails().get(0).getFeeConfigType());
        assertEquals(InvocationContext.RequestorTypeEnum.CLIENT_AGENT,
            calculator.getInvocationContext().getRequestorType());
        // The test compares parsed JSON trees rather than strings, so key order and whitespace
        // don't matter. Each value must still be written back exactly, for example "sand_box",
        // "client_agent" and the amount text "3.50".
        assertEquals(JsonParser.parseString(json), JsonParser.parseString(calculator.toJson()));
    }

    @Test
    void malformedJsonThrowsVelmelixApiException() {
        VelmelixApiException e = assertThrows(VelmelixApiException.class,
            () -> InvocationContext.fromJson("{\"product\":{}}"));
        assertEquals(0, e.getCode());
        assertNotNull(e.getCause());
    }
}
