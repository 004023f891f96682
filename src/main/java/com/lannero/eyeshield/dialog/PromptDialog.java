package com.lannero.eyeshield.dialog;

import app.dialog.RateDialog;

/**
 * The old screen's prompt after an interstitial: the current star-rating prompt.
 */
public class PromptDialog extends RateDialog {
}
