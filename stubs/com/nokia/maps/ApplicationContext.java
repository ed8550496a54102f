/*
 * Stand-in for the native engine's licence check. It refuses every feature id: no key, setting or
 * call passes it.
 */
package com.nokia.maps;

/**
 * The licence check. A grant would call the listener's cancel(); a refusal calls its proceed(),
 * so the caller asks for its next feature id.
 */
public class ApplicationContext {

    /**
     * Told the outcome of one check.
     */
    public interface CheckListener {
        void proceed();

        void cancel();
    }

    private static final ApplicationContext INSTANCE = new ApplicationContext();

    public static ApplicationContext getInstance() {
        return INSTANCE;
    }

    /**
     * Refuses the feature with the given id.
     */
    public void check(int featureId, CheckListener listener) {
        listener.proceed();
    }
}
