package com.zendetro.stellarium.mobile;

import base.Request;

/** Receives the requests a dispatcher delivers. */
public interface RequestTarget {
    /**
     * Called on whatever thread calls Dispatcher.deliverRequest.
     */
    void onRequest(Request request);
}
