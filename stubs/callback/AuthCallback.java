package callback;

/**
 * Stand-in for the cast SDK's auth listener (closed SDK): the answer to the app's auth request.
 */
public interface AuthCallback {
    void onAuthSuccess(String appId, String token);

    void onAuthFailed(int code, String message);
}
