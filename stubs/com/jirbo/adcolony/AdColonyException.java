/*
 * Stand-in for AdColony's exception (the AdColony ad service is not rebuilt here).
 */
package com.jirbo.adcolony;

public class AdColonyException extends RuntimeException {
    public AdColonyException(String message) {
        super(message);
    }
}
