// Stand-in for the datatransport SQLiteEventStore (not the real library): keeps the events in memory.
package store;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import transport.TransportContext;

public class EventStore {
    public final Config config = new Config(200);
    public final List<PersistedEvent> events = new ArrayList<>();

    public interface DatabaseFunction<T, U> {
        U apply(T value);
    }

    public interface CursorMapper<T> {
        T apply(Object cursor);
    }

    public static final class Config {
        private final int loadBatchSize;

        public Config(int loadBatchSize) {
            this.loadBatchSize = loadBatchSize;
        }

        public int getLoadBatchSize() {
            return loadBatchSize;
        }
    }

    public static final class Metadata {
        public final String key;
        public final String value;

        public Metadata(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }

    public static <T> T withCursor(Cursor cursor, CursorMapper<T> mapper) {
        try {
            return mapper.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    /**
     * Unlike the real store, which queries the database for events of the context's backend and
     * priority, this stub ignores db and matches on priority alone, so events of any backend come
     * back.
     */
    public ArrayList loadEvents(SQLiteDatabase db, TransportContext context, int limit) {
        ArrayList<PersistedEvent> batch = new ArrayList<>();
        for (PersistedEvent event : events) {
            if (batch.size() < limit && event.getTransportContext().getPriority() == context.getPriority()) {
                batch.add(event);
            }
        }
        return batch;
    }

    public boolean hasPendingEventsFor(TransportContext context) {
        for (PersistedEvent event : events) {
            if (event.getTransportContext().getPriority() == context.getPriority()) {
                return true;
            }
        }
        return false;
    }

    public Iterable loadBatch(TransportContext context) {
        return loadEvents(null, context, config.getLoadBatchSize());
    }

    public void recordSuccess(Iterable sent) {
        for (Object event : sent) {
            events.remove(event);
        }
    }
}
