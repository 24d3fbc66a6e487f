/*
 * Declares calls for logging events and for reading, setting and clearing user properties and
 * conditional user properties, with argument sizes given by the Size annotations. Methods marked
 * WorkerThread are meant for a background thread. The nested class holds one conditional
 * property's name, value, trigger, timeout and expiry settings.
 */
package unnamed;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Size;
import androidx.annotation.WorkerThread;

import com.google.android.gms.common.annotation.KeepForSdk;

import java.util.List;
import java.util.Map;

public interface ConditionalUserPropertyApi {
    /**
     * propertyName must be 1 to 24 characters; eventName and params may be null.
     */
    @KeepForSdk
    void clearConditionalUserProperty(@NonNull @Size(max = 24L, min = 1L) String propertyName, @Nullable String eventName, @Nullable Bundle params);

    @WorkerThread
    @KeepForSdk
    int getMaxUserProperties(@NonNull @Size(min = 1L) String origin);

    /**
     * namePrefix, when given, must be 1 to 23 characters, and the returned list is never null.
     */
    @NonNull
    @WorkerThread
    @KeepForSdk
    List<ConditionalUserProperty> getConditionalUserProperties(@NonNull String origin, @Nullable @Size(max = 23L, min = 1L) String namePrefix);

    @NonNull
    @WorkerThread
    @KeepForSdk
    Map<String, Object> getUserProperties(boolean includeInternal);

    @KeepForSdk
    void logEvent(@NonNull String origin, @NonNull String name, @Nullable Bundle params);

    @KeepForSdk
    void setConditionalUserProperty(@NonNull ConditionalUserProperty property);

    /**
     * Plain mutable holder with public fields. Only name and origin are marked NonNull; the other
     * object fields may be null.
     */
    @KeepForSdk
    class ConditionalUserProperty {
        @NonNull
        @KeepForSdk
        public String name;
        @KeepForSdk
        public long creationTimestamp;
        @KeepForSdk
        public boolean active;
        @Nullable
        @KeepForSdk
        public String triggerEventName;
        @Nullable
        @KeepForSdk
        public Bundle triggerEventParams;
        @KeepForSdk
        public long triggerTimeout;
        @Nullable
        @KeepForSdk
        public String timedOutEventName;
        @Nullable
        @KeepForSdk
        public Bundle timedOutEventParams;
        @KeepForSdk
        public long triggerTimestamp;
        @Nullable
        @KeepForSdk
        public String appId;
        @Nullable
        @KeepForSdk
        public Object value;
        @Nullable
        @KeepForSdk
        public String expiredEventName;
        @Nullable
        @KeepForSdk
        public Bundle expiredEventParams;
        @KeepForSdk
        public long timeToLive;
        @NonNull
        @KeepForSdk
        public String origin;
    }
}
