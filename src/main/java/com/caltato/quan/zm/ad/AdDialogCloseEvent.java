package com.caltato.quan.zm.ad;

/**
 * Posted when the dialog ad closes; BaseActivity runs onAdDialogClosed() for it once.
 */
public class AdDialogCloseEvent {

}
