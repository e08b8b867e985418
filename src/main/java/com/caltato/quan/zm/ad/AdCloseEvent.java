package com.caltato.quan.zm.ad;

/**
 * Posted when an ad closes; BaseActivity runs onAdClosed() for it while pendingAdClose is set.
 */
public class AdCloseEvent {

}
