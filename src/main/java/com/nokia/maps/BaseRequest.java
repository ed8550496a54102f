/*
 * Runs an HTTP GET of the first URL on AsyncTask's worker thread and hands the body to the
 * subclass's parseRaw. A non-200 status, a network failure or a parse failure is stored in the
 * error field. Afterwards onPostExecute reads that field on the UI thread and calls either
 * handleError or handleResponse.
 */
package com.nokia.maps;

import android.os.AsyncTask;

import com.here.android.mpa.search.ErrorCode;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches the URL it is executed with in the background, hands the body to parseRaw and reports
 * handleResponse with the parsed result, or handleError for HTTP, network and parse failures. A
 * cancelled request reports nothing: whoever cancels it reports the cancellation.
 */
public abstract class BaseRequest extends AsyncTask<String, Void, Object> {

    /**
     * Set only by doInBackground and read by onPostExecute, which AsyncTask calls after
     * doInBackground returns. It stays NONE on success.
     */
    private ErrorCode error = ErrorCode.NONE;

    protected abstract Object parseRaw(byte[] bytes) throws ResponseParseException;

    protected abstract void handleResponse(Object response);

    protected abstract void handleError(ErrorCode error);

    @Override
    protected Object doInBackground(String... urls) {
        HttpURLConnection connection = null;
        try {
            // Only urls[0] is fetched; any further arguments are ignored.
            connection = (HttpURLConnection) new URL(urls[0]).openConnection();
            int status = connection.getResponseCode();
            // Every status but 200 counts as an error, including other 2xx codes such as 204; for
            // example 404 maps to NOT_FOUND and 500 falls to the generic HTTP code.
            if (status != HttpURLConnection.HTTP_OK) {
                error = toErrorCode(status);
                return null;
            }
            return parseRaw(readAll(connection.getInputStream()));
        } catch (ResponseParseException e) {
            // A body that parseRaw rejects is reported as NO_CONTENT, not as a network error.
            error = ErrorCode.NO_CONTENT;
        } catch (IOException e) {
            error = ErrorCode.NETWORK_COMMUNICATION;
        } finally {
            // connection is still null when the URL is malformed or openConnection throws, so it
            // is checked before being disconnected.
            if (connection != null) {
                connection.disconnect();
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        // The choice rests on the error field alone, so a null result that parseRaw returned still
        // goes to handleResponse.
        if (error == ErrorCode.NONE) {
            handleResponse(result);
        } else {
            handleError(error);
        }
    }

    private static ErrorCode toErrorCode(int status) {
        switch (status) {
            case HttpURLConnection.HTTP_UNAUTHORIZED:
                return ErrorCode.UNAUTHORIZED;
            case HttpURLConnection.HTTP_FORBIDDEN:
                return ErrorCode.FORBIDDEN;
            case HttpURLConnection.HTTP_NOT_FOUND:
                return ErrorCode.NOT_FOUND;
            case HttpURLConnection.HTTP_UNAVAILABLE:
                return ErrorCode.SERVICE_UNAVAILABLE;
            default:
                return ErrorCode.HTTP;
        }
    }

    /**
     * Copies the stream in 8192-byte chunks until read returns -1, and closes the stream even when
     * a read throws.
     */
    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buff = new byte[8192];
            int n;
            while ((n = in.read(buff)) != -1) {
                out.write(buff, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
