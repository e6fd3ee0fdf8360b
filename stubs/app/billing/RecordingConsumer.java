// Stand-in for a Firebase In-App Messaging stream step (not the real library): records each fetched response.
package app.billing;

import io.reactivex.functions.Consumer;
import messaging.ResponseRecorder;

public final class RecordingConsumer implements Consumer<Object> {
    public final ResponseRecorder recorder;
    public final int kind;

    public RecordingConsumer(ResponseRecorder recorder, int kind) {
        this.recorder = recorder;
        this.kind = kind;
    }

    @Override
    public void accept(Object response) {
        recorder.record(response);
    }
}
