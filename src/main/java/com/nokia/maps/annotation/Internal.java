package com.nokia.maps.annotation;

import java.lang.annotation.Documented;

/**
 * Marks an API for the SDK's own use.
 */
@Documented
public @interface Internal {
}
