/*
 * Implements several single-method interfaces in one class, and kind picks the behaviour inside
 * each. apply reads a Long from a cursor's first column for kind 1, tests whether a cursor has
 * rows for kind 2, serializes the input to UTF-8 JSON bytes for kind 5, and otherwise calls C() on
 * the input. g builds components from the container, and c parses JSON with one of two readers.
 */
package app.transport;

import android.database.Cursor;
import android.util.JsonReader;

import c4.w_2;

import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;

import e8.x_2;

import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.util.Set;

import m8.b0_2;

import s3.e_2;

public final class MultiTypeHandler implements
    w_2.a,
    n8.b_2.a,
    e_2,
    nc.d_2,
    e8.e_2 {
    /**
     * Fixed at construction; the same value selects the branch in apply, g and c, and any value a
     * switch does not name takes that method's fallback.
     */
    public final int kind;

    public MultiTypeHandler(int i) {
        this.kind = i;
    }


    @Override
    public Object apply(Object obj) {

        boolean z = false;

        switch (kind) {
            case 1:
                Cursor cursor = (Cursor) obj;
                s3.b_2 encoding = w_2.y;
                // Example: an empty cursor gives 0, boxed as a Long; otherwise the result is the
                // first column of the next row.
                return cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : 0L;
            case 2:
                Cursor cursor2 = (Cursor) obj;
                s3.b_2 encoding2 = w_2.y;
                // True when the cursor holds at least one row, whatever its position.
                if (cursor2.getCount() > 0) {
                    z = true;
                }
                return z;
            case 5:
                b0_2 input = (b0_2) obj;
                q8.a.b.getClass();
                z8.d_2 encoder2 = n8.b_2.a_4;
                encoder2.getClass();
                StringWriter stringWriter2 = new StringWriter();
                try {
                    // lets the IOException catch compile when the encoder declares no checked exception
                    if (false) {
                        throw (IOException) null;
                    }
                    // An IOException from encoding is ignored, so the bytes of whatever was
                    // written so far are returned.
                    encoder2.a(input, stringWriter2);
                } catch (IOException e2) {
                }
                return stringWriter2.toString().getBytes(Charset.forName("UTF-8"));
        }

        pa.a value = (pa.a) obj;
        return value.C();
    }


    @Override
    public Object g(x_2 container) {

        switch (kind) {
            case 0:
                return TransportRegistrar.a(container);
            case 1:
                return FirebaseInstallationsRegistrar.a(container);
        }


        Set components = container.h(ca.d_2.class);
        ca.c_2 instance = ca.c_2.b;
        // Creates the shared instance only when none exists, checking again under the class lock
        // so that concurrent callers do not each build one.
        if (instance == null) {
            synchronized (ca.c_2.class) {
                instance = ca.c_2.b;
                if (instance == null) {
                    instance = new ca.c_2();
                    ca.c_2.b = instance;
                }
            }
        }
            return new ca.b_2(components, instance);

    }

    @Override
    public Object c(JsonReader reader) {

        switch (kind) {
            case 3:
                return n8.b_2.e(reader);
        }
            // Every kind other than 3 uses this reader.
            return n8.b_2.a(reader);

    }
}
