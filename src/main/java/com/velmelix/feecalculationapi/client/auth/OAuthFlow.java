package com.velmelix.feecalculationapi.client.auth;

/**
 * OAuth flows that are supported
 */
public enum OAuthFlow {
    /**
     * The names are lowercase, so name() and valueOf() use these exact spellings.
     */
    accessCode, implicit, password, application
}
