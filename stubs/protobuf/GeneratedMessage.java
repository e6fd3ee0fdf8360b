// Stand-in for protobuf-lite's GeneratedMessageLite (not the real library): a message and its builder.
package protobuf;

public abstract class GeneratedMessage {
    public abstract byte[] toByteArray();

    public static class Builder {
        public GeneratedMessage instance;

        public Builder(GeneratedMessage instance) {
            this.instance = instance;
        }

        /**
         * Does nothing here; protobuf-lite first copies a message already built, so later setters
         * leave that one unchanged.
         */
        public void copyOnWrite() {
        }

        public GeneratedMessage build() {
            return instance;
        }
    }
}
