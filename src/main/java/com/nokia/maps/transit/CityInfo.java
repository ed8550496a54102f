/*
 * Copies one SDK city record into a flat holder of plain values, then hands it to a registered
 * converter to get the public City type. The constructor replaces each absent optional with a
 * fixed value (-1 for numbers, an empty string for text, null for missing coverage) and converts
 * nested operators and providers through OperatorImpl and ProviderImpl. Getters return read-only
 * views or fresh Date copies, and fields are only written in the constructor. toCity needs
 * setConverter to have been called first.
 */
package com.nokia.maps.transit;

import com.here.android.mpa.common.GeoCoordinate;
import com.here.android.mpa.urbanmobility.City;
import com.here.android.mpa.urbanmobility.MissingCoverage;
import com.here.android.mpa.urbanmobility.Operator;
import com.here.android.mpa.urbanmobility.Provider;
import com.nokia.maps.ClassRegistrar;
import com.nokia.maps.ObjectFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class CityInfo {
    private String name;

    private String country;

    private Date created;

    private Date updated;

    private GeoCoordinate coordinates;

    private String displayName;

    private int distance;

    private double relevancy;

    private String state;

    private int population;

    private int stopsCount;

    private float quality;

    private int linesCount;

    private MissingCoverage missingCoverage;

    private List<Operator> operators;

    private List<Provider> providers;

    /**
     * Set through setConverter and shared by all instances; toCity depends on it.
     */
    private static ObjectFactory<City, CityInfo> converter;
    static {
        ClassRegistrar.register(City.class);
    }

    public CityInfo( com.here.api.transit.sdk.model.City city) {
        this.name = city.name;
        this.country = city.country;
        this.created = city.created;
        this.updated = city.updated;
        // Coordinates go through CoordinateUtils into the platform GeoCoordinate; name, country
        // and the two dates are taken as given.
        this.coordinates = CoordinateUtils.toGeoCoordinate(city.coordinates);
        this.displayName = city.displayName.orElse("");
        // Example: a city with no distance reports getDistance() == -1, and one with no quality
        // reports -1.0f.
        this.distance = city.distance.orElse(-1);
        this.relevancy = city.relevancy.orElse(-1.0);
        this.state = city.state.orElse("");
        this.population = city.population.orElse(-1);
        this.stopsCount = city.stopsCount.orElse(-1);
        this.quality = city.quality.orElse(-1.0f);
        this.linesCount = city.linesCount.orElse(-1);
        // Absent missing-coverage data stays null, which equals and hashCode handle explicitly.
        this.missingCoverage = city.missingCoverage.isPresent()?
                CoverageGap.toMissingCoverage(new CoverageGap( city.missingCoverage.get() )) : null;
        Collection<com.here.api.transit.sdk.model.Operator> sdkOperators = city.getOperators();
        // Empty operator or provider collections become the shared immutable empty list; non-empty
        // ones are converted one by one in iteration order.
        if (!sdkOperators.isEmpty()) {
            operators = new ArrayList<Operator>(sdkOperators.size());
            for (com.here.api.transit.sdk.model.Operator operator : sdkOperators) {
                operators.add(OperatorImpl.toOperator(new OperatorImpl(operator)));
            }
        } else {
            operators = Collections.emptyList();
        }
        Collection<com.here.api.transit.sdk.model.Provider> sdkProviders = city.getProviders();
        if (!sdkProviders.isEmpty()) {
            providers = new ArrayList<Provider>(sdkProviders.size());
            for (com.here.api.transit.sdk.model.Provider provider : sdkProviders) {
                providers.add(ProviderImpl.toProvider(new ProviderImpl(provider)));
            }
        } else {
            providers = Collections.emptyList();
        }
    }

    public String getName() {
        return name;
    }

    public String getCountry() {
        return country;
    }

    public Date getCreated() {
        // Returns a new Date so callers mutating the result cannot change the stored timestamp.
        return new Date(created.getTime());
    }

    public Date getUpdated() {
        return new Date(updated.getTime());
    }

    public GeoCoordinate getCoordinates() {
        return coordinates;
    }

    public String getDisplayName() {
        return displayName;
    }

    public int getDistance() {
        return distance;
    }

    public double getRelevancy() {
        return relevancy;
    }

    public String getState() {
        return state;
    }

    public int getPopulation() {
        return population;
    }

    public int getStopsCount() {
        return stopsCount;
    }

    public float getQuality() {
        return quality;
    }

    public int getLinesCount() {
        return linesCount;
    }

    public         MissingCoverage getMissingCoverage(){
        return missingCoverage;
    }

    public Collection<Operator> getOperators() {
        // A read-only view over the stored list; it cannot be used to modify the operators.
        return Collections.unmodifiableCollection(operators);
    }

    public         Collection<Provider> getProviders(){
        return Collections.unmodifiableCollection(providers);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CityInfo cityInfo = (CityInfo) o;

        if (distance != cityInfo.distance) return false;
        // Double.compare and Float.compare compare by value, so two -1 values match and NaN equals
        // NaN, unlike the == operator.
        if (Double.compare(cityInfo.relevancy, relevancy) != 0) return false;
        if (stopsCount != cityInfo.stopsCount) return false;
        if (Float.compare(cityInfo.quality, quality) != 0) return false;
        if (linesCount != cityInfo.linesCount) return false;
        if (!name.equals(cityInfo.name)) return false;
        if (!country.equals(cityInfo.country)) return false;
        if (!created.equals(cityInfo.created)) return false;
        if (!updated.equals(cityInfo.updated)) return false;
        if (!coordinates.equals(cityInfo.coordinates)) return false;
        if (!displayName.equals(cityInfo.displayName)) return false;
        if (!state.equals(cityInfo.state)) return false;
        if (population != cityInfo.population) return false;
        // Null-safe comparison: two absent missingCoverage values are equal, one absent and one
        // present are not.
        if (missingCoverage != null ? !missingCoverage.equals(cityInfo.missingCoverage) : cityInfo.missingCoverage != null)
            return false;
        // Both sides hold Lists (ArrayList or the empty list), so this is List equality and order
        // matters.
        if (!operators.equals(cityInfo.operators)) return false;
        return providers.equals(cityInfo.providers );

    }

    @Override
    public int hashCode() {
        int result = name.hashCode();
        result = 31 * result + country.hashCode();
        result = 31 * result + created.hashCode();
        result = 31 * result + updated.hashCode();
        result = 31 * result + coordinates.hashCode();
        result = 31 * result + displayName.hashCode();
        result = 31 * result + distance;
        long temp;
        temp = Double.doubleToLongBits(relevancy);
        // Folds the 64-bit pattern of relevancy into 32 bits by XOR of its high and low halves,
        // the same scheme Double.hashCode uses.
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + state.hashCode();
        result = 31 * result + population;
        result = 31 * result + stopsCount;
        // float bits widened to long, sign-extended
        long qualityBits = Float.floatToIntBits(quality);
        result = 31 * result + (int) (qualityBits ^ (qualityBits >>> 32));
        result = 31 * result + linesCount;
        // Absent missing coverage contributes 0, keeping the hash consistent with the null-safe
        // equals.
        result = 31 * result + (missingCoverage != null ? missingCoverage.hashCode() : 0);
        result = 31 * result + operators.hashCode();
        result = 31 * result + providers.hashCode();
        return result;
    }

    public static void setConverter(ObjectFactory<City, CityInfo> factory) {
        converter = factory;
    }

    static City toCity( CityInfo impl ) {
        City res = null;
        if ( impl != null ) {
            // converter is null until setConverter runs; a null impl skips the factory and yields
            // null.
            res = converter.create(impl);
        }
        return res;
    }
}
