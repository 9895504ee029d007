/*
 * Stand-in for the flutter_local_notifications plugin's ScheduleMode: the ways a notification can
 * be scheduled, and `a`, the deserializer that turns a JSON string into the mode of that name.
 */
package com.dexterous.flutterlocalnotifications.models;

import com.google.gson.JsonElement;

import java.lang.reflect.Type;

import unnamed.ValueDeserializer;

public enum ScheduleMode {
    alarmClock, exact, exactAllowWhileIdle, inexact, inexactAllowWhileIdle;

    public static final class a implements ValueDeserializer {
        @Override
        public Object deserialize(JsonElement json, Type type) {
            return ScheduleMode.valueOf(json.getAsString());
        }
    }
}
