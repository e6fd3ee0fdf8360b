// Stand-in for the Crashlytics native component (not the real library); no member is called.
package crash;

public interface NativeComponent {
}
