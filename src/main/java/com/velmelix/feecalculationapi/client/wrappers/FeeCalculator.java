/*
 * Builds a fee calculation request, sends it, and carries the fee result. A caller sets payment
 * data with evaluateOn and withCustomerDetails, adds caller details through the inherited chaining
 * helpers, then calls one of the calculate or calculateAsync overloads. Each overload picks an
 * invocation mode, lets Base.withContext set the mode, end point and context, and hands this
 * object to a new CalculateFeeHandler. The nested enums map Java constants to lower-case wire
 * strings. toJson and fromJson convert the whole object, inherited Base fields included, with a
 * default Gson instance.
 */
package com.velmelix.feecalculationapi.client.wrappers;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.velmelix.feecalculationapi.client.ApiCallback;
import com.velmelix.feecalculationapi.client.VelmelixApiException;
import com.velmelix.feecalculationapi.client.handlers.CalculateFeeHandler;

import java.io.IOException;

/**
 * One object holds both request input and response output. The input fields have setters.
 * fee_type, fee_amount and fee_config have only getters, and in the shown code only Gson fills
 * them, when it builds an instance from JSON.
 */
public class FeeCalculator extends Base {
    /**
     * There is a single constant, so any fee_type string other than "add_to_principal" reads back
     * as null.
     */
    @JsonAdapter(FeeTypeEnum.Adapter.class)
    public enum FeeTypeEnum {
        ADD_TO_PRINCIPAL("add_to_principal");

        private String value;

        FeeTypeEnum(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        @Override
        public String toString() {
            return String.valueOf(value);
        }

        public static FeeTypeEnum fromValue(String text) {
            for (FeeTypeEnum b : FeeTypeEnum.values()) {
                if (String.valueOf(b.value).equals(text)) {
                    return b;
                }
            }
            return null;
        }

        public static class Adapter extends TypeAdapter<FeeTypeEnum> {
            @Override
            public void write(final JsonWriter jsonWriter, final FeeTypeEnum enumeration) throws IOException {
                jsonWriter.value(enumeration.getValue());
            }

            @Override
            public FeeTypeEnum read(final JsonReader jsonReader) throws IOException {
                String value =  jsonReader.nextString();
                return FeeTypeEnum.fromValue(String.valueOf(value));
            }
        }
    }

    /**
     * Schedule kinds sent as payment_schedule_type. The adapter emits the lower-case value; for
     * example, PAYMENT_PLAN_GENERATED is written as "payment_plan_generated".
     */
    @JsonAdapter(PaymentScheduleTypeEnum.Adapter.class)
    public enum PaymentScheduleTypeEnum {
        ONE_TIME_PAYMENT("one_time_payment"),
        AUTOPAY_GENERATED_PAYMENT("autopay_generated_payment"),
        VARIABLE_RECURRING_GENERATED_PAYMENT("variable_recurring_generated_payment"),
        PAYMENT_PLAN_GENERATED("payment_plan_generated");

        private String value;

        PaymentScheduleTypeEnum(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        @Override
        public String toString() {
            return String.valueOf(value);
        }

        /**
         * A linear scan over the four values compares exact wire strings. A null text matches
         * nothing and returns null, since equals against null is false.
         */
        public static PaymentScheduleTypeEnum fromValue(String text) {
            for (PaymentScheduleTypeEnum b : PaymentScheduleTypeEnum.values()) {
                if (String.valueOf(b.value).equals(text)) {
                    return b;
                }
            }
            return null;
        }

        public static class Adapter extends TypeAdapter<PaymentScheduleTypeEnum> {
            @Override
            public void write(final JsonWriter jsonWriter, final PaymentScheduleTypeEnum enumeration) throws IOException {
                jsonWriter.value(enumeration.getValue());
            }

            @Override
            public PaymentScheduleTypeEnum read(final JsonReader jsonReader) throws IOException {
                String value =  jsonReader.nextString();
                return PaymentScheduleTypeEnum.fromValue(String.valueOf(value));
            }
        }
    }

    /**
     * Account kind used by the raw-account overload of evaluateOn. Only bank and card are known,
     * and other strings read as null.
     */
    @JsonAdapter(AccountTypeEnum.Adapter.class)
    public enum AccountTypeEnum {
        BANK("bank"),
        CARD("card");

        private String value;

        AccountTypeEnum(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        @Override
        public String toString() {
            return String.valueOf(value);
        }

        public static AccountTypeEnum fromValue(String text) {
            for (AccountTypeEnum b : AccountTypeEnum.values()) {
                if (String.valueOf(b.value).equals(text)) {
                    return b;
                }
            }
            return null;
        }

        public static class Adapter extends TypeAdapter<AccountTypeEnum> {
            @Override
            public void write(final JsonWriter jsonWriter, final AccountTypeEnum enumeration) throws IOException {
                jsonWriter.value(enumeration.getValue());
            }

            @Override
            public AccountTypeEnum read(final JsonReader jsonReader) throws IOException {
                String value =  jsonReader.nextString();
                return AccountTypeEnum.fromValue(String.valueOf(value));
            }
        }
    }

    /**
     * Nothing in this class checks that a subtype fits the chosen AccountTypeEnum; for example,
     * BANK with VISA_CREDIT is accepted as given.
     */
    @JsonAdapter(AccountSubtypeEnum.Adapter.class)
    public enum AccountSubtypeEnum {
        SAVINGS("savings"),
        CHECKING("checking"),
        MONEY_MARKET("money_market"),
        VISA_CREDIT("visa_credit"),
        MASTERCARD_CREDIT("mastercard_credit"),
        AMERICAN_EXPRESS_CREDIT("american_express_credit"),
        DISCOVER_CREDIT("discover_credit"),
        VISA_DEBIT("visa_debit"),
        MASTERCARD_DEBIT("mastercard_debit"),
        DISCOVER_DEBIT("discover_debit");

        private String value;

        AccountSubtypeEnum(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        @Override
        public String toString() {
            return String.valueOf(value);
        }

        public static AccountSubtypeEnum fromValue(String text) {
            for (AccountSubtypeEnum b : AccountSubtypeEnum.values()) {
                if (String.valueOf(b.value).equals(text)) {
                    return b;
                }
            }
            return null;
        }

        public static class Adapter extends TypeAdapter<AccountSubtypeEnum> {
            @Override
            public void write(final JsonWriter jsonWriter, final AccountSubtypeEnum enumeration) throws IOException {
                jsonWriter.value(enumeration.getValue());
            }

            @Override
            public AccountSubtypeEnum read(final JsonReader jsonReader) throws IOException {
                // As in the other adapters, nextString throws on a token that is neither a string
                // nor a number, and an unknown string becomes null rather than an error.
                String value =  jsonReader.nextString();
                return AccountSubtypeEnum.fromValue(String.valueOf(value));
            }
        }
    }

    /**
     * Fee Type (enum: add_to_principal)
     */
    @Expose
    @SerializedName("fee_type")
    private FeeTypeEnum feeType;

    /**
     * Fee amount
     */
    @Expose
    @SerializedName("fee_amount")
    private String feeAmount;

    /**
     * Fee details
     */
    @Expose
    @SerializedName("fee_config")
    private FeeConfig feeConfig;

    /**
     * Payment amount to evaluate fees on
     */
    @Expose
    @SerializedName("amount")
    private String amount;

    /**
     * Payment schedule
     */
    @Expose
    @SerializedName("payment_schedule_type")
    private PaymentScheduleTypeEnum paymentScheduleType;

    /**
     * The ID of the Customer
     */
    @Expose
    @SerializedName("id_customer")
    private String idCustomer;

    /**
     * The state of the Customer's address
     */
    @Expose
    @SerializedName("address_state")
    private String addressState;

    /**
     * The ID of the Funding Account for the Customer
     */
    @Expose
    @SerializedName("id_funding_account")
    private String idFundingAccount;

    /**
     * Account Number
     */
    @Expose
    @SerializedName("account_number")
    private String accountNumber;

    /**
     * ABA Routing Number
     */
    @Expose
    @SerializedName("aba_routing_number")
    private String abaRoutingNumber;

    /**
     * Account Type
     */
    @Expose
    @SerializedName("account_type")
    private AccountTypeEnum accountType;

    /**
     * Account Subtype
     */
    @Expose
    @SerializedName("account_subtype")
    private AccountSubtypeEnum accountSubtype;

    /**
     * There is no setter for feeType, feeAmount or feeConfig. They hold only what Gson read from
     * JSON.
     */
    public FeeTypeEnum getFeeType() {
        return this.feeType;
    }

    public String getFeeAmount() {
        return this.feeAmount;
    }

    public FeeConfig getFeeConfig() {
        return this.feeConfig;
    }

    /**
     * Amounts are kept as strings and passed through unparsed, so their format and precision are
     * whatever the caller supplies.
     */
    public String getAmount() {
        return this.amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public PaymentScheduleTypeEnum getPaymentScheduleType() {
        return this.paymentScheduleType;
    }

    public void setPaymentScheduleType(PaymentScheduleTypeEnum paymentScheduleType) {
        this.paymentScheduleType = paymentScheduleType;
    }

    public String getIdCustomer() {
        return this.idCustomer;
    }

    public void setIdCustomer(String idCustomer) {
        this.idCustomer = idCustomer;
    }

    public String getAddressState() {
        return this.addressState;
    }

    public void setAddressState(String addressState) {
        this.addressState = addressState;
    }

    public String getIdFundingAccount() {
        return this.idFundingAccount;
    }

    public void setIdFundingAccount(String idFundingAccount) {
        this.idFundingAccount = idFundingAccount;
    }

    public String getAccountNumber() {
        return this.accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getAbaRoutingNumber() {
        return this.abaRoutingNumber;
    }

    public void setAbaRoutingNumber(String abaRoutingNumber) {
        this.abaRoutingNumber = abaRoutingNumber;
    }

    public AccountTypeEnum getAccountType() {
        return this.accountType;
    }

    public void setAccountType(AccountTypeEnum accountType) {
        this.accountType = accountType;
    }

    public AccountSubtypeEnum getAccountSubtype() {
        return this.accountSubtype;
    }

    public void setAccountSubtype(AccountSubtypeEnum accountSubtype) {
        this.accountSubtype = accountSubtype;
    }

    /**
     * Funding-account form: identifies the account by its ID. It sets only these three fields, so
     * account details left by the other overload stay on the object.
     */
    public FeeCalculator evaluateOn(String amount, PaymentScheduleTypeEnum paymentScheduleType, String idFundingAccount) {
        this.amount = amount;
        this.paymentScheduleType = paymentScheduleType;
        this.idFundingAccount = idFundingAccount;
        return this;
    }

    /**
     * Raw-account form: describes the account directly instead of by ID. It leaves
     * idFundingAccount untouched, so reusing one object across both forms carries the earlier ID
     * along.
     */
    public FeeCalculator evaluateOn(String amount, PaymentScheduleTypeEnum paymentScheduleType, AccountTypeEnum accountType,
                                    AccountSubtypeEnum accountSubtype, String abaRoutingNumber, String accountNumber) {
        this.amount = amount;
        this.paymentScheduleType = paymentScheduleType;
        this.accountType = accountType;
        this.accountSubtype = accountSubtype;
        this.abaRoutingNumber = abaRoutingNumber;
        this.accountNumber = accountNumber;
        return this;
    }

    /**
     * Customer data does not depend on which evaluateOn form is used, and it can be set in any
     * order before calculate.
     */
    public FeeCalculator withCustomerDetails(String idCustomer, String addressState) {
        this.idCustomer = idCustomer;
        this.addressState = addressState;
        return this;
    }
    
    /**
     * These overrides widen the protected Base helpers to public and narrow the return type. A
     * chain such as forClient(key).videChannel(ch).evaluateOn(...) therefore stays typed as
     * FeeCalculator.
     */
    @Override
    public FeeCalculator forClient(String clientKey) {
        super.forClient(clientKey);
        return this;
    }

    @Override
    public FeeCalculator videChannel(String channel) {
        super.videChannel(channel);
        return this;
    }

    @Override
    public FeeCalculator requestedBy(String requestor, InvocationContext.RequestorTypeEnum requestorType) {
        super.requestedBy(requestor, requestorType);
        return this;
    }

    /**
     * Calculate Fees - Defaults to Live environment, so use with care!
     * @param invocationContext
     * @return FeeCalculator
     * @throws VelmelixApiException
     */
    public FeeCalculator calculate(InvocationContext invocationContext) throws VelmelixApiException {
        // The mode is LIVE with a null end point. setAPIEndpoint ignores the null and picks the
        // fixed live end point, so this overload always targets live.
        super.withContext(invocationContext, InvocationModeEnum.LIVE, null);
        CalculateFeeHandler calculateFeeHandler = new CalculateFeeHandler();
        // A new handler is created on each call. It receives this object after withContext has set
        // the mode, end point and context, and its result is returned unchanged.
        return calculateFeeHandler.process(this);
    }

    /**
     * Calculate Fees - with liveMode=true / false
     * @param invocationContext
     * @param liveMode
     * @return FeeCalculator
     * @throws VelmelixApiException
     */
    public FeeCalculator calculate(InvocationContext invocationContext, boolean liveMode) throws VelmelixApiException {
        // liveMode true gives LIVE and false gives SAND_BOX. Both ignore the null end point passed
        // on; for example, calculate(ctx, false) goes to the fixed sandbox end point.
        InvocationModeEnum invocationMode = null;
        if (liveMode) {
            invocationMode = InvocationModeEnum.LIVE;
        } else {
            invocationMode = InvocationModeEnum.SAND_BOX;
        }
        super.withContext(invocationContext, invocationMode, null);
        CalculateFeeHandler calculateFeeHandler = new CalculateFeeHandler();
        return calculateFeeHandler.process(this);
    }

    /**
     * Calculate Fees - in test mode, against a given API end point
     * @param invocationContext
     * @param apiEndPoint - API end point to be used
     * @return FeeCalculator
     * @throws VelmelixApiException
     */
    public FeeCalculator calculate(InvocationContext invocationContext, String apiEndPoint) throws VelmelixApiException {
        // TEST is the only mode in which setAPIEndpoint keeps the argument, so this is the path
        // for a custom end point. A null apiEndPoint leaves the end point null.
        super.withContext(invocationContext, InvocationModeEnum.TEST, apiEndPoint);
        CalculateFeeHandler calculateFeeHandler = new CalculateFeeHandler();
        return calculateFeeHandler.process(this);
    }

    /**
     * Calculate Fees - Asynchronously
     * Defaults to Live environment, so use with care!
     * @param invocationContext
     * @param callback
     * @throws VelmelixApiException
     */
    public void calculateAsync(InvocationContext invocationContext, ApiCallback<FeeCalculator> callback) throws VelmelixApiException {
        // The setup is the same as in the synchronous LIVE overload, but the handler receives the
        // callback. This method returns as soon as processAsync returns.
        super.withContext(invocationContext, InvocationModeEnum.LIVE, null);
        CalculateFeeHandler calculateFeeHandler = new CalculateFeeHandler();
        calculateFeeHandler.processAsync(this, callback);
    }

    /**
     * Calculate Fees - Asynchronously, with liveMode=true / false
     * @param invocationContext
     * @param liveMode
     * @param callback
     * @throws VelmelixApiException
     */
    public void calculateAsync(InvocationContext invocationContext, boolean liveMode, ApiCallback<FeeCalculator> callback) throws VelmelixApiException {
        // Mode selection mirrors the synchronous liveMode overload: true targets live and false
        // targets sandbox, each at its fixed end point.
        InvocationModeEnum invocationMode = null;
        if (liveMode) {
            invocationMode = InvocationModeEnum.LIVE;
        } else {
            invocationMode = InvocationModeEnum.SAND_BOX;
        }
        super.withContext(invocationContext, invocationMode, null);
        CalculateFeeHandler calculateFeeHandler = new CalculateFeeHandler();
        calculateFeeHandler.processAsync(this, callback);
    }

    /**
     * Calculate Fees - Asynchronously, in test mode, against a given API end point
     * @param invocationContext
     * @param apiEndPoint - API end point to be used
     * @param callback
     * @throws VelmelixApiException
     */
    public void calculateAsync(InvocationContext invocationContext, String apiEndPoint, ApiCallback<FeeCalculator> callback) throws VelmelixApiException {
        // Asynchronous test-mode path: the given end point is used as is, as in the synchronous
        // overload.
        super.withContext(invocationContext, InvocationModeEnum.TEST, apiEndPoint);
        CalculateFeeHandler calculateFeeHandler = new CalculateFeeHandler();
        calculateFeeHandler.processAsync(this, callback);
    }

    /**
     * Generate FeeCalculator object from JSON String
     * @param json
     * @return FeeCalculator
     * @throws VelmelixApiException
     */
    public static FeeCalculator fromJson(String json) throws VelmelixApiException {
        // Any parse failure is rethrown as VelmelixApiException with the original as cause. Null or
        // empty input returns null.
        try {
            // A new Gson with default settings is used, so @Expose is not enforced, keys map
            // through @SerializedName, and unknown JSON keys are skipped.
            Gson gson = new Gson();
            return gson.fromJson(json, new TypeToken<FeeCalculator>(){}.getType());
        } catch (Exception e) {
            throw new VelmelixApiException("Unable to generate FeeCalculator object from Json String.", e, 0, null, null);
        }
    }

    /**
     * Generate JSON String from FeeCalculator object
     * @return String
     * @throws VelmelixApiException
     */
    public String toJson() throws VelmelixApiException {
        try {
            Gson gson = new Gson();
            // Default Gson output omits null fields. It includes the inherited invocation_mode,
            // invocation_context and api_endpoint whenever they are set.
            return gson.toJson(this);
        } catch (Exception e) {
            throw new VelmelixApiException("Unable to generate Json String.", e, 0, null, null);
        }
    }
}
