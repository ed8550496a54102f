package com.nokia.maps.annotation;

import java.lang.annotation.Documented;

/**
 * Marks an API that needs the network.
 */
@Documented
public @interface Online {
}
