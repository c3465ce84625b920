// Stands in for the chat SDK's ProductDetail (not served here): a product a consultation is about;
// the app passes none.
package com.qiyukf.unicorn.api;

public class ProductDetail {
}
