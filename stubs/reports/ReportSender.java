// Stand-in for the Crashlytics report sender (not the real library); no member is called.
package reports;

public class ReportSender {
}
