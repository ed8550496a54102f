/*
 * Names who provides a city's transit data and lists the links that come with it, both read from a
 * ProviderImpl. The static block registers the factory through which the implementation is
 * wrapped.
 */
package com.here.android.mpa.urbanmobility;

import com.nokia.maps.ObjectFactory;
import com.nokia.maps.transit.ProviderImpl;

import java.util.Collection;

/**
 * Who provides a city's transit data.
 */
public class Provider extends TransitObject<ProviderImpl> {
    static {
        ProviderImpl.setFactory(new ObjectFactory<Provider, ProviderImpl>() {
            @Override
            public Provider create(ProviderImpl impl) {
                return new Provider(impl);
            }
        });
    }

    Provider(ProviderImpl impl) {
        super(impl);
    }

    public String getName() {
        return impl.getName();
    }

    public Collection<Link> getLinks() {
        return impl.getLinks();
    }
}
