package handlers;

/** Receives the raw body of a DMR request reply. */
public interface ResponseHandler {
    void handleResponse(String response);
}
