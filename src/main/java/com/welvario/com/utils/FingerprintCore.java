/*
 * Wraps the platform fingerprint API. The constructor looks up the fingerprint and keyguard
 * services, isFinger reports whether a scan can run, and startFinger begins a scan whose outcome
 * is forwarded to the caller's OnFingerprintCallback. startFinger stores a fresh
 * CancellationSignal that cancel and getmCancellationSignal later reach, so cancel affects only
 * the most recently started scan. Below API 23 the fields stay null, so isFinger returns false and
 * startFinger does nothing.
 */
package com.welvario.com.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;

@TargetApi(Build.VERSION_CODES.M)
public class FingerprintCore {

    /**
     * Replaced on each startFinger call and null until the first one.
     */
    CancellationSignal mCancellationSignal;
    FingerprintManager fingerprintManager;

    KeyguardManager keyguardManager;

    public FingerprintCore(Activity mActivity) {
        // Services are fetched only on API 23 and above; any exception while fetching is printed
        // and leaves the fields null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                fingerprintManager = (FingerprintManager) mActivity.getSystemService(Context.FINGERPRINT_SERVICE);
                keyguardManager = (KeyguardManager) mActivity.getSystemService(Context.KEYGUARD_SERVICE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * True only when both services exist, fingerprint hardware is present, the lock screen is
     * secured and at least one fingerprint is enrolled; the first failing check returns false.
     */
    public boolean isFinger() {
        if (fingerprintManager == null || keyguardManager == null) {
            return false;
        }
        if (!fingerprintManager.isHardwareDetected()) {
            return false;
        }
        if (!keyguardManager.isKeyguardSecure()) {
            return false;
        }
        if (!fingerprintManager.hasEnrolledFingerprints()) {
            return false;
        }
        return true;
    }

    public void startFinger(FingerprintManager.CryptoObject cryptoObject, final OnFingerprintCallback callback) {
        if (fingerprintManager == null || callback == null) {
            return;
        }
        // Each scan gets a new signal, so the previous scan's signal is dropped and can no longer
        // be reached through cancel.
        mCancellationSignal = new CancellationSignal();
        FingerprintManager.AuthenticationCallback authcallback = new FingerprintManager.AuthenticationCallback() {

            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                if (callback != null) callback.onAuthenticationError(errorCode, errString);
            }

            @Override
            public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
                if (callback != null) callback.onAuthenticationHelp(helpCode, helpString);
            }

            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                if (callback != null) callback.onAuthenticationSucceeded(result);
            }

            @Override
            public void onAuthenticationFailed() {
                if (callback != null) callback.onAuthenticationFailed();
            }
        };

        // Flags are 0 and the handler is null; cryptoObject may be null for a scan that is not
        // tied to a key.
        fingerprintManager.authenticate(cryptoObject, mCancellationSignal, 0, authcallback, null);
    }

    public interface OnFingerprintCallback {
        void onAuthenticationError(int errorCode, CharSequence errString);

        void onAuthenticationHelp(int helpCode, CharSequence helpString);

        void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result);

        void onAuthenticationFailed();
    }

    public CancellationSignal getmCancellationSignal() {
        return mCancellationSignal;
    }

    public void cancel() {
        if (mCancellationSignal != null) {
            mCancellationSignal.cancel();
        }
    }
}
