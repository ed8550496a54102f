package com.nokia.maps.annotation;

import java.lang.annotation.Documented;

/**
 * Marks a member that the native engine calls.
 */
@Documented
public @interface InternalNative {
}
