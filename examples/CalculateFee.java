/*
 * Example: calculates the fee for an amount against a fee API end point, such as the stand-in
 * server of stubs/FeeServer.java. Run it as README.md says:
 * java -cp "target/classes:$(cat target/classpath.txt)" examples/CalculateFee.java END_POINT AMOUNT
 */
import com.velmelix.feecalculationapi.client.VelmelixApiException;
import com.velmelix.feecalculationapi.client.wrappers.Error;
import com.velmelix.feecalculationapi.client.wrappers.ErrorResponse;
import com.velmelix.feecalculationapi.client.wrappers.FeeCalculator;
import com.velmelix.feecalculationapi.client.wrappers.InvocationContext;

import java.util.UUID;

/**
 * Both command-line arguments are required; with fewer than two, the reads below throw
 * ArrayIndexOutOfBoundsException before any request is built.
 */
public class CalculateFee {
    public static void main(String[] args) throws VelmelixApiException {
        String endPoint = args[0];
        String amount = args[1];
        // The amount goes in as the raw command-line text, unchecked here, while every other
        // setting is a fixed demo value.
        FeeCalculator calculator = new FeeCalculator()
            .forClient("demo-client-key")
            .videChannel("web")
            .requestedBy("example-user", InvocationContext.RequestorTypeEnum.CUSTOMER)
            .evaluateOn(amount, FeeCalculator.PaymentScheduleTypeEnum.ONE_TIME_PAYMENT,
                "funding-account-1")
            .withCustomerDetails("customer-1", "TX");
        // A new random UUID on each run makes the second argument different every time; the tests
        // read that argument back as the idempotent request key.
        InvocationContext context = new InvocationContext("demo-secret",
            UUID.randomUUID().toString(), null);
        try {
            FeeCalculator fee = calculator.calculate(context, endPoint);
            System.out.println("fee type:     " + fee.getFeeType());
            System.out.println("fee amount:   " + fee.getFeeAmount());
            System.out.println("fee config:   " + fee.getFeeConfig().toJson());
            System.out.println("request_uuid: " + fee.getInvocationContext().getRequestUuid());
        } catch (VelmelixApiException e) {
            // The code is 0 when no response came, as for a refused connection.
            System.out.println("failed with code " + e.getCode());
            // The body is null when no response came, and a null parse result falls back to the
            // exception's own message.
            ErrorResponse response = ErrorResponse.fromJson(e.getResponseBody());
            if (response == null) {
                System.out.println("error: " + e.getMessage());
                return;
            }
            // Otherwise each error in the body is printed with its code.
            for (Error error : response.getErrors()) {
                System.out.println("error " + error.getCode() + ": " + error.getMessage());
            }
        }
    }
}
