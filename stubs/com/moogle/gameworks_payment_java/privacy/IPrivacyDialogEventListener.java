// Working replacement of the publisher SDK's privacy popup listener.
package com.moogle.gameworks_payment_java.privacy;

public interface IPrivacyDialogEventListener {
    void onConfirm();

    void onDeny();
}
