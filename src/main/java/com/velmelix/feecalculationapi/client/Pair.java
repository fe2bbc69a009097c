package com.velmelix.feecalculationapi.client;

/**
 * Name and value of one query parameter.
 */
public class Pair {
    private final String name;
    private final String value;

    /**
     * @param name  query parameter name
     * @param value query parameter value; a null value leaves the parameter out of the request
     */
    public Pair(String name, String value) {
        this.name = name;
        this.value = value;
    }

    /**
     * @return the query parameter name
     */
    public String getName() {
        return this.name;
    }

    /**
     * @return the query parameter value
     */
    public String getValue() {
        return this.value;
    }
}
