/*
 * Reads rows from a Cursor into BackendContext objects and also acts as an InstanceFactory that
 * hands creation to AbtRegistrar. In apply, each row gives a backend name from column 1, a
 * priority from the int in column 2 and optional Base64 extras from column 3. Column 0 is never
 * read.
 */
package app.data;

import app.callbacks.Function;

import android.database.Cursor;
import android.util.Base64;

import backend.BackendContext;

import com.google.firebase.abt.component.AbtRegistrar;

import components.InstanceFactory;

import java.util.ArrayList;

import priority.PriorityMapping;

import requests.CacheRequest;

import transport.TransportPriority;

/**
 * Converts a result cursor into a list of results.
 */
public final class TransportRowMapper implements Function, InstanceFactory {

    @Override // app.callbacks.Function
    public Object apply(Object cursor) {

        Cursor rows = (Cursor) cursor;
        ArrayList arrayList = new ArrayList();
        do {
            // Ends the loop once the cursor runs past its last row; an empty cursor gives an empty
            // list.
            if (!rows.moveToNext()) {
                return arrayList;
            }

            String string = rows.getString(1);
            // A null name aborts the whole mapping, and the rows already collected are lost.
            if (string == null) {
                throw new NullPointerException("Null backendName");
            }

            // PriorityMapping turns the stored int back into a TransportPriority.
            TransportPriority transportPriority = PriorityMapping.fromValue(rows.getInt(2));
            String encodedExtras = rows.getString(3);
            byte[] extras = null;

            // A null column 3 leaves extras null; otherwise it is decoded with Base64 flag 0.
            if (encodedExtras != null) {
                extras = Base64.decode(encodedExtras, 0);
            }

            arrayList.add(new BackendContext(string, extras, transportPriority));

        } while (arrayList != null);
        return arrayList;
    }

    @Override // components.InstanceFactory
    public Object create(CacheRequest container) {
        // Builds the instance by passing the request straight to AbtRegistrar.a.
        return AbtRegistrar.a(container);
    }
}
