/*
 * Stand-in for AdColony's listener (the AdColony ad service is not rebuilt here):
 * told when there is nothing to show.
 */
package com.jirbo.adcolony;

public interface Adcls {
    void onGNull();
}
