/*
 * Parses JSON into the given class with a new Gson on each call, returning null for null or empty
 * input.
 */
package com.welvario.com.utils;

import android.text.TextUtils;

import com.google.gson.Gson;

public class GsonUtil {

  public static <T> T parseFromJson(String s, Class<T> clazz) {
    if (TextUtils.isEmpty(s)) {
      return null;
    }
    Gson gson = new Gson();
    return gson.fromJson(s, clazz);
  }

}
