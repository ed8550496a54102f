/*
 * Wraps a transit data provider from the service model, keeping its name and its links converted
 * through OperatorImpl.toLinks. It is handed out as the public Provider through a factory that
 * setFactory must have installed.
 */
package com.nokia.maps.transit;

import com.here.android.mpa.urbanmobility.Link;
import com.here.android.mpa.urbanmobility.Provider;
import com.nokia.maps.ClassRegistrar;
import com.nokia.maps.ObjectFactory;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Who provides a city's transit data, with its links.
 */
public class ProviderImpl {
    private static ObjectFactory<Provider, ProviderImpl> factory;

    private String name;
    private List<Link> links;

    static {
        ClassRegistrar.register(Provider.class);
    }

    protected ProviderImpl(com.here.api.transit.sdk.model.Provider provider) {
        name = provider.name;
        links = OperatorImpl.toLinks(provider.links);
    }

    public String getName() {
        return name;
    }

    public Collection<Link> getLinks() {
        // Callers get a read-only view of the stored list.
        return Collections.unmodifiableCollection(links);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ProviderImpl that = (ProviderImpl) o;
        // The name may be null, so it goes through Objects.equals; links compare as lists, so the
        // same links in another order make two providers unequal.
        return Objects.equals(name, that.name) && links.equals(that.links);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, links);
    }

    public static void setFactory(final ObjectFactory<Provider, ProviderImpl> factory) {
        ProviderImpl.factory = factory;
    }

    /**
     * Returns null for null input. Otherwise setFactory must have run first.
     */
    static Provider toProvider(ProviderImpl provider) {
        return provider != null ? factory.create(provider) : null;
    }
}
