// Stands in for the analytics SDK's exception (not served here): what startStatService may throw.
package com.tencent.stat;

public class MtaSDkException extends Exception {
    public MtaSDkException(String message) {
        super(message);
    }
}
