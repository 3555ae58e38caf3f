/*
 * Provides two null-check methods whose bodies are empty, so calls to them never check anything or
 * throw.
 */
package com.welvotor.english.listening.speaking.practice.helper;

public class Intrinsics {
    public static void checkExpressionValueIsNotNull(Object value, String expression) {
    }

    public static void checkParameterIsNotNull(Object value, String paramName) {

    }
}
