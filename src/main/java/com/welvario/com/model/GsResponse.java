/*
 * Empty base type that GsCallBack's type parameter must extend.
 */
package com.welvario.com.model;

public class GsResponse {
}
