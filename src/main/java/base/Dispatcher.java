package base;

import collection.FragmentState;

import com.zendetro.stellarium.mobile.RequestTarget;

import shared.Payload;

/** Delivers what was queued on a dispatcher (the first argument) to where it goes. */
public final class Dispatcher {
    public static void deliverRequest(Dispatcher dispatcher, Request request, RequestTarget target) {
        // The target's handler runs on the calling thread.
        target.onRequest(request);
    }

    /** The fragment keeps the payload as its latest. */
    public static void deliverPayload(Dispatcher dispatcher, Payload payload, FragmentState fragment) {
        // Any earlier payload is replaced.
        fragment.payload = payload;
    }
}
