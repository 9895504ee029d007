/*
 * Stand-in for the flutter_local_notifications plugin's ScheduleMode: the ways a notification can
 * be scheduled, and `a`, the deserializer that turns a JSON string into the mode of that name.
 */
package com.dexterous.flutterlocalnotifications.models;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

public enum ScheduleMode {
    alarmClock, exact, exactAllowWhileIdle, inexact, inexactAllowWhileIdle;

    public static final class a implements JsonDeserializer<ScheduleMode> {
        @Override
        public ScheduleMode deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
            return ScheduleMode.valueOf(json.getAsString());
        }
    }
}
