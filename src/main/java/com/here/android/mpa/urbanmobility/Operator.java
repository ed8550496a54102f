/*
 * Public view of a transit operator: its code, names, type and links, each read from an
 * OperatorImpl on every call. The static block registers the factory that wraps the
 * implementation. Equality follows the wrapped implementation through TransitObject.
 */
package com.here.android.mpa.urbanmobility;

import com.nokia.maps.ObjectFactory;
import com.nokia.maps.transit.OperatorImpl;

import java.util.Collection;

/**
 * A company that runs transit lines.
 */
public class Operator extends TransitObject<OperatorImpl> {
    static {
        OperatorImpl.setFactory(new ObjectFactory<Operator, OperatorImpl>() {
            @Override
            public Operator create(OperatorImpl impl) {
                return new Operator(impl);
            }
        });
    }

    Operator(OperatorImpl impl) {
        super(impl);
    }

    public String getCode() {
        return impl.getCode();
    }

    public String getName() {
        return impl.getName();
    }

    public String getShortName() {
        return impl.getShortName();
    }

    /**
     * The type is a plain String here, not an enum.
     */
    public String getType() {
        return impl.getType();
    }

    public Collection<Link> getLinks() {
        return impl.getLinks();
    }
}
