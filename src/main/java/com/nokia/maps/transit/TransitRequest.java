/*
 * Runs one transit query and reports its result to a listener. execute first runs a context check;
 * when that check cancels, the request either parses a body it already holds or fetches its URL
 * through the AsyncTask methods it inherits, and when the check completes, an
 * OPERATION_NOT_ALLOWED error is delivered instead. The overridden parseRaw and handleResponse
 * hooks parse with the subclass parser and post one success or error, on the UI thread when
 * MapSettings enables it. Subclasses supply the parser, the payload conversion and reset, while
 * the transport-type setters keep a local mirror of the modes written into the request parameters.
 */
package com.nokia.maps.transit;

import android.os.AsyncTask;
import android.os.Build;

import com.here.android.mpa.common.TransitType;
import com.here.android.mpa.urbanmobility.AbstractRequest;
import com.here.android.mpa.urbanmobility.ErrorCode;
import com.here.android.mpa.urbanmobility.RequestManager;
import com.here.android.mpa.urbanmobility.TransportType;
import com.here.api.transit.sdk.InvalidJsonException;
import com.here.api.transit.sdk.InvalidResponseException;
import com.here.api.transit.sdk.RequestParams;
import com.here.api.transit.sdk.ResponseParser;
import com.here.api.transit.sdk.model.Message;
import com.here.api.transit.sdk.model.Response;
import com.nokia.maps.BaseRequest;
import com.nokia.maps.BgFactory;
import com.nokia.maps.ClassRegistrar;
import com.nokia.maps.Logger;
import com.nokia.maps.MapSettings;
import com.nokia.maps.ObjectFactory;
import com.nokia.maps.ResponseParseException;
import com.nokia.maps.UiDispatcher;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class TransitRequest<SDKType, UMType, UMReqType extends RequestParams>
        extends BaseRequest {

    /**
     * Shared with subclasses; every setter and getter below reads or writes it directly, and the
     * parser receives it alongside the response text.
     */
    protected UMReqType request;

    /**
     * Local mirror of the modes last written to the request, kept so getTransportTypes can report
     * them without reading the parameters back.
     */
    private List<TransportType> transportTypes;

    private final int[] ids;

    private final RequestManager.ResponseListener<SDKType> listener;

    /**
     * Set to true right after a response or error has been posted, which with UI dispatch can come
     * before the listener has run.
     */
    private AtomicBoolean finished;

    private static final String LOG_TAG = TransitRequest.class.getSimpleName();

    static {
        ClassRegistrar.register(AbstractRequest.class);
    }

    public TransitRequest(int id, UMReqType requestImpl,
            RequestManager.ResponseListener<SDKType> listener) {
        // A single id becomes a one-element array, so the context check always receives an array.
        this(new int[]{id}, requestImpl, listener);
    }

    public TransitRequest(int[] ids, UMReqType requestImpl,
            RequestManager.ResponseListener<SDKType> listener) {
        // Only the request parameters are checked here.
        if (requestImpl == null) {
            throw new IllegalArgumentException("Request implementation can't be null.");
        }

        this.ids = ids;
        this.request = requestImpl;
        this.listener = listener;
        finished = new AtomicBoolean(false);

        // The mirror starts with every TransportType value until a setter replaces it; the
        // language is the default locale's code, for example "fr" under a French locale.
        transportTypes = new ArrayList<>(TransportType.values().length);
        Collections.addAll(transportTypes, TransportType.values());
        request.setLanguage(Locale.getDefault().getLanguage());
    }

    public void execute() {
        new ContextCheckTask(ids) {
            @Override
            protected void onCancelled() {
                // A request that already carries its body is parsed locally instead of being fetched
                if (request.hasBody()) {
                    parseBody();
                } else {
                    String url = request.getUrl();
                    // From Honeycomb on, plain AsyncTask execution runs tasks one at a time, so
                    // the thread pool executor is named to let several requests fetch at once.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                        TransitRequest.this.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);
                    } else {
                        TransitRequest.this.execute(url);
                    }
                }
            }

            @Override
            protected void onCompleted() {
                // When the check completes instead of cancelling, the request never starts, and
                // the listener gets OPERATION_NOT_ALLOWED unless the request was already
                // cancelled.
                deliverError(ErrorCode.OPERATION_NOT_ALLOWED, null);
            }
        }.proceedNext();
    }

    /**
     * Runs on whatever thread runs onCancelled, not on the background pool. A parse failure
     * reports NO_CONTENT, which mapSearchError turns into INVALID_RESPONSE; any other exception is
     * logged and reported as UNKNOWN. Each failure path returns early, so handleResponse is never
     * reached without a response.
     */
    private void parseBody() {
        final Response<UMType> response;
        try {
            response = parseResponse(request.getBody().getBytes(StandardCharsets.UTF_8));
        } catch (ResponseParseException e) {
            handleError(com.here.android.mpa.search.ErrorCode.NO_CONTENT);
            return;
        } catch (Exception e) {
            Logger.logError(LOG_TAG, Logger.getStackTrace(e));
            handleError(com.here.android.mpa.search.ErrorCode.UNKNOWN);
            return;
        }
        handleResponse(response);

    }

    /**
     * Delegates to parseResponse, so fetched bytes and a locally held body go through the same
     * parser.
     */
    @Override
    protected Object parseRaw(byte[] bytes) throws ResponseParseException {
        return parseResponse(bytes);
    }

    @Override
    protected void handleResponse(Object response) {
        // The unchecked cast holds for objects produced by parseRaw, which only returns a
        // Response.
        handleResponse((Response<UMType>) response);
    }

    protected abstract ResponseParser<UMType, UMReqType> createParser();

    protected abstract SDKType convertResponse(UMType response);

    /**
     * Called by deliverError just before the listener's onError, never on success.
     */
    protected abstract void reset();

    protected Response<UMType> parseResponse(byte[] data) throws ResponseParseException {
        try {
            // A new parser is created for each call; the bytes are decoded as UTF-8 and parsed
            // against the current request parameters.
            return createParser().parse(new String(data, StandardCharsets.UTF_8), request);
        } catch (InvalidJsonException e) {
            Logger.logError(LOG_TAG, Logger.getStackTrace(e));
            throw new ResponseParseException(e.getMessage());
        } catch (InvalidResponseException e) {
            Logger.logError(LOG_TAG, Logger.getStackTrace(e));
            throw new ResponseParseException(e.getMessage());
        }
    }

    protected void handleResponse(final Response<UMType> response) {
        postResult(new Runnable() {
            @Override
            public void run() {
                // A server error wins over any payload. Without an error, a missing payload
                // becomes INVALID_RESPONSE and a cancelled request gets no success call. Server
                // error text defaults to "" when absent, while other errors pass null details.
                if (response.hasError()) {
                    deliverError(mapMessageError(response.error.get()), response.error.get().text.orElse(""));
                } else {
                    if (response.payload.isPresent()) {
                        if (!isCancelled()) {
                            listener.onSuccess(convertResponse(response.payload.get()));
                        }
                    } else {
                        deliverError(ErrorCode.INVALID_RESPONSE, null);
                    }
                }
            }
        });
        finished.set(true);
    }

    /**
     * Maps the search-layer code to a transit ErrorCode before posting; for example HTTP and
     * NETWORK_SERVER both arrive as NETWORK_COMMUNICATION.
     */
    @Override
    protected void handleError(final com.here.android.mpa.search.ErrorCode error) {
        postResult(new Runnable() {
            @Override
            public void run() {
                deliverError(mapSearchError(error), null);
            }
        });
        finished.set(true);
    }

    public void setOriginId(String originId) {
        request.setOriginId(originId);
    }

    public void setDestinationId(String destinationId) {
        request.setDestinationId(destinationId);
    }

    /**
     * Replaces the mirror and the request modes together; null or an empty list sends an empty
     * mode array and empties the mirror. Each TransitType goes through TransportType, so
     * BUS_INTERCITY is sent as BUS_RAPID and later read back from getTransportTypes as
     * BUS_EXPRESS.
     */
    public void setTransitTypes(List<TransitType> transitTypes) {
        this.transportTypes.clear();
        RequestParams.TransportMode[] sdkTypes;

        if (transitTypes == null || transitTypes.isEmpty()) {
            sdkTypes = new RequestParams.TransportMode[0];
        } else {
            sdkTypes = new RequestParams.TransportMode[transitTypes.size()];

            for (int i = 0; i < transitTypes.size(); i++) {
                TransportType tt = TransportTypes.fromTransitType(transitTypes.get(i));
                sdkTypes[i] = TransportTypes.toSdkType(tt);
                this.transportTypes.add(tt);
            }
        }

        request.setTransportModes(sdkTypes);
    }

    /**
     * Same as setTransitTypes without the TransitType step, so the mirror keeps exactly the given
     * values, duplicates included.
     */
    public void setTransportTypes(List<TransportType> transportTypes) {
        this.transportTypes.clear();
        RequestParams.TransportMode[] sdkTypes;

        if (transportTypes == null || transportTypes.isEmpty()) {
            sdkTypes = new RequestParams.TransportMode[0];
        } else {
            sdkTypes = new RequestParams.TransportMode[transportTypes.size()];

            for (int i = 0; i < transportTypes.size(); i++) {
                sdkTypes[i] = TransportTypes.toSdkType(transportTypes.get(i));
                this.transportTypes.add(transportTypes.get(i));
            }
        }

        request.setTransportModes(sdkTypes);
    }

    public String getStartId() {
        return request.getOriginId();
    }

    public String getEndId() {
        return request.getDestinationId();
    }

    public String getRouteId() {
        return request.getRouteId();
    }

    /**
     * Builds a new list on each call, so callers cannot change the mirror; the conversion is lossy
     * where several TransitTypes share one TransportType.
     */
    public List<TransitType> getTransportTypes() {
        List<TransitType> transitTypes = new ArrayList<>(transportTypes.size());
        for (TransportType tt : transportTypes) {
            transitTypes.add(TransportTypes.toTransitType(tt));
        }
        return transitTypes;
    }

    /**
     * reset runs before the listener, so a listener that reuses this request sees it already
     * cleared. A cancelled request reports nothing, as its fetch does not: whoever cancelled it
     * reports the cancellation.
     */
    private void deliverError(ErrorCode error, String details) {
        if (isCancelled()) {
            return;
        }
        reset();
        listener.onError(error, details);
    }

    private static void postResult(Runnable r) {
        // When UI dispatch is off, the runnable runs at once on the calling thread, so listener
        // callbacks happen before handleResponse or handleError returns.
        if (MapSettings.isUiThreadDispatchEnabled()) {
            UiDispatcher.post(r);
        } else {
            r.run();
        }
    }

    /**
     * Codes with no case keep UNKNOWN. ROUTING_NOT_POSSIBLE is refined by its optional subcode, so
     * a NO_STATION_NEARBY subcode gives NO_STATION_NEARBY, while an absent or unlisted subcode
     * leaves ROUTING_NOT_POSSIBLE.
     */
    private ErrorCode mapMessageError(Message errorMessage) {
        ErrorCode ecode = ErrorCode.UNKNOWN;
        switch (errorMessage.code) {
            case UNAUTHORIZED:
                ecode = ErrorCode.INVALID_CREDENTIALS;
                break;
            case INVALID_PARAMETERS:
                ecode = ErrorCode.INVALID_PARAMETERS;
                break;
            case NOT_FOUND:
                ecode = ErrorCode.NOT_FOUND;
                break;
            case ROUTING_NOT_POSSIBLE:
                ecode = ErrorCode.ROUTING_NOT_POSSIBLE;
                if (errorMessage.subCode.isPresent()) {
                    switch (errorMessage.subCode.get()) {
                        case NO_COVERAGE:
                            ecode = ErrorCode.NO_COVERAGE;
                            break;
                        case NO_STATION_NEARBY:
                            ecode = ErrorCode.NO_STATION_NEARBY;
                            break;
                        case DEP_ARR_TOO_CLOSE:
                            ecode = ErrorCode.DEPARTURE_ARRIVAL_TOO_CLOSE;
                            break;
                        default:
                            ecode = ErrorCode.ROUTING_NOT_POSSIBLE;
                            break;
                    }

                }
                break;
            case UNAVAILABLE_API:
                ecode = ErrorCode.UNAVAILABLE_API;
                break;
            case INVALID_PERIOD:
                ecode = ErrorCode.INVALID_PERIOD;
                break;
        }
        return ecode;
    }

    /**
     * Collapses groups of search codes into one transit code each, so CANCEL and CANCELLED both
     * give CANCELLED; any code without a case gives UNKNOWN.
     */
    private ErrorCode mapSearchError(com.here.android.mpa.search.ErrorCode errorCode) {
        ErrorCode mappedCode = ErrorCode.UNKNOWN;
        switch (errorCode) {
            case NOT_FOUND:
                mappedCode = ErrorCode.NOT_FOUND;
                break;
            case NETWORK_REQUIRED:
            case SERVER_CONNECTION:
            case NETWORK_COMMUNICATION:
            case NETWORK_SERVER:
            case HTTP:
            case NETWORK_UNKNOWN:
                mappedCode = ErrorCode.NETWORK_COMMUNICATION;
                break;
            case OUT_OF_MEMORY:
                mappedCode = ErrorCode.OUT_OF_MEMORY;
                break;
            case CANCEL:
            case CANCELLED:
                mappedCode = ErrorCode.CANCELLED;
                break;
            case NOT_ACCEPTABLE:
            case NO_CONTENT:
                mappedCode = ErrorCode.INVALID_RESPONSE;
                break;
            case SERVICE_UNAVAILABLE:
                mappedCode = ErrorCode.SERVICE_UNAVAILABLE;
                break;
            case UNAUTHORIZED:
            case INVALID_CREDENTIALS:
                mappedCode = ErrorCode.INVALID_CREDENTIALS;
                break;
            case FORBIDDEN:
            case OPERATION_NOT_ALLOWED:
                mappedCode = ErrorCode.OPERATION_NOT_ALLOWED;
                break;
            case INVALID_PARAMETER:
                mappedCode = ErrorCode.INVALID_PARAMETERS;
                break;
        }
        return mappedCode;
    }

    private static BgFactory<AbstractRequest, TransitRequest> requestCache;

    private static ObjectFactory<AbstractRequest, TransitRequest> requestMapper;

    /**
     * Sets the shared request cache and mapper together, for every TransitRequest.
     */
    public static void registerCaches(BgFactory<AbstractRequest, TransitRequest> cache,
            ObjectFactory<AbstractRequest, TransitRequest> mapper) {
        requestCache = cache;
        requestMapper = mapper;
    }

}
