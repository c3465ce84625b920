// Stands in for the chat SDK's notification settings (not served here); the app keeps the defaults.
package com.qiyukf.unicorn.api;

public class StatusBarNotificationConfig {
}
