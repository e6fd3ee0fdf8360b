// Stand-in for a Crashlytics report with its session id (not the real library).
package reports;

import java.io.File;

public interface ReportResult {
    String id();

    File file();
}
