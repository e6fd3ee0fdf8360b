// Stand-in for Mozilla's telemetry library (not the real library): one file per ping (upload path, then the
// serialized ping) under <data dir>/storage/<type>; the oldest are dropped past the per-type maximum.
package org.mozilla.telemetry.storage;

import android.util.Log;

import org.mozilla.telemetry.config.TelemetryConfiguration;
import org.mozilla.telemetry.ping.TelemetryPing;
import org.mozilla.telemetry.serialize.TelemetryPingSerializer;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Comparator;

public class FileTelemetryStorage implements TelemetryStorage {
    private final TelemetryConfiguration configuration;
    private final TelemetryPingSerializer serializer;

    public FileTelemetryStorage(TelemetryConfiguration configuration, TelemetryPingSerializer serializer) {
        this.configuration = configuration;
        this.serializer = serializer;
    }

    private File directory(String pingType) {
        File dir = new File(new File(configuration.getDataDirectory(), "storage"), pingType);
        dir.mkdirs();
        return dir;
    }

    private File[] oldestFirst(String pingType) {
        File[] files = directory(pingType).listFiles();
        if (files == null) {
            return new File[0];
        }
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        return files;
    }

    @Override
    public synchronized void store(TelemetryPing ping) {
        File file = new File(directory(ping.getType()), ping.getDocumentId());
        try {
            Files.write(file.toPath(), (ping.getUploadPath() + "\n" + serializer.serialize(ping)).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Log.w("telemetry/storage", "IOException while writing ping to disk", e);
            return;
        }
        File[] files = oldestFirst(ping.getType());
        for (int i = 0; i < files.length - configuration.getMaximumNumberOfPingsPerType(); i++) {
            files[i].delete();
        }
    }

    @Override
    public synchronized boolean process(String pingType, TelemetryStorageCallback callback) {
        for (File file : oldestFirst(pingType)) {
            String content;
            try {
                content = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            } catch (IOException e) {
                file.delete();
                continue;
            }
            int newline = content.indexOf('\n');
            if (newline < 0) {
                file.delete();
                continue;
            }
            if (!callback.onTelemetryPingLoaded(content.substring(0, newline), content.substring(newline + 1))) {
                return false;
            }
            file.delete();
        }
        return true;
    }
}
