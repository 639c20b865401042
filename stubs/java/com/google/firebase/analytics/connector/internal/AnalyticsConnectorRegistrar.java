// Stands in for Firebase's analytics connector registrar: the connector is the app's measurement client.
package com.google.firebase.analytics.connector.internal;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import components.ComponentScope;

public final class AnalyticsConnectorRegistrar {
    public static Object zza(ComponentScope scope) {
        return FirebaseAnalytics.getInstance((Context) scope.a(Context.class)).a;
    }
}
