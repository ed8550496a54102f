package com.nokia.maps.transit;

import com.here.android.mpa.routing.RouteManager;
import com.here.android.mpa.routing.RoutePlan;
import com.here.android.mpa.routing.UMCalculateResult;
import com.here.android.mpa.routing.UMRouteResult;
import com.here.android.mpa.urbanmobility.Alert;
import com.here.android.mpa.urbanmobility.ErrorCode;
import com.here.android.mpa.urbanmobility.Link;
import com.here.android.mpa.urbanmobility.Operator;
import com.here.api.transit.sdk.model.Route;
import com.here.api.transit.sdk.model.RouteResponse;
import com.nokia.maps.BgFactory;
import com.nokia.maps.ClassRegistrar;
import com.nokia.maps.ObjectFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

/**
 * the result from the routing service providing routing data.
 */
public class TransitRouteResult
{

    private ErrorCode errorCode = ErrorCode.NONE;
    private String errorMessage = null;
      private List<UMRouteResult> routeResults;

    /**
     * Service URL and context returned with the response.
     */
    private final String serviceUrl;
          private final String context;

    /**
     * The collection of links.
     */
     private final Collection<Link> links;

    /**
     * The list of alerts
     */
     private final List<Alert> alerts;

    /**
     * The enum set of violated options
     */
    private EnumSet<UMCalculateResult.ViolatedOption> violatedOptions;

    /**
     * The list of operators
     */
    private final List<Operator> operators;

    /**
     * Accompanied route manager.
     */
    private RouteManager routeManager;

    /**
     * Accompanied route plan.
     */
    private RoutePlan routePlan;

    static
    {
        // Register the UMCalculateResult class with the registry
        ClassRegistrar.register(UMCalculateResult.class);
    }

    private static BgFactory<UMCalculateResult, TransitRouteResult> resultFactory;
    private static ObjectFactory<UMCalculateResult, TransitRouteResult> resultConverter;

    /**
     * Creates an empty route result without any routes.
     */
    TransitRouteResult()
    {
        // The set starts empty so getViolatedOptions never returns null, even for a result built
        // without a response.
        this.violatedOptions = EnumSet.noneOf(UMCalculateResult.ViolatedOption.class);
        // A mutable list: addRouteResult relies on being able to append here.
        routeResults = new ArrayList<UMRouteResult>();
        this.serviceUrl = null;
          this.context = null;
          // The empty collections keep equals, hashCode and the getters free of null checks.
          this.links = Collections.emptyList();
          this.alerts = Collections.emptyList();
          this.operators = Collections.emptyList();
    }

    TransitRouteResult(RoutePlan routePlan, RouteResponse response)
    {
        this.violatedOptions = EnumSet.noneOf(UMCalculateResult.ViolatedOption.class);
        // A response with no routes gets an empty mutable list, so addRouteResult can append to it.
        List<Route> routes = response.getRoutes();

        if (!routes.isEmpty()) {
            routeResults = new ArrayList<UMRouteResult>(routes.size());
            for (Route route : routes) {
                // Each route is paired with the same plan that produced the response.
                routeResults.add(RouteImpl.toRouteResult(new RouteImpl(new RouteAdapter(routePlan, route))));
            }
        } else {
            routeResults = new ArrayList<UMRouteResult>();
        }

        serviceUrl = response.serviceUrl;
         context = response.context;

         // Each collection is copied and converted into the public type. When it is empty, a
         // shared immutable empty list is used instead of allocating.
         Collection<com.here.api.transit.sdk.model.Link> sdkLinks = response.getLinks();
            if (!sdkLinks.isEmpty()) {
                links = new ArrayList<Link>(sdkLinks.size());
                for (com.here.api.transit.sdk.model.Link link : sdkLinks) {
                    links.add(LinkImpl.toLink(new LinkImpl(link)));
                }
             } else {
                 links = Collections.emptyList();
             }
         Collection<com.here.api.transit.sdk.model.Alert> sdkAlerts = response.getAlerts();
             if (!sdkAlerts.isEmpty()) {
                 alerts = new ArrayList<Alert>(sdkAlerts.size());
                 for (com.here.api.transit.sdk.model.Alert alert : sdkAlerts) {
                     alerts.add(TransitAlert.unwrap(new TransitAlert(alert)));
                 }
             } else {
                 alerts = Collections.emptyList();
             }

             // A missing flag defaults to true (supported), so only an explicit false marks the
             // option as violated.
             if (!response.supMaxDist.orElse(true)) {
                 violatedOptions.add(UMCalculateResult.ViolatedOption.MAXIMUM_WALKING_DISTANCE);
             }
             if (!response.supChanges.orElse(true)) {
                 violatedOptions.add(UMCalculateResult.ViolatedOption.MAXIMUM_CHANGES_COUNT);
             }
             if (!response.supProd.orElse(true)) {
                 violatedOptions.add(UMCalculateResult.ViolatedOption.RESTRICT_TRANSIT_TYPES);
             }
             if (!response.supSpeed.orElse(true)) {
                 violatedOptions.add(UMCalculateResult.ViolatedOption.WALKING_SPEED);
             }
             Collection<com.here.api.transit.sdk.model.Operator> sdkOperators = response.getOperators();
             if (!sdkOperators.isEmpty()) {
                 operators = new ArrayList<Operator>(sdkOperators.size());
                 for (com.here.api.transit.sdk.model.Operator operator : sdkOperators) {
                     operators.add(OperatorImpl.toOperator(new OperatorImpl(operator)));
                 }
             } else {
                 operators = Collections.emptyList();
             }
     }

    /**
     * Return the error code of this result.
     *
     * @return The error code.
     */
    public ErrorCode getErrorCode()
    {
        return errorCode;
    }

    /**
     * Sets the error code of this result.
     */ 
    public void setErrorCode(ErrorCode errorCode)
    {
        this.errorCode = errorCode;

    }

    /**
     * Return the error message of this result, or an empty string if none was set.
     *
     * @return The error message.
     */
    public String getErrorMessage()
    {
        // An unset message is reported as "" rather than null, but equals and hashCode still
        // compare the raw field.
        return (errorMessage != null ? errorMessage : "");
    }

    /**
     * Sets the error message of this result.
     */
    public void setErrorMessage(String errorMessage)
    {
        this.errorMessage = errorMessage;

    }

    /**
     * Get the list of route results.
     *
     * @return the immutable list of UMRouteResults
     */
    public List<UMRouteResult> getRouteResults()
    {
        // Read-only view: it reflects later addRouteResult calls but cannot be used to modify the
        // list.
        return Collections.unmodifiableList(routeResults);
    }

    /**
     * Adds result to the list of route results.
     * @param routeResult 
     *          result returned for the single route.
     */
    public void addRouteResult(UMRouteResult routeResult){
        routeResults.add(routeResult);
    }

    /**
     * 
     * @return  validity of the response
     */
    public boolean isResponseValid(){
        // The response counts as valid only when both the service URL and context are non-null and
        // non-empty. A result built with the no-argument constructor is therefore never valid.
        return !(this.context==null || this.context.isEmpty() || this.serviceUrl==null || this.serviceUrl.isEmpty());
    }


    /**
     * @return the service URL of the response
     */
    String getServiceUrl()
    {
        return serviceUrl;
    }

    /**
     * @return the context of the response
     */
    String getContext()
    {
        return context;
    }

    /**
     * Get the links of the calculated route.
     *
     * @return A immutable collection of Link objects.
     */
    public Collection<Link> getLinks()
    {
        return Collections.unmodifiableCollection(links);
    }

    /**
     * Get the list of  {@link Alert} objects.
     *
     * @return A immutable collection of {@link Alert} objects.
     */
    public Collection<Alert> getAlerts()
    {
        return Collections.unmodifiableCollection(alerts);
    }

    /**
     *
     * @return  set of the violated options
     */
    public EnumSet<UMCalculateResult.ViolatedOption> getViolatedOptions() { return violatedOptions; }

    /**
     * All the operators operating on this route.
     *
     * @return A immutable collection of {@link Operator} objects.
     */
    public Collection<Operator> getOperators()
    {
        return Collections.unmodifiableCollection(operators);
    }

    /**
     * Set the route plan which has been used to calculate route.
     */
    void setRoutePlan(RoutePlan routePlan)
    {
        this.routePlan = routePlan;
    }

    /**
     * Get the route plan which used to calculate route.
     * @return The route plan
     */
    RoutePlan getRoutePlan()
    {
        return routePlan;
    }

    /**
     * Set the accompanying route manager.
     */
    void setRouteManager(RouteManager routeManager)
    {
        this.routeManager = routeManager;
    }

    /**
     * Get the accompanying route manager.
     * @return The route manager
     */
    RouteManager getRouteManager()
    {
        return routeManager;
    }

    /**
     * The route manager and route plan are left out of equality and hashing.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TransitRouteResult)) return false;

        TransitRouteResult that = (TransitRouteResult) o;

        if (errorCode != that.errorCode) return false;
        if (errorMessage != null ? !errorMessage.equals(that.errorMessage) : that.errorMessage != null) return false;
        if (!routeResults.equals(that.routeResults)) return false;

        if (serviceUrl != null ? !serviceUrl.equals(that.serviceUrl) : that.serviceUrl != null) return false;

        if (context != null ? !context.equals(that.context) : that.context != null) return false;
        if (!links.equals(that.links)) return false;
        if (!alerts.equals(that.alerts)) return false;
        if (!violatedOptions.equals(that.violatedOptions)) return false;
        return operators.equals(that.operators);

    }

/**
 * Must be called before fromCalculateResult or toCalculateResult. Otherwise those conversions
 * throw NullPointerException on the unset factory.
 */
public static void setConverters( BgFactory<UMCalculateResult, TransitRouteResult> factory,   ObjectFactory<UMCalculateResult, TransitRouteResult> converter) {
    resultFactory = factory;
    resultConverter = converter;
}

    @Override
    public int hashCode() {
        int result = errorCode.hashCode();
        result = 31 * result + (errorMessage != null ? errorMessage.hashCode() : 0);
        result = 31 * result + routeResults.hashCode();
        result = 31 * result + (serviceUrl != null ? serviceUrl.hashCode() : 0);
        result = 31 * result + (context != null ? context.hashCode() : 0);
        result = 31 * result + links.hashCode();
        result = 31 * result + alerts.hashCode();
        result = 31 * result + violatedOptions.hashCode();
        result = 31 * result + operators.hashCode();
        return result;
    }



   /**
    * There is no null guard here, unlike toCalculateResult. The factory receives res as given.
    */
   static TransitRouteResult fromCalculateResult( UMCalculateResult res ) {
        return resultFactory.get(res);
    }

    /**
     * A null input maps to null without touching the converter.
     */
    static UMCalculateResult toCalculateResult( TransitRouteResult tr ) {
        UMCalculateResult res = null;
        if ( tr != null ) {
            res = resultConverter.create(tr);
        }
        return res;
    }


}
