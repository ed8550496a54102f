/*
 * Holds a transit operator taken from the service model and hands it out as the public Operator
 * through a factory set beforehand. Code and name are copied as they come, while short name and
 * type default to "", which is why equals uses null-tolerant comparison only for the first two.
 * The static toLinks also converts the link lists of ProviderImpl.
 */
package com.nokia.maps.transit;

import com.here.android.mpa.urbanmobility.Link;
import com.here.android.mpa.urbanmobility.Operator;
import com.nokia.maps.ClassRegistrar;
import com.nokia.maps.ObjectFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * A company that runs transit lines. A missing short name or type becomes "".
 */
public class OperatorImpl {
    private static ObjectFactory<Operator, OperatorImpl> factory;

    private String code;
    private String name;
    private String shortName;
    private String type;
    private List<Link> links;

    static {
        ClassRegistrar.register(Operator.class);
    }

    protected OperatorImpl(com.here.api.transit.sdk.model.Operator operator) {
        code = operator.code;
        name = operator.name;
        shortName = operator.shortName.orElse("");
        type = operator.type.orElse("");
        // Each link goes through LinkImpl and its factory, so that factory must be set before any
        // operator is built.
        links = toLinks(operator.links);
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getShortName() {
        return shortName;
    }

    public String getType() {
        return type;
    }

    public Collection<Link> getLinks() {
        // A read-only view of the stored list, not a copy.
        return Collections.unmodifiableCollection(links);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        OperatorImpl that = (OperatorImpl) o;
        return Objects.equals(code, that.code) && Objects.equals(name, that.name) &&
                shortName.equals(that.shortName) && type.equals(that.type) && links.equals(that.links);
    }

    @Override
    public int hashCode() {
        return Objects.hash(code, name, shortName, type, links);
    }

    /**
     * Converts the model's links in their order.
     */
    static List<Link> toLinks(List<com.here.api.transit.sdk.model.Link> modelLinks) {
        // Sized to the input and filled in input order; an empty model list gives an empty list,
        // and two links [a, b] come back as [toLink(a), toLink(b)].
        List<Link> result = new ArrayList<Link>(modelLinks.size());
        for (com.here.api.transit.sdk.model.Link link : modelLinks) {
            result.add(LinkImpl.toLink(new LinkImpl(link)));
        }
        return result;
    }

    public static void setFactory(final ObjectFactory<Operator, OperatorImpl> factory) {
        OperatorImpl.factory = factory;
    }

    /**
     * Returns null for null input. Otherwise setFactory must have run first.
     */
    static Operator toOperator(OperatorImpl operator) {
        return operator != null ? factory.create(operator) : null;
    }
}
