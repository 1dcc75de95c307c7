// Stand-in for Capacitor's NativePlugin annotation.
package com.getcapacitor;

/**
 * Declares no elements, unlike Capacitor's annotation, which has a name.
 */
public @interface NativePlugin {}
