// Stand-in for Firebase Installations' InstallationTokenResult (not the real library).
package installations;

public interface TokenResult {
    String authToken();
}
