/*
 * Defines a protocol-buffer lite message, MediaMessage, holding three optional byte-string fields
 * (path, thumbnail path, hash) and an optional nested Ack, together with its builder and the
 * OrBuilder interfaces. A builder collects values through setters, by merging another
 * MediaMessage, or by parsing tagged wire data in parseFields. buildUnchecked then copies the
 * values and presence bits into a new message. Presence of each field is one bit in an int mask (1
 * path, 2 thumbPath, 4 hash, 8 extra), and writeTo and getSerializedSize handle only fields whose
 * bit is set. Serialized size and initialization state are computed once and cached in the
 * message.
 */
package cn.jpush.im.android.message;

import com.google.protobuf.jpush.AbstractMessageLite;
import com.google.protobuf.jpush.ByteString;
import com.google.protobuf.jpush.CodedInputStream;
import com.google.protobuf.jpush.CodedOutputStream;
import com.google.protobuf.jpush.ExtensionRegistryLite;
import com.google.protobuf.jpush.GeneratedMessageLite;
import com.google.protobuf.jpush.MessageLite;
import com.google.protobuf.jpush.MessageLiteOrBuilder;

import java.io.IOException;
import java.io.ObjectStreamException;
import java.util.Objects;

/**
 * Only a namespace for the nested message, builder and interfaces; it holds no state of its own.
 */
public final class ProtocolMessage {

    /**
     * Re-declares the two base-interface methods with unchanged signatures and adds no field
     * accessors.
     */
    public interface AckOrBuilder extends MessageLiteOrBuilder {
        @Override
        MessageLite getDefaultInstanceForType();

        @Override
        boolean isInitialized();
    }

    public interface ReceiptOrBuilder extends MessageLiteOrBuilder {
        @Override
        MessageLite getDefaultInstanceForType();

        @Override
        boolean isInitialized();
    }

    public interface ExtraOrBuilder extends MessageLiteOrBuilder {
        @Override
        MessageLite getDefaultInstanceForType();

        @Override
        boolean isInitialized();
    }

    public static final class MediaMessage extends GeneratedMessageLite implements MediaMessageOrBuilder {
        /**
         * Shared empty message filled in by the static block; mergeFromMessage compares against it
         * by identity to skip merging.
         */
        private static final MediaMessage defaultInstance;
        /**
         * Presence mask read by the has methods: bit 1 path, 2 thumbPath, 4 hash, 8 extra.
         */
        private int bitField;
        private Ack extra_;
        private ByteString hash_;
        /**
         * -1 means not yet computed and 1 means initialized; isInitialized sets it on first call.
         */
        private byte memoizedIsInitialized;
        /**
         * -1 until getSerializedSize stores the encoded byte count.
         */
        private int memoizedSerializedSize;
        private ByteString path_;
        private ByteString thumbPath_;

        public static final class MediaMessageBuilder extends GeneratedMessageLite.Builder implements MediaMessageOrBuilder {
            private int bitField0_;
            private Ack extra_;
            private ByteString hash_;
            private ByteString path_;
            private ByteString thumbPath_;

            /**
             * Starts with empty byte strings and the default Ack and no presence bits, matching
             * the default instance.
             */
            private MediaMessageBuilder() {
                this.path_ = ByteString.EMPTY;
                this.thumbPath_ = ByteString.EMPTY;
                this.hash_ = ByteString.EMPTY;
                this.extra_ = Ack.getDefaultInstance();
            }

            private MediaMessageBuilder parseFields(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                while (true) {
                    int s = input.readTag();
                    // readTag returns 0 at end of input, which ends the loop and returns the
                    // builder.
                    if (s == 0) {
                        return this;
                    }
                    // A tag is (field number << 3) | wire type, so 10 = (1 << 3) | 2 is field 1
                    // length-delimited; 18, 26 and 34 are fields 2, 3 and 4 the same way.
                    if (s == 10) {
                        this.bitField0_ |= 1;
                        this.path_ = input.readBytes();
                    } else if (s == 18) {
                        this.bitField0_ |= 2;
                        this.thumbPath_ = input.readBytes();
                    } else if (s == 26) {
                        this.bitField0_ |= 4;
                        this.hash_ = input.readBytes();
                    } else if (s != 34) {
                        // Any other tag is passed to parseUnknownField; a false result stops
                        // parsing and returns the builder as it stands.
                        if (!parseUnknownField(input, extensionRegistry, s)) {
                            return this;
                        }
                    } else {
                        Ack.AckBuilder subBuilder = Ack.newBuilder();
                        // When extra is already set, the incoming Ack is merged onto it instead of
                        // replacing it, so repeated occurrences of field 4 combine.
                        if ((this.bitField0_ & 8) == 8) {
                            subBuilder.mergeFromAck(this.extra_);
                        }
                        input.readMessage(subBuilder, extensionRegistry);
                        setExtra(subBuilder.buildUnchecked());
                    }
                }
            }

            private MediaMessageBuilder resetFields() {
                super.clear();
                this.path_ = ByteString.EMPTY;
                // -2 is ~1, so this clears only the path bit; -3, -5 and -9 likewise clear bits 2,
                // 4 and 8.
                this.bitField0_ &= -2;
                this.thumbPath_ = ByteString.EMPTY;
                this.bitField0_ &= -3;
                this.hash_ = ByteString.EMPTY;
                this.bitField0_ &= -5;
                this.extra_ = Ack.getDefaultInstance();
                this.bitField0_ &= -9;
                return this;
            }

            /**
             * Snapshots the current values into a message and merges it into a fresh builder, so
             * the presence bits carry over.
             */
            private MediaMessageBuilder copyBuilder() {
                return new MediaMessageBuilder().mergeFromMessage(buildUnchecked());
            }

            @Override
            public MessageLite build() {
                return buildChecked();
            }

            /**
             * Since MediaMessage.isInitialized returns true in every case, this path does not
             * reach the exception.
             */
            public MediaMessage buildChecked() {
                MediaMessage result = buildUnchecked();
                if (result.isInitialized()) {
                    return result;
                }
                throw AbstractMessageLite.Builder.newUninitializedMessageException(result);
            }

            @Override
            public MessageLite buildPartial() {
                return buildUnchecked();
            }

            /**
             * Every field value is copied whether set or not, but only the set bits are copied, so
             * an unset field is skipped by writeTo. Example: with bitField0_ = 5 (path and hash),
             * result.bitField is 5 and writeTo emits fields 1 and 3 only.
             */
            public MediaMessage buildUnchecked() {
                MediaMessage result = new MediaMessage(this);
                int from_bitField0_ = this.bitField0_;
                // Bit 1 is masked in directly; bits 2, 4 and 8 are tested one at a time with the
                // same effect.
                int to_bitField0_ = 0 | (from_bitField0_ & 1);
                result.path_ = this.path_;
                if ((from_bitField0_ & 2) == 2) {
                    to_bitField0_ |= 2;
                }
                result.thumbPath_ = this.thumbPath_;
                if ((from_bitField0_ & 4) == 4) {
                    to_bitField0_ |= 4;
                }
                result.hash_ = this.hash_;
                if ((from_bitField0_ & 8) == 8) {
                    to_bitField0_ |= 8;
                }
                result.extra_ = this.extra_;
                result.bitField = to_bitField0_;
                return result;
            }

            @Override
            public MediaMessageBuilder clear() {
                return resetFields();
            }

            @Override
            public MediaMessageBuilder clone() {
                return copyBuilder();
            }

            @Override
            public GeneratedMessageLite getDefaultInstanceForType() {
                return MediaMessage.getDefaultInstance();
            }

            /**
             * The message declares no required fields, so a builder can always be built.
             */
            @Override
            public boolean isInitialized() {
                return true;
            }

            @Override
            public MediaMessageBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return parseFields(input, extensionRegistry);
            }

            @Override
            public MediaMessageBuilder mergeFrom(GeneratedMessageLite message) {
                // The cast throws ClassCastException for any message of another type.
                return mergeFromMessage((MediaMessage) message);
            }

            public MediaMessageBuilder setPath(ByteString value) {
                // A null value throws before the bit is set, leaving the builder unchanged.
                Objects.requireNonNull(value);
                this.bitField0_ |= 1;
                this.path_ = value;
                return this;
            }

            public MediaMessageBuilder mergeFromMessage(MediaMessage defaultInstance) {
                // Merging the shared default instance is a no-op; otherwise only fields whose has
                // bit is set in the source overwrite this builder.
                if (defaultInstance == MediaMessage.getDefaultInstance()) {
                    return this;
                }
                if (defaultInstance.hasPath()) {
                    setPath(defaultInstance.getPath());
                }
                if (defaultInstance.hasThumbPath()) {
                    ByteString value = defaultInstance.getThumbPath();
                    Objects.requireNonNull(value);
                    this.bitField0_ |= 2;
                    this.thumbPath_ = value;
                }
                if (defaultInstance.hasHash()) {
                    ByteString value2 = defaultInstance.getHash();
                    Objects.requireNonNull(value2);
                    this.bitField0_ |= 4;
                    this.hash_ = value2;
                }
                if (defaultInstance.hasExtra()) {
                    Ack value3 = defaultInstance.getExtra();
                    // Takes the source Ack outright when extra is unset here or is still the
                    // default Ack; otherwise merges the source into the existing one through Ack's
                    // builder.
                    if ((this.bitField0_ & 8) != 8 || this.extra_ == Ack.getDefaultInstance()) {
                        this.extra_ = value3;
                    } else {
                        this.extra_ = Ack.toBuilderFrom(this.extra_).mergeFromAck(value3).buildUnchecked();
                    }
                    this.bitField0_ |= 8;
                }
                return this;
            }

            /**
             * Null is rejected before either the value or the bit changes.
             */
            public MediaMessageBuilder setExtra(Ack value) {
                Objects.requireNonNull(value);
                this.extra_ = value;
                this.bitField0_ |= 8;
                return this;
            }
        }

        /**
         * Used only to create the default instance; its fields stay null until the static block
         * assigns them.
         */
        private MediaMessage() {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
        }

        /**
         * The builder goes only to the superclass; buildUnchecked assigns the fields right after
         * construction.
         */
        private MediaMessage(MediaMessageBuilder builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
        }

        static {
            // The default instance has empty byte strings, the default Ack and a zero mask, so
            // every has method returns false on it.
            MediaMessage mediaMessage = new MediaMessage();
            defaultInstance = mediaMessage;
            mediaMessage.path_ = ByteString.EMPTY;
            mediaMessage.thumbPath_ = ByteString.EMPTY;
            mediaMessage.hash_ = ByteString.EMPTY;
            mediaMessage.extra_ = Ack.getDefaultInstance();
        }

        public static MediaMessage getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public MessageLite getDefaultInstanceForType() {
            return defaultInstance;
        }

        public boolean hasPath() {
            return (this.bitField & 1) == 1;
        }

        public ByteString getPath() {
            return this.path_;
        }

        public boolean hasThumbPath() {
            return (this.bitField & 2) == 2;
        }

        public ByteString getThumbPath() {
            return this.thumbPath_;
        }

        public boolean hasHash() {
            return (this.bitField & 4) == 4;
        }

        public ByteString getHash() {
            return this.hash_;
        }

        public boolean hasExtra() {
            return (this.bitField & 8) == 8;
        }

        public Ack getExtra() {
            return this.extra_;
        }

        @Override
        public boolean isInitialized() {
            // A cached result skips the check on later calls.
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }
            // With no required fields to check, the cached answer is always 1.
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Called first so the cached size is filled in before any bytes are written.
            getSerializedSize();
            if ((this.bitField & 1) == 1) {
                output.writeBytes(1, this.path_);
            }
            if ((this.bitField & 2) == 2) {
                output.writeBytes(2, this.thumbPath_);
            }
            if ((this.bitField & 4) == 4) {
                output.writeBytes(3, this.hash_);
            }
            if ((this.bitField & 8) == 8) {
                // Written length-delimited as field 4, with the nested Ack's encoded size as its
                // length prefix.
                output.writeMessage(4, this.extra_);
            }
        }

        @Override
        public int getSerializedSize() {
            int size;
            // Returns the cached size when already computed; the fields do not change after build,
            // so the cache stays valid.
            int size2 = this.memoizedSerializedSize;
            if (size2 != -1) {
                return size2;
            }
            // Example: only path set, holding 3 bytes, gives 1 tag byte + 1 length byte + 3 data
            // bytes = 5.
            int size3 = 0;
            if ((this.bitField & 1) == 1) {
                size3 = 0 + CodedOutputStream.computeBytesSize(1, this.path_);
            }
            if ((this.bitField & 2) == 2) {
                size3 += CodedOutputStream.computeBytesSize(2, this.thumbPath_);
            }
            if ((this.bitField & 4) == 4) {
                size3 += CodedOutputStream.computeBytesSize(3, this.hash_);
            }
            if ((this.bitField & 8) == 8) {
                size = size3 + CodedOutputStream.computeMessageSize(4, this.extra_);
            } else {
                size = size3;
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        public static MediaMessageBuilder newBuilder() {
            return new MediaMessageBuilder();
        }

        /**
         * Same as toBuilder, but for any given message rather than this one.
         */
        public static MediaMessageBuilder newBuilderFrom(MediaMessage defaultInstance) {
            return new MediaMessageBuilder().mergeFromMessage(defaultInstance);
        }

        @Override
        public MediaMessageBuilder newBuilderForType() {
            return new MediaMessageBuilder();
        }

        /**
         * A new builder pre-filled with this message's set fields; changes to it do not affect
         * this message.
         */
        @Override
        public MediaMessageBuilder toBuilder() {
            return new MediaMessageBuilder().mergeFromMessage(this);
        }

        @Override
        protected Object writeReplace() throws ObjectStreamException {
            // Delegates Java serialization to the replacement object supplied by the superclass.
            return super.writeReplace();
        }
    }

    /**
     * Re-declares the base-interface methods like the other OrBuilder interfaces; MediaMessage and
     * its builder both implement it.
     */
    public interface MediaMessageOrBuilder extends MessageLiteOrBuilder {
        @Override
        MessageLite getDefaultInstanceForType();

        @Override
        boolean isInitialized();
    }
}
