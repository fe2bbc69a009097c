/*
 * Builds the GET request for /fees/evaluate from seventeen string arguments and sends it through
 * an ApiClient, either waiting for the response or handing it to a callback. Both calculateFee and
 * calculateFeeAsync go through calculateFeeRequest. It sorts the arguments into nine query
 * parameters and eight headers, and ApiClient.buildRequest then adds the secret header when one is
 * set, drops null values and encodes the query. The no-argument constructor uses the ApiClient
 * held by Configuration, so a base path and secret set there apply to every FeeApi built that way.
 */
package com.velmelix.feecalculationapi.client.api;

import com.velmelix.feecalculationapi.client.ApiCallback;
import com.velmelix.feecalculationapi.client.ApiClient;
import com.velmelix.feecalculationapi.client.ApiException;
import com.velmelix.feecalculationapi.client.ApiResponse;
import com.velmelix.feecalculationapi.client.Configuration;
import com.velmelix.feecalculationapi.client.Pair;
import com.velmelix.feecalculationapi.client.models.FeeEvaluateResponseVO;

import java.net.http.HttpRequest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The fee API: GET /fees/evaluate on the default ApiClient, or on the one given.
 */
public class FeeApi {
    /**
     * Fixed at construction, its base path and secret apply to every request this instance builds;
     * the default one is shared, so setSecret on it changes the secret for all FeeApi objects
     * built without an argument.
     */
    private final ApiClient apiClient;

    /**
     * Sends through the default ApiClient.
     */
    public FeeApi() {
        this(Configuration.getDefaultApiClient());
    }

    /**
     * @param apiClient the ApiClient that sends this API's requests
     */
    public FeeApi(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    /**
     * Calculates the fee for a payment. Each null argument is left out of the request.
     *
     * @return the response, with the fee as its data
     * @throws ApiException when the call fails
     */
    public ApiResponse<FeeEvaluateResponseVO> calculateFee(String channel, String clientKey,
        String product, String timestamp, String idempotentRequestKey, String requestor,
        String requestorType, String amount, String paymentScheduleType, String xOPAYHeaders,
        String idCustomer, String addressState, String idFundingAccount, String accountNumber,
        String abaRoutingNumber, String accountType, String accountSubtype) throws ApiException {
        // Blocks until the response is read. A 2xx JSON body becomes a FeeEvaluateResponseVO
        // through Gson, any other status raises ApiException with status, headers and body, and an
        // I/O failure raises it with code 0.
        return apiClient.execute(calculateFeeRequest(channel, clientKey, product, timestamp,
            idempotentRequestKey, requestor, requestorType, amount, paymentScheduleType,
            xOPAYHeaders, idCustomer, addressState, idFundingAccount, accountNumber,
            abaRoutingNumber, accountType, accountSubtype), FeeEvaluateResponseVO.class);
    }

    /**
     * Calculates the fee for a payment asynchronously, with the arguments of calculateFee.
     *
     * @param callback gets the fee, or the failure
     * @throws ApiException when the call can't be made
     */
    public void calculateFeeAsync(String channel, String clientKey, String product,
        String timestamp, String idempotentRequestKey, String requestor, String requestorType,
        String amount, String paymentScheduleType, String xOPAYHeaders, String idCustomer,
        String addressState, String idFundingAccount, String accountNumber,
        String abaRoutingNumber, String accountType, String accountSubtype,
        ApiCallback<FeeEvaluateResponseVO> callback) throws ApiException {
        // Returns at once. The callback later gets onDownloadProgress and then onSuccess or
        // onFailure, and executeAsync never calls its onUploadProgress.
        apiClient.executeAsync(calculateFeeRequest(channel, clientKey, product, timestamp,
            idempotentRequestKey, requestor, requestorType, amount, paymentScheduleType,
            xOPAYHeaders, idCustomer, addressState, idFundingAccount, accountNumber,
            abaRoutingNumber, accountType, accountSubtype), FeeEvaluateResponseVO.class, callback);
    }

    private HttpRequest calculateFeeRequest(String channel, String clientKey, String product,
        String timestamp, String idempotentRequestKey, String requestor, String requestorType,
        String amount, String paymentScheduleType, String xOPAYHeaders, String idCustomer,
        String addressState, String idFundingAccount, String accountNumber,
        String abaRoutingNumber, String accountType, String accountSubtype) {
        // Query order follows these adds, and buildRequest drops null values: amount 100.00 and
        // id_customer customer-1 with the rest null give ?amount=100.00&id_customer=customer-1.
        List<Pair> queryParams = new ArrayList<>();
        queryParams.add(new Pair("amount", amount));
        queryParams.add(new Pair("payment_schedule_type", paymentScheduleType));
        queryParams.add(new Pair("id_customer", idCustomer));
        queryParams.add(new Pair("address_state", addressState));
        queryParams.add(new Pair("id_funding_account", idFundingAccount));
        queryParams.add(new Pair("account_number", accountNumber));
        queryParams.add(new Pair("aba_routing_number", abaRoutingNumber));
        queryParams.add(new Pair("account_type", accountType));
        queryParams.add(new Pair("account_subtype", accountSubtype));

        // The map must stay mutable and accept nulls, because buildRequest puts the secret header
        // into it and then skips null values; Map.of would reject both.
        Map<String, String> headerParams = new HashMap<>();
        headerParams.put("channel", channel);
        headerParams.put("client_key", clientKey);
        headerParams.put("product", product);
        headerParams.put("timestamp", timestamp);
        headerParams.put("idempotent_request_key", idempotentRequestKey);
        headerParams.put("requestor", requestor);
        headerParams.put("requestor_type", requestorType);
        headerParams.put("X-OPAY-Headers", xOPAYHeaders);
        // The path is joined to the base path as plain text, with no slash added or removed, so a
        // base path ending in /v1 gives one ending in /v1/fees/evaluate.
        return apiClient.buildRequest("/fees/evaluate", queryParams, headerParams);
    }
}
