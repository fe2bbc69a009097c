/*
 * Runs the fee calculation end to end against a local server process, which is started once for
 * the class from stubs/FeeServer.java. The tests cover a successful synchronous call, a rejected
 * secret, the asynchronous callback paths and concurrent asynchronous calls. The server's first
 * line of output gives the end point that every test calls. Each test builds a fresh FeeCalculator
 * from calculator() and passes its secret through InvocationContext. Asynchronous results land in
 * a Recorder, whose latch the tests await before reading its fields.
 */
package com.velmelix.feecalculationapi.client;

import com.velmelix.feecalculationapi.client.wrappers.ErrorResponse;
import com.velmelix.feecalculationapi.client.wrappers.FeeCalculator;
import com.velmelix.feecalculationapi.client.wrappers.FeeCalculator.AccountSubtypeEnum;
import com.velmelix.feecalculationapi.client.wrappers.FeeCalculator.AccountTypeEnum;
import com.velmelix.feecalculationapi.client.wrappers.FeeCalculator.PaymentScheduleTypeEnum;
import com.velmelix.feecalculationapi.client.wrappers.FeeConfig;
import com.velmelix.feecalculationapi.client.wrappers.FeeConfigDetails;
import com.velmelix.feecalculationapi.client.wrappers.InvocationContext;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The calculation jobs, run as a caller runs them against the stand-in server in stubs/, which
 * these tests start on a free port with stubs/fee-server.properties.
 */
class FeeCalculatorJobsTest {
    private static Process server;
    private static String endPoint;

    @BeforeAll
    static void startServer() throws IOException {
        // This runs the source file with the JDK's own java launcher and resolves stubs/ against
        // the working directory, so the tests must run from the project root; the server's errors
        // appear in the test output.
        server = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java")
            .toString(), "stubs/FeeServer.java", "0")
            .redirectError(ProcessBuilder.Redirect.INHERIT).start();
        // Blocks until the server prints its first line; if the process exits first, readLine
        // returns null and every test gets a null end point.
        endPoint = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
    }

    @AfterAll
    static void stopServer() {
        // Stops the process without waiting for it to exit.
        server.destroy();
    }

    private static FeeCalculator calculator() {
        // Holds the settings shared by all tests but no amount, so each test adds its own
        // evaluateOn.
        return new FeeCalculator().forClient("demo-client-key").videChannel("web")
            .requestedBy("jobs-test", InvocationContext.RequestorTypeEnum.CUSTOMER)
            .withCustomerDetails("customer-1", "TX");
    }

    @Test
    void calculateGivesTheConfiguredFee() throws VelmelixApiException {
        FeeCalculator calculator = calculator()
            .evaluateOn("100.00", PaymentScheduleTypeEnum.ONE_TIME_PAYMENT, "funding-1");
        // Set explicitly so the assertions can check that this exact value comes back.
        calculator.getInvocationContext().setTimestamp("2026-12-01T10:00:00Z");

        // demo-secret is the secret the server accepts, while idem-1 and opay are expected back in
        // the result's invocation context.
        FeeCalculator result = calculator.calculate(
            new InvocationContext("demo-secret", "idem-1", "opay"), endPoint);

        // The figures agree with each other: a fixed 1.00 plus 2.5 percent of 100.00, which is
        // 2.50, gives the asserted 3.50.
        assertEquals(FeeCalculator.FeeTypeEnum.ADD_TO_PRINCIPAL, result.getFeeType());
        assertEquals("3.50", result.getFeeAmount());
        FeeConfig config = result.getFeeConfig();
        assertEquals(FeeConfig.FeeStructureEnum.COMBINATION_FEE_WITH_LIMITS,
            config.getFeeStructure());
        List<FeeConfigDetails> details = config.getFeeConfigDetails();
        // Relies on the details' list order, with the fixed part first and the percentage second.
        assertEquals(FeeConfigDetails.FeeConfigTypeEnum.FIXED, details.get(0).getFeeConfigType());
        assertEquals("1.00", details.get(0).getFeeConfigParams().get("fee_amount"));
        assertEquals("2.5", details.get(1).getFeeConfigParams().get("fee_percentage"));
        InvocationContext context = result.getInvocationContext();
        // No request UUID is supplied here, so only its presence is checked.
        assertNotNull(context.getRequestUuid());
        assertEquals("idem-1", context.getIdempotentRequestKey());
        assertEquals("2026-12-01T10:00:00Z", context.getTimestamp());
        assertEquals("opay", context.getXOPAYHeaders());
    }

    @Test
    void wrongSecretFailsWith401AndItsErrors() throws VelmelixApiException {
        VelmelixApiException e = assertThrows(VelmelixApiException.class, () -> calculator()
            .evaluateOn("100.00", PaymentScheduleTypeEnum.ONE_TIME_PAYMENT, "funding-1")
            .calculate(new InvocationContext("wrong-secret", "idem-2", null), endPoint));

        // Even when the call fails, the status, headers and body stay reachable on the exception.
        assertEquals(401, e.getCode());
        assertEquals(List.of("unauthorized"), e.getResponseHeaders().get("response_codes"));
        ErrorResponse errors = ErrorResponse.fromJson(e.getResponseBody());
        assertEquals("unauthorized", errors.getErrors().get(0).getCode());
        assertNotNull(errors.getErrors().get(0).getMessage());
    }

    @Test
    void calculateAsyncReportsTheFeeOrTheFailure() throws Exception {
        Recorder fee = calculateAsync("demo-secret", endPoint);
        assertEquals(200, fee.statusCode);
        assertEquals("3.50", fee.result.getFeeAmount());
        assertNotNull(fee.result.getInvocationContext().getRequestUuid());
        // True only if onDownloadProgress reported completion with a non-empty body before the
        // latch was released.
        assertTrue(fee.downloaded);

        assertEquals(401, calculateAsync("wrong-secret", endPoint).failure.getCode());

        // Nothing is expected to listen on localhost port 1, so the test expects status 0 and a
        // cause, the form ApiException takes when no response came.
        Recorder unreachable = calculateAsync("demo-secret", "http://localhost:1/payments/v1");
        assertEquals(0, unreachable.statusCode);
        assertNotNull(unreachable.failure.getCause());
    }

    @Test
    void concurrentCallsKeepTheirOwnSecret() throws Exception {
        List<Recorder> good = new ArrayList<>();
        List<Recorder> wrong = new ArrayList<>();
        // Two threads start 50 calls each at once, one with the accepted secret and one with a
        // wrong one; each call must get the status for its own secret.
        Thread other = new Thread(() -> sendAsync("wrong-secret", wrong));
        other.start();
        sendAsync("demo-secret", good);
        // The join makes every recorder added to wrong on the other thread visible here before the
        // loop reads that list.
        other.join();

        for (Recorder recorder : good) {
            // Each call gets up to 20 seconds; a false from await fails the test.
            assertTrue(recorder.done.await(20, TimeUnit.SECONDS));
            assertEquals(200, recorder.statusCode);
        }
        for (Recorder recorder : wrong) {
            assertTrue(recorder.done.await(20, TimeUnit.SECONDS));
            assertEquals(401, recorder.statusCode);
        }
    }

    /**
     * The idempotent keys run from idem-0 to idem-49.
     */
    private static void sendAsync(String secret, List<Recorder> recorders) {
        for (int i = 0; i < 50; i++) {
            Recorder recorder = new Recorder();
            recorders.add(recorder);
            try {
                calculator().evaluateOn("100.00", PaymentScheduleTypeEnum.ONE_TIME_PAYMENT, "f-1")
                    .calculateAsync(new InvocationContext(secret, "idem-" + i, null), endPoint,
                        recorder);
            } catch (VelmelixApiException e) {
                // A call that fails before it is sent is recorded here, so its latch still counts
                // down and the await does not time out.
                recorder.onFailure(e, e.getCode(), null);
            }
        }
    }

    /**
     * The endPoint parameter shadows the field so that an unreachable address can be passed, and
     * the bank-account overload of evaluateOn is used.
     */
    private static Recorder calculateAsync(String secret, String endPoint) throws Exception {
        Recorder recorder = new Recorder();
        calculator().evaluateOn("100.00", PaymentScheduleTypeEnum.ONE_TIME_PAYMENT,
                AccountTypeEnum.BANK, AccountSubtypeEnum.CHECKING, "021000021", "1234567")
            .calculateAsync(new InvocationContext(secret, "idem-async", null), endPoint, recorder);
        assertTrue(recorder.done.await(20, TimeUnit.SECONDS));
        return recorder;
    }

    /**
     * Keeps the outcome of one call. statusCode starts at -1 so that no callback can be told apart
     * from 0, which means no response came. The latch's countDown and await make the fields
     * written in the callback visible to the waiting test thread.
     */
    private static class Recorder implements ApiCallback<FeeCalculator> {
        final CountDownLatch done = new CountDownLatch(1);
        FeeCalculator result;
        ApiException failure;
        int statusCode = -1;
        boolean downloaded;

        @Override
        public void onFailure(ApiException e, int statusCode,
                              Map<String, List<String>> responseHeaders) {
            this.failure = e;
            this.statusCode = statusCode;
            done.countDown();
        }

        @Override
        public void onSuccess(FeeCalculator result, int statusCode,
                              Map<String, List<String>> responseHeaders) {
            this.result = result;
            this.statusCode = statusCode;
            done.countDown();
        }

        /**
         * Upload progress is not checked.
         */
        @Override
        public void onUploadProgress(long bytesWritten, long contentLength, boolean done) {
        }

        @Override
        public void onDownloadProgress(long bytesRead, long contentLength, boolean done) {
            // Overwritten on each call, so only the last report counts.
            this.downloaded = done && bytesRead > 0;
        }
    }
}
