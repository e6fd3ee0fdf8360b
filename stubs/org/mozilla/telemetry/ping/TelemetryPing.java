// Stand-in for Mozilla's telemetry library (not the real library): a built ping with its upload path.
package org.mozilla.telemetry.ping;

import java.util.Map;

public class TelemetryPing {
    private final String type;
    private final String documentId;
    private final String uploadPath;
    private final Map<String, Object> measurementResults;

    public TelemetryPing(String type, String documentId, String uploadPath, Map<String, Object> measurementResults) {
        this.type = type;
        this.documentId = documentId;
        this.uploadPath = uploadPath;
        this.measurementResults = measurementResults;
    }

    public String getType() {
        return type;
    }

    public String getDocumentId() {
        return documentId;
    }

    public String getUploadPath() {
        return uploadPath;
    }

    public Map<String, Object> getMeasurementResults() {
        return measurementResults;
    }
}
