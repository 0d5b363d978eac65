/*
 * Checks that the response models passed in intents come back unchanged from a Parcel. sample
 * builds a JSON reply by reflection from each model's @SerializedName fields, with distinct
 * strings and two-element lists, so a field that is dropped or swapped shows up as a difference.
 * Gson first has to read that reply back to identical JSON; roundTrip then writes the model to a
 * Parcel, reads it through its CREATOR and compares both as Gson JSON, once with full data and
 * once with every field null.
 */
package com.dorrilor.dealercarrentals;

import android.os.Parcel;
import android.os.Parcelable;

import com.dorrilor.dealercarrentals.Models.Responses.*;
import com.google.gson.*;
import com.google.gson.annotations.SerializedName;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.*;

import static org.junit.Assert.assertEquals;

/** The models that travel in intents come out of a Parcel as they went in. */
@RunWith(RobolectricTestRunner.class)
public class ParcelTest {
    private final Gson gson = new Gson();
    /**
     * The counter is shared across every sample call in a test, so no two strings repeat even
     * across models.
     */
    private int counter;

    /** A reply as the service would send it, every string distinct and every list two long. */
    private JsonElement sample(Type type) {
        // Strings come out as "v1", "v2" and so on, in the order fields are visited.
        if (type == String.class) return new JsonPrimitive("v" + ++counter);
        // Any parameterized type is taken as a List, and its element type is sampled twice.
        if (type instanceof ParameterizedType) { // a List
            JsonArray list = new JsonArray();
            for (int i = 0; i < 2; i++) list.add(sample(((ParameterizedType) type).getActualTypeArguments()[0]));
            return list;
        }
        JsonObject o = new JsonObject();
        // Fields without @SerializedName are left out; nested model classes are sampled
        // recursively.
        for (Field f : ((Class<?>) type).getDeclaredFields()) {
            SerializedName name = f.getAnnotation(SerializedName.class);
            if (name != null) o.add(name.value(), sample(f.getGenericType()));
        }
        return o;
    }

    @SuppressWarnings("unchecked")
    private void roundTrip(Class<?> type, String json) throws Exception {
        Parcelable in = (Parcelable) gson.fromJson(json, type);
        Parcel parcel = Parcel.obtain();
        in.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        // CREATOR is read by reflection as the static field that every Parcelable model exposes.
        Parcelable out = ((Parcelable.Creator<Parcelable>) type.getField("CREATOR").get(null)).createFromParcel(parcel);
        // No bytes may be left over, so the reader must take exactly what the writer wrote.
        assertEquals(type.getSimpleName(), 0, parcel.dataAvail());
        parcel.recycle();
        // Comparing the Gson JSON of both objects checks every serialized field without needing
        // equals on the models.
        assertEquals(type.getSimpleName(), gson.toJson(in), gson.toJson(out));
    }

    @Test
    public void modelsSentInIntentsSurviveAParcel() throws Exception {
        Class<?>[] types = {GetLocationsByAvailableVehiclesResponse.class, GetActiveReservationsResponse.class,
                GetCriteriaDetailsResponse.class, ReservationDetailsInfo.class, AgreementDetailsInfo.class};
        for (Class<?> type : types) {
            String json = sample(type).toString();
            assertEquals(json, gson.toJson(gson.fromJson(json, type))); // every field is read from the reply
            roundTrip(type, json);
            roundTrip(type, "{}"); // and nulls stay null
        }
    }
}
