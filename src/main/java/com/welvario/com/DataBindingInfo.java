/*
 * Declares an empty public class with no fields, methods or constructors.
 */
package com.welvario.com;

public class DataBindingInfo {
}
